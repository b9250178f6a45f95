/*
 * Room row summing up employee attendance for one establishment on one date, keyed by that date
 * and the establishment code, so each pair has at most one row. EmpAttendanceRepository inserts
 * these singly or in lists and reads them per establishment.
 */
package com.ralritia.emmisapp._database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(tableName = "EmpAttendance", primaryKeys = {"AttendanceDate", "EstablishmentCode"})
public class EmpAttendanceEntity {
    @NonNull
    public String attendanceDate;
    @NonNull
    public String establishmentCode;
    public String empAttendanceCode;
    // Boxed Integer, so it can be null.
    public Integer attPercentage;
    public String lastUpdatedBy;
    public Boolean hasSynced;

    public EmpAttendanceEntity(String attendanceDate, String establishmentCode, String empAttendanceCode, Integer attPercentage, String lastUpdatedBy, Boolean hasSynced) {
        this.attendanceDate = attendanceDate;
        this.establishmentCode = establishmentCode;
        this.empAttendanceCode = empAttendanceCode;
        this.attPercentage = attPercentage;
        this.lastUpdatedBy = lastUpdatedBy;
        this.hasSynced = hasSynced;
    }
}
