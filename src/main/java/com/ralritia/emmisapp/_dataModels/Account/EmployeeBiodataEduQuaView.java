/*
 * Parcelable form of one education qualification entry, holding the same six values as
 * EISEmpEduQualificationDetail but without its codes. writeToParcel and the Parcel constructor use
 * one positional order: string, int, string, double, string, string.
 */
package com.ralritia.emmisapp._dataModels.Account;

import android.os.Parcel;
import android.os.Parcelable;

public class EmployeeBiodataEduQuaView implements Parcelable {
    public String ExaminationPassed;
    public int PassingYear;
    public String UniversityBoard;
    public double Percentage;
    public String Grade;
    public String StreamSubject;
    /**
     * The BoardUniversity argument is stored in UniversityBoard; every other argument goes to the
     * field of the same name.
     */
    public EmployeeBiodataEduQuaView(String ExaminationPassed,int PassingYear,String BoardUniversity,double Percentage,
                                     String Grade,String StreamSubject) {
        this.ExaminationPassed=ExaminationPassed;
        this.PassingYear=PassingYear;
        this.UniversityBoard=BoardUniversity;
        this.Percentage=Percentage;
        this.Grade=Grade;
        this.StreamSubject=StreamSubject;
    }
    public EmployeeBiodataEduQuaView(Parcel in) {
        this.ExaminationPassed=in.readString();
        this.PassingYear=in.readInt();
        this.UniversityBoard=in.readString();
        // Percentage travels as a double, so a value such as 72.5 is restored exactly; reading it
        // as another type would misalign Grade and StreamSubject.
        this.Percentage=in.readDouble();
        this.Grade=in.readString();
        this.StreamSubject=in.readString();
    }

    public static final Parcelable.Creator<EmployeeBiodataEduQuaView> CREATOR
            = new Parcelable.Creator<EmployeeBiodataEduQuaView>() {
        public EmployeeBiodataEduQuaView createFromParcel(Parcel in) {
            return new EmployeeBiodataEduQuaView(in);
        }

        public EmployeeBiodataEduQuaView[] newArray(int size) {
            return new EmployeeBiodataEduQuaView[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ExaminationPassed);
        dest.writeInt(PassingYear);
        dest.writeString(UniversityBoard);
        dest.writeDouble(Percentage);
        dest.writeString(Grade);
        dest.writeString(StreamSubject);
    }
}
