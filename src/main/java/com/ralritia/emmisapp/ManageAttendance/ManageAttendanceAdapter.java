/*
 * Binds each student in a shared list to a row showing name, guardian, roll number and current
 * status, with a checkbox and a background colour for attendance. The list passed in is stored as
 * given, so changes the activity makes to it in place appear after notifyDataSetChanged. The
 * editable flag, fixed at construction, only controls whether the checkbox is visible. Row taps
 * are handled by the activity's list listener.
 */
package com.ralritia.emmisapp.ManageAttendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.ManageAttendance.StudentAttendanceManageModel;

import java.util.List;

public class ManageAttendanceAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    List<StudentAttendanceManageModel> mList;
    boolean attdChangeAllowed;

    // Constructor
    public ManageAttendanceAdapter(Context context, List<StudentAttendanceManageModel> datalist, boolean attdChangeAllowed){
        mContext=context;
        mList=datalist;
        this.attdChangeAllowed = attdChangeAllowed;
        mInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row positions serve as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        StudentAttendanceManageModel objBean=(StudentAttendanceManageModel)mList.get(position);
        // Each row is inflated once and its views are cached in a ViewHolder stored as the tag. A
        // recycled row reuses them, and the texts and checkbox are rewritten below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView=mInflater.inflate(mContext.getResources().getLayout(R.layout.list_item_manage_attendance), null);

            viewHolder.StudentName=(TextView) convertView.findViewById(R.id.text_name);
            viewHolder.FatherName=(TextView) convertView.findViewById(R.id.text_father_name);
            viewHolder.RollNo=(TextView) convertView.findViewById(R.id.text_roll_no);
            viewHolder.AttStatus=(TextView) convertView.findViewById(R.id.text_status);
            viewHolder.AttCheck=(CheckBox) convertView.findViewById(R.id.check_attendance);
            viewHolder.AttLayout=(LinearLayout) convertView.findViewById(R.id.layout_attendance);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null middle name becomes an empty string, leaving two spaces between the first and
        // last names.
        viewHolder.StudentName.setText(objBean.firstName + " " + (objBean.middleName == null ? "" : objBean.middleName) + " " + objBean.lastName);
        viewHolder.FatherName.setText("Guardian - " + objBean.fatherName);
        viewHolder.RollNo.setText("Roll No. " + String.valueOf(objBean.rollNo));
        viewHolder.AttStatus.setText("Current Status - " + objBean.attStatus);

        if (attdChangeAllowed){
            viewHolder.AttCheck.setVisibility(View.VISIBLE);
        } else {
            viewHolder.AttCheck.setVisibility(View.GONE);
        }
        // attStatus sets the background colour: white for "Not Reported", green for "Present" and
        // pink for "Absent".
        if (objBean.attStatus.equalsIgnoreCase("Not Reported")){
            viewHolder.AttStatus.setBackgroundResource(R.color.white);
            viewHolder.AttCheck.setChecked(false);
        } else if (objBean.attStatus.equalsIgnoreCase("Present")) {
            viewHolder.AttStatus.setBackgroundResource(R.color.green);
            viewHolder.AttCheck.setChecked(true);

        } else if (objBean.attStatus.equalsIgnoreCase("Absent")){
            viewHolder.AttStatus.setBackgroundResource(R.color.pink);
            viewHolder.AttCheck.setChecked(false);
        }
        // isPresent is applied last, so it alone decides the checkbox and forces green when true.
        // For example, a status of "Absent" with isPresent true shows green and checked, matching
        // what togglePresent and the save send.
        if (objBean.isPresent) {
            viewHolder.AttStatus.setBackgroundResource(R.color.green);
            viewHolder.AttCheck.setChecked(true);
        } else {
            viewHolder.AttCheck.setChecked(false);
        }

        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView StudentName;
        TextView FatherName;
        TextView RollNo;
        TextView AttStatus;
        CheckBox AttCheck;
        LinearLayout AttLayout;
    }
}
