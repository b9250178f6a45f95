/*
 * Holds one employee's appointment and service record as public fields, mostly strings plus two
 * flags, and makes it Parcelable so it can be passed through a Parcel. An instance is built either
 * from all twenty-three values through the first constructor, or rebuilt from a Parcel by CREATOR,
 * which calls the Parcel constructor. writeToParcel and the Parcel constructor form a pair: they
 * must handle the same fields in the same order, with the two flags right after
 * AppointmentTypeName. If they differ, every later field is read into the wrong slot.
 */
package com.ralritia.emmisapp._dataModels.Account;

import android.os.Parcel;
import android.os.Parcelable;

public class EmployeeBiodataServiceView implements Parcelable {
    /**
     * Dates, order numbers and levels are kept as plain strings, so no format is checked or parsed
     * here. Any of them may be null.
     */
    public String AppointmentTypeName, AppointmentDate, AppointmentOrderNo, AppointmentOrderDate, SpecialAppointmentName, MeritListSINo, InitialServiceLevel, InitialDateOfJoining, InitialEstablishmentName, InitialPayGradeName, InitialDesignationName, InitialSubDesignationName, CurrentServiceLevel, CurrentDateOfJoining, CurrentEstablishmentName, CurrentPayGradeName, CurrentDesignationName, CurrentSubDesignationName, DateOfRegularization, RegularizationRemarks, AppointmentFilePath;
    /**
     * These two flags go through the Parcel as single bytes, not as strings.
     */
    public boolean IsAppointmentUnderSSA, IsAppointmentUnderVocational;

    /**
     * Takes the two flags second and third, the same place they hold in the Parcel layout. Every
     * argument is copied into its field without checks, so nulls pass through unchanged.
     */
    public EmployeeBiodataServiceView(
            String AppointmentTypeName, boolean IsAppointmentUnderSSA, boolean IsAppointmentUnderVocational,
            String AppointmentDate, String AppointmentOrderNo, String AppointmentOrderDate, String SpecialAppointmentName,
            String MeritListSINo, String InitialServiceLevel, String InitialDateOfJoining, String InitialEstablishmentName,
            String InitialPayGradeName, String InitialDesignationName, String InitialSubDesignationName, String CurrentServiceLevel,
            String CurrentDateOfJoining, String CurrentEstablishmentName, String CurrentPayGradeName, String CurrentDesignationName,
            String CurrentSubDesignationName, String DateOfRegularization, String RegularizationRemarks, String AppointmentFilePath){
        this.AppointmentTypeName = AppointmentTypeName;
        this.IsAppointmentUnderSSA = IsAppointmentUnderSSA;
        this.IsAppointmentUnderVocational = IsAppointmentUnderVocational;
        this.AppointmentDate = AppointmentDate;
        this.AppointmentOrderNo = AppointmentOrderNo;
        this.AppointmentOrderDate = AppointmentOrderDate;
        this.SpecialAppointmentName = SpecialAppointmentName;
        this.MeritListSINo = MeritListSINo;
        this.InitialServiceLevel = InitialServiceLevel;
        this.InitialDateOfJoining = InitialDateOfJoining;
        this.InitialEstablishmentName = InitialEstablishmentName;
        this.InitialPayGradeName = InitialPayGradeName;
        this.InitialDesignationName = InitialDesignationName;
        this.InitialSubDesignationName = InitialSubDesignationName;
        this.CurrentServiceLevel = CurrentServiceLevel;
        this.CurrentDateOfJoining = CurrentDateOfJoining;
        this.CurrentEstablishmentName = CurrentEstablishmentName;
        this.CurrentPayGradeName = CurrentPayGradeName;
        this.CurrentDesignationName = CurrentDesignationName;
        this.CurrentSubDesignationName = CurrentSubDesignationName;
        this.DateOfRegularization = DateOfRegularization;
        this.RegularizationRemarks = RegularizationRemarks;
        this.AppointmentFilePath = AppointmentFilePath;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so adding or moving a field
     * means changing both methods together. A string written as null comes back as null.
     */
    public EmployeeBiodataServiceView(Parcel in) {
        AppointmentTypeName = in.readString();
        // Any nonzero byte counts as true, so the 1 written for true and the 0 written for false
        // round-trip unchanged.
        IsAppointmentUnderSSA = in.readByte() != 0;
        IsAppointmentUnderVocational = in.readByte() != 0;
        AppointmentDate = in.readString();
        AppointmentOrderNo = in.readString();
        AppointmentOrderDate = in.readString();
        SpecialAppointmentName = in.readString();
        MeritListSINo = in.readString();
        InitialServiceLevel = in.readString();
        InitialDateOfJoining = in.readString();
        InitialEstablishmentName = in.readString();
        InitialPayGradeName = in.readString();
        InitialDesignationName = in.readString();
        InitialSubDesignationName = in.readString();
        CurrentServiceLevel = in.readString();
        CurrentDateOfJoining = in.readString();
        CurrentEstablishmentName = in.readString();
        CurrentPayGradeName = in.readString();
        CurrentDesignationName = in.readString();
        CurrentSubDesignationName = in.readString();
        DateOfRegularization = in.readString();
        RegularizationRemarks = in.readString();
        AppointmentFilePath = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild instances, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<EmployeeBiodataServiceView> CREATOR = new Creator<EmployeeBiodataServiceView>() {
        @Override
        public EmployeeBiodataServiceView createFromParcel(Parcel in) {
            return new EmployeeBiodataServiceView(in);
        }

        @Override
        public EmployeeBiodataServiceView[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new EmployeeBiodataServiceView[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the layout read back by the Parcel constructor. For example, a
        // Parcel starts with AppointmentTypeName, then one byte for IsAppointmentUnderSSA, one
        // byte for IsAppointmentUnderVocational, then AppointmentDate. The flags argument is not
        // used.
        dest.writeString(AppointmentTypeName);
        dest.writeByte((byte) (IsAppointmentUnderSSA ? 1 : 0));
        dest.writeByte((byte) (IsAppointmentUnderVocational ? 1 : 0));
        dest.writeString(AppointmentDate);
        dest.writeString(AppointmentOrderNo);
        dest.writeString(AppointmentOrderDate);
        dest.writeString(SpecialAppointmentName);
        dest.writeString(MeritListSINo);
        dest.writeString(InitialServiceLevel);
        dest.writeString(InitialDateOfJoining);
        dest.writeString(InitialEstablishmentName);
        dest.writeString(InitialPayGradeName);
        dest.writeString(InitialDesignationName);
        dest.writeString(InitialSubDesignationName);
        dest.writeString(CurrentServiceLevel);
        dest.writeString(CurrentDateOfJoining);
        dest.writeString(CurrentEstablishmentName);
        dest.writeString(CurrentPayGradeName);
        dest.writeString(CurrentDesignationName);
        dest.writeString(CurrentSubDesignationName);
        dest.writeString(DateOfRegularization);
        dest.writeString(RegularizationRemarks);
        dest.writeString(AppointmentFilePath);
    }
}
