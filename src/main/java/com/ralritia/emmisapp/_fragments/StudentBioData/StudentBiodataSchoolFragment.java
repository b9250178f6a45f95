/*
 * Shows a student's school details, read from a StudentBiodataSchoolView parcelable passed in the
 * fragment arguments under "school". onCreate copies each text field of that model into a public
 * field, turning null into an empty string and formatting the admission date through
 * DateTimeHelper. onCreateView then writes those fields into the inflated layout, so it relies on
 * onCreate having run first. The vocational flag decides whether the two vocational rows are
 * shown.
 */
package com.ralritia.emmisapp._fragments.StudentBioData;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.StudentBiodataSchoolView;
import com.ralritia.emmisapp._helpers.DateTimeHelper;

public class StudentBiodataSchoolFragment extends Fragment {

    /**
     * Display-ready copies of the model's fields; after onCreate none of them is null, so the
     * setText calls below need no checks.
     */
    public String EstablishmentName, AdmissionNo, AdmissionDate, SessionName, ClassName, SectionName, StreamName, FirstLanguageName, SecondLanguageName,
            ThirdLanguageName, VocationalSubjectName, VocationalJobRoleName;
    public boolean HasVocational;

    /**
     * Builds an instance whose arguments hold only the position under "pos"; the model must still
     * be added to the same bundle under "school" before the fragment is created, because onCreate
     * reads it from there.
     */
    public static StudentBiodataSchoolFragment getInstance(int position){
        Bundle args = new Bundle();
        args.putInt("pos",position);
        StudentBiodataSchoolFragment f = new StudentBiodataSchoolFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // The model must be present here, since every branch below dereferences it.
        StudentBiodataSchoolView modal = args.getParcelable("school");

        if(modal.EstablishmentName != null){
            EstablishmentName = modal.EstablishmentName;
        }else {
            EstablishmentName = "";
        }

        if(modal.AdmissionNo != null){
            AdmissionNo = modal.AdmissionNo;
        }else {
            AdmissionNo = "";
        }

        // Only the admission date is reformatted; a null date is stored as an empty string instead
        // of being passed to the formatter.
        if(modal.AdmissionDate != null){
            AdmissionDate = DateTimeHelper.CustomDateStr1(modal.AdmissionDate);
        }else {
            AdmissionDate = "";
        }

        if(modal.SessionName != null){
            SessionName = modal.SessionName;
        }else {
            SessionName = "";
        }

        if(modal.ClassName != null){
            ClassName = modal.ClassName;
        }else {
            ClassName = "";
        }

        if(modal.SectionName != null){
            SectionName = modal.SectionName;
        }else {
            SectionName = "";
        }

        if(modal.StreamName != null){
            StreamName = modal.StreamName;
        }else {
            StreamName = "";
        }

        if(modal.FirstLanguageName != null){
            FirstLanguageName = modal.FirstLanguageName;
        }else {
            FirstLanguageName = "";
        }
        
        if(modal.SecondLanguageName != null){
            SecondLanguageName = modal.SecondLanguageName;
        }else {
            SecondLanguageName = "";
        }

        if(modal.ThirdLanguageName != null){
            ThirdLanguageName = modal.ThirdLanguageName;
        }else {
            ThirdLanguageName = "";
        }

        if(modal.VocationalSubjectName != null){
            VocationalSubjectName = modal.VocationalSubjectName;
        }else {
            VocationalSubjectName = "";
        }

        if(modal.VocationalJobRoleName != null){
            VocationalJobRoleName = modal.VocationalJobRoleName;
        }else {
            VocationalJobRoleName = "";
        }

        // A primitive flag, copied as is with no fallback.
        HasVocational = modal.HasVocational;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.student_biodata_school_fragment, container, false);
        TextView estblishmentNameTV = (TextView) v.findViewById(R.id.EstablishmentName);
        TextView admnNoTV = (TextView) v.findViewById(R.id.AdmissionNo);
        TextView admnDateTV = (TextView) v.findViewById(R.id.AdmissionDate);
        TextView sessionTV = (TextView) v.findViewById(R.id.SessionName);
        TextView clsNameTV = (TextView) v.findViewById(R.id.Class);
        TextView firsLangTV = (TextView) v.findViewById(R.id.FirstLanguageName);
        TextView scndLangTV = (TextView) v.findViewById(R.id.SecondLanguageName);
        TextView thirdLangTV = (TextView) v.findViewById(R.id.ThirdLanguageName);
        TextView hasVocationalTV = (TextView) v.findViewById(R.id.HasVocational);
        TextView vocSubTV = (TextView) v.findViewById(R.id.VocationalSubjectName);
        TextView vocRoleTV = (TextView) v.findViewById(R.id.VocationalJobRoleName);
        LinearLayout vocRoleLL = (LinearLayout) v.findViewById(R.id.vocRoleLL);
        LinearLayout vocSubLL = (LinearLayout) v.findViewById(R.id.vocSubLL);

        estblishmentNameTV.setText(EstablishmentName);
        admnNoTV.setText(AdmissionNo);
        admnDateTV.setText(AdmissionDate);
        sessionTV.setText(SessionName);
        // Class, section and stream share one view. A space separates class from section, but
        // section and stream are joined directly, so "9", "B" and "" give "9 B"; with both section
        // and stream empty the text keeps a trailing space.
        clsNameTV.setText(ClassName + " " + SectionName + StreamName);
        firsLangTV.setText(FirstLanguageName);
        scndLangTV.setText(SecondLanguageName);
        thirdLangTV.setText(ThirdLanguageName);

        // The vocational rows are hidden with GONE so they take no space; their texts are still
        // set below either way.
        if(HasVocational){
            hasVocationalTV.setText("Yes");
            vocRoleLL.setVisibility(View.VISIBLE);
            vocSubLL.setVisibility(View.VISIBLE);
        }else {
            hasVocationalTV.setText("No");
            vocRoleLL.setVisibility(View.GONE);
            vocSubLL.setVisibility(View.GONE);
        }

        vocSubTV.setText(VocationalSubjectName);
        vocRoleTV.setText(VocationalJobRoleName);
        return v;
    }
}
