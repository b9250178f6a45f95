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

import com.ralritia.emmisapp.LessonPlan.TeacherLessonListActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp.Routine.TeacherqClassRoutineActivity;
import com.ralritia.emmisapp._helpers.PrefManager;

/**
 * Bottom-nav learn tab ("Teach" for teachers). The daily feed, study material, assignment, routine
 * and event cards call MainActivity's goto* handlers through android:onClick. Teachers also get
 * the lesson plan and class routine cards, which open their screens from here.
 */
public class LearnFragment extends Fragment {

    CardView cardLessonPlan, cardClassRoutine;
    PrefManager prefManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_learn, container, false);
        prefManager = new PrefManager(getActivity());

        cardLessonPlan = (CardView) v.findViewById(R.id.cardLessonPlan);
        cardClassRoutine = (CardView) v.findViewById(R.id.cardClassRoutine);

        // Any role other than student counts as a teacher, as in the other tabs.
        if (prefManager.getRole().equalsIgnoreCase("Student")) {
            cardLessonPlan.setVisibility(View.GONE);
            cardClassRoutine.setVisibility(View.GONE);
        } else {
            cardLessonPlan.setVisibility(View.VISIBLE);
            cardClassRoutine.setVisibility(View.VISIBLE);
        }

        cardLessonPlan.setOnClickListener(view -> startActivity(new Intent(getActivity(), TeacherLessonListActivity.class)));
        cardClassRoutine.setOnClickListener(view -> startActivity(new Intent(getActivity(), TeacherqClassRoutineActivity.class)));
        return v;
    }
}
