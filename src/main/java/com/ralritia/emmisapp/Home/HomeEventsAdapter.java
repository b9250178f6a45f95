/*
 * Binds event summaries into a horizontally scrolling RecyclerView, showing each event's start
 * date passed through DateTimeHelper.CustomDateStr1 and its title. Creating the adapter also
 * installs a horizontal LinearLayoutManager on the RecyclerView it is given, so the caller does
 * not set one. Tapping an item opens EventDetailActivity with the event's EventCode under the
 * "eventCode" extra.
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

import com.ralritia.emmisapp.EventCalendar.EventDetailActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.EventCalendar.EventViewApp;
import com.ralritia.emmisapp._helpers.DateTimeHelper;

import java.util.List;

public class HomeEventsAdapter extends RecyclerView.Adapter<HomeEventsAdapter.ViewHolder> {
    Context ccontext;
    List<EventViewApp> lists;

    /**
     * The list is kept by reference. Later changes to it reach the screen only after the
     * RecyclerView is told through the adapter's notify methods.
     */
    public HomeEventsAdapter(Context ctx, RecyclerView recyclerView, List<EventViewApp> list) {
        ccontext = ctx;
        lists = list;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ccontext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_home_event, viewGroup, false);
        return new ViewHolder(view, ccontext, lists);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final EventViewApp cdata = lists.get(position);
        // Null entries are skipped, and nothing is set on the holder for them.
        if (cdata != null) {
            holder.date.setText(DateTimeHelper.CustomDateStr1(cdata.StartDate));
            holder.title.setText(cdata.Title);

            holder.homeEventLL.setOnClickListener(view -> {
                Intent intent = new Intent(ccontext, EventDetailActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when ccontext is not an
                // Activity, such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("eventCode", cdata.EventCode);
                ccontext.startActivity(intent);
            });

        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind only sets text and a
     * click listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        Context ctx;
        List<EventViewApp> clList;
        TextView date, title;
        LinearLayout homeEventLL;

        public ViewHolder(View itemView, Context ctx, List<EventViewApp> cdata) {
            super(itemView);
            this.ctx = ctx;
            this.clList = cdata;
            date = (TextView) itemView.findViewById(R.id.txt_event_date);
            title = (TextView) itemView.findViewById(R.id.txt_event_title);
            homeEventLL = (LinearLayout) itemView.findViewById(R.id.homeEventLL);
        }
    }
}
