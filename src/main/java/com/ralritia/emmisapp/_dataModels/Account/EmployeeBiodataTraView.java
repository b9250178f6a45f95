/*
 * Carries one training entry and makes it Parcelable: four strings, a completion flag and a
 * service type string. writeToParcel and the Parcel constructor handle the fields in matching
 * order, with the flag fifth, between TrainingDays and ServiceType.
 */
package com.ralritia.emmisapp._dataModels.Account;

import android.os.Parcel;
import android.os.Parcelable;

public class EmployeeBiodataTraView implements Parcelable {
    public String CourseName, Institution, TrainingYear, TrainingDays, ServiceType;
    /**
     * Unlike the other fields this is not a string, so it goes through the Parcel as a byte.
     */
    public boolean HasCompleted;
    public EmployeeBiodataTraView(String CourseName, String Institution, String TrainingYear,
                                  String TrainingDays, boolean HasCompleted, String ServiceType){
        this.CourseName = CourseName;
        this.Institution = Institution;
        this.TrainingYear = TrainingYear;
        this.TrainingDays = TrainingDays;
        this.HasCompleted = HasCompleted;
        this.ServiceType = ServiceType;
    }

    public EmployeeBiodataTraView(Parcel in) {
        CourseName = in.readString();
        Institution = in.readString();
        TrainingYear = in.readString();
        TrainingDays = in.readString();
        // Reads the byte written for HasCompleted: 1 becomes true and 0 becomes false. This read
        // must stay between the TrainingDays and ServiceType reads.
        HasCompleted = in.readByte() != 0;
        ServiceType = in.readString();
    }

    public static final Creator<EmployeeBiodataTraView> CREATOR = new Creator<EmployeeBiodataTraView>() {
        @Override
        public EmployeeBiodataTraView createFromParcel(Parcel in) {
            return new EmployeeBiodataTraView(in);
        }

        @Override
        public EmployeeBiodataTraView[] newArray(int size) {
            return new EmployeeBiodataTraView[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CourseName);
        dest.writeString(Institution);
        dest.writeString(TrainingYear);
        dest.writeString(TrainingDays);
        dest.writeByte((byte) (HasCompleted ? 1 : 0));
        dest.writeString(ServiceType);
    }
}
