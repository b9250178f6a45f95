/*
 * Loads the first page through getAttendance, which builds an AttendanceService with the stored
 * token and sends the establishment code, user name, month and year. The reply refills listItems,
 * updates the counts and the pie chart, and installs a load-more callback on the adapter. That
 * callback fetches further 30-row pages while the list is shorter than TotalRecords. Choosing a
 * year or month, or pulling to refresh, restarts at page one. First-page and page requests each
 * retry once after a 401 or 403 if a fresh token is obtained, guarded by their own retried flag,
 * and log out otherwise; opening the filter or chart panel closes the other.
 */
package com.ralritia.emmisapp.Attendance;

import android.content.Intent;
import android.graphics.Color;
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
import com.ralritia.emmisapp._dataModels.Attendance.EISEmpAttendanceAPIModel;
import com.ralritia.emmisapp._dataModels.Attendance.EISEmpAttendanceViewModel;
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

/**
 * Shows the signed-in user's attendance for a chosen year and optional month, 30 records per page,
 * with a summary pie chart and counts. listItems is the one list shared with the adapter, so
 * it is cleared and refilled, never replaced.
 */
public class TeacherAttendanceListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    TeacherAttendanceDynamicAdapter adapter;
    PrefManager prefManager;
    /**
     * Besides attendance rows, this can hold one trailing null while a page request is pending;
     * the adapter draws that as the loading row.
     */
    ArrayList<EISEmpAttendanceViewModel> listItems = new ArrayList<>();
    /**
     * TotalRecords from the last non-empty first-page reply; load-more stops asking once listItems
     * reaches it.
     */
    int totalRecords = 0;
    View progressOverlay;
    TextView txtEmpty, txtLoadMessage;
    AutoCompleteTextView yearsSPN, monthsSPN;
    ImageView filterIC, chartIC;
    LinearLayout filterLL, chartLL;
    Calendar mCalendar;
    SwipeRefreshLayout mSwipeRefreshLayout;
    int mYear;
    TokenHelper tokenHelper;
    TextView absent,present,notReported, total;
    PieChart pieChart;
    ArrayList<AttendanceYearModel> arrYears = new ArrayList<>();
    ArrayList<AttendanceMonthModel> arrMonths = new ArrayList<>();
    /**
     * null means all months and is sent to the service as null; it is set from arrMonths by click
     * position.
     */
    Integer  selectedMonth=null;
    Integer selectedYear = 0;
    /**
     * Raised whenever a first page refills the list, so that page replies for an earlier filter
     * are ignored.
     */
    private int attendanceRequestId = 0;
    /**
     * Set when a 401 or 403 on the first-page request leads to a renewed token, so a second auth
     * failure logs out instead of looping; any other outcome clears it.
     */
    private boolean attendanceTokenRetried = false;
    /**
     * The same guard for page requests, kept apart so a first-page retry does not block a page
     * retry or the other way round.
     */
    private boolean pageTokenRetried = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_teacher_attendance_list);
        progressOverlay = findViewById(R.id.progress_overlay);
        txtEmpty = findViewById(R.id.txt_empty);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        yearsSPN = findViewById(R.id.classSPN);
        monthsSPN = findViewById(R.id.subjectSPN);
        filterIC = findViewById(R.id.filterIC);
        filterLL = findViewById(R.id.compFilterLL);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        yearsSPN = findViewById(R.id.yearsSPN);
        monthsSPN = findViewById(R.id.monthsSPN);
        chartLL = findViewById(R.id.chartLL);
        chartIC = findViewById(R.id.chartIC);
        absent = findViewById(R.id.absent);
        present = findViewById(R.id.present);
        notReported = findViewById(R.id.notReported);
        total = findViewById(R.id.total);
        pieChart = findViewById(R.id.piechart);
        // Index 0 carries a null month for "All Months" and positions match listOfMonths, so a
        // click at position i maps straight to arrMonths.get(i).
        arrMonths.add(new AttendanceMonthModel(null,"All Months"));
        arrMonths.add(new AttendanceMonthModel(1,"January"));
        arrMonths.add(new AttendanceMonthModel(2,"February"));
        arrMonths.add(new AttendanceMonthModel(3,"March"));
        arrMonths.add(new AttendanceMonthModel(4,"April"));
        arrMonths.add(new AttendanceMonthModel(5,"May"));
        arrMonths.add(new AttendanceMonthModel(6,"June"));
        arrMonths.add(new AttendanceMonthModel(7,"July"));
        arrMonths.add(new AttendanceMonthModel(8,"August"));
        arrMonths.add(new AttendanceMonthModel(9,"September"));
        arrMonths.add(new AttendanceMonthModel(10,"October"));
        arrMonths.add(new AttendanceMonthModel(11,"November"));
        arrMonths.add(new AttendanceMonthModel(12,"December"));


        mCalendar = Calendar.getInstance();
        mYear = mCalendar.get(Calendar.YEAR);
        selectedYear = mYear;

        // Offers the current year and the nine before it, newest first, in the same order as
        // listOfYears.
        for (int i = 0; i < 10; i++) {
            arrYears.add(new AttendanceYearModel(mYear - i, String.valueOf(mYear - i)));
        }

        List<String> listOfYears = new ArrayList<String>();
        for (AttendanceYearModel yr : arrYears) {
            listOfYears.add(yr.YearName);
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, listOfYears);
        yearsSPN.setAdapter(arrayAdapter);

        List<String> listOfMonths = new ArrayList<String>();
        for (AttendanceMonthModel mnt : arrMonths) {
            listOfMonths.add(mnt.MonthName);
        }
        ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, listOfMonths);
        monthsSPN.setAdapter(arrayAdapter1);
        // Each selection keeps the other filter as it is and reloads from page one.
        yearsSPN.setOnItemClickListener((adapterView, view, i, l) -> {
            selectedYear = arrYears.get(i).YearVal;
            getAttendance();
        });
        monthsSPN.setOnItemClickListener((adapterView, view, i, l) -> {
            selectedMonth = arrMonths.get(i).MonthVal;
            getAttendance();
        });
        // Pull-to-refresh resets both filters to the current year and all months. The swipe
        // spinner is stopped at once, while the progress overlay tracks the request.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The two-argument setText, available from API 17, sets the field without
                // filtering its dropdown.
                yearsSPN.setText(String.valueOf(mYear),false);
                monthsSPN.setText("All Months",false);
            }
            selectedMonth=null;
            selectedYear=mYear;
            getAttendance();
            mSwipeRefreshLayout.setRefreshing(false);
        });
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            yearsSPN.setText(String.valueOf(mYear),false);
            monthsSPN.setText("All Months",false);
        }
        getAttendance();
    }

    /**
     * Requests page 1 of 30 rows for the current filters. The overlay stays visible until a reply
     * or failure hides it, and on the token-retry path the recursive call takes over that job.
     */
    public void getAttendance() {
        progressOverlay.setVisibility(View.VISIBLE);
        txtEmpty.setVisibility(View.GONE);
        txtLoadMessage.setText("Loading Attendance...");
        // A new service is built for each call, so it carries the token as currently stored,
        // including one just renewed.
        AttendanceService service = RestService.createService(AttendanceService.class, prefManager.getToken());

        Call<EISEmpAttendanceAPIModel> call = service.getSchoolEmpAttendanceApp(prefManager.getEstablishmentCode(),
                prefManager.getUserName(), selectedMonth,  selectedYear, 1, 30);
        call.enqueue(new Callback<EISEmpAttendanceAPIModel>() {
            @Override
            public void onResponse(Call<EISEmpAttendanceAPIModel> call, Response<EISEmpAttendanceAPIModel> response) {
                // Only a successful reply with a body changes the list; empty and non-empty
                // results both refresh the counts.
                if (response.isSuccessful() && response.body() != null) {
                    attendanceTokenRetried = false;
                    listItems.clear();
                    // Raising the id while the list is refilled makes any page reply still in
                    // flight for the earlier list return early.
                    attendanceRequestId++;
                    if (response.body().AttendanceList.size() != 0) {
                        // totalSessions adds absent, present and not-reported days. When it is
                        // zero the slices are skipped, so the percentages below never divide by
                        // zero.
                        int totalSessions = response.body().NoOfDaysAbsent+response.body().NoOfDaysPresent+response.body().NoOfDaysNotReported;
                        if (totalSessions!=0) {
                            pieChart.clearChart();
                            // Not-reported days are counted in the Absent slice. Integer division
                            // can leave the two slices short of 100: present 17, absent 2 and not
                            // reported 2 give 17*100/21 = 80 and 4*100/21 = 19.
                            pieChart.addPieSlice(new PieModel("Present", (response.body().NoOfDaysPresent * 100 / totalSessions), Color.parseColor("#25cf8b")));
                            pieChart.addPieSlice(new PieModel("Absent", (response.body().NoOfDaysAbsent+response.body().NoOfDaysNotReported) * 100 / totalSessions, Color.parseColor("#D82D30")));
                        }
                        absent.setText("Absent - "+(response.body().NoOfDaysAbsent+response.body().NoOfDaysNotReported));
                        present.setText("Present - "+response.body().NoOfDaysPresent);
                        notReported.setText("Not Reported - "+response.body().NoOfDaysNotReported);
                        total.setText("Total Working Days - "+totalSessions);
                        pieChart.startAnimation();
                        totalRecords = response.body().TotalRecords;
                        listItems.addAll(response.body().AttendanceList);
                        // The field is set here so the load-more callback and page replies can
                        // scroll and show it.
                        recyclerView = findViewById(R.id.list_view_teacher_attendance);
                        recyclerView.setVisibility(View.VISIBLE);
                        if (adapter == null) {
                            adapter = new TeacherAttendanceDynamicAdapter(TeacherAttendanceListActivity.this, recyclerView, listItems, getApplicationContext());
                            // isLoading is cleared because a fresh first page supersedes any page
                            // load that was in progress.
                            adapter.isLoading = false;
                        } else {
                            adapter.notifyDataSetChanged();
                            adapter.isLoading = false;
                        }
                        // Replaced on every first-page load; it reads totalRecords and the filters
                        // at the time it runs.
                        adapter.setLoadMore(() -> {
                            // Runs only when more rows exist and the list is not empty. The
                            // trailing null added next shows the loading row, and each reply path
                            // that is not stale removes it again.
                            if (listItems.size() < totalRecords && listItems.size() != 0) {
                                listItems.add(null);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(listItems.size() - 1);
                                // The size includes the placeholder: after one page it is 31, so
                                // 31/30 = 1 plus 1 gives page 2; after two pages 61/30 = 2 plus 1
                                // gives page 3.
                                int pageNo = (listItems.size() / 30);
                                if(listItems.size()==30){
                                    pageNo = 2;
                                }
                                else {
                                    pageNo = pageNo + 1;
                                }
                                AttendanceService serviceD = RestService.createService(AttendanceService.class, prefManager.getToken());
                                Call<EISEmpAttendanceAPIModel> callD = serviceD.getSchoolEmpAttendanceApp(prefManager.getEstablishmentCode(), prefManager.getUserName(), selectedMonth, selectedYear, pageNo, 30);
                                // Captures the id of the first page this request extends.
                                final int requestId = attendanceRequestId;
                                callD.enqueue(new Callback<EISEmpAttendanceAPIModel>() {
                                    @Override
                                    public void onResponse(Call<EISEmpAttendanceAPIModel> call, Response<EISEmpAttendanceAPIModel> response) {
                                        // A newer first page has already cleared and refilled the
                                        // list, so this reply must not touch it.
                                        if (requestId != attendanceRequestId) return;
                                        if (response.isSuccessful() && response.body() != null) {
                                            pageTokenRetried = false;
                                            // The placeholder is the last element, so it is
                                            // removed before the new rows are appended after it.
                                            listItems.remove(listItems.size() - 1);
                                            if (response.body() != null) {
                                                recyclerView.setVisibility(View.VISIBLE);
                                                listItems.addAll(response.body().AttendanceList);
                                            }
                                            adapter.notifyDataSetChanged();
                                            adapter.setLoaded();
                                        } else if ((response.code() == 401 || response.code() == 403) && !pageTokenRetried) {
                                            // A renewed token reruns the load-more callback once;
                                            // otherwise the user is logged out.
                                            if (tokenHelper.getFreshToken()) {
                                                pageTokenRetried = true;
                                                listItems.remove(listItems.size() - 1);
                                                // The rerun adds a new placeholder and builds a
                                                // service with the renewed token. isLoading is still
                                                // set, which keeps the scroll listener from starting
                                                // a parallel request.
                                                adapter.loadMore.ILoadCommList();
                                            } else
                                                tokenHelper.logout();
                                        } else {
                                            pageTokenRetried = false;
                                            // Other errors drop the placeholder and re-arm
                                            // scrolling, so scrolling to the end again asks for
                                            // the same page.
                                            listItems.remove(listItems.size() - 1);
                                            adapter.notifyDataSetChanged();
                                            adapter.setLoaded();
                                            Toast.makeText(TeacherAttendanceListActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<EISEmpAttendanceAPIModel> call, Throwable t) {
                                        // A stale failure is ignored for the same reason as a
                                        // stale reply.
                                        if (requestId != attendanceRequestId) return;
                                        pageTokenRetried = false;
                                        listItems.remove(listItems.size() - 1);
                                        adapter.notifyDataSetChanged();
                                        adapter.setLoaded();
                                        Toast.makeText(TeacherAttendanceListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else if (listItems.size() >= totalRecords) {

                            }
                        });
                        // Reattached on every non-empty first page, even when the adapter already
                        // existed.
                        recyclerView.setAdapter(adapter);
                    } else {
                        // With no records the adapter is still created or notified over the
                        // now-empty list so earlier rows disappear. A newly created adapter here
                        // gets no load-more callback.
                        if (adapter == null) {
                            recyclerView = findViewById(R.id.list_view_teacher_attendance);
                            adapter = new TeacherAttendanceDynamicAdapter(TeacherAttendanceListActivity.this, recyclerView, listItems, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // The pie is cleared, but the counts are still shown from the reply.
                        pieChart.clearChart();
                        absent.setText("Absent - "+(response.body().NoOfDaysAbsent+response.body().NoOfDaysNotReported));
                        present.setText("Present - "+response.body().NoOfDaysPresent);
                        notReported.setText("Not Reported - "+response.body().NoOfDaysNotReported);
                        // The same sum as totalSessions in the non-empty branch.
                        total.setText("Total Working Days - "+(response.body().NoOfDaysAbsent+response.body().NoOfDaysPresent+response.body().NoOfDaysNotReported));
                        txtEmpty.setText("No Attendance Records Found.");
                        txtEmpty.setVisibility(View.VISIBLE);
                    }
                    progressOverlay.setVisibility(View.GONE);
                } else if ((response.code() == 401 || response.code() == 403) && !attendanceTokenRetried) {
                    // On 401 or 403 the whole request is retried once when getFreshToken reports
                    // true; otherwise the user is logged out.
                    if (tokenHelper.getFreshToken()) {
                        attendanceTokenRetried = true;
                        getAttendance();
                    } else
                        tokenHelper.logout();
                } else {
                    // Any other error status clears the retry flag, so a later request may renew
                    // the token again; the list keeps its previous rows.
                    attendanceTokenRetried = false;
                    Toast.makeText(TeacherAttendanceListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<EISEmpAttendanceAPIModel> call, Throwable t) {
                // A network failure leaves the list as it was and only hides the overlay.
                attendanceTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(TeacherAttendanceListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opening the filter panel closes the chart panel and resets its icon, and the filter icon
     * becomes a close icon while the panel is open.
     */
    public void manipulateFilter(View view) {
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

    /**
     * Mirrors manipulateFilter for the chart panel, replaying the pie animation each time the
     * panel opens.
     */
    public void manipulateChart(View view) {
        if (chartLL.getVisibility() == View.GONE) {
            chartIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
            filterLL.setVisibility(View.GONE);
            chartLL.setVisibility(View.VISIBLE);
            pieChart.startAnimation();
        } else {
            chartLL.setVisibility(View.GONE);
            chartIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_chart));
        }
    }

    public void gotoHome(View view) {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the existing task, so MainActivity starts as
        // its root; finish then ends this screen.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    public void goBack(View view) {
        finish();
    }
}
