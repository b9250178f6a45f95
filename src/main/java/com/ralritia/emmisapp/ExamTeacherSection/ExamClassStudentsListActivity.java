/*
 * Shows the students of one class for an online exam, loading them from the exam web service each
 * time the screen resumes or the user swipes to refresh. Each load shows a progress overlay and
 * sends the class and exam IDs from the launching intent with the stored token. On success it
 * builds the adapter from a fresh copy of the response, or shows the empty-records text when the
 * response is empty. A 401 or 403 triggers a single token refresh and reload, tracked by a shared
 * flag, or a logout if the refresh fails. Other errors and network failures hide the overlay and
 * show a toast.
 */
package com.ralritia.emmisapp.ExamTeacherSection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamClassStudent;
import com.ralritia.emmisapp._dataServices.ExamService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the students of a class for an online exam.
 */
public class ExamClassStudentsListActivity extends AppCompatActivity {

    ListView mListView;
    TextView norecords;
    TextView txtLoadMessage;
    View progressOverlay;
    TokenHelper tokenHelper;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ExamClassStudentsAdapter adapter;
    PrefManager prefManager;
    private List<OnlineExamClassStudent> mStudentList = new ArrayList<>();
    /**
     * Set only while a reload after a token refresh is in flight, so a second 401 or 403 falls to
     * the error toast instead of looping; every other outcome clears it. Example: a 401 sets it
     * true and reloads; if that reload gets a 403, the final branch shows the error and resets it
     * to false.
     */
    boolean tokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_class_students_list);

        // Initialize views
        mListView = findViewById(R.id.list_view_student_list);
        norecords = findViewById(R.id.txt_empty);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        progressOverlay = findViewById(R.id.progress_overlay);

        tokenHelper = new TokenHelper(getApplicationContext(), this);
        prefManager = new PrefManager(getApplicationContext());

        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        // The swipe spinner is stopped at once rather than when the call returns; the progress
        // overlay shown by getStudents marks the load instead.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getStudents();
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first start, since onResume follows onCreate, so the list reloads
        // whenever the screen comes back to the front.
        getStudents();
    }

    private void getStudents() {
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Students");

        // A missing ClassID extra is sent as 0 and a missing OnlineExamID as null.
        RestService.createService(ExamService.class, prefManager.getToken())
                .getExamClassStudentList(
                        getIntent().getLongExtra("ClassID", 0),
                        getIntent().getStringExtra("OnlineExamID"))
                .enqueue(new Callback<List<OnlineExamClassStudent>>() {
                    @Override
                    public void onResponse(Call<List<OnlineExamClassStudent>> call, Response<List<OnlineExamClassStudent>> response) {

                        if (response.isSuccessful() && response.body() != null) {
                            tokenRetried = false;
                            // A new list is built from each response, so the list held by the
                            // shown adapter is never changed under it, and a reload, a retry or an
                            // overlapping refresh cannot duplicate students.
                            mStudentList = new ArrayList<>(response.body());

                            if (mStudentList == null || mStudentList.size() == 0) {
                                norecords.setVisibility(View.VISIBLE);
                                // Clearing the adapter removes rows left over from an earlier
                                // non-empty load.
                                mListView.setAdapter(null);
                            } else {
                                norecords.setVisibility(View.GONE);
                                adapter = new ExamClassStudentsAdapter(ExamClassStudentsListActivity.this, ExamClassStudentsListActivity.this, mStudentList);
                                mListView.setAdapter(adapter);
                            }
                            progressOverlay.setVisibility(View.GONE);
                        } else if ((response.code() == 401 || response.code() == 403) && !tokenRetried) {
                            // Unauthorized: refresh the token and retry, or log out
                            if (tokenHelper.getFreshToken()) {
                                // Re-runs the whole load with the refreshed token. Its response
                                // replaces the list.
                                tokenRetried = true;
                                getStudents();
                            } else {
                                tokenHelper.logout();
                            }
                        } else {
                            tokenRetried = false;
                            progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(ExamClassStudentsListActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<OnlineExamClassStudent>> call, Throwable t) {
                        tokenRetried = false;
                        progressOverlay.setVisibility(View.GONE);
                        Toast.makeText(ExamClassStudentsListActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
                    }
                });
    }

    public void gotoHome(View view) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // Together these flags start MainActivity as the root of a new task with earlier
        // activities cleared, so Back from home does not return here; finish also closes this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The View parameter is unused; it gives the method the signature a layout click handler
     * needs.
     */
    public void goBack(View view) {
        finish();
    }
}
