/*
 * Holds one disability entry, a type name and a percentage, and passes it through Parcel by
 * writing and reading the two strings in the same order. Percentage stays as text, so no numeric
 * range is checked.
 */
package com.ralritia.emmisapp._dataModels.Account;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentBiodataCWSNView implements Parcelable {
    public String DisabilityTypeName;
    public String Percentage;

    public StudentBiodataCWSNView(String disabilityTypeName, String percentage) {
        DisabilityTypeName = disabilityTypeName;
        Percentage = percentage;
    }

    /**
     * Reads DisabilityTypeName first, then Percentage, mirroring writeToParcel; swapping either
     * side would exchange the two values.
     */
    public StudentBiodataCWSNView(Parcel in) {
        DisabilityTypeName = in.readString();
        Percentage = in.readString();
    }

    public static final Creator<StudentBiodataCWSNView> CREATOR = new Creator<StudentBiodataCWSNView>() {
        @Override
        public StudentBiodataCWSNView createFromParcel(Parcel in) {
            return new StudentBiodataCWSNView(in);
        }

        @Override
        public StudentBiodataCWSNView[] newArray(int size) {
            return new StudentBiodataCWSNView[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DisabilityTypeName);
        dest.writeString(Percentage);
    }
}
