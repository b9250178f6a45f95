/*
 * Room row for one employee's attendance on one date at one establishment; the three-part key
 * allows only one row for each such combination. Its name and number fields mirror those of
 * EmployeeEntity, and EmpAttendanceRepository reads these rows by establishment and date, or by
 * passing false to its DAO's sync-state query.
 */
package com.ralritia.emmisapp._database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(tableName = "EmpAttendanceDetails", primaryKeys = {"AttendanceDate","EmployeeCode", "EstablishmentCode"})
public class EmpAttDetailEntity {
    @NonNull
    public String attendanceDate;
    @NonNull
    public String employeeCode;
    @NonNull
    public String establishmentCode;
    public String firstName;
    public String middleName;
    public String lastName;
    public String gPFCPFEmpNo;
    public String attStatus;
    // Boxed Booleans, so each of these flags can be null as well as true or false.
    public Boolean isPresent;
    public Boolean isLeaveApplied;
    public Boolean hasSynced;

    public EmpAttDetailEntity(String attendanceDate, String employeeCode, String establishmentCode, String firstName, String middleName, String lastName, String gPFCPFEmpNo, String attStatus, Boolean isPresent, Boolean isLeaveApplied, Boolean hasSynced) {
        this.attendanceDate = attendanceDate;
        this.employeeCode = employeeCode;
        this.establishmentCode = establishmentCode;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.gPFCPFEmpNo = gPFCPFEmpNo;
        this.attStatus = attStatus;
        this.isPresent = isPresent;
        this.isLeaveApplied = isLeaveApplied;
        this.hasSynced = hasSynced;
    }
}
