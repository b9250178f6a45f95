package com.ralritia.emmisapp._fragments.EmployeeBioData;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ralritia.emmisapp.Account.TraAdapter;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataTraView;

import java.util.ArrayList;

/**
 * Bio-data tab listing the trainings of an employee. The host puts the list under "tra" in the
 * arguments; it only adds this tab when the list is not empty.
 */
public class EmpBioDataTraFragment extends Fragment {

    ArrayList<EmployeeBiodataTraView> traList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        traList = getArguments().getParcelableArrayList("tra");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.employee_biodata_tra_fragment, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list_tra);
        listView.setAdapter(new TraAdapter(getActivity(), traList));
        return view;
    }
}
