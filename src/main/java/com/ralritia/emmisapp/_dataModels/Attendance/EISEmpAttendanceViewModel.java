/*
 * Three strings for one employee attendance entry: code, date text and status.
 */
package com.ralritia.emmisapp._dataModels.Attendance;

public class EISEmpAttendanceViewModel {
    public String EmployeeCode;
    public String AttendanceDate;
    public String AttStatus;
}
