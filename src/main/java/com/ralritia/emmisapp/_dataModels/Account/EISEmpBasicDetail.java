/*
 * Flat public-field record of one employee's basic details: identity, contact, identity documents,
 * bank account, vaccination and status flags. Lookup values are held as an ID field next to a name
 * field, so each carries both its key and its display text. There is no constructor or logic, so
 * every field starts at the Java default (null, 0 or false) until assigned.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class EISEmpBasicDetail {
    public String EmployeeBasicCode;
    public String EmployeeCode;
    public String FirstName;
    public String MiddleName;
    public String LastName;
    public long GenderID;
    public String GenderName;
    public String DOB;
    public String GPFCPFEmpNo;
    /**
     * Boxed Long, unlike GenderID and ReligionID, so it can hold null as well as a number.
     */
    public Long CentralSocialCategoryID;
    public String CentralSocialCategoryName;
    public Long StateSocialCategoryID;
    public String StateSocialCategoryName;
    public String FatherHusbandName;
    public long ReligionID;
    public String ReligionName;
    public String ContactNo;
    public String EmailID;
    public String AadharNumber;
    public String PANNo;
    public long NationalityID;
    public String NationalityName;
    public String PermanentAddress;
    public String PresentAddress;
    public long BloodGroupID;
    public String BloodGroupName;
    public String SSCCOINo;
    public String EPICNo;
    public boolean IsPH;
    public String IDMark;
    public String EmpIDNo;
    public Long MaritalStatusID;
    public String MaritalStatusName;
    public String EmpPhoto;
    public long CasteID;
    public String CasteName;
    public String BankName;
    public String AccountNo;
    public String IFSCCode;
    public String BranchName;
    public String AccountHolderName;
    /**
     * Primitive int, so an unset dose number reads as 0, not null.
     */
    public int VaccineDoseNo;
    public String VaccineName;
    public String VaccineDate;
    public boolean IsInactive;
    public boolean IsVerified;
    public boolean IsComplete;
    public boolean IsTeacher;
    public boolean HasActivatedAccount;
}
