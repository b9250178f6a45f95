/*
 * Binds each attendance entry to a list row that shows the employee's name, an employee number
 * line and the current status on a background colour chosen from that status. The adapter keeps
 * the list reference passed by the caller, so entries changed or refilled in place appear after
 * notifyDataSetChanged. The attdChangeAllowed flag, fixed at construction, shows or hides each
 * row's arrow. Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.ralritia.emmisapp.ManageAttendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.ManageAttendance.EmpAttendanceManageModel;

import java.util.List;

/**
 * BaseAdapter backing data for ListView displaying Employees List for Manage Attendance
 */
public class EmpManageAttendanceAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    /**
     * The caller's list, read at bind time. getCount and getItem follow its current size and
     * contents.
     */
    List<EmpAttendanceManageModel> mList;
    boolean attdChangeAllowed;

    public EmpManageAttendanceAdapter(Context context, List<EmpAttendanceManageModel> manageAttList, boolean attdChangeAllowed) {
        mContext = context;
        this.attdChangeAllowed=attdChangeAllowed;
        mList = manageAttList;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Ids are positions, so an id does not stay with an employee when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        EmpAttendanceManageModel manageModel = mList.get(position);

        // A new row is inflated only when no recycled view is offered. Its child views are then
        // looked up once and cached in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(mContext.getResources().getLayout(R.layout.list_item_manage_emp_attendance), null);
            holder.StudentName = (TextView) convertView.findViewById(R.id.text_name);
            holder.FatherName = (TextView) convertView.findViewById(R.id.text_father_name);
            holder.downArrow =  (RelativeLayout) convertView.findViewById(R.id.downArrow);
            holder.RollNo = (TextView) convertView.findViewById(R.id.text_roll_no);
            holder.AttStatus = (TextView) convertView.findViewById(R.id.text_status);
            holder.AttLayout= (LinearLayout) convertView.findViewById(R.id.layout_attendance);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Bind Employee Details
        holder.StudentName.setText(manageModel.firstName + " " + (manageModel.middleName==null ? "": manageModel.middleName)+ " " + manageModel.lastName);
        // In the name line above, a null middle name becomes empty, which leaves two spaces
        // between the first and last names. A missing employee number here shows "NA".
        holder.FatherName.setText("GPF/CPF/Employee No. - "+((manageModel.gpfcpfEmpNo == null) ? "NA": manageModel.gpfcpfEmpNo));
        // The roll-number view from the shared row layout is always hidden for employees.
        holder.RollNo.setVisibility(View.GONE);
        if(attdChangeAllowed) {
            holder.downArrow.setVisibility(View.VISIBLE);
        }else{
            holder.downArrow.setVisibility(View.GONE);
        }

        // Show current status
        holder.AttStatus.setText("Current Status - "+ manageModel.attStatus);

        // Set background color matching the current status
        if(manageModel.attStatus.contains("Leave")){
            // attStatus must not be null here. Any status containing "Leave" (case-sensitive) is
            // checked first and shows blue. The remaining statuses are compared ignoring case:
            // Training and Official Work are also blue, Present is green, Absent is pink, and Not
            // Reported or any unknown status is white.
            holder.AttStatus.setBackgroundResource(R.color.blue);
        }else if(manageModel.attStatus.equalsIgnoreCase("Not Reported")){
            holder.AttStatus.setBackgroundResource(R.color.white);
        }else if(manageModel.attStatus.equalsIgnoreCase("Present")){
            holder.AttStatus.setBackgroundResource(R.color.green);
        }else if(manageModel.attStatus.equalsIgnoreCase("Absent")){
            holder.AttStatus.setBackgroundResource(R.color.pink);
        }else if(manageModel.attStatus.equalsIgnoreCase("Training")){
            holder.AttStatus.setBackgroundResource(R.color.blue);
        }else if(manageModel.attStatus.equalsIgnoreCase("Official Work")){
                holder.AttStatus.setBackgroundResource(R.color.blue);
        }else{
            holder.AttStatus.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so a recycled row skips findViewById.
     */
    private class ViewHolder {
        TextView StudentName, FatherName, RollNo, AttStatus;
        RelativeLayout downArrow;
        LinearLayout AttLayout;
        CheckBox AttCheck;
    }
}
