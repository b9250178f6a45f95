package com.ralritia.emmisapp._fragments.EmployeeBioData;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ralritia.emmisapp.Account.SplQuaAdapter;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataSplQuaView;

import java.util.ArrayList;

/**
 * Bio-data tab listing the special qualifications of an employee. The host puts the list under
 * "splQua" in the arguments; it only adds this tab when the list is not empty.
 */
public class EmpBioDataSplQuaFragment extends Fragment {

    ArrayList<EmployeeBiodataSplQuaView> splQuaList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splQuaList = getArguments().getParcelableArrayList("splQua");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.employee_biodata_spl_qua_fragment, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list_spl_qua);
        listView.setAdapter(new SplQuaAdapter(getActivity(), splQuaList));
        return view;
    }
}
