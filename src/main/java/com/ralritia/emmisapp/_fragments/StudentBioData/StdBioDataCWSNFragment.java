package com.ralritia.emmisapp._fragments.StudentBioData;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ralritia.emmisapp.Account.StudentCWSNAdapter;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.StudentBiodataCWSNView;

import java.util.ArrayList;

/**
 * Bio-data tab listing the disability rows (type and percentage) of a student with special needs.
 * The host puts the list under "disabilities" in the arguments; it only adds this tab when the
 * list is not empty.
 */
public class StdBioDataCWSNFragment extends Fragment {

    ArrayList<StudentBiodataCWSNView> disabilityList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disabilityList = getArguments().getParcelableArrayList("disabilities");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.student_biodata_cwsn_fragment, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list_cwsn);
        listView.setAdapter(new StudentCWSNAdapter(getActivity(), disabilityList));
        return view;
    }
}
