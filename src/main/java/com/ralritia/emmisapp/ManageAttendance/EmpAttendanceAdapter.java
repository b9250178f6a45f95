/*
 * Adapter for a list of employee attendance by date. Each row shows the formatted date and a
 * percentage, "NA" when no percentage is set, or "SUNDAY" in red when the date is a Sunday. Rows
 * are recycled, and their text views are cached in a holder kept in the view's tag.
 */
package com.ralritia.emmisapp.ManageAttendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.ManageAttendance.EmpAttendanceViewModel;
import com.ralritia.emmisapp._helpers.DateTimeHelper;

import java.util.List;

public class EmpAttendanceAdapter extends BaseAdapter {

    Context mContext;
    List<EmpAttendanceViewModel> mList;
    LayoutInflater mInflater;

    public EmpAttendanceAdapter(Context context, List<EmpAttendanceViewModel> items){
        mContext = context;
        mList = items;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * The list position serves as the id, so ids are not stable across changes to the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        EmpAttendanceAdapter.ViewHolder vh;
        View rowView = convertView;
        EmpAttendanceViewModel item = mList.get(position);

        // Inflates only when no recycled row is supplied; a recycled row brings its holder back
        // through getTag.
        if(convertView == null) {

            vh = new EmpAttendanceAdapter.ViewHolder();
            rowView = mInflater.inflate(mContext.getResources().getLayout(R.layout.list_item_attendance), null);

            vh.AttDate = (TextView) rowView.findViewById(R.id.text_date);
            vh.AttPercent = (TextView) rowView.findViewById(R.id.text_percent);

            rowView.setTag(vh);
        }else{
            vh = (ViewHolder) rowView.getTag();
        }

        vh.AttDate.setText(DateTimeHelper.getDateValue(item.attendanceDate));

        if(item.attPercentage == null){
            vh.AttPercent.setText("NA");
        }else{
            vh.AttPercent.setText(item.attPercentage.toString() + " %");
        }

        // This check runs after the percentage is set, so "SUNDAY" overrides it. The colour is set
        // in both branches because a recycled row keeps the colour from its last use.
        if(DateTimeHelper.isDateSunday(item.attendanceDate)){
            vh.AttPercent.setText("SUNDAY");
            vh.AttPercent.setTextColor(mContext.getResources().getColor(R.color.red));
        }else {
            vh.AttPercent.setTextColor(mContext.getResources().getColor(R.color.green));
        }

        return rowView;
    }

    /**
     * Caches the two text views so findViewById runs only once per inflated row.
     */
    private class ViewHolder{
        TextView AttDate, AttPercent;
    }
}
