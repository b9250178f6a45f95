/*
 * Shows class routine periods in a horizontally scrolling RecyclerView. Each item shows the period
 * name, a "start to end" time range, the subject, and a class label that is hidden when the stored
 * role is Student. The constructor creates the PrefManager consulted on every bind and installs a
 * horizontal LinearLayoutManager on the given RecyclerView.
 */
package com.ralritia.emmisapp.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Home.ClassRoutineModel;
import com.ralritia.emmisapp._helpers.PrefManager;

import java.util.List;

public class HomeRoutineAdapter extends RecyclerView.Adapter<HomeRoutineAdapter.ViewHolder> {
    Context ccontext;
    List<ClassRoutineModel> lists;
    PrefManager prefManager;

    public HomeRoutineAdapter(Context ctx, RecyclerView recyclerView, List<ClassRoutineModel> list) {
        ccontext = ctx;
        lists = list;
        prefManager = new PrefManager(ctx);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ccontext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_home_routine, viewGroup, false);
        return new ViewHolder(view, ccontext, lists);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ClassRoutineModel cdata = lists.get(position);
        if (cdata != null) {
            holder.periodName.setText(cdata.PeriodName);
            // Times are shown as received, joined by " to ": StartTime "10:00" and EndTime "10:45"
            // give "10:00 to 10:45".
            holder.time.setText(cdata.StartTime + " to " + cdata.EndTime);

            // A null SectionName or StreamName becomes an empty string. The stream follows the
            // section with no space between them, so ClassName "Ten", SectionName "A" and
            // StreamName null give "Ten A".
            holder.classname.setText(cdata.ClassName + " "+(cdata.SectionName==null?"":cdata.SectionName)+ (cdata.StreamName!=null? cdata.StreamName:""));
            holder.subject.setText(cdata.SubjectName);

            // The role is read on every bind, and both branches set visibility, so a recycled
            // holder never keeps the previous row's setting. Any role other than Student, in any
            // letter case, sees the class label.
            if (!prefManager.getRole().equalsIgnoreCase("Student")) {
                holder.classname.setVisibility(View.VISIBLE);
            } else {
                holder.classname.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        Context ctx;
        List<ClassRoutineModel> clList;
        TextView periodName, time, classname, subject;
        LinearLayout homeRoutineLL;

        public ViewHolder(View itemView, Context ctx, List<ClassRoutineModel> cdata) {
            super(itemView);
            this.ctx = ctx;
            this.clList = cdata;
            periodName = (TextView) itemView.findViewById(R.id.periodName);
            time = (TextView) itemView.findViewById(R.id.time);
            classname = (TextView) itemView.findViewById(R.id.classname);
            subject = (TextView) itemView.findViewById(R.id.subject);
        }
    }
}
