/*
 * Binds a list of AssignmentView entries to a vertical RecyclerView and shows a loading row for
 * each null entry in that list. When the last rows scroll into view, it asks a registered
 * ILoadCommList callback for more data. The constructor installs the layout manager and scroll
 * listener on the given RecyclerView. The isLoading flag then blocks further requests until the
 * caller calls setLoaded. The caller owns the list, and the adapter reads it directly for every
 * count, type and bind call.
 */
package com.ralritia.emmisapp.Assignment;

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
import com.ralritia.emmisapp._dataModels.Assignment.AssignmentView;
import com.ralritia.emmisapp._helpers.DateTimeHelper;

import java.util.List;

public class AssignmentListDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * A request fires once the total item count is at most the last visible position plus this
     * value.
     */
    int visibleThreshold = 1;
    int lastVisibleItem, totalItemCount;
    /**
     * Set when a request fires and cleared only by setLoaded, so further scrolling before the
     * reply sends no second request.
     */
    boolean isLoading;

    Activity activity;
    private List<AssignmentView> commLists;
    ILoadCommList loadMore;
    private Context ccontext;

    public AssignmentListDynamicAdapter(Activity activity, RecyclerView recyclerView,List<AssignmentView> commLists, Context ctx) {
        this.activity = activity;
        this.commLists = commLists;
        ccontext=ctx;

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ccontext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);

        // Request the next page once the end of the list comes into view
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Example: with 20 items and last visible index 19, 20 <= 19 + 1 holds, so a load
                // is requested; at index 17 it does not.
                if (!isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                    if (loadMore != null) {
                        loadMore.ILoadCommList();
                    }
                    // Set even when no callback is registered, so a callback added later is not
                    // called until setLoaded runs.
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is a placeholder for the loading row, so the caller adds null to show
        // progress and removes it when data arrives.
        return commLists.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.list_item_assignment, parent, false);
            return new ItemViewHolder(view, activity, commLists);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            return new loadingViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Placeholder null entries count as rows too.
        return commLists.size();
    }

    public void setLoadMore(ILoadCommList loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows need no data, so only item holders are filled.
        if (holder instanceof ItemViewHolder) {
            AssignmentView p = commLists.get(position);
            ((ItemViewHolder) holder).title.setText(p.AssignmentName);
            ((ItemViewHolder) holder).classSubject.setText("Class " + p.ClassName + " " + (p.SectionName==null? "": p.SectionName) + (p.StreamName==null ? "": p.StreamName) + " - " + p.Subject);
            ((ItemViewHolder) holder).chapter.setText("Chapter - " + p.Chapter);
            ((ItemViewHolder) holder).date.setText(DateTimeHelper.CustomDateStr1(p.TransDate));
            ((ItemViewHolder) holder).code.setText(p.AssignmentCode);

            p.AssignmentFileType.equals("Text");
        }
    }

    /**
     * The loader must call this after adding its results, or scrolling never requests another
     * page.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Looks up the text views once per inflated row so that binding does not search the layout
     * again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView title, classSubject, chapter, date, code;
        Activity Activ;
        List<AssignmentView> clList;

        public ItemViewHolder(View itemView, Activity act, List<AssignmentView> clList) {
            super(itemView);
            this.Activ = act;
            this.clList = clList;

            title = itemView.findViewById(R.id.title);
            classSubject = itemView.findViewById(R.id.class_subject);
            chapter = itemView.findViewById(R.id.chapter);
            date = itemView.findViewById(R.id.date);
            code = itemView.findViewById(R.id.code);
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
