package com.ralritia.emmisapp._fragments.bottomNav;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp.ReportCard.ClassListActivity;

/**
 * Bottom-nav class teacher tab. The manage attendance card calls MainActivity's
 * gotoManageAttendanceClassTeacher through android:onClick; the report card card opens the class
 * list from here.
 */
public class ClassTeacherFragment extends Fragment {

    CardView cardReportCard;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_class_teacher, container, false);

        cardReportCard = (CardView) v.findViewById(R.id.cardReportCard);
        cardReportCard.setOnClickListener(view -> startActivity(new Intent(getActivity(), ClassListActivity.class)));
        return v;
    }
}
