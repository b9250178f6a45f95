/*
 * Shows a month calendar of school events, with that month's holidays listed below it. Each time
 * the month changes, getEvents fetches the month's events and cancels any call still running. It
 * then marks each event day on the calendar, red for holidays and green for other events, and
 * rebuilds the list. Tapping a day matches it against the loaded events: one match opens the
 * detail screen, and several open a dialog built with AlertAdapter, whose taps call
 * IAlertDialogCancel to close it. A 401 or 403 gets one token refresh and one repeat per month
 * load, tracked by mTokenRetried.
 */
package com.ralritia.emmisapp.EventCalendar;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._calendarView.CalendarView;
import com.ralritia.emmisapp._dataInterfaces.IAlertDialogCancel;
import com.ralritia.emmisapp._dataModels.EventCalendar.EventViewApp;
import com.ralritia.emmisapp._dataServices.EventCalendarService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventCalendarActivity extends AppCompatActivity implements IAlertDialogCancel {

    Calendar mCalendar;
    CalendarView mCalendarView;
    /**
     * mMonth is zero-based as read from Calendar.MONTH, so January is 0; getEvents adds one before
     * sending it.
     */
    int mMonth, mYear;
    private String[] mMonths;
    View progressOverlay;
    TextView txtLoadMessage;
    private TextView txtHolidays;
    ListView mListView;
    HolidayListAdapter adapter;
    PrefManager prefManager;
    TextView viewall;
    CoordinatorLayout calmain;
    ImageView expandholidaylist;
    /**
     * Replaced with a fresh list at the start of every load, so a day tapped while a month is
     * loading finds no events.
     */
    private List<EventViewApp> mEventList = new ArrayList<>();
    /**
     * Cleared and refilled on each day tap, and passed to the dialog's AlertAdapter, which reads
     * this same list.
     */
    public List<EventViewApp> selectedEventList = new ArrayList<>();
    /**
     * Assigned only when a day with more than one event is tapped; IAlertDialogCancel cancels it.
     */
    AlertDialog firstDialog;
    TokenHelper tokenHelper;
    /**
     * The latest events request; replies from any other call are ignored, so a slow reply for an
     * earlier month cannot overwrite the month now shown.
     */
    private Call<List<EventViewApp>> mEventsCall;
    private boolean mTokenRetried;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_calendar);

        tokenHelper = new TokenHelper(getApplicationContext(), EventCalendarActivity.this);
        prefManager = new PrefManager(getApplicationContext());
        progressOverlay = findViewById(R.id.progress_overlay);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        mCalendarView = findViewById(R.id.calendarView);
        mCalendar = Calendar.getInstance();
        mMonth = mCalendar.get(Calendar.MONTH);
        mYear = mCalendar.get(Calendar.YEAR);
        DateFormatSymbols dfs = new DateFormatSymbols();
        mMonths = dfs.getMonths();
        txtHolidays = findViewById(R.id.txt_holidays);
        mListView = findViewById(R.id.list_view_holidaylist);
        viewall = findViewById(R.id.viewall);
        calmain = findViewById(R.id.calmain);

        expandholidaylist = findViewById(R.id.expandhollist);


        mCalendarView.setOnMonthChangedListener((month, year) -> {
            mMonth = month;
            mYear = year;
            // A new month gets its own single token retry, even if the previous month used it.
            mTokenRetried = false;
            getEvents();
        });
        // Toggles the calendar block and swaps the arrow to match: hidden shows a down arrow,
        // visible an up arrow.
        expandholidaylist.setOnClickListener(view -> {
            if (calmain.getVisibility() == View.VISIBLE){
                calmain.setVisibility(View.GONE);
                expandholidaylist.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_arrow));
            }else {
                calmain.setVisibility(View.VISIBLE);
                expandholidaylist.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_arrow));
            }
        });


        mCalendarView.setOnItemClickedListener((view, calendar, selectedDate) -> {


            // The tapped date becomes a string that is compared as text with each event's
            // formatted dates, so both helpers must produce the same format.
            String datr = DateTimeHelper.getDatr(selectedDate.getTime());
            selectedEventList.clear();
            // k counts the matches; with none, the tap does nothing.
            int k = 0;
            if (mEventList != null) {
                for (EventViewApp event : mEventList) {
                    if (event.StartDate.equals(event.EndDate)) {
                        if (datr.equals(DateTimeHelper.getDateInDDMMMyyyy(event.StartDate))) {
                            k = k + 1;
                            selectedEventList.add(event);
                        }
                    } else {
                        // For a multi-day event, every day in its range is compared, so tapping
                        // any day inside the range selects the event.
                        List<String> deys = new ArrayList<>();
                        deys = DateTimeHelper.getDaysBetweenDates(event.StartDate, event.EndDate);
                        for (String days : deys) {
                            if (datr.equals(days)) {
                                k = k + 1;
                                selectedEventList.add(event);
                            }
                        }
                    }
                }

                // Exactly one match skips the dialog and opens that event's details directly.
                if (k == 1) {
                    Intent intent = new Intent(getApplicationContext(), EventDetailActivity.class);
                    intent.putExtra("eventCode", selectedEventList.get(0).EventCode);
                    startActivity(intent);
                } else if (k > 1) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(EventCalendarActivity.this);

                    // Set the alert dialog title
                    builder.setIcon(R.drawable.ic_star);
                    builder.setTitle("Select Event");

                    // Adapter listing the events of the selected day
                    AlertAdapter adapter = new AlertAdapter(EventCalendarActivity.this, selectedEventList, EventCalendarActivity.this);

                    // Set the alert dialog cancel button
                    builder.setNegativeButton("cancel", (dialog, which) -> {
                        dialog.dismiss();
                    });


                    // Set the alert dialog adapter
                    builder.setAdapter(adapter, null);

                    // Create the alert dialog
                    firstDialog = builder.create();

                    // Display the alert dialog on interface
                    firstDialog.show();
                }
            }

        });


        viewall.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), EventListActivity.class);
            // EventListActivity reads this back as an int extra named "Year".
            intent.putExtra("Year", Integer.valueOf(String.valueOf(mYear)));
            startActivity(intent);
        });

        getEvents();
    }


    private void getEvents() {

        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Events");
        // A fresh list before the request keeps one month's events from mixing with the previous
        // month's.
        mEventList = new ArrayList<>();
        EventCalendarService eventCalendarService = RestService.createService(EventCalendarService.class, prefManager.getToken());
        // Calendar months start at 0, so for March (2) the server receives 3.
        Call<List<EventViewApp>> call = eventCalendarService.getSchoolEventDatesInMonth(mMonth + 1, mYear, prefManager.getEstablishmentCode());
        // Cancelling the earlier call and storing this one makes it the only call whose replies
        // are used.
        if (mEventsCall != null) {
            mEventsCall.cancel();
        }
        mEventsCall = call;
        call.enqueue(new Callback<List<EventViewApp>>() {
            @Override
            public void onResponse(@NonNull Call<List<EventViewApp>> call, @NonNull Response<List<EventViewApp>> response) {
                if (call != mEventsCall) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null){
                    mTokenRetried = false;
                    mEventList.addAll(response.body());
                    List<CalendarView.CalendarObject> list = new ArrayList<>();
                    // A single-day event adds one marker, and a multi-day event adds one marker
                    // per day; e.g. a three-day holiday yields three red markers.
                    for (EventViewApp eve : mEventList) {
                        if (eve.StartDate.equals(eve.EndDate)) {
                            if (eve.IsHoliday){
                                list.add(parseCalendarObject(eve.EventCode, DateTimeHelper.getDateInDDMMMyyyyfromAPI(eve.StartDate)));
                            } else {
                                list.add(parseCalendarObjectGreen(eve.EventCode, DateTimeHelper.getDateInDDMMMyyyyfromAPI(eve.StartDate)));
                            }
                        } else {
                            List<String> deys = new ArrayList<>();
                            deys = DateTimeHelper.getDaysBetweenDates(eve.StartDate, eve.EndDate);
                            for (String days : deys) {
                                if (eve.IsHoliday){
                                    list.add(parseCalendarObject(eve.EventCode, days));
                                } else {
                                    list.add(parseCalendarObjectGreen(eve.EventCode, days));
                                }
                            }
                        }
                    }
                    mCalendarView.setCalendarObjectList(list);

                    txtHolidays.setVisibility(View.VISIBLE);
                    // The adapter works from the same mEventList and also gets the month, year and
                    // header view.
                    adapter = new HolidayListAdapter(EventCalendarActivity.this, mEventList, mMonth, mYear, txtHolidays);
                    mListView.setAdapter(adapter);

                    progressOverlay.setVisibility(View.GONE);
                }
                else {
                    // On 401/403, refresh the token and repeat the whole request once. If the
                    // refresh fails, log out.
                    if((response.code() == 401 || response.code() == 403) && !mTokenRetried){
                        // The flag is set before refreshing, so if the repeated request also
                        // returns 401 or 403 it ends in the error toast instead of looping.
                        mTokenRetried = true;
                        boolean result  = tokenHelper.getFreshToken();
                        if(result){
                            // getEvents builds a new service with whatever token prefManager then
                            // holds.
                            getEvents();
                        } else{
                            tokenHelper.logout();
                        }
                    } else {
                        progressOverlay.setVisibility(View.GONE);
                        Toast toast = Toast.makeText(EventCalendarActivity.this, R.string.data_error, Toast.LENGTH_LONG);
                        toast.show();
                    }


                }
            }

            @Override
            public void onFailure(@NonNull Call<List<EventViewApp>> call, @NonNull Throwable t) {
                if (call != mEventsCall) {
                    return;
                }
                progressOverlay.setVisibility(View.GONE);
                Toast toast = Toast.makeText(EventCalendarActivity.this, "network error " + "go back and try again !", Toast.LENGTH_LONG);
                toast.show();

            }
        });

    }

    @Override
    public void IAlertDialogCancel() {
        // firstDialog is only assigned once a multi-event dialog exists, and only that dialog's
        // rows call this.
        firstDialog.cancel();
    }

    private static CalendarView.CalendarObject parseCalendarObject(String title, String date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateTimeHelper.getDateFromStr(date));
        // The marker id joins the event code and the date, so each day of a multi-day event gets
        // its own id; holidays use the platform's light red.
        return new CalendarView.CalendarObject(title + date, cal, android.R.color.holo_red_light, 0);
    }

    private static CalendarView.CalendarObject parseCalendarObjectGreen(String title, String date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateTimeHelper.getDateFromStr(date));
        // Same as the red marker, but green, for events that are not holidays.
        return new CalendarView.CalendarObject(title + date, cal, R.color.green, 0);
    }

    /**
     * The three flags start MainActivity as the root of a new task, clearing this screen and any
     * others; finish() then closes this one.
     */
    public void gotoHome(View view) {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    public void goBack(View view){
        // Behaves the same as the system back button.
        onBackPressed();
    }
}
