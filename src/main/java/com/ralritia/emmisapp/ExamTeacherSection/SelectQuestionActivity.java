/*
 * Lets a teacher browse the questions available for an exam set, narrow them with four dropdown
 * filters and a search box, and pick questions until the picked count matches the required count
 * passed in by the caller. Every filter change, search edit or refresh ends in getQuestions, which
 * fetches page 1 of 10 rows and rebuilds the shared listItems. The adapter's load-more hook
 * appends later pages to that same list. Two counters, questionsRequestId and listVersion, let
 * late responses from superseded requests be dropped. The adapter reports selection changes back
 * through onClick, which updates the count and the flag that gotoNextActivity checks before
 * finishing.
 */
package com.ralritia.emmisapp.ExamTeacherSection;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.QuestionBank.QuestionDetailActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataInterfaces.ISelectQuestion;
import com.ralritia.emmisapp._dataModels.Exam.ExamSetQuestionsAPIVM;
import com.ralritia.emmisapp._dataModels.Exam.ExamSetQuestionsModel;
import com.ralritia.emmisapp._dataServices.ExamService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectQuestionActivity extends AppCompatActivity implements ISelectQuestion {
    PrefManager prefManager;
    RecyclerView recyclerView;
    SelectQuestionAdapter adapter;
    View progressOverlay;
    TextView txtEmpty, txtLoadMessage;
    TextView questionsRequiredTXT, questionsSelectedTXT;
    TextView titleSupporting;
    /**
     * Backs the adapter directly, so each add, clear or remove here is followed by
     * notifyDataSetChanged; while a later page is loading, a trailing null entry stands for the
     * loading row.
     */
    ArrayList<ExamSetQuestionsModel> listItems = new ArrayList<>();
    /**
     * Row count reported by the server for the current filters; the load-more hook stops fetching
     * once listItems reaches it.
     */
    int totalRecords = 0;
    Button nextBtn;

    EditText searchBox;
    CardView searchClear;
    LinearLayout filterLL;
    LinearLayout serachLL;
    ImageView searchIC, filterIC;
    AutoCompleteTextView postedBySPN, questionTypeSPN, difficultySPN, timeSPN;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TokenHelper tokenHelper;

    String searchTerm = "";
    /**
     * Entry 0 of each dropdown list is the no-filter label; the click listeners map it to an empty
     * string or 0 rather than sending the label itself.
     */
    ArrayList<String> arrPostedBy = new ArrayList<>(Arrays.asList("Posted By Everyone", "Posted By Me"));
    ArrayList<String> arrQuestionType = new ArrayList<>(Arrays.asList("All Question Types", "True/False", "MCQ"));
    ArrayList<String> arrDifficulty = new ArrayList<>(Arrays.asList("All Difficulties", "Easy", "Medium", "Difficult"));
    /**
     * Values after the first are minutes and go through Integer.parseInt, so each must be a plain
     * integer.
     */
    ArrayList<String> arrTime = new ArrayList<>(Arrays.asList("All Time Limits (mins)", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "15", "20", "30", "45", "60"));
    String selectedPostedBy = "";
    String selectedDifficulty = "";
    String selectedQuestionType = "";
    /**
     * 0 means no time-limit filter is sent.
     */
    Integer selectedTime = 0;
    Integer questionsRequiredCount = 0;
    Integer questionsSelectedCount = 0;
    /**
     * Skips the reload on the first onResume, because the searchBox.setText at the end of onCreate
     * already triggers the first load; later resumes, such as returning from the add or detail
     * screens, refetch the list.
     */
    boolean resumeCalledOnce = false;
    /**
     * True only when the selected count equals the required count; gotoNextActivity lets the
     * screen close only in that state.
     */
    boolean IsSelectedEqualtoRequired = false;
    /**
     * Incremented by each getQuestions call; a first-page response whose captured id no longer
     * matches belongs to an older filter or search and is ignored.
     */
    int questionsRequestId = 0;
    /**
     * Bumped whenever a first-page response replaces listItems, so a later-page response started
     * against the older list is discarded instead of appended.
     */
    int listVersion = 0;
    /**
     * Allows one token refresh and retry for a 401/403 on a later page; any other outcome clears
     * it.
     */
    boolean pageTokenRetried;
    /**
     * Same one-retry rule for the first-page request in getQuestions.
     */
    boolean questionsTokenRetried;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_select_question);

        progressOverlay = findViewById(R.id.progress_overlay);

        serachLL = findViewById(R.id.searchLL);
        searchIC = findViewById(R.id.searchIC);
        txtEmpty = findViewById(R.id.txt_empty);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        searchBox = findViewById(R.id.searchBox);
        searchClear = findViewById(R.id.searchClear);
        difficultySPN = findViewById(R.id.difficultySPN);
        questionTypeSPN = findViewById(R.id.questionTypeSPN);
        postedBySPN = findViewById(R.id.postedBySPN);
        timeSPN = findViewById(R.id.timeSPN);
        filterIC = findViewById(R.id.filterIC);
        filterLL = findViewById(R.id.compFilterLL);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);

        // Used after a 401/403 to try a token refresh and, when that fails, to log out.
        tokenHelper = new TokenHelper(getApplicationContext(), this);

        questionsRequiredTXT = findViewById(R.id.questionsRequiredTXT);
        questionsSelectedTXT = findViewById(R.id.questionsSelectedTXT);
        titleSupporting = findViewById(R.id.titleSupporting);
        nextBtn = findViewById(R.id.nextBtn);

        // Each dropdown listener stores the chosen value and reloads from page 1; choosing the
        // "All ..." label resets that filter.
        questionTypeSPN.setOnItemClickListener((parent, view, position, id) -> {
            if (arrQuestionType.get(position).equalsIgnoreCase("All Question Types")) {
                selectedQuestionType = "";
            } else {
                selectedQuestionType = arrQuestionType.get(position);
            }
            getQuestions();
        });

        difficultySPN.setOnItemClickListener((parent, view, position, id) -> {
            if (arrDifficulty.get(position).equalsIgnoreCase("All Difficulties")) {
                selectedDifficulty = "";
            } else {
                selectedDifficulty = arrDifficulty.get(position);
            }
            getQuestions();
        });
        timeSPN.setOnItemClickListener((parent, view, position, id) -> {
            if (arrTime.get(position).equalsIgnoreCase("All Time Limits (mins)")) {
                selectedTime = 0;
            } else {
                // For example choosing "15" sets selectedTime to 15 minutes.
                selectedTime = Integer.parseInt(arrTime.get(position));
            }
            getQuestions();
        });
        postedBySPN.setOnItemClickListener((parent, view, position, id) -> {
            if (arrPostedBy.get(position).equalsIgnoreCase("Posted By Everyone")) {
                selectedPostedBy = "";
            } else {
                // "Posted By Me" sends the signed-in user's id from PrefManager, not the label
                // text.
                selectedPostedBy = prefManager.getUserId();
            }
            getQuestions();
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit triggers a fresh page-1 load with the lowercased term; an empty box
                // sends an empty term, the same value used when no search is set.
                if (s.length() != 0) {
                    String text = s.toString().toLowerCase();
                    if (!text.equals("")) {
                        searchTerm = text;
                    } else {
                        searchTerm = "";
                    }
                } else {
                    searchTerm = "";
                }
                getQuestions();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing the text fires the TextWatcher above, so this also reloads the list.
        searchClear.setOnClickListener(view -> {
            searchBox.setText("");
        });
        // Resets every filter to its "All" state; the reload itself comes from searchBox.setText
        // firing the TextWatcher, so the pull-to-refresh spinner is stopped at once while
        // progressOverlay shows the load.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // AutoCompleteTextView.setText(CharSequence, boolean) exists only from API 17; passing
            // false shows the label without filtering the dropdown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                postedBySPN.setText("Posted By Everyone", false);
                questionTypeSPN.setText("All Question Types", false);
                timeSPN.setText("All Time Limits (mins)", false);
                difficultySPN.setText("All Difficulties", false);
            }
            searchTerm = "";
            selectedQuestionType = "";
            selectedDifficulty = "";
            selectedTime = 0;
            selectedPostedBy = "";
            searchBox.setText("");
            mSwipeRefreshLayout.setRefreshing(false);
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            postedBySPN.setText("Posted By Everyone", false);
            questionTypeSPN.setText("All Question Types", false);
            timeSPN.setText("All Time Limits (mins)", false);
            difficultySPN.setText("All Difficulties", false);
        }

        // Each adapter wraps the same list its click listener indexes, so the clicked position
        // maps straight to the stored value.
        ArrayAdapter QuestionTypeadapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, arrQuestionType);
        questionTypeSPN.setAdapter(QuestionTypeadapter);

        ArrayAdapter DifficultyAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, arrDifficulty);
        difficultySPN.setAdapter(DifficultyAdapter);

        ArrayAdapter timeAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, arrTime);
        timeSPN.setAdapter(timeAdapter);

        ArrayAdapter postedByAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, arrPostedBy);
        postedBySPN.setAdapter(postedByAdapter);

        // Counts come from the calling screen and default to 0, so if neither extra is present
        // both are 0 and the flag below starts true.
        questionsSelectedCount = getIntent().getIntExtra("SelectedCount", 0);
        questionsRequiredCount = getIntent().getIntExtra("RequiredCount", 0);

        questionsSelectedTXT.setText("Questions Selected: " + questionsSelectedCount);
        questionsRequiredTXT.setText("Questions Required: " + questionsRequiredCount);

        if (questionsSelectedCount.equals(questionsRequiredCount)) {
            IsSelectedEqualtoRequired = true;
        } else {
            IsSelectedEqualtoRequired = false;
        }
        titleSupporting.setText("Please select " + getIntent().getStringExtra("QuestionType") + " so, no. of selected questions is equal to required questions.");
        // Setting the text fires the TextWatcher, whose onTextChanged makes the initial
        // getQuestions call; this is why onResume skips its first run.
        searchBox.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // First resume follows onCreate's own load, so it only sets the flag.
        if (!resumeCalledOnce) {
            resumeCalledOnce = true;
        } else {
            getQuestions();
        }
    }

    @Override
    public void onClick(Integer QuestionsSelectedCount) {
        questionsSelectedTXT.setText("Questions Selected: " + QuestionsSelectedCount);
        questionsSelectedCount = QuestionsSelectedCount;
        // For example required 5 and selected 5 set the flag true; selecting a sixth makes it
        // false again.
        if (questionsRequiredCount.equals(QuestionsSelectedCount)) {
            IsSelectedEqualtoRequired = true;
        } else {
            IsSelectedEqualtoRequired = false;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches page 1 with size 10 for the current filters, replaces listItems with the result and
     * installs the load-more callback that fetches later pages with the same filters.
     */
    public void getQuestions() {
        progressOverlay.setVisibility(View.VISIBLE);
        txtEmpty.setVisibility(View.GONE);
        txtLoadMessage.setText("Loading Questions...");
        // The service is built with the token read now, so a retry after getFreshToken sends the
        // refreshed token.
        ExamService service = RestService.createService(ExamService.class, prefManager.getToken());
        // Captured per call so the callbacks below can tell whether a newer getQuestions call has
        // started since.
        final int requestId = ++questionsRequestId;
        service.getQuestionsForSet(1, 10, getIntent().getStringExtra("ListSetID"), selectedQuestionType, selectedPostedBy, searchTerm, selectedDifficulty, selectedTime).enqueue(new Callback<ExamSetQuestionsAPIVM>() {
            @Override
            public void onResponse(Call<ExamSetQuestionsAPIVM> call, Response<ExamSetQuestionsAPIVM> response) {
                // A newer filter or search request is in flight; applying this response would show
                // rows for stale filters.
                if (requestId != questionsRequestId) return;
                if (response.isSuccessful() && response.body() != null) {
                    questionsTokenRetried = false;
                    listItems.clear();
                    // Invalidates any later-page request still running against the list that was
                    // just cleared.
                    listVersion++;
                    // totalRecords is only updated when the page has rows. An empty result leaves
                    // the previous bound in place.
                    if (response.body().QuestionList.size() != 0) {
                        totalRecords = response.body().TotalRecords;
                        listItems.addAll(response.body().QuestionList);
                        recyclerView = (RecyclerView) findViewById(R.id.list_view_question);
                        recyclerView.setVisibility(View.VISIBLE);
                        if (adapter == null) {
                            // The adapter is created once and keeps a reference to listItems, so
                            // later clear and addAll calls show up after notifyDataSetChanged; the
                            // count and flag passed here are the values at creation time.
                            adapter = new SelectQuestionAdapter(SelectQuestionActivity.this, recyclerView, listItems, getApplicationContext(), progressOverlay, questionsSelectedCount, questionsSelectedTXT, IsSelectedEqualtoRequired, SelectQuestionActivity.this);
                            adapter.isLoading = false;
                        } else {
                            adapter.notifyDataSetChanged();
                            adapter.isLoading = false;
                        }
                        // The callback is replaced on each non-empty load and reads the filter
                        // fields when it fires, so later pages use the filters current at that
                        // moment.
                        adapter.setLoadMore(() -> {
                            // Fetch only while rows remain on the server and the list is not
                            // empty; an empty list has no first page to continue from.
                            if (listItems.size() < totalRecords && listItems.size() != 0) {
                                final int requestVersion = listVersion;
                                // null entry shows the loading row at the end of the list
                                listItems.add(null);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(listItems.size() - 1);
                                // The null placeholder is already counted: with 10 rows loaded the
                                // size is 11, 11 / 10 = 1, then incremented to page 2; with 20
                                // rows, 21 / 10 = 2 gives page 3.
                                int page = listItems.size() / 10;
                                if (listItems.size() == 10) {
                                    page = 2;
                                } else {
                                    page++;
                                }
                                ExamService service = RestService.createService(ExamService.class, prefManager.getToken());
                                service.getQuestionsForSet(page, 10, getIntent().getStringExtra("ListSetID"), selectedQuestionType, selectedPostedBy, searchTerm, selectedDifficulty, selectedTime).enqueue(new Callback<ExamSetQuestionsAPIVM>() {
                                    @Override
                                    public void onResponse(Call<ExamSetQuestionsAPIVM> call, Response<ExamSetQuestionsAPIVM> response) {
                                        // listItems was rebuilt by a newer first-page load, so
                                        // this page no longer fits and is dropped, placeholder
                                        // included.
                                        if (requestVersion != listVersion) return;
                                        if (response.isSuccessful() && response.body() != null) {
                                            pageTokenRetried = false;
                                            // Removes the trailing null placeholder before the new
                                            // rows are appended after it.
                                            listItems.remove(listItems.size() - 1);
                                            if (response.body() != null) {
                                                recyclerView.setVisibility(View.VISIBLE);
                                                listItems.addAll(response.body().QuestionList);
                                            }
                                            adapter.notifyDataSetChanged();
                                            adapter.setLoaded();
                                        } else {
                                            if ((response.code() == 401 || response.code() == 403) && !pageTokenRetried) {
                                                if (tokenHelper.getFreshToken()) {
                                                    // The placeholder is removed first because rerunning
                                                    // the load-more callback adds a new one.
                                                    listItems.remove(listItems.size() - 1);
                                                    pageTokenRetried = true;
                                                    // Reruns this same load-more lambda, which
                                                    // recomputes the page from the restored size and
                                                    // fetches it again with the new token.
                                                    adapter.loadMore.ILoadCommList();
                                                } else {
                                                    // No fresh token could be obtained, so the session
                                                    // is ended.
                                                    tokenHelper.logout();
                                                }
                                            } else {
                                                // Any other error, or a second 401/403 after the
                                                // retry: drop the placeholder and call setLoaded so
                                                // the adapter can fire load-more again.
                                                pageTokenRetried = false;
                                                listItems.remove(listItems.size() - 1);
                                                adapter.notifyDataSetChanged();
                                                adapter.setLoaded();
                                                Toast.makeText(SelectQuestionActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ExamSetQuestionsAPIVM> call, Throwable t) {
                                        // Same version check as onResponse; on a current list the
                                        // placeholder is removed and paging re-enabled.
                                        if (requestVersion != listVersion) return;
                                        pageTokenRetried = false;
                                        listItems.remove(listItems.size() - 1);
                                        adapter.notifyDataSetChanged();
                                        adapter.setLoaded();
                                        Toast.makeText(SelectQuestionActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                if (listItems.size() == 0) {
                                } else {
                                }
                            }
                        });
                        // The adapter is set again on each non-empty load, with the fresh
                        // load-more callback already attached.
                        recyclerView.setAdapter(adapter);
                    } else {
                        // An empty result still needs an adapter on the view so the cleared list
                        // is drawn empty under the "No Questions Found." message.
                        if (adapter == null) {
                            recyclerView = (RecyclerView) findViewById(R.id.list_view_question);
                            adapter = new SelectQuestionAdapter(SelectQuestionActivity.this, recyclerView, listItems, getApplicationContext(), progressOverlay, questionsSelectedCount, questionsSelectedTXT, IsSelectedEqualtoRequired, SelectQuestionActivity.this);
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        txtEmpty.setText("No Questions Found.");
                        txtEmpty.setVisibility(View.VISIBLE);
                    }
                    progressOverlay.setVisibility(View.GONE);
                } else {
                    // First page rejected for auth: refresh the token once and rerun getQuestions,
                    // which takes a new request id; a second rejection falls to the error branch.
                    if ((response.code() == 401 || response.code() == 403) && !questionsTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            questionsTokenRetried = true;
                            getQuestions();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        questionsTokenRetried = false;
                        Toast.makeText(SelectQuestionActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<ExamSetQuestionsAPIVM> call, Throwable t) {
                // Stale failures are ignored so they cannot hide the overlay of a newer request.
                if (requestId != questionsRequestId) return;
                questionsTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(SelectQuestionActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the question code from the clicked row's TextView with id code and opens its details,
     * forwarding the class, subject, chapter, marks and question type extras from this screen's
     * intent.
     */
    public void openQuestion(View view) {
        String questionCode = ((TextView) view.findViewById(R.id.code)).getText().toString();
        Intent intent = new Intent(getApplicationContext(), QuestionDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("questionCode", questionCode);
        intent.putExtra("Class", getIntent().getStringExtra("Class"));
        intent.putExtra("Subject", getIntent().getStringExtra("Subject"));
        intent.putExtra("ChapterID", getIntent().getLongExtra("ChapterID", 0));
        intent.putExtra("Marks", getIntent().getIntExtra("Marks", 0));
        intent.putExtra("QuestionType", getIntent().getStringExtra("QuestionType"));
        startActivity(intent);
    }

    /**
     * The filter and search panels are shown one at a time; opening one hides the other and resets
     * its icon.
     */
    public void manipulateFilter(View v) {
        if (filterLL.getVisibility() == View.GONE) {
            serachLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
            filterLL.setVisibility(View.VISIBLE);
        } else {
            filterLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
        }
    }

    /**
     * Mirror of manipulateFilter for the search bar.
     */
    public void manipulateSearchBar(View v) {
        if (serachLL.getVisibility() == View.GONE) {
            filterLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
            serachLL.setVisibility(View.VISIBLE);
        } else {
            serachLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
        }
    }

    /**
     * Closes the screen only once the selected count equals the required count.
     */
    public void gotoNextActivity(View v) {
        if (IsSelectedEqualtoRequired) {
            finish();
        } else {
            Toast.makeText(this, "Please make sure no. of selected questions is equal to no. of required questions.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The combined flags clear the task so MainActivity becomes the only screen on the stack.
     */
    public void gotoHome(View v) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the add-question screen with the same context extras; on return, onResume reloads the
     * list.
     */
    public void addContent(View v) {
        Intent intent = new Intent(getApplicationContext(), AddQuestionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Class", getIntent().getStringExtra("Class"));
        intent.putExtra("Subject", getIntent().getStringExtra("Subject"));
        intent.putExtra("ChapterID", getIntent().getLongExtra("ChapterID", 0));
        intent.putExtra("Marks", getIntent().getIntExtra("Marks", 0));
        intent.putExtra("QuestionType", getIntent().getStringExtra("QuestionType"));
        startActivity(intent);
    }

    public void goBack(View v) {
        finish();
    }
}
