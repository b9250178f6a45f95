/*
 * Room row summing up student attendance for one class on one date, keyed by date and school class
 * code, so each class has at most one summary per date; the class, section and stream names are
 * copied in as plain columns.
 */
package com.ralritia.emmisapp._database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(tableName = "StudAttendance", primaryKeys = {"AttendanceDate", "SchoolClassCode"})
public class StudentAttendanceEntity {
    @NonNull
    public String attendanceDate;
    @NonNull
    public String schoolClassCode;
    public String className;
    public String sectionName;
    public String streamName;
    public String studentAttCode;
    // Boxed, so the percentage and the sync flag may be null.
    public Integer attPercentage;
    public Boolean hasSynced;

    public StudentAttendanceEntity(String attendanceDate, String schoolClassCode, String className, String sectionName, String streamName, String studentAttCode, Integer attPercentage, Boolean hasSynced) {
        this.attPercentage = attPercentage;
        this.attendanceDate = attendanceDate;
        this.schoolClassCode = schoolClassCode;
        this.className = className;
        this.sectionName = sectionName;
        this.streamName = streamName;
        this.studentAttCode = studentAttCode;
        this.hasSynced = hasSynced;
    }
}
