/*
 * Carries an employee's basic biodata as strings, with lookups given by name rather than ID, plus
 * the vaccine dose number and an IsPH flag. As a Parcelable it can be passed between Android
 * components. An instance is built either field by field through the long constructor or from a
 * Parcel through CREATOR, and writeToParcel and the Parcel constructor form a matched pair. The
 * Parcel format is purely positional, so both must list the same 33 values in the same order and
 * with the same types.
 */
package com.ralritia.emmisapp._dataModels.Account;

import android.os.Parcel;
import android.os.Parcelable;

public class EmployeeBiodataBasicView  implements Parcelable{

    public String EmployeeCode;
    public String FirstName;
    public String MiddleName;
    public String LastName;
    public String DOB;
    public String GPFCPFEmpNo;
    public String GenderName;
    public String CentralSocialCategoryName;
    public String StateSocialCategoryName;
    public String FatherHusbandName;
    public String ReligionName;
    public String AadharNumber;
    public String PANNo;
    public String NationalityName;
    public String PermanentAddress;
    public String PresentAddress;
    public String BloodGroupName;
    public String SSCCOINo;
    public String EPICNo;
    public String IDMark;
    public String EmpIDNo;
    public String MaritalStatusName;
    public String CasteName;
    public String BankName;
    public String AccountNo;
    public String BranchName;
    public String AccountHolderName;
    public String IFSCCode;
    public int VaccineDoseNo;
    public String VaccineName;
    public String VaccineDate;
    public boolean IsPH;
    public String EmpPhoto;


    /**
     * Parameters run in the same order as the Parcel layout. No argument is checked, so null
     * strings are stored as given; writeString keeps a null, and it reads back as null.
     */
    public EmployeeBiodataBasicView(String employeeCode, String firstName,String middleName,String lastName,
                                    String DOB, String GPFCPFEmpNo, String GenderName,String CentralSocialCategoryName,String StateSocialCategoryName,String FatherHusbandName,
                                    String ReligionName,String AadharNumber,String PANNo,String NationalityName,String PermanentAddress,String PresentAddress,
                                    String BloodGroupName,String SSCCOINo,String EPICNo,String IDMark,String EmpIDNo,String MaritalStatusName,String CasteName,String BankName,
                                    String AccountNo,String BranchName,String AccountHolderName,String IFSCCode,int vaccineDoseNo,String VaccineName,String VaccineDate,
                                    boolean IsPH,String EmpPhoto) {
        this.EmployeeCode=employeeCode;
        this.FirstName=firstName;
        this.MiddleName=middleName;
        this.LastName=lastName;
        this.GenderName=GenderName;
        this.DOB =DOB;
        this.GPFCPFEmpNo =GPFCPFEmpNo;
        this.GenderName =GenderName;
        this.CentralSocialCategoryName =CentralSocialCategoryName;
        this.StateSocialCategoryName =StateSocialCategoryName;
        this.FatherHusbandName =FatherHusbandName;
        this.ReligionName =ReligionName;
        this.AadharNumber =AadharNumber;
        this.PANNo =PANNo;
        this.NationalityName =NationalityName;
        this.PermanentAddress =PermanentAddress;
        this.PresentAddress =PresentAddress;
        this.BloodGroupName =BloodGroupName;
        this.SSCCOINo =SSCCOINo;
        this.EPICNo =EPICNo;
        this.IDMark =IDMark;
        this.EmpIDNo =EmpIDNo;
        this.MaritalStatusName =MaritalStatusName;
        this.CasteName =CasteName;
        this.BankName =BankName;
        this.AccountNo =AccountNo;
        this.BranchName =BranchName;
        this.AccountHolderName =AccountHolderName;
        this.IFSCCode =IFSCCode;
        this.VaccineDoseNo =vaccineDoseNo;
        this.VaccineName =VaccineName;
        this.VaccineDate =VaccineDate;
        this.IsPH =IsPH;
        this.EmpPhoto =EmpPhoto;
    }
    /**
     * Reads values back in exactly the order writeToParcel wrote them. A Parcel keeps no field
     * names, so swapping two reads would silently put, for example, FirstName into MiddleName, and
     * a misplaced readInt would shift every later value.
     */
    public EmployeeBiodataBasicView(Parcel in) {
        this.EmployeeCode=in.readString();
        this.FirstName=in.readString();
        this.MiddleName=in.readString();
        this.LastName=in.readString();
        this.DOB =in.readString();
        this.GPFCPFEmpNo =in.readString();
        this.GenderName =in.readString();
        this.CentralSocialCategoryName =in.readString();
        this.StateSocialCategoryName =in.readString();
        this.FatherHusbandName =in.readString();
        this.ReligionName =in.readString();
        this.AadharNumber =in.readString();
        this.PANNo =in.readString();
        this.NationalityName =in.readString();
        this.PermanentAddress =in.readString();
        this.PresentAddress =in.readString();
        this.BloodGroupName =in.readString();
        this.SSCCOINo =in.readString();
        this.EPICNo =in.readString();
        this.IDMark =in.readString();
        this.EmpIDNo =in.readString();
        this.MaritalStatusName =in.readString();
        this.CasteName =in.readString();
        this.BankName =in.readString();
        this.AccountNo =in.readString();
        this.BranchName =in.readString();
        this.AccountHolderName =in.readString();
        this.IFSCCode =in.readString();
        // VaccineDoseNo is read as an int in the 29th position, between the IFSCCode and
        // VaccineName strings, matching the writeInt in writeToParcel.
        this.VaccineDoseNo =in.readInt();
        this.VaccineName =in.readString();
        this.VaccineDate =in.readString();
        // The flag travels as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        this.IsPH = in.readByte() != 0;
        this.EmpPhoto =in.readString();
    }

    /**
     * Android looks up this public static CREATOR field when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * whose slots are all null.
     */
    public static final Parcelable.Creator<EmployeeBiodataBasicView> CREATOR
            = new Parcelable.Creator<EmployeeBiodataBasicView>() {
        public EmployeeBiodataBasicView createFromParcel(Parcel in) {
            return new EmployeeBiodataBasicView(in);
        }

        public EmployeeBiodataBasicView[] newArray(int size) {
            return new EmployeeBiodataBasicView[size];
        }
    };

    /**
     * Returns 0 because the object carries only strings, an int and a byte, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Writes all 33 fields in a fixed order and ignores flags. Any field added to the class must
     * be written here and read at the same position in the Parcel constructor; otherwise it is
     * lost or it misaligns every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(EmployeeCode);
        dest.writeString(FirstName);
        dest.writeString(MiddleName);
        dest.writeString(LastName);
        dest.writeString(DOB);
        dest.writeString(GPFCPFEmpNo);
        dest.writeString(GenderName);
        dest.writeString(CentralSocialCategoryName);
        dest.writeString(StateSocialCategoryName);
        dest.writeString(FatherHusbandName);
        dest.writeString(ReligionName);
        dest.writeString(AadharNumber);
        dest.writeString(PANNo);
        dest.writeString(NationalityName);
        dest.writeString(PermanentAddress);
        dest.writeString(PresentAddress);
        dest.writeString(BloodGroupName);
        dest.writeString(SSCCOINo);
        dest.writeString(EPICNo);
        dest.writeString(IDMark);
        dest.writeString(EmpIDNo);
        dest.writeString(MaritalStatusName);
        dest.writeString(CasteName);
        dest.writeString(BankName);
        dest.writeString(AccountNo);
        dest.writeString(BranchName);
        dest.writeString(AccountHolderName);
        dest.writeString(IFSCCode);
        dest.writeInt(VaccineDoseNo);
        dest.writeString(VaccineName);
        dest.writeString(VaccineDate);
        // Example: IsPH true writes byte 1, which the Parcel constructor reads as 1 != 0, giving
        // true.
        dest.writeByte((byte) (IsPH ? 1 : 0));
        dest.writeString(EmpPhoto);
    }
}
