/*
 * Holds one student's basic record as public fields with no behaviour. Text values are strings and
 * counts are ints, while identifiers and measures mix boxed and primitive types.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class SISStudentBasicDetail {
    public String StudentCode, IDNumber, AadharNo, APLBPL, FirstName, MiddleName, LastName, FatherName, MotherName, DOB, PrevSchoolCode, PrevSchoolName, PresentAddress, PermanentAddress, StudentEmail, StudentContactNo, GuardianContactNo, BirthCertificateFilePath, DocumentFilePath, StudentPhoto, AccountHolderName, AccountNo, IFSCCode, BankName, BankBranch, VaccineName, VaccineDate, GenderName, ReligionName, NationalityName, DomicileTypeNo, DomicileTypeName, BloodGroupName, CentralSocialCategoryName, StateSocialCategoryName, ISUserID, SikkimeseNonSikkimese;
    public int RollNo, YoungMaleSiblings, ElderMaleSiblings, YoungFemaleSiblings, ElderFemaleSiblings, VaccineDoseNo;
    /**
     * The boxed Long and Double fields below can be null when no value is set. The primitive long,
     * int and boolean fields start at 0 or false instead.
     */
    public Long DomicileTypeID, NationalityID, BloodGroupID;
    public Double Height, Weight, AnnualParentIncome;
    public long ReligionID, CentralSocialCategoryID, StateSocialCategoryID, GenderID;
    public boolean IsVerified, IsAdmissionUnderRTEAct, IsCWSN, HasActivatedAccount;
    public boolean IsHindiStudied;
    public String HindiStudiedTillClass;
}
