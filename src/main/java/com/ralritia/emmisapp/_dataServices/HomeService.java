/*
 * Declares the Retrofit endpoints that load home-screen data, with one pair of calls per role.
 * Students are looked up by StdCode and teachers by EmpCode, and each role has a home-details call
 * and a school-details call.
 */
package com.ralritia.emmisapp._dataServices;

import com.ralritia.emmisapp._dataModels.Home.StudentHomeModel;
import com.ralritia.emmisapp._dataModels.Home.StudentSchoolDetail;
import com.ralritia.emmisapp._dataModels.Home.TeacherHomeModel;
import com.ralritia.emmisapp._dataModels.Home.TeacherSchoolDetail;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeService {

    /**
     * These paths have no leading slash, so Retrofit resolves them against the base URL's path
     * rather than the host root.
     */
    @GET("api/edutech/miscellaneous/StudentHomeDetailsByCode")
    Call<StudentHomeModel> studentHomeDetailsByCode(@Query("StdCode") String stdCode);

    @GET("api/edutech/miscellaneous/TeacherHomeDetailsByCode")
    Call<TeacherHomeModel> teacherHomeDetailsByCode(@Query("EmpCode") String empCode);

    @GET("api/edutech/miscellaneous/StudentSchoolDetailsByCode")
    Call<StudentSchoolDetail> studentSchoolDetailsByCode(@Query("StdCode") String stdCode);

    @GET("api/edutech/miscellaneous/TeacherSchoolDetailsByCode")
    Call<TeacherSchoolDetail> teacherSchoolDetailsByCode(@Query("EmpCode") String empCode);

}
