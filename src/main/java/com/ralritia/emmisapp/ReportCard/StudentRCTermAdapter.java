package com.ralritia.emmisapp.ReportCard;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.ReportCard.PublishedRCModel;

import java.util.List;

/**
 * Display-only list of the published report cards of one report-card key, one row per term.
 */
public class StudentRCTermAdapter extends BaseAdapter {

    private Context mContext;
    private Activity act;
    private List<PublishedRCModel> mList;
    private LayoutInflater mInflater;

    StudentRCTermAdapter(Context context, Activity activity, List<PublishedRCModel> eventList){
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = eventList;
        mContext = context;
        act = activity;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        final PublishedRCModel currentItem =  mList.get(i);

        // A new row is inflated on every call. Its root is disabled and has no click listener; a tap
        // reaches the activity's openRCTermResult through the android:onClick of the layout inside.
        convertView = mInflater.inflate(R.layout.list_item_student_rc_term, parent, false);
        convertView.setEnabled(false);
        convertView.setOnClickListener(null);
        TextView termNameTV = convertView.findViewById((R.id.term));
        TextView filePathTV = convertView.findViewById((R.id.filePath));

        // A term ID of -1 marks the consolidated report card
        if (currentItem.TermID == -1L) {
            termNameTV.setText("Consolidated");
        }
        else {
            termNameTV.setText(currentItem.TermName);
        }
        // The file path is shown as text exactly as received.
        filePathTV.setText(currentItem.FilePath);

        return convertView;
    }
}
