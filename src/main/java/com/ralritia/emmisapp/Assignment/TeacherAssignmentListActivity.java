/*
 * Shows a teacher's assignments in a paged list that can be narrowed by class, subject, chapter
 * and a search term. Loading runs as a chain of Retrofit callbacks: onCreate calls getClasses, and
 * every outcome of that request other than an auth retry or logout calls getSubjects. The outcomes
 * of getSubjects clear the search box, and the box's TextWatcher then calls getAssignments.
 * Picking both a class and a subject fetches chapters first, and that request also ends in
 * getAssignments. The filters live in shared String fields that are read each time a request is
 * built, and two counters drop responses that belong to superseded requests. Each request retries
 * once with a fresh token on a 401 or 403 and logs out if no token can be got.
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
import com.ralritia.emmisapp._dataServices.DailyFeedService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._dataServices.StudyMaterialService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The public methods that take a single View (openAssignment, manipulateFilter,
 * manipulateSearchBar, gotoHome, addContent, goBack) have the signature Android requires for
 * android:onClick handlers declared in a layout.
 */
public class TeacherAssignmentListActivity extends AppCompatActivity {
    PrefManager prefManager;
    View progressOverlay;
    TextView txtEmpty, txtLoadMessage;
    AssignmentListDynamicAdapter adapter;
    /**
     * Rows shown in the list. A page-1 load replaces them and later pages are appended. While a
     * page request is in flight, a trailing null stands for the loading row.
     */
    ArrayList<AssignmentView> listItems = new ArrayList<AssignmentView>();
    /**
     * Total count reported by the server on the last non-empty page 1. Load-more keeps requesting
     * pages only while listItems is shorter than this.
     */
    int totalRecords = 0;
    RecyclerView recyclerView;
    LinearLayout serachLL, filterLL;
    ImageView searchIC,  filterIC;
    EditText searchBox;
    CardView searchClear;
    TokenHelper tokenHelper;

    /**
     * Each array below holds its dropdown's items in display order, so the position passed to a
     * click listener indexes straight into it. Index 0 is a synthetic "All ..." entry, added only
     * when the server returned at least one item.
     */
    AutoCompleteTextView classesSPN, subjectsSPN, chaptersSPN;
    ArrayList<EIISSchoolClassView> arrClasses = new ArrayList<EIISSchoolClassView>();
    ArrayList<utblMstEDUStudyMaterialSubject> arrSubjects = new ArrayList<utblMstEDUStudyMaterialSubject>();
    ArrayList<utblMstEDUSubChapter> arrChapters = new ArrayList<utblMstEDUSubChapter>();

    /**
     * Filter values sent with every assignment request; an empty string means no filter on that
     * field. The three status strings are read by the dropdown click listeners and are set by the
     * loaders to loaded, no_records, data_error or network_error. The subject and chapter statuses
     * are reset to empty when their request starts.
     */
    String selectedClassCode = "", selectedClassName = "", selectedSubject = "", selectedChapter = "", subjectsLoadedStatus = "", classesLoadedStatus = "",chapterLoadedStatus = "";
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Lowercased copy of the search box text; it is sent as-is on page 1 and on every later page.
     */
    String searchTerm = "";

    /**
     * onCreate already starts the load chain, so the first onResume after it must not start a
     * second assignment load.
     */
    boolean resumeCalledOnce = false;

    /**
     * Incremented on every first-page load; first-page responses carrying an older value are
     * ignored.
     */
    int assignmentRequestId = 0;

    /**
     * Incremented whenever page 1 refills the list; page responses requested for an earlier list
     * are ignored.
     */
    int listVersion = 0;
    /**
     * One flag per request kind, so a 401 or 403 leads to at most one fresh-token retry. A second
     * auth failure in a row falls through to the general error branch, and any other outcome
     * clears the flag.
     */
    boolean classesTokenRetried, subjectsTokenRetried, chaptersTokenRetried, assignmentsTokenRetried, pageTokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_teacher_assignment_list);
        progressOverlay = (View) findViewById(R.id.progress_overlay);
        serachLL = (LinearLayout)findViewById(R.id.searchLL);
        searchIC = (ImageView)findViewById(R.id.searchIC);
        txtEmpty = (TextView) findViewById(R.id.txt_empty);
        txtLoadMessage = (TextView) findViewById(R.id.txt_load_message);
        searchBox = (EditText)findViewById(R.id.searchBox);
        searchClear = (CardView)findViewById(R.id.searchClear);
        classesSPN = (AutoCompleteTextView)findViewById(R.id.classesSPN);
        subjectsSPN = (AutoCompleteTextView)findViewById(R.id.subjectSPN);
        filterIC = (ImageView)findViewById(R.id.filterIC);
        filterLL = (LinearLayout)findViewById(R.id.compFilterLL);
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefresh);
        tokenHelper = new TokenHelper(getApplicationContext(), this);

        subjectsSPN = (AutoCompleteTextView)findViewById(R.id.subjectsSPN);
        chaptersSPN = (AutoCompleteTextView)findViewById(R.id.chaptersSPN);
//        for Classes Spinner
        classesSPN.setOnItemClickListener((parent, view, position, id) -> {
            if (arrClasses.get(position).ClassName.equalsIgnoreCase("All Classes")) {
                selectedClassCode = "";
                selectedClassName = "";
            } else {
                selectedClassCode = arrClasses.get(position).SchoolClassCode;
                selectedClassName = arrClasses.get(position).ClassName;
            }
            // setText(CharSequence, boolean) exists only from API 17. Passing false keeps the
            // dropdown from filtering its items on the new text. The chapter filter is reset
            // because chapters depend on the class and subject just changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // Build.VERSION_CODES.JELLY_BEAN_MR1 is API 17 or higher
                chaptersSPN.setText("All Chapters",false);
                selectedChapter = "";
            }
            // The chapter list needs both a class and a subject. getChapters itself calls
            // getAssignments when it finishes, so only one of the two branches is needed to
            // refresh the list.
            if (selectedSubject != "" && selectedClassCode != "") {
                getChapters();
            } else {
                getAssignments();
            }

        });

//        for Subjects Spinner
        subjectsSPN.setOnItemClickListener((parent, view, position, id) -> {
            // Same reset and branching as the class listener, keyed on the subject name rather
            // than a code.
            if (arrSubjects.get(position).Subject.equalsIgnoreCase("All Subjects")) {
                selectedSubject = "";
            } else {
                selectedSubject = arrSubjects.get(position).Subject;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // Build.VERSION_CODES.JELLY_BEAN_MR1 is API 17 or higher
                chaptersSPN.setText("All Chapters",false);
                selectedChapter = "";
            }
            if (selectedSubject != "" && selectedClassCode != "") {
                getChapters();
            } else {
                getAssignments();
            }

        });

//        for Chapters Spinner
        chaptersSPN.setOnItemClickListener((parent, view, position, id) -> {
            // A chapter is only pickable after getChapters has filled arrChapters, so changing it
            // just reloads the assignments.
            if (arrChapters.get(position).ChapterName.equalsIgnoreCase("All Chapters")) {
                selectedChapter = "";
            } else {
                selectedChapter = arrChapters.get(position).ChapterName;
            }
            getAssignments();
        });


        // The dropdown is empty in every non-loaded state, so a tap explains why instead of
        // showing nothing.
        subjectsSPN.setOnClickListener(view -> {
            if (subjectsLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(TeacherAssignmentListActivity.this, "Subjects were not loaded due to network swipe down and try again!", Toast.LENGTH_LONG).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(TeacherAssignmentListActivity.this, "Subjects could not be loaded !", Toast.LENGTH_SHORT).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("no_records")) {
                Toast.makeText(TeacherAssignmentListActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("loading")) {
                Toast.makeText(TeacherAssignmentListActivity.this, "Please wait for subjects to get loaded!", Toast.LENGTH_SHORT).show();
            }
        });

        classesSPN.setOnClickListener(view -> {
            if (classesLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(TeacherAssignmentListActivity.this, "Classes were not loaded due to network swipe down and try again!", Toast.LENGTH_SHORT).show();
            } else if (classesLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(TeacherAssignmentListActivity.this, "Classes could not be loaded !", Toast.LENGTH_SHORT).show();
            } else if (classesLoadedStatus.equalsIgnoreCase("no_records")) {
                Toast.makeText(TeacherAssignmentListActivity.this, "Admin has not added any classes !", Toast.LENGTH_SHORT).show();
            }
        });

        chaptersSPN.setOnClickListener(view -> {
            // Chapters are only fetched once both a class and a subject are chosen, so until then
            // the tap explains that requirement instead of a load status.
            if (selectedSubject != "" && selectedClassCode != "") {
                if (chapterLoadedStatus.equalsIgnoreCase("network_error")) {
                    Toast.makeText(TeacherAssignmentListActivity.this, "Classes were not loaded due to network swipe down and try again!", Toast.LENGTH_SHORT).show();
                } else if (chapterLoadedStatus.equalsIgnoreCase("data_error")) {
                    Toast.makeText(TeacherAssignmentListActivity.this, "Classes could not be loaded !", Toast.LENGTH_SHORT).show();
                } else if (chapterLoadedStatus.equalsIgnoreCase("no_records")) {
                    Toast.makeText(TeacherAssignmentListActivity.this, "Chapters not added !", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(TeacherAssignmentListActivity.this, "Class and subject needs to be selected first !", Toast.LENGTH_SHORT).show();
            }
        });

        // Every change to the text starts a fresh page-1 load, including the programmatic
        // setText("") calls made by the loaders and by searchClear. Loads started earlier are
        // discarded through assignmentRequestId when their responses arrive.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // An empty box clears the search term. Otherwise the text is lowercased before it
                // is sent, so typing "Maths" searches with "maths".
                if (s.length() != 0) {

                    String charSeq = s.toString();

                    charSeq = charSeq.toLowerCase();

                    if (!charSeq.equals("")) {
                        searchTerm = charSeq;
                    } else {
                        searchTerm = "";
                    }
                } else {
                    searchTerm = "";
                }
                getAssignments();
            }
        });

        // Clearing the box fires the TextWatcher, which reloads the list without a search term.
        searchClear.setOnClickListener(view -> searchBox.setText(""));

        // Pull-to-refresh resets every filter and the dropdown texts back to their "All" entries
        // before reloading.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // Build.VERSION_CODES.JELLY_BEAN_MR1 is API 17 or higher
                classesSPN.setText("All Classes", false);
                subjectsSPN.setText("All Subjects", false);
                chaptersSPN.setText("All Chapters", false);
            }
            searchTerm = "";
            selectedClassCode = "";
            selectedClassName = "";
            selectedSubject = "";
            selectedChapter = "";
            // Chapters are tied to the class and subject that were just cleared, so the chapter
            // dropdown is emptied.
            ArrayList<String> cArrayList = new ArrayList<>();
            ArrayAdapter<String> cArrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, cArrayList);
            chaptersSPN.setAdapter(cArrayAdapter);
            // If classes and subjects are already loaded, clearing the search box reloads the
            // assignments through the TextWatcher. Otherwise the whole load chain restarts from
            // getClasses.
            if (classesLoadedStatus.equalsIgnoreCase("loaded") && subjectsLoadedStatus.equalsIgnoreCase("loaded")) {
                searchBox.setText("");
            }else{
                getClasses();
            }
            // The swipe spinner stops at once; progressOverlay shows the progress of the load that
            // was just started.
            mSwipeRefreshLayout.setRefreshing(false);
        });

        // The dropdowns start on their "All" texts before any items exist, which matches the empty
        // filter fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // Build.VERSION_CODES.JELLY_BEAN_MR1 is API 17 or higher
            classesSPN.setText("All Classes", false);
            subjectsSPN.setText("All Subjects", false);
            chaptersSPN.setText("All Chapters", false);
        }

        // Starts the chain classes, then subjects, then search-box reset, then assignments.
        getClasses();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, for example after returning from the details or manage screens, reload
        // page 1 with the current filters.
        if (!resumeCalledOnce) {
            resumeCalledOnce = true;
        } else {
            getAssignments();
        }
    }

    /**
     * Loads the class list into classesSPN, then always continues to getSubjects except when it
     * retries for a token or logs out. The overlay it shows is hidden only when getAssignments
     * finishes.
     */
    public void getClasses() {
        progressOverlay.setVisibility(View.VISIBLE);
        arrClasses.clear();
        // arrClasses was just cleared, so an empty adapter is set. With the old adapter still in
        // place, a click during the request would index into the empty list.
        classesSPN.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));
        RestService.createService(DailyFeedService.class, prefManager.getToken()).getSchoolClassListAll(prefManager.getEstablishmentCode()).enqueue(new Callback<List<EIISSchoolClassView>>() {
            @Override
            public void onResponse(Call<List<EIISSchoolClassView>> call, Response<List<EIISSchoolClassView>> response) {
                // Only a successful response with a body resets the retry flag and counts as
                // loaded.
                if (response.isSuccessful() && response.body() != null) {
                    classesTokenRetried = false;
                    if (response.body().size() != 0) {
                        // The "All Classes" entry sits at index 0 so that it is shown first and
                        // the click listener can recognise it by name.
                        EIISSchoolClassView school = new EIISSchoolClassView("", "All Classes");
                        arrClasses.add(school);
                        arrClasses.addAll(response.body());
                        classesLoadedStatus = "loaded";
                    } else {
                        classesLoadedStatus = "no_records";
                        Toast.makeText(TeacherAssignmentListActivity.this, "Admin has not added any classes !", Toast.LENGTH_LONG).show();
                    }
                    List<String> classList = new ArrayList<String>();
                    String className = "";
                    for (EIISSchoolClassView classModel : arrClasses) {
                        // The label is the class name, a space, then the section and stream joined
                        // with no separator, with null parts dropped. For example, class "X",
                        // section "A" and a null stream give "X A".
                        className = classModel.ClassName + " " + ((classModel.SectionName == null) ? "" : classModel.SectionName) + ((classModel.StreamName == null) ? "" : classModel.StreamName);
                        classList.add(className);
                    }

                    ArrayAdapter<String> classArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, classList);
                    classesSPN.setAdapter(classArrayAdapter);
                    // Subjects are requested only after this response, so the two dropdowns are
                    // filled one after the other.
                    getSubjects();
                } else if ((response.code() == 401 || response.code() == 403) && !classesTokenRetried) {
                    if (tokenHelper.getFreshToken()) {
                        classesTokenRetried = true;
                        getClasses();
                    } else {
                        tokenHelper.logout();
                    }
                } else {
                    classesTokenRetried = false;
                    Toast.makeText(TeacherAssignmentListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                    classesLoadedStatus = "data_error";
                    getSubjects();
                }
            }

            @Override
            public void onFailure(Call<List<EIISSchoolClassView>> call, Throwable t) {
                classesTokenRetried = false;
                classesLoadedStatus = "network_error";
                Toast.makeText(TeacherAssignmentListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                getSubjects();
            }
        });
    }

    /**
     * Loads the subject list into subjectsSPN, then clears the search box. That clear fires the
     * TextWatcher, which starts the first assignment load.
     */
    public void getSubjects() {
        progressOverlay.setVisibility(View.VISIBLE);
        subjectsLoadedStatus = "";
        arrSubjects.clear();
        subjectsSPN.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));
        RestService.createService(StudyMaterialService.class, prefManager.getToken()).getAllSubjects().enqueue(new Callback<List<utblMstEDUStudyMaterialSubject>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUStudyMaterialSubject>> call, Response<List<utblMstEDUStudyMaterialSubject>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    subjectsTokenRetried = false;
                    if (response.body().size() != 0) {
                        // The sentinel "All Subjects" uses id 0 and is placed at index 0 ahead of
                        // the server's subjects.
                        utblMstEDUStudyMaterialSubject subject = new utblMstEDUStudyMaterialSubject(0L, "All Subjects");
                        arrSubjects.add(subject);
                        arrSubjects.addAll(response.body());
                        subjectsLoadedStatus = "loaded";
                    } else {
                        subjectsLoadedStatus = "no_records";
                        Toast.makeText(TeacherAssignmentListActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
                    }
                    List<String> subjectList = new ArrayList<String>();

                    for (utblMstEDUStudyMaterialSubject subjectModel : arrSubjects) {
                        subjectList.add(subjectModel.Subject);
                    }

                    ArrayAdapter<String> subjectArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, subjectList);
                    subjectsSPN.setAdapter(subjectArrayAdapter);
                    // setText fires the TextWatcher even when the box is already empty, and that
                    // is what starts getAssignments at the end of the initial chain.
                    searchBox.setText("");
                } else if ((response.code() == 401 || response.code() == 403) && !subjectsTokenRetried) {
                    if (tokenHelper.getFreshToken()) {
                        subjectsTokenRetried = true;
                        getSubjects();
                    } else {
                        tokenHelper.logout();
                    }
                } else {
                    subjectsTokenRetried = false;
                    Toast.makeText(TeacherAssignmentListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                    subjectsLoadedStatus = "data_error";
                    searchBox.setText("");
                }
            }

            @Override
            public void onFailure(Call<List<utblMstEDUStudyMaterialSubject>> call, Throwable t) {
                subjectsTokenRetried = false;
                subjectsLoadedStatus = "network_error";
                Toast.makeText(TeacherAssignmentListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                searchBox.setText("");
            }
        });
    }

    /**
     * Fetches chapters for the selected class name (not its code) and subject, then always calls
     * getAssignments except when it retries for a token or logs out.
     */
    public void getChapters() {
        progressOverlay.setVisibility(View.VISIBLE);
        chapterLoadedStatus = "";
        arrChapters.clear();
        chaptersSPN.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));

        RestService.createService(StudyMaterialService.class, prefManager.getToken()).getChapterList(selectedClassName, selectedSubject).enqueue(new Callback<List<utblMstEDUSubChapter>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUSubChapter>> call, Response<List<utblMstEDUSubChapter>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    chaptersTokenRetried = false;
                    if (response.body().size() != 0) {
                        utblMstEDUSubChapter chapter = new utblMstEDUSubChapter("All Chapters");
                        arrChapters.add(chapter);
                        arrChapters.addAll(response.body());
                        chapterLoadedStatus = "loaded";
                    } else {
                        // With no chapters, no "All Chapters" sentinel is added, so the dropdown
                        // stays empty and the click listener reports "no_records".
                        chapterLoadedStatus = "no_records";
                    }
                    List<String> chapterList = new ArrayList<String>();
                    for (utblMstEDUSubChapter chapterModel : arrChapters) {

                        chapterList.add(chapterModel.ChapterName);
                    }


                    ArrayAdapter<String> chapterArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, chapterList);
                    chaptersSPN.setAdapter(chapterArrayAdapter);

                    // Calling getAssignments after the adapter is set means the list reloads with
                    // the chapter filter already reset to empty.
                    getAssignments();
                } else if ((response.code() == 401 || response.code() == 403) && !chaptersTokenRetried) {
                    if (tokenHelper.getFreshToken()) {
                        chaptersTokenRetried = true;
                        getChapters();
                    } else {
                        tokenHelper.logout();
                    }
                } else {
                    chaptersTokenRetried = false;
                    Toast.makeText(TeacherAssignmentListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                    chapterLoadedStatus = "data_error";
                    getAssignments();
                }
            }

            @Override
            public void onFailure(Call<List<utblMstEDUSubChapter>> call, Throwable t) {
                chaptersTokenRetried = false;
                chapterLoadedStatus = "network_error";
                Toast.makeText(TeacherAssignmentListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                getAssignments();
            }
        });
    }

    /**
     * Loads page 1 (size 10) with the current filters and rebuilds the list. On a non-empty result
     * it also registers the load-more callback that fetches later pages.
     */
    public void getAssignments() {
        progressOverlay.setVisibility(View.VISIBLE);
        txtEmpty.setVisibility(View.GONE);
        txtLoadMessage.setText("Loading Assignments...");
        Call<AssignmentAPIModel> call;
        // This request's id is captured here. A response whose id is no longer the latest is
        // dropped, so rapid typing such as "m", "ma", "mat" only shows the result for "mat".
        final int requestId = ++assignmentRequestId;
        // When the school-head flag is set, an empty user name is sent in place of the logged-in
        // user's name; all other parameters are the same.
        if (prefManager.getGoingVIASchoolHeadManage()){
            call = RestService.createService(AssignmentService.class, prefManager.getToken()).getAssignmentList("", selectedClassCode, prefManager.getEstablishmentCode(), selectedSubject, selectedChapter, 1, 10, searchTerm);
        }else {
            call = RestService.createService(AssignmentService.class, prefManager.getToken()).getAssignmentList(prefManager.getUserName(), selectedClassCode, prefManager.getEstablishmentCode(), selectedSubject, selectedChapter, 1, 10, searchTerm);
        }
        call.enqueue(new Callback<AssignmentAPIModel>() {
            @Override
            public void onResponse(Call<AssignmentAPIModel> call, Response<AssignmentAPIModel> response) {
                if (requestId != assignmentRequestId) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    assignmentsTokenRetried = false;
                    // The list is cleared and listVersion is raised before the new rows are added.
                    // Any page request still in flight for the old list then sees a mismatched
                    // version and is ignored.
                    listItems.clear();
                    listVersion++;
                    if (response.body().AssignmentList.size() != 0) {
                        totalRecords = response.body().TotalRecords;
                        listItems.addAll(response.body().AssignmentList);
                        // The RecyclerView is looked up here because the first non-empty page 1 is
                        // also where the adapter is created.
                        recyclerView = (RecyclerView) findViewById(R.id.list_view_assignment);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The adapter is created only once. Later page-1 loads reuse it, refresh
                        // its views and clear its loading flag, since a page request dropped by
                        // listVersion never does that.
                        if (adapter == null) {
                            adapter = new AssignmentListDynamicAdapter(TeacherAssignmentListActivity.this, recyclerView, listItems, getApplicationContext());
                            adapter.isLoading = false;
                        } else {
                            adapter.notifyDataSetChanged();
                            adapter.isLoading = false;
                        }
                        // The callback is registered again on every non-empty page 1, so it always
                        // reads the current filters and the current listItems.
                        adapter.setLoadMore(() -> {
                            // Paging stops once the loaded rows reach totalRecords. For example,
                            // with 25 total records, requests stop after the third page brings the
                            // list to 25.
                            if (listItems.size() < totalRecords && listItems.size() != 0) {
                                // A null row is appended as the loading footer and scrolled into
                                // view. Every outcome of the page request removes it again.
                                listItems.add(null);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(listItems.size() - 1);

                                // The page number is computed after the null was added. With 10
                                // rows loaded the size is 11, so 11 / 10 = 1 and start becomes 2.
                                // With 20 rows the size is 21, so 21 / 10 = 2 and start becomes 3.
                                int start = listItems.size() / 10;
                                if (listItems.size() == 10) {
                                    start = 2;
                                } else {
                                    start += 1;
                                }
                                Call<AssignmentAPIModel> nextCall;
                                // The list version is captured so that a page response arriving
                                // after a new page-1 load does not append to, or remove rows from,
                                // the refreshed list.
                                final int requestVersion = listVersion;
                                if (prefManager.getGoingVIASchoolHeadManage()){
                                    nextCall = RestService.createService(AssignmentService.class, prefManager.getToken()).getAssignmentList("", selectedClassCode, prefManager.getEstablishmentCode(), selectedSubject, selectedChapter, start, 10, searchTerm);
                                }else {
                                    nextCall = RestService.createService(AssignmentService.class, prefManager.getToken()).getAssignmentList(prefManager.getUserName(), selectedClassCode, prefManager.getEstablishmentCode(), selectedSubject, selectedChapter, start, 10, searchTerm);
                                }
                                nextCall.enqueue(new Callback<AssignmentAPIModel>() {
                                    @Override
                                    public void onResponse(Call<AssignmentAPIModel> call, Response<AssignmentAPIModel> response) {
                                        if (requestVersion != listVersion) {
                                            return;
                                        }
                                        if (response.isSuccessful() && response.body() != null) {
                                            pageTokenRetried = false;
                                            // Removes the null loading row before appending the
                                            // new page, so the footer never stays between pages.
                                            listItems.remove(listItems.size() - 1);
                                            if (response.body() != null) {
                                                recyclerView.setVisibility(View.VISIBLE);
                                                listItems.addAll(response.body().AssignmentList);
                                            }
                                            adapter.notifyDataSetChanged();
                                            adapter.setLoaded();
                                        } else if ((response.code() == 401 || response.code() == 403) && !pageTokenRetried) {
                                            if (tokenHelper.getFreshToken()) {
                                                pageTokenRetried = true;
                                                listItems.remove(listItems.size() - 1);
                                                adapter.loadMore.ILoadCommList();
                                            } else {
                                                tokenHelper.logout();
                                            }
                                        } else {
                                            // On any other error the footer is removed and the
                                            // adapter is marked loaded, so a later scroll can try
                                            // this page again.
                                            pageTokenRetried = false;
                                            listItems.remove(listItems.size() - 1);
                                            adapter.notifyDataSetChanged();
                                            adapter.setLoaded();
                                            Toast.makeText(TeacherAssignmentListActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();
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
                                        Toast.makeText(TeacherAssignmentListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                listItems.size();
                            }
                        });
                        // The adapter is attached again on each non-empty load, so the
                        // RecyclerView shows the refreshed rows.
                        recyclerView.setAdapter(adapter);
                    } else {
                        if (adapter == null) {
                            recyclerView = (RecyclerView) findViewById(R.id.list_view_assignment);
                            adapter = new AssignmentListDynamicAdapter(TeacherAssignmentListActivity.this, recyclerView, listItems, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        txtEmpty.setText("No Assignments Found.");
                        txtEmpty.setVisibility(View.VISIBLE);
                    }
                    progressOverlay.setVisibility(View.GONE);
                } else if ((response.code() == 401 || response.code() == 403) && !assignmentsTokenRetried) {
                    if (tokenHelper.getFreshToken()) {
                        assignmentsTokenRetried = true;
                        getAssignments();
                    } else {
                        tokenHelper.logout();
                    }
                } else {
                    assignmentsTokenRetried = false;
                    Toast.makeText(TeacherAssignmentListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<AssignmentAPIModel> call, Throwable t) {
                // The same stale check as onResponse keeps an outdated failure from hiding the
                // overlay while a newer load is still running.
                if (requestId != assignmentRequestId) {
                    return;
                }
                assignmentsTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(TeacherAssignmentListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });

    }



    /**
     * Reads the assignment code from the tapped row's TextView with id code and opens the details
     * screen with it as the "assignmentCode" extra.
     */
    public void openAssignment(View view){
        TextView codeTV = (TextView) view.findViewById(R.id.code);
        String assignmentCode = codeTV.getText().toString();
        Intent i = new Intent(getApplicationContext(), TeacherAssignmentDetailsActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("assignmentCode",assignmentCode);
        startActivity(i);
    }

    /**
     * The filter and search panels are shown one at a time. Opening the filter panel hides the
     * search panel and resets the search icon; tapping again closes the filter panel.
     */
    public void manipulateFilter(View v){
        if(filterLL.getVisibility() == View.GONE){
            serachLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
            filterLL.setVisibility(View.VISIBLE);
        } else{
            filterLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
        }
    }

    /**
     * This mirrors manipulateFilter: opening the search panel hides the filter panel and restores
     * the filter icon.
     */
    public void manipulateSearchBar(View v){
        if(serachLL.getVisibility() == View.GONE){
            filterLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
            serachLL.setVisibility(View.VISIBLE);
        } else{
            serachLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
        }
    }

    /**
     * The clear-task and new-task flags make MainActivity the only activity in a new task, and
     * finish() closes this screen as well.
     */
    public void gotoHome(View v){
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * When the user comes back from the manage screen, onResume reloads page 1, so newly added
     * assignments appear.
     */
    public void addContent(View v){
        startActivity(new Intent(getApplicationContext(), ManageAssignmentActivity.class));
    }

    /**
     * Closes this screen and returns to whatever activity opened it.
     */
    public void goBack(View v){
        finish();
    }

}
