/*
 * Lists a student's attendance for a chosen year and month, with day counts and a present/absent
 * pie chart. getAttendance requests page 1 of 30 records for the selected filters and refills
 * listItems. It then updates the counts and chart and registers a load-more callback on the shared
 * StudentAttendanceDynamicAdapter. That callback appends a null loading row, fetches the next page
 * and replaces the row with the results. listVersion rises on each successful first-page load, so
 * late page responses for an older list are dropped. A 401 or 403 response gets one token refresh
 * and retry per request kind, otherwise the user is logged out; the year and month dropdowns and
 * swipe-to-refresh all end in getAttendance.
 */
package com.ralritia.emmisapp.Attendance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Attendance.AttendanceMonthModel;
import com.ralritia.emmisapp._dataModels.Attendance.AttendanceYearModel;
import com.ralritia.emmisapp._dataModels.Attendance.StudentAttendanceAPIModel;
import com.ralritia.emmisapp._dataModels.Attendance.StudentAttendanceViewModel;
import com.ralritia.emmisapp._dataServices.AttendanceService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentAttendanceListActivity extends AppCompatActivity {

    View progressOverlay;
    TextView txtEmpty, txtLoadMessage;
    Calendar mCalendar;
    int mYear;
    PieChart pieChart;
    LinearLayout chartLL;
    ImageView chartIC;
    TextView absent, present, notReported, total;

    /**
     * Shared with the adapter by reference; every load edits this one list and then notifies the
     * adapter.
     */
    ArrayList<StudentAttendanceViewModel> listItems = new ArrayList<>();
    RecyclerView recyclerView;
    StudentAttendanceDynamicAdapter adapter;

    ImageView filterIC;
    LinearLayout filterLL;
    /**
     * Record count the server reports for the current filter; paging stops once listItems holds
     * this many.
     */
    int totalRecords = 0;
    /**
     * Lets page callbacks detect that a newer first-page load has replaced the list since their
     * request started.
     */
    int listVersion = 0;
    /**
     * These two flags each allow one token refresh and retry, one for first-page requests and one
     * for page requests, and are reset after any other outcome.
     */
    boolean attendanceTokenRetried = false;
    boolean pageTokenRetried = false;
    SwipeRefreshLayout mSwipeRefreshLayout;
    AutoCompleteTextView yearsSPN, monthsSPN;
    ArrayList<AttendanceYearModel> arrYears = new ArrayList<>();
    ArrayList<AttendanceMonthModel> arrMonths = new ArrayList<>();

    /**
     * null means all months and is passed as is to the request.
     */
    Integer selectedMonth = null;
    Integer selectedYear = 0;

    TokenHelper tokenHelper;
    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_student_attendance_list);

        progressOverlay = findViewById(R.id.progress_overlay);
        txtEmpty = findViewById(R.id.txt_empty);
        txtLoadMessage = findViewById(R.id.txt_load_message);

        yearsSPN = findViewById(R.id.classSPN);
        monthsSPN = findViewById(R.id.subjectSPN);

        filterIC = findViewById(R.id.filterIC);
        filterLL = findViewById(R.id.compFilterLL);

        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        tokenHelper = new TokenHelper(getApplicationContext(), StudentAttendanceListActivity.this);

        yearsSPN = findViewById(R.id.yearsSPN);
        monthsSPN = findViewById(R.id.monthsSPN);

        chartLL = findViewById(R.id.chartLL);
        chartIC = findViewById(R.id.chartIC);

        absent = findViewById(R.id.absent);
        present = findViewById(R.id.present);
        notReported = findViewById(R.id.notReported);
        total = findViewById(R.id.total);
        pieChart = findViewById(R.id.piechart);

        // Index 0 is the All Months entry with no value, so dropdown positions match arrMonths
        // indices directly.
        arrMonths.add(new AttendanceMonthModel(null, "All Months"));
        arrMonths.add(new AttendanceMonthModel(1, "January"));
        arrMonths.add(new AttendanceMonthModel(2, "February"));
        arrMonths.add(new AttendanceMonthModel(3, "March"));
        arrMonths.add(new AttendanceMonthModel(4, "April"));
        arrMonths.add(new AttendanceMonthModel(5, "May"));
        arrMonths.add(new AttendanceMonthModel(6, "June"));
        arrMonths.add(new AttendanceMonthModel(7, "July"));
        arrMonths.add(new AttendanceMonthModel(8, "August"));
        arrMonths.add(new AttendanceMonthModel(9, "September"));
        arrMonths.add(new AttendanceMonthModel(10, "October"));
        arrMonths.add(new AttendanceMonthModel(11, "November"));
        arrMonths.add(new AttendanceMonthModel(12, "December"));

        mCalendar = Calendar.getInstance();
        mYear = mCalendar.get(Calendar.YEAR);

        selectedYear = mYear;

        // Current year first, then the nine before it, so dropdown position i maps to arrYears
        // index i.
        for (int i = 0; i < 10; i++) {
            arrYears.add(new AttendanceYearModel(mYear - i, String.valueOf(mYear - i)));
        }

        List<String> yearslist = new ArrayList<>();
        for (AttendanceYearModel yr : arrYears) {
            yearslist.add(yr.YearName);
        }

        ArrayAdapter<String> yeardapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, yearslist);
        yearsSPN.setAdapter(yeardapter);

        List<String> monthslLst = new ArrayList<>();
        for (AttendanceMonthModel months : arrMonths) {
            monthslLst.add(months.MonthName);
        }

        ArrayAdapter<String> monthdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, monthslLst);
        monthsSPN.setAdapter(monthdapter);

        // Picking a year or a month reloads from page 1 at once; the other filter keeps its
        // current value.
        yearsSPN.setOnItemClickListener((parent, itemView, position, id) -> {
            selectedYear = arrYears.get(position).YearVal;
            getAttendance();
        });

        monthsSPN.setOnItemClickListener((parent, itemView, position, id) -> {
            selectedMonth = arrMonths.get(position).MonthVal;
            getAttendance();
        });

        mSwipeRefreshLayout.setOnRefreshListener(() -> {

            // The two-argument setText with false shows the text without filtering the dropdown
            // list; this overload needs API 17.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                yearsSPN.setText(String.valueOf(mYear), false);
                monthsSPN.setText("All Months", false);
            }

            selectedMonth = null;
            selectedYear = mYear;
            getAttendance();

            // The swipe spinner stops at once; progressOverlay shows the reload's progress
            // instead.
            mSwipeRefreshLayout.setRefreshing(false);
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            yearsSPN.setText(String.valueOf(mYear), false);
            monthsSPN.setText("All Months", false);
        }
        getAttendance();

    }

    public void getAttendance() {
        // With no stored class code no request is sent, and the empty message and a toast are
        // shown instead.
        if (!prefManager.getStudentClassCode().equals("")) {
            progressOverlay.setVisibility(View.VISIBLE);
            txtEmpty.setVisibility(View.GONE);

            txtLoadMessage.setText("Loading Attendance...");

            AttendanceService service = RestService.createService(AttendanceService.class, prefManager.getToken());
            // Always page 1 with 30 records; later pages come from the load-more callback.
            Call<StudentAttendanceAPIModel> request = service.getSchoolStudentAttendanceApp(prefManager.getEstablishmentCode(), prefManager.getUserName(), prefManager.getStudentClassCode(), selectedMonth, selectedYear, 1, 30);

            request.enqueue(new Callback<StudentAttendanceAPIModel>() {
                @Override
                public void onResponse(Call<StudentAttendanceAPIModel> call, Response<StudentAttendanceAPIModel> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        attendanceTokenRetried = false;
                        listItems.clear();
                        // Bumped before any new items go in, so page callbacks started against the
                        // previous list see a different version and return without touching this
                        // one.
                        listVersion++;

                        if (response.body().AttendanceList.size() != 0) {

                            // Working days are absent plus present plus not reported; not reported
                            // days count as absent in the chart and in the Absent label.
                            int workingDays = response.body().NoOfDaysAbsent + response.body().NoOfDaysPresent + response.body().NoOfDaysNotReported;

                            if (workingDays != 0) {
                                pieChart.clearChart();
                                // Slices use truncated integer percentages: 17 present of 22
                                // working days gives 1700/22 = 77, and 5 absent gives 22, so the
                                // slices can sum to less than 100. A zero total skips the chart
                                // and so avoids dividing by zero.
                                pieChart.addPieSlice(
                                        new PieModel(
                                                "Present",
                                                response.body().NoOfDaysPresent * 100 / workingDays,
                                                Color.parseColor("#25cf8b")));

                                pieChart.addPieSlice(
                                        new PieModel(
                                                "Absent",
                                                (response.body().NoOfDaysAbsent + response.body().NoOfDaysNotReported) * 100 / workingDays,
                                                Color.parseColor("#D82D30")));
                            }

                            absent.setText("Absent - " + (response.body().NoOfDaysAbsent + response.body().NoOfDaysNotReported));
                            present.setText("Present - " + response.body().NoOfDaysPresent);
                            notReported.setText("Not Reported - " + response.body().NoOfDaysNotReported);
                            total.setText("Total Working Days - " + workingDays);

                            totalRecords = response.body().TotalRecords;

                            listItems.addAll(response.body().AttendanceList);
                            recyclerView = findViewById(R.id.list_view_student_attendance);
                            recyclerView.setVisibility(View.VISIBLE);

                            // The adapter is built once and keeps listItems itself. Later
                            // loads refresh it by changing that same list and notifying.
                            if (adapter == null) {
                                // Building the adapter also installs the layout manager and scroll
                                // listener, so this happens only the first time.
                                adapter = new StudentAttendanceDynamicAdapter(StudentAttendanceListActivity.this, recyclerView, listItems, getApplicationContext());
                                adapter.isLoading = false;
                            }
                            else {
                                adapter.notifyDataSetChanged();
                                // Cleared here so the scroll listener can request a page for the
                                // new list even if a page load was still in flight.
                                adapter.isLoading = false;
                            }

                            // The callback is replaced on each successful load and reads listItems
                            // and totalRecords when it runs, so it checks against the latest
                            // totals.
                            adapter.setLoadMore(() -> {

                                // Fetches only while the list is non-empty and holds fewer items
                                // than the server total.
                                if (listItems.size() < totalRecords && listItems.size() != 0) {
                                    // null entry shows the loading row
                                    listItems.add(null);
                                    adapter.notifyDataSetChanged();
                                    recyclerView.scrollToPosition(listItems.size() - 1);

                                    // The size here includes the null loading row: 30 real rows
                                    // give 31, 31/30 = 1, so page 2; 60 rows give 61/30 = 2, so
                                    // page 3. A size of exactly 30 maps straight to page 2.
                                    int NextPageNumber = listItems.size() / 30;

                                    if (listItems.size() == 30)
                                        NextPageNumber = 2;
                                    else
                                        NextPageNumber = NextPageNumber + 1;

                                    AttendanceService service1 = RestService.createService(AttendanceService.class, prefManager.getToken());
                                    Call<StudentAttendanceAPIModel> commRequest = service1.getSchoolStudentAttendanceApp(prefManager.getEstablishmentCode(), prefManager.getUserName(), prefManager.getStudentClassCode(), selectedMonth, selectedYear, NextPageNumber, 30);
                                    final int requestVersion = listVersion;

                                    commRequest.enqueue(new Callback<StudentAttendanceAPIModel>() {
                                        @Override
                                        public void onResponse(Call<StudentAttendanceAPIModel> call, Response<StudentAttendanceAPIModel> response) {
                                            if (requestVersion != listVersion) return;
                                            if (response.isSuccessful() && response.body() != null) {
                                                pageTokenRetried = false;
                                                // Drops the null loading row, which is the last
                                                // entry, before appending the new page.
                                                listItems.remove(listItems.size() - 1);

                                                if (response.body() != null) {
                                                    recyclerView.setVisibility(View.VISIBLE);
                                                    listItems.addAll(response.body().AttendanceList);
                                                }

                                                adapter.notifyDataSetChanged();
                                                adapter.setLoaded();
                                            } else if ((response.code() == 401 || response.code() == 403) && !pageTokenRetried) {
                                                // With a fresh token, the page request runs again once
                                                // through the listener; otherwise the user is logged
                                                // out.
                                                if (tokenHelper.getFreshToken()) {
                                                    pageTokenRetried = true;
                                                    listItems.remove(listItems.size() - 1);
                                                    // Calls the callback directly rather than through
                                                    // scrolling, so isLoading stays set. The callback
                                                    // appends a new loading row and requests the same
                                                    // page with the refreshed token.
                                                    adapter.loadMore.ILoadCommList();
                                                } else {
                                                    tokenHelper.logout();
                                                }
                                            } else {
                                                pageTokenRetried = false;
                                                // Removes the loading row and clears isLoading so
                                                // that scrolling can try the same page again.
                                                listItems.remove(listItems.size() - 1);
                                                adapter.notifyDataSetChanged();
                                                adapter.setLoaded();
                                                Toast.makeText(StudentAttendanceListActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<StudentAttendanceAPIModel> call, Throwable t) {
                                            if (requestVersion != listVersion) return;
                                            pageTokenRetried = false;
                                            listItems.remove(listItems.size() - 1);
                                            adapter.notifyDataSetChanged();
                                            adapter.setLoaded();
                                            Toast.makeText(StudentAttendanceListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                } else {
                                    if (listItems.size() == 0) {

                                    }
                                }
                            });

                            // Attached on every successful non-empty load, including when the
                            // adapter already existed.
                            recyclerView.setAdapter(adapter);

                        } else {
                            // An empty first page still needs an adapter on the view so the
                            // cleared list shows no rows. No load-more callback is set on this
                            // path.
                            if (adapter == null) {
                                recyclerView = findViewById(R.id.list_view_student_attendance);
                                adapter = new StudentAttendanceDynamicAdapter(StudentAttendanceListActivity.this, recyclerView, listItems, getApplicationContext());
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                            // Counts are still filled from the response, but the chart is left
                            // empty.
                            pieChart.clearChart();
                            absent.setText("Absent - " + (response.body().NoOfDaysAbsent + response.body().NoOfDaysNotReported));
                            present.setText("Present - " + response.body().NoOfDaysPresent);
                            notReported.setText("Not Reported - " + response.body().NoOfDaysNotReported);
                            total.setText("Total Working Days - " + (response.body().NoOfDaysAbsent + response.body().NoOfDaysPresent + response.body().NoOfDaysNotReported));
                            txtEmpty.setText("No Attendance Records Found.");
                            txtEmpty.setVisibility(View.VISIBLE);
                        }

                        progressOverlay.setVisibility(View.GONE);

                    } else if ((response.code() == 401 || response.code() == 403) && !attendanceTokenRetried) {
                        // The flag allows a single refresh-and-retry; a second 401 or 403 after
                        // that falls through to the error toast instead of looping.
                        if (tokenHelper.getFreshToken()) {
                            attendanceTokenRetried = true;
                            getAttendance();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        attendanceTokenRetried = false;
                        Toast.makeText(StudentAttendanceListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<StudentAttendanceAPIModel> call, Throwable t) {
                    // Resetting the flag lets the next request try a token refresh again.
                    attendanceTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(StudentAttendanceListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            txtEmpty.setText("No Attendance Records Found.");
            txtEmpty.setVisibility(View.VISIBLE);
            progressOverlay.setVisibility(View.GONE);
            Toast.makeText(StudentAttendanceListActivity.this, "You have not been promoted to new class, please contact admin", Toast.LENGTH_LONG).show();
        }

    }

    public void manipulateFilter(View v) {
        // The filter and chart panels show one at a time: opening one hides the other and resets
        // its icon.
        if (filterLL.getVisibility() == View.GONE) {
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));

            chartIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_chart));
            chartLL.setVisibility(View.GONE);

            filterLL.setVisibility(View.VISIBLE);
        } else {
            filterLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
        }
    }

    public void manipulateChart(View v) {
        if (chartLL.getVisibility() == View.GONE) {
            chartIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));

            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
            filterLL.setVisibility(View.GONE);

            chartLL.setVisibility(View.VISIBLE);
            // Replays the chart animation each time the panel opens.
            pieChart.startAnimation();
        } else {
            chartLL.setVisibility(View.GONE);
            chartIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_chart));
        }
    }

    public void gotoHome(View v) {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK clears the current task so MainActivity starts as its only
        // activity; this screen is finished as well.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    public void goBack(View v) {
        finish();
    }

}
