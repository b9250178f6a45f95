/*
 * Renders a list of notices in a vertical RecyclerView and asks its owner for more rows when the
 * user scrolls to the end. The list is the caller's own object and is read directly on every bind,
 * so callers change it and then call notifyDataSetChanged. A null entry is drawn as a progress row
 * instead of a notice. The scroll listener calls loadMore and then sets isLoading, which blocks
 * further calls until setLoaded runs or the owner clears the flag.
 */
package com.ralritia.emmisapp.Notices;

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
import com.ralritia.emmisapp._dataModels.NoticeBoardModels.SchoolNoticeView;
import com.ralritia.emmisapp._helpers.DateTimeHelper;

import java.util.List;

public class NoticesDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    Activity activity;
    ILoadCommList loadMore;
    Context ccontext;
    /**
     * Package-visible so the owning activity can clear it directly after it replaces the list.
     */
    boolean isLoading;
    /**
     * With a threshold of 1, a load starts once the last visible position plus 1 reaches the item
     * count. With 10 rows that is when position 9 is visible.
     */
    int visibleThreshold = 1;
    int lastVisibleItem, totalItemCount;
    private List<SchoolNoticeView> commLists;

    /**
     * Sets the layout manager and adds the scroll listener on the given RecyclerView itself, so
     * each construction adds another listener to that view.
     */
    public NoticesDynamicAdapter(Activity m_activity, RecyclerView recyclerView, List<SchoolNoticeView> m_commLists, Context ctx) {
        this.activity = m_activity;
        commLists = m_commLists;
        ccontext = ctx;
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ccontext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // isLoading is set even when loadMore is null or finds nothing left to load. No
                // further call happens until the flag is cleared.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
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
        // A null entry selects the loading row layout; any other entry is drawn as a notice.
        return commLists.get(position) == null ? VIEW_TYPE_LOADING :
                VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.list_item_notice, parent, false);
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

    public void setLoadMore(ILoadCommList loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Loading rows use loadingViewHolder and need no binding.
        if (holder instanceof ItemViewHolder) {
            SchoolNoticeView commonList = commLists.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;


            itemViewHolder.txtNoticeTitle.setText(commonList.NoticeTitle);
            itemViewHolder.txtNoticeDesc.setText(commonList.NoticeDesc);
            itemViewHolder.txtNoticeDate.setText(DateTimeHelper.CustomDateStr1(commonList.NoticeDate));
            itemViewHolder.txtNoticeCode.setText(commonList.SchNoticeCode);
            // The attachment label shows only for a non-null, non-empty file path. It is hidden
            // otherwise, because a reused holder may still show it from an earlier row.
            if(commonList.NoticeFilePath != null && !commonList.NoticeFilePath.equals(""))
            {
                itemViewHolder.txtNoticeAttachment.setVisibility(View.VISIBLE);
                itemViewHolder.txtNoticeAttachment.setText("File Attached");
            }
            else
            {
                itemViewHolder.txtNoticeAttachment.setVisibility(View.GONE);
            }
        }
    }

    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Looks up the row's text views once, so binding only sets their text.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtNoticeTitle, txtNoticeDesc, txtNoticeDate, txtNoticeCode, txtNoticeSession, txtNoticeAttachment;
        List<SchoolNoticeView> clList;
        Activity Activ;

        public ItemViewHolder(View itemView, Activity act, List<SchoolNoticeView> clLists) {
            super(itemView);

            Activ = act;
            clList = clLists;

            txtNoticeTitle = (TextView) itemView.findViewById(R.id.txt_notice_title);
            txtNoticeDesc = (TextView) itemView.findViewById(R.id.txt_notice_desc);
            txtNoticeDate = (TextView) itemView.findViewById(R.id.txt_notice_date);
            txtNoticeCode = (TextView) itemView.findViewById(R.id.txt_notice_code);
            txtNoticeAttachment = (TextView) itemView.findViewById(R.id.txt_notice_attachment);

        }
    }

    static class loadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public loadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progresBars);
        }
    }
}
