/*
 * Binds attendance rows into a vertically laid-out RecyclerView and asks its owner for more rows
 * when the user scrolls to the end. A null entry in the shared list stands for a loading row and
 * gets a progress-bar holder. Every other entry is shown as a date and a colour-coded status. The
 * constructor installs the layout manager and a scroll listener on the given RecyclerView. When
 * the last item comes into view and isLoading is false, the listener calls the ILoadCommList
 * callback set by setLoadMore and sets isLoading, which stays set until setLoaded clears it.
 */
package com.ralritia.emmisapp.Attendance;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataInterfaces.ILoadCommList;
import com.ralritia.emmisapp._dataModels.Attendance.EISEmpAttendanceViewModel;
import com.ralritia.emmisapp._helpers.DateTimeHelper;

import java.util.List;

public class TeacherAttendanceDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    ILoadCommList loadMore;
    Activity activity;
    boolean isLoading;
    /**
     * This is the list object the caller passed in, and the caller mutates it and then notifies
     * this adapter; getItemCount and getItemViewType read it directly.
     */
    private List<EISEmpAttendanceViewModel> commLists;
    /**
     * A visibleThreshold of 1 means loading starts once the last item is visible: with 30 items,
     * lastVisibleItem 29 gives 30 <= 29 + 1.
     */
    int visibleThreshold = 1, lastVisibleItem, totalItemCount;
    private Context ccontext;

    public TeacherAttendanceDynamicAdapter(Activity activity, RecyclerView recyclerView, List<EISEmpAttendanceViewModel> commLists, Context ctx) {
        this.activity = activity;
        this.commLists = commLists;
        this.ccontext = ctx;
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.ccontext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Besides needing the end of the list, this needs isLoading to be false, so one
                // scroll gesture that fires many onScrolled calls requests at most one page.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (loadMore != null) {
                        loadMore.ILoadCommList();
                    }
                    // isLoading is set even when no callback is registered, so nothing more fires
                    // until setLoaded runs or the owner resets the flag.
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A null element marks the loading placeholder that the owner appends while a page is
        // fetched.
        return commLists.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_TYPE_ITEM) {

            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.list_item_teacher_attendance, parent, false);

            vh = new ItemViewHolder(view, activity, commLists);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_loading, parent, false);
            vh = new loadingViewHolder(view);
        }
        return vh;
    }

    public int getItemCount() {
        return commLists.size();
    }

    public void setLoadMore(ILoadCommList loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading holders need no binding; their progress bar comes from the layout.
        if (holder instanceof ItemViewHolder) {
            EISEmpAttendanceViewModel commList = commLists.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.date.setText(DateTimeHelper.CustomDateStr1(commList.AttendanceDate));
            itemHolder.status.setText(commList.AttStatus);
            // Each row's AttStatus must be non-null because it is compared with equalsIgnoreCase.
            // Sunday and Holiday show blue, Not Reported is shown as Absent in red, Absent is red,
            // Present is green, and any other status keeps its own text in blue.
            if (commList.AttStatus.equalsIgnoreCase("Sunday") || commList.AttStatus.equalsIgnoreCase("Holiday")) {
                itemHolder.status.setText(commList.AttStatus);
                itemHolder.status.setTextColor(ccontext.getResources().getColor(R.color.blue));
            }
            else if (commList.AttStatus.equalsIgnoreCase("Not Reported")) {
                itemHolder.status.setText("Absent");
                itemHolder.status.setTextColor(ccontext.getResources().getColor(R.color.red));
            }
            else if (commList.AttStatus.equalsIgnoreCase("Absent")) {
                itemHolder.status.setText(commList.AttStatus);
                itemHolder.status.setTextColor(ccontext.getResources().getColor(R.color.red));
            }
            else if (commList.AttStatus.equalsIgnoreCase("Present")) {
                itemHolder.status.setText(commList.AttStatus);
                itemHolder.status.setTextColor(ccontext.getResources().getColor(R.color.green));
            }
            else {
                itemHolder.status.setText(commList.AttStatus);
                itemHolder.status.setTextColor(ccontext.getResources().getColor(R.color.blue));
            }
        }
    }

    /**
     * The owner calls this after a page arrives or fails, which re-arms the scroll listener for
     * the next page.
     */
    public void setLoaded() {
        isLoading = false;
    }

    static class loadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public loadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progresBars);
        }
    }

    /**
     * Caches the date and status views of one row so each bind does not look them up again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        Activity Activ;
        public TextView date, status;
        List<EISEmpAttendanceViewModel> clList;

        public ItemViewHolder(View itemView, Activity act, List<EISEmpAttendanceViewModel> clList) {
            super(itemView);
            Activ = act;
            this.clList = clList;
            date = itemView.findViewById(R.id.date);
            status = itemView.findViewById(R.id.status);
        }
    }
}
