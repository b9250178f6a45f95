/*
 * Shows the chapters of one online exam as a selectable list and passes the chosen chapters, with
 * the exam ID and total marks, to the question paper blueprint screen. Each load runs a chain of
 * asynchronous Retrofit calls: chapters, then classes, then subjects. On a 401/403, each call
 * refreshes the token once and reissues itself; on other errors it shows a message and, for
 * chapters and classes, still starts the next call. Classes and subjects fill the dropdowns of a
 * "Request Chapter" dialog, whose Submit sends a pending-chapter request, and their status strings
 * let those dropdowns explain why they are empty. The chain restarts on every resume and on each
 * swipe-to-refresh.
 */
package com.ralritia.emmisapp.ExamTeacherSection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.utblMstEDUStudyMaterialSubject;
import com.ralritia.emmisapp._dataModels.Exam.ChapterWeightage;
import com.ralritia.emmisapp._dataModels.Exam.utblMstSchoolClass;
import com.ralritia.emmisapp._dataModels.Exam.utblMstTempEDUSubChapter;
import com.ralritia.emmisapp._dataServices.DailyFeedService;
import com.ralritia.emmisapp._dataServices.ExamService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamChapterSelectActivity extends AppCompatActivity {

    PrefManager prefManager;
    TokenHelper tokenHelper;
    ChapterSelectAdapter adapter;
    /**
     * Chapters from the last successful load, refilled in place so the same instance is handed to
     * each new adapter; saveChapters later collects the items whose isSelected flag is set.
     */
    private List<ChapterWeightage> mChapterList = new ArrayList<>();
    /**
     * Source lists for the request dialog's dropdowns. They are cleared only when a non-empty
     * answer arrives, so an empty or failed load leaves the previous entries in place.
     */
    ArrayList<utblMstSchoolClass> arrClasses = new ArrayList<>();
    ArrayList<utblMstEDUStudyMaterialSubject> arrSubjects = new ArrayList<>();
    View progressOverlay;
    TextView txtLoadMessage;
    TextView norecords;
    ListView mListView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds "" until the first answer, then one of "loaded", "no_records", "data_error" or
     * "network_error"; the dropdown click handlers in showHelp pick their message from it.
     */
    String classesLoadedStatus = "";
    String subjectsLoadedStatus = "";
    /**
     * One-retry guards, one per request. Each is set just before reissuing after a successful
     * token refresh and reset on success or final error, so a second 401/403 in a row reaches the
     * error branch instead of retrying forever.
     */
    boolean chaptersTokenRetried;
    boolean classesTokenRetried;
    boolean subjectsTokenRetried;
    boolean saveTokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_chapter_select);

        mListView = (ListView) findViewById(R.id.chapters_view);
        norecords = (TextView) findViewById(R.id.emptyTXT);
        txtLoadMessage = (TextView) findViewById(R.id.txt_load_message);
        progressOverlay = findViewById(R.id.progress_overlay);

        tokenHelper = new TokenHelper(getApplicationContext(),ExamChapterSelectActivity.this);
        prefManager = new PrefManager(getApplicationContext());

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        // The swipe spinner is stopped at once because the overlay reports loading progress; a
        // swipe repeats the whole chapters, classes and subjects chain.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getChapters();
            mSwipeRefreshLayout.setRefreshing(false);
        });

    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so this single call covers both the first load
        // and the reload when the user comes back to this screen.
        super.onResume();

        //Get Chapter List
        getChapters();

    }


    /**
     * The exam whose chapters are fetched comes from the "OnlineExamID" extra of the intent that
     * started this activity, the same ID forwarded by saveChapters and onBackPressed.
     */
    private void getChapters() {

        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Chapters");

        //Send request to API to load list of chapters
        RestService.createService(ExamService.class, prefManager.getToken())
                .getChapterList(getIntent().getStringExtra("OnlineExamID")).enqueue(new Callback<List<ChapterWeightage>>() {
            @Override
            public void onResponse(Call<List<ChapterWeightage>> call, Response<List<ChapterWeightage>> response) {

                // A successful status with no body is handled like an error status and goes to the
                // switch below.
                if (response.isSuccessful() && response.body() != null) {
                    chaptersTokenRetried = false;

                    //Add results to list
                    // Clearing here, when the answer arrives, means repeated or overlapping loads
                    // (resume, swipe, token retry) never stack duplicate rows into the shared list.
                    mChapterList.clear();
                    mChapterList.addAll(response.body());

                    //Prepare chapter list for display
                    if (mChapterList == null) {
                        norecords.setVisibility(View.VISIBLE);
                    } else if (mChapterList.size() == 0) {
                        norecords.setVisibility(View.VISIBLE);
                        mListView.setAdapter(null);
                    } else {
                        norecords.setVisibility(View.GONE);
                        // A fresh adapter is built on each load, so every row starts from the
                        // selection state of the newly loaded items.
                        adapter = new ChapterSelectAdapter(ExamChapterSelectActivity.this, mChapterList);
                        mListView.setAdapter(adapter);
                    }

                    // Classes, and then subjects, are reloaded after every chapter answer, so the
                    // dialog lists are refreshed together with the chapters.
                    getClasses();
                    progressOverlay.setVisibility(View.GONE);

                } else {

                    // 401 and 403 share one path: get a fresh token and reissue once. If no fresh
                    // token can be obtained, the user is logged out and the chain stops here,
                    // without loading classes or subjects.
                    int sc = response.code();
                    switch (sc) {
                        case 401:
                        case 403:
                            if (!chaptersTokenRetried) {
                                if (tokenHelper.getFreshToken()) {
                                    //Re call API to list chapters after token gets refreshed
                                    chaptersTokenRetried = true;
                                    // The reissued call builds a new service with
                                    // prefManager.getToken(), so it sends whatever token is stored
                                    // after the refresh.
                                    getChapters();
                                } else {
                                    tokenHelper.logout();
                                }
                                break;
                            }
                            // After the one retry a 401/403 falls through to the error below.
                        default:
                            // Any other status, or a repeated 401/403, clears the guard so a later
                            // load may retry again, and continues the chain so the dialog lists
                            // still load.
                            chaptersTokenRetried = false;
                            getClasses();
                            progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(ExamChapterSelectActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ChapterWeightage>> call, Throwable t) {
                // On a network failure the chain still continues, so classes and subjects are
                // attempted even when the chapters could not be fetched.
                chaptersTokenRetried = false;

                getClasses();
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ExamChapterSelectActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Second step of the chain. Every outcome except a logout or a pending retry hands over to
     * getSubjects; the result is recorded in classesLoadedStatus for the dialog.
     */
    public void getClasses()
    {
        progressOverlay.setVisibility(View.VISIBLE);
        //Send request to API to load list of classes
        RestService.createService(ExamService.class,prefManager.getToken())
                .getAllClasses()
                .enqueue(new Callback<List<utblMstSchoolClass>>() {
                    @Override
                    public void onResponse(Call<List<utblMstSchoolClass>> call,
                                           Response<List<utblMstSchoolClass>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            classesTokenRetried = false;
                            // An empty list is a valid answer: the status becomes "no_records" and
                            // arrClasses keeps its previous contents.
                            if (response.body().size() != 0) {
                                arrClasses.clear();
                                arrClasses.addAll(response.body());
                                classesLoadedStatus = "loaded";

                            } else {
                                classesLoadedStatus = "no_records";
                                Toast.makeText(ExamChapterSelectActivity.this, "Admin has not added any classes !", Toast.LENGTH_LONG).show();
                            }
                            getSubjects();
                        } else {

                            switch (response.code()) {
                                case 401:
                                case 403:
                                    // Same one-retry rule as for chapters; a successful refresh
                                    // reissues getClasses, and getSubjects is reached from that
                                    // second answer.
                                    if (!classesTokenRetried) {
                                        if (tokenHelper.getFreshToken()) {
                                            classesTokenRetried = true;
                                            getClasses();
                                        } else {
                                            tokenHelper.logout();
                                        }
                                        break;
                                    }
                                    // After the one retry a 401/403 falls through to the error below.
                                default:
                                    // A final error still moves on to subjects, so one failing
                                    // list does not block the other.
                                    classesTokenRetried = false;
                                    Toast.makeText(ExamChapterSelectActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                                    classesLoadedStatus = "data_error";
                                    getSubjects();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<utblMstSchoolClass>> call, Throwable t) {
                        // A network failure sets only the status and shows no toast; the message
                        // appears later, when the user taps the class dropdown.
                        classesTokenRetried = false;
                        classesLoadedStatus = "network_error";
                        getSubjects();
                    }
                });
    }



    /**
     * Last step of the chain, so it is the one that hides the overlay. The subjects come from
     * DailyFeedService rather than ExamService.
     */
    public void getSubjects()
    {
        progressOverlay.setVisibility(View.VISIBLE);
        //Send request to API to load list of subjects
        RestService.createService(DailyFeedService.class,prefManager.getToken())
                .getAllSubjects()
                .enqueue(new Callback<List<utblMstEDUStudyMaterialSubject>>() {
                    @Override
                    public void onResponse(Call<List<utblMstEDUStudyMaterialSubject>> call,
                                           Response<List<utblMstEDUStudyMaterialSubject>> response) {

                        if (response.isSuccessful() && response.body() != null) {
                            subjectsTokenRetried = false;

                            // As with classes, an empty answer is stored as "no_records" and
                            // leaves arrSubjects unchanged.
                            if (response.body().size() != 0) {
                                arrSubjects.clear();
                                arrSubjects.addAll(response.body());
                                subjectsLoadedStatus = "loaded";
                            }else {
                                subjectsLoadedStatus = "no_records";
                                Toast.makeText(ExamChapterSelectActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
                            }
                            progressOverlay.setVisibility(View.GONE);

                        } else {

                            switch (response.code()) {
                                case 401:
                                case 403:
                                    // One refresh-and-reissue on 401/403; a failed refresh logs
                                    // the user out and leaves the overlay as it is.
                                    if (!subjectsTokenRetried) {
                                        if (tokenHelper.getFreshToken()) {
                                            subjectsTokenRetried = true;
                                            getSubjects();
                                        } else {
                                            tokenHelper.logout();
                                        }
                                        break;
                                    }
                                    // After the one retry a 401/403 falls through to the error below.
                                default:
                                    subjectsTokenRetried = false;
                                    Toast.makeText(ExamChapterSelectActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                                    subjectsLoadedStatus = "data_error";
                                    progressOverlay.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<utblMstEDUStudyMaterialSubject>> call, Throwable t) {
                        // The status alone records the failure; the subject dropdown shows the
                        // message when it is tapped.
                        subjectsTokenRetried = false;
                        subjectsLoadedStatus = "network_error";
                        progressOverlay.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Sends one chapter request. The server answers with a string, and a body that contains
     * "Error: " is shown to the user as is instead of the success message.
     */
    public void saveChapterToPendingList(utblMstTempEDUSubChapter model)
    {
        RestService.createService(ExamService.class,
                prefManager.getToken()).
                saveChapterToPendingList(model).
                enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if(response.isSuccessful() && response.body() != null)
                        {
                            saveTokenRetried = false;
                            progressOverlay.setVisibility(View.GONE);

                            if(response.body().contains("Error: "))
                            {
                                Toast.makeText(ExamChapterSelectActivity.this,response.body(),Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                Toast.makeText(ExamChapterSelectActivity.this,"Successfully requested",Toast.LENGTH_LONG).show();
                            }
                        }
                        else {

                            switch (response.code()) {
                                case 401:
                                case 403:
                                    // After a token refresh the same model object is resent, so
                                    // the user does not have to fill in the dialog again.
                                    if (!saveTokenRetried) {
                                        if(tokenHelper.getFreshToken()){
                                            saveTokenRetried = true;
                                            saveChapterToPendingList(model);
                                        } else {
                                            tokenHelper.logout();
                                        }
                                        break;
                                    }
                                    // After the one retry a 401/403 falls through to the error below.
                                default:
                                    saveTokenRetried = false;
                                    Toast.makeText(ExamChapterSelectActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable throwable) {
                        saveTokenRetried = false;
                        progressOverlay.setVisibility(View.GONE);
                        Toast.makeText(ExamChapterSelectActivity.this,R.string.network_error,Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Builds the request dialog from the class and subject lists as they are when the dialog
     * opens; a load that finishes later does not change an open dialog.
     */
    public void showHelp(View v)
    {
        View viewDialog = getLayoutInflater().inflate(R.layout.chapter_request_layout,null);
        AutoCompleteTextView classSpinner = (AutoCompleteTextView) viewDialog.findViewById(R.id.classSPN);
        AutoCompleteTextView subjectSpinner = (AutoCompleteTextView) viewDialog.findViewById(R.id.subjectSPN);
        TextInputEditText chapterEditText = (TextInputEditText) viewDialog.findViewById(R.id.chapter);

        // The lambdas below can only capture effectively final locals, so the picked names live in
        // AtomicReference holders. They stay "" until an item is picked.
        AtomicReference<String> selectedSubject = new AtomicReference<>("");
        AtomicReference<String> selectedClass = new AtomicReference<>("");

        //Classes
        List<String> classNames = new ArrayList<>();
        for(utblMstSchoolClass umsc : arrClasses)
        {
            classNames.add(umsc.ClassName);
        }
        ArrayAdapter<String> spinnerArrayAdapterForClasses = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1,classNames);
        classSpinner.setAdapter(spinnerArrayAdapterForClasses);

        //Subjects
        List<String> subNames = new ArrayList<>();
        for(utblMstEDUStudyMaterialSubject eusms : arrSubjects)
        {
            subNames.add(eusms.Subject);
        }
        ArrayAdapter<String> spinnerArrayAdapterForSubject = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1,subNames);
        subjectSpinner.setAdapter(spinnerArrayAdapterForSubject);



        // A tap explains why the subject list might be empty, based on subjectsLoadedStatus. With
        // "loaded" or "" no message is shown.
        subjectSpinner.setOnClickListener(v1->
        {
            if(subjectsLoadedStatus.equalsIgnoreCase("network_error"))
            {
                Toast.makeText(ExamChapterSelectActivity.this,
                        "Subjects were not loaded due to network cancel and swipe down then try again!",
                        Toast.LENGTH_LONG).show();
            }
            else if(subjectsLoadedStatus.equalsIgnoreCase("data_error"))
            {
                Toast.makeText(ExamChapterSelectActivity.this,
                        "Subjects could not be loaded !",
                        Toast.LENGTH_SHORT).show();
            }
            else if(subjectsLoadedStatus.equalsIgnoreCase("no_records"))
            {
                Toast.makeText(ExamChapterSelectActivity.this,
                        "Admin has not added any subjects!",
                        Toast.LENGTH_LONG).show();
            }
            else if(subjectsLoadedStatus.equalsIgnoreCase("loading"))
            {
                Toast.makeText(ExamChapterSelectActivity.this,
                        "Please wait for subjects to get loaded!",
                        Toast.LENGTH_SHORT).show();
            }
        });

        // Same idea for classes; when the status is "loaded" or "" a tap shows no message.
        classSpinner.setOnClickListener(v2->
        {

            if(classesLoadedStatus.equalsIgnoreCase("network_error"))
            {
                Toast.makeText(ExamChapterSelectActivity.this,
                        "Classes were not loaded due to network cancel and swipe down then try again!",
                        Toast.LENGTH_SHORT).show();
            }
            else if(classesLoadedStatus.equalsIgnoreCase("data_error"))
            {
                Toast.makeText(ExamChapterSelectActivity.this,
                        "Classes could not be loaded !",
                        Toast.LENGTH_SHORT).show();
            }
            else if(classesLoadedStatus.equalsIgnoreCase("no_records"))
            {
                Toast.makeText(ExamChapterSelectActivity.this,
                        "Admin has not added any classes so cannot add assignment for now!",
                        Toast.LENGTH_SHORT).show();
            }
        });

        // Positions refer to the filtered dropdown list, so read the picked item from it
        classSpinner.setOnItemClickListener((parent, view, position, id) ->
        {
            selectedClass.set((String) parent.getItemAtPosition(position));
        });

        subjectSpinner.setOnItemClickListener((parent, view, position, id) ->
        {
            selectedSubject.set((String) parent.getItemAtPosition(position));
        });

        new AlertDialog.Builder(ExamChapterSelectActivity.this)
                .setIcon(R.drawable.ic_help)
                .setTitle("Request Chapter")
                .setMessage("Could not find your chapters, " +
                        "no worries request to add a chapter and it will be approved and added soon.")
                .setView(viewDialog)
                .setPositiveButton("Submit",(dialog, which) ->
                {
                    // The chapter name is trimmed, so text of only spaces is sent as "".
                    String chapter = chapterEditText.getText().toString().trim();

                    utblMstTempEDUSubChapter model = new utblMstTempEDUSubChapter();

                    model.ChapterName = chapter;
                    model.TransDate = DateTimeHelper.getCurrentDateApiFormat();
                    model.LastUpdatedBy = prefManager.getUserName();
                    // String.valueOf on an AtomicReference gives the string form of its current
                    // value, so this yields the picked name, or "" if the user typed without
                    // picking from the list.
                    model.SubjectName = String.valueOf(selectedSubject);
                    model.ClassName = String.valueOf(selectedClass);

                    saveChapterToPendingList(model);
                })

                .setNegativeButton("Cancel",null)
                .show();

    }

    /**
     * Collects the ticked chapters in list order. For example, with five chapters where the second
     * and fourth are selected, answers holds those two and is sent as the "ChapterList" extra.
     * With none selected, a toast is shown and the screen stays.
     */
    public void saveChapters(View v) {

        ArrayList<ChapterWeightage> answers = new ArrayList<>();

        for (int i = 0; i < mChapterList.size(); i++) {

            if (mChapterList.get(i).isSelected == true) answers.add(mChapterList.get(i));
        }

        if (answers.size() != 0) {

            Intent intent = new Intent(getApplicationContext(), QuestionPaperBlueprintActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("OnlineExamID", getIntent().getStringExtra("OnlineExamID"));
            // TotalMarks is forwarded from this activity's own intent; if it was never supplied,
            // the next screen receives 0.
            intent.putExtra("TotalMarks", getIntent().getIntExtra("TotalMarks", 0));
            intent.putParcelableArrayListExtra("ChapterList", answers);
            startActivity(intent);
            // This screen is finished after the hand-off, so going back from the blueprint does
            // not return here.
            finish();
        } else {
            Toast.makeText(this, "At least one chapter needs to be selected to move ahead!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the whole task, so MainActivity becomes the only
     * activity left.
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
        onBackPressed();
    }

    /**
     * Back does not simply pop the stack; it starts the exam management screen for the same exam
     * ID and closes this one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), ManageExamActivity.class);
        intent.putExtra("OnlineExamID", getIntent().getStringExtra("OnlineExamID"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
