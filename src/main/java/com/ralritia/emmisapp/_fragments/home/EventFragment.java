/*
 * Shows one event card from an EventView parcelable in the arguments under "event": its title and
 * a date line built with DateTimeHelper. Tapping the title, the date or the image opens
 * EventDetailActivity with the event's code as the "eventCode" extra.
 */
package com.ralritia.emmisapp._fragments.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralritia.emmisapp.EventCalendar.EventDetailActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Home.EventView;
import com.ralritia.emmisapp._helpers.DateTimeHelper;

public class EventFragment extends Fragment {

    /**
     * Copied straight from the model with no empty-string fallback; onCreateView calls
     * equalsIgnoreCase on StartDate and formats both dates, so these are expected to be set.
     */
    public String EventCode, Title, StartDate, EndDate;

    public static EventFragment getInstance(int position){
        Bundle args = new Bundle();
        args.putInt("pos",position);
        EventFragment f = new EventFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        EventView modal = args.getParcelable("event");

        EventCode = modal.EventCode;
        Title = modal.Title;
        StartDate = modal.StartDate;
        EndDate = modal.EndDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.event_fragment, container, false);
        TextView titleTV = (TextView)v.findViewById(R.id.title);
        TextView dateTV = (TextView)v.findViewById(R.id.date);
        ImageView imgIM = (ImageView) v.findViewById(R.id.img);

        titleTV.setText(Title);

        // When start and end match ignoring case, one formatted date is shown. Otherwise both are
        // formatted and joined with " - ", so a two-day event shows as its start date, a dash,
        // then its end date.
        if(StartDate.equalsIgnoreCase(EndDate)){
            dateTV.setText(DateTimeHelper.CustomDateStr1(StartDate));
        }else{
            dateTV.setText(DateTimeHelper.CustomDateStr1(StartDate) + " - " + DateTimeHelper.CustomDateStr1(EndDate));
        }

        // All three listeners build the same intent. FLAG_ACTIVITY_NEW_TASK is set because the
        // activity is started through the fragment's Context rather than an Activity reference.
        titleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), EventDetailActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("eventCode",EventCode);
                getContext().startActivity(i);
            }
        });

        dateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), EventDetailActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("eventCode",EventCode);
                getContext().startActivity(i);
            }
        });

        imgIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), EventDetailActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("eventCode",EventCode);
                getContext().startActivity(i);
            }
        });

        return v;
    }
}
