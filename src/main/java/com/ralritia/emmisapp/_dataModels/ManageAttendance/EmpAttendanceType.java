/*
 * An employee code with a boxed IsPresent flag, which unlike a boolean can be null.
 */
package com.ralritia.emmisapp._dataModels.ManageAttendance;

public class EmpAttendanceType {
    public String EmployeeCode;
    public Boolean IsPresent;

    public EmpAttendanceType(String employeeCode, Boolean isPresent) {
        EmployeeCode = employeeCode;
        IsPresent = isPresent;
    }
}
