/*
 * Declares the attendance and self-leave endpoints: employees read, save and delete their own
 * leave records and page through them by filters, and monthly attendance is paged for employees
 * and for students. Paths start with a slash, so they resolve from the host root of the base URL.
 * Leave records are identified by a long LeaveID, which the detail, app-detail and delete calls
 * share.
 */
package com.ralritia.emmisapp._dataServices;

import com.ralritia.emmisapp._dataModels.Attendance.EISEmpAllSelfLeaveViewModel;
import com.ralritia.emmisapp._dataModels.Attendance.EISEmpAttendanceAPIModel;
import com.ralritia.emmisapp._dataModels.Attendance.EISEmpSelfLeaveAPIVM;
import com.ralritia.emmisapp._dataModels.Attendance.EISEmployeeSelfLeaveSaveModel;
import com.ralritia.emmisapp._dataModels.Attendance.StudentAttendanceAPIModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AttendanceService {

    // self leave
    @GET("/api/eis/employee/GetEmpSelfLeaveDetailsByLeaveID")
    Call<EISEmployeeSelfLeaveSaveModel> getEmpSelfLeaveDetailsByLeaveID(
            @Query("LeaveID") long id,
            @Query("EmployeeCode") String employeeCode
    );

    // self leave
    @GET("/api/eis/employee/GetEmpSelfLeaveDetailsByLeaveIDApp")
    Call<EISEmpAllSelfLeaveViewModel> getEmpSelfLeaveDetailsByLeaveIDApp(
            @Query("LeaveID") long id
    );

    // save self leave
    @POST("/api/eis/employee/SaveEmpSelfLeaveDetails")
    Call<String> saveSelfLeave(@Body EISEmployeeSelfLeaveSaveModel model);

    // delete self leave
    @DELETE("/api/eis/employee/DeleteEmpSelfLeaveDetails")
    Call<String> deleteSelfLeave(@Query("LeaveID") long id);

    /**
     * Month is a boxed Integer while Year is a primitive int. Passing null for month makes
     * Retrofit leave Month out of the URL, whereas year, page number and page size are always
     * sent. For example, (est, emp, null, y, 1, 20) yields EstablishmentCode, EmployeeCode,
     * Year=y, PageNo=1 and PageSize=20 with no Month.
     */
    @GET("/api/eis/employee/SchoolEmpAttendanceApp")
    Call<EISEmpAttendanceAPIModel> getSchoolEmpAttendanceApp(
            @Query("EstablishmentCode") String establishmentCode,
            @Query("EmployeeCode") String employeeCode,
            @Query("Month") Integer month,
            @Query("Year") int year,
            @Query("PageNo") int pageNumber,
            @Query("PageSize") int pageSize

    );

    /**
     * Follows the same nullable-month rule as the employee call, with the student's class code
     * added as SchoolClassCode.
     */
    @GET("/api/sis/student/SchoolStudentAttendanceApp")
    Call<StudentAttendanceAPIModel> getSchoolStudentAttendanceApp(
            @Query("EstablishmentCode") String establishmentCode,
            @Query("StudentCode") String studentCode,
            @Query("SchoolClassCode") String schoolClassCode,
            @Query("Month") Integer month,
            @Query("Year") int year,
            @Query("PageNo") int pageNumber,
            @Query("PageSize") int pageSize

    );

    /**
     * LeaveMonth is likewise an Integer, so null drops that filter from the query; any string
     * filter passed as null is dropped the same way.
     */
    @GET("/api/eis/employee/GetEmployeeSelfLeavesPaged")
    Call<EISEmpSelfLeaveAPIVM> getSchoolEmpLeaves(
            @Query("EmployeeCode") String employeeCode,
            @Query("LeaveType") String leaveType,
            @Query("LeaveStatus") String leaveStatus,
            @Query("LeaveMonth") Integer leaveMonth,
            @Query("Session") String session,
            @Query("PageNo") int pageNumber,
            @Query("PageSize") int pageSize
    );
}
