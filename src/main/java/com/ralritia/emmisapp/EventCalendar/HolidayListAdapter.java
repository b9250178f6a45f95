/*
 * Builds rows for a month view of events. It fills in the date or date range and title only for
 * events whose span covers the selected month and year, in red for holidays and golden otherwise.
 * Rows for other events are still created but left as the layout defines them. Binding any covered
 * event hides the caller's no-event text view, and every row's event area opens
 * EventDetailActivity for that event's code.
 */
package com.ralritia.emmisapp.EventCalendar;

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

public class HolidayListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<EventViewApp> mList;
    private Context mContext;
    private int month;
    private int year;
    /**
     * Supplied by the caller; this adapter only ever hides it and never shows it again.
     */
    private TextView noEventViewApptxt;

    HolidayListAdapter(Context context, List<EventViewApp> list, int m, int y, TextView noEventTextView) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
        month = m;
        year = y;
        mContext = context;
        noEventViewApptxt = noEventTextView;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EventViewApp e = mList.get(position);
        // Each call inflates a new row, so rows that fail the month check below keep the layout's
        // default text and visibility.
        View vi = mInflater.inflate(R.layout.list_item_holidaylist, parent, false);
        vi.setEnabled(false);
        vi.setOnClickListener(null);
        TextView holidayDate = (TextView) vi.findViewById(R.id.holidaydate);
        TextView holidayName = (TextView) vi.findViewById(R.id.holidayname);
        LinearLayout eventLl = (LinearLayout) vi.findViewById(R.id.holidayEventLL);
        DateTimeHelper.getYear(e.StartDate);
        // Only events whose span covers the selected month and year are filled in
        if (Integer.valueOf(DateTimeHelper.getYear(e.StartDate)) * 12 + DateTimeHelper.getDateFromAPIStr(e.StartDate).getMonth() <= year * 12 + month && year * 12 + month <= Integer.valueOf(DateTimeHelper.getYear(e.EndDate)) * 12 + DateTimeHelper.getDateFromAPIStr(e.EndDate).getMonth()) {
            noEventViewApptxt.setVisibility(View.GONE);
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
        }
        // The listener is set outside the month check, so tapping an unfilled row still opens its
        // event.
        eventLl.setOnClickListener(view -> {
            Intent i1 = new Intent(mContext, EventDetailActivity.class);
            i1.putExtra("eventCode", e.EventCode);
            mContext.startActivity(i1);
        });

        return vi;
    }
}
