/*
 * Loads the question slots of one exam set from ExamService, using the set id from the SetID extra
 * and the token stored in PrefManager, and lists them through CompleteSetAdapter, or shows the
 * empty text when there are none. Loading starts on every resume and on swipe. A 401 or 403 gets
 * one token refresh and retry, tracked by tokenRetried, before it is reported as an error.
 * gotoHome restarts the task with MainActivity.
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
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamSetQuestionSetModel;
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
 * Shows the chapter/marks slots of the exam set named by the SetID extra (its OnlineExamSetID),
 * with the required and picked number of questions of each. A slot is completed in
 * SelectQuestionActivity.
 */
public class CompleteSetActivity extends AppCompatActivity {
    /**
     * Backing list of the shown adapter; it is filled only from a successful response.
     */
    private List<OnlineExamSetQuestionSetModel> mList = new ArrayList<>();
    ListView mListView;
    TextView norecords;
    TextView txtLoadMessage;
    View progressOverlay;

    /**
     * Swipe to refresh
     */
    SwipeRefreshLayout mSwipeRefreshLayout;

    TokenHelper tokenHelper;
    PrefManager prefManager;
    CompleteSetAdapter adapter;
    /**
     * True only while a retry after a 401/403 is in flight; every other outcome resets it, so each
     * load gets one retry. Example: 401, refresh succeeds, flag set, reload; a second 401 sees the
     * flag, falls to the error, and clears it.
     */
    boolean tokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_set);

        mListView = findViewById(R.id.list_view_complete_blueprint);
        norecords = findViewById(R.id.txt_empty);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        progressOverlay = findViewById(R.id.progress_overlay);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        prefManager = new PrefManager(getApplicationContext());

        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        // The swipe spinner is stopped right away, and the progress overlay shows the loading.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getSlots();
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so the picked counts are current after SelectQuestionActivity.
        getSlots();
    }

    private void getSlots() {
        // Success, the error branch and onFailure all hide the overlay again; during a retry it
        // stays up until the repeated call ends.
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Chapters");

        // A new service is built on each call from the token stored at that moment, so the retry
        // sends whatever token is stored after the refresh.
        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        // An absent SetID extra is passed as null.
        Call<List<OnlineExamSetQuestionSetModel>> call = examService.getCompleteBluePrintList(getIntent().getStringExtra("SetID"), "objective");
        call.enqueue(new Callback<List<OnlineExamSetQuestionSetModel>>() {
            @Override
            public void onResponse(Call<List<OnlineExamSetQuestionSetModel>> call, Response<List<OnlineExamSetQuestionSetModel>> response) {
                // A successful response with a null body also takes the else branch and, with its
                // 2xx code, ends in the data error.
                if (response.isSuccessful() && response.body() != null) {
                    tokenRetried = false;
                    // The list the shown adapter holds is only replaced here, together with a new
                    // adapter, so the ListView never sees it change unannounced.
                    mList.clear();
                    mList.addAll(response.body());
                    // An empty result still gets a new adapter, so no rows from an earlier load
                    // remain.
                    if (mList.size() == 0) {
                        norecords.setVisibility(View.VISIBLE);
                    } else {
                        norecords.setVisibility(View.GONE);
                    }
                    adapter = new CompleteSetAdapter(CompleteSetActivity.this, mList);
                    mListView.setAdapter(adapter);
                    progressOverlay.setVisibility(View.GONE);
                } else {
                    switch (response.code()) {
                        case 401:
                        case 403:
                            if (!tokenRetried) {
                                // When no fresh token is obtained, the user is logged out and the
                                // overlay is left as it is.
                                if (tokenHelper.getFreshToken()) {
                                    tokenRetried = true;
                                    getSlots();
                                } else
                                    tokenHelper.logout();
                                break;
                            }
                            // After the one retry a 401/403 falls through to the error below.
                        default:
                            tokenRetried = false;
                            progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(CompleteSetActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<OnlineExamSetQuestionSetModel>> call, Throwable t) {
                tokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(CompleteSetActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void gotoHome(View v) {
        // NEW_TASK with CLEAR_TASK empties the task, so MainActivity becomes its only screen and
        // Back does not return here.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Closes this screen; SetActivity below reloads its sets on resume.
     */
    public void goBack(View v) {
        onBackPressed();
    }
}
