/*
 * Shows lesson plans in a RecyclerView and asks its owner for more rows as the user scrolls near
 * the end. The constructor puts its own LinearLayoutManager and scroll listener on the given
 * RecyclerView, so the view needs no layout manager set elsewhere. Paging works as a handshake:
 * the scroll listener calls loadMore and sets isLoading, the owner appends rows to the same list
 * this adapter reads, and setLoaded, or clearing isLoading, lets the next call through. The list
 * belongs to the owner and is read live, so the owner must notify the adapter after each change to
 * it.
 */
package com.ralritia.emmisapp.LessonPlan;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataInterfaces.ILoadCommList;
import com.ralritia.emmisapp._dataModels.LessonPlan.LessonPlanView;
import com.ralritia.emmisapp._helpers.DateTimeHelper;

import java.util.List;

/**
 * Adapter for the paged lesson plan list. A null entry in commLists stands for the loading row at
 * the end and is drawn as a spinner.
 */
public class LessonPlanDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LessonPlanView> commLists;
    /**
     * getItemViewType returns these values and onCreateViewHolder uses them to choose between a
     * lesson row and the spinner row.
     */
    private final int VIEW_TYPE_ITEM = 0, VIEW_TYPE_LOADING = 1;
    Activity activity;
    /**
     * With visibleThreshold 1 and 10 rows, loading starts once position 9, the last row, is
     * visible, since 10 <= 9 + 1.
     */
    int visibleThreshold = 1, lastVisibleItem, totalItemCount;
    boolean isLoading;
    ILoadCommList loadMore;

    public LessonPlanDynamicAdapter(Activity activity, RecyclerView recyclerView, List<LessonPlanView> commLists) {
        this.activity = activity;
        this.commLists = commLists;
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // When the last visible row comes within visibleThreshold of the end, loadMore runs once,
        // until setLoaded is called.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // isLoading is set even when loadMore is null or adds no row, so once the last
                // page is in, no further calls are made until the flag is cleared.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (loadMore != null)
                        loadMore.ILoadCommList();
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return commLists.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so the spinner row uses an empty anonymous subclass; it holds no
        // fields because nothing is bound to it.
        if (viewType == VIEW_TYPE_LOADING)
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false)) {
            };
        return new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_lesson, parent, false));
    }

    @Override
    public int getItemCount() {
        return commLists.size();
    }

    public void setLoadMore(ILoadCommList loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind.
        if (holder instanceof ItemViewHolder) {
            LessonPlanView lesson = commLists.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.txtLessonTopic.setText(lesson.TopicName);
            itemViewHolder.txtLessonSubject.setText(lesson.ClassName + " - " + lesson.SubjectName);
            // The start and end dates are each formatted by DateTimeHelper and joined with a dash.
            itemViewHolder.txtLessonDate.setText(DateTimeHelper.getDateInDDMMMyyyy(lesson.StartDate) + " - " + DateTimeHelper.getDateInDDMMMyyyy(lesson.EndDate));
            itemViewHolder.txtLessonCode.setText(lesson.LessonPlanID);
        }
    }

    /**
     * Must be called after each page load finishes, or onScrolled never asks for another page.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Looks up the four text views once per inflated row, so rebinding a recycled row only sets
     * text.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtLessonTopic, txtLessonSubject, txtLessonDate, txtLessonCode;

        public ItemViewHolder(View itemView) {
            super(itemView);
            txtLessonTopic = itemView.findViewById(R.id.txt_lesson_topic);
            txtLessonSubject = itemView.findViewById(R.id.txt_lesson_subject);
            txtLessonDate = itemView.findViewById(R.id.txt_lesson_date);
            txtLessonCode = itemView.findViewById(R.id.txt_lesson_code);
        }
    }
}
