/*
 * One attendance status for one employee code on one date.
 */
package com.ralritia.emmisapp._dataModels.Home;

public class EISEmpAttendanceViewModel {
    public String EmployeeCode;
    public String AttendanceDate;
    public String AttStatus;
}
