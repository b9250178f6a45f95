/*
 * Lists a student's daily attendance in a horizontally scrolling RecyclerView. Each item shows
 * AttendanceDate passed through DateTimeHelper.CustomDateStr1, the text DateTimeHelper.DayFromAPI
 * gives for the same date, and a colored status. onBindViewHolder maps the raw AttStatus values to
 * display text and color. The constructor installs a horizontal LinearLayoutManager on the given
 * RecyclerView and creates a PrefManager.
 */
package com.ralritia.emmisapp.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Home.StudentAttendanceViewModel;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PrefManager;

import java.util.List;

public class HomeStudentAttendanceAdapter extends RecyclerView.Adapter<HomeStudentAttendanceAdapter.ViewHolder> {
    Context ccontext;
    List<StudentAttendanceViewModel> lists;
    PrefManager prefManager;

    public HomeStudentAttendanceAdapter(Context ctx, RecyclerView recyclerView, List<StudentAttendanceViewModel> list) {
        ccontext = ctx;
        lists = list;
        prefManager = new PrefManager(ctx);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ccontext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_student_attendance_home, viewGroup, false);
        return new ViewHolder(view, ccontext, lists);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final StudentAttendanceViewModel cdata = lists.get(position);
        if (cdata != null) {
            holder.date.setText(DateTimeHelper.CustomDateStr1(cdata.AttendanceDate));
            holder.day.setText(DateTimeHelper.DayFromAPI(cdata.AttendanceDate));

            // Matching ignores case and runs in order. Sunday or Holiday shows "Holiday" in blue,
            // Not Reported shows "Absent" in red, Absent is red and Present is green. Absent and
            // Present keep the text as received, so "present" stays lowercase in green.
            if (cdata.AttStatus.equalsIgnoreCase("Sunday") || cdata.AttStatus.equalsIgnoreCase("Holiday")) {
                holder.status.setText("Holiday");
                // Every branch sets both text and color, so a recycled holder never keeps the
                // previous row's color.
                holder.status.setTextColor(ccontext.getResources().getColor(R.color.blue));
            } else if (cdata.AttStatus.equalsIgnoreCase("Not Reported")) {
                holder.status.setText("Absent");
                holder.status.setTextColor(ccontext.getResources().getColor(R.color.red));
            } else if (cdata.AttStatus.equalsIgnoreCase("Absent")) {
                holder.status.setText(cdata.AttStatus);
                holder.status.setTextColor(ccontext.getResources().getColor(R.color.red));
            } else if (cdata.AttStatus.equalsIgnoreCase("Present")){
                holder.status.setText(cdata.AttStatus);
                holder.status.setTextColor(ccontext.getResources().getColor(R.color.green));
            } else {
                // Any status not matched above lands here and is shown exactly as received, in the
                // same blue as holidays.
                holder.status.setText(cdata.AttStatus);
                holder.status.setTextColor(ccontext.getResources().getColor(R.color.blue));
            }

        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the date, status and day views once, when the holder is created, so each bind only
     * sets text and color.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        Context ctx;
        List<StudentAttendanceViewModel> clList;
        TextView date, status, day;

        public ViewHolder(View itemView, Context ctx, List<StudentAttendanceViewModel> cdata) {
            super(itemView);
            this.ctx = ctx;
            this.clList = cdata;
            date = (TextView) itemView.findViewById(R.id.date);
            status = (TextView) itemView.findViewById(R.id.status);
            day = (TextView) itemView.findViewById(R.id.day);
        }
    }
}
