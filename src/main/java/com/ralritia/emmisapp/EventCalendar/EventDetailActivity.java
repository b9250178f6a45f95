/*
 * Loads one event by the code in the "eventCode" extra and fills in its title, rendered
 * description, date or date range, holiday banner and the area it applies to. onCreate binds the
 * views and calls loadEventDetails, which pull-to-refresh calls again. Each call sends a new
 * request and writes the reply straight into the views. On 401 or 403 the token is refreshed once
 * and the load repeated, tracked by tokenRetried, which pull-to-refresh resets.
 */
package com.ralritia.emmisapp.EventCalendar;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.EventCalendar.SchoolEventDetailModel;
import com.ralritia.emmisapp._dataServices.EventCalendarService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.HtmlHttpImageGetter;
import com.ralritia.emmisapp._helpers.MyHtmlTagHandler;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDetailActivity extends AppCompatActivity {

    PrefManager prefManager;
    TextView title, date, desc, applicableTo;
    LinearLayout holidayLL;
    View progressOverlay;
    TextView txtLoadMessage;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TokenHelper tokenHelper;
    /**
     * True once a token refresh has led to a reload; cleared by pull-to-refresh.
     */
    private boolean tokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);

        progressOverlay = findViewById(R.id.progress_overlay);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        prefManager = new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(), EventDetailActivity.this);

        title = findViewById(R.id.title);
        date = findViewById(R.id.date);
        desc = findViewById(R.id.desc);
        applicableTo = findViewById(R.id.applicableTo);
        holidayLL = findViewById(R.id.holidayLL);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            tokenRetried = false;
            loadEventDetails();
            // The refresh spinner stops at once; the progress overlay shows the load instead.
            mSwipeRefreshLayout.setRefreshing(false);
        });
        loadEventDetails();
    }

    private void loadEventDetails() {
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Event Details");
        EventCalendarService eventCalendarService = RestService.createService(EventCalendarService.class, prefManager.getToken());
        // The code comes from the extra set by the calendar screen or by its event dialog.
        Call<SchoolEventDetailModel> call = eventCalendarService.getEventDeatilsByCode(getIntent().getStringExtra("eventCode"), prefManager.getEstablishmentCode());

        call.enqueue(new Callback<SchoolEventDetailModel>() {
            @Override
            public void onResponse(@NonNull Call<SchoolEventDetailModel> call, @NonNull Response<SchoolEventDetailModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    title.setText(response.body().Title);
                    String htmlAsString = response.body().Description;

                    // The description arrives HTML-escaped: decode it once, then render the result as HTML
                    String htmlAsSpanned;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
                        // we are using this flag to give a consistent behaviour
                        htmlAsSpanned = Html.fromHtml(htmlAsString, Html.FROM_HTML_MODE_LEGACY).toString();
                    } else {
                        // toString drops any styling, leaving the decoded markup as plain text for
                        // the second pass.
                        htmlAsSpanned = Html.fromHtml(htmlAsString).toString();
                    }

                    // The second pass renders that markup, with HtmlHttpImageGetter supplying
                    // images for desc and MyHtmlTagHandler receiving tags that Html does not
                    // handle itself.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        desc.setText(Html.fromHtml(htmlAsSpanned, Html.FROM_HTML_MODE_LEGACY, new HtmlHttpImageGetter(desc), new MyHtmlTagHandler()));
                    } else {
                        desc.setText(Html.fromHtml(htmlAsSpanned, new HtmlHttpImageGetter(desc), new MyHtmlTagHandler()));
                    }

                    if (response.body().IsHoliday) {
                        holidayLL.setVisibility(View.VISIBLE);
                    } else {
                        holidayLL.setVisibility(View.GONE);
                    }

                    // Objects.equals also treats two null dates as equal; different dates are
                    // shown as "start to end".
                    if (Objects.equals(response.body().StartDate, response.body().EndDate)) {
                        date.setText(DateTimeHelper.CustomDateStr1(response.body().StartDate));
                    } else {
                        date.setText(DateTimeHelper.CustomDateStr1(response.body().StartDate) + " to " + DateTimeHelper.CustomDateStr1(response.body().EndDate));
                    }
                    // EventBy picks the scope, ignoring case: "state" shows "Entire State",
                    // "district" shows the district name, and anything else shows the school name.
                    if (response.body().EventBy.equalsIgnoreCase("state")) {
                        applicableTo.setText("Entire State");
                    } else if (response.body().EventBy.equalsIgnoreCase("district")) {
                        applicableTo.setText(response.body().DistrictName);
                    } else {
                        applicableTo.setText(response.body().SchoolName);
                    }

                    progressOverlay.setVisibility(View.GONE);
                }
                else {
                    // On 401/403, refresh the token and reload once. If the refresh fails, log out.
                    if((response.code() == 401 || response.code() == 403) && !tokenRetried){
                        // A failed refresh logs the user out; only a successful one sets
                        // tokenRetried and reloads.
                        boolean result  = tokenHelper.getFreshToken();
                        if(result){
                            // Set before reloading, so a second 401 or 403 shows the error toast
                            // instead of reloading again.
                            tokenRetried = true;
                            loadEventDetails();
                        } else{
                            tokenHelper.logout();
                        }
                    } else {
                        progressOverlay.setVisibility(View.GONE);
                        Toast toast = Toast.makeText(EventDetailActivity.this, R.string.data_error, Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SchoolEventDetailModel> call, @NonNull Throwable t) {
                progressOverlay.setVisibility(View.GONE);
                Toast toast = Toast.makeText(EventDetailActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG);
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

    public void goBack(View view){
        onBackPressed();
    }
}
