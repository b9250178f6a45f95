/*
 * Room row for an employee at an establishment, keyed by employee code and establishment code, so
 * the same employee code can appear under several establishments. EmpAttendanceRepository inserts,
 * reads and deletes these rows per establishment code.
 */
package com.ralritia.emmisapp._database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(tableName = "Employees", primaryKeys = {"EmployeeCode", "EstablishmentCode"})
public class EmployeeEntity {
    @NonNull
    public String employeeCode;
    @NonNull
    public String establishmentCode;
    public String firstName;
    public String middleName;
    public String lastName;
    public String gPFCPFEmpNo;

    public EmployeeEntity(String employeeCode, String establishmentCode, String firstName, String middleName, String lastName, String gPFCPFEmpNo) {
        this.employeeCode = employeeCode;
        this.establishmentCode = establishmentCode;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.gPFCPFEmpNo = gPFCPFEmpNo;
    }
}
