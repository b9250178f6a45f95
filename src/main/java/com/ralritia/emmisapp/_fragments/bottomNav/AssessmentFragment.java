/*
 * Picks which of two sections of the assessment layout is visible, by the role stored in
 * PrefManager: a student sees only the student section, and any other role sees only the teacher
 * section.
 */
package com.ralritia.emmisapp._fragments.bottomNav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._helpers.PrefManager;

public class AssessmentFragment extends Fragment {

    LinearLayout teacherLL, studentLL;
    PrefManager prefManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_assessment, container, false);
        prefManager = new PrefManager(getActivity());

        teacherLL = (LinearLayout) v.findViewById(R.id.teacherLL);
        studentLL = (LinearLayout) v.findViewById(R.id.studentLL);

        // The role is compared ignoring case, so "student" also matches; the check runs only when
        // the view is created, so a role change shows after the view is rebuilt.
        if (prefManager.getRole().equalsIgnoreCase("Student")) {
            teacherLL.setVisibility(View.GONE);
            studentLL.setVisibility(View.VISIBLE);
        } else {
            studentLL.setVisibility(View.GONE);
            teacherLL.setVisibility(View.VISIBLE);
        }
        return v;
    }
}
