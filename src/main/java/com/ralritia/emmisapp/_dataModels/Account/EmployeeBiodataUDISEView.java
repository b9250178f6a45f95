/*
 * Carries a set of level, subject and training names plus three flags about one employee, and
 * makes them Parcelable. The first constructor fills every field from its arguments. CREATOR
 * rebuilds an instance by calling the Parcel constructor, which reads back what writeToParcel
 * wrote. Both methods use one fixed order: HighestClassLevelName, then the three flags, then the
 * remaining twelve strings. The two methods must change together.
 */
package com.ralritia.emmisapp._dataModels.Account;

import android.os.Parcel;
import android.os.Parcelable;

public class EmployeeBiodataUDISEView implements Parcelable {
    /**
     * All thirteen are plain strings copied as given, with no check on their content. Null is
     * allowed and survives a Parcel round trip.
     */
    public String HighestClassLevelName, MathStudyLevelName, ScienceStudyLevelName, SocialStudiesStudyLevelName, EnglishStudyLevelName, LanguageStudyLevelName, TrainingDoneName, TrainingNeedName, TeacherTypeName, ClassTaughtName, AppointedSubjectName, MainSubject1Name, MainSubject2Name;
    /**
     * Each flag goes through the Parcel as one byte, 1 for true and 0 for false.
     */
    public boolean IsAnganwadiStaff, IsTrainedForUsingComputer, IsTrainedInTeachingCWSN;
    /**
     * Parameter order follows the Parcel layout, so the three booleans come right after
     * HighestClassLevelName. Callers passing arguments by position must keep that order.
     */
    public EmployeeBiodataUDISEView(
            String HighestClassLevelName, boolean IsAnganwadiStaff, boolean IsTrainedForUsingComputer, boolean IsTrainedInTeachingCWSN,
            String MathStudyLevelName, String ScienceStudyLevelName, String SocialStudiesStudyLevelName, String EnglishStudyLevelName,
            String LanguageStudyLevelName, String TrainingDoneName, String TrainingNeedName, String TeacherTypeName, String ClassTaughtName,
            String AppointedSubjectName, String MainSubject1Name, String MainSubject2Name){
        this.HighestClassLevelName = HighestClassLevelName;
        this.IsAnganwadiStaff = IsAnganwadiStaff;
        this.IsTrainedForUsingComputer = IsTrainedForUsingComputer;
        this.IsTrainedInTeachingCWSN = IsTrainedInTeachingCWSN;
        this.MathStudyLevelName = MathStudyLevelName;
        this.ScienceStudyLevelName = ScienceStudyLevelName;
        this.SocialStudiesStudyLevelName = SocialStudiesStudyLevelName;
        this.EnglishStudyLevelName = EnglishStudyLevelName;
        this.LanguageStudyLevelName = LanguageStudyLevelName;
        this.TrainingDoneName = TrainingDoneName;
        this.TrainingNeedName = TrainingNeedName;
        this.TeacherTypeName = TeacherTypeName;
        this.ClassTaughtName = ClassTaughtName;
        this.AppointedSubjectName = AppointedSubjectName;
        this.MainSubject1Name = MainSubject1Name;
        this.MainSubject2Name = MainSubject2Name;
    }

    /**
     * Mirrors writeToParcel read for read. With sixteen values in a row, one missed or swapped
     * read shifts all later fields into the wrong slots, because strings and bytes are not tagged
     * in the Parcel.
     */
    public EmployeeBiodataUDISEView(Parcel in) {
        HighestClassLevelName = in.readString();
        // Nonzero means true, matching the 1 written for a true flag.
        IsAnganwadiStaff = in.readByte() != 0;
        IsTrainedForUsingComputer = in.readByte() != 0;
        IsTrainedInTeachingCWSN = in.readByte() != 0;
        MathStudyLevelName = in.readString();
        ScienceStudyLevelName = in.readString();
        SocialStudiesStudyLevelName = in.readString();
        EnglishStudyLevelName = in.readString();
        LanguageStudyLevelName = in.readString();
        TrainingDoneName = in.readString();
        TrainingNeedName = in.readString();
        TeacherTypeName = in.readString();
        ClassTaughtName = in.readString();
        AppointedSubjectName = in.readString();
        MainSubject1Name = in.readString();
        MainSubject2Name = in.readString();
    }

    public static final Creator<EmployeeBiodataUDISEView> CREATOR = new Creator<EmployeeBiodataUDISEView>() {
        @Override
        public EmployeeBiodataUDISEView createFromParcel(Parcel in) {
            return new EmployeeBiodataUDISEView(in);
        }

        @Override
        public EmployeeBiodataUDISEView[] newArray(int size) {
            return new EmployeeBiodataUDISEView[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the layout the Parcel constructor expects. The flags parameter is
        // unused.
        dest.writeString(HighestClassLevelName);
        dest.writeByte((byte) (IsAnganwadiStaff ? 1 : 0));
        dest.writeByte((byte) (IsTrainedForUsingComputer ? 1 : 0));
        dest.writeByte((byte) (IsTrainedInTeachingCWSN ? 1 : 0));
        dest.writeString(MathStudyLevelName);
        dest.writeString(ScienceStudyLevelName);
        dest.writeString(SocialStudiesStudyLevelName);
        dest.writeString(EnglishStudyLevelName);
        dest.writeString(LanguageStudyLevelName);
        dest.writeString(TrainingDoneName);
        dest.writeString(TrainingNeedName);
        dest.writeString(TeacherTypeName);
        dest.writeString(ClassTaughtName);
        dest.writeString(AppointedSubjectName);
        dest.writeString(MainSubject1Name);
        dest.writeString(MainSubject2Name);
    }
}
