/*
 * Shows a paged list of online exams for a school head to approve, loaded from the exam service
 * with class, subject, posted-by and text filters. onCreate wires the dropdowns, search box and
 * swipe refresh, then getSubjects loads the subject list; when it finishes it clears the search
 * box, and the text-change callback that follows runs getExams for page 1. Every filter change and
 * every later resume also re-run getExams, which replaces listItems and registers a load-more
 * callback that appends further pages of 10 to the same list. A request id and a list version
 * discard responses from a superseded request, and each call retries once with a fresh token on
 * 401 or 403.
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

//Exam listing activity for school head approval with Paging, Filtering, Swipe Refresh and Searching
public class SchoolHeadExamApproveListActivity extends AppCompatActivity {

    //Views initiation
    View progressOverlay;
    LinearLayout serachLL;
    ImageView searchIC;
    TextView txtEmpty,txtLoadMessage;
    RecyclerView recyclerView;
    EditText searchBox;
    CardView searchClear;
    ImageView filterIC;
    LinearLayout filterLL;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Used as dropdown pickers: each item click maps the chosen label to a filter value and
     * reloads page 1 of exams.
     */
    AutoCompleteTextView classesSPN,subjectsSPN,postedBySPN;

    //Variables
    ArrayList<OnlineExamView> listItems = new ArrayList<>();
    /**
     * Total exam count reported by the page-1 response; paging stops once listItems holds this
     * many rows.
     */
    int totalRecords =0;
    /**
     * Lower-cased search text sent with every exam request; empty means no text filter.
     */
    String searchTerm ="";
    SchoolHeadExamApproveAdapter adapter;
    /**
     * The first label maps to an empty posted-by filter and the second to the signed-in user's
     * name.
     */
    ArrayList<String> arrPostedBy = new ArrayList<>(Arrays.asList("Posted By Everyone","Posted By Me"));
    /**
     * The first label maps to an empty class filter; every other label is sent unchanged as the
     * class name.
     */
    ArrayList<String> arrClasses = new ArrayList<>(Arrays.asList("All Classes","I","II","III","IV","V","VI","VII","VIII","IX","X","XI","XII"));
    /**
     * Filled by getSubjects with an All Subjects entry at index 0 followed by the server list, in
     * the same order as the dropdown labels, so a click position indexes straight into it.
     */
    ArrayList<utblMstEDUStudyMaterialSubject> arrSubjects = new ArrayList<>();

    String selectedClassName ="";
    String selectedSubject ="";
    /**
     * Read by the subject dropdown's click toast and by swipe refresh; getSubjects resets it to
     * empty and then sets loaded, no_records, data_error or network_error.
     */
    String subjectsLoadedStatus ="";
    /**
     * Starts as loaded, so in swipe refresh only the subject status decides whether subjects are
     * fetched again.
     */
    String classesLoadedStatus ="loaded";
    /**
     * Set to the user name in onCreate, matching the Posted By Me label shown at start.
     */
    String selectedPostedBy ="";
    /**
     * Zero means no subject filter.
     */
    long selectedSubjectID =0;
    /**
     * Lets onResume skip its first call, because the first exam load already comes from onCreate
     * through getSubjects.
     */
    boolean resumeCalledOnce =false;
    /**
     * Identifies the latest first-page exam request; responses to older ones are ignored.
     */
    int examRequestId =0;
    /**
     * Bumped each time page 1 refills the list; page responses for an older list are ignored.
     */
    int listVersion =0;
    /**
     * Each flag allows one token refresh and retry for its request type; it is cleared on success
     * or on any other failure, so a later 401 or 403 can retry again.
     */
    boolean subjectsTokenRetried;
    boolean pageTokenRetried;
    boolean examsTokenRetried;

    //Prefmanager initiation: utility use
    PrefManager prefManager;
    TokenHelper tokenHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first because the posted-by default and every request read the token, user name
        // and session codes from it.
        prefManager = new PrefManager(getApplicationContext());

        setContentView(R.layout.activity_school_head_exam_approve_list);

        progressOverlay=findViewById(R.id.progress_overlay);
        serachLL=findViewById(R.id.searchLL);
        searchIC=findViewById(R.id.searchIC);
        txtEmpty=findViewById(R.id.txt_empty);
        txtLoadMessage=findViewById(R.id.txt_load_message);
        searchBox=findViewById(R.id.searchBox);
        searchClear=findViewById(R.id.searchClear);
        classesSPN=findViewById(R.id.classesSPN);
        subjectsSPN=findViewById(R.id.subjectSPN);
        postedBySPN=findViewById(R.id.postedBySPN);
        filterIC=findViewById(R.id.filterIC);
        filterLL=findViewById(R.id.compFilterLL);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);

        tokenHelper = new TokenHelper(getApplicationContext(),SchoolHeadExamApproveListActivity.this);
        // Reassigns the subject dropdown from the subjectsSPN id; the listeners and adapter below
        // are attached to this view.
        subjectsSPN= findViewById(R.id.subjectsSPN);
        selectedPostedBy =prefManager.getUserName();

        classesSPN.setOnItemClickListener((parent, view, position, id) -> {
            if (arrClasses.get(position).equalsIgnoreCase("All Classes")){
                selectedClassName="";
            }else {
                selectedClassName = arrClasses.get(position);
            }
           // Any filter change restarts from page 1 with all current filters applied together.
           getExams();
        });

        subjectsSPN.setOnItemClickListener((parent, view, position, id) -> {
            // Matching on the label lets the prepended entry clear both the subject name and its
            // id.
            if (arrSubjects.get(position).Subject.equalsIgnoreCase("All Subjects")){
                selectedSubject="";
                selectedSubjectID=0;
            }else {
                selectedSubject = arrSubjects.get(position).Subject;
                selectedSubjectID = arrSubjects.get(position).SubjectID;
            }
            getExams();
        });

        postedBySPN.setOnItemClickListener((parent, view, position, id) -> {
            if (arrPostedBy.get(position).equalsIgnoreCase("Posted By Everyone")){
                selectedPostedBy="";
            }else {
                // Posted-by filters on the user name, so Posted By Me sends it and Posted By
                // Everyone sends an empty value.
                selectedPostedBy= prefManager.getUserName();
            }
            getExams();
        });

        // Only explains why the subject list is missing or empty; it does not reload subjects.
        subjectsSPN.setOnClickListener(v -> {
            if (subjectsLoadedStatus.equalsIgnoreCase("network_error")){
                Toast.makeText(SchoolHeadExamApproveListActivity.this, "Subjects were not loaded due to network swipe down and try again!", Toast.LENGTH_LONG).show();
            }else if (subjectsLoadedStatus.equalsIgnoreCase("data_error")){
                Toast.makeText(SchoolHeadExamApproveListActivity.this, "Subjects could not be loaded !", Toast.LENGTH_SHORT).show();
            }else if(subjectsLoadedStatus.equalsIgnoreCase("no_records")){
                Toast.makeText(SchoolHeadExamApproveListActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
            }
            else if(subjectsLoadedStatus.equalsIgnoreCase("loading")){
                Toast.makeText(SchoolHeadExamApproveListActivity.this, "Please wait for subjects to get loaded!", Toast.LENGTH_SHORT).show();
            }
        });

        classesSPN.setOnClickListener(v -> {
            if (classesLoadedStatus.equalsIgnoreCase("network_error")){
                Toast.makeText(SchoolHeadExamApproveListActivity.this, "Classes were not loaded due to network swipe down and try again!", Toast.LENGTH_SHORT).show();
            }else if (classesLoadedStatus.equalsIgnoreCase("data_error")){
                Toast.makeText(SchoolHeadExamApproveListActivity.this, "Classes could not be loaded !", Toast.LENGTH_SHORT).show();
            }else if(classesLoadedStatus.equalsIgnoreCase("no_records")){
                Toast.makeText(SchoolHeadExamApproveListActivity.this, "Admin has not added any classes !", Toast.LENGTH_SHORT).show();
            }
        });


        // Every keystroke starts a new page-1 request; getExams drops responses to the older ones
        // through examRequestId.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text clears the filter; otherwise the lower-cased text becomes the filter.
                if (s.length() != 0) {
                    String serachTerm = s.toString().toLowerCase();

                    if (!serachTerm.equals("")) {
                        searchTerm = serachTerm;
                    } else {
                        searchTerm = "";
                    }

                } else {
                    searchTerm = "";
                }
                getExams();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing the text goes through the watcher, which reloads exams without a text filter.
        searchClear.setOnClickListener(v -> searchBox.setText(""));

        // Resets every filter value and dropdown label to the start-up defaults before reloading.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // setText with filtering off exists from API 17; passing false replaces the label
            // without opening the dropdown suggestions.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
                classesSPN.setText("All Classes",false);
                subjectsSPN.setText("All Subjects",false);
                postedBySPN.setText("Posted By Me",false);
            }

            searchTerm="";
            selectedClassName="";
            selectedSubject="";
            selectedSubjectID=0;
            selectedPostedBy=prefManager.getUserName();

            // When subjects are loaded, clearing the search text is enough to run getExams through
            // the watcher; otherwise getSubjects reloads subjects and clears the text itself when
            // it ends, so exams load in both cases.
            if (classesLoadedStatus.equalsIgnoreCase("loaded") && subjectsLoadedStatus.equalsIgnoreCase("loaded")){
                searchBox.setText("");
            }else{
                getSubjects();
            }

            // The refresh spinner stops at once; progressOverlay shows the load in progress
            // instead.
            mSwipeRefreshLayout.setRefreshing(false);
        });

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
            classesSPN.setText("All Classes",false);
            subjectsSPN.setText("All Subjects",false);
            postedBySPN.setText("Posted By Me",false);
        }

        // Class labels are fixed, so their adapter is set once here; the subject adapter is set
        // when the server replies.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1,arrClasses);
        classesSPN.setAdapter(arrayAdapter);

        arrayAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1,arrPostedBy);
        postedBySPN.setAdapter(arrayAdapter);

        // Starts the chain that ends in the first getExams call.
        getSubjects();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes refresh page 1 with the filters still in place.
        if (!resumeCalledOnce){
            resumeCalledOnce=true;
        }else {
            getExams();
        }
    }

    //Get all subjects from server
    public void getSubjects(){

        progressOverlay.setVisibility(View.VISIBLE);
        subjectsLoadedStatus="";
        // Cleared before the call so a retry or refresh never appends a second copy of the
        // subjects.
        arrSubjects.clear();

        RestService.createService(StudyMaterialService.class,prefManager.getToken()).getAllSubjects().enqueue(new Callback<List<utblMstEDUStudyMaterialSubject>>() {

            @Override
            public void onResponse(Call<List<utblMstEDUStudyMaterialSubject>> call, Response<List<utblMstEDUStudyMaterialSubject>> response) {

                if (response.isSuccessful() && response.body() != null) {
                    subjectsTokenRetried = false;

                    // An empty server list leaves arrSubjects empty, so the dropdown gets no
                    // entries, not even All Subjects.
                    if (response.body().size()!=0){

                        // Id 0 is the same value the click handler uses for no subject filter.
                        utblMstEDUStudyMaterialSubject allSubject = new utblMstEDUStudyMaterialSubject(0L, "All Subjects");
                        arrSubjects.add(allSubject);

                        arrSubjects.addAll(response.body());
                        subjectsLoadedStatus="loaded";
                    }else{
                        subjectsLoadedStatus="no_records";
                        Toast.makeText(SchoolHeadExamApproveListActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
                    }

                    List<String> listOfSubjects = new ArrayList<>();

                    for (utblMstEDUStudyMaterialSubject obj:arrSubjects){
                        listOfSubjects.add(obj.Subject);
                    }

                    ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1,listOfSubjects);
                    subjectsSPN.setAdapter(arrayAdapter);

                    // Setting the search text fires the watcher, which calls getExams; this is how
                    // the first exam page is requested, and every outcome except the retry and
                    // logout paths does the same.
                    searchBox.setText("");

                } else {

                    // On 401 or 403 a fresh token is fetched once and the whole call repeated; if
                    // the refresh fails the user is logged out instead.
                    if ((response.code()==401 || response.code()==403) && !subjectsTokenRetried){
                        if (tokenHelper.getFreshToken()){
                            subjectsTokenRetried = true;
                            getSubjects();
                        }else{
                            tokenHelper.logout();
                        }
                    }else {
                        subjectsTokenRetried = false;
                        Toast.makeText(SchoolHeadExamApproveListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        subjectsLoadedStatus="data_error";
                        searchBox.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<List<utblMstEDUStudyMaterialSubject>> call, Throwable t) {
                subjectsTokenRetried = false;
                subjectsLoadedStatus="network_error";
                Toast.makeText(SchoolHeadExamApproveListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                searchBox.setText("");
            }
        });
    }

    //Initial data fetch from server
    public void getExams() {

        // With no session code configured, no request is sent and only a toast is shown.
        if (!prefManager.getCurrentSessionCode().equalsIgnoreCase("")){
            // Each page-1 request gets a new id, and callbacks compare it with the latest one, so
            // a slow reply to an earlier keystroke or filter cannot overwrite newer results.
            // Example: typing two letters sends ids 1 and 2; if id 1 answers last, it is ignored.
            final int requestId = ++examRequestId;
            progressOverlay.setVisibility(View.VISIBLE);
            txtEmpty.setVisibility(View.GONE);
            txtLoadMessage.setText("Loading Exams...");
            // Always requests page 1 with 10 rows; the paging math below assumes this page size.
            RestService.createService(ExamService.class,prefManager.getToken()).getExamList(selectedPostedBy,1,10,searchTerm,prefManager.getEstablishmentCode(),selectedClassName,selectedSubjectID,prefManager.getCurrentSessionCode()).enqueue(new Callback<OnlineExamAPIVM>() {
                @Override
                public void onResponse(Call<OnlineExamAPIVM> call, Response<OnlineExamAPIVM> response) {
                    if (requestId != examRequestId) return;
                    if (response.isSuccessful() && response.body() != null) {
                        examsTokenRetried = false;
                        // Incrementing listVersion as the list is cleared makes any page request
                        // still in flight for the previous list drop its reply.
                        listItems.clear();
                        listVersion++;
                        if(response.body().OnlineExams.size()!=0) {
                            totalRecords = response.body().TotalRecords;
                            listItems.addAll(response.body().OnlineExams);
                            recyclerView = findViewById(R.id.list_view_exam);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The adapter keeps a reference to listItems, so later responses only
                            // refill the list and notify.
                            if (adapter == null) {
                                adapter = new SchoolHeadExamApproveAdapter(SchoolHeadExamApproveListActivity.this, recyclerView, listItems, getApplicationContext());
                                adapter.isLoading=false;
                            } else {
                                adapter.notifyDataSetChanged();
                                adapter.isLoading=false;
                            }

                            //Paging to get limited records
                            adapter.setLoadMore(() -> {
                                // Stops when every record is loaded or the list is empty.
                                if (listItems.size() < totalRecords && listItems.size()!=0) {
                                    listItems.add(null);
                                    adapter.notifyDataSetChanged();
                                    recyclerView.scrollToPosition(listItems.size()-1);
                                    //Request the next page of data
                                    int page;
                                    // The size here includes the null placeholder. Example: 10
                                    // rows plus placeholder gives 11 / 10 = 1, so page 2; 20 rows
                                    // plus placeholder gives 21 / 10 = 2, so page 3.
                                    int pg_size = listItems.size() / 10;
                                    if (listItems.size() == 10) {
                                        page = 2;
                                    } else {
                                        page = pg_size + 1;
                                    }
                                    // Captures the list version so a reply arriving after a filter
                                    // change or refresh is discarded.
                                    final int requestVersion = listVersion;
                                    RestService.createService(ExamService.class,prefManager.getToken()).getExamList(selectedPostedBy,page,10,searchTerm,prefManager.getEstablishmentCode(),selectedClassName,selectedSubjectID,prefManager.getCurrentSessionCode()).enqueue(new Callback<OnlineExamAPIVM>() {
                                        @Override
                                        public void onResponse(Call<OnlineExamAPIVM> call, Response<OnlineExamAPIVM> response) {
                                            if (requestVersion != listVersion) return;
                                            if (response.isSuccessful() && response.body()!=null) {
                                                pageTokenRetried = false;
                                                // Removes the placeholder before appending the new
                                                // rows.
                                                listItems.remove(listItems.size()-1);
                                                if (response.body()!=null){
                                                    recyclerView.setVisibility(View.VISIBLE);
                                                    listItems.addAll(response.body().OnlineExams);
                                                }
                                                adapter.notifyDataSetChanged();
                                                // Marks the adapter as no longer loading so the next
                                                // scroll to the end can request another page.
                                                adapter.setLoaded();
                                            } else {

                                                if ((response.code()==401 || response.code()==403) && !pageTokenRetried){
                                                    if (tokenHelper.getFreshToken()){
                                                        // The placeholder is removed first because calling
                                                        // the load-more callback again re-adds it and
                                                        // re-sends this page with the new token.
                                                        listItems.remove(listItems.size()-1);
                                                        pageTokenRetried = true;
                                                        adapter.loadMore.ILoadCommList();
                                                    }else{
                                                        tokenHelper.logout();
                                                    }
                                                }else {
                                                    pageTokenRetried = false;
                                                    listItems.remove(listItems.size()-1);
                                                    adapter.notifyDataSetChanged();
                                                    adapter.setLoaded();
                                                    Toast.makeText(SchoolHeadExamApproveListActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<OnlineExamAPIVM> call, Throwable t) {
                                            if (requestVersion != listVersion) return;
                                            pageTokenRetried = false;
                                            // Removes the placeholder so the list ends at its last
                                            // real row; scrolling again retries the page.
                                            listItems.remove(listItems.size()-1);
                                            adapter.notifyDataSetChanged();
                                            adapter.setLoaded();
                                            Toast.makeText(SchoolHeadExamApproveListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    if (listItems.size() < 10) {
                                    }
                                }
                            });
                            recyclerView.setAdapter(adapter);
                        } else {
                            // No exams: the cleared list is shown empty with the message, creating
                            // the adapter first if this is the first response.
                            if (adapter == null) {
                                recyclerView = findViewById(R.id.list_view_exam);
                                adapter = new SchoolHeadExamApproveAdapter(SchoolHeadExamApproveListActivity.this, recyclerView, listItems, getApplicationContext());
                                recyclerView.setAdapter(adapter);

                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            txtEmpty.setText("No Exams Found.");
                            txtEmpty.setVisibility(View.VISIBLE);
                        }
                        progressOverlay.setVisibility(View.GONE);
                    } else {
                        // Same single token retry as getSubjects; the retry goes through getExams,
                        // so it takes a new request id.
                        if ((response.code()==401 || response.code()==403) && !examsTokenRetried){
                            if (tokenHelper.getFreshToken()){
                                examsTokenRetried = true;
                                getExams();
                            }else{
                                tokenHelper.logout();
                            }
                        }else {
                            examsTokenRetried = false;
                            Toast.makeText(SchoolHeadExamApproveListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                            progressOverlay.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<OnlineExamAPIVM> call, Throwable t) {
                    // A failure from a superseded request leaves the overlay and toasts to the
                    // newer request.
                    if (requestId != examRequestId) return;
                    examsTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(SchoolHeadExamApproveListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                }
            });
        }
        else{
            progressOverlay.setVisibility(View.GONE);
            Toast.makeText(SchoolHeadExamApproveListActivity.this, "Academic session is not configured, please contact admin.", Toast.LENGTH_SHORT).show();
        }
    }

    //Set the visibility of the component filter view
    public void manipulateFilter(View view) {
        // Filter and search panels are exclusive: opening one hides the other and resets that
        // one's icon.
        if (filterLL.getVisibility()==View.GONE){
            serachLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
            filterLL.setVisibility(View.VISIBLE);
        }else{
            filterLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
        }
    }

    //Set the visibility of the search bar view
    public void manipulateSearchBar(View view) {
        if (serachLL.getVisibility()==View.GONE){
            filterLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
            serachLL.setVisibility(View.VISIBLE);
        }else{
            serachLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
        }
    }

    //Go to main activity
    public void gotoHome(View view) {
        Intent intent1 = new Intent(getApplicationContext(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the current task, leaving MainActivity as its only
        // activity.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);
        finish();
    }
    //Back navigation
    public void goBack(View view) {
        finish();
    }
}
