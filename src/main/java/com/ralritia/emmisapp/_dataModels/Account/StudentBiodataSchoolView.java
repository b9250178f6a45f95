/*
 * Holds a student's school enrolment details, covering admission, session, class, languages and
 * vocational choice, and moves them through Parcel. writeToParcel and the Parcel constructor
 * handle the thirteen fields in the same fixed order, and CREATOR connects that constructor to
 * Android's unmarshalling. Every field except HasVocational is a string.
 */
package com.ralritia.emmisapp._dataModels.Account;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentBiodataSchoolView implements Parcelable {

    public String EstablishmentName;

    public String AdmissionNo;

    /**
     * Date kept as text; it is not parsed or checked here.
     */
    public String AdmissionDate;

    public String SessionName;

    public String ClassName;

    public String SectionName;

    public String StreamName;

    public String FirstLanguageName;

    public String SecondLanguageName;

    public String ThirdLanguageName;

    /**
     * Nothing ties the vocational subject and job role names to this flag; both are stored and
     * parcelled whatever its value.
     */
    public boolean HasVocational;

    public String VocationalSubjectName;

    public String VocationalJobRoleName;

    public StudentBiodataSchoolView(String establishmentName, String admissionNo, String admissionDate, String sessionName, String className, String sectionName, String streamName, String firstLanguageName, String secondLanguageName, String thirdLanguageName, boolean hasVocational, String vocationalSubjectName, String vocationalJobRoleName) {
        EstablishmentName = establishmentName;
        AdmissionNo = admissionNo;
        AdmissionDate = admissionDate;
        SessionName = sessionName;
        ClassName = className;
        SectionName = sectionName;
        StreamName = streamName;
        FirstLanguageName = firstLanguageName;
        SecondLanguageName = secondLanguageName;
        ThirdLanguageName = thirdLanguageName;
        HasVocational = hasVocational;
        VocationalSubjectName = vocationalSubjectName;
        VocationalJobRoleName = vocationalJobRoleName;
    }

    /**
     * Reads in the same order as writeToParcel. HasVocational sits between ThirdLanguageName and
     * VocationalSubjectName, so it must stay at that position on both sides.
     */
    public StudentBiodataSchoolView(Parcel in) {
        EstablishmentName = in.readString();
        AdmissionNo = in.readString();
        AdmissionDate = in.readString();
        SessionName = in.readString();
        ClassName = in.readString();
        SectionName = in.readString();
        StreamName = in.readString();
        FirstLanguageName = in.readString();
        SecondLanguageName = in.readString();
        ThirdLanguageName = in.readString();
        // Any non-zero byte means true; the writer only sends 1 or 0.
        HasVocational = in.readByte() != 0;
        VocationalSubjectName = in.readString();
        VocationalJobRoleName = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel and to
     * allocate arrays of them.
     */
    public static final Creator<StudentBiodataSchoolView> CREATOR = new Creator<StudentBiodataSchoolView>() {
        @Override
        public StudentBiodataSchoolView createFromParcel(Parcel in) {
            return new StudentBiodataSchoolView(in);
        }

        @Override
        public StudentBiodataSchoolView[] newArray(int size) {
            return new StudentBiodataSchoolView[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(EstablishmentName);
        dest.writeString(AdmissionNo);
        dest.writeString(AdmissionDate);
        dest.writeString(SessionName);
        dest.writeString(ClassName);
        dest.writeString(SectionName);
        dest.writeString(StreamName);
        dest.writeString(FirstLanguageName);
        dest.writeString(SecondLanguageName);
        dest.writeString(ThirdLanguageName);
        dest.writeByte((byte) (HasVocational ? 1 : 0));
        dest.writeString(VocationalSubjectName);
        dest.writeString(VocationalJobRoleName);
    }
}
