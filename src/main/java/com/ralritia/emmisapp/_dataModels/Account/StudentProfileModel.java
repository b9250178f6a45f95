/*
 * Plain holder of a student's profile summary, with public fields and no declared constructor,
 * parcelling or behaviour.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class StudentProfileModel {
    public String StudentName;
    public String StudentPhoto;
    public String SchoolName;
    public String Class;
    public int RollNo;
    public String GenderName;
    public String StudentEmail;
    public String StudentContactNo;
    public String GuardianContactNo;
}
