/*
 * Shows or hides the five management rows of the manage layout according to the school-head flag
 * in PrefManager. onCreateView looks up the rows and creates the PrefManager, and the same
 * visibility rule is applied again in onResume and onHiddenChanged. That way the rows follow the
 * stored flag whenever the fragment returns to the foreground or is shown again. All five rows are
 * switched together: VISIBLE for a school head, GONE otherwise.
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

public class ManageFragment extends Fragment {

    /**
     * Row views assigned in onCreateView; onResume and onHiddenChanged use them, so those
     * callbacks depend on the view having been created.
     */
    LinearLayout llDailyFeed, llAssignment, llStudyMaterial, llNotice,  llExam;

    PrefManager prefManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_manage, container, false);

        llDailyFeed = (LinearLayout) v.findViewById(R.id.llDailyFeed);
        llAssignment = (LinearLayout) v.findViewById(R.id.llAssignment);
        llStudyMaterial = (LinearLayout) v.findViewById(R.id.llStudyMaterial);
        llNotice = (LinearLayout) v.findViewById(R.id.llNotice);
        llExam = (LinearLayout) v.findViewById(R.id.llExam);
        // The PrefManager is created here rather than in onCreate, so it exists only once the view
        // has been built.
        prefManager = new PrefManager(getActivity());

        // GONE rather than INVISIBLE, so hidden rows leave no gap in the layout.
        if(prefManager.getIsSchoolHead()){
            llDailyFeed.setVisibility(View.VISIBLE);
            llAssignment.setVisibility(View.VISIBLE);
            llStudyMaterial.setVisibility(View.VISIBLE);
            llNotice.setVisibility(View.VISIBLE);
            llExam.setVisibility(View.VISIBLE);
        }
        else {
            llDailyFeed.setVisibility(View.GONE);
            llAssignment.setVisibility(View.GONE);
            llStudyMaterial.setVisibility(View.GONE);
            llNotice.setVisibility(View.GONE);
            llExam.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Runs after onCreateView, so prefManager and the rows are already set. It shows the rows
     * for a school head and hides them for anyone else.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(prefManager.getIsSchoolHead()){
            llDailyFeed.setVisibility(View.VISIBLE);
            llAssignment.setVisibility(View.VISIBLE);
            llStudyMaterial.setVisibility(View.VISIBLE);
            llNotice.setVisibility(View.VISIBLE);
            llExam.setVisibility(View.VISIBLE);
        }
        else {
            llDailyFeed.setVisibility(View.GONE);
            llAssignment.setVisibility(View.GONE);
            llStudyMaterial.setVisibility(View.GONE);
            llNotice.setVisibility(View.GONE);
            llExam.setVisibility(View.GONE);
        }
    }

    /**
     * Called when the fragment is shown or hidden through a fragment transaction. The flag is read
     * again whichever way hidden changed, so a fragment brought back into view reflects the
     * current stored value.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if(prefManager.getIsSchoolHead()){
            llDailyFeed.setVisibility(View.VISIBLE);
            llAssignment.setVisibility(View.VISIBLE);
            llStudyMaterial.setVisibility(View.VISIBLE);
            llNotice.setVisibility(View.VISIBLE);
            llExam.setVisibility(View.VISIBLE);
        }
        else {
            llDailyFeed.setVisibility(View.GONE);
            llAssignment.setVisibility(View.GONE);
            llStudyMaterial.setVisibility(View.GONE);
            llNotice.setVisibility(View.GONE);
            llExam.setVisibility(View.GONE);
        }
    }

}
