/*
 * Shows a student's attendance records in a vertical RecyclerView and asks for more records as the
 * user scrolls near the end. The constructor installs a LinearLayoutManager and a scroll listener
 * on the given RecyclerView. When the last visible row comes within visibleThreshold of the end
 * and no load is in progress, the listener calls the ILoadCommList callback set by setLoadMore and
 * sets isLoading. isLoading stays set until the owner calls setLoaded. The list is shared with the
 * caller: a null entry is drawn as a loading row, and every other entry as a date and a coloured
 * status.
 */
package com.ralritia.emmisapp.Attendance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataInterfaces.ILoadCommList;
import com.ralritia.emmisapp._dataModels.Attendance.StudentAttendanceViewModel;
import com.ralritia.emmisapp._helpers.DateTimeHelper;

import java.util.List;

public class StudentAttendanceDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    ILoadCommList loadMore; // interface
    /**
     * True from the moment the scroll listener fires loadMore until setLoaded runs, so scrolling
     * requests one page at a time. The owner also writes it directly.
     */
    boolean isLoading;
    Activity activity;
    /**
     * Held by reference: the owner adds and removes entries in this same list and then calls a
     * notify method, and null entries mark the loading row.
     */
    private List<StudentAttendanceViewModel> commLists;

    // for dynamic loading
    int visibleThreshold = 1;
    int lastVisibleItem, totalItemCount;

    private Context context;

    public StudentAttendanceDynamicAdapter(Activity activity, RecyclerView recyclerView, List<StudentAttendanceViewModel> commLists, Context context) {
        this.activity = activity;
        this.commLists = commLists;
        this.context = context;

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter sets the layout manager itself, and the listener reads its counts from this
        // same manager, so the RecyclerView must not be given another one.
        recyclerView.setLayoutManager(linearLayoutManager);

        // Each adapter built adds one more listener to the RecyclerView, so the owner builds it
        // once per view.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example with visibleThreshold 1: 30 rows with last visible position 29 give 30
                // <= 30, so the next page is requested; at position 28, 30 <= 29 fails.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // End has been reached, request the next page

                    if (loadMore != null) {
                        loadMore.ILoadCommList();
                    }
                    // Set even when no callback is registered, so paging stays off until setLoaded
                    // is called.
                    isLoading = true;


                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the loading row; any other entry is an attendance row.
        return commLists.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.list_item_teacher_attendance, parent, false);
            return new ItemViewHolder(view, activity, commLists);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            return new loadingViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return commLists.size();
    }

    public void setLoadMore(ILoadCommList iLoadCommList) {
        this.loadMore = iLoadCommList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof ItemViewHolder) {
            final StudentAttendanceViewModel commList = commLists.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.date.setText(DateTimeHelper.CustomDateStr1(commList.AttendanceDate));

            // AttStatus must be non-null because equalsIgnoreCase is called on it. Not Reported is
            // shown as Absent in red, Absent is red, Present is green, and Sunday, Holiday and any
            // other status are blue.
            if (commList.AttStatus.equalsIgnoreCase("Sunday") || commList.AttStatus.equalsIgnoreCase("Holiday")) {
                itemViewHolder.status.setText(commList.AttStatus);
                itemViewHolder.status.setTextColor(context.getResources().getColor(R.color.blue));
            } else if (commList.AttStatus.equalsIgnoreCase("Not Reported")) {
                itemViewHolder.status.setText("Absent");
                itemViewHolder.status.setTextColor(context.getResources().getColor(R.color.red));
            } else if (commList.AttStatus.equalsIgnoreCase("Absent")) {
                itemViewHolder.status.setText(commList.AttStatus);
                itemViewHolder.status.setTextColor(context.getResources().getColor(R.color.red));
            } else if (commList.AttStatus.equalsIgnoreCase("Present")) {
                itemViewHolder.status.setText(commList.AttStatus);
                itemViewHolder.status.setTextColor(context.getResources().getColor(R.color.green));
            } else {
                itemViewHolder.status.setText(commList.AttStatus);
                itemViewHolder.status.setTextColor(context.getResources().getColor(R.color.blue));
            }

        }
    }

    /**
     * The owner calls this after a page arrives or fails, so the scroll listener can request
     * again.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Looks up the date and status text views once per inflated row, so binding only sets their
     * text and colour.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        Activity activity;
        List<StudentAttendanceViewModel> commList;
        TextView date, status;

        public ItemViewHolder(View itemView, Activity act, List<StudentAttendanceViewModel> clList) {
            super(itemView);
            activity = act;
            commList = clList;

            date = itemView.findViewById(R.id.date);
            status = itemView.findViewById(R.id.status);
        }
    }

    /**
     * Row shown for a null list entry while a page loads; binding leaves it as inflated.
     */
    static class loadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public loadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progresBars);
        }

    }
}
