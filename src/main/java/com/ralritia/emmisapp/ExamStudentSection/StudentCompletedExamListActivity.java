/*
 * Shows the student's completed exams in a pull-to-refresh list fetched from ExamService with the
 * stored token and user name. getExams runs on every onResume and on each swipe, clears the shared
 * list, and on success refills it and wraps it in a fresh StudentCompletedExamAdapter whose rows
 * open result details. A 401 or 403 leads to one token refresh and reload, tracked by
 * tokenRetried, or to logout if the refresh fails. Other errors and network failures end with a
 * toast.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamStdAppearedExamModel;
import com.ralritia.emmisapp._dataServices.ExamService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentCompletedExamListActivity extends AppCompatActivity {

    ListView mListView;
    TextView txtLoadMessage;
    View progressOverlay;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Replaced on each successful load; it is null until the first one, which getExams checks
     * before notifying.
     */
    StudentCompletedExamAdapter adapter;

    TextView norecords;

    PrefManager prefManager;
    /**
     * One list instance is kept for the activity's life and every adapter wraps this same object,
     * so it is only cleared and refilled, never reassigned.
     */
    private List<OnlineExamStdAppearedExamModel> mExamList = new ArrayList<>();
    TokenHelper tokenHelper;
    /**
     * True only between a token-refresh retry and the next response or failure, so at most one
     * retry follows each user-started load.
     */
    private boolean tokenRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_completed_exam_list);
        mListView = findViewById(R.id.list_view_exam_list);
        norecords = findViewById(R.id.txt_empty);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        progressOverlay = findViewById(R.id.progress_overlay);

        tokenHelper = new TokenHelper(getApplicationContext(), this);
        prefManager = new PrefManager(getApplicationContext());

        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        // The swipe spinner is stopped at once because loading progress is shown by
        // progressOverlay instead.
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    getExams();
                    mSwipeRefreshLayout.setRefreshing(false);
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so the list loads on first display and reloads each
        // time the screen returns to the foreground.
        getExams();
    }

    /* Method  to get completed exam list from server */
    private void getExams() {
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Exams");
        // The cleared list is the same object the current adapter reads, so the adapter is told
        // at once. A new adapter is set only on a successful response.
        mExamList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        Call<List<OnlineExamStdAppearedExamModel>> callAllClassSubject = examService.getAllCompletedExams(prefManager.getUserName());

        callAllClassSubject.enqueue(new Callback<List<OnlineExamStdAppearedExamModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<OnlineExamStdAppearedExamModel>> call, @NonNull Response<List<OnlineExamStdAppearedExamModel>> response) {
                // The flag is read and reset before branching: a first 401 sees canRetry true and
                // may retry, and if the retried call also returns 401, canRetry is false and it
                // falls through to the error toast.
                boolean canRetry = !tokenRetried;
                tokenRetried = false;
                if (response.isSuccessful() && response.body() != null) {
                    // Cleared again so the list holds only this response's items.
                    mExamList.clear();
                    mExamList.addAll(response.body());

                    if (mExamList == null)
                    {
                        norecords.setVisibility(View.VISIBLE);
                    } else if (mExamList.size() == 0) {
                        norecords.setVisibility(View.VISIBLE);
                    } else {
                        norecords.setVisibility(View.GONE);
                    }
                    // A new adapter is built over the same list and set on the ListView, which
                    // also covers the first load while adapter is still null.
                    adapter = new StudentCompletedExamAdapter(
                            StudentCompletedExamListActivity.this, StudentCompletedExamListActivity.this, mExamList);
                    mListView.setAdapter(adapter);
                    progressOverlay.setVisibility(View.GONE);

                } else if ((response.code() == 401 || response.code() == 403) && canRetry) {
                    // On 401 or 403 the whole load is retried once after a fresh token is obtained,
                    // otherwise the user is logged out. The overlay stays visible during the
                    // retry.
                    if (tokenHelper.getFreshToken()) {
                        tokenRetried = true;
                        getExams();
                    } else {
                        tokenHelper.logout();
                    }
                } else {
                    // Other HTTP errors, and a successful reply with a null body, end here with
                    // the overlay hidden.
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(StudentCompletedExamListActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<OnlineExamStdAppearedExamModel>> call, @NonNull Throwable t) {
                // A network failure also clears the retry flag, so the next load may refresh the
                // token again.
                tokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(StudentCompletedExamListActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Starts MainActivity as the root of a new task, clearing the existing back stack, then
     * finishes this screen.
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
