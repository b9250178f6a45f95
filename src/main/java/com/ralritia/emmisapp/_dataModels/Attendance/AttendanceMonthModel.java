/*
 * Month value and label pair, set through the constructor.
 */
package com.ralritia.emmisapp._dataModels.Attendance;

public class AttendanceMonthModel {
    /**
     * Boxed Integer, so it can be null, unlike YearVal in AttendanceYearModel, which is a
     * primitive int.
     */
    public Integer MonthVal;
    public String MonthName;

    public AttendanceMonthModel(Integer MonthVal, String MonthName) {
        this.MonthVal = MonthVal;
        this.MonthName = MonthName;
    }
}
