/*
 * Shows one leave request read-only: the "leaveId" intent extra is sent to AttendanceService, and
 * the reply fills the text views, with an approved or a rejected layout for the status part.
 * onCreate and swipe-to-refresh both start loading through loadLeaveDetails. The tokenRetried flag
 * is shared across calls, so a 401 or 403 leads to at most one token refresh and reload until the
 * user swipes again.
 */
package com.ralritia.emmisapp.Attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Attendance.EISEmpAllSelfLeaveViewModel;
import com.ralritia.emmisapp._dataServices.AttendanceService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveDetailsActivity extends AppCompatActivity {
    View progressOverlay;
    TextView txtLoadMessage;
    PrefManager prefManager;
    TokenHelper tokenHelper;

    TextView leaveType,startDate,endDate,reason,leaveStatus,statusChangeDate,rejectionRemarks,statusChangeDateLabel;
    LinearLayout remarksLL;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set once a 401/403 has triggered a token refresh and reload. Only swipe-to-refresh clears
     * it, so a second 401/403 in the same load shows the error toast instead of looping.
     */
    private boolean tokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_details);

        progressOverlay = findViewById(R.id.progress_overlay);
        txtLoadMessage=(TextView)findViewById(R.id.txt_load_message);

        prefManager=new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(),this);
        leaveType=(TextView)findViewById(R.id.leaveType);
        startDate=(TextView)findViewById(R.id.startDate);
        endDate=(TextView)findViewById(R.id.endDate);
        reason=(TextView)findViewById(R.id.reason);
        leaveStatus=(TextView)findViewById(R.id.leaveStatus);
        statusChangeDateLabel=(TextView)findViewById(R.id.statusChangeDateLabel);
        statusChangeDate=(TextView)findViewById(R.id.statusChangeDate);
        rejectionRemarks=(TextView)findViewById(R.id.rejectionRemarks);
        remarksLL =(LinearLayout)findViewById(R.id.remarksLL);
        mSwipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipeRefresh);

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            tokenRetried = false;
            loadLeaveDetails();
            // Runs as soon as the request is queued, not when it finishes. The swipe spinner stops
            // at once, and progressOverlay is what shows the request in flight.
            mSwipeRefreshLayout.setRefreshing(false);
        });

        loadLeaveDetails();
    }

    /**
     * Each run builds a fresh call. The overlay is shown first and hidden on success, on a final
     * error or on network failure. A token-refresh retry calls this method again, so the overlay
     * is still up during the retry.
     */
    private void loadLeaveDetails() {
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Leave Details");
        Intent intent=getIntent();
        // If the extra is missing this is 0, and 0 is still sent to the server as the leave ID.
        long leaveID=intent.getLongExtra("leaveId",0);

        // The service is built on every call with the token prefManager holds at that moment, so a
        // reload after getFreshToken uses whatever token prefManager then returns.
        AttendanceService attendanceService= RestService.createService(AttendanceService.class, prefManager.getToken());
        Call<EISEmpAllSelfLeaveViewModel> call=attendanceService.getEmpSelfLeaveDetailsByLeaveIDApp(leaveID);
        call.enqueue(new Callback<EISEmpAllSelfLeaveViewModel>() {
            @Override
            public void onResponse(Call<EISEmpAllSelfLeaveViewModel> call, Response<EISEmpAllSelfLeaveViewModel> response) {
                if(response.isSuccessful() && response.body() != null){
                    leaveType.setText(response.body().LeaveType);
                    startDate.setText(DateTimeHelper.CustomDateStr1(response.body().LeaveFrom));
                    endDate.setText(DateTimeHelper.CustomDateStr1(response.body().LeaveTo));
                    reason.setText(response.body().LeaveReason);
                    leaveStatus.setText(response.body().LeaveStatus);

                    // Only the status "approved" (any letter case) takes this branch; every other
                    // status shows RejectedOn and the remarks row.
                    if(response.body().LeaveStatus.toLowerCase().equals("approved")){
                        statusChangeDateLabel.setText("Approved On: ");
                        statusChangeDate.setText(DateTimeHelper.CustomDateStr1(response.body().ApprovedOn));
                        remarksLL.setVisibility(View.GONE);
                    }
                    else {
                        statusChangeDateLabel.setText("Rejected On: ");
                        statusChangeDate.setText(DateTimeHelper.CustomDateStr1(response.body().RejectedOn));
                        rejectionRemarks.setText(response.body().RejectionRemarks);
                        remarksLL.setVisibility(View.VISIBLE);
                    }

                    // The overlay is hidden only after every field has been filled.
                    progressOverlay.setVisibility(View.GONE);
                }
                else if ((response.code() == 401 || response.code() == 403) && !tokenRetried) {
                    // On 401/403 the token is refreshed and the whole load repeats once with the
                    // overlay still shown. If the refresh fails, the user is logged out.
                    if(tokenHelper.getFreshToken()){
                        tokenRetried = true;
                        loadLeaveDetails();
                    }
                    else {
                        tokenHelper.logout();
                    }
                }
                else{
                    // Reached for any other failed status, and also for a 401/403 after the one
                    // retry has been used.
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(LeaveDetailsActivity.this,R.string.data_error,Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<EISEmpAllSelfLeaveViewModel> call, Throwable t) {
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(LeaveDetailsActivity.this,R.string.network_error_refresh,Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The three flags start MainActivity as the root of a new, cleared task, so back does not
     * return to this screen; finish() also ends this activity directly.
     */
    public void gotoHome(View view) {
        Intent intent=new Intent(getApplicationContext(),MainActivity.class);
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
