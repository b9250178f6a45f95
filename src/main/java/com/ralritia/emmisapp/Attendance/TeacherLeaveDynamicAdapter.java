/*
 * Shows a teacher's leave records in a vertical RecyclerView and asks its owner for the next page
 * when the user scrolls to the end. The constructor installs a layout manager and a scroll
 * listener on the given RecyclerView. The listener calls the registered load-more callback and
 * then holds isLoading true until setLoaded, or the owner, clears it. A null entry in the shared
 * list is drawn as a progress row, so the owner appends null while a page is fetched and removes
 * it afterwards. Tapping a row opens a details or an edit screen depending on the leave status.
 */
package com.ralritia.emmisapp.Attendance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataInterfaces.ILoadCommList;
import com.ralritia.emmisapp._dataModels.Attendance.EISEmpAllSelfLeaveViewModel;
import com.ralritia.emmisapp._helpers.DateTimeHelper;

import java.util.List;

public class TeacherLeaveDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View type codes returned by getItemViewType; a null list entry maps to VIEW_TYPE_LOADING.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    ILoadCommList loadMore;
    /**
     * Stays true until setLoaded or the owner resets it, even when no callback is registered, so
     * reaching the end triggers at most one load.
     */
    boolean isLoading;           // checking state of loading
    Activity activity;
    /**
     * Number of rows from the end at which loading starts; with 1, a list of 30 rows triggers when
     * position 29, the last row, becomes visible (30 <= 29 + 1).
     */
    int visibleThreshold = 1;
    int lastVisibleItem, totalItemCount;
    /**
     * Shared with the owner, which adds, removes and clears entries in this same list and then
     * calls notifyDataSetChanged.
     */
    private List<EISEmpAllSelfLeaveViewModel> commLists;
    private Context ccontext;
    public TeacherLeaveDynamicAdapter(Activity activity, RecyclerView rcv, List<EISEmpAllSelfLeaveViewModel> commLists, Context ctx) {
        this.activity = activity;
        this.commLists = commLists;
        ccontext = ctx;
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ccontext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv.setLayoutManager(linearLayoutManager);

        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The counts include a trailing null placeholder while a page is loading.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // End has been reached
                    if (loadMore != null) {
                        loadMore.ILoadCommList();
                    }
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Entries are null only for the loading placeholder the owner appends during paging.
        return commLists.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {


        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.list_item_teacher_leave, viewGroup, false);
            return new TeacherLeaveDynamicAdapter.ItemViewHolder(view, activity, commLists);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, viewGroup, false);
            return new TeacherLeaveDynamicAdapter.loadingViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // Loading rows need no binding; only leave rows are filled in.
        if (viewHolder instanceof TeacherLeaveDynamicAdapter.ItemViewHolder) {
            final EISEmpAllSelfLeaveViewModel com = (EISEmpAllSelfLeaveViewModel) commLists.get(i);

            final TeacherLeaveDynamicAdapter.ItemViewHolder holder = (TeacherLeaveDynamicAdapter.ItemViewHolder) viewHolder;
            holder.leaveType.setText(com.LeaveType);
            holder.reason.setText("Reason: " + com.LeaveReason);
            // A leave whose start and end dates compare equal shows one date; otherwise it shows a
            // from - to range, both formatted by CustomDateStr1.
            if (DateTimeHelper.compareDates(DateTimeHelper.getDateFromAPIStr(com.LeaveFrom),
                    DateTimeHelper.getDateFromAPIStr(com.LeaveTo)) == 0) {
                holder.date.setText("Date: " + DateTimeHelper.CustomDateStr1(com.LeaveFrom));
            } else {
                holder.date.setText("Date: " + DateTimeHelper.CustomDateStr1(com.LeaveFrom)+ " - " + DateTimeHelper.CustomDateStr1(com.LeaveTo));
            }
            holder.status.setText("Status: " + com.LeaveStatus);

            holder.leaveLL.setOnClickListener(view -> {
                // Leaves already approved or declined open LeaveDetailsActivity; any other status,
                // such as Pending Approval, opens ManageLeaveActivity. Both get the leave id as a
                // Long extra.
                if (com.LeaveStatus.toLowerCase().equals("approved") || com.LeaveStatus.toLowerCase().equals("declined")) {
                    Intent intentObj = new Intent(ccontext, LeaveDetailsActivity.class);
                    // The owner passes the application context as ccontext, and starting an
                    // activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
                    intentObj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentObj.putExtra("leaveId", Long.valueOf(com.LeaveID));

                    ccontext.startActivity(intentObj);
                } else {
                    Intent intentObj = new Intent(ccontext, ManageLeaveActivity.class);
                    intentObj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentObj.putExtra("leaveId", Long.valueOf(com.LeaveID));

                    ccontext.startActivity(intentObj);
                }


            });
        }
    }

    @Override
    public int getItemCount() {
        return commLists.size();
    }

    /**
     * The owner registers its paging callback here after each non-empty first page; until then,
     * reaching the end only sets isLoading.
     */
    public void setLoadMore(ILoadCommList loadMore) {

        this.loadMore = loadMore;
    }

    /**
     * Called by the owner when a page has arrived or failed, which re-enables the scroll trigger.
     */
    public void setLoaded() {
        isLoading = false;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView leaveType, reason, date, status;
        LinearLayout leaveLL;

        Activity Activ;
        List<EISEmpAllSelfLeaveViewModel> clList;

        public ItemViewHolder(View itemView, Activity act, List<EISEmpAllSelfLeaveViewModel> lists) {
            super(itemView);


            this.Activ = act;
            this.clList = lists;
            leaveType = (TextView) itemView.findViewById(R.id.txt_leave_title);
            date = (TextView) itemView.findViewById(R.id.txt_date);
            reason = (TextView) itemView.findViewById(R.id.txt_leave_reason);
            status = (TextView) itemView.findViewById(R.id.txt_status);
            leaveLL = (LinearLayout) itemView.findViewById(R.id.leaveLL);
        }
    }

    static class loadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public loadingViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progresBars);
        }
    }
}
