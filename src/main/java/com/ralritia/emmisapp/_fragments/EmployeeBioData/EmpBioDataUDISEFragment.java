/*
 * Shows one employee's details read from an EmployeeBiodataUDISEView parcelable in the fragment
 * arguments, all as read-only text. onCreate copies each parcelable field into a public field and
 * turns null strings into empty strings. onCreateView then writes those fields into the matching
 * text views of its layout and shows the three boolean flags as Yes or No. The two methods share
 * state only through these fields, so onCreateView depends on onCreate having run first, which the
 * fragment lifecycle provides.
 */
package com.ralritia.emmisapp._fragments.EmployeeBioData;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataUDISEView;

public class EmpBioDataUDISEFragment extends Fragment {
    /**
     * Display values set in onCreate; after it runs, each String field holds "" rather than null.
     */
    public String HighestClassLevelName;
    /**
     * The three flags are primitive booleans, so they have no null case and default to false if
     * the parcelable leaves them unset.
     */
    public boolean IsAnganwadiStaff;
    public boolean IsTrainedForUsingComputer;
    public boolean IsTrainedInTeachingCWSN;

    public String MathStudyLevelName;
    public String ScienceStudyLevelName;
    public String SocialStudiesStudyLevelName;
    public String EnglishStudyLevelName;
    public String LanguageStudyLevelName;
    public String TrainingDoneName;
    public String TrainingNeedName;
    public String TeacherTypeName;
    public String ClassTaughtName;
    public String AppointedSubjectName;
    public String MainSubject1Name;
    public String MainSubject2Name;


    /**
     * Stores only "pos" in the arguments, while onCreate reads a "udise" parcelable from the same
     * bundle, so callers must add that entry before the fragment is created.
     */
    public static EmpBioDataUDISEFragment getInstance(int pos){
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);

        EmpBioDataUDISEFragment fragment = new EmpBioDataUDISEFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Dereferenced without a null check below, so the arguments must contain this parcelable
        // or onCreate throws.
        EmployeeBiodataUDISEView ebUdise = bundle.getParcelable("udise");

        // Each null string becomes "" so the matching text view shows blank instead of failing in
        // setText or later string use.
        if (ebUdise.HighestClassLevelName != null){
            HighestClassLevelName = ebUdise.HighestClassLevelName;
        }else {
            HighestClassLevelName = "";
        }
        // Copied directly, since primitive booleans need no null handling.
        IsAnganwadiStaff = ebUdise.IsAnganwadiStaff;
        IsTrainedForUsingComputer = ebUdise.IsTrainedForUsingComputer;
        IsTrainedInTeachingCWSN = ebUdise.IsTrainedInTeachingCWSN;
        if (ebUdise.MathStudyLevelName != null){
            MathStudyLevelName = ebUdise.MathStudyLevelName;
        }else {
            MathStudyLevelName = "";
        }
        if (ebUdise.ScienceStudyLevelName != null){
            ScienceStudyLevelName = ebUdise.ScienceStudyLevelName;
        }else {
            ScienceStudyLevelName = "";
        }
        if (ebUdise.SocialStudiesStudyLevelName != null){
            SocialStudiesStudyLevelName = ebUdise.SocialStudiesStudyLevelName;
        }else {
            SocialStudiesStudyLevelName = "";
        }
        if (ebUdise.EnglishStudyLevelName != null){
            EnglishStudyLevelName = ebUdise.EnglishStudyLevelName;
        }else {
            EnglishStudyLevelName = "";
        }
        if (ebUdise.LanguageStudyLevelName != null){
            LanguageStudyLevelName = ebUdise.LanguageStudyLevelName;
        }else {
            LanguageStudyLevelName = "";
        }
        if (ebUdise.TrainingDoneName != null){
            TrainingDoneName = ebUdise.TrainingDoneName;
        }else {
            TrainingDoneName = "";
        }
        if (ebUdise.TrainingNeedName != null){
            TrainingNeedName = ebUdise.TrainingNeedName;
        }else {
            TrainingNeedName = "";
        }
        if (ebUdise.TeacherTypeName != null){
            TeacherTypeName = ebUdise.TeacherTypeName;
        }else {
            TeacherTypeName = "";
        }
        if (ebUdise.ClassTaughtName != null){
            ClassTaughtName = ebUdise.ClassTaughtName;
        }else {
            ClassTaughtName = "";
        }
        if (ebUdise.AppointedSubjectName != null){
            AppointedSubjectName = ebUdise.AppointedSubjectName;
        }else {
            AppointedSubjectName = "";
        }
        if (ebUdise.MainSubject1Name != null){
            MainSubject1Name = ebUdise.MainSubject1Name;
        }else {
            MainSubject1Name = "";
        }
        if (ebUdise.MainSubject2Name != null){
            MainSubject2Name = ebUdise.MainSubject2Name;
        }else {
            MainSubject2Name = "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must define every id looked up below; findViewById returns null for a missing
        // id and the setText calls after it would then throw.
        View rootView = inflater.inflate(R.layout.employee_biodata_udise_fragment, container, false);

        TextView txtHighestClassLevelName = (TextView) rootView.findViewById(R.id.HighestClassLevelName);
        TextView txtIsAnganwadiStaff = (TextView) rootView.findViewById(R.id.IsAnganwadiStaff);
        TextView txtIsTrainedForUsingComputer = (TextView) rootView.findViewById(R.id.IsTrainedForUsingComputer);
        TextView txtIsTrainedInTeachingCWSN = (TextView) rootView.findViewById(R.id.IsTrainedInTeachingCWSN);
        TextView txtMathStudyLevelName = (TextView) rootView.findViewById(R.id.MathStudyLevelName);
        TextView txtScienceStudyLevelName = (TextView) rootView.findViewById(R.id.ScienceStudyLevelName);
        TextView txtSocialStudiesStudyLevelName = (TextView) rootView.findViewById(R.id.SocialStudiesStudyLevelName);
        TextView txtEnglishStudyLevelName = (TextView) rootView.findViewById(R.id.EnglishStudyLevelName);
        TextView txtLanguageStudyLevelName = (TextView) rootView.findViewById(R.id.LanguageStudyLevelName);
        TextView txtTrainingDoneName = (TextView) rootView.findViewById(R.id.TrainingDoneName);
        TextView txtTrainingNeedName = (TextView) rootView.findViewById(R.id.TrainingNeedName);
        TextView txtTeacherTypeName = (TextView) rootView.findViewById(R.id.TeacherTypeName);
        TextView txtClassTaughtName = (TextView) rootView.findViewById(R.id.ClassTaughtName);
        TextView txtAppointedSubjectName = (TextView) rootView.findViewById(R.id.AppointedSubjectName);
        TextView txtMainSubject1Name = (TextView) rootView.findViewById(R.id.MainSubject1Name);
        TextView txtMainSubject2Name = (TextView) rootView.findViewById(R.id.MainSubject2Name);

        // Relies on the fields already filled by onCreate.
        txtHighestClassLevelName.setText(HighestClassLevelName);
        // Flags are shown as Yes or No text rather than true or false.
        if (IsAnganwadiStaff){
            txtIsAnganwadiStaff.setText("Yes");
        }else {
            txtIsAnganwadiStaff.setText("No");
        }
        if (IsTrainedForUsingComputer){
            txtIsTrainedForUsingComputer.setText("Yes");
        }else {
            txtIsTrainedForUsingComputer.setText("No");
        }
        if (IsTrainedInTeachingCWSN){
            txtIsTrainedInTeachingCWSN.setText("Yes");
        }else {
            txtIsTrainedInTeachingCWSN.setText("No");
        }
        txtMathStudyLevelName.setText(MathStudyLevelName);
        txtScienceStudyLevelName.setText(ScienceStudyLevelName);
        txtSocialStudiesStudyLevelName.setText(SocialStudiesStudyLevelName);
        txtEnglishStudyLevelName.setText(EnglishStudyLevelName);
        txtLanguageStudyLevelName.setText(LanguageStudyLevelName);
        txtTrainingDoneName.setText(TrainingDoneName);
        txtTrainingNeedName.setText(TrainingNeedName);
        txtTeacherTypeName.setText(TeacherTypeName);
        txtClassTaughtName.setText(ClassTaughtName);
        txtAppointedSubjectName.setText(AppointedSubjectName);
        txtMainSubject1Name.setText(MainSubject1Name);
        txtMainSubject2Name.setText(MainSubject2Name);
        // Inflated with attachToRoot false, so the fragment manager attaches the returned view to
        // the container.
        return rootView;
    }
}
