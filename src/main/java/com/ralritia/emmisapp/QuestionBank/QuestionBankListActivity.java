/*
 * Shows a filterable, searchable, paged list of question-bank entries fetched through Retrofit,
 * and opens a tapped entry in a detail or management screen. onCreate wires the dropdowns and
 * search box, then calls getSubjects; its callback clears the search box, and that text change is
 * what calls getQuestions for the first page. Choosing both a class and a subject runs
 * getChapters, which then calls getQuestions; other filter changes call getQuestions directly.
 * Every loader reads the shared selected* fields, retries once on 401 or 403 after
 * tokenHelper.getFreshToken, and records a status string that the dropdown click handlers turn
 * into toasts.
 */
package com.ralritia.emmisapp.QuestionBank;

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
import com.ralritia.emmisapp._dataModels.QuestionBank.QuestionBankAPIModel;
import com.ralritia.emmisapp._dataModels.QuestionBank.QuestionBankView;
import com.ralritia.emmisapp._dataModels.StudyMaterials.utblMstEDUSubChapter;
import com.ralritia.emmisapp._dataServices.QuestionBankService;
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

public class QuestionBankListActivity extends AppCompatActivity {
    ImageView searchIC, filterIC;
    EditText searchBox;
    CardView searchClear;
    LinearLayout filterLL, serachLL;
    PrefManager prefManager;
    AutoCompleteTextView classesSPN, subjectsSPN, chaptersSPN, questionTypeSPN, difficultySPN, marksSPN, timeSPN, postedBySPN;
    TextView txtEmpty, txtLoadMessage;
    TokenHelper tokenHelper;
    /**
     * Dropdown choices; the first entry of each list is the "all" choice, which the handlers below
     * map to an empty string or 0 in the matching selected* field by comparing against these exact
     * strings, so renaming an entry means changing both places.
     */
    ArrayList<String> arrPostedBy = new ArrayList<>(Arrays.asList("Posted By Everyone", "Posted By Me"));
    ArrayList<String> arrClasses = new ArrayList<>(Arrays.asList("All Classes", "I", "II",
            "III", "IV", "V", "VI",
            "VII", "VIII", "IX", "X", "XI", "XII"));
    ArrayList<String> arrQuestionType = new ArrayList<>(Arrays.asList("All Question Types", "True/False", "MCQ"));
    ArrayList<String> arrDifficulty = new ArrayList<>(Arrays.asList("All Difficulties", "Easy", "Medium", "Difficult"));
    ArrayList<String> arrMarks = new ArrayList<>(Arrays.asList("All Mark Types", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "15", "20"));
    ArrayList<String> arrTime = new ArrayList<>(Arrays.asList("All Time Limits (mins)", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "15", "20", "30", "45", "60"));
    /**
     * Filled by getSubjects with an "All Subjects" entry at index 0 followed by the server list,
     * so a dropdown position indexes this list directly.
     */
    ArrayList<utblMstEDUStudyMaterialSubject> arrSubjects = new ArrayList<>();
    /**
     * Filled by getChapters the same way, with "All Chapters" at index 0.
     */
    ArrayList<utblMstEDUSubChapter> arrChapters = new ArrayList<>();
    /**
     * Status values are "", "loaded", "no_records", "data_error" or "network_error"; "" means no
     * request has finished yet. Classes come from the fixed arrClasses list, so their status
     * starts as loaded.
     */
    String selectedClassName = "", selectedSubject = "", selectedChapter = "", subjectsLoadedStatus = "" ,  classesLoadedStatus = "loaded" , chapterLoadedStatus = "";
    View progressOverlay;
    String selectedPostedBy = "", selectedDifficulty = "", selectedQuestionType = "";
    /**
     * 0 means no marks or time filter is sent; otherwise the number parsed from the dropdown
     * entry.
     */
    Integer selectedMarks = 0 , selectedTime = 0;
    /**
     * Sent with every question request; 0 whenever no chapter is chosen, including after the class
     * or subject changes.
     */
    long selectedChapterID = 0;
    /**
     * Backs the RecyclerView adapter; a trailing null marks the loading row while the next page is
     * fetched.
     */
    ArrayList<QuestionBankView> listItems = new ArrayList<>();
    QuestionBankListDynamicAdapter adapter;
    RecyclerView recyclerView;
    /**
     * TotalRecords from the last non-empty first-page response; load-more stops once listItems
     * reaches this count.
     */
    int totalRecords = 0 ;
    /**
     * questionRequestId rises on every getQuestions call so only the latest first-page response is
     * applied; listVersion rises on every applied first-page result so page responses for an older
     * list are dropped.
     */
    int questionRequestId = 0, listVersion = 0;
    /**
     * Each flag allows one token refresh and retry per loader; it is cleared whenever a response
     * or failure other than a retried 401 or 403 is handled, so a later call may retry again.
     */
    boolean subjectsTokenRetried, chaptersTokenRetried, questionsTokenRetried, pageTokenRetried;
    String searchTerm = "";
    /**
     * False until the first onResume, which must not load because onCreate already starts a load.
     */
    boolean resumeCalledOnce;
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_question_bank_list);
        progressOverlay = findViewById(R.id.progress_overlay);
        serachLL = findViewById(R.id.searchLL);
        searchIC = findViewById(R.id.searchIC);
        txtEmpty = findViewById(R.id.txt_empty);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        searchBox = findViewById(R.id.searchBox);
        searchClear = findViewById(R.id.searchClear);
        classesSPN = findViewById(R.id.classesSPN);
        subjectsSPN = findViewById(R.id.subjectSPN);
        difficultySPN = findViewById(R.id.difficultySPN);
        questionTypeSPN = findViewById(R.id.questionTypeSPN);
        marksSPN = findViewById(R.id.marksSPN);
        postedBySPN = findViewById(R.id.postedBySPN);
        timeSPN = findViewById(R.id.timeSPN);
        filterIC = findViewById(R.id.filterIC);
        filterLL = findViewById(R.id.compFilterLL);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        subjectsSPN = findViewById(R.id.subjectsSPN);
        chaptersSPN = findViewById(R.id.chaptersSPN);
        // Choosing a class resets the chapter choice because the chapter list depends on class and
        // subject. With both set, getChapters runs and calls getQuestions itself; otherwise
        // questions reload at once.
        classesSPN.setOnItemClickListener((parent, view, position, id) -> {
            if(arrClasses.get(position).equalsIgnoreCase("All Classes")){
                selectedClassName = "";
            }else{
                selectedClassName = arrClasses.get(position);
            }
            // The two-argument setText needs API 17; passing false stops the dropdown from
            // filtering and popping up on the programmatic change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                chaptersSPN.setText("All Chapters", false);
                selectedChapter = "";
                selectedChapterID = 0;
            }
            if(selectedSubject!= "" && selectedClassName != ""){
                getChapters();
            }else{
                getQuestions();
            }
        });
        // Same flow as the class handler, keyed on the Subject of the tapped position in
        // arrSubjects.
        subjectsSPN.setOnItemClickListener((parent, view, position, id) -> {
            if(arrSubjects.get(position).Subject.equalsIgnoreCase("All Subjects")){
                selectedSubject = "";
            }else{
                selectedSubject = arrSubjects.get(position).Subject;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                chaptersSPN.setText("All Chapters", false);
                selectedChapter = "";
                selectedChapterID = 0;
            }
            if(selectedSubject!= "" && selectedClassName != ""){
                getChapters();
            }else{
                getQuestions();
            }
        });
        // Index 0 of arrChapters is the "All Chapters" entry, so choosing it clears both the name
        // and the ID.
        chaptersSPN.setOnItemClickListener((parent, view, position, id) -> {
            if(arrChapters.get(position).ChapterName.equalsIgnoreCase("All Chapters")){
                selectedChapter = "";
                selectedChapterID = 0;
            }else{
                selectedChapter = arrChapters.get(position).ChapterName;
                selectedChapterID = arrChapters.get(position).ChapterID;
            }
            // A chapter change only reloads questions, never chapters.
            getQuestions();
        });
        questionTypeSPN.setOnItemClickListener((parent, view, position, id) -> {
            if(arrQuestionType.get(position).equalsIgnoreCase("All Question Types")){
                selectedQuestionType = "";
            }else{
                selectedQuestionType = arrQuestionType.get(position);
            }
            getQuestions();
        });
        difficultySPN.setOnItemClickListener((parent, view, position, id) -> {
            if(arrDifficulty.get(position).equalsIgnoreCase("All Difficulties")){
                selectedDifficulty = "";
            }else{
                selectedDifficulty = arrDifficulty.get(position);
            }
            getQuestions();
        });
        // Every entry after the first is digits, so parseInt gets a number, e.g. "15" gives 15.
        marksSPN.setOnItemClickListener((parent, view, position, id) -> {
            if(arrMarks.get(position).equalsIgnoreCase("All Mark Types")){
                selectedMarks = 0;
            }else{
                selectedMarks = Integer.parseInt(arrMarks.get(position));
            }
            getQuestions();
        });
        timeSPN.setOnItemClickListener((parent, view, position, id) -> {
            if(arrTime.get(position).equalsIgnoreCase("All Time Limits (mins)")){
                selectedTime = 0;
            }else{
                selectedTime = Integer.parseInt(arrTime.get(position));
            }
            getQuestions();
        });
        // "Posted By Me" filters by the stored user name, the same value openQuestion compares
        // against.
        postedBySPN.setOnItemClickListener((parent, view, position, id) -> {
            if(arrPostedBy.get(position).equalsIgnoreCase("Posted By Everyone")){
                selectedPostedBy = "";
            }else{
                selectedPostedBy = prefManager.getUserName();
            }
            getQuestions();
        });
        // Tapping the subject dropdown explains why it may be empty; once subjects are loaded no
        // toast appears. An empty status means getSubjects has not finished.
        subjectsSPN.setOnClickListener(v -> {
            if(subjectsLoadedStatus.equalsIgnoreCase("network_error")){
                Toast.makeText(this, "Subjects were not loaded due to network swipe down and try again!", Toast.LENGTH_LONG).show();
            } else if(subjectsLoadedStatus.equalsIgnoreCase("data_error")){
                Toast.makeText(this, "Subjects could not be loaded !", Toast.LENGTH_SHORT).show();
            } else if(subjectsLoadedStatus.equalsIgnoreCase("no_records")){
                Toast.makeText(this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
            } else if(subjectsLoadedStatus.equalsIgnoreCase("")){
                Toast.makeText(this, "Please wait for subjects to get loaded!", Toast.LENGTH_SHORT).show();
            }
        });
        classesSPN.setOnClickListener(v -> {
            if(classesLoadedStatus.equalsIgnoreCase("network_error")){
                Toast.makeText(this, "Classes were not loaded due to network swipe down and try again!", Toast.LENGTH_SHORT).show();
            } else if(classesLoadedStatus.equalsIgnoreCase("data_error")){
                Toast.makeText(this, "Classes could not be loaded !", Toast.LENGTH_SHORT).show();
            } else if(classesLoadedStatus.equalsIgnoreCase("no_records")){
                Toast.makeText(this, "Admin has not added any classes !", Toast.LENGTH_SHORT).show();
            }
        });
        // Chapters are fetched only after both a class and a subject are chosen, so without them
        // the toast asks for those first.
        chaptersSPN.setOnClickListener(v -> {
            if(selectedSubject != "" && selectedClassName != ""){
                if(chapterLoadedStatus.equalsIgnoreCase("network_error")){
                    Toast.makeText(this, "Chapters were not loaded due to network swipe down and try again!", Toast.LENGTH_SHORT).show();
                } else if(chapterLoadedStatus.equalsIgnoreCase("data_error")){
                    Toast.makeText(this, "Chapters could not be loaded !", Toast.LENGTH_SHORT).show();
                } else if(chapterLoadedStatus.equalsIgnoreCase("no_records")){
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
                // When the box is empty, as after a clear, the search term becomes empty. Every
                // change, including programmatic setText calls, starts a new question request.
                if (s.length() != 0) {
                    // The term is lowercased before it is stored and sent with the request.
                    String filterString = s.toString().toLowerCase();
                    if (!filterString.equals("")) {
                        searchTerm = filterString;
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
        // Clearing goes through the text watcher, which resets searchTerm and reloads the list.
        searchClear.setOnClickListener(view -> searchBox.setText(""));
        // Resets every filter, both the dropdown texts and the selected* fields, and empties the
        // chapter dropdown, since no class and subject pair is chosen any more.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                classesSPN.setText("All Classes", false);
                subjectsSPN.setText("All Subjects", false);
                chaptersSPN.setText("All Chapters", false);
                postedBySPN.setText("Posted By Everyone", false);
                questionTypeSPN.setText("All Question Types", false);
                marksSPN.setText("All Mark Types", false);
                timeSPN.setText("All Time Limits (mins)", false);
                difficultySPN.setText("All Difficulties", false);
            }
            searchTerm = "";
            selectedClassName = "";
            selectedSubject = "";
            selectedChapter = "";
            selectedChapterID = 0;
            selectedQuestionType = "";
            selectedDifficulty = "";
            selectedTime = 0 ;
            selectedMarks = 0 ;
            selectedPostedBy = "";
            ArrayList<String> noChapters = new ArrayList<>();
            ArrayAdapter<String> chapAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, noChapters);
            chaptersSPN.setAdapter(chapAdapter);
            // If subjects were not loaded, they are fetched again and their callback clears the
            // search box; otherwise clearing the search box here fires the watcher, which calls
            // getQuestions with the reset filters.
            if (!classesLoadedStatus.equalsIgnoreCase("loaded") || !subjectsLoadedStatus.equalsIgnoreCase("loaded")) {
                getSubjects();
            } else {
                searchBox.setText("");
            }
            // The swipe spinner is hidden at once; the progress overlay shown by the loaders
            // covers the reload instead.
            mSwipeRefreshLayout.setRefreshing(false);
        });

        // Initial texts show the "all" choice of each dropdown to match the empty selected*
        // fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            classesSPN.setText("All Classes", false);
            subjectsSPN.setText("All Subjects", false);
            chaptersSPN.setText("All Chapters", false);
            postedBySPN.setText("Posted By Everyone", false);
            questionTypeSPN.setText("All Question Types", false);
            marksSPN.setText("All Mark Types", false);
            timeSPN.setText("All Time Limits (mins)", false);
            difficultySPN.setText("All Difficulties", false);
        }


        // Fixed lists get their adapters here; subjects and chapters get theirs when their
        // requests finish.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, arrClasses);
        classesSPN.setAdapter(adapter);

        ArrayAdapter<String> adopterQuestionType = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, arrQuestionType);
        questionTypeSPN.setAdapter(adopterQuestionType);

        ArrayAdapter<String> adopterDifficulty = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, arrDifficulty);
        difficultySPN.setAdapter(adopterDifficulty);

        ArrayAdapter<String> adopterMarks = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, arrMarks);
        marksSPN.setAdapter(adopterMarks);

        ArrayAdapter<String> adopterTime = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, arrTime);
        timeSPN.setAdapter(adopterTime);

        ArrayAdapter<String> adopterPostedBy = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, arrPostedBy);
        postedBySPN.setAdapter(adopterPostedBy);

        // No direct getQuestions call here: the first question load starts when getSubjects'
        // callback clears the search box.
        getSubjects();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, whose load is already running; later resumes, such as
        // returning from a question screen, reload with the current filters.
        if(!resumeCalledOnce){
            resumeCalledOnce = true;
        }else{
            getQuestions();
        }
    }

    /**
     * Fetches subjects with the stored token and rebuilds the subject dropdown. Every outcome
     * except a token retry or logout ends with searchBox.setText(""), which fires the watcher and
     * loads the first page of questions; that call's callback is what hides the overlay shown
     * here.
     */
    public void getSubjects() {
        progressOverlay.setVisibility(View.VISIBLE);
        subjectsLoadedStatus = "";
        // Cleared up front so a retry or refresh does not duplicate entries.
        arrSubjects.clear();
        StudyMaterialService studyMaterialService = RestService.createService(StudyMaterialService.class, prefManager.getToken());
        studyMaterialService.getAllSubjects().enqueue(new Callback<List<utblMstEDUStudyMaterialSubject>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUStudyMaterialSubject>> call, Response<List<utblMstEDUStudyMaterialSubject>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    subjectsTokenRetried = false;
                    if (response.body().size() != 0) {
                        // The sentinel goes first so position 0 means all subjects; with an empty
                        // response no sentinel is added and the dropdown gets an empty list.
                        utblMstEDUStudyMaterialSubject subjects = new utblMstEDUStudyMaterialSubject(0, "All Subjects");
                        arrSubjects.add(subjects);
                        arrSubjects.addAll(response.body());
                        subjectsLoadedStatus = "loaded";
                    } else {
                        subjectsLoadedStatus = "no_records";
                        Toast.makeText(QuestionBankListActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
                    }
                    List<String> subjectlist = new ArrayList<>();
                    for (utblMstEDUStudyMaterialSubject x : arrSubjects) {
                        subjectlist.add(x.Subject);
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, subjectlist);
                    subjectsSPN.setAdapter(adapter);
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
                    Toast.makeText(QuestionBankListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                    subjectsLoadedStatus = "data_error";
                    searchBox.setText("");
                }
            }

            @Override
            public void onFailure(Call<List<utblMstEDUStudyMaterialSubject>> call, Throwable t) {
                subjectsTokenRetried = false;
                subjectsLoadedStatus = "network_error";
                Toast.makeText(QuestionBankListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                searchBox.setText("");
            }
        });
    }

    /**
     * Fetches chapters for the selected class and subject. The dropdown is emptied first so
     * chapters of an earlier pair cannot be picked while the request runs. Every outcome except a
     * token retry or logout calls getQuestions, so the list refreshes even when chapters fail.
     */
    public void getChapters() {
        progressOverlay.setVisibility(View.VISIBLE);
        chapterLoadedStatus = "";
        arrChapters.clear();
        chaptersSPN.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));
        StudyMaterialService studyMaterialService = RestService.createService(StudyMaterialService.class, prefManager.getToken());
        studyMaterialService.getChapterList(selectedClassName, selectedSubject).enqueue(new Callback<List<utblMstEDUSubChapter>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUSubChapter>> call, Response<List<utblMstEDUSubChapter>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    chaptersTokenRetried = false;
                    if (response.body().size() != 0) {
                        // Sentinel at index 0 matches the "All Chapters" check in the chapter
                        // handler.
                        utblMstEDUSubChapter chap = new utblMstEDUSubChapter("All Chapters");
                        arrChapters.add(chap);
                        arrChapters.addAll(response.body());
                        chapterLoadedStatus = "loaded";
                    } else {
                        chapterLoadedStatus = "no_records";
                    }
                    List<String> chaplist = new ArrayList<>();
                    for (utblMstEDUSubChapter x : arrChapters) {
                        chaplist.add(x.ChapterName);
                    }
                    ArrayAdapter<String> chapAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, chaplist);
                    chaptersSPN.setAdapter(chapAdapter);
                    getQuestions();
                } else if ((response.code() == 401 || response.code() == 403) && !chaptersTokenRetried) {
                    if (tokenHelper.getFreshToken()) {
                        chaptersTokenRetried = true;
                        getChapters();
                    } else {
                        tokenHelper.logout();
                    }
                } else {
                    chaptersTokenRetried = false;
                    Toast.makeText(QuestionBankListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                    chapterLoadedStatus = "data_error";
                    getQuestions();
                }
            }

            @Override
            public void onFailure(Call<List<utblMstEDUSubChapter>> call, Throwable t) {
                chaptersTokenRetried = false;
                chapterLoadedStatus = "network_error";
                Toast.makeText(QuestionBankListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                getQuestions();
            }
        });
    }

    /**
     * Requests page 1 with 10 items using every current filter and replaces listItems with the
     * result. Later pages come from the load-more callback registered here, which reads the filter
     * fields as they stand when it runs.
     */
    public void getQuestions() {
        progressOverlay.setVisibility(View.VISIBLE);
        txtEmpty.setVisibility(View.GONE);
        txtLoadMessage.setText("Loading Questions...");
        // The service is built per call so it uses whatever token prefManager holds now, including
        // one just refreshed.
        QuestionBankService questionBankService = RestService.createService(QuestionBankService.class, prefManager.getToken());
        // Captured per call; a response whose ID is no longer the latest is ignored, e.g. typing
        // "ab" fires two requests and only the one for "ab" updates the list.
        final int requestId = ++questionRequestId;
        questionBankService.getQuestionList(selectedPostedBy, 1, 10, searchTerm, selectedChapterID, selectedQuestionType, selectedClassName, selectedSubject, selectedMarks, selectedTime, selectedDifficulty).enqueue(new Callback<QuestionBankAPIModel>() {
            @Override
            public void onResponse(Call<QuestionBankAPIModel> call, Response<QuestionBankAPIModel> response) {
                if (requestId != questionRequestId) return;
                if (response.isSuccessful() && response.body() != null) {
                    questionsTokenRetried = false;
                    listItems.clear();
                    // Bumping the version makes any page request started against the old list
                    // discard its result.
                    listVersion++;
                    if (response.body().questionlist.size() != 0) {
                        totalRecords = response.body().TotalRecords;
                        listItems.addAll(response.body().questionlist);
                        recyclerView = findViewById(R.id.list_view_question);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The adapter is given listItems itself, so later results only need
                        // notifyDataSetChanged.
                        if (adapter == null) {
                            adapter = new QuestionBankListDynamicAdapter(QuestionBankListActivity.this, recyclerView, listItems, getApplicationContext());
                            adapter.isLoading = false;
                        } else {
                            adapter.notifyDataSetChanged();
                            adapter.isLoading = false;
                        }
                        // Registered again on every non-empty result; the adapter calls it when
                        // more rows are wanted.
                        adapter.setLoadMore(() -> {
                            // Fetches only while fewer items are shown than TotalRecords and the
                            // list is not empty.
                            if (listItems.size() < totalRecords && listItems.size() != 0) {
                                // null entry shows the loading row while the next page is fetched
                                listItems.add(null);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(listItems.size() - 1);
                                // Page number comes from the size including the loading null: 10
                                // items plus null gives 11 / 10 = 1, plus 1 is page 2; 20 items
                                // plus null gives 21 / 10 = 2, so page 3. A size of exactly 10 is
                                // set to page 2.
                                int pageNumber = listItems.size() / 10;
                                if (listItems.size() == 10) {
                                    pageNumber = 2;
                                } else {
                                    pageNumber += 1;
                                }
                                // If a new first page is applied before this response arrives, the
                                // version no longer matches and the response is ignored, leaving
                                // the reloaded list untouched.
                                final int requestVersion = listVersion;
                                QuestionBankService questionBankService1 = RestService.createService(QuestionBankService.class, prefManager.getToken());
                                questionBankService1.getQuestionList(selectedPostedBy, pageNumber, 10, searchTerm, selectedChapterID, selectedQuestionType, selectedClassName, selectedSubject, selectedMarks, selectedTime, selectedDifficulty).enqueue(new Callback<QuestionBankAPIModel>() {
                                    @Override
                                    public void onResponse(Call<QuestionBankAPIModel> call, Response<QuestionBankAPIModel> response) {
                                        if (requestVersion != listVersion) return;
                                        if (response.isSuccessful() && response.body() != null) {
                                            pageTokenRetried = false;
                                            // Removes the loading null before appending the new
                                            // page.
                                            listItems.remove(listItems.size() - 1);
                                            if (response.body() != null) {
                                                recyclerView.setVisibility(View.VISIBLE);
                                                listItems.addAll(response.body().questionlist);
                                            }
                                            adapter.notifyDataSetChanged();
                                            adapter.setLoaded();
                                        } else if ((response.code() == 401 || response.code() == 403) && !pageTokenRetried) {
                                            // After a fresh token the null is removed and the
                                            // load-more callback runs again, which adds a new null
                                            // and repeats the request with the refreshed token.
                                            if (tokenHelper.getFreshToken()) {
                                                pageTokenRetried = true;
                                                listItems.remove(listItems.size() - 1);
                                                adapter.loadMore.ILoadCommList();
                                            } else {
                                                tokenHelper.logout();
                                            }
                                        } else {
                                            // On other errors the loading row is removed, the list
                                            // keeps the items it had, and setLoaded lets the
                                            // adapter ask again later.
                                            pageTokenRetried = false;
                                            listItems.remove(listItems.size() - 1);
                                            adapter.notifyDataSetChanged();
                                            adapter.setLoaded();
                                            Toast.makeText(QuestionBankListActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<QuestionBankAPIModel> call, Throwable t) {
                                        // A network failure likewise drops the loading row and
                                        // keeps the loaded items.
                                        if (requestVersion != listVersion) return;
                                        pageTokenRetried = false;
                                        listItems.remove(listItems.size() - 1);
                                        adapter.notifyDataSetChanged();
                                        adapter.setLoaded();
                                        Toast.makeText(QuestionBankListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                int total = listItems.size();
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    } else {
                        // Empty result: listItems is already cleared, so the adapter is created or
                        // refreshed to show no rows, and the empty message appears.
                        if (adapter == null) {
                            recyclerView = findViewById(R.id.list_view_question);
                            adapter = new QuestionBankListDynamicAdapter(QuestionBankListActivity.this, recyclerView, listItems, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        txtEmpty.setText("No Questions Found.");
                        txtEmpty.setVisibility(View.VISIBLE);
                    }
                    // The overlay is hidden only after a handled success; a token retry leaves it
                    // up for the repeated call.
                    progressOverlay.setVisibility(View.GONE);
                } else if ((response.code() == 401 || response.code() == 403) && !questionsTokenRetried) {
                    if (tokenHelper.getFreshToken()) {
                        questionsTokenRetried = true;
                        getQuestions();
                    } else {
                        tokenHelper.logout();
                    }
                } else {
                    questionsTokenRetried = false;
                    Toast.makeText(QuestionBankListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<QuestionBankAPIModel> call, Throwable t) {
                // Stale failures are ignored so they cannot hide the overlay or toast while a
                // newer request is running.
                if (requestId != questionRequestId) return;
                questionsTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(QuestionBankListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    /**
     * Called from list rows; reads the question code and the poster from the tapped row's text
     * views. Questions posted by the current user open in ManageQuestionBankActivity, others in
     * QuestionDetailActivity, both with the code as the questionCode extra.
     */
    public void openQuestion(View view) {
        TextView txt = view.findViewById(R.id.code);
        TextView postedByCode = view.findViewById(R.id.postedByCode);
        String questionCode = txt.getText().toString();
        if (postedByCode.getText().toString().equalsIgnoreCase(prefManager.getUserName())) {
            Intent intent = new Intent(getApplicationContext(), ManageQuestionBankActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("questionCode", questionCode);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), QuestionDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("questionCode", questionCode);
            startActivity(intent);
        }
    }

    /**
     * The filter and search panels are shown one at a time: opening one hides the other and resets
     * that panel's icon, and the open panel's icon shows a close mark.
     */
    public void manipulateFilter(View view){
        if(filterLL.getVisibility() == View.GONE) {
            serachLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
            filterLL.setVisibility(View.VISIBLE);
        }else {
            filterLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
        }
    }

    /**
     * Mirror of manipulateFilter for the search panel.
     */
    public void manipulateSearchBar(View view){
        if(serachLL.getVisibility() == View.GONE) {
            filterLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
            serachLL.setVisibility(View.VISIBLE);
        }else {
            serachLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
        }
    }

    /**
     * The flags clear the task so MainActivity becomes its only activity, and finish closes this
     * screen.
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
     * Opens ManageQuestionBankActivity without a questionCode extra, unlike openQuestion.
     */
    public void addContent(View view) {
        startActivity(new Intent(getApplicationContext(), ManageQuestionBankActivity.class));
    }

    public void goBack(View view) {
        finish();
    }
}
