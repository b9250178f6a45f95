/*
 * Adapts a list of school classes to grid cells, each showing the class name and a longer label
 * built from the class, section and stream names; cells are recycled, and a ViewHolder kept in
 * each view's tag holds the cell's text views.
 */
package com.ralritia.emmisapp.ReportCard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.EIISSchoolClassView;

import java.util.List;

public class ClassListAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Holds the caller's list itself, not a copy, so the activity's changes to that list show when
     * the grid redraws.
     */
    List<EIISSchoolClassView> mList;
    LayoutInflater mInflater;

    public ClassListAdapter(Context context, List<EIISSchoolClassView> classModelList) {
        this.mContext = context;
        this.mList = classModelList;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The position serves as the ID, so IDs change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        EIISSchoolClassView classModel = mList.get(position);

        // A recycled convertView already carries its ViewHolder in its tag, so the ID lookups run
        // only when a cell is first inflated.
        if (convertView == null){

            holder = new ViewHolder();
            convertView = mInflater.inflate(mContext.getResources().getLayout(R.layout.list_item_rc_class), null);

            holder.className = convertView.findViewById(R.id.className);
            holder.classFullName = convertView.findViewById(R.id.classFullName);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Null names become empty strings: with ClassName "5", SectionName "A" and StreamName null
        // the cell reads "5" and "Class 5 A"; a stream name is appended directly after the
        // section.
        holder.className.setText(classModel.ClassName == null ? "" : classModel.ClassName);
        holder.classFullName.setText("Class " + (classModel.ClassName == null ? "" : classModel.ClassName)
                + " " + (classModel.SectionName == null ? "" : classModel.SectionName) + (classModel.StreamName == null ? "" : classModel.StreamName));

        return convertView;
    }

    private class ViewHolder{
        TextView className;
        TextView classFullName;
    }
}
