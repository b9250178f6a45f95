/*
 * Feeds the exam's sets to the review ListView, one row per OnlineExamSetModel with a title and a
 * completion label. Rows are inflated once and reused through a ViewHolder kept as the view tag.
 */
package com.ralritia.emmisapp.ExamTeacherSection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamSetModel;

import java.util.List;

//Adapter for the exam set list view---------------------------------------------------------------------
public class ReviewSetAdapter extends BaseAdapter {
    /**
     * Holds the list passed in by loadSets by reference; getCount and getView read it directly.
     */
    private List<OnlineExamSetModel> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    ReviewSetAdapter(Context context, List<OnlineExamSetModel> eventList) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = eventList;
        mContext = context;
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
        // The row position doubles as the item ID.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        OnlineExamSetModel item = mList.get(position);
        if (convertView == null) {
            // inflate the list item layout
            holder = new ViewHolder();
            // Inflated with no parent, so the row is built without the ListView's layout
            // parameters. setDynamicHeight also calls getView with a null convertView to measure
            // each row.
            convertView = mInflater.inflate(mContext.getResources().getLayout(R.layout.listitem_reviewset), null);

            // get the reference of ViewHolder attributes
            holder.SetName = (TextView) convertView.findViewById(R.id.setTitle);
            holder.SetStatus = (TextView) convertView.findViewById(R.id.setStatus);
            convertView.setTag(holder);
        } else {
            // recycle the already inflated view
            holder = (ViewHolder) convertView.getTag();
        }
        // update the item view
        holder.SetName.setText("Set " + (position + 1));
        // The title comes only from the position, so the first row always reads "Set 1". The
        // status label mirrors IsComplete.
        if(item.IsComplete){
            holder.SetStatus.setText("Completed");
        } else {
            holder.SetStatus.setText("Incomplete");
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView SetName;
        TextView SetStatus;
    }

}
