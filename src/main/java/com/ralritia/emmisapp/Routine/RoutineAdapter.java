/*
 * Binds one day's routine periods to list rows. Each row shows the period name, the "start - end"
 * time and a subject block built from the entry's packed Subjects string, formatted according to
 * the stored user role. Recycled rows reuse a view holder kept in the view's tag.
 */
package com.ralritia.emmisapp.Routine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Routine.RoutineAppView;
import com.ralritia.emmisapp._helpers.PrefManager;

import java.util.List;

public class RoutineAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<RoutineAppView> mList;
    private Context mContext;

    private PrefManager prefManager;


    public RoutineAdapter(Context context, List<RoutineAppView> list) {
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
        mContext = context;
        prefManager = new PrefManager(mContext);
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
        RoutineViewHolder holder;
        RoutineAppView mRoutine = mList.get(position);
        // A row is inflated and its three TextViews cached only when no recycled view is passed
        // in; otherwise the cached holder is reused.
        if (convertView == null) {
            holder = new RoutineViewHolder();
            convertView = mInflater.inflate(mContext.getResources().getLayout(R.layout.list_item_routine), null);
            holder.txtPeriodName = (TextView) convertView.findViewById(R.id.txt_routine_period);
            holder.txtDuration = (TextView) convertView.findViewById(R.id.txt_routine_duration);
            holder.txtSubject = (TextView) convertView.findViewById(R.id.txt_routine_subject);
            convertView.setTag(holder);
        }
        else holder = (RoutineViewHolder) convertView.getTag();
        // Stays empty when Subjects is null, leaving the subject line blank.
        String subName = "";
        if(mRoutine.Subjects != null){
            // Splits on either '@' or '^'. For example "Math@x@Lee^Art@y@Roy" gives six fields,
            // shown to students as "Math\nArt" and to other roles as "Math - Lee\nArt - Roy".
            String subFacs[] = mRoutine.Subjects.split("[@^]");
            // Entries come in groups of three; students see only the first field, others also the third
            for (int j=0; j < subFacs.length; j+=3) {
                if(prefManager.getRole().equalsIgnoreCase("Student")){
                    // No newline follows the group that starts at length-3, so the text does not
                    // end with a blank line.
                    if(j == subFacs.length-3) subName += subFacs[j];
                    else subName += subFacs[j] + "\n";
                }
                else {
                    // Falls back to an empty name when the last group has fewer than three fields.
                    String fac = j+2 < subFacs.length ? subFacs[j+2] : "";
                    if(j == subFacs.length-3) subName += subFacs[j] + " - " + fac;
                    else subName += subFacs[j] + " - " + fac + "\n";
                }
            }
        }
        holder.txtPeriodName.setText(mRoutine.PeriodName);
        holder.txtDuration.setText(mRoutine.StartTime + " - " + mRoutine.EndTime);
        holder.txtSubject.setText(subName);
        return convertView;
    }

    private static class RoutineViewHolder {
        TextView txtPeriodName;
        TextView txtDuration;
        TextView txtSubject;
    }
}
