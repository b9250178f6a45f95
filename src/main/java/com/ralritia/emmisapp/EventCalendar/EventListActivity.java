/*
 * Shows every event of one year, taking the year from the "Year" extra that the calendar screen
 * sends. onCreate binds the views and calls getEvents, which pull-to-refresh calls again. Each
 * load fetches the year's events and either shows the no-records text when none come back or
 * builds an EventListAdapter over them. On 401 or 403 the token is refreshed once and the load
 * repeated, using mTokenRetried.
 */
package com.ralritia.emmisapp.EventCalendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.EventCalendar.EventViewApp;
import com.ralritia.emmisapp._dataServices.EventCalendarService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventListActivity extends AppCompatActivity {

    PrefManager prefManager;
    private List<EventViewApp> mEventList = new ArrayList<>();
    TextView title;
    View progressOverlay;
    TextView txtLoadMessage;
    TextView norecords;
    ListView mListView;
    EventListAdapter adapter;
    ImageView back;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TokenHelper tokenHelper;
    /**
     * True once a token refresh has led to a reload; cleared after a successful load and by
     * pull-to-refresh.
     */
    private boolean mTokenRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        mListView = findViewById(R.id.list_view_eventlist);
        norecords = findViewById(R.id.txt_empty);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        progressOverlay = findViewById(R.id.progress_overlay);
        tokenHelper = new TokenHelper(getApplicationContext(), EventListActivity.this);
        prefManager = new PrefManager(getApplicationContext());
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mTokenRetried = false;
            getEvents();
            // The spinner stops at once; the progress overlay shows the load instead.
            mSwipeRefreshLayout.setRefreshing(false);
        });

        getEvents();
    }

    private void getEvents() {
        // Without the extra, a fixed default year is used; the title and the request both read the
        // same extra.
        int year = getIntent().getIntExtra("Year", 2021);
        title.setText("Holiday List for " + year);
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Events");
        // A new list on each load stops a refresh from appending to the previous results.
        mEventList = new ArrayList<>();
        EventCalendarService eventCalendarService = RestService.createService(EventCalendarService.class, prefManager.getToken());
        Call<List<EventViewApp>> call = eventCalendarService.getSchoolEventDatesInYear(getIntent().getIntExtra("Year", 2021), prefManager.getEstablishmentCode());

        call.enqueue(new Callback<List<EventViewApp>>() {
            @Override
            public void onResponse(@NonNull Call<List<EventViewApp>> call, @NonNull Response<List<EventViewApp>> response) {
                // When the reply holds no events, the no-records text is shown and the list view
                // keeps whatever adapter it already had.
                if (response.isSuccessful() && response.body() != null) {
                    mEventList.addAll(response.body());
                    if (mEventList == null) {
                        norecords.setVisibility(View.VISIBLE);
                    } else if (mEventList.size() == 0) {
                        norecords.setVisibility(View.VISIBLE);
                    } else {
                        norecords.setVisibility(View.GONE);
                        // The adapter gets this activity both as context and as activity, along
                        // with the year.
                        adapter = new EventListAdapter(EventListActivity.this, EventListActivity.this, mEventList, year);
                        mListView.setAdapter(adapter);
                    }
                    progressOverlay.setVisibility(View.GONE);
                    mTokenRetried = false;
                } else {
                    // On 401/403, refresh the token and reload once. If the refresh fails, log out.
                    if ((response.code() == 401 || response.code() == 403) && !mTokenRetried) {
                        // A failed refresh logs the user out instead of retrying.
                        boolean result = tokenHelper.getFreshToken();
                        if (result) {
                            // Set before reloading, so a second 401 or 403 ends in the error
                            // toast.
                            mTokenRetried = true;
                            getEvents();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        progressOverlay.setVisibility(View.GONE);
                        Toast toast = Toast.makeText(EventListActivity.this, R.string.data_error, Toast.LENGTH_LONG);
                        toast.show();
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<List<EventViewApp>> call, @NonNull Throwable t) {
                progressOverlay.setVisibility(View.GONE);
                Toast toast = Toast.makeText(EventListActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG);
                toast.show();

            }
        });
    }

    public void gotoHome(View view) {
        // The flags start MainActivity as the root of a new task, clearing this screen and any
        // others.
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    public void goBack(View view) {
        // Closes this screen with finish() rather than through back-press handling.
        finish();
    }
}
