/*
 * Form for creating or editing a leave request. A nonzero "leaveId" extra puts it in edit mode:
 * the leave is fetched into the fields and the delete icon is shown. A zero extra means a new
 * leave. The leave type comes from a fixed dropdown and both dates come from DatePickerDialogs
 * that share one Calendar. checkForm validates the fields before saveLeave posts them, and delete
 * runs only after a confirmation dialog. The fetch, save and delete requests each have their own
 * flag, which allows one token refresh and retry on a 401/403 and is reset on success or final
 * failure.
 */
package com.ralritia.emmisapp.Attendance;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Attendance.DDStringModel;
import com.ralritia.emmisapp._dataModels.Attendance.EISEmployeeSelfLeaveSaveModel;
import com.ralritia.emmisapp._dataServices.AttendanceService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageLeaveActivity extends AppCompatActivity {

    AutoCompleteTextView leaveTypeSPN;

    View progressOverlay;
    TextView txtLoadMessage;
    Context appContext;

    TextInputEditText startDate, endDate, reason;

    /**
     * setDate writes the picked date into the start field and setDate1 into the end field. Both
     * first store it in the shared mCalendar, which updateDate then formats.
     */
    DatePickerDialog.OnDateSetListener setDate;
    DatePickerDialog.OnDateSetListener setDate1;
    /**
     * Shared by both pickers. A picker seeds it from its own field only when that field is not
     * empty. So after a start date is picked, opening the end picker with an empty end field
     * starts at that same start date, because mCalendar still holds it.
     */
    Calendar mCalendar;

    TokenHelper tokenHelper;
    PrefManager prefManager;
    /**
     * An empty string means no type is chosen, and checkForm refuses to save in that state. It is
     * set by a dropdown click or by loaded details, and cleared by refreshing a new form.
     */
    String selectedLeaveType = "";
    /**
     * 0 means a new leave. It is read from the intent in onCreate and sent as LeaveID on save and
     * as the ID on delete.
     */
    long leaveID;
    ImageView deleteIC;
    /**
     * Separate flags per request, so a retry used by one request does not stop another request
     * from refreshing the token.
     */
    boolean detailsTokenRetried = false;
    boolean saveTokenRetried = false;
    boolean deleteTokenRetried = false;

    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The adapter list is built from this list in the same order, so a dropdown position indexes
     * straight into it.
     */
    ArrayList<DDStringModel> arrLeaveTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_leave);

        txtLoadMessage=(TextView)findViewById(R.id.txt_load_message);

        appContext = getApplicationContext();
        startDate = (TextInputEditText) findViewById(R.id.startDate);
        endDate = (TextInputEditText) findViewById(R.id.endDate);
        // The lambdas only touch mCalendar when a date is picked, which happens after mCalendar is
        // assigned below.
        setDate = (view, year, monthOfYear, dayOfMonth) -> {
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, monthOfYear);
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDate(startDate);
        };
        setDate1 = (view, year, monthOfYear, dayOfMonth) -> {
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, monthOfYear);
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDate(endDate);
        };
        mCalendar = Calendar.getInstance();
        progressOverlay = findViewById(R.id.progress_overlay);
        prefManager = new PrefManager(this);
        leaveTypeSPN = (AutoCompleteTextView) findViewById(R.id.leaveTypeSPN);
        reason = (TextInputEditText) findViewById(R.id.reason);
        deleteIC = (ImageView) findViewById(R.id.deleteIC);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        // Keep the soft keyboard hidden when the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Display text and value are the same for every entry, so the value sent to the server is
        // the text the user sees.
        arrLeaveTypes.add(new DDStringModel("Medical Leave", "Medical Leave"));
        arrLeaveTypes.add(new DDStringModel("Casual Leave", "Casual Leave"));
        arrLeaveTypes.add(new DDStringModel("Committed Leave", "Committed Leave"));
        arrLeaveTypes.add(new DDStringModel("Study Leave", "Study Leave"));
        arrLeaveTypes.add(new DDStringModel("Earn Leave", "Earn Leave"));
        arrLeaveTypes.add(new DDStringModel("Half Pay Leave", "Half Pay Leave"));



        List<String> ddLst1 = new ArrayList<>();
        for (DDStringModel MD1 : arrLeaveTypes) {
            ddLst1.add(MD1.displayText);
        }

        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getApplicationContext(),
                android.R.layout.simple_list_item_1, ddLst1);
        leaveTypeSPN.setAdapter(dataAdapter1);
        // Only picking a row sets the selection; typing text into the field without choosing a row
        // leaves selectedLeaveType unchanged.
        leaveTypeSPN.setOnItemClickListener((parent, view, position, id) -> selectedLeaveType=arrLeaveTypes.get(position).val);

        // On a new form, refresh clears every field. In edit mode it reloads from the server,
        // which overwrites unsaved edits.
        mSwipeRefreshLayout.setOnRefreshListener(()->{
            if(leaveID==0){
                // The two-argument setText, which avoids popping up the filter list, needs API 17.
                // Below that, the type text and the selection are left as they are.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    leaveTypeSPN.setText("", false);
                    selectedLeaveType = "";
                }
                startDate.setText("");
                endDate.setText("");
                reason.setText("");
            }
            else{
                getleaveDetails();
            }
            mSwipeRefreshLayout.setRefreshing(false);
        });

        Intent intent = getIntent();
        leaveID = intent.getLongExtra("leaveId", 0);
        // The delete icon is shown only for an existing leave, so delete never runs with ID 0 from
        // this screen.
        if (leaveID != 0) {
            deleteIC.setVisibility(View.VISIBLE);
            getleaveDetails();
        }
    }

    /**
     * Fetches the leave by ID together with the stored user name, then fills the form in the same
     * formats the pickers and saveLeave read back.
     */
    public void getleaveDetails() {
        progressOverlay.setVisibility(View.VISIBLE);
        AttendanceService attendanceService = RestService.createService(AttendanceService.class, prefManager.getToken());
        Call<EISEmployeeSelfLeaveSaveModel> call = attendanceService.getEmpSelfLeaveDetailsByLeaveID(leaveID, prefManager.getUserName());
        call.enqueue(new Callback<EISEmployeeSelfLeaveSaveModel>() {
            @Override
            public void onResponse(Call<EISEmployeeSelfLeaveSaveModel> call, Response<EISEmployeeSelfLeaveSaveModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Cleared on success so that a later 401/403 can again get one refresh.
                    detailsTokenRetried = false;
                    // Below API 17 the type is neither shown nor selected, so checkForm blocks
                    // saving until the user picks a type.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        leaveTypeSPN.setText(response.body().LeaveType, false);
                        selectedLeaveType = response.body().LeaveType;
                    }
                    startDate.setText(DateTimeHelper.getDateInDDMMMyyyy(response.body().LeaveFrom));
                    endDate.setText(DateTimeHelper.getDateInDDMMMyyyy(response.body().LeaveTo));
                    reason.setText(response.body().LeaveReason);
                    progressOverlay.setVisibility(View.GONE);
                } else if ((response.code() == 401 || response.code() == 403) && !detailsTokenRetried) {
                    // On refresh the whole fetch repeats with the overlay still visible. If the
                    // retry also gets 401/403, the flag is set, so it falls to the error branch
                    // below, which resets the flag.
                    if (tokenHelper.getFreshToken()) {
                        detailsTokenRetried = true;
                        getleaveDetails();
                    } else {
                        tokenHelper.logout();
                    }
                } else {
                    detailsTokenRetried = false;
                    Toast.makeText(ManageLeaveActivity.this, "Error getting leave details for editing !", Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<EISEmployeeSelfLeaveSaveModel> call, Throwable t) {
                detailsTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageLeaveActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the save model from the current form state each time, so a retry after a token
     * refresh resends whatever the fields hold then. LeaveID is 0 for a new leave.
     */
    public void saveLeave() {
        txtLoadMessage.setText("Saving...");
        progressOverlay.setVisibility(View.VISIBLE);

        EISEmployeeSelfLeaveSaveModel eisEmployeeSelfLeaveSaveModel = new EISEmployeeSelfLeaveSaveModel();
        eisEmployeeSelfLeaveSaveModel.LeaveID = leaveID;
        eisEmployeeSelfLeaveSaveModel.EstablishmentCode = prefManager.getEstablishmentCode();
        eisEmployeeSelfLeaveSaveModel.LeaveType = selectedLeaveType;
        eisEmployeeSelfLeaveSaveModel.LeaveReason = String.valueOf(reason.getText()).trim();
        eisEmployeeSelfLeaveSaveModel.LeaveFrom = DateTimeHelper.DatePickerToApi(String.valueOf(startDate.getText()));
        eisEmployeeSelfLeaveSaveModel.LeaveTo = DateTimeHelper.DatePickerToApi(String.valueOf(endDate.getText()));
        eisEmployeeSelfLeaveSaveModel.EmployeeCode = prefManager.getUserName();
        // TransDate is the moment of sending, not the moment the form was opened.
        eisEmployeeSelfLeaveSaveModel.TransDate = DateTimeHelper.getCurrentDateApiFormat();

        AttendanceService attendanceService = RestService.createService(AttendanceService.class, prefManager.getToken());
        Call<String> call = attendanceService.saveSelfLeave(eisEmployeeSelfLeaveSaveModel);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    saveTokenRetried = false;
                    Toast.makeText(ManageLeaveActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                    // The server's text is always shown in a toast. The screen closes only when
                    // that text contains "success" in any letter case; otherwise the form stays
                    // open for correction.
                    if (response.body().toLowerCase().contains("success")) {
                        finish();
                    }
                } else if ((response.code() == 401 || response.code() == 403) && !saveTokenRetried) {
                    if (tokenHelper.getFreshToken()) {
                        saveTokenRetried = true;
                        saveLeave();
                    } else {
                        tokenHelper.logout();
                    }
                } else {
                    saveTokenRetried = false;
                    Toast.makeText(ManageLeaveActivity.this, R.string.save_error, Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                saveTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageLeaveActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The checks run in order and only the first failure is reported, so saveLeave runs only when
     * all pass. For example, a chosen type with an empty start date shows only the start-date
     * message. The date order check compares the trimmed field texts through isValidStartEndDate.
     */
    public void checkForm(View view) {
        if (selectedLeaveType.equals("")) {
            Toast.makeText(this, "Please select leave type !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(startDate.getText()).trim().equals("")) {
            Toast.makeText(this, "Please select start date !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(endDate.getText()).trim().equals("")) {
            Toast.makeText(this, "Please select end date !", Toast.LENGTH_SHORT).show();
        } else if (!DateTimeHelper.isValidStartEndDate(String.valueOf(startDate.getText()).trim(), String.valueOf(endDate.getText()).trim())) {
            Toast.makeText(this, "End date cannot be before start date !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(reason.getText()).trim().equals("")) {
            Toast.makeText(this, "reason cannot be empty !", Toast.LENGTH_SHORT).show();
        } else {
            saveLeave();
        }
    }

    /**
     * When nothing has focus, a new unattached View gives the call a view to ask with. Any
     * exception is ignored, so a failure to hide the keyboard never stops a date picker from
     * opening.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            View currentFocusedView = activity.getCurrentFocus();
            if (currentFocusedView == null) {
                currentFocusedView = new View(activity);
            }
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Locale.US keeps the month abbreviation in English whatever the device locale. For example, a
     * picker month index of 2 (Calendar months count from zero) comes out as "Mar".
     */
    public void updateDate(TextView txt) {
        String fmtDate = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(fmtDate, Locale.US);

        txt.setText(sdf.format(mCalendar.getTime()));
    }

    /**
     * Deletes the leave by leaveID and retries once on 401/403 like the other requests.
     */
    public void delete() {
        progressOverlay.setVisibility(View.VISIBLE);

        AttendanceService attendanceService = RestService.createService(AttendanceService.class, prefManager.getToken());
        Call<String> call = attendanceService.deleteSelfLeave(leaveID);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    deleteTokenRetried = false;
                    // Unlike the "success" check in saveLeave, this match is case-sensitive. Any
                    // other body is shown and the screen stays open.
                    if(response.body().contains("Removed")){
                        Toast.makeText(ManageLeaveActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                        finish();
                    }
                    else{
                        Toast.makeText(ManageLeaveActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                } else if ((response.code() == 401 || response.code() == 403) && !deleteTokenRetried) {
                    if (tokenHelper.getFreshToken()) {
                        deleteTokenRetried = true;
                        delete();
                    } else {
                        tokenHelper.logout();
                    }
                } else {
                    deleteTokenRetried = false;
                    Toast.makeText(ManageLeaveActivity.this, "Error deleting leave !", Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                deleteTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageLeaveActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The start field's text, when present, seeds mCalendar so the picker opens on the current
     * start date; an empty field leaves mCalendar as it was.
     */
    public void manipulateDatePicker(View view) {
        hideKeyboard(this);
        if (!startDate.getText().toString().equals(""))
            mCalendar.setTime(DateTimeHelper.getDateFromStr(startDate.getText().toString()));
        new DatePickerDialog(this, this.setDate, mCalendar
                .get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void manipulateDatePicker1(View view) {
        hideKeyboard(this);
        if (!endDate.getText().toString().equals(""))
            mCalendar.setTime(DateTimeHelper.getDateFromStr(endDate.getText().toString()));
        new DatePickerDialog(this, this.setDate1, mCalendar
                .get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * delete runs only from the Yes button; No just dismisses the dialog.
     */
    public void deleteSelfLeave(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_delete).setTitle("Delete")
                .setMessage("Are you sure you want to delete leave ?")
                .setPositiveButton("Yes", (dialog, which) -> delete())
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Same as in the details screen: MainActivity becomes the root of a cleared task and this
     * activity finishes.
     */
    public void gotoHome(View view) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void goBack(View view) {
        onBackPressed();
    }
}
