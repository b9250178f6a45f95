/*
 * Shows one month of attendance summaries, either per day for a class or, when the ClassCode extra
 * is "EMP" in any case, for the employees of the establishment code kept in preferences. onCreate
 * reads the class extras and fills the year and month drop-downs, and onResume resets the
 * selection to the current month and loads it. When a network is reported the data comes from the
 * REST service; otherwise it comes from locally stored records. Picking a year or month calls
 * filterAttendance, which reloads with the new selection. Each successful online load is also
 * written to the local store, and the offline path rebuilds the month from that store, padding
 * days without a record with empty rows.
 */
package com.ralritia.emmisapp.ManageAttendance;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Attendance.AttendanceMonthModel;
import com.ralritia.emmisapp._dataModels.Attendance.AttendanceYearModel;
import com.ralritia.emmisapp._dataModels.ManageAttendance.EmpAttendanceViewModel;
import com.ralritia.emmisapp._dataModels.ManageAttendance.SpinnerModel;
import com.ralritia.emmisapp._dataModels.ManageAttendance.StudentManageAttendanceViewModel;
import com.ralritia.emmisapp._dataServices.ManageAttendanceService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._database.viewmodels.REmpAttendanceViewModel;
import com.ralritia.emmisapp._database.viewmodels.RStudentAttendanceViewModel;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceActivity extends AppCompatActivity {
    /**
     * Rows shown in class mode. The first load hands this list to AttendanceAdapter. Later loads
     * refill it in place with clear and addAll, then call notifyDataSetChanged, instead of
     * assigning a new list.
     */
    private List<StudentManageAttendanceViewModel> StudentManageAttendanceViewModels = new ArrayList<>();
    /**
     * Employee counterpart of the class list. It is bound to EmpAttendanceAdapter and refilled in
     * the same way.
     */
    private List<EmpAttendanceViewModel> empAttendanceViewModels = new ArrayList<>();

    private PrefManager prefManager;
    /**
     * Stays null until the first class load completes. The load methods test for null to decide
     * whether the ListView still needs its adapter and row-click handler.
     */
    private AttendanceAdapter attendanceAdapter;
    private EmpAttendanceAdapter empAttendanceAdapter;
    /**
     * Local store for class attendance. Online loads insert into it, and the offline path reads
     * from it by class code.
     */
    private RStudentAttendanceViewModel RStudentAttendanceViewModel;
    private REmpAttendanceViewModel rEmpAttendanceViewModel;
    private TextView txtView;
    private View progressBar;
    /**
     * The value "EMP" switches every load and filter path to employee attendance. Any other value
     * is the class key sent to getClassAttendance and used to read cached records.
     */
    private String mClassCode;
    private String mClassName;
    private String mSection;
    private String mStream;

    ImageView filterIC;
    LinearLayout filterLL;
    AutoCompleteTextView yearsSPN;
    AutoCompleteTextView monthsSPN;
    ArrayList<AttendanceYearModel> arrYears = new ArrayList<>();
    ArrayList<AttendanceMonthModel> arrMonths = new ArrayList<>();
    /**
     * Selected year and 1-based month (1 to 12), matching MonthVal from getMonths rather than
     * Calendar's 0-based MONTH field.
     */
    int selectedYear, selectedMonth;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TokenHelper tokenHelper;
    /**
     * There is one flag per request path, and each limits the token refresh to a single retry. The
     * flag is set just before the repeated call and cleared on any other outcome. A second 401 or
     * 403 in a row therefore falls through to the error toast instead of looping.
     */
    boolean filterTokenRetried = false;
    boolean attendanceTokenRetried = false;
    boolean empAttendanceTokenRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        prefManager = new PrefManager(getApplicationContext());

        yearsSPN = (AutoCompleteTextView) findViewById(R.id.yearsSPN);
        monthsSPN = (AutoCompleteTextView) findViewById(R.id.monthsSPN);
        filterIC = (ImageView) findViewById(R.id.filterIC);
        filterLL = (LinearLayout) findViewById(R.id.compFilterLL);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        // Supplies getFreshToken and logout, which the 401/403 handling below uses for token
        // refresh.
        tokenHelper = new TokenHelper(getApplicationContext(), this);

        RStudentAttendanceViewModel = new RStudentAttendanceViewModel(getApplication());
        rEmpAttendanceViewModel =new REmpAttendanceViewModel(getApplication());
        txtView = (TextView) findViewById(R.id.text_class_label);
        progressBar = findViewById(R.id.progress_overlay);

        // These extras come from the launching screen. SectionName and StreamName may be absent;
        // the label below replaces a missing value with empty text.
        mClassCode = getIntent().getStringExtra("ClassCode");
        mClassName = getIntent().getStringExtra("ClassName");
        mSection = getIntent().getStringExtra("SectionName");
        mStream = getIntent().getStringExtra("StreamName");

        if (mClassCode.equalsIgnoreCase("EMP")) {
            txtView.setText("Employees");
        } else {
            txtView.setText("Class " + mClassName + " " + (mSection == null ? "" : mSection) + " " + (mStream == null ? "" : mStream));
        }

        final Calendar cal = Calendar.getInstance();

        // Both lists are built once. The adapters below list their names in the same order, so a
        // drop-down position indexes straight into arrYears or arrMonths.
        arrYears = getYears();
        arrMonths = getMonths();

        List<String> yearsList = new ArrayList<>();
        for (AttendanceYearModel year : arrYears) {
            yearsList.add(year.YearName);
        }

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(getApplicationContext(),
                android.R.layout.simple_list_item_1, yearsList);
        yearsSPN.setAdapter(yearAdapter);

        List<String> monthsList = new ArrayList<>();
        for (AttendanceMonthModel month : arrMonths) {
            monthsList.add(month.MonthName);
        }

        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(getApplicationContext(),
                android.R.layout.simple_list_item_1, monthsList);
        monthsSPN.setAdapter(monthAdapter);

        // Picking a year stores its numeric value and reloads at once. The month keeps its
        // previous value, so year and month can be changed independently.
        yearsSPN.setOnItemClickListener((adapterView, view, position, id) -> {
            selectedYear = arrYears.get(position).YearVal;
            filterAttendance();
        });

        // Picking a month stores its 1-based MonthVal and reloads with the year already selected.
        monthsSPN.setOnItemClickListener((adapterView, view, position, id) -> {
            selectedMonth = arrMonths.get(position).MonthVal;
            filterAttendance();
        });

        // setText with false as the second argument shows the text without filtering the drop-down
        // list; that overload exists from API 17, which is what the check guards. The month name
        // comes from the same DateFormatSymbols array used by getMonths, so it matches one of the
        // entries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            yearsSPN.setText(String.valueOf(cal.get(Calendar.YEAR)), false);
            String monthName = (new DateFormatSymbols().getMonths())[cal.get(Calendar.MONTH)];
            monthsSPN.setText(monthName, false);
        }

        // Calendar.MONTH is 0-based, so one is added; March gives 2 and is stored as 3.
        selectedYear = cal.get(Calendar.YEAR);
        selectedMonth = cal.get(Calendar.MONTH) + 1;

        // Pull-to-refresh reruns onResume's reset-and-load, so it also snaps the filter back to
        // the current month. The refresh indicator is stopped immediately rather than when the
        // asynchronous load finishes.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            onResume();
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because of this reset, any month picked in the filter is dropped each time the screen
        // returns to the foreground, for example after coming back from a day's detail screen.
        final Calendar c = Calendar.getInstance();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            yearsSPN.setText(String.valueOf(c.get(Calendar.YEAR)), false);
            String monthName = (new DateFormatSymbols().getMonths())[c.get(Calendar.MONTH)];
            monthsSPN.setText(monthName, false);
        }

        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH) + 1;

        // Employee mode loads by establishment code and class mode by class code. Each picks
        // online or cached data from the current network state.
        if (mClassCode.equalsIgnoreCase("EMP")) {
            if(haveNetworkConnection()){
                getEmpAttendance(selectedMonth, selectedYear);
            }else {
                getOfflineEmpAttendance(selectedMonth, selectedYear);
            }
        } else {
            if (haveNetworkConnection()) {
                getAttendance(mClassCode, selectedMonth, selectedYear);
            } else {
                getOfflineAttendance(selectedMonth, selectedYear);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen, and every item still goes through the default
        // handling.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the month held in selectedMonth and selectedYear for the current mode. The overlay
     * is shown first; each network callback hides it, and the offline fallbacks hide it
     * themselves.
     */
    private void filterAttendance() {
        progressBar.setVisibility(View.VISIBLE);
        if (mClassCode.equalsIgnoreCase("EMP")) {
            if (haveNetworkConnection()) {
                // The list is emptied and the adapter notified before the request, so the previous
                // month's rows disappear while the new month loads. The adapter may still be null
                // if no load has completed yet, which is why every notify is guarded.
                empAttendanceViewModels.clear();
                if (empAttendanceAdapter != null) {
                    empAttendanceAdapter.notifyDataSetChanged();
                }
                RestService.createService(ManageAttendanceService.class, prefManager.getToken())
                        .getEmpAttendance(prefManager.getEstablishmentCode(), selectedMonth, selectedYear)
                        .enqueue(new Callback<List<EmpAttendanceViewModel>>() {
                            @Override
                            public void onResponse(Call<List<EmpAttendanceViewModel>> call,
                                                   Response<List<EmpAttendanceViewModel>> response) {
                                if (response.isSuccessful()) {
                                    filterTokenRetried = false;
                                    // The same response body is appended to the visible list and
                                    // written to the local store. A later offline view of this
                                    // month can then find these rows.
                                    empAttendanceViewModels.addAll(response.body());
                                    rEmpAttendanceViewModel.insertAttendanceList(response.body());
                                } else if ((response.code() == 401 || response.code() == 403) && !filterTokenRetried) {
                                    // On 401 or 403 the token is refreshed and the whole filter
                                    // request repeats once. If the refresh fails, the user is
                                    // logged out.
                                    if(tokenHelper.getFreshToken()){
                                        filterTokenRetried = true;
                                        filterAttendance();
                                    }else
                                        tokenHelper.logout();
                                } else {
                                    // A non-auth error, or a second 401/403 after one retry, ends
                                    // here. The flag is cleared so the next filter may refresh the
                                    // token again.
                                    filterTokenRetried = false;
                                    Toast.makeText(AttendanceActivity.this, "Failed to Retrieve Data", Toast.LENGTH_LONG).show();
                                }
                                // The adapter is notified in every outcome, so the view reflects
                                // either the new rows or the emptied list.
                                if (empAttendanceAdapter != null) {
                                    empAttendanceAdapter.notifyDataSetChanged();
                                }
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<List<EmpAttendanceViewModel>> call, Throwable t) {
                                // A transport failure, meaning no HTTP response at all, only
                                // resets the flag and hides the overlay. The list stays empty from
                                // the clear made before the request.
                                filterTokenRetried = false;
                                progressBar.setVisibility(View.GONE);
                                if (empAttendanceAdapter != null) {
                                    empAttendanceAdapter.notifyDataSetChanged();
                                }
                                Toast.makeText(AttendanceActivity.this, "Network Error!", Toast.LENGTH_LONG).show();
                            }
                        });
            } else {
                getOfflineEmpAttendance(selectedMonth, selectedYear);
            }
        } else {
            if (haveNetworkConnection()) {
                // The class branch mirrors the employee branch but requests getClassAttendance by
                // class code. Here the rows are stored locally before being appended.
                StudentManageAttendanceViewModels.clear();
                if (attendanceAdapter != null) {
                    attendanceAdapter.notifyDataSetChanged();
                }
                RestService.createService(ManageAttendanceService.class, prefManager.getToken())
                        .getClassAttendance(mClassCode, selectedMonth, selectedYear)
                        .enqueue(new Callback<List<StudentManageAttendanceViewModel>>() {
                            @Override
                            public void onResponse(Call<List<StudentManageAttendanceViewModel>> call,
                                                   Response<List<StudentManageAttendanceViewModel>> response) {
                                if (response.isSuccessful()) {
                                    filterTokenRetried = false;
                                    RStudentAttendanceViewModel.insertAttendanceList(response.body());
                                    StudentManageAttendanceViewModels.addAll(response.body());
                                } else if ((response.code() == 401 || response.code() == 403) && !filterTokenRetried) {
                                    // As in the employee branch, a successful refresh repeats the
                                    // whole filter once with filterTokenRetried set, and a failed
                                    // refresh logs the user out.
                                    if(tokenHelper.getFreshToken()){
                                        filterTokenRetried = true;
                                        filterAttendance();
                                    }else
                                        tokenHelper.logout();
                                } else {
                                    filterTokenRetried = false;
                                    Toast.makeText(AttendanceActivity.this, "Failed to Retrieve Data", Toast.LENGTH_LONG).show();
                                }
                                progressBar.setVisibility(View.GONE);
                                if (attendanceAdapter != null) {
                                    attendanceAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailure(Call<List<StudentManageAttendanceViewModel>> call, Throwable t) {
                                filterTokenRetried = false;
                                progressBar.setVisibility(View.GONE);
                                if (attendanceAdapter != null) {
                                    attendanceAdapter.notifyDataSetChanged();
                                }
                                Toast.makeText(AttendanceActivity.this, "Network Error!", Toast.LENGTH_LONG).show();
                            }
                        });
            } else {
                getOfflineAttendance(selectedMonth, selectedYear);
            }
        }
    }

    /**
     * Loads a class's month online. The first success creates AttendanceAdapter over the response
     * list and installs the row-click handler; later successes refill that list in place. Either
     * way the rows are then written to the local store and the overlay is hidden.
     */
    private void getAttendance(String classId, int attMonth, int attYear) {
        progressBar.setVisibility(View.VISIBLE);
        RestService.createService(ManageAttendanceService.class, prefManager.getToken())
                .getClassAttendance(classId, attMonth, attYear)
                .enqueue(new Callback<List<StudentManageAttendanceViewModel>>() {
                    @Override
                    public void onResponse(Call<List<StudentManageAttendanceViewModel>> call,
                                           Response<List<StudentManageAttendanceViewModel>> response) {
                        if (response.isSuccessful()) {
                            attendanceTokenRetried = false;
                            if (attendanceAdapter == null) {
                                // The response list becomes the field itself, so later in-place
                                // refills work on the same list the adapter was given.
                                StudentManageAttendanceViewModels = response.body();
                                ListView dataView = (ListView) findViewById(R.id.attendance_view);
                                attendanceAdapter = new AttendanceAdapter(getApplicationContext(), StudentManageAttendanceViewModels);
                                dataView.setAdapter(attendanceAdapter);
                                dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                                        // A row whose date DateTimeHelper reports as a Sunday is
                                        // refused with a toast. Any other row opens
                                        // ManageAttendanceActivity with the class extras plus that
                                        // row's date and percentage.
                                        StudentManageAttendanceViewModel rec = (StudentManageAttendanceViewModel) parent.getItemAtPosition(index);
                                        if(DateTimeHelper.isDateSunday(rec.attendanceDate)){
                                            Toast.makeText(AttendanceActivity.this, "Selected Date Is Sunday", Toast.LENGTH_SHORT).show();
                                        }else {
                                            Intent intent = new Intent(getApplicationContext(), ManageAttendanceActivity.class);
                                            intent.putExtra("ClassCode", mClassCode);
                                            intent.putExtra("ClassName", mClassName);
                                            intent.putExtra("SectionName", mSection);
                                            intent.putExtra("StreamName", mStream);
                                            intent.putExtra("AttDate", rec.attendanceDate);
                                            intent.putExtra("AttdPercent", rec.attPercentage);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                if (response.code() == 401 || response.code() == 403) {
                                    if(tokenHelper.getFreshToken()){
                                        getAttendance(classId, attMonth, attYear);
                                    }else
                                        tokenHelper.logout();
                                } else {
                                    StudentManageAttendanceViewModels.clear();
                                    StudentManageAttendanceViewModels.addAll(response.body());
                                    attendanceAdapter.notifyDataSetChanged();
                                }
                            }
                            // Caching here runs after both the first-load and refill branches, so
                            // the offline path can rebuild this month later.
                            RStudentAttendanceViewModel.insertAttendanceList(response.body());
                            progressBar.setVisibility(View.GONE);
                        } else if ((response.code() == 401 || response.code() == 403) && !attendanceTokenRetried) {
                            // A 401 or 403 triggers one token refresh and a repeat with the same
                            // class, month and year. attendanceTokenRetried prevents a second
                            // repeat, and a failed refresh logs out.
                            if(tokenHelper.getFreshToken()){
                                attendanceTokenRetried = true;
                                getAttendance(classId, attMonth, attYear);
                            }else
                                tokenHelper.logout();
                        } else {
                            // Any other HTTP error clears the retry flag, reports the failure and
                            // hides the overlay, leaving the rows already shown untouched.
                            attendanceTokenRetried = false;
                            Toast.makeText(AttendanceActivity.this, "Failed to Retrieve Data", Toast.LENGTH_LONG).show();
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<StudentManageAttendanceViewModel>> call, Throwable t) {
                        // On a transport failure the retry flag is cleared so a later load may
                        // refresh the token again.
                        attendanceTokenRetried = false;
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(AttendanceActivity.this, "Network Error!", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Builds the class month from the local store with one row per date from getMonthDates. Each
     * row is the cached record whose attendanceDate string equals that date, or a new row holding
     * only the date and class details with nulls for the rest. A month after today yields no dates
     * and so an empty list.
     */
    private void getOfflineAttendance(int selectedMonth, int selectedYear) {
        List<String> dates = getMonthDates(selectedMonth, selectedYear);
        List<StudentManageAttendanceViewModel> monthlyAttendance=new ArrayList<>();
        // All cached records for the class are read once and searched linearly for each date. A
        // match needs the cached date text in exactly the form getMonthDates produces:
        // yyyy-MM-dd'T'HH:mm:ss with a midnight time.
        List<StudentManageAttendanceViewModel> attendanceRecords = RStudentAttendanceViewModel.getClassAttendance(mClassCode);
        for (String attDate : dates) {
            StudentManageAttendanceViewModel attRecord = findAttendanceRecordForDate(attDate, attendanceRecords);
            if (attRecord == null) {
                attRecord = new StudentManageAttendanceViewModel(attDate, mClassCode, mClassName, mSection, mStream, null, null);
            }
            monthlyAttendance.add(attRecord);
        }
        // This uses the same adapter setup as getAttendance, so whichever path runs first creates
        // the adapter and the click handler.
        if (attendanceAdapter == null) {
            StudentManageAttendanceViewModels = monthlyAttendance;
            ListView dataView = (ListView) findViewById(R.id.attendance_view);
            attendanceAdapter = new AttendanceAdapter(getApplicationContext(), StudentManageAttendanceViewModels);
            dataView.setAdapter(attendanceAdapter);
            dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    StudentManageAttendanceViewModel rec = (StudentManageAttendanceViewModel) parent.getItemAtPosition(index);
                    if(DateTimeHelper.isDateSunday(rec.attendanceDate)){
                        Toast.makeText(AttendanceActivity.this, "Selected Date Is Sunday", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(getApplicationContext(), ManageAttendanceActivity.class);
                        intent.putExtra("ClassCode", mClassCode);
                        intent.putExtra("ClassName", mClassName);
                        intent.putExtra("SectionName", mSection);
                        intent.putExtra("StreamName", mStream);
                        intent.putExtra("AttDate", rec.attendanceDate);
                        intent.putExtra("AttdPercent", rec.attPercentage);
                        startActivity(intent);
                    }
                }
            });
        } else {
            StudentManageAttendanceViewModels.clear();
            StudentManageAttendanceViewModels.addAll(monthlyAttendance);
            attendanceAdapter.notifyDataSetChanged();
        }
        // The overlay is hidden although this method never shows it, because filterAttendance
        // shows it before falling back here.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Employee version of getOfflineAttendance. It reads cached rows by the establishment code
     * from preferences and fills missing days with rows carrying only the date and that code.
     */
    private void getOfflineEmpAttendance(int selectedMonth, int selectedYear) {
        List<String> dates = getMonthDates(selectedMonth, selectedYear);
        List<EmpAttendanceViewModel> monthlyAttendance=new ArrayList<>();
        List<EmpAttendanceViewModel> attendanceRecords = rEmpAttendanceViewModel.getEmpAttendance(prefManager.getEstablishmentCode());
        for (String attDate : dates) {
            EmpAttendanceViewModel attRecord = findEmpAttendanceRecordForDate(attDate, attendanceRecords);
            if (attRecord == null) {
                attRecord = new EmpAttendanceViewModel(attDate, prefManager.getEstablishmentCode(), null, null, null);
            }
            monthlyAttendance.add(attRecord);
        }
        if (attendanceAdapter == null) {
            empAttendanceViewModels = monthlyAttendance;
            ListView dataView = (ListView) findViewById(R.id.attendance_view);
            empAttendanceAdapter = new EmpAttendanceAdapter(getApplicationContext(), empAttendanceViewModels);
            dataView.setAdapter(empAttendanceAdapter);
            dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    EmpAttendanceViewModel rec = (EmpAttendanceViewModel) parent.getItemAtPosition(index);
                    if(DateTimeHelper.isDateSunday(rec.attendanceDate)){
                        Toast.makeText(AttendanceActivity.this, "Selected Date Is Sunday", Toast.LENGTH_SHORT).show();
                    }else {
                        // Employee rows open EmpManageAttendanceActivity with only the date and
                        // percentage, since no class extras apply.
                        Intent intent = new Intent(getApplicationContext(), EmpManageAttendanceActivity.class);
                        intent.putExtra("AttDate", rec.attendanceDate);
                        intent.putExtra("AttdPercent", rec.attPercentage);
                        startActivity(intent);
                    }
                }
            });
        } else {
            empAttendanceViewModels.clear();
            empAttendanceViewModels.addAll(monthlyAttendance);
            empAttendanceAdapter.notifyDataSetChanged();
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Employee counterpart of getAttendance. It requests by the establishment code from
     * preferences rather than by a class code.
     */
    private void getEmpAttendance(int attMonth, int attYear) {
        progressBar.setVisibility(View.VISIBLE);
        RestService.createService(ManageAttendanceService.class, prefManager.getToken())
                .getEmpAttendance(prefManager.getEstablishmentCode(), attMonth, attYear)
                .enqueue(new Callback<List<EmpAttendanceViewModel>>() {
                    @Override
                    public void onResponse(Call<List<EmpAttendanceViewModel>> call,
                                           Response<List<EmpAttendanceViewModel>> response) {
                        if (response.isSuccessful()) {
                            empAttendanceTokenRetried = false;
                            if (empAttendanceAdapter == null) {
                                // The response list becomes the field itself, and later successes
                                // refill it in place before notifying the adapter.
                                empAttendanceViewModels = response.body();
                                ListView dataView = (ListView) findViewById(R.id.attendance_view);
                                empAttendanceAdapter = new EmpAttendanceAdapter(getApplicationContext(), empAttendanceViewModels);
                                dataView.setAdapter(empAttendanceAdapter);
                                dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                                        EmpAttendanceViewModel rec = (EmpAttendanceViewModel) parent.getItemAtPosition(index);
                                        if(DateTimeHelper.isDateSunday(rec.attendanceDate)){
                                            Toast.makeText(AttendanceActivity.this, "Selected Date Is Sunday", Toast.LENGTH_SHORT).show();
                                        }else {
                                            Intent intent = new Intent(getApplicationContext(), EmpManageAttendanceActivity.class);
                                            intent.putExtra("AttDate", rec.attendanceDate);
                                            intent.putExtra("AttdPercent", rec.attPercentage);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                empAttendanceViewModels.clear();
                                empAttendanceViewModels.addAll(response.body());
                                empAttendanceAdapter.notifyDataSetChanged();
                            }
                            // Caching here runs after both the first-load and refill branches, so
                            // the offline path can rebuild this month later.
                            rEmpAttendanceViewModel.insertAttendanceList(response.body());
                            progressBar.setVisibility(View.GONE);
                        } else if ((response.code() == 401 || response.code() == 403) && !empAttendanceTokenRetried) {
                            // After a successful token refresh the same month is requested again,
                            // once. A failed refresh logs the user out.
                            if(tokenHelper.getFreshToken()){
                                empAttendanceTokenRetried = true;
                                getEmpAttendance(attMonth, attYear);
                            }else
                                tokenHelper.logout();
                        } else {
                            // Any other HTTP error clears the flag, shows a toast and hides the
                            // overlay; the rows already shown stay as they were.
                            empAttendanceTokenRetried = false;
                            Toast.makeText(AttendanceActivity.this, "Failed to Retrieve Data", Toast.LENGTH_LONG).show();
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<EmpAttendanceViewModel>> call, Throwable t) {
                        // On a transport failure the retry flag is cleared so a later load may
                        // refresh the token again.
                        empAttendanceTokenRetried = false;
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(AttendanceActivity.this, "Network Error!", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Returns 12 entries with MonthVal 1 to 12 and month names in the default locale.
     * DateFormatSymbols.getMonths returns 13 elements, the last empty for the Gregorian calendar,
     * so the loop stops at index 11.
     */
    public ArrayList<AttendanceMonthModel> getMonths() {
        ArrayList<AttendanceMonthModel> mList = new ArrayList<AttendanceMonthModel>();

        for (int i = 0; i < 12; i++) {
            String monthName = (new DateFormatSymbols().getMonths())[i];
            mList.add(new AttendanceMonthModel(i + 1, monthName));
        }
        return mList;
    }

    /**
     * Lists years from 2021 up to the year after the current one, because the loop stops before
     * currentYear + 2. For a current year Y the list holds Y - 2019 entries, ending at Y + 1.
     */
    public ArrayList<AttendanceYearModel> getYears() {
        ArrayList<AttendanceYearModel> mYearList = new ArrayList<AttendanceYearModel>();
        int startYear = 2021;
        Calendar now = Calendar.getInstance();
        int endYear = now.get(Calendar.YEAR);
        for (int i = startYear; i < endYear + 2; i++) {
            mYearList.add(new AttendanceYearModel(i, i+""));
        }
        return mYearList;
    }

    // Dates of the given month up to and including today
    private List<String> getMonthDates(final int mMonth, int mYear) {
        final List<String> dates = new ArrayList<String>();
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = null;
        try {
            // Formatting today and parsing it back drops the time of day, leaving today's midnight
            // as the upper bound.
            String date = curFormater.format(new Date());
            currentDate = curFormater.parse(date);

            Calendar calendar = Calendar.getInstance();
            // The calendar is moved to the first day of the requested month at midnight,
            // converting the 1-based mMonth to Calendar's 0-based month. getActualMaximum then
            // gives that month's length, for example 28 or 29 for February depending on the year.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, mMonth-1);
            calendar.set(Calendar.YEAR, mYear);

            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            int maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            // Entries use this pattern with the zeroed time, so each string ends in T00:00:00. The
            // offline lookups compare these strings with cached attendanceDate values.
            SimpleDateFormat initDateFormatterFinal = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            for (int i=0; i<maxDate; i++) {
                calendar.set(Calendar.DATE, i + 1);
                // compareDates returns a String.compareTo difference, not only -1, 0 or 1, so c <
                // 1 keeps days on or before today. The current month stops at today, earlier
                // months come out whole and later months come out empty.
                int c = compareDates(calendar.getTime(), currentDate);
                if(c < 1){
                    dates.add(initDateFormatterFinal.format(calendar.getTime()));
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dates;
    }

    private int getSpinnerIndex(Spinner spinner, int id) {
        for (int i = 0; i < spinner.getCount(); i++) {
            SpinnerModel value = ((SpinnerModel) spinner.getItemAtPosition(i));
            if (value.id == id)
                return i;
        }

        return 0;
    }

    /**
     * Returns true when an active network is connected or connecting. It only chooses between the
     * online and offline paths; a request can still fail, and onFailure covers that.
     */
    private boolean haveNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Compares calendar days only. Each date becomes an eight-digit yyyyMMdd string, and because
     * the fields are fixed width and most significant first, string order equals date order for
     * four-digit years. Two times on the same day give 0.
     */
    private int compareDates(Date mDate1, Date mDate2){
        int result;

        SimpleDateFormat initDateFormatterFinal = new SimpleDateFormat("yyyyMMdd");
        String dDate1 = initDateFormatterFinal.format(mDate1);
        String dDate2 = initDateFormatterFinal.format(mDate2);
        result = dDate1.compareTo(dDate2);

        return result;
    }

    /**
     * Returns the first record whose attendanceDate equals attDate exactly, or null if there is
     * none. The offline builder then replaces a null with an empty row.
     */
    public StudentManageAttendanceViewModel findAttendanceRecordForDate(String attDate, List<StudentManageAttendanceViewModel> attRecords) {
        for (StudentManageAttendanceViewModel attRecord : attRecords) {
            if (attRecord.attendanceDate.equals(attDate))
                return attRecord;
        }
        return null;
    }

    /**
     * Employee counterpart of the lookup above, with the same exact-string match and null result.
     */
    public EmpAttendanceViewModel findEmpAttendanceRecordForDate(String attDate, List<EmpAttendanceViewModel> attRecords) {
        for (EmpAttendanceViewModel attRecord : attRecords) {
            if (attRecord.attendanceDate.equals(attDate))
                return attRecord;
        }
        return null;
    }

    /**
     * Toggles the filter panel and swaps the icon between close and filter. The single View
     * parameter is the signature an android:onClick handler requires.
     */
    public void manipulateFilter(View view){
        if(filterLL.getVisibility()==View.GONE){
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            filterLL.setVisibility(View.VISIBLE);
        }else {
            filterLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
        }
    }

    /**
     * Returns to MainActivity as the only activity. NEW_TASK together with CLEAR_TASK clears the
     * existing task before starting it, and finish also closes this screen.
     */
    public void gotoHome(View view) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Closes this screen, just as the toolbar up arrow does.
     */
    public void goBack(View view) {
        finish();
    }
}
