/*
 * Turns a list of calendar events for one selected year into list rows. Each row shows the event's
 * date or date range and title, in red for holidays and golden otherwise, with a month heading
 * above the first row of each month. getView looks only at the current row and the one before it,
 * so headings mark month changes in the order the list is given. Tapping a row's event area opens
 * EventDetailActivity for that event's code.
 */
package com.ralritia.emmisapp.EventCalendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.EventCalendar.EventViewApp;
import com.ralritia.emmisapp._helpers.DateTimeHelper;

import java.util.List;

public class EventListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<EventViewApp> mList;
    private Context mContext;
    private Activity act;
    /**
     * Selected year; an event that starts in another year is placed under the month of its EndDate
     * instead of its StartDate.
     */
    private int year;

    EventListAdapter(Context context, Activity ac, List<EventViewApp> list, int y) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
        mContext = context;
        act = ac;
        year = y;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EventViewApp e = mList.get(position);
        // A fresh row is inflated on every call and convertView is not used, so each row starts
        // from the layout's defaults rather than a recycled row's state.
        View vi = mInflater.inflate(R.layout.list_item_eventlist, parent, false);
        // The row root is disabled and given no listener, so taps are handled only by eventLl
        // below.
        vi.setEnabled(false);
        vi.setOnClickListener(null);
        TextView holidayDate = (TextView) vi.findViewById(R.id.holidaydate);
        TextView holidayName = (TextView) vi.findViewById(R.id.holidayname);
        TextView monthHeading = (TextView) vi.findViewById(R.id.monthheading);
        LinearLayout eventLl = (LinearLayout) vi.findViewById(R.id.eventLL);
        // The month heading is shown on the first item and wherever the month changes
        if (position == 0) {
            // Example: an event from 28 Dec of the previous year to 3 Jan of the selected year
            // fails this year check, so the first heading shows January, taken from EndDate.
            if (DateTimeHelper.getYear(mList.get(0).StartDate).equals(String.valueOf(year))) {
                monthHeading.setText(DateTimeHelper.getMonth(mList.get(0).StartDate));
            } else {
                monthHeading.setText(DateTimeHelper.getMonth(mList.get(0).EndDate));
            }
            monthHeading.setVisibility(View.VISIBLE);
        } else {
            // A new heading is shown only when a row's month differs from the previous row's. A row
            // that starts outside the selected year is compared by its EndDate, as on the first
            // row. Only month numbers are compared, so the year is ignored in that comparison.
            String prevDate = DateTimeHelper.getYear(mList.get(position - 1).StartDate).equals(String.valueOf(year)) ? mList.get(position - 1).StartDate : mList.get(position - 1).EndDate;
            String curDate = DateTimeHelper.getYear(e.StartDate).equals(String.valueOf(year)) ? e.StartDate : e.EndDate;
            if (DateTimeHelper.getDateFromAPIStr(curDate).getMonth() != DateTimeHelper.getDateFromAPIStr(prevDate).getMonth()) {
                monthHeading.setText(DateTimeHelper.getMonth(curDate));
                monthHeading.setVisibility(View.VISIBLE);
            } else {
                monthHeading.setVisibility(View.GONE);
            }
        }
        // A one-day event, where both date strings are equal, shows a single date; otherwise the
        // start and end are joined with " to ", and the text ends with a colon.
        if (e.StartDate.equals(e.EndDate)) {
            holidayDate.setText(DateTimeHelper.getDateInDDMMM(e.StartDate) + ": ");
        } else
            holidayDate.setText(DateTimeHelper.getDateInDDMMM(e.StartDate) + " to " + DateTimeHelper.getDateInDDMMM(e.EndDate) + ": ");

        if (e.IsHoliday) {
            holidayDate.setTextColor(mContext.getResources().getColor(R.color.red));
            holidayName.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            holidayDate.setTextColor(mContext.getResources().getColor(R.color.golden));
            holidayName.setTextColor(mContext.getResources().getColor(R.color.golden));
        }
        holidayName.setText(e.Title);

        holidayName.setVisibility(View.VISIBLE);
        holidayDate.setVisibility(View.VISIBLE);
        // The lambda captures this row's event, so each row opens the detail screen for its own
        // EventCode under the "eventCode" extra.
        eventLl.setOnClickListener(view -> {
            Intent i1 = new Intent(mContext, EventDetailActivity.class);
            i1.putExtra("eventCode", e.EventCode);
            mContext.startActivity(i1);
        });
        return vi;
    }
}
