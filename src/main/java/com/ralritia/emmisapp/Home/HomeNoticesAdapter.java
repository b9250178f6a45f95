/*
 * Binds school notices into a horizontally scrolling RecyclerView. Each item shows the notice
 * title and the NoticeDate passed through DateTimeHelper.CustomDateStr1. The constructor installs
 * a horizontal LinearLayoutManager on the given RecyclerView as a side effect. Tapping an item
 * opens NoticeDetailActivity, passing SchNoticeCode under the "noticeCode" extra.
 */
package com.ralritia.emmisapp.Home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritia.emmisapp.Notices.NoticeDetailActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.NoticeBoardModels.SchoolNoticeView;
import com.ralritia.emmisapp._helpers.DateTimeHelper;

import java.util.List;

public class HomeNoticesAdapter extends RecyclerView.Adapter<HomeNoticesAdapter.ViewHolder> {
    Context ccontext;
    List<SchoolNoticeView> lists;

    /**
     * The list is kept by reference. Later changes to it reach the screen only after the
     * RecyclerView is told through the adapter's notify methods.
     */
    public HomeNoticesAdapter(Context ctx, RecyclerView recyclerView, List<SchoolNoticeView> list) {
        ccontext = ctx;
        lists = list;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ccontext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_home_notice, viewGroup, false);
        return new ViewHolder(view, ccontext, lists);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SchoolNoticeView cdata = lists.get(position);
        // Null entries are skipped, and nothing is set on the holder for them.
        if (cdata != null) {
            holder.title.setText(cdata.NoticeTitle);
            holder.date.setText(DateTimeHelper.CustomDateStr1(cdata.NoticeDate));
            // The lambda captures cdata, so a click opens the notice bound at that moment.
            // Rebinding the holder replaces the listener with one for the new notice.
            holder.homeNoticeLL.setOnClickListener(view -> {
                Intent intent = new Intent(ccontext, NoticeDetailActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when ccontext is not an
                // Activity, such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("noticeCode", cdata.SchNoticeCode);
                ccontext.startActivity(intent);
            });

        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        Context ctx;
        List<SchoolNoticeView> clList;
        TextView date, title;
        LinearLayout homeNoticeLL;

        public ViewHolder(View itemView, Context ctx, List<SchoolNoticeView> cdata) {
            super(itemView);
            this.ctx = ctx;
            this.clList = cdata;
            title = (TextView) itemView.findViewById(R.id.txt_notice_title);
            date = (TextView) itemView.findViewById(R.id.txt_notice_date);
            homeNoticeLL = (LinearLayout) itemView.findViewById(R.id.homeNoticeLL);
        }
    }
}
