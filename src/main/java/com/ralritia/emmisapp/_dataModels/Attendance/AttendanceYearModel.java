/*
 * Year value and label pair set by its one constructor; there is no no-argument constructor.
 */
package com.ralritia.emmisapp._dataModels.Attendance;

public class AttendanceYearModel {
    public int YearVal;
    public String YearName;

    public AttendanceYearModel(int YearVal, String YearName) {
        this.YearVal = YearVal;
        this.YearName = YearName;
    }
}
