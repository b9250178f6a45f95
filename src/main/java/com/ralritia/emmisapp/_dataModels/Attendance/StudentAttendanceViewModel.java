/*
 * Three strings for one student attendance entry: code, date text and status.
 */
package com.ralritia.emmisapp._dataModels.Attendance;

public class StudentAttendanceViewModel
{
    public String StudentCode;
    public String AttendanceDate;
    public String AttStatus;
}
