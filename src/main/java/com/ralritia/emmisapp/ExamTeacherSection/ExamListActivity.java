/*
 * Shows a paged list of online exams that can be narrowed by class, subject, poster and a search
 * term. onCreate wires the three filter dropdowns, the search box and pull-to-refresh, then loads
 * subjects. Every subject-load outcome except a token retry ends by clearing the search box, and
 * the text watcher then calls getExams, so the first fetch and every later filter change all go
 * through getExams. getExams fetches the first ten exams and installs a load-more hook that
 * appends later pages to the same list. Shared fields hold the current filters, the shown items,
 * counters that discard outdated responses, and one-shot flags for retrying after a 401 or 403.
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
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.utblMstEDUStudyMaterialSubject;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamAPIVM;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamView;
import com.ralritia.emmisapp._dataServices.ExamService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._dataServices.StudyMaterialService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamListActivity extends AppCompatActivity {
    //page loader
    View progressOverlay;
    ImageView searchIC,filterIC;
    LinearLayout serachLL,filterLL;
    TextView txtEmpty,txtLoadMessage;
    // List view
    RecyclerView recyclerView;
    /**
     * Holds the exams on screen. A null entry at the end marks a page request in flight and is
     * removed when that request ends.
     */
    ArrayList<OnlineExamView> listItems = new ArrayList<OnlineExamView>();
    ExamListDynamicAdapter adapter;
    /**
     * Total reported with the first page. Load-more stops once listItems reaches it.
     */
    int totalRecords = 0;
    TokenHelper tokenHelper;
    PrefManager prefManager;

    // controls
    EditText searchBox;
    CardView searchClear;
    /**
     * Lower-cased search text sent with each request. Empty means no text filter.
     */
    String searchTerm = "";
    AutoCompleteTextView classesSPN;
    AutoCompleteTextView subjectsSPN;
    AutoCompleteTextView postedBySPN;
    /**
     * Index 0 clears the poster filter; the other entry sets it to the current user.
     */
    ArrayList<String> arrPostedBy = new ArrayList<String>(Arrays.asList("Posted By Everyone", "Posted By Me"));
    /**
     * Fixed local class list. Index 0 means no class filter and sends an empty class name.
     */
    ArrayList<String> arrClasses = new ArrayList<String>(Arrays.asList("All Classes", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII"));
    /**
     * Filled by getSubjects with a synthetic "All Subjects" entry of ID 0 at index 0, then the
     * server's subjects. The dropdown adapter is built in the same order, so a click position
     * indexes this list directly.
     */
    ArrayList<utblMstEDUStudyMaterialSubject> arrSubjects = new ArrayList<utblMstEDUStudyMaterialSubject>();
    /**
     * Empty string means every class.
     */
    String selectedClassName = "";
    String selectedSubject = "";
    /**
     * Set to "", "loaded", "no_records", "data_error" or "network_error" by getSubjects. It picks
     * the toast shown when the subject dropdown is tapped and decides whether a swipe refresh
     * reloads subjects.
     */
    String subjectsLoadedStatus = "";
    /**
     * Starts as "loaded" because classes come from the local list rather than the server.
     */
    String classesLoadedStatus = "loaded";
    /**
     * Empty means exams by everyone. The user name means only the current user's exams, which
     * matches the "Posted By Me" label shown at start.
     */
    String selectedPostedBy = "";
    /**
     * Sent to the server; 0 stands for all subjects.
     */
    long selectedSubjectID = 0;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Lets onResume skip the first resume, when the subject load is already going to fetch exams.
     * Each later return, such as back from ManageExamActivity, refetches.
     */
    boolean resumeCalledOnce = false;
    /**
     * Bumped for each first-page request. A response whose captured value no longer matches was
     * overtaken by a newer filter change and is ignored.
     */
    int examRequestGen = 0;
    /**
     * Bumped each time a first page replaces listItems. Load-more responses started against an
     * older list are dropped, so they cannot remove or append rows in the new one.
     */
    int listVersion = 0;
    /**
     * One-shot retry flags. Each is set after a token refresh, so a second 401 or 403 on the
     * repeated call reaches the error branch instead of looping. Other outcomes clear it.
     */
    boolean subjectsTokenRetried;
    boolean examsTokenRetried;
    boolean pageTokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the views because selectedPostedBy and the listeners read the user name
        // from it.
        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_exam_list);

        progressOverlay = findViewById(R.id.progress_overlay);
        serachLL = (LinearLayout) findViewById(R.id.searchLL);
        searchIC = (ImageView) findViewById(R.id.searchIC);
        txtEmpty = (TextView) findViewById(R.id.txt_empty);
        txtLoadMessage = (TextView) findViewById(R.id.txt_load_message);
        searchBox = (EditText) findViewById(R.id.searchBox);
        searchClear = (CardView) findViewById(R.id.searchClear);
        classesSPN = (AutoCompleteTextView)findViewById(R.id.classesSPN);
        subjectsSPN = (AutoCompleteTextView) findViewById(R.id.subjectSPN);
        postedBySPN = (AutoCompleteTextView) findViewById(R.id.postedBySPN);

        filterIC = (ImageView) findViewById(R.id.filterIC);
        filterLL = (LinearLayout) findViewById(R.id.compFilterLL);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        subjectsSPN = (AutoCompleteTextView) findViewById(R.id.subjectsSPN);
        // The default poster filter is the current user, matching the "Posted By Me" text set
        // below.
        selectedPostedBy = prefManager.getUserName();
        // Each dropdown selection updates one filter field and refetches the first page with all
        // current filters combined.
        classesSPN.setOnItemClickListener((parent, view, position, id) -> {
            if(arrClasses.get(position).equalsIgnoreCase("All Classes")) {
                selectedClassName = "";
            } else {
                selectedClassName = arrClasses.get(position);
            }
            getExams();
        });
        // Position 0 is the synthetic "All Subjects" entry, which resets both name and ID. Other
        // positions copy the subject's name and ID from arrSubjects.
        subjectsSPN.setOnItemClickListener((parent, view, position, id) -> {
            if(arrSubjects.get(position).Subject.equalsIgnoreCase("All Subjects")) {
                selectedSubject = "";
                selectedSubjectID = 0;
            } else {
                selectedSubject = arrSubjects.get(position).Subject;
                selectedSubjectID = arrSubjects.get(position).SubjectID;
            }
            getExams();
        });
        postedBySPN.setOnItemClickListener((parent, view, position, id) -> {
            if(arrPostedBy.get(position).equalsIgnoreCase("Posted By Everyone")) {
                selectedPostedBy = "";
            } else {
                selectedPostedBy = prefManager.getUserName();
            }
            getExams();
        });

        // A tap explains why subjects are missing. In the "loaded" or "" state no toast appears.
        subjectsSPN.setOnClickListener(v -> {
            if(subjectsLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(ExamListActivity.this, "Subjects were not loaded due to network swipe down and try again!", Toast.LENGTH_LONG).show();
            } else if(subjectsLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(ExamListActivity.this, "Subjects could not be loaded !", Toast.LENGTH_SHORT).show();
            } else if(subjectsLoadedStatus.equalsIgnoreCase("no_records")) {
                Toast.makeText(ExamListActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
            } else if(subjectsLoadedStatus.equalsIgnoreCase("loading")) {
                Toast.makeText(ExamListActivity.this, "Please wait for subjects to get loaded!", Toast.LENGTH_SHORT).show();
            }
        });
        // Same pattern for classes, though the fixed class list keeps this status at "loaded".
        classesSPN.setOnClickListener(v -> {
            if(classesLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(ExamListActivity.this, "Classes were not loaded due to network swipe down and try again!", Toast.LENGTH_SHORT).show();
            } else if(classesLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(ExamListActivity.this, "Classes could not be loaded !", Toast.LENGTH_SHORT).show();
            } else if(classesLoadedStatus.equalsIgnoreCase("no_records")) {
                Toast.makeText(ExamListActivity.this, "Admin has not added any classes !", Toast.LENGTH_SHORT).show();
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box, as after the setText("") calls, sets the term to empty. Every
                // change, including programmatic ones, calls getExams.
                if(s.length() != 0) {
                    // Lower-casing happens here, so typing "Maths" sends "maths".
                    String searchString= s.toString().toLowerCase();
                    if(!searchString.equals("")) {
                        searchTerm = searchString;
                    }else {
                        searchTerm = "";
                    }
                }else {
                    searchTerm = "";
                }
                getExams();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Clearing goes through the watcher, which resets searchTerm and refetches.
        searchClear.setOnClickListener(view -> {
            searchBox.setText("");
        });

        // Pull-to-refresh resets every filter to its start state, including the poster filter back
        // to the current user.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // setText with the filter flag needs API 17. On older versions the labels keep their
            // last text while the fields are still reset.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                classesSPN.setText("All Classes", false);
                subjectsSPN.setText("All Subjects", false);
                postedBySPN.setText("Posted By Me", false);
            }
            searchTerm = "";
            selectedClassName = "";
            selectedSubject = "";
            selectedSubjectID = 0;
            selectedPostedBy = prefManager.getUserName();
            // If both lists are loaded, clearing the search box alone triggers a fresh getExams.
            // Otherwise subjects are reloaded first, and getSubjects clears the box itself when it
            // finishes.
            if(classesLoadedStatus.equalsIgnoreCase("loaded") && subjectsLoadedStatus.equalsIgnoreCase("loaded")) {
                searchBox.setText("");
            }
            else {
                getSubjects();
            }
            // The swipe spinner stops at once; progressOverlay shows the loading instead.
            mSwipeRefreshLayout.setRefreshing(false);
        });

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            classesSPN.setText("All Classes", false);
            subjectsSPN.setText("All Subjects", false);
            postedBySPN.setText("Posted By Me", false);
        }

        ArrayAdapter<String> classArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, arrClasses);
        classesSPN.setAdapter(classArrayAdapter);
        ArrayAdapter<String> postedByArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, arrPostedBy);
        postedBySPN.setAdapter(postedByArrayAdapter);
        // There is no direct getExams call here. The subject load ends with searchBox.setText(""),
        // and the watcher starts the first exam fetch.
        getSubjects();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!resumeCalledOnce) {
            resumeCalledOnce = true;
        } else {
            getExams();
        }
    }

    public void getSubjects() {
        // The overlay stays up until the exam request started by the search-box reset finishes.
        progressOverlay.setVisibility(View.VISIBLE);
        // Reset at the start of each load, so a tap during the call gets no outdated message.
        subjectsLoadedStatus = "";
        // Cleared before the call, so a retry or refresh does not duplicate entries.
        arrSubjects.clear();

        // A new service and call are built on each invocation, so a retry uses whatever token
        // prefManager holds at that moment.
        Call<List<utblMstEDUStudyMaterialSubject>> callSubjects = RestService.createService(StudyMaterialService.class, prefManager.getToken()).getAllSubjects();
        callSubjects.enqueue(new Callback<List<utblMstEDUStudyMaterialSubject>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUStudyMaterialSubject>> call, Response<List<utblMstEDUStudyMaterialSubject>> response) {
                if(response.isSuccessful() && response.body() != null) {
                    subjectsTokenRetried = false;
                    // Example: three subjects from the server give arrSubjects four entries, with
                    // "All Subjects" at position 0.
                    if(response.body().size() != 0) {
                        utblMstEDUStudyMaterialSubject subjectFirst = new utblMstEDUStudyMaterialSubject(0, "All Subjects");
                        arrSubjects.add(subjectFirst);
                        arrSubjects.addAll(response.body());
                        subjectsLoadedStatus = "loaded";
                    } else {
                        subjectsLoadedStatus = "no_records";
                        Toast.makeText(ExamListActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
                    }
                    // Names are copied in arrSubjects order. On no_records the list is empty, so
                    // the dropdown has nothing to show.
                    List<String> classList = new ArrayList<String>();
                    for(utblMstEDUStudyMaterialSubject aClass : arrSubjects) {
                        classList.add(aClass.Subject);
                    }
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, classList);
                    subjectsSPN.setAdapter(spinnerArrayAdapter);
                    // Resetting the search box on success, data error and network failure is what
                    // starts the exam list, whatever happened to the subjects.
                    searchBox.setText("");
                } else if ((response.code() == 401 || response.code() == 403) && !subjectsTokenRetried) {
                    if (tokenHelper.getFreshToken()) {
                        subjectsTokenRetried = true;
                        getSubjects();
                    } else {
                        tokenHelper.logout();
                    }
                } else {
                    // Reached for other failures, or for a second 401 or 403 after a retry.
                    subjectsTokenRetried = false;
                    Toast.makeText(ExamListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                    subjectsLoadedStatus = "data_error";
                    searchBox.setText("");
                }
            }

            @Override
            public void onFailure(Call<List<utblMstEDUStudyMaterialSubject>> call, Throwable t) {
                subjectsTokenRetried = false;
                subjectsLoadedStatus = "network_error";
                Toast.makeText(ExamListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                searchBox.setText("");
            }
        });
    }

    public void getExams() {
        // With no current session code, nothing is requested and the overlay is hidden.
        if(!prefManager.getCurrentSessionCode().equalsIgnoreCase("")) {
            progressOverlay.setVisibility(View.VISIBLE);
            txtEmpty.setVisibility(View.GONE);
            txtLoadMessage.setText("Loading Exams...");
            // Captured per call and checked in both callbacks.
            final int requestGen = ++examRequestGen;
            // Arguments in order: poster, page 1, page size 10, search term, establishment, class,
            // subject ID, session.
            Call<OnlineExamAPIVM> callExams = RestService.createService(ExamService.class, prefManager.getToken()).getExamList(
                    selectedPostedBy,
                    1,
                    10,
                    searchTerm,
                    prefManager.getEstablishmentCode(),
                    selectedClassName,
                    selectedSubjectID,
                    prefManager.getCurrentSessionCode());
            callExams.enqueue(new Callback<OnlineExamAPIVM>() {
                @Override
                public void onResponse(Call<OnlineExamAPIVM> call, Response<OnlineExamAPIVM> response) {
                    // Outdated responses are ignored entirely, including 401 and 403 ones, so only
                    // the newest filter state retries or renders.
                    if(requestGen != examRequestGen) { return; }
                    if(response.isSuccessful() && response.body() != null) {
                        examsTokenRetried = false;
                        // The list is emptied and listVersion bumped before the size check. An
                        // empty result therefore also clears old rows and orphans any pending
                        // page.
                        listItems.clear();
                        listVersion++;
                        if(response.body().OnlineExams.size() != 0) {
                            totalRecords = response.body().TotalRecords;
                            listItems.addAll(response.body().OnlineExams);
                            recyclerView = (RecyclerView)findViewById(R.id.list_view_exam);
                            recyclerView.setVisibility(View.VISIBLE);

                            // The adapter is built once over listItems. Later first pages refill
                            // listItems and notify the adapter instead of replacing it.
                            if(adapter == null) {
                                adapter = new ExamListDynamicAdapter(ExamListActivity.this, recyclerView, listItems, getApplicationContext());
                                adapter.isLoading = false;
                            } else {
                                adapter.notifyDataSetChanged();
                                adapter.isLoading = false;
                            }
                            // Set again on each non-empty first page; it runs when the adapter
                            // asks for more rows.
                            adapter.setLoadMore(() -> {
                                // Loads only while fewer than totalRecords are shown. Example:
                                // with totalRecords 25 and 20 shown, one more page is requested;
                                // with 25 shown, nothing happens.
                                if(listItems.size() < totalRecords && listItems.size() != 0) {
                                    // The null placeholder goes at the end and is counted in the
                                    // page number below.
                                    listItems.add(null);
                                    adapter.notifyDataSetChanged();
                                    recyclerView.scrollToPosition(listItems.size() - 1);
                                    // The page number comes from the size including the
                                    // placeholder. Ten rows become 11, 11/10 is 1, plus 1 gives
                                    // page 2. Twenty rows become 21, which gives page 3.
                                    int dummyPage = listItems.size()/10;
                                    if(listItems.size() == 10) { dummyPage = 2; } else { dummyPage = dummyPage + 1; }
                                    // Captures the list version, so a refetch while this page is
                                    // loading causes its result to be discarded.
                                    final int requestVersion = listVersion;
                                    Call<OnlineExamAPIVM> callExamsNext = RestService.createService(ExamService.class, prefManager.getToken()).getExamList(
                                            selectedPostedBy,
                                            dummyPage,
                                            10,
                                            searchTerm,
                                            prefManager.getEstablishmentCode(),
                                            selectedClassName,
                                            selectedSubjectID,
                                            prefManager.getCurrentSessionCode());
                                    callExamsNext.enqueue(new Callback<OnlineExamAPIVM>() {
                                        @Override
                                        public void onResponse(Call<OnlineExamAPIVM> call, Response<OnlineExamAPIVM> response) {
                                            if (requestVersion != listVersion) { return; }
                                            if (response.isSuccessful() && response.body() != null) {
                                                pageTokenRetried = false;
                                                // Removes the placeholder before appending the new
                                                // page, keeping it out of the middle of the list.
                                                listItems.remove(listItems.size() - 1);
                                                if (response.body() != null) {
                                                    recyclerView.setVisibility(View.VISIBLE);
                                                    listItems.addAll(response.body().OnlineExams);
                                                }
                                                adapter.notifyDataSetChanged();
                                                // setLoaded lets the adapter ask for the next page
                                                // again.
                                                adapter.setLoaded();
                                            } else if ((response.code() == 401 || response.code() == 403) && !pageTokenRetried) {
                                                if (tokenHelper.getFreshToken()) {
                                                    // After a fresh token is obtained, the load-more
                                                    // callback runs again. The placeholder from this
                                                    // attempt is removed first.
                                                    listItems.remove(listItems.size() - 1);
                                                    pageTokenRetried = true;
                                                    adapter.loadMore.ILoadCommList();
                                                } else {
                                                    tokenHelper.logout();
                                                }
                                            } else {
                                                // On other errors the placeholder is dropped and
                                                // loading is re-enabled, so further scrolling can
                                                // request the page again.
                                                pageTokenRetried = false;
                                                listItems.remove(listItems.size() - 1);
                                                adapter.notifyDataSetChanged();
                                                adapter.setLoaded();
                                                Toast.makeText(ExamListActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<OnlineExamAPIVM> call, Throwable t) {
                                            // Same version check as in onResponse, so the removal
                                            // never hits a row of a newer list.
                                            if (requestVersion != listVersion) { return; }
                                            pageTokenRetried = false;
                                            listItems.remove(listItems.size() - 1);
                                            adapter.notifyDataSetChanged();
                                            adapter.setLoaded();
                                            Toast.makeText(ExamListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    // nothing to load in fact, already fully loaded
                                    listItems.size();
                                }
                            });
                            // Runs after each non-empty first page, binding the adapter to the
                            // view even when the adapter was built earlier.
                            recyclerView.setAdapter(adapter);
                        } else {
                            // An empty result still needs an adapter bound so the cleared list is
                            // drawn. The RecyclerView is looked up here because the non-empty
                            // branch may never have run.
                            if(adapter == null) {
                                recyclerView = (RecyclerView)findViewById(R.id.list_view_exam);
                                adapter = new ExamListDynamicAdapter(ExamListActivity.this, recyclerView, listItems, getApplicationContext());
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            txtEmpty.setText("No Exams Found.");
                            txtEmpty.setVisibility(View.VISIBLE);
                        }
                        progressOverlay.setVisibility(View.GONE);
                    } else if ((response.code() == 401 || response.code() == 403) && !examsTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            examsTokenRetried = true;
                            getExams();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        // The overlay is hidden, but the rows from the previous fetch stay on
                        // screen.
                        examsTokenRetried = false;
                        Toast.makeText(ExamListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<OnlineExamAPIVM> call, Throwable t) {
                    // An outdated failure leaves the overlay and messages to the newer request.
                    if(requestGen != examRequestGen) { return; }
                    examsTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(ExamListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            progressOverlay.setVisibility(View.GONE);
            Toast.makeText(this, "Academic session is not configured, please contact admin.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The filter and search panels are exclusive. Opening one hides the other and restores its
     * icon, and the open panel's icon becomes a close icon.
     */
    public void manipulateFilter(View view) {
        if(filterLL.getVisibility() == View.GONE) {
            serachLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
            filterLL.setVisibility(View.VISIBLE);
        }
        else {
            filterLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
        }
    }

    public void manipulateSearchBar(View view) {
        if(serachLL.getVisibility() == View.GONE) {
            filterLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
            serachLL.setVisibility(View.VISIBLE);
        }
        else {
            serachLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the current task, so MainActivity starts as its
     * only activity.
     */
    public void gotoHome(View view) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * On return, onResume refetches the list, so a newly added exam appears.
     */
    public void addContent(View view) {
        Intent intent = new Intent(getApplicationContext(), ManageExamActivity.class);
        startActivity(intent);
    }

    public void goBack(View view) {
        finish();
    }
}
