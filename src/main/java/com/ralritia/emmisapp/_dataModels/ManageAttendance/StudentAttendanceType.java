/*
 * A student code with a boxed IsPresent flag that can be null, unlike a primitive boolean.
 */
package com.ralritia.emmisapp._dataModels.ManageAttendance;

public class StudentAttendanceType {
    public String StudentCode;
    public Boolean IsPresent;

    public StudentAttendanceType(String studentCode, Boolean isPresent) {
        StudentCode = studentCode;
        IsPresent = isPresent;
    }
}
