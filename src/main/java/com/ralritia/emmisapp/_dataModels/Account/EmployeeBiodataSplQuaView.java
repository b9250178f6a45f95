/*
 * Carries one course or qualification entry as five strings and makes it Parcelable. The Parcel
 * constructor reads the strings back in the same order that writeToParcel writes them, CourseName
 * first and Vocational last.
 */
package com.ralritia.emmisapp._dataModels.Account;

import android.os.Parcel;
import android.os.Parcelable;

public class EmployeeBiodataSplQuaView implements Parcelable {
    public String CourseName, PassingYear, Institution, Branch, Vocational;
    public EmployeeBiodataSplQuaView(String CourseName, String PassingYear, String Institution,
                                     String Branch, String Vocational){
        this.CourseName = CourseName;
        this.PassingYear = PassingYear;
        this.Institution = Institution;
        this.Branch = Branch;
        this.Vocational = Vocational;
    }

    /**
     * Strings carry no names in the Parcel. Changing the field order in writeToParcel without
     * changing this constructor would shift every value into the wrong field.
     */
    public EmployeeBiodataSplQuaView(Parcel in) {
        CourseName = in.readString();
        PassingYear = in.readString();
        Institution = in.readString();
        Branch = in.readString();
        Vocational = in.readString();
    }

    public static final Creator<EmployeeBiodataSplQuaView> CREATOR = new Creator<EmployeeBiodataSplQuaView>() {
        @Override
        public EmployeeBiodataSplQuaView createFromParcel(Parcel in) {
            return new EmployeeBiodataSplQuaView(in);
        }

        @Override
        public EmployeeBiodataSplQuaView[] newArray(int size) {
            return new EmployeeBiodataSplQuaView[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CourseName);
        dest.writeString(PassingYear);
        dest.writeString(Institution);
        dest.writeString(Branch);
        dest.writeString(Vocational);
    }
}
