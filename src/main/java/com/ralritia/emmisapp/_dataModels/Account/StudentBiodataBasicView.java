/*
 * Carries a student's personal, family, health and vaccine details as public fields and moves them
 * between Android components through Parcel. writeToParcel flattens the fields in one fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order, so the
 * two lists must always change together. Booleans travel as single bytes, and the three Double
 * fields travel as primitive doubles, with null written as zero.
 */
package com.ralritia.emmisapp._dataModels.Account;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentBiodataBasicView implements Parcelable {

    public String StudentCode;

    public String FirstName;

    public String MiddleName;

    public String LastName;

    /**
     * Kept as text exactly as supplied; nothing here parses or checks its format.
     */
    public String DOB;

    public String GenderName;

    public int RollNo;

    public String StudentPhoto;

    public String FatherName;

    public String MotherName;

    public String PermanentAddress;

    public String PresentAddress;

    public String CentralSocialCategoryName;

    public String StateSocialCategoryName;

    public String APLBPL;

    public String AadharNo;

    public String ReligionName;

    public String BloodGroupName;

    public String SikkimeseNonSikkimese;

    public String NationalityName;

    public String DomicileTypeName;

    public String DomicileTypeNo;

    /**
     * Boxed so it can be null in memory, but writeToParcel sends null as 0, so after a round trip
     * a missing height reads back as 0.0.
     */
    public Double Height;

    public Double Weight;

    public boolean IsCWSN;

    public int YoungMaleSiblings;

    public int YoungFemaleSiblings;

    public int ElderMaleSiblings;

    public int ElderFemaleSiblings;

    public String PrevSchoolName;

    public Double AnnualParentIncome;

    public boolean IsHindiStudied;

    public String HindiStudiedTillClass;

    public boolean IsAdmissionUnderRTEAct;

    public int VaccineDoseNo;

    public String VaccineName;

    /**
     * Text like DOB; it is never parsed here.
     */
    public String VaccineDate;

    /**
     * Assigns each argument straight to its field with no checks or defaults, so null strings and
     * null Doubles are kept as given; the parameter order matches the parcel order.
     */
    public StudentBiodataBasicView(String studentCode, String firstName, String middleName, String lastName, String DOB, String genderName, int rollNo, String studentPhoto, String fatherName, String motherName, String permanentAddress, String presentAddress, String centralSocialCategoryName, String stateSocialCategoryName, String APLBPL, String aadharNo, String religionName, String bloodGroupName, String sikkimeseNonSikkimese, String nationalityName, String domicileTypeName, String domicileTypeNo, Double height, Double weight, boolean IsCWSN, int youngMaleSiblings, int youngFemaleSiblings, int elderMaleSiblings, int elderFemaleSiblings, String prevSchoolName, Double annualParentIncome, boolean isHindiStudied, String hindiStudiedTillClass, boolean isAdmissionUnderRTEAct, int vaccineDoseNo, String vaccineName, String vaccineDate) {
        StudentCode = studentCode;
        FirstName = firstName;
        MiddleName = middleName;
        LastName = lastName;
        this.DOB = DOB;
        GenderName = genderName;
        RollNo = rollNo;
        StudentPhoto = studentPhoto;
        FatherName = fatherName;
        MotherName = motherName;
        PermanentAddress = permanentAddress;
        PresentAddress = presentAddress;
        CentralSocialCategoryName = centralSocialCategoryName;
        StateSocialCategoryName = stateSocialCategoryName;
        this.APLBPL = APLBPL;
        AadharNo = aadharNo;
        ReligionName = religionName;
        BloodGroupName = bloodGroupName;
        SikkimeseNonSikkimese = sikkimeseNonSikkimese;
        NationalityName = nationalityName;
        DomicileTypeName = domicileTypeName;
        DomicileTypeNo = domicileTypeNo;
        Height = height;
        Weight = weight;
        this.IsCWSN = IsCWSN;
        YoungMaleSiblings = youngMaleSiblings;
        YoungFemaleSiblings = youngFemaleSiblings;
        ElderMaleSiblings = elderMaleSiblings;
        ElderFemaleSiblings = elderFemaleSiblings;
        PrevSchoolName = prevSchoolName;
        AnnualParentIncome = annualParentIncome;
        IsHindiStudied = isHindiStudied;
        HindiStudiedTillClass = hindiStudiedTillClass;
        IsAdmissionUnderRTEAct = isAdmissionUnderRTEAct;
        VaccineDoseNo = vaccineDoseNo;
        VaccineName = vaccineName;
        VaccineDate = vaccineDate;
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. A
     * Parcel carries no field names, so one missing or swapped read shifts every later value; for
     * example, dropping the RollNo read would make every read after it land on the wrong data.
     */
    public StudentBiodataBasicView(Parcel in) {
        StudentCode = in.readString();
        FirstName = in.readString();
        MiddleName = in.readString();
        LastName = in.readString();
        DOB = in.readString();
        GenderName = in.readString();
        RollNo = in.readInt();
        StudentPhoto = in.readString();
        FatherName = in.readString();
        MotherName = in.readString();
        PermanentAddress = in.readString();
        PresentAddress = in.readString();
        CentralSocialCategoryName = in.readString();
        StateSocialCategoryName = in.readString();
        APLBPL = in.readString();
        AadharNo = in.readString();
        ReligionName = in.readString();
        BloodGroupName = in.readString();
        SikkimeseNonSikkimese = in.readString();
        NationalityName = in.readString();
        DomicileTypeName = in.readString();
        DomicileTypeNo = in.readString();
        // readDouble returns a primitive that is autoboxed, so Height and Weight are never null
        // after unparceling, even if they were null before writing.
        Height = in.readDouble();
        Weight = in.readDouble();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        IsCWSN = in.readByte() != 0;
        YoungMaleSiblings = in.readInt();
        YoungFemaleSiblings = in.readInt();
        ElderMaleSiblings = in.readInt();
        ElderFemaleSiblings = in.readInt();
        PrevSchoolName = in.readString();
        // Like Height, a null income was written as 0 and comes back as 0.0.
        AnnualParentIncome = in.readDouble();
        IsHindiStudied = in.readByte() != 0;
        HindiStudiedTillClass = in.readString();
        IsAdmissionUnderRTEAct = in.readByte() != 0;
        VaccineDoseNo = in.readInt();
        VaccineName = in.readString();
        VaccineDate = in.readString();
    }

    /**
     * Android unmarshalling looks up this public static field by the name CREATOR to rebuild
     * instances. createFromParcel delegates to the Parcel constructor, and newArray gives an array
     * of the requested size filled with nulls.
     */
    public static final Creator<StudentBiodataBasicView> CREATOR = new Creator<StudentBiodataBasicView>() {
        @Override
        public StudentBiodataBasicView createFromParcel(Parcel in) {
            return new StudentBiodataBasicView(in);
        }

        @Override
        public StudentBiodataBasicView[] newArray(int size) {
            return new StudentBiodataBasicView[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the order the Parcel constructor reads them; flags is ignored because
     * nothing here depends on how the parcel will be used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StudentCode);
        dest.writeString(FirstName);
        dest.writeString(MiddleName);
        dest.writeString(LastName);
        dest.writeString(DOB);
        dest.writeString(GenderName);
        dest.writeInt(RollNo);
        dest.writeString(StudentPhoto);
        dest.writeString(FatherName);
        dest.writeString(MotherName);
        dest.writeString(PermanentAddress);
        dest.writeString(PresentAddress);
        dest.writeString(CentralSocialCategoryName);
        dest.writeString(StateSocialCategoryName);
        dest.writeString(APLBPL);
        dest.writeString(AadharNo);
        dest.writeString(ReligionName);
        dest.writeString(BloodGroupName);
        dest.writeString(SikkimeseNonSikkimese);
        dest.writeString(NationalityName);
        dest.writeString(DomicileTypeName);
        dest.writeString(DomicileTypeNo);
        // A null Height or Weight is sent as 0 because writeDouble takes a primitive, and unboxing
        // null would throw a NullPointerException.
        dest.writeDouble(Height != null ? Height : 0);
        dest.writeDouble(Weight != null ? Weight : 0);
        // Each boolean goes out as one byte, 1 for true and 0 for false, matching the != 0 test on
        // read.
        dest.writeByte((byte) (IsCWSN ? 1 : 0));
        dest.writeInt(YoungMaleSiblings);
        dest.writeInt(YoungFemaleSiblings);
        dest.writeInt(ElderMaleSiblings);
        dest.writeInt(ElderFemaleSiblings);
        dest.writeString(PrevSchoolName);
        dest.writeDouble(AnnualParentIncome != null ? AnnualParentIncome : 0);
        dest.writeByte((byte) (IsHindiStudied ? 1 : 0));
        dest.writeString(HindiStudiedTillClass);
        dest.writeByte((byte) (IsAdmissionUnderRTEAct ? 1 : 0));
        dest.writeInt(VaccineDoseNo);
        dest.writeString(VaccineName);
        dest.writeString(VaccineDate);
    }
}
