/*
 * Declares the Retrofit endpoints for signing in, one-time-password and password flows, profile
 * and bio-data lookups, device registration and account activation. Retrofit generates the
 * implementation, so the interface holds no state. Each method only builds a Call, and nothing is
 * sent until the caller executes or enqueues it. None of these paths starts with a slash, so
 * Retrofit resolves each one against the full base URL, including any path segment the base URL
 * ends with.
 */
package com.ralritia.emmisapp._dataServices;

import com.ralritia.emmisapp._dataModels.Account.ChangePasswordModel;
import com.ralritia.emmisapp._dataModels.Account.DeviceIDSaveModel;
import com.ralritia.emmisapp._dataModels.Account.EISEmpDetailView;
import com.ralritia.emmisapp._dataModels.Account.ForgotPasswordOTPModel;
import com.ralritia.emmisapp._dataModels.Account.OTPModel;
import com.ralritia.emmisapp._dataModels.Account.ProfileViewModelApp;
import com.ralritia.emmisapp._dataModels.Account.SISStudentDetailView;
import com.ralritia.emmisapp._dataModels.Account.StudentProfileModel;
import com.ralritia.emmisapp._dataModels.Account.TeacherProfileModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountService {

    @FormUrlEncoded
    @POST("Login")
    Call<ProfileViewModelApp> loginUser(
            @Field("clientID") String clientID,
            @Field("clientSecret") String clientSecret,
            @Field("username") String username,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("SigninWithID")
    Call<ProfileViewModelApp> signinWithID(
            @Field("clientID") String clientID,
            @Field("clientSecret") String clientSecret,
            @Field("UserID") String userID
    );

    @FormUrlEncoded
    @POST("ForgotPasswordRequestOTP")
    Call<String> forgotPasswordRequestOTP(
           @Field("clientID") String clientID,
           @Field("clientSecret") String clientSecret,
           @Field("username") String username
    );

    @POST("CheckOTP")
    Call<String> activateAccount(@Body OTPModel otpModel);

    @POST("ForgotPasswordCheckOTP")
    Call<String> resetPassword(@Body ForgotPasswordOTPModel otpModel);

    /**
     * Unlike the other OTP calls, this is a GET with no client credentials, so both values travel
     * in the query string and a null one is dropped from the URL.
     */
    @GET("ResendOTP")
    Call<String> resendOTP(
            @Query("UserId") String userID,
            @Query("Purpose") String purpose
    );

    @POST("ChangePassword")
    Call<String> changePassword(@Body ChangePasswordModel passwordModel);

    // Get teacher bio data
    @GET("api/eis/Employee/EmpBioData")
    Call<EISEmpDetailView> getEmployeeBioData(@Query("EmpCode") String EmpCode);


    // Get student bio data
    @GET("api/sis/student/StudentBioData")
    Call<SISStudentDetailView> getStudentBioData(@Query("StudentCode") String studentCode);

    //Get teacher profile
    @GET("api/edutech/miscellaneous/TeacherProfileDetails")
    Call<TeacherProfileModel> teacherProfileDetailsByCode(@Query("EmpCode") String empCode);

    // Get student profile
    @GET("api/edutech/miscellaneous/StudentProfileDetails")
    Call<StudentProfileModel> studentProfileDetailsByCode(@Query("StudentCode") String studentCode);

    @POST("api/edutech/miscellaneous/RegisterDeviceID")
    Call<String> registerDeviceID(@Body DeviceIDSaveModel deviceIDSaveModel);

    /**
     * A POST that has only a query parameter, so Retrofit sends an empty request body and the
     * student code as ?code=...; the teacher variant below works the same way.
     */
    @POST("api/sis/student/ActivateAccount")
    Call<String> activateStudentAccountAPI(@Query("code") String studentCode);

    @POST("api/eis/Employee/ActivateAccount")
    Call<String> activateTeacherAccountAPI(@Query("code") String teacherCode);


}
