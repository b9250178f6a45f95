/*
 * One employee's attendance held both as an IsPresent flag and as an AttStatus string; the
 * constructor sets all three fields.
 */
package com.ralritia.emmisapp._dataModels.ManageAttendance;

public class EISEmpAttendanceType {
    public String EmployeeCode;
    public boolean IsPresent;
    public String AttStatus;

    public EISEmpAttendanceType(String EmployeeCode, boolean IsPresent, String AttStatus) {
        this.EmployeeCode = EmployeeCode;
        this.IsPresent = IsPresent;
        this.AttStatus = AttStatus;
    }
}
