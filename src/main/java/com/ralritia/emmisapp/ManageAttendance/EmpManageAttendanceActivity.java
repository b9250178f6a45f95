/*
 * Shows the employee list for one attendance date, lets the user set each employee's status, and
 * saves the result to the server when a network is present or to the local database when not.
 * onCreate reads the date and percentage from the intent, decides once whether editing is allowed,
 * and wires the Save and refresh actions. onResume then loads the list, from the API online or
 * from REmpAttendanceViewModel offline, into attArrayList behind a single
 * EmpManageAttendanceAdapter. A row tap records SelectedItemEmployeeCode and opens a status dialog
 * whose choice returns through IAlertAttendanceStatusChange and edits that same list, which Save
 * later reads. Each API call is repeated at most once after a 401 or 403, guarded by a flag reset
 * before every user-started request.
 */
package com.ralritia.emmisapp.ManageAttendance;

import android.annotation.SuppressLint;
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
import com.ralritia.emmisapp._dataInterfaces.IAlertAttendanceStatusChange;
import com.ralritia.emmisapp._dataModels.ManageAttendance.EISEmpAttendanceType;
import com.ralritia.emmisapp._dataModels.ManageAttendance.EmpAttendanceManageModel;
import com.ralritia.emmisapp._dataModels.ManageAttendance.EmpAttendanceSaveModel;
import com.ralritia.emmisapp._dataServices.ManageAttendanceService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._database.viewmodels.REmpAttendanceViewModel;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmpManageAttendanceActivity extends AppCompatActivity implements IAlertAttendanceStatusChange {

    /**
     * Stays null until the first list is shown; getOfflineAttendanceDetails uses that null to
     * choose between building the adapter and refreshing it in place.
     */
    private EmpManageAttendanceAdapter attendanceAdapter;
    private REmpAttendanceViewModel rEmpAttendanceViewModel;
    /**
     * Shared by the adapter, the status callback and Save. An API load replaces the reference with
     * the response body, while an offline reload into an existing adapter clears and refills it in
     * place so the adapter keeps seeing it.
     */
    private List<EmpAttendanceManageModel> attArrayList;
    private View progressBar;
    /**
     * Raw "AttDate" extra. It is reformatted for display and for API calls, but is used unchanged
     * as the key for local database reads and writes.
     */
    private String attDate;
    private Button SaveButton;
    private PrefManager prefManager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    AlertDialog mFirstDialog;
    TokenHelper mTokenHelper;
    TextView titleSupporting,EmptyTXT;
    /**
     * Code of the last tapped row, which IAlertAttendanceStatusChange uses to find the entry to
     * update. It is empty until a row is tapped.
     */
    String SelectedItemEmployeeCode="";
    /**
     * A positive value on a past date locks editing in onCreate. A missing extra defaults to 0,
     * which leaves a past date editable.
     */
    int attdPercentage=0;
    /**
     * Fixed in onCreate. It decides whether Save is shown, whether rows show the arrow and open
     * the status dialog, and whether refresh, back and home ask for confirmation first.
     */
    boolean attdChangeAllowed;
    /**
     * One-shot guards that allow each load or save request a single token refresh retry.
     */
    private boolean attendanceTokenRetried;
    private boolean saveTokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_manage_attendance);

        prefManager = new PrefManager(getApplicationContext());
        mTokenHelper = new TokenHelper(getApplicationContext(), this);
        rEmpAttendanceViewModel = new REmpAttendanceViewModel(getApplication());
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        TextView DateLabel = findViewById(R.id.text_date_label);
        progressBar = findViewById(R.id.progress_overlay);

        SaveButton = findViewById(R.id.button_save_attendance);
        titleSupporting= findViewById(R.id.titleSupporting);
        EmptyTXT=findViewById(R.id.emptyTXT);

        attDate = getIntent().getStringExtra("AttDate");
        attdPercentage = getIntent().getIntExtra("AttdPercent",0);

        // Set header date label
        DateLabel.setText(DateTimeHelper.getDateValue(attDate));
        // Set button handlers
        SaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(EmpManageAttendanceActivity.this)
                        .setIcon(R.drawable.ic_star)
                        .setTitle("Alert")
                        .setMessage("Are you sure you want to save attendance ?")
                        .setPositiveButton("Save", (dialog, whichButton) -> {
                            // The offline branch hides the progress overlay itself. The online
                            // branch hides it only on failure, because a successful save finishes
                            // the activity.
                            progressBar.setVisibility(View.VISIBLE);
                            if (haveNetworkConnection()) {
                                // Create ArrayList of values to send to API
                                List<EISEmpAttendanceType> empAttendanceListToSend = new ArrayList<>();

                                // Every entry is sent with its code, isPresent and attStatus. If
                                // the first response has not arrived yet, the list is empty and an
                                // empty payload is sent.
                                for (EmpAttendanceManageModel EmpAttendanceManageModel : attArrayList) {
                                    empAttendanceListToSend.add(new EISEmpAttendanceType(EmpAttendanceManageModel.employeeCode
                                            , EmpAttendanceManageModel.isPresent, EmpAttendanceManageModel.attStatus));
                                }

                                // Create Request Model object to store all required values
                                EmpAttendanceSaveModel mEAM = new EmpAttendanceSaveModel();
                                mEAM.EmpAttendanceTypes = empAttendanceListToSend;
                                mEAM.EstablishmentCode = prefManager.getEstablishmentCode();
                                // The API expects yyyy-MM-dd. The offline branch below keeps the
                                // raw attDate instead.
                                mEAM.AttendanceDate = DateTimeHelper.getAPIDateInGivenFormat(attDate, "yyyy-MM-dd");
                                mEAM.LastUpdatedBy = prefManager.getUserName();

                                // Reset so this save gets its own single retry on 401 or 403.
                                saveTokenRetried = false;
                                saveAttendance(mEAM);
                            } else {
                                // Offline, attStatus is rewritten from isPresent alone, so any
                                // status other than Present, such as a leave status, is stored as
                                // "Absent".
                                int pre=0;
                                for (EmpAttendanceManageModel EmpAttendanceManageModel : attArrayList) {
                                    if (EmpAttendanceManageModel.isPresent) {
                                        pre++;
                                        EmpAttendanceManageModel.attStatus="Present";
                                    }else{
                                        EmpAttendanceManageModel.attStatus="Absent";
                                    }
                                }
                                // Percentage uses integer division, so 7 present out of 9 gives
                                // 700 / 9 = 77. An empty list skips the division and stores 0.
                                int per=0;
                                if(attArrayList.size()!=0){
                                    per=(pre*100)/attArrayList.size();
                                }
                                // The daily summary and the per-employee rows are both stored
                                // under the establishment code and the raw attDate, the same key
                                // getOfflineAttendanceDetails reads.
                                rEmpAttendanceViewModel.saveOfflineEmpAttendance(prefManager.getEstablishmentCode(),attDate,per);
                                rEmpAttendanceViewModel.saveOfflineEmpAttDetails(attArrayList,prefManager.getEstablishmentCode(),attDate);
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(EmpManageAttendanceActivity.this,"Employee Attendance Saved.",Toast.LENGTH_LONG).show();
                                finish();
                            }
                        })
                        .setNegativeButton("Cancel", (dialog, whichButton) -> dialog.cancel()).show();
            }
        });


        // check if the selected date is before current date
        if (DateTimeHelper.checkIfDateIsBeforeCurrentDate(attDate)) {
            // On a past date, a positive stored percentage locks the screen. A past date with 0
            // percent, today and future dates all stay editable.
            if(attdPercentage>0){
                titleSupporting.setText("Attendance cannot be changed on past dates.");
                SaveButton.setVisibility(View.GONE);
                attdChangeAllowed=false;
            }else {
                titleSupporting.setText("Select person to change status");
                SaveButton.setVisibility(View.VISIBLE);
                attdChangeAllowed=true;
            }
        } else {
            titleSupporting.setText("Select person to change status");
            SaveButton.setVisibility(View.VISIBLE);
            attdChangeAllowed=true;
        }

        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    // When editing is allowed, the user confirms first because reloading replaces
                    // the list and drops unsaved changes. setRefreshing(false) runs right after
                    // the dialog is shown, not after the reload ends.
                    if(attdChangeAllowed) {
                        new AlertDialog.Builder(this)
                                .setIcon(R.drawable.ic_star)
                                .setTitle("Alert")
                                .setMessage("Are you sure you want to refresh, everything will get reset ?")
                                .setPositiveButton("Refresh", (dialog, whichButton) -> {
                                    // Calling onResume directly reruns the online or offline load
                                    // chosen by the current connectivity.
                                    onResume();
                                })
                                .setNegativeButton("Cancel", (dialog, whichButton) -> dialog.cancel()).show();
                    }else{
                        onResume();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                }
        );


    }

    @Override
    protected void onResume() {
        super.onResume();
         // The choice is made on every resume, so returning to the screen also reloads and
         // discards unsaved edits.
         if (haveNetworkConnection()) {
            progressBar.setVisibility(View.VISIBLE);
            // A fresh user-started load gets one token retry.
            attendanceTokenRetried = false;
            getAttendanceDetails(DateTimeHelper.getAPIDateInGivenFormat(attDate, "yyyy-MM-dd"));
        } else {
            getOfflineAttendanceDetails(attDate);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow finishes without the unsaved-changes prompt that back and home
        // show.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * @param attendanceDate yyyy-MM-dd
     */
    private void getAttendanceDetails(final String attendanceDate) {

        // Requests the list for the establishment and yyyy-MM-dd date. On success it rebuilds the
        // adapter and row handler and writes the response to the local database for offline use.
        EmptyTXT.setVisibility(View.GONE);
        // Until the response arrives, attArrayList stays the list the adapter already shows, or
        // an empty list on the first load.
        if (attArrayList == null) {
            attArrayList= new ArrayList<>();
        }
        // The service is created on each call with the token currently held in prefManager.
        ManageAttendanceService manageAttendanceInterface =
                RestService.createService(ManageAttendanceService.class, prefManager.getToken());

        Call<List<EmpAttendanceManageModel>> empAttendanceAPICall = manageAttendanceInterface.getEmpAttendanceDetails(prefManager.getEstablishmentCode(),
                attendanceDate);

        empAttendanceAPICall.enqueue(new Callback<List<EmpAttendanceManageModel>>() {
            @Override
            public void onResponse(Call<List<EmpAttendanceManageModel>> call, Response<List<EmpAttendanceManageModel>> response) {
                if (response.isSuccessful()) {
                    // A new adapter is built over the response body on every successful load,
                    // replacing any earlier one.
                    attArrayList = response.body();

                    ListView attendanceListView = findViewById(R.id.attendance_view);
                    attendanceAdapter = new EmpManageAttendanceAdapter(EmpManageAttendanceActivity.this,attArrayList,attdChangeAllowed);
                    attendanceListView.setAdapter(attendanceAdapter);

                    // Handle item click event on ListView item
                    attendanceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Get the selected Manage Attendance Model
                            EmpAttendanceManageModel currentManageAttDetails =
                                    (EmpAttendanceManageModel) parent.getItemAtPosition(position);

                            SelectedItemEmployeeCode = currentManageAttDetails.employeeCode;
                            if (attdChangeAllowed) {
                                if(currentManageAttDetails.isLeaveApplied){
                                    Toast.makeText(EmpManageAttendanceActivity.this,"Leave has been applied, so status cannot be updated.",Toast.LENGTH_SHORT).show();
                                }else {
                                    AlertDialog.Builder attendanceStatusDialog = new AlertDialog.Builder(EmpManageAttendanceActivity.this);
                                    attendanceStatusDialog.setIcon(R.drawable.ic_star);
                                    attendanceStatusDialog.setTitle("Select Status");
                                    final AlertAttendanceStatusAdapter statusAdapter = new AlertAttendanceStatusAdapter(
                                            EmpManageAttendanceActivity.this,"",EmpManageAttendanceActivity.this
                                    );
                                    attendanceStatusDialog.setNegativeButton("cancel",(dialog, id1) -> dialog.dismiss());
                                    // No click listener is set here; the status adapter delivers
                                    // the choice through the interface instead. mFirstDialog is
                                    // kept so that callback can close the dialog.
                                    attendanceStatusDialog.setAdapter(statusAdapter, null);
                                    mFirstDialog = attendanceStatusDialog.create();
                                    mFirstDialog.show();
                                }
                            }else{
                                Toast.makeText(EmpManageAttendanceActivity.this,"Attendance cannot be changed on past dates",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // Today is formatted and re-parsed with yyyy-MM-dd to drop the time of day, so
                    // the comparison below works on whole dates only.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date todayDate=new Date();
                        Date stringTodayDate = dateFormat.parse(dateFormat.format(todayDate));
                        Date passDate= dateFormat.parse(attendanceDate);
                        // A result of zero or more means the requested date is today or later. In
                        // that case the stored employee list, which the offline loader falls back
                        // to, is replaced with this response.
                        if(compareDates(passDate,stringTodayDate)>=0){
                            rEmpAttendanceViewModel.deleteEmployees(prefManager.getEstablishmentCode());
                            rEmpAttendanceViewModel.insertEmployees(response.body(), prefManager.getEstablishmentCode());
                            // Keep the latest employee list in the offline database
                        }
                    } catch (ParseException e) {
                        // A parse failure only skips the employee list refresh; the attendance
                        // details are still stored below.
                        e.printStackTrace();
                    }

                    // Details are stored for every successful load, keyed by the raw attDate.
                    rEmpAttendanceViewModel.insertEmpAttDetails(response.body(), prefManager.getEstablishmentCode(), attDate);
                    // An empty result hides Save with INVISIBLE, which keeps its layout space, and
                    // shows the empty message. Otherwise Save appears only when editing is
                    // allowed.
                    if(attArrayList.size()==0){
                        SaveButton.setVisibility(View.INVISIBLE);
                        EmptyTXT.setVisibility(View.VISIBLE);
                    } else if (attdChangeAllowed) {
                        SaveButton.setVisibility(View.VISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);
                }  else if ((response.code() == 401 || response.code() == 403) && !attendanceTokenRetried) {
                    // On 401 or 403, the token is refreshed and the same request is repeated once. If
                    // the refresh fails, the user is logged out.
                    attendanceTokenRetried = true;
                    // The flag is already true when this runs, so a second 401 or 403 on the
                    // repeated request falls to the generic failure branch.
                    if (mTokenHelper.getFreshToken())
                        getAttendanceDetails(attendanceDate);
                    else
                        mTokenHelper.logout();
                } else {
                    // On failure the list and adapter keep whatever was shown before.
                    Toast.makeText(EmpManageAttendanceActivity.this, "Failed to Retrieve Data", Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<EmpAttendanceManageModel>> call, Throwable t) {
                // Transport failures do not retry; the screen keeps its current list.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(EmpManageAttendanceActivity.this, "Network Error!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the saved details for this date. If there are none, it falls back to the employee list
     * last stored by an online load of today or a later date.
     */
    private void getOfflineAttendanceDetails(final String attendanceDate) {
        EmptyTXT.setVisibility(View.GONE);
        List<EmpAttendanceManageModel> empOfflineAttDetails = rEmpAttendanceViewModel.getEmpAttDetails(prefManager.getEstablishmentCode(), attendanceDate);

        if (empOfflineAttDetails.size() == 0) {
            empOfflineAttDetails = rEmpAttendanceViewModel.getEmployees(prefManager.getEstablishmentCode());
        }

        // The first load builds the adapter over the fetched list. Later loads copy into
        // attArrayList in place, because the adapter holds that same list object.
        if (attendanceAdapter == null) {
            attArrayList = empOfflineAttDetails;
            ListView attendanceListView = findViewById(R.id.attendance_view);
            attendanceAdapter = new EmpManageAttendanceAdapter(EmpManageAttendanceActivity.this,attArrayList,attdChangeAllowed);
            attendanceListView.setAdapter(attendanceAdapter);

            // Handle item click event on ListView item
            attendanceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Get the selected Attendance Model
                    EmpAttendanceManageModel currentManageAttDetails =
                            (EmpAttendanceManageModel) parent.getItemAtPosition(position);

                    SelectedItemEmployeeCode = currentManageAttDetails.employeeCode;

                    // These rules match the online handler. The leave check applies only when
                    // editing is allowed, and a locked date always shows the past-dates message.
                    if (attdChangeAllowed && currentManageAttDetails.isLeaveApplied) {
                        Toast.makeText(EmpManageAttendanceActivity.this,"Leave has been applied, so status cannot be updated.",Toast.LENGTH_SHORT).show();
                    } else if (attdChangeAllowed) {
                        AlertDialog.Builder attendanceStatusDialog = new AlertDialog.Builder(EmpManageAttendanceActivity.this);
                        attendanceStatusDialog.setIcon(R.drawable.ic_star);
                        attendanceStatusDialog.setTitle("Select Status");
                        final AlertAttendanceStatusAdapter statusAdapter = new AlertAttendanceStatusAdapter(
                                EmpManageAttendanceActivity.this,"",EmpManageAttendanceActivity.this
                        );
                        attendanceStatusDialog.setNegativeButton("cancel", (dialog, id1) -> dialog.dismiss());

                        attendanceStatusDialog.setAdapter(statusAdapter, null);
                        mFirstDialog = attendanceStatusDialog.create();
                        mFirstDialog.show();
                    } else{
                        Toast.makeText(EmpManageAttendanceActivity.this,"Attendance cannot be changed on past dates",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            attArrayList.clear();
            attArrayList.addAll(empOfflineAttDetails);
            attendanceAdapter.notifyDataSetChanged();
        }

        // Same empty-list and Save rules as the online path.
        if(attArrayList.size()==0){
            SaveButton.setVisibility(View.INVISIBLE);
            EmptyTXT.setVisibility(View.VISIBLE);
        } else if (attdChangeAllowed) {
            SaveButton.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Flips isPresent on the first entry whose code matches, ignoring case. attStatus is left
     * unchanged.
     */
    private void togglePresent(String employeeCode) {
        for (EmpAttendanceManageModel EmpAttendanceManageModel : attArrayList) {
            if (EmpAttendanceManageModel.employeeCode.equalsIgnoreCase(employeeCode)) {
                EmpAttendanceManageModel.isPresent = !(EmpAttendanceManageModel.isPresent);
                attendanceAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Both dates are formatted as fixed-width yyyyMMdd digit strings, so comparing the strings
     * orders them like dates. For day 05 and day 10 of the same month, "05" sorts before "10",
     * giving a negative result. The result is the string comparison value, not strictly -1, 0 or
     * 1.
     */
    private int compareDates(Date fDate, Date sDate) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String d1 = dateFormat.format(fDate);
        String d2 = dateFormat.format(sDate);
        int result = d1.compareTo(d2);
        return result;
    }

    /**
     * @param attendance -> Attendance Model to save
     */
    private void saveAttendance(final EmpAttendanceSaveModel attendance) {
        // On success, the server's text body is shown as a toast and the activity finishes, so the
        // progress overlay is not hidden on that path.
        ManageAttendanceService manageAttendanceInterface =
                RestService.createService(ManageAttendanceService.class, prefManager.getToken());

        Call<String> empAttendanceAPICall = manageAttendanceInterface.saveEmpAttendance(attendance);
        empAttendanceAPICall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {
                    Toast.makeText(EmpManageAttendanceActivity.this, response.body(), Toast.LENGTH_LONG).show();
                    finish();
                } else if ((response.code() == 401 || response.code() == 403) && !saveTokenRetried) {
                    // The same request is resent once with a refreshed token. If the refresh fails, the
                    // user is logged out.
                    saveTokenRetried = true;
                    // The repeated save reuses the same model object, so the payload is identical.
                    if (mTokenHelper.getFreshToken())
                        saveAttendance(attendance);
                    else
                        mTokenHelper.logout();
                } else {
                    // The overlay is hidden and the screen stays open, so the user can try Save
                    // again.
                    Toast.makeText(EmpManageAttendanceActivity.this, "Failed to Retrieve Data", Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(EmpManageAttendanceActivity.this, "Network Error!", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Returns true when an active network exists and is connected or still connecting. A
     * connecting network therefore takes the online path, and a failed request then ends in
     * onFailure.
     */
    private boolean haveNetworkConnection() {
        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager)
                this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            haveConnectedMobile = true;
            return haveConnectedMobile;
        }
        return false;
    }

    public void gotoHome(View view){
        // When editing is allowed, the user must confirm first. Both paths start MainActivity with
        // NEW_TASK and CLEAR_TASK, which empties the back stack, and then finish this screen.
        if(attdChangeAllowed) {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_star)
                    .setTitle("Alert")
                    .setMessage("Are you sure you want to go to home, make sure you save your changes before leaving.")
                    .setPositiveButton("Go To Home", (dialog, whichButton) -> {

                        final Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainIntent);
                        finish();
                    })
                    .setNegativeButton("Cancel", (dialog, whichButton) -> dialog.cancel()).show();
        }else{
            final Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
            finish();
        }
    }

    /**
     * Routes the on-screen back button through onBackPressed so it gets the same confirmation.
     */
    public void goBack(View view){
        this.onBackPressed();
    }

    @Override
    public void onBackPressed(){
        // The confirmation appears only when edits were possible; a locked screen closes at once.
        if(attdChangeAllowed) {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_star)
                    .setTitle("Alert")
                    .setMessage("Are you sure you want to go back, make sure you save your changes before leaving.")
                    .setPositiveButton("Back", (dialog, whichButton) -> finish())
                    .setNegativeButton("Cancel", (dialog, whichButton) -> dialog.cancel()).show();
        }else{
            finish();
        }
    }

    /**
     * The dialog was created in a row tap handler, so mFirstDialog is set before this runs. The
     * callback updates the first entry matching SelectedItemEmployeeCode, ignoring case. isPresent
     * becomes true only for the exact, case-sensitive "Present", so Absent, leave or other
     * statuses all set it to false.
     */
    @Override
    public void IAlertAttendanceStatusChange(String status) {
        mFirstDialog.cancel();
        for (EmpAttendanceManageModel EMAM : attArrayList) {
            if (EMAM.employeeCode.equalsIgnoreCase(SelectedItemEmployeeCode)) {
                EMAM.attStatus = status;
                EMAM.isPresent = status.equals("Present");
                attendanceAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
