/*
 * Plain holder of a teacher's profile summary: public fields only, with no parcelling or
 * behaviour.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class TeacherProfileModel {
    public String TeacherName;
    public String EmpPhoto;
    public String SchoolName;
    public String DesignationName;
    public String SubDesignationName;
    public String GenderName;
    public String EmailID;
    public String ContactNo;
}
