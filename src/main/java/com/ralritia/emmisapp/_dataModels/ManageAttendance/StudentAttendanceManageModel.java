/*
 * One student's row for managing attendance: code, name parts, father's name, roll number, status
 * and presence flag. SerializedName maps each field to a capitalized key.
 */
package com.ralritia.emmisapp._dataModels.ManageAttendance;

import com.google.gson.annotations.SerializedName;

public class StudentAttendanceManageModel {
    @SerializedName("StudentCode")
    public String studentCode;
    @SerializedName("FirstName")
    public String firstName;
    @SerializedName("MiddleName")
    public String middleName;
    @SerializedName("LastName")
    public String lastName;
    @SerializedName("FatherName")
    public String fatherName;
    /**
     * A primitive int, so rollNo holds 0 when unset and can never be null.
     */
    @SerializedName("RollNo")
    public int rollNo;
    @SerializedName("AttStatus")
    public String attStatus;
    /**
     * A boxed Boolean that may be null; unboxing it without a check can throw.
     */
    @SerializedName("IsPresent")
    public Boolean isPresent;

    public StudentAttendanceManageModel(String studentCode, String firstName, String middleName, String lastName, String fatherName, int rollNo, String attStatus, Boolean isPresent) {
        this.studentCode = studentCode;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.fatherName = fatherName;
        this.rollNo = rollNo;
        this.attStatus = attStatus;
        this.isPresent = isPresent;
    }
}
