/*
 * Lists the student's exams fetched from ExamService, relabelling those found in the locally
 * stored pending-submission records as "Pending Submission" and the exam whose ID PrefManager
 * holds as present as "Ongoing". onResume reads the pending records through
 * ExamsPendingSubmissionViewModel, then getExams requests the list with the stored token and user
 * name. The result is rebuilt into one shared list and wrapped in a new StudentExamListAdapter. A
 * 401 or 403 leads to one token refresh and reload, or to logout if the refresh fails, using the
 * tokenRetried flag.
 */
package com.ralritia.emmisapp.ExamStudentSection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamView;
import com.ralritia.emmisapp._dataServices.ExamService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._database.entities.ExamsPendingSubmission;
import com.ralritia.emmisapp._database.viewmodels.ExamsPendingSubmissionViewModel;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentExamListActivity extends AppCompatActivity {

    ListView mListView;
    TextView txtLoadMessage;
    View progressOverlay;
    SwipeRefreshLayout mSwipeRefreshLayout;
    StudentExamListAdapter adapter;
    TextView norecords;
    PrefManager prefManager;
    /**
     * Snapshot of the pending records taken in each onResume; a swipe refresh reuses the last
     * snapshot, and it must be set before any response arrives because the status loop iterates
     * it.
     */
    List<ExamsPendingSubmission> examsPendingSubmission;
    /**
     * The same list object is kept for the activity's life and adapters wrap it, so it is cleared
     * and refilled, never reassigned.
     */
    private List<OnlineExamView> mExamList = new ArrayList<>();
    TokenHelper tokenHelper;
    private ExamsPendingSubmissionViewModel examsPendingSubmissionViewModel;
    /**
     * Set only while a token-refresh retry is in flight, which limits each user-started load to
     * one retry.
     */
    private boolean tokenRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_exam_list);
        mListView = findViewById(R.id.list_view_exam_list);
        norecords = findViewById(R.id.txt_empty);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        progressOverlay = findViewById(R.id.progress_overlay);

        tokenHelper = new TokenHelper(getApplicationContext(), this);
        prefManager = new PrefManager(getApplicationContext());
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        // The ViewModel is scoped to this activity through ViewModelProvider, so it outlives
        // configuration changes.
        examsPendingSubmissionViewModel = new ViewModelProvider(this).get(ExamsPendingSubmissionViewModel.class);

        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    getExams();
                    mSwipeRefreshLayout.setRefreshing(false);
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pending records are read before getExams so the response handler compares against the
        // current local state.
        examsPendingSubmission = examsPendingSubmissionViewModel.getAllExamsPendingSubmission();
        getExams();
    }

    /* Method  to get online exam list from server */
    private void getExams() {
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Exams");
        mExamList.clear();
        // Clearing the list the adapter still reads, then notifying it, empties the screen while
        // the request runs.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        Call<List<OnlineExamView>> callAllClassSubject = examService.getAllExamsForStudent(prefManager.getUserName());

        callAllClassSubject.enqueue(new Callback<List<OnlineExamView>>() {
            @Override
            public void onResponse(@NonNull Call<List<OnlineExamView>> call, @NonNull Response<List<OnlineExamView>> response) {
                // canRetry is captured and the flag reset before branching, so a retried call that
                // is rejected again lands in the error branch with a toast instead of looping.
                boolean canRetry = !tokenRetried;
                tokenRetried = false;
                if (response.isSuccessful() && response.body() != null) {
                    mExamList.clear();

                    // Every server item is kept, in server order; only its ExamStatus may be
                    // overwritten.
                    for (OnlineExamView examView : response.body()) {
                        boolean found = false;
                        // The inner loop scans all pending records without stopping at the first
                        // match; IDs here are matched case-sensitively with equals, while the
                        // present-exam check below ignores case.
                        for (ExamsPendingSubmission examPendingSubmission : examsPendingSubmission) {
                            if (examPendingSubmission.getExamID().equals(examView.OnlineExamID)) {
                                found = true;
                            }
                        }
                        // Pending Submission wins over Ongoing: with pending E7 and present exam
                        // E9, E7 becomes "Pending Submission", E9 "Ongoing", and an unmatched E3
                        // keeps the server's status; if E9 were also pending it would show
                        // "Pending Submission".
                        if (found || examView.OnlineExamID.equalsIgnoreCase(prefManager.getPresentExamId())) {
                            if (found)//pending submission
                                examView.ExamStatus = "Pending Submission";
                            else
                                examView.ExamStatus = "Ongoing";
                            mExamList.add(examView);
                        } else
                            mExamList.add(examView);

                    }

                    if (mExamList == null)
                    {
                        norecords.setVisibility(View.VISIBLE);
                    } else if (mExamList.size() == 0) {
                        norecords.setVisibility(View.VISIBLE);
                    } else {
                        norecords.setVisibility(View.GONE);
                    }
                    // A new adapter over the same list replaces any earlier one, which also covers
                    // the first load.
                    adapter = new StudentExamListAdapter(
                            StudentExamListActivity.this, StudentExamListActivity.this, mExamList);
                    mListView.setAdapter(adapter);
                    progressOverlay.setVisibility(View.GONE);

                } else if ((response.code() == 401 || response.code() == 403) && canRetry) {
                    // On 401 or 403 the whole load, including the status overrides, is retried
                    // once after a fresh token is obtained; otherwise the user is logged out.
                    if (tokenHelper.getFreshToken()) {
                        tokenRetried = true;
                        getExams();
                    } else {
                        tokenHelper.logout();
                    }
                } else {
                    // Other error codes, a repeated 401 or 403, or a successful reply with no body
                    // all end here.
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(StudentExamListActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<OnlineExamView>> call, @NonNull Throwable t) {
                // Clearing the flag on network failure lets the next load try a token refresh
                // again.
                tokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(StudentExamListActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens MainActivity as the root of a new task with the back stack cleared, then finishes this
     * screen.
     */
    public void gotoHome(View view) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void goBack(View v) {
        finish();
    }
}
