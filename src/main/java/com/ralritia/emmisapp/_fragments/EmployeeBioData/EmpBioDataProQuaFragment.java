package com.ralritia.emmisapp._fragments.EmployeeBioData;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ralritia.emmisapp.Account.ProQuaAdapter;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataProQuaView;

import java.util.ArrayList;

/**
 * Bio-data tab listing the professional qualifications of an employee. The host puts the list
 * under "proQua" in the arguments; it only adds this tab when the list is not empty.
 */
public class EmpBioDataProQuaFragment extends Fragment {

    ArrayList<EmployeeBiodataProQuaView> proQuaList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proQuaList = getArguments().getParcelableArrayList("proQua");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.employee_biodata_pro_qua_fragment, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list_pro_qua);
        listView.setAdapter(new ProQuaAdapter(getActivity(), proQuaList));
        return view;
    }
}
