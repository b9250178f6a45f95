/*
 * Room row for one student's attendance on one date, keyed by date and student code only, so a
 * student has at most one row per date even though the school class code is stored as an ordinary
 * column. Its name and roll number fields mirror the columns of StudentEntity.
 */
package com.ralritia.emmisapp._database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(tableName = "StudentAttendanceDetails", primaryKeys = {"AttendanceDate", "StudentCode"})
public class StudentAttDetailEntity {
    @NonNull
    public String attendanceDate;
    @NonNull
    public String studentCode;
    public String schoolClassCode;
    public String firstName;
    public String middleName;
    public String lastName;
    public String fatherName;
    public int rollNo;
    public String attStatus;
    // Boxed Booleans, so each flag can be null as well as true or false.
    public Boolean isPresent;
    public Boolean hasSynced;

    public StudentAttDetailEntity(String attendanceDate, String studentCode, String schoolClassCode, String firstName, String middleName, String lastName, String fatherName, int rollNo, String attStatus, Boolean isPresent, Boolean hasSynced) {
        this.attendanceDate = attendanceDate;
        this.studentCode = studentCode;
        this.schoolClassCode = schoolClassCode;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.fatherName = fatherName;
        this.rollNo = rollNo;
        this.attStatus = attStatus;
        this.isPresent = isPresent;
        this.hasSynced = hasSynced;
    }
}
