/*
 * Adapts a list of student report-card keys to list rows showing the class, session and
 * report-card code; tapping a row's inner layout opens StudentRCTermListActivity for that
 * report-card code.
 */
package com.ralritia.emmisapp.ReportCard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.ReportCard.StdRCKeyAppView;

import java.util.List;

public class StudentRCAdapter extends BaseAdapter {

    private Context mContext;
    private Activity act;
    private List<StdRCKeyAppView> mList;
    private LayoutInflater mInflater;

    StudentRCAdapter(Context context, Activity activity, List<StdRCKeyAppView> eventList){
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
        final StdRCKeyAppView currentItem =  mList.get(i);

        // A new row is inflated on each call instead of reusing convertView. The root is disabled,
        // and taps are handled only by the listener on the inner layout.
        convertView = mInflater.inflate(R.layout.list_item_student_rc, parent, false);
        convertView.setEnabled(false);

        TextView stdClassTV = convertView.findViewById((R.id.stdClass));
        TextView tvStdRCCode = convertView.findViewById((R.id.stdRCCode));
        TextView tvSessionName = convertView.findViewById((R.id.sessionName));
        LinearLayout llStudentRC = convertView.findViewById((R.id.studentRCLL));

        stdClassTV.setText("Class " + currentItem.ClassName);
        tvSessionName.setText("Session: " +  currentItem.SessionName);
        tvStdRCCode.setText(currentItem.StdRCCode);

        // currentItem is final, so each listener keeps the item of its own position; its StdRCCode
        // travels under the extra key "StdRCCode".
        llStudentRC.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, StudentRCTermListActivity.class);
            intent.putExtra("StdRCCode", currentItem.StdRCCode);
            // StudentRCListActivity passes itself as the context, so the activity starts without a
            // NEW_TASK flag.
            mContext.startActivity(intent);
        });

        return convertView;
    }
}
