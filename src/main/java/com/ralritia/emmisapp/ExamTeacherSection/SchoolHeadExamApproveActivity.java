/*
 * Shows the details of one online exam, identified by the "OnlineExamID" intent extra, and lets
 * the user publish it. onCreate binds the views and loads the details, and swipe-to-refresh loads
 * them again. getExamDetails and approveExam each queue a Retrofit call built with the token
 * stored in PrefManager. On a 401 or 403 response, each asks TokenHelper for a fresh token and
 * repeats itself once, or logs out if no token is obtained. Each call has its own retry flag, so a
 * retry on one does not block the other. A successful approval closes the screen.
 */
package com.ralritia.emmisapp.ExamTeacherSection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamDetailedView;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamPublishModel;
import com.ralritia.emmisapp._dataServices.ExamService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolHeadExamApproveActivity extends AppCompatActivity {

    View progressOverlay;
    TextView examName, className, subject, examType, date, startTime, fullMarks, passMarks;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TokenHelper tokenHelper;
    PrefManager prefManager;
    boolean detailsTokenRetried;
    boolean approveTokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_head_exam_approve);

        progressOverlay = findViewById(R.id.progress_overlay);
        prefManager = new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        examName = (TextView)findViewById(R.id.examName);
        className = (TextView)findViewById(R.id.className);
        subject = (TextView)findViewById(R.id.subject);
        examType = (TextView)findViewById(R.id.examType);
        date = (TextView)findViewById(R.id.date);
        startTime = (TextView)findViewById(R.id.startTime);
        fullMarks = (TextView)findViewById(R.id.fullMarks);
        passMarks = (TextView)findViewById(R.id.passMarks);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        // The refresh indicator is switched off at once, while the request is still running,
        // because progressOverlay already shows progress for the load.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getExamDetails();
            mSwipeRefreshLayout.setRefreshing(false);
        });

        getExamDetails();
    }

    public void getExamDetails(){
        progressOverlay.setVisibility(View.VISIBLE);
        // The service is built on every call with the token read at that moment, so a repeated
        // call after getFreshToken uses whatever token PrefManager then holds.
        ExamService commonService = RestService.createService(ExamService.class, prefManager.getToken());

        Call<OnlineExamDetailedView> call1 = commonService.getExamByID(getIntent().getStringExtra("OnlineExamID"));
        call1.enqueue(new Callback<OnlineExamDetailedView>() {
            @Override
            public void onResponse(Call<OnlineExamDetailedView> call, Response<OnlineExamDetailedView> response) {
                // A 2xx response with an empty body is treated as an error; its code is not 401 or
                // 403, so it ends in the error toast.
                if(response.isSuccessful() && response.body() != null ){
                    // Clearing the flag after a success lets a later token expiry be retried
                    // again.
                    detailsTokenRetried = false;
                    examName.setText(response.body().ExamName);
                    className.setText(response.body().ClassName);
                    subject.setText(response.body().Subject);
                    examType.setText(response.body().ExamType);
                    // Both the date text and the time text below come from the same StartTime
                    // value.
                    date.setText(String.valueOf(DateTimeHelper.getDateInDDMMMyyyyfromAPI(response.body().StartTime)));
                    startTime.setText(DateTimeHelper.getTime(response.body().StartTime));
                    // "Full marks" is subjective plus objective, the same as the list row shows.
                    fullMarks.setText(String.valueOf(response.body().SubjectiveMarks + response.body().ObjectiveMarks));
                    passMarks.setText(String.valueOf(response.body().PassMarks));
                    progressOverlay.setVisibility(View.GONE);

                }else {
                    // Example: the first 401 finds the flag false, so a fresh token is fetched,
                    // the flag is set and the call repeats. If the repeat also returns 401, the
                    // flag is true, so the code falls through to the toast and clears the flag. An
                    // exam can therefore cost at most two requests per attempt.
                    if ((response.code() == 401 || response.code() ==  403) && !detailsTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            detailsTokenRetried = true;
                            getExamDetails();
                            return;
                        } else {
                            tokenHelper.logout();
                            return;
                        }
                    }
                    detailsTokenRetried = false;
                    Toast.makeText(SchoolHeadExamApproveActivity.this, "Error getting exam details !", Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<OnlineExamDetailedView> call1, Throwable t) {
                // onFailure means no HTTP response arrived, so the token is not the issue and the
                // retry flag is simply cleared.
                detailsTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(SchoolHeadExamApproveActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the exam ID and the current user name as the publish request; on success the server's
     * reply text is shown as the message.
     */
    public void approveExam(View view){
        progressOverlay.setVisibility(View.VISIBLE);

        OnlineExamPublishModel examPublishModel = new OnlineExamPublishModel();
        examPublishModel.OnlineExamID = getIntent().getStringExtra("OnlineExamID");
        examPublishModel.UserName = prefManager.getUserName();

        ExamService commonService = RestService.createService(ExamService.class, prefManager.getToken());
        Call<String> call1 = commonService.publishExam(examPublishModel);
        call1.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful() && response.body() != null ){
                    approveTokenRetried = false;
                    Toast.makeText(SchoolHeadExamApproveActivity.this, response.body(), Toast.LENGTH_LONG).show();
                    // finish() does not destroy the activity at once, so hiding the overlay
                    // afterwards still works on a live view.
                    finish();
                    progressOverlay.setVisibility(View.GONE);
                }else {
                    if ((response.code() == 401 || response.code() ==  403) && !approveTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            approveTokenRetried = true;
                            // The repeat passes the same view along, so the retry follows exactly
                            // the path of the first call.
                            approveExam(view);
                            return;
                        } else {
                            tokenHelper.logout();
                            return;
                        }
                    }
                    approveTokenRetried = false;
                    Toast.makeText(SchoolHeadExamApproveActivity.this, "Error approving exam !", Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<String> call1, Throwable t) {
                approveTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(SchoolHeadExamApproveActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The combined flags start MainActivity in a fresh task with the previous stack cleared, and
     * finish() removes this screen as well.
     */
    public void gotoHome(View view){
        Intent i = new Intent(getApplicationContext(),  MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Delegates to the default back behaviour, so it acts the same as the system back button.
     */
    public void goBack(View view){ onBackPressed();}
}
