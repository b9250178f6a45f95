/*
 * Same shape as EISEmpAttendanceAPIModel but lists StudentAttendanceViewModel rows; the three day
 * counts and the record count are ints that default to 0.
 */
package com.ralritia.emmisapp._dataModels.Attendance;

import java.util.List;

public class StudentAttendanceAPIModel {
    public List<StudentAttendanceViewModel> AttendanceList;
    public int NoOfDaysPresent;
    public int NoOfDaysAbsent;
    public int NoOfDaysNotReported;
    public int TotalRecords;
}
