package com.ralritia.emmisapp.Routine;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Routine.RoutineAppView;

import java.util.ArrayList;

/**
 * One weekday tab of a routine screen. The host puts that day's periods under "routine_array"
 * (ArrayList of RoutineAppView) in the arguments; they are listed with RoutineAdapter, or an empty
 * text is shown when the day has none.
 */
public class ClassRoutineFragment extends Fragment {

    ArrayList<RoutineAppView> routineList;

    /**
     * Implemented by the routine activities that host this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routineList = getArguments().getParcelableArrayList("routine_array");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_class_routine, container, false);
        ListView listView = (ListView) v.findViewById(R.id.list_view_routine);
        TextView txtEmpty = (TextView) v.findViewById(R.id.txt_empty);

        if (routineList == null || routineList.size() == 0) {
            listView.setVisibility(View.GONE);
            txtEmpty.setVisibility(View.VISIBLE);
        } else {
            txtEmpty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(new RoutineAdapter(getActivity(), routineList));
        }
        return v;
    }
}
