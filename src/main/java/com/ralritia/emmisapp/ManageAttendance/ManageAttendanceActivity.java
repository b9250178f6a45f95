/*
 * Screen for marking one class's attendance on one date, opened with the class code, class names,
 * date and existing percentage as intent extras. onResume loads the students from the attendance
 * service when online, or from the local store when offline, and binds them to
 * ManageAttendanceAdapter. The adapter and togglePresent share attArrayList, so tapping a row
 * flips that student in place and redraws the list. Saving sends the list to the service when
 * online, or writes a summary percentage and per-student rows locally when offline.
 * attdChangeAllowed is set only in onCreate and controls toggling, the save button and the
 * confirmations on leaving, while two flags limit each request to one retry after a 401 or 403
 * token refresh.
 */
package com.ralritia.emmisapp.ManageAttendance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.ManageAttendance.StudentAttendanceManageModel;
import com.ralritia.emmisapp._dataModels.ManageAttendance.StudentAttendanceSaveModel;
import com.ralritia.emmisapp._dataModels.ManageAttendance.StudentAttendanceType;
import com.ralritia.emmisapp._dataServices.ManageAttendanceService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._database.viewmodels.RStudentAttendanceViewModel;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageAttendanceActivity extends AppCompatActivity {

    /**
     * attDate keeps the intent's format and is the key for every local-store read and write. It is
     * converted to yyyy-MM-dd only for service calls.
     */
    private String classCode, attDate;
    private View progressBar;
    private Button saveButton;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Existing attendance percentage passed in by the caller; on a past date, any value above zero
     * locks the screen.
     */
    int attdPercentage = 0;
    /**
     * The adapter reads this when it is built. togglePresent, the save-button checks and the back
     * and home confirmations also read it.
     */
    boolean attdChangeAllowed;
    TextView emptyTXT, titleSupporting;
    /**
     * The same list object the current adapter holds. togglePresent and the save handler both walk
     * it, so loads must either refill it in place or rebuild the adapter around the new list.
     */
    private List<StudentAttendanceManageModel> attArrayList;
    private ManageAttendanceAdapter attendanceAdapter;

    private RStudentAttendanceViewModel rStudentAttendanceViewModel;
    private PrefManager prefManager;
    TokenHelper tokenHelper;
    /**
     * Each flag is true after one token-refresh retry of its request, so a second 401 or 403 takes
     * the failure path instead of looping. Any other outcome clears it.
     */
    private boolean attendanceTokenRetried;
    private boolean saveTokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_attendance);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        prefManager = new PrefManager(getApplicationContext());
        rStudentAttendanceViewModel = new RStudentAttendanceViewModel(this.getApplication());

        // Get label, date and results views.
        TextView classLabel = (TextView) findViewById(R.id.text_class_label);
        TextView dateLabel = (TextView) findViewById(R.id.text_date_label);
        progressBar = findViewById(R.id.progress_overlay);
        saveButton = (Button) findViewById(R.id.button_save_attendance);
        titleSupporting = (TextView) findViewById(R.id.titleSupporting);
        emptyTXT = (TextView) findViewById(R.id.emptyTXT);

        tokenHelper = new TokenHelper(getApplicationContext(), this);

        classCode = getIntent().getStringExtra("ClassCode");
        String className = getIntent().getStringExtra("ClassName");
        String sectionName = getIntent().getStringExtra("SectionName");
        String streamName = getIntent().getStringExtra("StreamName");
        attDate = getIntent().getStringExtra("AttDate");
        // A missing extra defaults to 0, which leaves a past date editable.
        attdPercentage = getIntent().getIntExtra("AttdPercent", 0);

        // A null section or stream becomes an empty string, so the label never shows "null",
        // though it may hold double spaces.
        classLabel.setText("Class " + className + " " + (sectionName == null ? "" : sectionName) + " " + (streamName == null ? "" : streamName));
        dateLabel.setText(DateTimeHelper.getDateValue(attDate));

        // Setup button listener.
        saveButton.setOnClickListener(view -> new AlertDialog.Builder(ManageAttendanceActivity.this)
                .setIcon(R.drawable.ic_star)
                .setTitle("Alert")
                .setMessage("Are you sure you want to save attendance ?")
                .setPositiveButton("Save", (dialogInterface, i) -> {
                    // The overlay is shown before branching. The online path hides it only on
                    // failure, because success finishes the activity. The offline path hides it
                    // right after the local writes.
                    progressBar.setVisibility(View.VISIBLE);
                    if (haveNetworkConnection()){
                        // Only each student's code and isPresent are sent. A student never tapped
                        // is sent with the isPresent value loaded from the service or the store.
                        List<StudentAttendanceType> studentAttendanceTypes = new ArrayList<>();
                        //Loop through each item in the list.
                        for (StudentAttendanceManageModel outerArticle : attArrayList) {
                            //Create new object of the default type.
                            StudentAttendanceType studentAtt = new StudentAttendanceType(outerArticle.studentCode, outerArticle.isPresent);
                            //Add this object to the list.
                            studentAttendanceTypes.add(studentAtt);
                        }

                        StudentAttendanceSaveModel studentAttendanceSave = new StudentAttendanceSaveModel();
                        studentAttendanceSave.StudentAttendanceTypes = studentAttendanceTypes;
                        studentAttendanceSave.SchoolClassCode = classCode;
                        // The service expects yyyy-MM-dd, while attDate is still in the intent's
                        // format.
                        studentAttendanceSave.AttendanceDate = DateTimeHelper.getAPIDateInGivenFormat(attDate, "yyyy-MM-dd");
                        studentAttendanceSave.LastUpdatedBy = prefManager.getUserName();

                        saveAttendance(studentAttendanceSave);
                    } else {
                        // Offline, attStatus is rewritten from isPresent for every student, so
                        // "Not Reported" rows are stored as "Absent".
                        int peresent = 0;
                        for (StudentAttendanceManageModel outerArticle : attArrayList) {
                            if (outerArticle.isPresent == true){
                                peresent = peresent + 1;
                                outerArticle.attStatus = "Present";
                            } else {
                                outerArticle.attStatus = "Absent";
                            }
                        }

                        // The integer percentage rounds down: 7 present out of 30 gives 700 / 30 =
                        // 23. An empty class gives 0 rather than dividing by zero.
                        int percent = attArrayList.size() == 0 ? 0 : (peresent * 100) / attArrayList.size();

                        // Both writes are keyed by classCode and the intent-format attDate, the
                        // same key getOfflineAttendanceDetails reads with.
                        rStudentAttendanceViewModel.saveOfflineStudentAttendance(classCode, attDate, className, sectionName, streamName, percent);
                        rStudentAttendanceViewModel.saveOfflineStudentAttDetails(attArrayList, classCode, attDate);

                        progressBar.setVisibility(View.GONE);

                        Toast.makeText(ManageAttendanceActivity.this, "Student Attendance Saved.", Toast.LENGTH_LONG).show();

                        finish();
                    }
                })
                .setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.cancel()).show());

        //Attendance on a past date that already has attendance cannot be changed.


            if (DateTimeHelper.checkIfDateIsBeforeCurrentDate(attDate)){
                // When the helper reports attDate as earlier than today, only a recorded
                // percentage above zero locks the screen. A past date with 0, or any other date,
                // stays editable.
                if (attdPercentage > 0){
                    titleSupporting.setText("Attendance cannot be changed on past dates.");
                    saveButton.setVisibility(View.GONE);
                    attdChangeAllowed = false;
                } else {
                    titleSupporting.setText("Kindly select student to change status, not reported will be marked as absent.");
                    saveButton.setVisibility(View.VISIBLE);
                    attdChangeAllowed = true;
                }
            } else {
                titleSupporting.setText("Kindly select student to change status, not reported will be marked as absent.");
                saveButton.setVisibility(View.VISIBLE);
                attdChangeAllowed = true;
            }

            // A refresh calls onResume directly, which reloads and replaces the list and discards
            // unsaved toggles. That is why editable screens ask first.
            mSwipeRefreshLayout.setOnRefreshListener(
                    () -> {
                        if (attdChangeAllowed){
                            new AlertDialog.Builder(ManageAttendanceActivity.this)
                                    .setIcon(R.drawable.ic_star)
                                    .setTitle("Alert")
                                    .setMessage("Are you sure you want to refresh, everything will get reset ?")
                                    .setPositiveButton("Refresh", (dialogInterface, i) -> {
                                        onResume();
                                    })
                                    .setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.cancel()).show();
                        } else {
                            onResume();
                        }
                        // This runs as soon as the dialog is shown, not after the reload, because
                        // loading progress is shown by the overlay instead.
                        mSwipeRefreshLayout.setRefreshing(false);
                    });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs on first start and on every return to the screen, so coming back reloads
        // the list and drops unsaved changes.
        if (haveNetworkConnection()){
            progressBar.setVisibility(View.VISIBLE);
            getAttendanceDetails(classCode, DateTimeHelper.getAPIDateInGivenFormat(attDate, "yyyy-MM-dd"));
        } else {
            // The local read returns its list directly, so no overlay is needed here.
            getOfflineAttendanceDetails(classCode, attDate);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Method to fetch offline attendance detail
     * @param classCode
     * @param attDate
     */
    private void getOfflineAttendanceDetails(String classCode, String attDate){
        emptyTXT.setVisibility(View.GONE);
        // Saved attendance for this class and date takes priority. When none exists, the class
        // roster is used, with whatever status the roster rows carry.
        List<StudentAttendanceManageModel> studentAttList = rStudentAttendanceViewModel.getStudentAttDetails(classCode, attDate);
        if (studentAttList.size() == 0){
            studentAttList = rStudentAttendanceViewModel.getClassStudents(classCode);
        }

        // The first load binds a new adapter and click listener. Later loads refill attArrayList
        // in place, because it is the adapter's own list, and then notify the adapter.
        if (attendanceAdapter == null) {
            attArrayList = studentAttList;
            ListView attdList = (ListView) this.findViewById(R.id.attendance_view);
            attendanceAdapter = new ManageAttendanceAdapter(this, attArrayList, attdChangeAllowed);
            attdList.setAdapter(attendanceAdapter);
            attdList.setOnItemClickListener((adapterView, view, position, id) -> {
                StudentAttendanceManageModel selected = (StudentAttendanceManageModel) adapterView.getItemAtPosition(position);
                togglePresent(selected.studentCode);
            });
        } else {
            attArrayList.clear();
            attArrayList.addAll(studentAttList);
            attendanceAdapter.notifyDataSetChanged();
        }

        // An empty list hides the save button and shows the empty message. Otherwise the button is
        // shown only when editing is allowed, so locked screens keep the hidden state set in
        // onCreate.
        if (attArrayList.size() == 0){
            saveButton.setVisibility(View.INVISIBLE);
            emptyTXT.setVisibility(View.VISIBLE);
        } else if (attdChangeAllowed) {
            saveButton.setVisibility(View.VISIBLE);
        }

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Method to fetch attendance detail
     * @param classCode
     * @param attDate
     */
    private void getAttendanceDetails(String classCode, String attDate){
        emptyTXT.setVisibility(View.GONE);
        // attArrayList is replaced with the response list on success; until then togglePresent
        // iterates the list the adapter already shows, or an empty list on the first load.
        if (attArrayList == null) {
            attArrayList = new ArrayList<>();
        }

        ManageAttendanceService barcodeService = RestService.createService(ManageAttendanceService.class, prefManager.getToken());
        Call<List<StudentAttendanceManageModel>> studentAttendanceManageModel = barcodeService.getAttendanceDetails(classCode, attDate);
        studentAttendanceManageModel.enqueue(new Callback<List<StudentAttendanceManageModel>>() {
            @Override
            public void onResponse(Call<List<StudentAttendanceManageModel>> call, Response<List<StudentAttendanceManageModel>> response) {
                if(response.isSuccessful()) {
                    attendanceTokenRetried = false;
                    // Each success replaces attArrayList and builds a new adapter around it,
                    // keeping the two the same object. Toggles made before the response arrived
                    // are lost.
                    attArrayList = response.body();

                    ListView attdList = (ListView) ManageAttendanceActivity.this.findViewById(R.id.attendance_view);
                    attendanceAdapter = new ManageAttendanceAdapter(ManageAttendanceActivity.this, attArrayList, attdChangeAllowed);
                    attdList.setAdapter(attendanceAdapter);

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date reqDate;
                    try {
                        // Formatting and reparsing today drops the time of day, so only calendar
                        // days are compared. attDate here is already yyyy-MM-dd, which this
                        // pattern parses.
                        Date todayDate = format.parse(format.format(new Date()));
                        reqDate = format.parse(attDate);

                        // For today or a later date, the stored roster for the class is replaced
                        // with the response, so the offline fallback uses the latest student list.
                        // Past dates leave the roster alone.
                        if (compareDates(reqDate, todayDate) >= 0){
                            rStudentAttendanceViewModel.deleteClassStudents(classCode);
                            rStudentAttendanceViewModel.insertStudentList(response.body(), classCode);
                        }
                    } catch (ParseException e) {
                        // On a parse failure only the roster update is skipped; the attendance
                        // rows below are still stored.
                        e.printStackTrace();
                    }
                    // This uses the activity's intent-format attDate, not the API-format
                    // parameter, so the rows match the key used by the offline read and the
                    // offline save.
                    rStudentAttendanceViewModel.insertStudentAttDetails(response.body(), classCode, ManageAttendanceActivity.this.attDate);

                    attdList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            StudentAttendanceManageModel selected = (StudentAttendanceManageModel) adapterView.getItemAtPosition(position);
                            // Students are looked up by code in attArrayList rather than by row
                            // position.
                            togglePresent(selected.studentCode);
                        }
                    });

                    if (attArrayList.size() == 0){
                        saveButton.setVisibility(View.INVISIBLE);
                        emptyTXT.setVisibility(View.VISIBLE);
                    } else if (attdChangeAllowed) {
                        saveButton.setVisibility(View.VISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);
                } else {
                    // A 401 or 403 gets one token refresh and retry. If the refresh fails, the
                    // user is logged out and the overlay stays up.
                    if ((response.code() == 401 || response.code() == 403) && !attendanceTokenRetried){
                        if (tokenHelper.getFreshToken()){
                            // After a token refresh the same request is sent again, once. attDate
                            // here is already in API format and is passed unchanged.
                            attendanceTokenRetried = true;
                            getAttendanceDetails(classCode,attDate);
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        attendanceTokenRetried = false;
                        // A second 401 or 403 after a retry also ends here, clearing the flag so a
                        // later load can retry again.
                        Toast.makeText(ManageAttendanceActivity.this, "Failed to Retrieve Data" , Toast.LENGTH_LONG).show();

                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<StudentAttendanceManageModel>> call, Throwable t) {
                // A transport failure also clears the flag, so the next load gets its own retry.
                attendanceTokenRetried = false;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ManageAttendanceActivity.this, "Network Error!" , Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Method to toggle present status in the list of students in attendance.
     * @param studentCode
     */
    private void togglePresent(String studentCode) {
        // Codes match case-insensitively and only the first match is flipped. A code not in the
        // list changes nothing and skips the redraw.
        if (attdChangeAllowed){
            for (StudentAttendanceManageModel article : attArrayList) {
                if (article.studentCode.equalsIgnoreCase(studentCode)) {
                    if (article.isPresent) {
                        article.isPresent = false;
                        article.attStatus = "Absent";
                    } else {
                        article.isPresent = true;
                        article.attStatus = "Present";
                    }
                    attendanceAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else {
            Toast.makeText(ManageAttendanceActivity.this, "Attendance cannot be changed on past dates", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Method to save attendance of the class.
     * @param studentAtt
     */
    private void saveAttendance(StudentAttendanceSaveModel studentAtt){
        ManageAttendanceService barcodeService = RestService.createService(ManageAttendanceService.class, prefManager.getToken());
        Call<String> saveResponse = barcodeService.saveAttendance(studentAtt);
        saveResponse.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()){
                    saveTokenRetried = false;
                    // The server's response body is shown as the message. The overlay is not
                    // hidden because the activity closes.
                    Toast.makeText(ManageAttendanceActivity.this, response.body(), Toast.LENGTH_LONG).show();

                    finish();
                } else {
                    if ((response.code() == 401 || response.code() == 403) && !saveTokenRetried){
                        if (tokenHelper.getFreshToken()){
                            // The same save model is sent again, once, after a successful token
                            // refresh.
                            saveTokenRetried = true;
                            saveAttendance(studentAtt);
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        saveTokenRetried = false;
                        // Any non-auth failure, or a repeated 401 or 403, shows this message and
                        // leaves the screen open so the user can try again.
                        Toast.makeText(ManageAttendanceActivity.this, "Failed to Retrieve Data" , Toast.LENGTH_LONG).show();

                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                saveTokenRetried = false;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ManageAttendanceActivity.this, "Network Error!" , Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Method to check if network is available to make a call
     * @return boolean value
     */
    private boolean haveNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A connecting network counts as online. A request sent over it may then land in onFailure
        // rather than taking the offline save path.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Method to compare 2 different dates
     * @param date1
     * @param date2
     * @return integer value
     */
    private int compareDates(Date date1,Date date2) {
        // Fixed-width yyyyMMdd digits make string order match day order. For example, months 09
        // and 10 compare at '0' versus '1'. The caller treats a result of zero or more as date1
        // being the same day or later.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

        String strDate1 = dateFormat.format(date1);
        String strDate2 = dateFormat.format(date2);

        return strDate1.compareTo(strDate2);
    }

    public void gotoHome(View view) {
        if (attdChangeAllowed){
            new AlertDialog.Builder(ManageAttendanceActivity.this)
                    .setIcon(R.drawable.ic_star)
                    .setTitle("Alert")
                    .setMessage("Are you sure you want to go to home, make sure you save your changes before leaving.")
                    .setPositiveButton("Go To Home", (dialogInterface, i) -> {
                        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the current task, so MainActivity
                        // starts as its only activity.
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainIntent);
                        finish();
                    })
                    .setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.cancel()).show();
        } else {
            Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
            finish();
        }
    }

    public void goBack(View view) {
       // Delegating to onBackPressed gives the on-screen back button the same confirmation as the
       // system back action.
       onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Confirmation is asked only when editing is allowed; otherwise the activity closes at
        // once.
        if (attdChangeAllowed){
            new AlertDialog.Builder(ManageAttendanceActivity.this)
                    .setIcon(R.drawable.ic_star)
                    .setTitle("Alert")
                    .setMessage("Are you sure you want to go back, make sure you save your changes before leaving.")
                    .setPositiveButton("Back", (dialogInterface, i) -> { finish(); })
                    .setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.cancel()).show();
        } else {
            finish();
        }
    }
}
