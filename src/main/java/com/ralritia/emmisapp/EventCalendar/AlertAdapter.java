/*
 * Fills the dialog that the calendar screen opens when a tapped day has several events. Each row
 * shows a numbered event title. Tapping a title first tells the listener to close the dialog and
 * then opens the detail screen for that event's code.
 */
package com.ralritia.emmisapp.EventCalendar;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataInterfaces.IAlertDialogCancel;
import com.ralritia.emmisapp._dataModels.EventCalendar.EventViewApp;

import java.util.List;

public class AlertAdapter extends BaseAdapter {

    /**
     * Held by reference, so the caller's list is what the rows show; e.g. the first item titled
     * "Sports Day" is drawn as "1. Sports Day".
     */
    private List<EventViewApp> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    private IAlertDialogCancel listener;

    /**
     * The listener is called on every title tap, so it must be able to dismiss whichever dialog
     * shows this adapter.
     */
    AlertAdapter(Context context, List<EventViewApp> eventList, IAlertDialogCancel mListener) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = eventList;
        mContext = context;
        listener = mListener;
    }

    @Override
    public int getCount() {
        int count = mList.size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final EventViewApp app = mList.get(position);
        View rowView = mInflater.inflate(R.layout.list_item_alert, parent, false);
        // Disabling the row and clearing its click handler leaves the title text as the only
        // tappable part.
        rowView.setEnabled(false);
        rowView.setOnClickListener(null);
        TextView text = rowView.findViewById(R.id.holidayname);

        text.setText((position + 1) + ". " + app.Title);
        text.setOnClickListener(v->{
            // The dialog is closed before the new screen starts, so it is gone when the user
            // returns to the calendar.
            listener.IAlertDialogCancel();
            Intent intent = new Intent(mContext, EventDetailActivity.class);
            intent.putExtra("eventCode", app.EventCode);
            mContext.startActivity(intent);
        });

        return rowView;
    }

}
