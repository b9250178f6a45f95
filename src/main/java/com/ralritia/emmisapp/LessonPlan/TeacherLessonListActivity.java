/*
 * Loads the signed-in user's lesson plans from LessonPlanService in pages of 10 into listItems,
 * which LessonPlanDynamicAdapter reads directly. getLessons replaces the whole list with page 1,
 * creates the adapter the first time and installs the load-more handler. The adapter's scroll
 * listener then calls that handler, which appends a null placeholder row and asks getNextPage for
 * the following page. listVersion, totalRecords and the two token-retry flags are shared between
 * these Retrofit callbacks, which Retrofit delivers on the main thread. A 401 or 403 gets one
 * retry with a fresh token for each kind of request, and leads to logout if no token is obtained.
 */
package com.ralritia.emmisapp.LessonPlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.LessonPlan.LessonPlanAPIModel;
import com.ralritia.emmisapp._dataModels.LessonPlan.LessonPlanView;
import com.ralritia.emmisapp._dataServices.LessonPlanService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the signed-in teacher's lesson plans ten at a time, newest first. A row opens
 * ManageLessonActivity with its LessonPlanID as the "feedCode" extra; the add button opens it
 * with none.
 */
public class TeacherLessonListActivity extends AppCompatActivity {
    View progressOverlay;
    PrefManager prefManager;
    TokenHelper tokenHelper;

    RecyclerView recyclerView;
    ArrayList<LessonPlanView> listItems = new ArrayList<>();
    TextView txtEmpty, txtLoadMessage;
    LessonPlanDynamicAdapter adapter;
    /**
     * Total record count the server reports across all pages. Load-more compares the list size
     * against it to decide whether another page exists.
     */
    int totalRecords = 0;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The first onResume follows onCreate, which already loads the list. Only later resumes, such
     * as returning from ManageLessonActivity, reload it.
     */
    boolean resumeCalledOnce = false;
    /**
     * Bumped whenever the list is replaced by a reload, so page responses requested for an earlier
     * list are dropped.
     */
    int listVersion = 0;
    /**
     * Separate flags for first-page and next-page requests, so a retry of one kind does not use up
     * the single retry of the other; each flag is cleared on success or on a final error.
     */
    boolean lessonsTokenRetried = false;
    boolean pageTokenRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_teacher_lesson_list);

        progressOverlay = findViewById(R.id.progress_overlay);
        txtEmpty = findViewById(R.id.txt_empty);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        recyclerView = findViewById(R.id.list_view_lessons);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        tokenHelper = new TokenHelper(getApplicationContext(), this);

        // getLessons shows its own overlay, so the swipe indicator is dismissed as soon as the
        // request is queued.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getLessons();
            mSwipeRefreshLayout.setRefreshing(false);
        });
        getLessons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!resumeCalledOnce) {
            resumeCalledOnce = true;
        } else {
            getLessons();
        }
    }

    public void getLessons() {
        progressOverlay.setVisibility(View.VISIBLE);
        txtEmpty.setVisibility(View.GONE);
        txtLoadMessage.setText("Loading Lesson Plans...");
        // Always asks for page 1 with 10 items; later pages load on scroll.
        RestService.createService(LessonPlanService.class, prefManager.getToken())
                .getLessons(prefManager.getUserName(), 1, 10, null, null, 0)
                .enqueue(new Callback<LessonPlanAPIModel>() {
                    @Override
                    public void onResponse(Call<LessonPlanAPIModel> call, Response<LessonPlanAPIModel> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            lessonsTokenRetried = false;
                            // Cleared first so a reload replaces the rows instead of appending.
                            listItems.clear();
                            // Bumped after the clear, so a page request still in flight sees a
                            // different version and does not remove the last row of the new list
                            // as if it were its placeholder.
                            listVersion++;
                            totalRecords = response.body().TotalRecords;
                            listItems.addAll(response.body().LessonList);
                            // The adapter is created only on the first successful load, because
                            // its constructor also installs the layout manager and scroll
                            // listener; later loads only notify it.
                            if (adapter == null) {
                                adapter = new LessonPlanDynamicAdapter(TeacherLessonListActivity.this, recyclerView, listItems);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // Cleared directly because a reload can arrive while a page is
                            // loading, or after paging stopped at the last page, and either case
                            // would leave the flag set.
                            adapter.isLoading = false;
                            adapter.setLoadMore(() -> {
                                // With 10 of 25 records loaded, 10 < 25, so another page is
                                // requested; with 25 of 25, or with an empty list, the handler
                                // does nothing.
                                if (listItems.size() < totalRecords && listItems.size() != 0) {
                                    // placeholder row shown while the next page loads
                                    listItems.add(null);
                                    adapter.notifyDataSetChanged();
                                    recyclerView.scrollToPosition(listItems.size() - 1);
                                    // The size includes the placeholder, so 10 rows plus it give
                                    // 11 / 10 + 1 = page 2, and 20 rows plus it give 21 / 10 + 1 =
                                    // page 3.
                                    getNextPage(listItems.size() / 10 + 1);
                                }
                            });
                            if (listItems.size() == 0) txtEmpty.setVisibility(View.VISIBLE);
                            progressOverlay.setVisibility(View.GONE);
                        } else if ((response.code() == 401 || response.code() == 403) && !lessonsTokenRetried) {
                            // Reached on the first 401 or 403 only; the repeated request runs with
                            // the flag set, so a second 401 or 403 goes to the error branch.
                            if (tokenHelper.getFreshToken()) {
                                lessonsTokenRetried = true;
                                getLessons();
                            } else
                                tokenHelper.logout();
                        } else {
                            lessonsTokenRetried = false;
                            Toast.makeText(TeacherLessonListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                            progressOverlay.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<LessonPlanAPIModel> call, Throwable t) {
                        lessonsTokenRetried = false;
                        progressOverlay.setVisibility(View.GONE);
                        Toast.makeText(TeacherLessonListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads one more page. The list ends with the null placeholder row, which is removed before
     * the page is appended or on an error, so a later scroll can ask again.
     */
    public void getNextPage(int nextPage) {
        // Captured when the request is made; a response for a list that has since been reloaded is
        // ignored, because the reload already cleared the placeholder along with the old rows.
        final int requestVersion = listVersion;
        RestService.createService(LessonPlanService.class, prefManager.getToken())
                .getLessons(prefManager.getUserName(), nextPage, 10, null, null, 0)
                .enqueue(new Callback<LessonPlanAPIModel>() {
                    @Override
                    public void onResponse(Call<LessonPlanAPIModel> call, Response<LessonPlanAPIModel> response) {
                        if (requestVersion != listVersion) return;
                        if (response.isSuccessful() && response.body() != null) {
                            pageTokenRetried = false;
                            // Removes the null placeholder, which stays the last row while this
                            // page loads.
                            listItems.remove(listItems.size() - 1);
                            listItems.addAll(response.body().LessonList);
                            adapter.notifyDataSetChanged();
                            adapter.setLoaded();
                        } else if ((response.code() == 401 || response.code() == 403) && !pageTokenRetried) {
                            if (tokenHelper.getFreshToken()) {
                                pageTokenRetried = true;
                                // The placeholder stays in the list while the request is repeated
                                // for the same page.
                                getNextPage(nextPage);
                            } else
                                tokenHelper.logout();
                        } else {
                            pageTokenRetried = false;
                            listItems.remove(listItems.size() - 1);
                            adapter.notifyDataSetChanged();
                            adapter.setLoaded();
                            Toast.makeText(TeacherLessonListActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LessonPlanAPIModel> call, Throwable t) {
                        if (requestVersion != listVersion) return;
                        pageTokenRetried = false;
                        listItems.remove(listItems.size() - 1);
                        adapter.notifyDataSetChanged();
                        adapter.setLoaded();
                        Toast.makeText(TeacherLessonListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Called when a row is tapped. The plan's id is read from a hidden text view in that row.
     */
    public void openLesson(View view) {
        Intent lesson = new Intent(getApplicationContext(), ManageLessonActivity.class);
        // Expects view to be the tapped row, because the code is read from a text view found among
        // that view's children.
        lesson.putExtra("feedCode", ((TextView) view.findViewById(R.id.txt_lesson_code)).getText().toString());
        startActivity(lesson);
    }

    /**
     * Opens ManageLessonActivity with no feedCode extra.
     */
    public void addContent(View view) {
        startActivity(new Intent(getApplicationContext(), ManageLessonActivity.class));
    }

    public void gotoHome(View view) {
        // NEW_TASK together with CLEAR_TASK removes every activity of the task before MainActivity
        // starts, so this list and any screens below it are closed.
        Intent home = new Intent(getApplicationContext(), MainActivity.class);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(home);
        finish();
    }

    public void goBack(View view) {
        finish();
    }
}
