/*
 * Parcelable form of one professional qualification entry as three strings, so QualYear is text
 * here while EISEmpProfQualificationDetail keeps it as an int. The Parcel constructor reads the
 * strings in the order writeToParcel writes them.
 */
package com.ralritia.emmisapp._dataModels.Account;

import android.os.Parcel;
import android.os.Parcelable;

public class EmployeeBiodataProQuaView implements Parcelable {
    public String ProfQualificationName;
    public String QualYear;
    public String Institution;
    /**
     * The ProfQualificationId argument is stored in ProfQualificationName as given.
     */
    public EmployeeBiodataProQuaView(String ProfQualificationId,String QualYear,String Institution) {
        this.ProfQualificationName=ProfQualificationId;
        this.QualYear=QualYear;
        this.Institution=Institution;
    }

    public EmployeeBiodataProQuaView(Parcel in) {
        this.ProfQualificationName=in.readString();
        this.QualYear=in.readString();
        this.Institution=in.readString();
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor; newArray returns arrays filled
     * with null.
     */
    public static final Parcelable.Creator<EmployeeBiodataProQuaView> CREATOR
            = new Parcelable.Creator<EmployeeBiodataProQuaView>() {
        public EmployeeBiodataProQuaView createFromParcel(Parcel in) {
            return new EmployeeBiodataProQuaView(in);
        }

        public EmployeeBiodataProQuaView[] newArray(int size) {
            return new EmployeeBiodataProQuaView[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ProfQualificationName);
        dest.writeString(QualYear);
        dest.writeString(Institution);
    }
}
