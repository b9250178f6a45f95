/*
 * One attendance status for one student code on one date.
 */
package com.ralritia.emmisapp._dataModels.Home;

public class StudentAttendanceViewModel {
    public String StudentCode;
    public String AttendanceDate;
    public String AttStatus;
}
