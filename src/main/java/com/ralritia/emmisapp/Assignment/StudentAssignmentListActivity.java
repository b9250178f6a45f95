/*
 * Shows the signed-in student's assignments for their class and lets them narrow the list by
 * subject, chapter and search text, ten items per page. onCreate wires the listeners and calls
 * getSubjects. When that call finishes it clears the search box, and the text watcher then calls
 * getAssignments. Picking a subject calls getChapters, which ends by calling getAssignments. Every
 * request reads the shared fields selectedSubject, selectedChapter and searchTerm.
 * assignmentRequestId and listVersion let stale list and page responses be dropped. Each kind of
 * call has its own token-retried flag, which allows one token refresh and retry after a 401 or
 * 403.
 */
package com.ralritia.emmisapp.Assignment;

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
import com.ralritia.emmisapp._dataModels.Assignment.AssignmentAPIModel;
import com.ralritia.emmisapp._dataModels.Assignment.AssignmentView;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.EIISSchoolClassView;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.utblMstEDUStudyMaterialSubject;
import com.ralritia.emmisapp._dataModels.StudyMaterials.utblMstEDUSubChapter;
import com.ralritia.emmisapp._dataServices.AssignmentService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._dataServices.StudyMaterialService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentAssignmentListActivity extends AppCompatActivity {

    AssignmentListDynamicAdapter adapter;
    RecyclerView recyclerView;
    View progressOverlay;
    TextView txtLoadMessage,txtEmpty;
    AutoCompleteTextView chaptersSPN,subjectsSPN;
    LinearLayout serachLL,filterLL;
    ImageView searchIC,filterIC;
    CardView searchClear;
    EditText searchBox;
    SwipeRefreshLayout mSwipeRefreshLayout;
    PrefManager prefManager;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place and followed by
     * notifyDataSetChanged. While a page is loading, a trailing null entry marks the loading row.
     */
    ArrayList<AssignmentView> listItems = new ArrayList<>();
    TokenHelper tokenHelper;
    /**
     * Total count reported by the server for the current filters; the load-more callback compares
     * listItems.size() against it to decide whether more pages exist. It is only updated when a
     * non-empty first page arrives.
     */
    int totalRecords = 0;
    String searchTerm = "";
    /**
     * Incremented on every getAssignments call. A first-page response whose captured id no longer
     * matches is ignored, so only the latest filter or keystroke wins.
     */
    int assignmentRequestId = 0;
    /**
     * Incremented whenever the first page replaces listItems. A later-page response started under
     * an older version is discarded, because the list it was meant to extend is gone.
     */
    int listVersion = 0;
    /**
     * Each flag is set true just before a retry after a fresh token, so a second 401 or 403 falls
     * through to the error branch instead of looping. The flag is reset on any other outcome.
     */
    boolean subjectsTokenRetried, chaptersTokenRetried, assignmentsTokenRetried, pageTokenRetried;
    ArrayList<EIISSchoolClassView> arrClasses = new ArrayList<>();
    ArrayList<utblMstEDUStudyMaterialSubject> arrSubjects = new ArrayList<>();
    ArrayList<utblMstEDUSubChapter> arrChapters = new ArrayList<>();
    /**
     * Empty selectedSubject or selectedChapter means no filter, and is sent as such to the
     * assignment query. The class code and name come from PrefManager and are never changed here.
     */
    String selectedClassCode = "",selectedClassName = "",selectedSubject="",selectedChapter="";
    /**
     * Status values used are "", "loading", "loaded", "no_records", "data_error" and
     * "network_error". The dropdown click listeners use them to explain why a list is empty.
     */
    String subjectsLoadedStatus = "",chapterLoadedStatus="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_student_assignment_list);
        progressOverlay = (View)findViewById(R.id.progress_overlay);
        serachLL = (LinearLayout)findViewById(R.id.searchLL);
        searchIC = (ImageView) findViewById(R.id.searchIC);
        txtEmpty = (TextView) findViewById(R.id.txt_empty);
        txtLoadMessage = (TextView) findViewById(R.id.txt_load_message);
        searchBox = (EditText) findViewById(R.id.searchBox);
        searchClear = (CardView) findViewById(R.id.searchClear);
        subjectsSPN = (AutoCompleteTextView) findViewById(R.id.subjectSPN);
        filterIC = (ImageView) findViewById(R.id.filterIC);
        filterLL = (LinearLayout) findViewById(R.id.compFilterLL);
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefresh);
        tokenHelper = new TokenHelper(getApplicationContext(),StudentAssignmentListActivity.this);
        subjectsSPN = (AutoCompleteTextView)findViewById(R.id.subjectsSPN);
        chaptersSPN = (AutoCompleteTextView)findViewById(R.id.chaptersSPN);
        selectedClassCode = prefManager.getStudentClassCode();
        selectedClassName = prefManager.getStudentClassName();

        // setting on items click on drop down list items
        subjectsSPN.setOnItemClickListener((adapterView, view, i, l) -> {
            if(arrSubjects.get(i).Subject.equalsIgnoreCase("All Subjects")){
                selectedSubject = "";
            }
            else{
                selectedSubject = arrSubjects.get(i).Subject;
            }
            // A new subject makes the old chapter invalid, so the chapter field and filter are
            // reset. The two-argument setText with false avoids triggering dropdown filtering, and
            // it needs API 17.
            if(Build.VERSION.SDK_INT >= 17) {
                chaptersSPN.setText("All Chapters",false);
                selectedChapter = "";
            }
            // Chapters are fetched per class name and subject, so they are only requested when a
            // real subject is chosen. With "All Subjects" the list is reloaded straight away; in
            // the other case getChapters reloads it once chapters arrive.
            if(!"".equals(selectedSubject) && !"".equals(selectedClassCode) && !"".equals(selectedClassName)){
                getChapters();
            }
            else{
                getAssignments();
            }

        });
        chaptersSPN.setOnItemClickListener((adapterView, view, i, l) -> {
            // As with subjects, position i indexes arrChapters, whose first entry is the "All
            // Chapters" entry meaning no chapter filter.
            if(arrChapters.get(i).ChapterName.equalsIgnoreCase("All Chapters")){
                selectedChapter = "";
            }
            else{
                selectedChapter = arrChapters.get(i).ChapterName;
            }
            getAssignments();
        });

        // Tapping the subject field explains an empty dropdown according to subjectsLoadedStatus.
        // "loaded" and "" show nothing.
        subjectsSPN.setOnClickListener(view -> {
            if(subjectsLoadedStatus.equalsIgnoreCase("network_error")){
                Toast.makeText(StudentAssignmentListActivity.this,"Subjects were not loaded due to network swipe down and try again!",Toast.LENGTH_LONG).show();
            }
            else if(subjectsLoadedStatus.equalsIgnoreCase("data_error")){
                Toast.makeText(StudentAssignmentListActivity.this,"Subjects could not be loaded !",Toast.LENGTH_SHORT).show();
            }
            else if(subjectsLoadedStatus.equalsIgnoreCase("no_records")){
                Toast.makeText(StudentAssignmentListActivity.this,"Admin has not added any subjects !",Toast.LENGTH_LONG).show();
            }
            else if(subjectsLoadedStatus.equalsIgnoreCase("loading")){
                Toast.makeText(StudentAssignmentListActivity.this,"Please wait for subjects to get loaded!",Toast.LENGTH_SHORT).show();
            }
        });

        // Chapter hints apply only once a subject and class exist; otherwise the toast says which
        // prerequisite is missing.
        chaptersSPN.setOnClickListener(view -> {
            if(!"".equals(selectedSubject) && !"".equals(selectedClassCode)){
                if(chapterLoadedStatus.equalsIgnoreCase("network_error")){
                    Toast.makeText(StudentAssignmentListActivity.this,"Classes were not loaded due to network swipe down and try again!",Toast.LENGTH_SHORT).show();
                }
                else if(chapterLoadedStatus.equalsIgnoreCase("data_error")){
                    Toast.makeText(StudentAssignmentListActivity.this,"Classes could not be loaded !",Toast.LENGTH_SHORT).show();
                }
                else if(chapterLoadedStatus.equalsIgnoreCase("no_records")){
                    Toast.makeText(StudentAssignmentListActivity.this,"Chapters not added !",Toast.LENGTH_SHORT).show();
                }
            }
            else{
                if("".equals(selectedClassCode) || "".equals(selectedClassName)){
                    Toast.makeText(StudentAssignmentListActivity.this,"Academic session not configured or you have not been promoted to new class !",Toast.LENGTH_SHORT).show();

                }
                else{
                    Toast.makeText(StudentAssignmentListActivity.this,"Subject needs to be selected first !",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Every text change reloads page one. On fast typing, assignmentRequestId makes sure only
        // the response to the last keystroke is applied.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, such as after setText(""), sets the term to empty. Otherwise the whole
                // text is used, lowercased.
                if(s.length() != 0){
                    String search = s.toString().toLowerCase();
                    if(!search.equals("")){
                        searchTerm = search;
                    }
                    else{
                        searchTerm = "";
                    }
                }
                else{
                    searchTerm = "";
                }
                getAssignments();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing the box goes through the text watcher, which resets searchTerm and reloads the
        // list.
        searchClear.setOnClickListener(view -> {
            searchBox.setText("");
        });

        // reset filters on pull to refresh
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if(Build.VERSION.SDK_INT >= 17) {
                subjectsSPN.setText("All Subjects",false);
                chaptersSPN.setText("All Chapters",false);
            }
            searchTerm = "";
            selectedSubject = "";
            selectedChapter = "";
            List<String> chapters = new ArrayList<>();
            ArrayAdapter<String> chapaterAdapter = new ArrayAdapter<String>
                    (getApplicationContext(), android.R.layout.simple_list_item_1, chapters);
            chaptersSPN.setAdapter(chapaterAdapter);
            if(subjectsLoadedStatus.equalsIgnoreCase("loaded")){
                searchBox.setText("");
            }
            else{
                getSubjects();
            }
            // The swipe spinner is stopped at once; the progress overlay shown by the loaders
            // marks the load instead.
            mSwipeRefreshLayout.setRefreshing(false);
        });
        if(Build.VERSION.SDK_INT >= 17) {
            subjectsSPN.setText("All Subjects",false);
            chaptersSPN.setText("All Chapters",false);
        }
        // Subjects load first; their completion clears the search box, which in turn loads the
        // first assignment page.
        getSubjects();
    }

    /**
     * onResume also runs right after onCreate, whose getSubjects already loads the list, so the
     * first call is skipped. Later resumes, such as returning from an assignment's details, reload
     * the list.
     */
    boolean resumeCalledOnce = false;
    @Override
    protected void onResume() {
        super.onResume();
        if(!resumeCalledOnce) resumeCalledOnce = true;
        else getAssignments();
    }

    /**
     * Empties the subject list and dropdown, then fetches subjects asynchronously. Each outcome
     * except a token retry or logout ends in searchBox.setText(""), so the assignment list loads
     * even when subjects fail.
     */
    public void getSubjects() {
        progressOverlay.setVisibility(View.VISIBLE);
        subjectsLoadedStatus = "";
        arrSubjects.clear();
        subjectsSPN.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));
        StudyMaterialService studyService = RestService.createService(StudyMaterialService.class, prefManager.getToken());
        Call<List<utblMstEDUStudyMaterialSubject>> callAsync = studyService.getAllSubjects();
        callAsync.enqueue(new Callback<List<utblMstEDUStudyMaterialSubject>>() {

            @Override
            public void onResponse(Call<List<utblMstEDUStudyMaterialSubject>> call, Response<List<utblMstEDUStudyMaterialSubject>> response) {
                if(response.isSuccessful() && response.body() != null) {
                    subjectsTokenRetried = false;
                    if (response.body().size() != 0) {
                        // An "All Subjects" entry with id 0 is put first so the user can clear the
                        // subject filter; it is added only when the server returned at least one
                        // subject.
                        utblMstEDUStudyMaterialSubject entity = new utblMstEDUStudyMaterialSubject(0L,"All Subjects");
                        arrSubjects.add(entity);
                        arrSubjects.addAll(response.body());
                        subjectsLoadedStatus = "loaded";
                    }
                    else{
                        subjectsLoadedStatus = "no_records";
                        Toast.makeText(StudentAssignmentListActivity.this,"Admin has not added any subjects !",Toast.LENGTH_LONG).show();
                    }
                    List<String> entityTitle = new ArrayList<>();
                    for (utblMstEDUStudyMaterialSubject item : arrSubjects) {
                        entityTitle.add(item.Subject);
                    }
                    ArrayAdapter<String> arrAdapter = new ArrayAdapter<String>
                            (getApplicationContext(), android.R.layout.simple_list_item_1, entityTitle);
                    subjectsSPN.setAdapter(arrAdapter);
                    // This fires the text watcher, which resets searchTerm and calls
                    // getAssignments; that call also hides the progress overlay shown above.
                    searchBox.setText("");
                }
                else{
                    // other response status codes
                    if((response.code() == 401 || response.code() == 403) && !subjectsTokenRetried){
                        // getFreshToken is used as a blocking check: true means a new token was
                        // stored and the call is retried once, and false ends the session.
                        if(tokenHelper.getFreshToken()) {
                            subjectsTokenRetried = true;
                            getSubjects();
                        }
                        else{
                            tokenHelper.logout();
                        }

                    } else {
                        subjectsTokenRetried = false;
                        Toast.makeText(StudentAssignmentListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        subjectsLoadedStatus = "data_error";

                        searchBox.setText("");
                    }
                }

            }
            @Override
            public void onFailure(Call<List<utblMstEDUStudyMaterialSubject>> call, Throwable t) {
                subjectsTokenRetried = false;
                subjectsLoadedStatus = "network_error";
                Toast.makeText(StudentAssignmentListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                searchBox.setText("");
            }
        });
    }

    // get chaptersList

    public void getChapters() {
        progressOverlay.setVisibility(View.VISIBLE);
        chapterLoadedStatus = "";
        arrChapters.clear();
        chaptersSPN.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));
        StudyMaterialService studyService = RestService.createService(StudyMaterialService.class, prefManager.getToken());
        Call<List<utblMstEDUSubChapter>> callAsync = studyService.getChapterList(selectedClassName,selectedSubject);
        callAsync.enqueue(new Callback<List<utblMstEDUSubChapter>>() {

            @Override
            public void onResponse(Call<List<utblMstEDUSubChapter>> call, Response<List<utblMstEDUSubChapter>> response) {
                if(response.isSuccessful() && response.body() != null) {
                    chaptersTokenRetried = false;
                    if (response.body().size() != 0) {
                        utblMstEDUSubChapter entity = new utblMstEDUSubChapter("All Chapters");
                        arrChapters.add(entity);
                        arrChapters.addAll(response.body());
                        chapterLoadedStatus = "loaded";
                    }
                    else{
                        chapterLoadedStatus = "no_records";
                    }
                    List<String> entityTitle = new ArrayList<>();
                    for (utblMstEDUSubChapter item : arrChapters) {
                        entityTitle.add(item.ChapterName);
                    }
                    ArrayAdapter<String> chaptersAdapter = new ArrayAdapter<String>
                            (getApplicationContext(), android.R.layout.simple_list_item_1, entityTitle);
                    chaptersSPN.setAdapter(chaptersAdapter);
                    getAssignments();
                }
                else{
                    // other response status codes
                    if((response.code() == 401 || response.code() == 403) && !chaptersTokenRetried){
                        if(tokenHelper.getFreshToken()) {
                            chaptersTokenRetried = true;
                            getChapters();
                        }
                        else{
                            tokenHelper.logout();
                        }

                    } else {
                        chaptersTokenRetried = false;
                        Toast.makeText(StudentAssignmentListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        chapterLoadedStatus = "data_error";
                        getAssignments();
                    }
                }

            }
            @Override
            public void onFailure(Call<List<utblMstEDUSubChapter>> call, Throwable t) {
                chaptersTokenRetried = false;
                chapterLoadedStatus = "network_error";
                Toast.makeText(StudentAssignmentListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                getAssignments();

            }
        });
    }

    // load assignments for the selected filters
    public void getAssignments() {
        if(!"".equals(selectedClassCode)) {
            progressOverlay.setVisibility(View.VISIBLE);
            txtEmpty.setVisibility(View.GONE);
            txtLoadMessage.setText("Loading Assignments...");
            // Captured so the callbacks can tell whether a newer getAssignments call has started
            // since this one.
            final int requestId = ++assignmentRequestId;
            AssignmentService myAssignService = RestService.createService(AssignmentService.class, prefManager.getToken());
            // Always requests page 1 with a page size of 10; later pages are fetched by the
            // load-more callback below. The class code is read from PrefManager again here, not
            // from selectedClassCode.
            Call<AssignmentAPIModel> callAsync = myAssignService.getAssignmentList("", prefManager.getStudentClassCode(), prefManager.getEstablishmentCode(), selectedSubject, selectedChapter, 1, 10, searchTerm);
            callAsync.enqueue(new Callback<AssignmentAPIModel>() {
                @Override
                public void onResponse(Call<AssignmentAPIModel> call, Response<AssignmentAPIModel> response) {
                    if (requestId != assignmentRequestId) {
                        return;
                    }
                    if (response.isSuccessful() && response.body() != null) {
                        assignmentsTokenRetried = false;
                        listItems.clear();
                        // Bumping the version invalidates any page request still in flight for the
                        // previous list.
                        listVersion++;
                        if (response.body().AssignmentList.size() != 0) {
                            totalRecords = response.body().TotalRecords;

                            listItems.addAll(response.body().AssignmentList);
                            recyclerView = (RecyclerView) findViewById(R.id.list_view_assignment);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The adapter is created once and kept; later loads only notify it
                            // about changes to listItems.
                            if (adapter == null) {
                                adapter = new AssignmentListDynamicAdapter(StudentAssignmentListActivity.this,recyclerView, listItems, getApplicationContext());
                                adapter.isLoading = false;
                            } else {
                                adapter.notifyDataSetChanged();
                                adapter.isLoading = false;
                            }
                            // paging data based on user reqeust
                            adapter.setLoadMore(() -> {
                                if (listItems.size() < totalRecords) {
                                    if (listItems.size() != 0) {
                                        // A null entry is appended as the loading row and scrolled
                                        // into view; every page outcome removes the last element
                                        // to take it out again.
                                        listItems.add(null);
                                        adapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(listItems.size() - 1);

                                        // The size includes the null entry. For example, 10 loaded
                                        // plus the null gives 11, 11/10 = 1, so page 2 is
                                        // requested; 20 plus the null gives 21, so page 3. 9 plus
                                        // the null gives exactly 10, which the special case also
                                        // maps to page 2.
                                        int pageFactor = listItems.size() / 10;
                                        int currPageNumber = 0;
                                        if (listItems.size() == 10) {
                                            currPageNumber = 2;
                                        } else {
                                            currPageNumber = pageFactor + 1;
                                        }
                                        final int requestVersion = listVersion;
                                        AssignmentService myService = RestService.createService(AssignmentService.class, prefManager.getToken());
                                        Call<AssignmentAPIModel> callAsy = myService.getAssignmentList("", prefManager.getStudentClassCode(), prefManager.getEstablishmentCode(), selectedSubject, selectedChapter, currPageNumber, 10, searchTerm);
                                        callAsy.enqueue(new Callback<AssignmentAPIModel>() {

                                            @Override
                                            public void onResponse(Call<AssignmentAPIModel> call, Response<AssignmentAPIModel> response) {
                                                // If the list was replaced after this page was
                                                // requested, listItems was already cleared along
                                                // with its null entry, so nothing is removed or
                                                // appended.
                                                if (requestVersion != listVersion) {
                                                    return;
                                                }
                                                if (response.isSuccessful() && response.body() != null) {
                                                    pageTokenRetried = false;
                                                    listItems.remove(listItems.size() - 1);
                                                    if (response.body() != null) {
                                                        recyclerView.setVisibility(View.VISIBLE);
                                                        listItems.addAll(response.body().AssignmentList);
                                                    }
                                                    adapter.notifyDataSetChanged();
                                                    adapter.setLoaded();
                                                } else {
                                                    if((response.code() == 401 || response.code() == 403) && !pageTokenRetried){
                                                        if(tokenHelper.getFreshToken()) {
                                                            pageTokenRetried = true;
                                                            // The null entry is removed before the adapter's
                                                            // load-more callback runs again, because that
                                                            // callback appends a new one and recomputes the same
                                                            // page number.
                                                            listItems.remove(listItems.size() - 1);
                                                            adapter.loadMore.ILoadCommList();
                                                        }
                                                        else{
                                                            tokenHelper.logout();
                                                        }

                                                    } else {
                                                        pageTokenRetried = false;
                                                        listItems.remove(listItems.size() - 1);
                                                        adapter.notifyDataSetChanged();
                                                        adapter.setLoaded();
                                                        Toast.makeText(StudentAssignmentListActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                            @Override
                                            public void onFailure(Call<AssignmentAPIModel> call, Throwable t) {
                                                if (requestVersion != listVersion) {
                                                    return;
                                                }
                                                pageTokenRetried = false;
                                                listItems.remove(listItems.size() - 1);
                                                adapter.notifyDataSetChanged();
                                                adapter.setLoaded();
                                                Toast.makeText(StudentAssignmentListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();

                                            }
                                        });
                                    }
                                } else {
                                    if (listItems.size() == 0) {} else {}
                                }
                            });
                            // The adapter is attached again on every non-empty first page.
                            recyclerView.setAdapter(adapter);

                        } else {
                            // An empty result still needs an attached adapter so the cleared list
                            // is drawn. It is created here on the first load, and notified
                            // afterwards.
                            if (adapter == null) {
                                recyclerView = (RecyclerView) findViewById(R.id.list_view_assignment);
                                adapter = new AssignmentListDynamicAdapter(StudentAssignmentListActivity.this,recyclerView, listItems, getApplicationContext());
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            txtEmpty.setText("No Assignments Found.");
                            txtEmpty.setVisibility(View.VISIBLE);
                        }
                        progressOverlay.setVisibility(View.GONE);
                    } else {
                        // Same single retry with a fresh token as in getSubjects; the retry takes
                        // a new request id, which supersedes this one.
                        if((response.code() == 401 || response.code() == 403) && !assignmentsTokenRetried){
                            if(tokenHelper.getFreshToken()) {
                                assignmentsTokenRetried = true;
                                getAssignments();
                            }
                            else{
                                tokenHelper.logout();
                            }

                        } else {
                            assignmentsTokenRetried = false;
                            Toast.makeText(StudentAssignmentListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                            progressOverlay.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AssignmentAPIModel> call, Throwable t) {
                    // A failure for a superseded request is ignored so it cannot hide the overlay
                    // or show a toast while the newer request is running.
                    if (requestId != assignmentRequestId) {
                        return;
                    }
                    assignmentsTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(StudentAssignmentListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                }
            });
        }
        else{
            // Without a class code no request is made; the overlay is hidden here because no
            // callback will do it.
            progressOverlay.setVisibility(View.GONE);
            Toast.makeText(StudentAssignmentListActivity.this,"Academic Session not configured or you have not been promoted !",Toast.LENGTH_LONG).show();
            txtEmpty.setText("No Assignments Found.");
            txtEmpty.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Row click handler: reads the assignment code from the row's R.id.code TextView and passes it
     * as the "assignmentCode" extra to the details screen.
     */
    public void openAssignment(View v){
        String materialCode =  ((TextView)v.findViewById(R.id.code)).getText().toString();
        Intent intent = new Intent(getApplicationContext(), StudentAssignmentDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("assignmentCode",materialCode);
        startActivity(intent);
    }

    /**
     * Opening the filter panel closes the search panel and resets its icon, so at most one panel
     * is open. Closing a panel only hides it and does not clear the active filters or search term.
     */
    public void manipulateFilter(View v) {
        if(filterLL.getVisibility() == View.GONE){
            serachLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
            filterLL.setVisibility(View.VISIBLE);
        }
        else{
            filterLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
        }
    }
    /**
     * Mirror of manipulateFilter: opening search hides the filter panel and resets the filter
     * icon.
     */
    public void manipulateSearchBar(View v){
        if(serachLL.getVisibility() == View.GONE){
            filterLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
            serachLL.setVisibility(View.VISIBLE);
        }
        else{
            serachLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
        }
    }

    /**
     * The clear-top and clear-task flags start MainActivity in a fresh task with the existing
     * activities removed; finish then closes this screen as well.
     */
    public void gotoHome(View view){
        Intent homeRoute= new Intent(getApplicationContext(), MainActivity.class);
        homeRoute.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeRoute.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeRoute.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeRoute);
        finish();
    }

    public void goBack(View v){
        finish();
    }
}
