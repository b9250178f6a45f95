/*
 * Wraps a list of EISEmpAttendanceViewModel rows with three day counts and a record count, all
 * primitive ints that default to 0.
 */
package com.ralritia.emmisapp._dataModels.Attendance;

import java.util.List;

public class EISEmpAttendanceAPIModel {
    public List<EISEmpAttendanceViewModel> AttendanceList;
    public int NoOfDaysPresent;
    public int NoOfDaysAbsent;
    public int NoOfDaysNotReported;
    public int TotalRecords;
}
