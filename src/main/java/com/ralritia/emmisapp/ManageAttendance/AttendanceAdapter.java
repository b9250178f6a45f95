/*
 * Binds a list of per-date student attendance view models to rows that show the date and that
 * day's attendance percentage. Rows are recycled through a ViewHolder kept in the row's tag, and
 * the percentage cell's text and colour are set again on every bind.
 */
package com.ralritia.emmisapp.ManageAttendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.ManageAttendance.StudentManageAttendanceViewModel;
import com.ralritia.emmisapp._helpers.DateTimeHelper;

import java.util.List;

public class AttendanceAdapter extends BaseAdapter {

    Context mContext;
    List<StudentManageAttendanceViewModel> mList;
    LayoutInflater mInflater;

    public AttendanceAdapter(Context context, List<StudentManageAttendanceViewModel> list) {
        mContext = context;
        mList = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        ViewHolder holder;

        StudentManageAttendanceViewModel hclass = mList.get(position);

        // A new row is inflated and its two text views cached only when no recycled view is
        // offered; otherwise the holder stored in the tag is reused.
        if (rowView == null) {
            holder = new ViewHolder();

            rowView = mInflater.inflate( mContext.getResources().getLayout( R.layout.list_item_attendance), null);

            holder.AttDate = (TextView) rowView.findViewById(R.id.text_date);
            holder.AttPercent = (TextView) rowView.findViewById(R.id.text_percent);

            rowView.setTag(holder);
        }
        else {
            holder = (ViewHolder) rowView.getTag();
        }

        holder.AttDate.setText( DateTimeHelper.getDateValue(hclass.attendanceDate) );

        // A missing percentage shows "NA"; otherwise the value gets a " %" suffix, e.g. a
        // percentage printing as 80 becomes "80 %".
        if (hclass.attPercentage == null)
            holder.AttPercent.setText( "NA" );
        else
            holder.AttPercent.setText(hclass.attPercentage.toString() + " %");

        // The Sunday check runs after the percentage text and overwrites it, so a Sunday always
        // reads "SUNDAY" in red whatever its percentage, and other days are set green. Colour is
        // set in both branches because a recycled row may still carry the previous row's colour.
        if( DateTimeHelper.isDateSunday(hclass.attendanceDate) ) {
            holder.AttPercent.setText( "SUNDAY" );
            holder.AttPercent.setTextColor( mContext.getResources().getColor(R.color.red)  );
        } else {
            holder.AttPercent.setTextColor( mContext.getResources().getColor(R.color.green)  );
        }

        return rowView;
    }

    private class ViewHolder {
        TextView AttDate;
        TextView AttPercent;
    }
}
