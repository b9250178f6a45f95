/*
 * Declares the Retrofit calls for attendance, split between students (sis paths, keyed by
 * ClassCode) and employees (eis paths, keyed by EstCode). For each group, a month view takes Month
 * and Year numbers, a details call takes one AttDate string, and a save call posts a model body.
 * Only the employee side also has a sync call.
 */
package com.ralritia.emmisapp._dataServices;

import com.ralritia.emmisapp._dataModels.ManageAttendance.AttendanceSyncModel;
import com.ralritia.emmisapp._dataModels.ManageAttendance.EmpAttendanceManageModel;
import com.ralritia.emmisapp._dataModels.ManageAttendance.EmpAttendanceSaveModel;
import com.ralritia.emmisapp._dataModels.ManageAttendance.EmpAttendanceViewModel;
import com.ralritia.emmisapp._dataModels.ManageAttendance.StudentAttendanceManageModel;
import com.ralritia.emmisapp._dataModels.ManageAttendance.StudentAttendanceSaveModel;
import com.ralritia.emmisapp._dataModels.ManageAttendance.StudentManageAttendanceViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ManageAttendanceService {

    /**
     * Month and Year are primitives, so they are always sent, and the response body is mapped to a
     * list with one view row per entry.
     */
    @GET("api/sis/student/monthattendance")
    Call<List<StudentManageAttendanceViewModel>> getClassAttendance(@Query("ClassCode") String classCode,
                                                                    @Query("Month") int month,
                                                                    @Query("Year") int year);

    /**
     * AttDate is passed through as plain text, so its format has to match what the server parses;
     * a null date would drop the parameter entirely.
     */
    @GET("api/sis/student/attendancedetails")
    Call<List<StudentAttendanceManageModel>> getAttendanceDetails(@Query("ClassCode") String classCode,
                                                                  @Query("AttDate") String attDate);

    @GET("api/eis/employee/monthattendance")
    Call<List<EmpAttendanceViewModel>> getEmpAttendance(@Query("EstCode") String estCode,
                                                        @Query("Month") int month,
                                                        @Query("Year") int year);

    @GET("api/eis/employee/attendancedetails")
    Call<List<EmpAttendanceManageModel>> getEmpAttendanceDetails(@Query("EstCode") String estCode,
                                                                 @Query("AttDate") String attDate);

    @POST("api/sis/student/saveattendance")
    Call<String> saveAttendance(@Body StudentAttendanceSaveModel attendance);

    @POST("api/eis/employee/saveattendance")
    Call<String> saveEmpAttendance(@Body EmpAttendanceSaveModel attendance);

    /**
     * Posts an AttendanceSyncModel body to the employee sync path; no matching student call exists
     * in this interface.
     */
    @POST("api/eis/employee/syncattendance")
    Call<String> syncAttendance(@Body AttendanceSyncModel attendance);

}
