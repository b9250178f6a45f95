/*
 * Shows a student's study materials in a paged list that can be narrowed by class, subject and
 * chapter and by a lower-cased free-text search. onCreate wires the views and listeners, then
 * getClasses binds the fixed class names and calls getSubjects, which ends by clearing the search
 * box; that text change runs getSMs for page one. Choosing both a class and a subject goes through
 * getChapters, which then calls getSMs, while other filter changes call getSMs directly. The
 * selected filter strings, the load-status strings read by the dropdown taps, and listItems
 * (shared with the list adapter) are the state these steps share. smRequestId and listVersion drop
 * stale responses, and each request kind retries once on 401 or 403 after a token refresh, or logs
 * the user out.
 */
package com.ralritia.emmisapp.StudyMaterials;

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
import com.ralritia.emmisapp._dataModels.StudyMaterials.StudyMaterialAPIModel;
import com.ralritia.emmisapp._dataModels.StudyMaterials.StudyMaterialView;
import com.ralritia.emmisapp._dataModels.StudyMaterials.utblMstEDUSubChapter;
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

public class StudentSMListActivity extends AppCompatActivity {
    ImageView searchIC,filterIC;
    LinearLayout serachLL,filterLL;
    TextView txtEmpty,txtLoadMessage;
    RecyclerView recyclerView;
    View progressOverlay;
    TeacherMyListDynamicAdapter adapter;
    /**
     * Rows shown by the list adapter, which holds this same list, so it is cleared and refilled in
     * place rather than replaced. A null entry at the end marks the loading row while a later page
     * is being fetched.
     */
    ArrayList<StudyMaterialView> listItems = new ArrayList<>();
    /**
     * smRequestId counts page-one requests and listVersion counts page-one results applied; a
     * callback whose captured number no longer matches returns at once. Example: typing two
     * letters fires requests 1 and 2, and if request 1 answers last it is ignored.
     */
    int listVersion = 0, smRequestId = 0;
    /**
     * Server total from the last non-empty page-one result; load-more stops once listItems reaches
     * it.
     */
    int totalRecords = 0;
    EditText searchBox;
    CardView searchClear;
    String searchTerm="";
    SwipeRefreshLayout mSwipeRefreshLayout;
    AutoCompleteTextView classesSPN,subjectsSPN,chaptersSPN;
    /**
     * Fixed class names with the no-filter entry at index 0; the dropdown adapter is built in the
     * same order, so a click position indexes this list directly.
     */
    ArrayList<String> arrClasses = new ArrayList(Arrays.asList("All Classes","I","II","III","IV","V","VI","VII","VIII","IX","X","XI","XII"));
    /**
     * Filled by getSubjects with an "All Subjects" entry first and server rows after, in the same
     * order as the dropdown's adapter, so click positions index it.
     */
    ArrayList<utblMstEDUStudyMaterialSubject> arrSubjects = new ArrayList<utblMstEDUStudyMaterialSubject>();
    /**
     * Filled by getChapters the same way, with "All Chapters" first.
     */
    ArrayList<utblMstEDUSubChapter> arrChapters = new ArrayList<utblMstEDUSubChapter>();
    PrefManager prefManager;
    /**
     * Filters sent to the server; an empty string means no filter for that field.
     */
    String selectedClass="",selectedSubject="",selectedChapter = "";
    /**
     * Read by the dropdown click handlers to pick a toast: empty while loading, then loaded,
     * no_records, data_error or network_error. Classes start as loaded because their list is fixed
     * in code and nothing here changes it.
     */
    String subjectsLoadedStatus = "",classesLoadedStatus="loaded",chapterLoadedStatus="";
    TokenHelper tokenHelper;
    /**
     * Per request kind, set once a 401 or 403 has already caused a token refresh and retry, so a
     * second rejection takes the error path instead of looping; reset on any other outcome.
     */
    boolean subjectsTokenRetried, chaptersTokenRetried, smsTokenRetried, pageTokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_student_smlist);

        progressOverlay = findViewById(R.id.progress_overlay);
        serachLL = findViewById(R.id.searchLL);
        searchIC = findViewById(R.id.searchIC);
        txtEmpty = findViewById(R.id.txt_empty);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        searchBox = findViewById(R.id.searchBox);
        searchClear = findViewById(R.id.searchClear);
        classesSPN = findViewById(R.id.classSPN);
        subjectsSPN = findViewById(R.id.subjectSPN);
        filterIC = findViewById(R.id.filterIC);
        filterLL = findViewById(R.id.compFilterLL);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        tokenHelper = new TokenHelper(getApplicationContext(),StudentSMListActivity.this);
        classesSPN = findViewById(R.id.classesSPN);
        subjectsSPN = findViewById(R.id.subjectsSPN);
        chaptersSPN = findViewById(R.id.chaptersSPN);


        // Picking a class clears the chapter filter, since chapters depend on the class and
        // subject pair.
        classesSPN.setOnItemClickListener((parent, view, position, id) -> {

            if(arrClasses.get(position).equalsIgnoreCase("All Classes")){
                selectedClass="";
            }else{
                selectedClass = arrClasses.get(position);
            }

            // setText with a filter flag exists from API 17; false updates the shown text without
            // filtering or opening the dropdown. Below that level the chapter text and selection
            // are left as they were.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                chaptersSPN.setText("All Chapters",false);
                selectedChapter = "";
            }

            // With both a class and a subject set, chapters for that pair are fetched first and
            // getChapters reloads the materials itself; otherwise the materials reload at once.
            if(selectedSubject!="" && selectedClass!=""){
                getChapters();
            }else{
                getSMs();
            }

        });

        subjectsSPN.setOnItemClickListener((parent, view, position, id) -> {

            // Position 0 is the "All Subjects" entry added by getSubjects, matched by its text to
            // clear the filter.
            if(arrSubjects.get(position).Subject.equalsIgnoreCase("All Subjects")){
                selectedSubject="";
            }else{
                selectedSubject = arrSubjects.get(position).Subject;
            }

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                chaptersSPN.setText("All Chapters",false);
                selectedChapter = "";
            }

            if(selectedSubject!="" && selectedClass!=""){
                getChapters();
            }else{
                getSMs();
            }
        });

        // A chapter choice leaves the class and subject as they are, so only the materials list
        // reloads.
        chaptersSPN.setOnItemClickListener((parent, view, position, id) -> {

            if(arrChapters.get(position).ChapterName.equalsIgnoreCase("All Chapters")){
                selectedChapter="";
            }else{
                selectedChapter = arrChapters.get(position).ChapterName;
            }

            getSMs();
        });

        // Tapping the subject box explains through a toast why it has nothing to offer, chosen by
        // subjectsLoadedStatus; in the loaded state no toast is shown.
        subjectsSPN.setOnClickListener(view -> {
            if(subjectsLoadedStatus.equalsIgnoreCase("network_error")){
                Toast.makeText(this, "Subjects were not loaded due to network swipe down and try again!", Toast.LENGTH_LONG).show();
            }else if(subjectsLoadedStatus.equalsIgnoreCase("data_error")){
                Toast.makeText(this, "Subjects could not be loaded !", Toast.LENGTH_SHORT).show();
            }else if(subjectsLoadedStatus.equalsIgnoreCase("no_records")){
                Toast.makeText(this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
            }else if(subjectsLoadedStatus.equalsIgnoreCase("")){
                Toast.makeText(this, "Please wait for subjects to get loaded!", Toast.LENGTH_SHORT).show();
            }
        });

        classesSPN.setOnClickListener(view -> {
            if(classesLoadedStatus.equalsIgnoreCase("network_error")){
                Toast.makeText(this, "Classes were not loaded due to network swipe down and try again!", Toast.LENGTH_SHORT).show();
            }else if(classesLoadedStatus.equalsIgnoreCase("data_error")){
                Toast.makeText(this, "Classes could not be loaded !", Toast.LENGTH_SHORT).show();
            }else if(classesLoadedStatus.equalsIgnoreCase("no_records")){
                Toast.makeText(this, "Admin has not added any classes !", Toast.LENGTH_SHORT).show();
            }
        });

        chaptersSPN.setOnClickListener(view -> {
            // Chapters are fetched only once a class and a subject are both set, so without them
            // the toast asks for those first.
            if(selectedSubject!="" && selectedClass!=""){
                if(chapterLoadedStatus.equalsIgnoreCase("network_error")){
                    Toast.makeText(this, "Classes were not loaded due to network swipe down and try again!", Toast.LENGTH_SHORT).show();
                }else if(chapterLoadedStatus.equalsIgnoreCase("data_error")){
                    Toast.makeText(this, "Classes could not be loaded !", Toast.LENGTH_SHORT).show();
                }else if(chapterLoadedStatus.equalsIgnoreCase("no_records")){
                    Toast.makeText(this, "Chapters not added !", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(this, "Class and subject needs to be selected first !", Toast.LENGTH_SHORT).show();
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The whole box text is the search term. The setText("") calls used to trigger a
                // reload leave it empty.
                if(s.length()!=0){
                    // The lower-cased text is what the server receives as the search term.
                    String s1 = s.toString().toLowerCase();
                    if(!s1.equals(""))
                        searchTerm = s1;
                    else
                        searchTerm = "";
                }else{
                    searchTerm = "";
                }
                // Every edit starts a new page-one request; any earlier one still in flight is
                // then dropped by the request id check in getSMs.
                getSMs();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

       // Emptying the box reloads through the text watcher with an empty search term.
       searchClear.setOnClickListener(view -> searchBox.setText(""));

        mSwipeRefreshLayout.setOnRefreshListener(() -> {

            // Pull-to-refresh puts all three dropdowns back on their no-filter text.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                classesSPN.setText("All Classes",false);
                selectedClass="";
                subjectsSPN.setText("All Subjects",false);
                selectedSubject="";
                chaptersSPN.setText("All Chapters",false);
                selectedChapter = "";
            }

            searchTerm="";
            selectedClass = "";
            selectedSubject="";
            selectedChapter = "";

            // The chapter dropdown is emptied because its entries belonged to the class and
            // subject that were just cleared.
            List<String> arr = new ArrayList<String>();
            ArrayAdapter<String> adapter
                    = new ArrayAdapter<String>(getApplicationContext(),
                    android.R.layout.simple_list_item_1, arr);
            chaptersSPN.setAdapter(adapter);

            // If both lists are loaded, only the materials reload, by clearing the search box;
            // otherwise the lists are fetched again and getSubjects ends by clearing the box,
            // which reloads the materials.
            if(classesLoadedStatus.equalsIgnoreCase("loaded") && subjectsLoadedStatus.equalsIgnoreCase("loaded")){
               searchBox.setText("");
            }else{
                getClasses();
            }
            // The swipe spinner stops at once; progressOverlay shows the loading state instead.
            mSwipeRefreshLayout.setRefreshing(false);
        });

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            classesSPN.setText("All Classes",false);
            subjectsSPN.setText("All Subjects",false);
            chaptersSPN.setText("All Chapters",false);
        }
        // Starts the chain getClasses, getSubjects, then page one of the materials.
        getClasses();
    }

    /**
     * Binds the fixed class names to their dropdown and moves on to subjects; no request is made
     * for classes.
     */
    private void getClasses(){

        progressOverlay.setVisibility(View.VISIBLE);

        List<String> arr = new ArrayList<String>();
        for(String st : arrClasses){
            arr.add(st);
        }

        ArrayAdapter<String> adapter
                = new ArrayAdapter<String>(getApplicationContext(),
                android.R.layout.simple_list_item_1, arr);
        classesSPN.setAdapter(adapter);
        getSubjects();

    }

    public void getSubjects() {

        progressOverlay.setVisibility(View.VISIBLE);
        // Status and list are reset first, so a tap during the request shows the wait message and
        // old subjects are not kept.
        subjectsLoadedStatus = "";
        arrSubjects.clear();

        StudyMaterialService smService = RestService.createService(StudyMaterialService.class,prefManager.getToken());
        smService.getAllSubjects().enqueue(new Callback<List<utblMstEDUStudyMaterialSubject>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUStudyMaterialSubject>> call, Response<List<utblMstEDUStudyMaterialSubject>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    subjectsTokenRetried = false;

                    if (response.body().size() != 0) {
                        // The synthetic entry with id 0 goes first, so position 0 clears the
                        // filter and later positions match server rows one to one.
                        utblMstEDUStudyMaterialSubject std = new utblMstEDUStudyMaterialSubject(0L,"All Subjects");
                        arrSubjects.add(std);
                        arrSubjects.addAll(response.body());
                        subjectsLoadedStatus = "loaded";
                    }else{
                        // With no subjects on the server the list stays empty and the dropdown
                        // gets an empty adapter.
                        subjectsLoadedStatus = "no_records";
                        Toast.makeText(StudentSMListActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
                    }

                    List<String> arr = new ArrayList<String>();
                    for(utblMstEDUStudyMaterialSubject sub : arrSubjects){
                        arr.add(sub.Subject);
                    }

                    ArrayAdapter<String> adapter
                            = new ArrayAdapter<String>(getApplicationContext(),
                            android.R.layout.simple_list_item_1, arr);
                    subjectsSPN.setAdapter(adapter);
                    // Clearing the search box fires the text watcher, which loads page one of the
                    // materials.
                    searchBox.setText("");

                } else {
                    // A 401 or 403 gets one retry after a fresh token; if no token is obtained the
                    // user is logged out.
                    if((response.code()== 401 || response.code()==403) && !subjectsTokenRetried) {
                        if(tokenHelper.getFreshToken()){
                            subjectsTokenRetried = true;
                            getSubjects();
                        }else{
                            tokenHelper.logout();
                        }
                    } else {
                        subjectsTokenRetried = false;
                        Toast.makeText(StudentSMListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        subjectsLoadedStatus = "data_error";
                        // The materials still load even though the subjects failed.
                        searchBox.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<List<utblMstEDUStudyMaterialSubject>> call, Throwable t) {
                subjectsTokenRetried = false;
                subjectsLoadedStatus = "network_error";
                Toast.makeText(StudentSMListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                searchBox.setText("");
            }
        });
    }

    public void getChapters() {

        progressOverlay.setVisibility(View.VISIBLE);
        chapterLoadedStatus = "";
        arrChapters.clear();
        // Old chapter entries are cleared before the request, so chapters of a previous class and
        // subject cannot be picked while it runs.
        chaptersSPN.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));

        StudyMaterialService smService = RestService.createService(StudyMaterialService.class,prefManager.getToken());
        smService.getChapterList(selectedClass,selectedSubject).enqueue(new Callback<List<utblMstEDUSubChapter>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUSubChapter>> call, Response<List<utblMstEDUSubChapter>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    chaptersTokenRetried = false;

                    if (response.body().size() != 0) {
                        // Same synthetic first entry as for subjects, so click positions line up
                        // with arrChapters.
                        utblMstEDUSubChapter std = new utblMstEDUSubChapter("All Chapters");
                        arrChapters.add(std);
                        arrChapters.addAll(response.body());
                        chapterLoadedStatus = "loaded";
                    }else{
                        chapterLoadedStatus = "no_records";
                    }

                    List<String> arr = new ArrayList<String>();
                    for(utblMstEDUSubChapter sub : arrChapters){
                        arr.add(sub.ChapterName);
                    }

                    ArrayAdapter<String> adapter
                            = new ArrayAdapter<String>(getApplicationContext(),
                            android.R.layout.simple_list_item_1, arr);
                    chaptersSPN.setAdapter(adapter);

                    // Materials reload once the chapter list is ready; the error and failure paths
                    // below also reload, so the list matches the new class and subject.
                    getSMs();

                } else {
                    if((response.code()== 401 || response.code()==403) && !chaptersTokenRetried) {
                        if(tokenHelper.getFreshToken()){
                            chaptersTokenRetried = true;
                            getChapters();
                        }else{
                            tokenHelper.logout();
                        }
                    } else {
                        chaptersTokenRetried = false;
                        Toast.makeText(StudentSMListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        chapterLoadedStatus = "data_error";
                        getSMs();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<utblMstEDUSubChapter>> call, Throwable t) {
                chaptersTokenRetried = false;
                chapterLoadedStatus = "network_error";
                Toast.makeText(StudentSMListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                getSMs();
            }
        });
    }

    public void getSMs() {
        progressOverlay.setVisibility(View.VISIBLE);
        txtEmpty.setVisibility(View.GONE);
        txtLoadMessage.setText("Loading Study Materials...");
        StudyMaterialService smService = RestService.createService(StudyMaterialService.class,prefManager.getToken());
        // Capturing the incremented id lets both callbacks ignore themselves once a newer request
        // has started.
        final int requestId = ++smRequestId;
        // Always asks for page 1 with 10 rows; later pages come from the load-more callback.
        smService.getMyTopicList("", 1, 10, searchTerm, selectedSubject, selectedClass, selectedChapter).enqueue(new Callback<StudyMaterialAPIModel>() {
            @Override
            public void onResponse(Call<StudyMaterialAPIModel> call, Response<StudyMaterialAPIModel> response) {
                if (requestId != smRequestId) return;
                if (response.isSuccessful() && response.body() != null) {
                    smsTokenRetried = false;

                    listItems.clear();
                    // Bumping listVersion makes any later-page request started for the old list
                    // drop its result.
                    listVersion++;
                    if (response.body().StudyMaterialList.size() != 0) {
                        totalRecords = response.body().TotalRecords;
                        listItems.addAll(response.body().StudyMaterialList);

                        recyclerView = (RecyclerView) findViewById(R.id.list_view_studymaterials);
                        recyclerView.setVisibility(View.VISIBLE);

                        // The adapter is built over listItems itself and reused. Later changes
                        // to that list are shown by notifying it, not by making a new adapter.
                        if(adapter == null) {
                            adapter = new TeacherMyListDynamicAdapter(StudentSMListActivity.this,recyclerView,listItems,getApplicationContext());
                            adapter.isLoading=false;
                        }
                        else {
                            adapter.notifyDataSetChanged();
                            adapter.isLoading=false;
                        }

                        // The load-more callback is set again on each non-empty page-one result
                        // and reads the current filters when it runs.
                        adapter.setLoadMore(() -> {
                            // No more pages when the server total is reached or the list is empty.
                            if (listItems.size() >= totalRecords || listItems.size() == 0) {
                                // nothing more to load
                            } else {

                                //add loading progress view
                                listItems.add(null);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(listItems.size() - 1);

                                // The page is derived from the size including the placeholder: 10
                                // rows plus the null give 11, 11 / 10 = 1, plus 1 is page 2; 20
                                // rows give 21, so page 3. A size of exactly 10 is sent to page 2
                                // directly.
                                int page = (listItems.size() / 10);
                                if (listItems.size() == 10) {
                                    page = 2;
                                } else {
                                    page = page + 1;
                                }

                                // The version at request time lets the callbacks drop a result
                                // meant for a list that page one has since replaced.
                                final int requestVersion = listVersion;
                                StudyMaterialService smService1 = RestService.createService(StudyMaterialService.class,prefManager.getToken());
                                smService1.getMyTopicList("", page, 10, searchTerm, selectedSubject, selectedClass, selectedChapter).enqueue(new Callback<StudyMaterialAPIModel>() {
                                    @Override
                                    public void onResponse(Call<StudyMaterialAPIModel> call, Response<StudyMaterialAPIModel> response) {
                                        if (requestVersion != listVersion) return;
                                        if (response.isSuccessful() && response.body() != null) {
                                            pageTokenRetried = false;

                                            // The placeholder comes off before the new rows are
                                            // appended.
                                            listItems.remove(listItems.size() - 1);
                                            if (response.body() != null) {
                                                recyclerView.setVisibility(View.VISIBLE);
                                                listItems.addAll(response.body().StudyMaterialList);
                                            }
                                            adapter.notifyDataSetChanged();
                                            // Tells the adapter this page's loading is over, as
                                            // the error and failure paths below also do after
                                            // taking the placeholder off.
                                            adapter.setLoaded();
                                        } else {

                                            if((response.code()== 401 || response.code()==403) && !pageTokenRetried) {
                                                if(tokenHelper.getFreshToken()){
                                                    pageTokenRetried = true;
                                                    // The placeholder is removed before running the
                                                    // load-more callback again, which adds it back and
                                                    // works out the same page from the same row count.
                                                    listItems.remove(listItems.size() - 1);
                                                    adapter.loadMore.ILoadCommList();
                                                }else{
                                                    tokenHelper.logout();
                                                }
                                            } else {
                                                pageTokenRetried = false;
                                                listItems.remove(listItems.size() - 1);
                                                adapter.notifyDataSetChanged();
                                                adapter.setLoaded();
                                                Toast.makeText(StudentSMListActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<StudyMaterialAPIModel> call, Throwable t) {
                                        if (requestVersion != listVersion) return;
                                        pageTokenRetried = false;
                                        listItems.remove(listItems.size() - 1);
                                        adapter.notifyDataSetChanged();
                                        adapter.setLoaded();
                                        Toast.makeText(StudentSMListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } // else end
                        });

                        // The adapter is attached again on each non-empty page-one result.
                        recyclerView.setAdapter(adapter);

                    } else {

                        // On an empty page one the cleared listItems shows as an empty list and
                        // the empty-state text is displayed.
                        if (adapter == null) {
                            recyclerView = (RecyclerView) findViewById(R.id.list_view_studymaterials);
                            adapter = new TeacherMyListDynamicAdapter(StudentSMListActivity.this,recyclerView,listItems,getApplicationContext());
                            recyclerView.setAdapter(adapter);
                        }else{
                            adapter.notifyDataSetChanged();
                        }

                        txtEmpty.setText("No Study Materials Records Found.");
                        txtEmpty.setVisibility(View.VISIBLE);
                    }

                    progressOverlay.setVisibility(View.GONE);

                } else {

                    // Same one-retry token rule as the other requests; the retry goes through
                    // getSMs and so gets a new request id.
                    if((response.code()== 401 || response.code()==403) && !smsTokenRetried) {
                        if(tokenHelper.getFreshToken()){
                            smsTokenRetried = true;
                            getSMs();
                        }else{
                            tokenHelper.logout();
                        }
                    } else {
                        smsTokenRetried = false;
                        Toast.makeText(StudentSMListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<StudyMaterialAPIModel> call, Throwable t) {
                // A failure of a superseded request is ignored, so it cannot hide the overlay
                // while the current request is loading.
                if (requestId != smRequestId) return;
                smsTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(StudentSMListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Reads the study material code from the txt_sm_code text inside the given row view and opens
     * SMDetailsActivity with it as the SMCode extra.
     */
    public void openSM(View view) {

        String studyMaterialCode = ((TextView) view.findViewById(R.id.txt_sm_code)).getText().toString();

        Intent in = new Intent(getApplicationContext(), SMDetailsActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("SMCode",studyMaterialCode);
        startActivity(in);
    }

    /**
     * Opens the filter panel and closes the search panel, or closes the filter panel again; its
     * icon shows close while the panel is open.
     */
    public void manipulateFilter(View v){
        if(filterLL.getVisibility()==View.GONE) {
            serachLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
            filterLL.setVisibility(View.VISIBLE);
        }else{
            filterLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
        }
    }

    /**
     * Mirror of manipulateFilter: opening the search panel closes the filter panel and resets its
     * icon.
     */
    public void manipulateSearchBar(View v){
        if(serachLL.getVisibility()==View.GONE) {
            filterLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
            serachLL.setVisibility(View.VISIBLE);
        }else{
            serachLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
        }
    }

    /**
     * CLEAR_TASK with NEW_TASK clears the task so MainActivity starts as its new root, and finish
     * ends this screen.
     */
    public void gotoHome(View v){
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    public void goBack(View v){
        finish();
    }
}
