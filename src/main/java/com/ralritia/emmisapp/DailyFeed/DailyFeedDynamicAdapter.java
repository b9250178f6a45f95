/*
 * Binds a paged RecyclerView of daily feed summaries, where a null entry in the shared list stands
 * for a loading row with a progress bar. The constructor installs a vertical LinearLayoutManager
 * and a scroll listener that calls the ILoadCommList callback once the last item comes into view.
 * isLoading then blocks further calls until the owner appends data and calls setLoaded.
 * getItemViewType picks the row layout from whether the entry is null, and onBindViewHolder fills
 * only item rows.
 */
package com.ralritia.emmisapp.DailyFeed;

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
import com.ralritia.emmisapp._dataModels.DailyFeedModels.DailyFeedView;
import com.ralritia.emmisapp._helpers.DateTimeHelper;

import java.util.List;

public class DailyFeedDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller, which adds pages and null placeholders; the adapter only reads it.
     */
    private List<DailyFeedView> commLists;
    private final int VIEW_TYPE_ITEM = 0,VIEW_TYPE_LOADING = 1;
    Activity activity;
    /**
     * visibleThreshold is how many rows before the end trigger the next page; 1 means the last row
     * itself.
     */
    int visibleThreshold = 1,lastVisibleItem, totalItemCount;
    boolean isLoading;
    ILoadCommList loadMore;
    private Context ccontext;

    public DailyFeedDynamicAdapter(Activity activity, RecyclerView recyclerView, List<DailyFeedView> commLists,Context ctx) {
        this.activity = activity;
        this.commLists = commLists;
        this.ccontext = ctx;
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ccontext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // E.g. 10 items with position 9 visible gives 10 <= 10, so a load is asked for;
                // isLoading is set even with no callback registered, so loading stays blocked
                // until setLoaded.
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
        // A null entry marks the loading row, so the caller inserts null to show the spinner and
        // removes it when the page arrives.
        return commLists.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if(viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.list_item_dailyfeed, parent, false);
            viewHolder = new ItemViewHolder(itemView,activity,commLists);
        }else if(viewType == VIEW_TYPE_LOADING){
            View loadingView = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            viewHolder = new loadingViewHolder(loadingView);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return commLists.size();
    }

    public void setLoadMore(ILoadCommList loadMore){
        this.loadMore=loadMore;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind, so only ItemViewHolder rows are filled.
        if (holder instanceof DailyFeedDynamicAdapter.ItemViewHolder) {
            DailyFeedView commList = commLists.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.txtFeedTitle.setText(commList.FeedTitle);
            // Null section and stream become "", e.g. "Math - Class 5 A" when only the section is
            // set.
            itemViewHolder.txtFeedSubject.setText(commList.SubjectName+" - Class "+commList.ClassName+" "+(commList.SectionName==null?"":commList.SectionName)+(commList.StreamName==null?"":commList.StreamName));
            itemViewHolder.txtFeedDesc.setText(commList.FeedMessage);
            itemViewHolder.txtFeedDate.setText(DateTimeHelper.CustomDateStr1(commList.FeedDate));
            // The feed code is put into the row as text, where the row's handler can read it.
            itemViewHolder.txtFeedCode.setText(commList.DailyFeedCode);
            commList.FeedType.equals("Text");
        }
    }

    /**
     * Must be called after each page is added, or the scroll listener never asks for another page.
     */
    public void setLoaded(){
        isLoading = false;
    }

    /**
     * Keeps the activity and list it was built with alongside the five text views filled in
     * onBindViewHolder.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        Activity activity;
        List<DailyFeedView> clList;
        TextView txtFeedTitle,txtFeedSubject,txtFeedDesc,txtFeedDate,txtFeedCode;
        public ItemViewHolder(View itemView,Activity activity,List<DailyFeedView> clList){
            super(itemView);
            this.activity=activity;
            this.clList=clList;
            txtFeedTitle=itemView.findViewById(R.id.txt_feed_title);
            txtFeedSubject=itemView.findViewById(R.id.txt_feed_subject);
            txtFeedDesc=itemView.findViewById(R.id.txt_feed_desc);
            txtFeedDate=itemView.findViewById(R.id.txt_feed_date);
            txtFeedCode=itemView.findViewById(R.id.txt_feed_code);
        }
    }

    /**
     * Row shown for a null list entry; it only holds the progress bar from item_loading.
     */
    static class loadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public loadingViewHolder(View itemView){
            super(itemView);
            progressBar=itemView.findViewById(R.id.progresBars);
        }
    }
}
