package com.ralritia.emmisapp._fragments.EmployeeBioData;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ralritia.emmisapp.Account.EduQuaAdapter;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataEduQuaView;

import java.util.ArrayList;

/**
 * Bio-data tab listing the educational qualifications of an employee. The host puts the list under
 * "eduQua" in the arguments; it only adds this tab when the list is not empty.
 */
public class EmpBioDataEduQuaFragment extends Fragment {

    ArrayList<EmployeeBiodataEduQuaView> eduQuaList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eduQuaList = getArguments().getParcelableArrayList("eduQua");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.employee_biodata_edu_qua_fragment, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list_edu_qua);
        listView.setAdapter(new EduQuaAdapter(getActivity(), eduQuaList));
        return view;
    }
}
