/*
 * Shows the question sets of one online exam, identified by the OnlineExamID intent extra, and
 * lets a teacher add or delete a set before moving on. Sets are reloaded on every resume, on swipe
 * refresh and after a successful add or delete; each load replaces the shared list and builds a
 * fresh SetAdapter. Pressing back does not leave directly. It fetches the exam's chapter
 * weightages once, keeps those with positive TotalMarks, opens QuestionPaperBlueprintActivity and
 * finishes this screen. Every request retries once after a token refresh on 401 or 403, using one
 * flag per request kind, and logs out if the refresh fails.
 */
package com.ralritia.emmisapp.ExamTeacherSection;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.ChapterWeightage;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamSetModel;
import com.ralritia.emmisapp._dataServices.ExamService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetActivity extends AppCompatActivity {
    /**
     * Handed to each SetAdapter; getSets clears and refills this same list instance.
     */
    private List<OnlineExamSetModel> mSetList = new ArrayList<>();
    /**
     * Filled by getChapters and used only to build the filtered list passed to the blueprint
     * screen.
     */
    private List<ChapterWeightage> mChapterList = new ArrayList<>();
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
    SetAdapter adapter;
    /**
     * True when the last successful load returned at least one set; gotoReview requires it. It
     * stays false until a load succeeds.
     */
    boolean atleastOneSetAdded;
    /**
     * Latch set on the first back press. It is never reset, so later presses do nothing; the
     * chapter request's error and failure paths finish the activity.
     */
    boolean chaptersRequested;
    /**
     * One flag per request kind allows a single token refresh and resend; each resets on success
     * or on the final error.
     */
    boolean setsTokenRetried;
    boolean addTokenRetried;
    boolean chaptersTokenRetried;
    boolean deleteTokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        /**
         * Initialize layout and objects
         */

        mListView = findViewById(R.id.list_view_set);
        norecords = findViewById(R.id.txt_empty);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        progressOverlay = findViewById(R.id.progress_overlay);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        prefManager = new PrefManager(getApplicationContext());

        /**
         * On Swipe refresh data
         */
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        // The swipe spinner stops at once because the progress overlay shown by getSets indicates
        // the load.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getSets();
            mSwipeRefreshLayout.setRefreshing(false);
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also refreshes the list each time the activity
        // returns to the foreground.
        getSets();
    }

    private void getSets() {
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Sets");

        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        Call<List<OnlineExamSetModel>> call = examService.getExamSets(getIntent().getStringExtra("OnlineExamID"));
        call.enqueue(new Callback<List<OnlineExamSetModel>>() {
            @Override
            public void onResponse(Call<List<OnlineExamSetModel>> call, Response<List<OnlineExamSetModel>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    setsTokenRetried = false;
                    atleastOneSetAdded = false;
                    // Recomputed from every successful reply, so after the last set is deleted,
                    // gotoReview refuses again.
                    if (response.body().size() > 0) {
                        atleastOneSetAdded = true;
                    }
                    // Cleared when the reply arrives, so a reload replaces the list rather than
                    // appending to it, also when two loads overlap.
                    mSetList.clear();
                    mSetList.addAll(response.body());
                    if (mSetList == null) {
                        norecords.setVisibility(View.VISIBLE);
                    } else if (mSetList.size() == 0) {
                        norecords.setVisibility(View.VISIBLE);
                        // Removing the adapter clears the rows shown by the previous load.
                        mListView.setAdapter(null);
                    } else {
                        norecords.setVisibility(View.GONE);
                        // A new adapter is created on each non-empty load instead of notifying the
                        // existing one.
                        adapter = new SetAdapter(SetActivity.this, SetActivity.this, mSetList);
                        mListView.setAdapter(adapter);
                    }
                    progressOverlay.setVisibility(View.GONE);

                } else {
                    switch (response.code()) {
                        case 401:
                        case 403:
                            if (!setsTokenRetried) {
                                // The resend happens only when getFreshToken reports success; the
                                // flag is set first so that a second 401/403 reaches default.
                                if (tokenHelper.getFreshToken()) {
                                    setsTokenRetried = true;
                                    getSets();
                                } else
                                    tokenHelper.logout();
                                break;
                            }
                            // After the one retry a 401/403 falls through to the error below.
                        default:
                            setsTokenRetried = false;
                            progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(SetActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<OnlineExamSetModel>> call, Throwable t) {
                setsTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(SetActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Click handler that asks the server to create a new set for the exam, sending the stored user
     * name and id. The reply text is shown in either case; a body containing "Error: " is treated
     * as a refusal and does not trigger a reload.
     */
    public void addContent(View v) {
        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        Call<String> call = examService.saveExamSet(getIntent().getStringExtra("OnlineExamID"), prefManager.getUserName(), prefManager.getUserId());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    addTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    if (response.body().contains("Error: ")) {
                        Toast.makeText(SetActivity.this, response.body(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(SetActivity.this, response.body(), Toast.LENGTH_LONG).show();
                        getSets();
                    }
                } else {
                    switch (response.code()) {
                        case 401:
                        case 403:
                            if (!addTokenRetried) {
                                if (tokenHelper.getFreshToken()) {
                                    addTokenRetried = true;
                                    addContent(v);
                                } else
                                    tokenHelper.logout();
                                break;
                            }
                            // After the one retry a 401/403 falls through to the error below.
                        default:
                            addTokenRetried = false;
                            Toast.makeText(SetActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                addTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(SetActivity.this, "Error Fetching Data", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches chapter weightages and passes on only those with TotalMarks above 0. For example,
     * chapters with marks 10, 0 and 5 yield a list of two. A final error or a network failure
     * finishes this activity without opening the blueprint screen.
     */
    private void getChapters() {
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Chapters");
        // Cleared before the request so that the token-retry call of this method does not add the
        // chapters twice.
        mChapterList.clear();

        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        Call<List<ChapterWeightage>> call = examService.getChapterList(getIntent().getStringExtra("OnlineExamID"));
        call.enqueue(new Callback<List<ChapterWeightage>>() {
            @Override
            public void onResponse(Call<List<ChapterWeightage>> call, Response<List<ChapterWeightage>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    chaptersTokenRetried = false;
                    mChapterList.addAll(response.body());
                    ArrayList<ChapterWeightage> chapterList = new ArrayList<>();
                    for (int i = 0; i < mChapterList.size(); i++)
                        if (mChapterList.get(i).TotalMarks > 0)
                            chapterList.add(mChapterList.get(i));
                    Intent intent = new Intent(getApplicationContext(), QuestionPaperBlueprintActivity.class);
                    intent.putExtra("OnlineExamID", getIntent().getStringExtra("OnlineExamID"));
                    intent.putExtra("TotalMarks", getIntent().getIntExtra("TotalMarks", 0));
                    // Only the filtered list goes to the next screen; mChapterList keeps every
                    // chapter received.
                    intent.putParcelableArrayListExtra("ChapterList", chapterList);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);
                    // Removes this screen from the back stack once the blueprint screen is
                    // started.
                    finish();
                    progressOverlay.setVisibility(View.GONE);

                } else {
                    switch (response.code()) {
                        case 401:
                        case 403:
                            if (!chaptersTokenRetried) {
                                if (tokenHelper.getFreshToken()) {
                                    chaptersTokenRetried = true;
                                    getChapters();
                                } else
                                    tokenHelper.logout();
                                break;
                            }
                            // After the one retry a 401/403 falls through to the error below.
                        default:
                            chaptersTokenRetried = false;
                            progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(SetActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                            finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ChapterWeightage>> call, Throwable t) {
                chaptersTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(SetActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    /**
     * Deletes the set with the given id. The reply is handled as in addContent, and the list
     * reloads only when the body lacks "Error: ".
     */
    public void deleteSet(String id) {
        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        Call<String> call = examService.deleteExamSet(id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    deleteTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    if (response.body().contains("Error: ")) {
                        Toast.makeText(SetActivity.this, response.body(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(SetActivity.this, response.body(), Toast.LENGTH_LONG).show();
                        getSets();
                    }
                } else {
                    switch (response.code()) {
                        case 401:
                        case 403:
                            if (!deleteTokenRetried) {
                                if (tokenHelper.getFreshToken()) {
                                    deleteTokenRetried = true;
                                    deleteSet(id);
                                } else
                                    tokenHelper.logout();
                                break;
                            }
                            // After the one retry a 401/403 falls through to the error below.
                        default:
                            deleteTokenRetried = false;
                            Toast.makeText(SetActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                deleteTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(SetActivity.this, "Error Fetching Data", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Row click handler that asks for confirmation, then reads the set id from the setID TextView
     * under the clicked view's grandparent. The clicked view must therefore sit two levels below a
     * LinearLayout that contains setID, or the cast or lookup fails.
     */
    public void deleteSet(View v) {
        new AlertDialog.Builder(SetActivity.this)
                .setIcon(R.drawable.ic_delete)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete this set ?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    TextView setID = ((LinearLayout) v.getParent().getParent()).findViewById(R.id.setID);
                    deleteSet(setID.getText().toString());
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Opens the review screen only after some set exists, forwarding the exam id and total marks.
     */
    public void gotoReview(View v) {
        if (atleastOneSetAdded) {
            Intent intent = new Intent(getApplicationContext(), ReviewExamActivity.class);
            intent.putExtra("OnlineExamID", getIntent().getStringExtra("OnlineExamID"));
            intent.putExtra("TotalMarks", getIntent().getIntExtra("TotalMarks", 0));
            // Forwards the ChapterList extra this activity was started with, not the freshly
            // fetched mChapterList.
            intent.putExtra("ChapterList", getIntent().getParcelableArrayListExtra("ChapterList"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, "Please add sets and complete all sets first!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK empties the task so that MainActivity becomes its only screen.
     */
    public void gotoHome(View v) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void goBack(View v) {
        // Routes the on-screen back button through the same chapter request as the system back
        // key.
        onBackPressed();
    }

    /**
     * Back is replaced by the chapter request, which opens the blueprint screen. The latch stops
     * another press from sending a second request while the first is in flight.
     */
    @Override
    public void onBackPressed() {
        if (chaptersRequested)
            return;
        chaptersRequested = true;
        getChapters();
    }
}
