/*
 * Carries a student's bank details, ID number, document paths and SikkimeseNonSikkimese value as
 * nine strings, and makes them Parcelable. The first constructor fills each field. CREATOR
 * rebuilds an instance through the Parcel constructor, which reads the strings in the same order
 * that writeToParcel writes them, BankName first and SikkimeseNonSikkimese last.
 */
package com.ralritia.emmisapp._dataModels.Account;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentBiodataBankAndDocumentsView implements Parcelable {
    public String BankName, AccountNo, AccountHolderName, BankBranch, IFSCCode, IDNumber, DocumentFilePath, BirthCertificateFilePath, SikkimeseNonSikkimese;
    /**
     * Argument order matches the field order used in the Parcel, so one sequence serves
     * construction, writing and reading. Each argument is copied as given, with no checks.
     */
    public StudentBiodataBankAndDocumentsView(String BankName, String AccountNo, String AccountHolderName,
                                              String BankBranch, String IFSCCode, String IDNumber, String DocumentFilePath,
                                              String BirthCertificateFilePath, String SikkimeseNonSikkimese){
        this.BankName = BankName;
        this.AccountNo = AccountNo;
        this.AccountHolderName = AccountHolderName;
        this.BankBranch = BankBranch;
        this.IFSCCode = IFSCCode;
        this.IDNumber = IDNumber;
        this.DocumentFilePath = DocumentFilePath;
        this.BirthCertificateFilePath = BirthCertificateFilePath;
        this.SikkimeseNonSikkimese = SikkimeseNonSikkimese;
    }

    /**
     * Any change to the field list must be made here and in writeToParcel, in the same position. A
     * string written as null comes back as null.
     */
    public StudentBiodataBankAndDocumentsView(Parcel in) {
        BankName = in.readString();
        AccountNo = in.readString();
        AccountHolderName = in.readString();
        BankBranch = in.readString();
        IFSCCode = in.readString();
        IDNumber = in.readString();
        DocumentFilePath = in.readString();
        BirthCertificateFilePath = in.readString();
        SikkimeseNonSikkimese = in.readString();
    }

    public static final Creator<StudentBiodataBankAndDocumentsView> CREATOR = new Creator<StudentBiodataBankAndDocumentsView>() {
        @Override
        public StudentBiodataBankAndDocumentsView createFromParcel(Parcel in) {
            return new StudentBiodataBankAndDocumentsView(in);
        }

        @Override
        public StudentBiodataBankAndDocumentsView[] newArray(int size) {
            return new StudentBiodataBankAndDocumentsView[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the Parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored, and each write's position must match its read in the
        // Parcel constructor.
        dest.writeString(BankName);
        dest.writeString(AccountNo);
        dest.writeString(AccountHolderName);
        dest.writeString(BankBranch);
        dest.writeString(IFSCCode);
        dest.writeString(IDNumber);
        dest.writeString(DocumentFilePath);
        dest.writeString(BirthCertificateFilePath);
        dest.writeString(SikkimeseNonSikkimese);
    }
}
