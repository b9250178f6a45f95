/*
 * Shows the statuses from the emp_attendance_status string array as a list of buttons, one per
 * status. Tapping a button passes that status string to the IAlertAttendanceStatusChange callback
 * given by the caller, so the caller decides what the choice changes.
 */
package com.ralritia.emmisapp.ManageAttendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataInterfaces.IAlertAttendanceStatusChange;

import java.util.Arrays;
import java.util.List;

public class AlertAttendanceStatusAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<String> mList;
    String itemAttendanceStatus;
    private IAlertAttendanceStatusChange listener;

    AlertAttendanceStatusAdapter(Context parent, String itemAttStatus, IAlertAttendanceStatusChange listener) {
        mInflater = (LayoutInflater) parent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Status order and count come straight from the resource array, so position i in the list
        // is the array's i-th entry.
        mList = Arrays.asList( parent.getResources().getStringArray(R.array.emp_attendance_status) );
        mContext = parent;
        itemAttendanceStatus = itemAttStatus;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int pos) {
        return mList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        View rowView = view;
        String status = mList.get(position);

        rowView = mInflater.inflate(R.layout.list_item_alert_attendance_status, viewGroup, false);
        // The row itself is disabled and has no click handler, so only the button inside it reacts
        // to taps.
        rowView.setEnabled(false);
        rowView.setOnClickListener(null);

        Button button = (Button) rowView.findViewById(R.id.status);
        button.setText(status);

        // The lambda captures this row's status, so each button reports its own string.
        button.setOnClickListener( e->{
            listener.IAlertAttendanceStatusChange(status);
        });

        return rowView;
    }
}
