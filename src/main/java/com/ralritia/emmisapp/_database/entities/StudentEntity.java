/*
 * Room row for a student in a class, keyed by student code plus school class code, so one student
 * code may appear under several classes; StudentAttDetailEntity, by contrast, keys on date and
 * student code without the class.
 */
package com.ralritia.emmisapp._database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(tableName = "Students", primaryKeys = {"StudentCode", "SchoolClassCode"})
public class StudentEntity {
    @NonNull
    public String studentCode;
    @NonNull
    public String schoolClassCode;
    public String firstName;
    public String middleName;
    public String lastName;
    public String fatherName;
    // Primitive int, so it cannot be null.
    public int rollNo;

    public StudentEntity(String studentCode, String schoolClassCode, String firstName, String middleName, String lastName, String fatherName, int rollNo) {
        this.studentCode = studentCode;
        this.schoolClassCode = schoolClassCode;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.fatherName = fatherName;
        this.rollNo = rollNo;
    }
}
