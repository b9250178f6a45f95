/*
 * Supplies the chapter legend cells for the weightage grid, each showing a chapter label and a
 * swatch in that chapter's colour. Cells are inflated once and reused through a ViewHolder kept in
 * the view tag, with text and colour set again for each position.
 */
package com.ralritia.emmisapp.ExamTeacherSection;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.ReviewWeightModel;

import java.util.List;

//Adapter for the chapter weightage grid view---------------------------------------------------------------------
public class ReviewWeightageAdapter extends BaseAdapter {
    /**
     * Receives the list after adjustChapHeight has reordered it, so positions follow that paired
     * order rather than the response order.
     */
    private List<ReviewWeightModel> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    ReviewWeightageAdapter(Context context, List<ReviewWeightModel> eventList) {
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
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        ReviewWeightModel item = mList.get(position);
        if (convertView == null) {
            // inflate the GridView item layout
            holder = new ViewHolder();
            // Inflated without a parent; setDynamicHeight measures cells built here by passing a
            // null convertView.
            convertView = mInflater.inflate(mContext.getResources().getLayout(R.layout.listitem_review_weightage), null);

            // get the reference of ViewHolder attributes
            holder.chapname = (TextView) convertView.findViewById(R.id.chapname);
            holder.chapcolor = (View) convertView.findViewById(R.id.chapcolor);
            convertView.setTag(holder);
        } else {
            // recycle the already inflated view
            holder = (ViewHolder) convertView.getTag();
        }
        // update the item view
        holder.chapname.setText(item.chapname);
        // chapcolor must be a colour string Color.parseColor accepts, such as those from
        // colorPicker; parseColor throws an IllegalArgumentException for any other string.
        holder.chapcolor.setBackgroundColor(Color.parseColor(item.chapcolor));

        return convertView;
    }

    private static class ViewHolder {
        TextView chapname;
        View chapcolor;
    }

}
