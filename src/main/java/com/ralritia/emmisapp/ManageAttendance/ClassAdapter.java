/*
 * Renders school classes as grid tiles, with a ViewHolder cached in each row's tag so recycled
 * views skip inflation and view lookups. The code "EMP" is treated as the employee tile rather
 * than a class, and every other entry is labelled from its class, section and stream names.
 */
package com.ralritia.emmisapp.ManageAttendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.ManageAttendance.SchoolClassModel;

import java.util.List;

public class ClassAdapter extends BaseAdapter {

    Context mContext;
    List<SchoolClassModel> mList;
    LayoutInflater mInflater;

    public ClassAdapter(Context context, List<SchoolClassModel> list) {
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

        SchoolClassModel hclass = mList.get(position);

        // Inflation and view lookup happen only when no recycled row is offered.
        if (rowView == null) {
            holder = new ViewHolder();

            rowView = mInflater.inflate( mContext.getResources().getLayout( R.layout.list_item_class), null);

            holder.category = (TextView) rowView.findViewById(R.id.category);
            holder.categoryImage = (ImageView) rowView.findViewById(R.id.categoryImage);
            holder.categoryText = (TextView) rowView.findViewById(R.id.categoryText);

            rowView.setTag(holder);
        }
        else {
            holder = (ViewHolder) rowView.getTag();
        }

        // The match ignores case, so "emp" also selects the employee tile with the fixed labels
        // "Employee" and "Em".
        if( hclass.schoolClassCode.equalsIgnoreCase("EMP")) {
            holder.category.setText( "Employee" );
            holder.categoryText.setText( "Em" );
        } else {
            holder.categoryText.setText( hclass.className == null ? "" : hclass.className );
            // Null parts become empty strings, and section and stream are joined without a space,
            // e.g. class "5", section "A", stream "Sci" gives "Class 5 ASci", and with no stream
            // it gives "Class 5 A".
            holder.category.setText(
                    "Class "
                            + (hclass.className == null ? "" : hclass.className)
                            + " "
                            + (hclass.sectionName == null ? "" : hclass.sectionName)
                            + (hclass.streamName == null ? "" : hclass.streamName)
            );
        }

        return rowView;
    }

    private class ViewHolder {
        TextView category;
        ImageView categoryImage;
        TextView categoryText;
    }
}
