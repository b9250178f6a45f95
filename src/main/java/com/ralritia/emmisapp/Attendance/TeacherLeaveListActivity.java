/*
 * Lists the signed-in teacher's leave applications, 30 per page, filtered by year, month, leave
 * type and status. onCreate fills the four dropdowns from fixed option lists. Each selection, a
 * swipe refresh or a later resume calls getLeave, which fetches page 1 and replaces the shared
 * listItems. After that, a load-more callback registered on TeacherLeaveDynamicAdapter fetches
 * further pages when the user scrolls to the end and appends them to the same list. leaveLoadId
 * ties each page response to the first-page load it extends, and two flags allow one token refresh
 * and retry per kind of request on a 401 or 403.
 */
package com.ralritia.emmisapp.Attendance;

import android.content.Intent;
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
import com.ralritia.emmisapp._dataModels.Attendance.DDStringModel;
import com.ralritia.emmisapp._dataModels.Attendance.EISEmpAllSelfLeaveViewModel;
import com.ralritia.emmisapp._dataModels.Attendance.EISEmpSelfLeaveAPIVM;
import com.ralritia.emmisapp._dataServices.AttendanceService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherLeaveListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference. A null entry is the paging placeholder.
     */
    ArrayList<EISEmpAllSelfLeaveViewModel> listItems = new ArrayList<>();
    TeacherLeaveDynamicAdapter adapter;
    View progressOverlay;
    TextView txtEmpty, txtLoadMessage;
    AutoCompleteTextView leaveTypeSPN, leaveStatusSPN, sessionsSPN, monthsSPN;
    LinearLayout filterLL;
    ImageView filterIC;
    PrefManager prefManager;
    TokenHelper tokenHelper;
    SwipeRefreshLayout mSwipeRefreshLayout;
    int mYear;
    Calendar mCalendar;
    /**
     * Total rows the server reports for the current filters; paging stops once listItems holds
     * this many.
     */
    int totalRecords = 0;
    ArrayList<DDStringModel> arrSessions = new ArrayList<>();
    ArrayList<DDStringModel> arrLeaveTypes = new ArrayList<>();
    ArrayList<DDStringModel> arrLeaveStatus = new ArrayList<>();
    ArrayList<AttendanceMonthModel> arrMonths = new ArrayList<>();
    /**
     * These are the filter values sent with every request. The All options carry an empty string,
     * or null for the month, which are the same values a swipe refresh restores.
     */
    Integer selectedMonth = null;
    String selectedSession = "";
    String selectedLeaveType = "";
    String selectedLeaveStatus = "";
    /**
     * Lets onResume skip the first resume, which follows onCreate's own load.
     */
    boolean resumeCalledOnce = false;
    /**
     * Incremented on each successful first-page load. A page request remembers the value it
     * started under and ignores its response if the list has been reloaded since.
     */
    int leaveLoadId = 0;
    /**
     * Each flag allows one fresh-token retry. It is set when a retry starts and cleared on
     * success, on failure, or on the error that ends the retry.
     */
    boolean leaveTokenRetried = false;
    boolean pageTokenRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_teacher_leave_list);

        this.progressOverlay = findViewById(R.id.progress_overlay);
        this.txtEmpty = (TextView) findViewById(R.id.txt_empty);
        this.txtLoadMessage = (TextView) findViewById(R.id.txt_load_message);

        this.sessionsSPN = (AutoCompleteTextView) findViewById(R.id.sessionsSPN);
        this.monthsSPN = (AutoCompleteTextView) findViewById(R.id.monthsSPN);
        this.leaveTypeSPN = (AutoCompleteTextView) findViewById(R.id.leaveTypeSPN);
        this.leaveStatusSPN = (AutoCompleteTextView) findViewById(R.id.leaveStatusSPN);
        this.filterIC = (ImageView) findViewById(R.id.filterIC);
        this.filterLL = (LinearLayout) findViewById(R.id.compFilterLL);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        tokenHelper = new TokenHelper(getApplicationContext(), this);

        // Dropdown positions map straight to indexes in these lists, so each list and its display
        // adapter must keep the same order; the first entry of each is the All option.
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

        arrLeaveTypes.add(new DDStringModel("", "All Leave Types"));
        arrLeaveTypes.add(new DDStringModel("Medical Leave", "Medical Leave"));
        arrLeaveTypes.add(new DDStringModel("Casual Leave", "Casual Leave"));
        arrLeaveTypes.add(new DDStringModel("Committed Leave", "Committed Leave"));
        arrLeaveTypes.add(new DDStringModel("Study Leave", "Study Leave"));
        arrLeaveTypes.add(new DDStringModel("Earn Leave", "Earn Leave"));
        arrLeaveTypes.add(new DDStringModel("Half Pay Leave", "Half Pay Leave"));

        arrLeaveStatus.add(new DDStringModel("", "All Leaves"));
        arrLeaveStatus.add(new DDStringModel("Pending Approval", "Pending Approval"));
        arrLeaveStatus.add(new DDStringModel("Approved", "Approved"));
        arrLeaveStatus.add(new DDStringModel("Declined", "Declined"));

        mCalendar = Calendar.getInstance();
        mYear = mCalendar.get(Calendar.YEAR);


        arrSessions.add(new DDStringModel("", "All Years"));

        // Offers the current year and the nine before it: k = 0 gives mYear and k = 9 gives mYear
        // - 9. With All Years this makes 11 entries.
        for (int k = 0; k < 10; k++) {
            arrSessions.add(new DDStringModel(String.valueOf(mYear - k), String.valueOf(mYear - k)));
        }

        List<String> arr = new ArrayList<>();
        for (DDStringModel itm : arrSessions) {
            arr.add(itm.displayText);
        }

        ArrayAdapter<String> adRows = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, arr);
        sessionsSPN.setAdapter(adRows);


        List<String> arrM = new ArrayList<>();
        for (AttendanceMonthModel itm : arrMonths) {
            arrM.add(itm.MonthName);
        }

        ArrayAdapter<String> adRowsM = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, arrM);
        monthsSPN.setAdapter(adRowsM);

        List<String> arrTypes = new ArrayList<>();
        for (DDStringModel itm : arrLeaveTypes) {
            arrTypes.add(itm.displayText);
        }

        ArrayAdapter<String> adRowsTy = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, arrTypes);
        leaveTypeSPN.setAdapter(adRowsTy);

        List<String> arrStatus = new ArrayList<>();
        for (DDStringModel itm : arrLeaveStatus) {
            arrStatus.add(itm.displayText);
        }

        ArrayAdapter<String> adRowsS = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, arrStatus);
        leaveStatusSPN.setAdapter(adRowsS);

        // Each selection stores the chosen value and reloads page 1 at once.
        sessionsSPN.setOnItemClickListener((parent, view, position, id) -> {
            selectedSession = arrSessions.get(position).val;
            getLeave();
        });

        monthsSPN.setOnItemClickListener((parent, view, position, id) -> {
            selectedMonth = arrMonths.get(position).MonthVal;
            getLeave();
        });

        leaveTypeSPN.setOnItemClickListener((parent, view, position, id) -> {
            selectedLeaveType = arrLeaveTypes.get(position).val;
            getLeave();
        });

        leaveStatusSPN.setOnItemClickListener((parent, view, position, id) -> {
            selectedLeaveStatus = arrLeaveStatus.get(position).val;
            getLeave();
        });

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The two-argument setText, which shows a value without filtering the dropdown, exists
            // only from API 17. Older devices keep the shown text, while the stored filters below
            // still reset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                sessionsSPN.setText("All Years", false);
                monthsSPN.setText("All Months", false);
                leaveTypeSPN.setText("All Leave Types", false);
                leaveStatusSPN.setText("All Leaves", false);
            }
            selectedMonth = null;
            selectedSession = "";
            selectedLeaveStatus = "";
            selectedLeaveType = "";
            getLeave();
            // The spinner is stopped at once; progressOverlay shows progress while getLeave runs.
            mSwipeRefreshLayout.setRefreshing(false);
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            sessionsSPN.setText("All Years", false);
            monthsSPN.setText("All Months", false);
            leaveTypeSPN.setText("All Leave Types", false);
            leaveStatusSPN.setText("All Leaves", false);
        }

        // Initial load; the flag in onResume keeps the first resume from repeating it.
        getLeave();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.resumeCalledOnce == false) {
            resumeCalledOnce = true;
        } else {
            // Later resumes, such as returning from a screen this activity opened, reload the list
            // with the current filters.
            getLeave();
        }
    }

    public void getLeave() {
        progressOverlay.setVisibility(View.VISIBLE);
        this.txtEmpty.setVisibility(View.GONE);
        this.txtLoadMessage.setText("Loading Leave...");

        // Always requests page 1 with a page size of 30; later pages come from the load-more
        // callback below.
        Call<EISEmpSelfLeaveAPIVM> call = RestService.createService(AttendanceService.class, prefManager.getToken()).getSchoolEmpLeaves(prefManager.getUserName(), this.selectedLeaveType, this.selectedLeaveStatus, this.selectedMonth, this.selectedSession, 1, 30);
        call.enqueue(new Callback<EISEmpSelfLeaveAPIVM>() {
            @Override
            public void onResponse(final Call<EISEmpSelfLeaveAPIVM> call, Response<EISEmpSelfLeaveAPIVM> response) {
                if (response.isSuccessful() && response.body() != null) {
                    leaveTokenRetried = false;
                    // The list is cleared before the count check, so an empty result also removes
                    // the rows of a previous filter. Bumping leaveLoadId makes any page request
                    // still in flight for the old list drop its response.
                    listItems.clear();
                    leaveLoadId++;
                    if (response.body().leaves.size() == 0) {
                        // The adapter is created only once and later loads just notify it.
                        // Creating another would add a second scroll listener to the same
                        // RecyclerView.
                        if (adapter == null) {
                            recyclerView = (RecyclerView) findViewById(R.id.list_view_teacher_leave);
                            adapter = new TeacherLeaveDynamicAdapter(TeacherLeaveListActivity.this, recyclerView, listItems, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        txtEmpty.setText("No Leave Records Found.");
                        txtEmpty.setVisibility(View.VISIBLE);
                    } else {
                        totalRecords = response.body().TotalRecords;
                        listItems.addAll(response.body().leaves);

                        recyclerView = (RecyclerView) findViewById(R.id.list_view_teacher_leave);
                        recyclerView.setVisibility(View.VISIBLE);

                        if (adapter == null) {
                            adapter = new TeacherLeaveDynamicAdapter(TeacherLeaveListActivity.this, recyclerView, listItems, getApplicationContext());
                            // isLoading is cleared directly because a new first page restarts
                            // paging, even if an earlier page request never reached setLoaded.
                            adapter.isLoading = false;
                        } else {
                            adapter.notifyDataSetChanged();
                            adapter.isLoading = false;
                        }

                        // Re-registered after each non-empty first page. The lambda reads the
                        // activity's fields, so it uses the current filters and totalRecords.
                        adapter.setLoadMore(() -> {
                            // Paging continues only while fewer rows than TotalRecords are held;
                            // with 30 of 30, nothing is requested.
                            if ((listItems.size() < totalRecords) && listItems.size() != 0) {
                                // The null placeholder becomes a progress row in the adapter and
                                // is scrolled into view.
                                listItems.add(null);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(listItems.size() - 1);

                                final int loadId = leaveLoadId;
                                // The size includes the placeholder. After one page it is 31, 31 /
                                // 30 = 1, plus 1 gives page 2; after two pages, 61 gives page 3.
                                // With 29 rows plus the placeholder the size is exactly 30, and
                                // page 2 is requested.
                                int pageNum = (int) (listItems.size() / 30);
                                if (listItems.size() == 30) {
                                    pageNum = 2;
                                } else {
                                    pageNum = pageNum + 1;
                                }

                                Call<EISEmpSelfLeaveAPIVM> callP = RestService.createService(AttendanceService.class, prefManager.getToken()).getSchoolEmpLeaves(prefManager.getUserName(), selectedLeaveType, selectedLeaveStatus, selectedMonth, selectedSession, pageNum, 30);
                                callP.enqueue(new Callback<EISEmpSelfLeaveAPIVM>() {
                                    @Override
                                    public void onResponse(final Call<EISEmpSelfLeaveAPIVM> callP, Response<EISEmpSelfLeaveAPIVM> responseP) {
                                        // A response that started before a reload is ignored,
                                        // leaving the new list untouched.
                                        if (loadId != leaveLoadId) {
                                            return;
                                        }
                                        if (responseP.isSuccessful() && responseP.body() != null) {
                                            pageTokenRetried = false;
                                            // Removes the placeholder, which is the last entry,
                                            // before appending the new rows.
                                            listItems.remove(listItems.size() - 1);
                                            if (responseP.body() != null) {
                                                recyclerView.setVisibility(View.VISIBLE);
                                                listItems.addAll(responseP.body().leaves);
                                            }
                                            adapter.notifyDataSetChanged();
                                            // setLoaded re-enables the scroll trigger for the next
                                            // page.
                                            adapter.setLoaded();
                                        } else {
                                            // Errors other than 401 or 403, or a second auth error
                                            // after a retry, drop the placeholder and end this
                                            // page attempt with a toast.
                                            if ((responseP.code() != 401 && responseP.code() != 403) || pageTokenRetried) {
                                                pageTokenRetried = false;
                                                listItems.remove(listItems.size() - 1);
                                                adapter.notifyDataSetChanged();
                                                adapter.setLoaded();
                                                Toast.makeText(TeacherLeaveListActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();
                                            } else {
                                                // On 401 or 403, getting a fresh token retries once
                                                // through the load-more listener; otherwise the user
                                                // is logged out.
                                                if (tokenHelper.getFreshToken()) {
                                                    pageTokenRetried = true;
                                                    // The placeholder is removed because calling the
                                                    // callback again appends a new one and computes the
                                                    // same page number. isLoading stays true meanwhile,
                                                    // so scrolling cannot start another request.
                                                    listItems.remove(listItems.size() - 1);
                                                    adapter.loadMore.ILoadCommList();
                                                } else {
                                                    tokenHelper.logout();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<EISEmpSelfLeaveAPIVM> callP, Throwable tP) {
                                        if (loadId != leaveLoadId) {
                                            return;
                                        }
                                        pageTokenRetried = false;
                                        // A network failure also removes the placeholder and
                                        // re-enables paging, so scrolling to the end again tries
                                        // the same page.
                                        listItems.remove(listItems.size() - 1);
                                        adapter.notifyDataSetChanged();
                                        adapter.setLoaded();
                                        Toast.makeText(TeacherLeaveListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();

                                    }
                                });
                            } else {
                                int x = listItems.size();
                            }
                        });
                        // Set on every non-empty load, reattaching the same adapter instance.
                        recyclerView.setAdapter(adapter);
                    }
                    progressOverlay.setVisibility(View.GONE);
                } else {
                    // An auth error gets one fresh-token retry by calling getLeave again, and the
                    // overlay stays visible through it. A second auth error falls through to the
                    // general error branch.
                    if ((response.code() == 401 || response.code() == 403) && !leaveTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            leaveTokenRetried = true;
                            getLeave();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        leaveTokenRetried = false;
                        Toast.makeText(TeacherLeaveListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<EISEmpSelfLeaveAPIVM> call, Throwable t) {
                leaveTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(TeacherLeaveListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /* Manipulate Filter*/
    public void manipulateFilter(View view) {

        // Toggles the filter panel; the icon shows close while the panel is open and filter while
        // it is closed.
        if (filterLL.getVisibility() == (View.GONE)) {

            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            filterLL.setVisibility(View.VISIBLE);
        } else {
            filterLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
        }
    }

    public void gotoHome(View view) {
        // The flags replace the whole task with MainActivity, and then this activity finishes.
        Intent intentObj = null;
        intentObj = new Intent(getApplicationContext(), MainActivity.class);
        intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentObj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentObj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentObj);
        finish();
    }

    public void addContent(View view) {
        // Opens ManageLeaveActivity without a leaveId extra, unlike row taps in the adapter.
        startActivity(new Intent(getApplicationContext(), ManageLeaveActivity.class));
    }

    public void goBack(View view) {
        finish();
    }
}
