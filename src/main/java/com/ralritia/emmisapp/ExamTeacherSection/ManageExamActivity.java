/*
 * Screen for creating or editing an online exam: it loads classes and subjects, then the exam
 * types for the chosen class, and sends the filled form to the exam service. Loading runs as a
 * chain of asynchronous Retrofit calls. getClasses goes on to getSubjects unless an auth failure
 * ends in logout. getSubjects goes on to getExamDetails when an OnlineExamID extra was passed, and
 * that step preselects class, subject and exam type through the overloaded getRCFormatID and
 * getSubTerms. Each request has its own one-shot retry flag for 401/403 responses and a status
 * string that the dropdown click handlers turn into hints, while checkForm validates the form
 * before saveExam posts it.
 */
package com.ralritia.emmisapp.ExamTeacherSection;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.utblMstEDUStudyMaterialSubject;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamDetailedView;
import com.ralritia.emmisapp._dataModels.Exam.RCFormatDetailView;
import com.ralritia.emmisapp._dataModels.Exam.RCIDModel;
import com.ralritia.emmisapp._dataModels.Exam.utblEDUOnlineExam;
import com.ralritia.emmisapp._dataModels.Exam.utblMstSchoolClass;
import com.ralritia.emmisapp._dataServices.DailyFeedService;
import com.ralritia.emmisapp._dataServices.ExamService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit on Android delivers enqueue callbacks on the main thread, so the fields below are read
 * and written from that one thread by both the UI handlers and the network callbacks.
 */
public class ManageExamActivity extends AppCompatActivity {
    TextView txtLoadMessage;
    PrefManager prefManager;
    TokenHelper tokenHelper;

    /**
     * Shown when a request starts and hidden by whichever step ends a load chain or reports an
     * error; swipe refresh does not drive it.
     */
    View progressOverlay;
    SwipeRefreshLayout mSwipeRefreshLayout;

    //unique id
    String examID = "";

    //online exam
    AutoCompleteTextView classesSPN, subjectsSPN;
    /**
     * Kept in the same order as the class dropdown's adapter, so an item position picks its class.
     * getClasses only appends, so the list must be cleared before a reload.
     */
    ArrayList<utblMstSchoolClass> arrClasses = new ArrayList<>();
    ArrayList<utblMstEDUStudyMaterialSubject> arrSubjects = new ArrayList<>();
    /**
     * Load state of the class list: empty before the first response, then loaded, no_records,
     * data_error or network_error. The classesSPN click handler turns the failure states into
     * hints, and the refresh handler reloads both lists unless both are loaded.
     */
    String classesLoadedStatus = "";
    /**
     * Same role as classesLoadedStatus, but for the subject list; set by getSubjects and read by
     * the subjectsSPN click handler and the refresh handler.
     */
    String subjectsLoadedStatus = "";
    /**
     * 0 means no class chosen; checkForm and the exam type click handler both test for it.
     */
    long selectedClassID = 0;
    String selectedSubject = "";
    /**
     * 0 means no subject chosen, which checkForm rejects.
     */
    long selectedSubjectID = 0;

    //types
    AutoCompleteTextView subTermSPN;
    /**
     * Exam types offered for the selected class: the server's entries first, then the fixed Simple
     * Test entry with id 0, which every load path appends last.
     */
    ArrayList<RCFormatDetailView> arrSubTerm = new ArrayList<>();
    /**
     * Load state of the exam types (loaded, data_error or network_error), read by the subTermSPN
     * click handler to explain an empty list.
     */
    String subTermLoadedStatus = "";
    /**
     * -1 means no exam type chosen, which checkForm rejects; 0 is the Simple Test entry, which
     * saveExam sends under the type name Simple Test.
     */
    long selectedSubTermID = -1;
    String selectedSubTermName = "";

    //exam views
    TextInputEditText examName, totalMarks, passMarks, date, startTime;
    /**
     * Holds the last picked or parsed date, so the date dialog opens there and updateDate formats
     * from it.
     */
    Calendar mCalendar;
    ImageView deleteIC;

    /**
     * Start time last parsed from the startTime field; both stay 0 until a time is entered, so the
     * first picker opens at 0:00.
     */
    int startHour, startMinute;
    /**
     * One flag per request. Each is set just before that request is retried after a 401 or 403
     * with a fresh token, so a second auth failure falls into the generic error branch instead of
     * looping; every other outcome resets it.
     */
    boolean classesTokenRetried;
    boolean subjectsTokenRetried;
    boolean rcFormatTokenRetried;
    boolean subTermsTokenRetried;
    boolean savedRcFormatTokenRetried;
    boolean savedSubTermsTokenRetried;
    boolean examTokenRetried;
    boolean saveTokenRetried;
    boolean deleteTokenRetried;

    /**
     * Binds the views and handlers, reads the optional exam id and starts the load chain with
     * getClasses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_exam);

        txtLoadMessage = findViewById(R.id.txt_load_message);
        progressOverlay = findViewById(R.id.progress_overlay);
        prefManager = new PrefManager(this);
        tokenHelper=new TokenHelper(getApplicationContext(),this);

        //declare all fields
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        classesSPN = findViewById(R.id.classSPN);
        subjectsSPN = findViewById(R.id.subjectSPN);
        date = findViewById(R.id.date);
        startTime = findViewById(R.id.startTime);
        subTermSPN = findViewById(R.id.subTermSPN);
        mCalendar = Calendar.getInstance();

        //exam fields
        examName = findViewById(R.id.examName);
        totalMarks = findViewById(R.id.totalMarks);
        passMarks = findViewById(R.id.passMarks);
        deleteIC = findViewById(R.id.deleteIC);

        // Exam types are fetched per class, so choosing a class discards any chosen type and the
        // old list before getRCFormatID loads the new one.
        classesSPN.setOnItemClickListener((adapterView, view, i, l) -> {
            selectedClassID = arrClasses.get(i).ClassID;

            //reset previous changes in types
            selectedSubTermID = -1;
            selectedSubTermName = "";
            // The two-argument setText that skips autocomplete filtering exists only from API 17.
            // On older devices the visible text is left as is, while the stored selection is still
            // reset.
            if (Build.VERSION.SDK_INT >= 17) {
                subTermSPN.setText("", false);
            }
            arrSubTerm.clear();

            getRCFormatID();
        });

        // Positions map straight into arrSubjects because getSubjects built the adapter from it in
        // the same order.
        subjectsSPN.setOnItemClickListener((adapterView, view, i, l) -> {
            selectedSubject = arrSubjects.get(i).Subject;
            selectedSubjectID = arrSubjects.get(i).SubjectID;
        });

        subTermSPN.setOnItemClickListener((adapterView, view, i, l) -> {
            selectedSubTermID = arrSubTerm.get(i).RCDetailID;
            // Builds the same display text as the adapter: the sub-term name alone, or the name
            // plus " - " and the term name when one is set. Example: Unit Test 1 with term Term 1
            // gives Unit Test 1 - Term 1.
            selectedSubTermName = arrSubTerm.get(i).SubTermName + (arrSubTerm.get(i).TermName.equalsIgnoreCase("") ? "" : " - " + arrSubTerm.get(i).TermName);
        });

        // Tapping the subject field explains why it may be empty, using the status set by
        // getSubjects; a loaded list produces no hint.
        subjectsSPN.setOnClickListener(view -> {
            if (subjectsLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(ManageExamActivity.this, "Subjects were not loaded due to network swipe down and try again!", Toast.LENGTH_LONG).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(ManageExamActivity.this, "Subjects could not be loaded !", Toast.LENGTH_SHORT).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("no_records")) {
                Toast.makeText(ManageExamActivity.this, "Admin has not added any subjects so cannot add assignment for now!", Toast.LENGTH_LONG).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("loading")) {
                Toast.makeText(ManageExamActivity.this, "Please wait for subjects to get loaded!", Toast.LENGTH_SHORT).show();
            }
        });

        // Hints for the class field from the status set by getClasses; a loaded list produces no
        // hint.
        classesSPN.setOnClickListener(view -> {
            if (classesLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(ManageExamActivity.this, "Classes were not loaded due to network swipe down and try again!", Toast.LENGTH_SHORT).show();
            } else if (classesLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(ManageExamActivity.this, "Classes could not be loaded !", Toast.LENGTH_SHORT).show();
            } else if (classesLoadedStatus.equalsIgnoreCase("no_records")) {
                Toast.makeText(ManageExamActivity.this, "Admin has not added any classes so cannot add assignment for now!", Toast.LENGTH_SHORT).show();
            }
        });

        // Exam types depend on the class, so the missing-class hint takes priority over any
        // load-status hint.
        subTermSPN.setOnClickListener(view -> {
            if (selectedClassID == 0) {
                Toast.makeText(ManageExamActivity.this, "Please select class first!", Toast.LENGTH_SHORT).show();
            } else if (subTermLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(ManageExamActivity.this, "Exam types were not loaded due to network swipe down and try again!", Toast.LENGTH_SHORT).show();
            } else if (subTermLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(ManageExamActivity.this, "Exam types could not be loaded !", Toast.LENGTH_SHORT).show();
            }
        });

        // Refresh has two modes. When both lists loaded, they are kept, and only the selections
        // and exam types are cleared, then the exam is re-read in edit mode. Otherwise everything
        // is cleared and the full chain restarts from getClasses, which only appends and so needs
        // empty lists.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (classesLoadedStatus.equalsIgnoreCase("loaded") &&
                    subjectsLoadedStatus.equalsIgnoreCase("loaded")) {
                selectedSubjectID = 0;
                selectedSubject = "";
                selectedClassID = 0;
                selectedSubTermName = "";
                selectedSubTermID = -1;
                if (Build.VERSION.SDK_INT >= 17) {
                    classesSPN.setText("", false);
                    subjectsSPN.setText("", false);
                    subTermSPN.setText("", false);
                }
                arrSubTerm.clear();
                // An empty adapter stops the old exam types from being offered until a class is
                // chosen again.
                subTermSPN.setAdapter(new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));
                if (!examID.equalsIgnoreCase("")) {
                    deleteIC.setVisibility(View.VISIBLE);
                    // Re-reading the exam restores its class, subject and exam type, which were
                    // just cleared.
                    getExamDetails();
                } else {
                    deleteIC.setVisibility(View.GONE);
                }
            } else {
                selectedSubjectID = 0;
                selectedSubject = "";
                selectedClassID = 0;
                selectedSubTermName = "";
                selectedSubTermID = -1;
                if (Build.VERSION.SDK_INT >= 17) {
                    classesSPN.setText("", false);
                    subjectsSPN.setText("", false);
                    subTermSPN.setText("", false);
                }
                // Emptied because getClasses and getSubjects append to these lists rather than
                // replace them.
                arrClasses.clear();
                arrSubjects.clear();
                arrSubTerm.clear();
                subTermSPN.setAdapter(new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));
                getClasses();
            }
            // The swipe spinner stops at once; the requests started above show progressOverlay
            // instead.
            mSwipeRefreshLayout.setRefreshing(false);
        });

        // An empty id means create mode. A missing extra is turned into an empty string so the
        // later equalsIgnoreCase checks on examID do not hit null.
        examID = getIntent().getStringExtra("OnlineExamID");
        if (examID == null) {
            examID = "";
        }
        // The delete icon appears only when an existing exam is being edited.
        if (!examID.equalsIgnoreCase("")) {
            deleteIC.setVisibility(View.VISIBLE);
        }
        getClasses();
    }

    //region Online Exam
    public void getClasses() {
        // First link of the load chain: classes, then subjects, then exam details in edit mode.
        progressOverlay.setVisibility(View.VISIBLE);

        // The service is built with whatever token prefManager holds at call time, so a retry
        // builds a new service rather than reusing this one.
        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        Call<List<utblMstSchoolClass>> call = examService.getAllClasses();
        call.enqueue(new Callback<List<utblMstSchoolClass>>() {
            @Override
            public void onResponse(Call<List<utblMstSchoolClass>> call, Response<List<utblMstSchoolClass>> response) {
                // A successful response with a body settles the list even when it is empty. The
                // empty case is marked no_records and an empty adapter is still installed.
                if (response.isSuccessful() && response.body() != null) {
                    classesTokenRetried = false;
                    if (response.body().size() != 0) {
                        // Appends rather than replaces, relying on the refresh handler having
                        // cleared arrClasses before a reload.
                        arrClasses.addAll(response.body());
                        classesLoadedStatus = "loaded";
                    } else {
                        classesLoadedStatus = "no_records";
                        Toast.makeText(ManageExamActivity.this, "Admin has not added any classes !", Toast.LENGTH_LONG).show();
                    }
                    List<String> s_arrClasses = new ArrayList<>();
                    for (utblMstSchoolClass umsc : arrClasses) {
                        s_arrClasses.add(umsc.ClassName);
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, s_arrClasses);
                    classesSPN.setAdapter(adapter);
                    // Subjects load only after classes are settled, so one chain decides when the
                    // overlay hides and when exam details are fetched.
                    getSubjects();
                } else {
                    // On 401/403, retries once if a fresh token is obtained. If none can be
                    // obtained, the user is logged out and the chain stops here.
                    if ((response.code() == 401 || response.code() == 403) && !classesTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            classesTokenRetried = true;
                            getClasses();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        classesTokenRetried = false;
                        Toast.makeText(ManageExamActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        classesLoadedStatus = "data_error";
                        // Even after a class error the chain goes on, so the subject list can
                        // still load.
                        getSubjects();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<utblMstSchoolClass>> call, Throwable t) {
                // A network failure is recorded for the click hint and refresh, and the chain
                // still moves on to subjects.
                classesTokenRetried = false;
                classesLoadedStatus = "network_error";
                getSubjects();
            }
        });
    }

    /**
     * Second link of the chain; follows the same success, retry and error pattern as getClasses.
     */
    public void getSubjects() {
        progressOverlay.setVisibility(View.VISIBLE);

        DailyFeedService dailyFeedService = RestService.createService(DailyFeedService.class, prefManager.getToken());
        Call<List<utblMstEDUStudyMaterialSubject>> call = dailyFeedService.getAllSubjects();
        call.enqueue(new Callback<List<utblMstEDUStudyMaterialSubject>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUStudyMaterialSubject>> call, Response<List<utblMstEDUStudyMaterialSubject>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    subjectsTokenRetried = false;
                    if (response.body().size() != 0) {
                        // Appends like getClasses; the refresh handler clears arrSubjects before a
                        // full reload.
                        arrSubjects.addAll(response.body());
                        subjectsLoadedStatus = "loaded";
                    } else {
                        subjectsLoadedStatus = "no_records";
                        Toast.makeText(ManageExamActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
                    }
                    List<String> s_arrSubjects = new ArrayList<>();
                    for (utblMstEDUStudyMaterialSubject subject : arrSubjects) {
                        s_arrSubjects.add(subject.Subject);
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, s_arrSubjects);
                    subjectsSPN.setAdapter(adapter);
                    // Edit mode continues to getExamDetails, which needs both lists loaded to
                    // preselect. Create mode ends the chain here and hides the overlay.
                    if (!examID.equalsIgnoreCase("")) {
                        getExamDetails();
                    } else {
                        progressOverlay.setVisibility(View.GONE);
                    }
                } else {
                    if ((response.code() == 401 || response.code() == 403) && !subjectsTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            subjectsTokenRetried = true;
                            getSubjects();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        // A data error ends the chain without loading the exam; refresh restarts
                        // it from getClasses because the status is not loaded.
                        subjectsTokenRetried = false;
                        Toast.makeText(ManageExamActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        subjectsLoadedStatus = "data_error";
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<utblMstEDUStudyMaterialSubject>> call, Throwable t) {
                // A network failure also ends the chain before any exam details are read.
                subjectsTokenRetried = false;
                subjectsLoadedStatus = "network_error";
                progressOverlay.setVisibility(View.GONE);
            }
        });
    }
    //endregion

    //region Types
    public void getRCFormatID() {
        // Looks up the report card format for this establishment and the selected class; the exam
        // types offered come from that format.
        progressOverlay.setVisibility(View.VISIBLE);
        // Cleared here because getSubTerms only appends to the list.
        arrSubTerm.clear();
        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        Call<RCIDModel> call = examService.getRCFormatIDBySchoolAndClass(prefManager.getEstablishmentCode(), selectedClassID);
        call.enqueue(new Callback<RCIDModel>() {
            @Override
            public void onResponse(Call<RCIDModel> call, Response<RCIDModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    rcFormatTokenRetried = false;
                    // The id is boxed, and null means the class has no format, so only the Simple
                    // Test entry is offered and no second request is made.
                    if (response.body().RCFormatID != null) {
                        getSubTerms(response.body().RCFormatID);
                    } else {
                        //just add hard coded temp exam type
                        RCFormatDetailView temp = new RCFormatDetailView("Simple Test (not reflected in report card)", "", 0);
                        arrSubTerm.add(temp);

                        List<String> arrSubTermsNames = new ArrayList<>();
                        for (RCFormatDetailView rcf : arrSubTerm) {
                            arrSubTermsNames.add(rcf.SubTermName + (rcf.TermName.equalsIgnoreCase("") ? "" : " - " + rcf.TermName));
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, arrSubTermsNames);
                        subTermSPN.setAdapter(adapter);

                        progressOverlay.setVisibility(View.GONE);
                    }
                } else {
                    // Same one-shot token retry as the other requests, repeating the lookup for
                    // the currently selected class.
                    if ((response.code() == 401 || response.code() == 403) && !rcFormatTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            rcFormatTokenRetried = true;
                            getRCFormatID();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        rcFormatTokenRetried = false;
                        Toast.makeText(ManageExamActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        // Marks the list as failed so tapping the exam type field explains why it
                        // is empty.
                        subTermLoadedStatus = "data_error";
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<RCIDModel> call, Throwable t) {
                rcFormatTokenRetried = false;
                subTermLoadedStatus = "network_error";
                progressOverlay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Appends the format's exam types to arrSubTerm, then the Simple Test entry, and rebuilds the
     * adapter from that list. With n server entries the list holds n + 1 items, and Simple Test
     * sits at index n. It depends on getRCFormatID having cleared the list first.
     */
    public void getSubTerms(long RCFormatID) {
        progressOverlay.setVisibility(View.VISIBLE);
        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        Call<List<RCFormatDetailView>> call = examService.getSubTermsByRCFormatID(RCFormatID);
        call.enqueue(new Callback<List<RCFormatDetailView>>() {
            @Override
            public void onResponse(Call<List<RCFormatDetailView>> call, Response<List<RCFormatDetailView>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    subTermsTokenRetried = false;
                    if (response.body().size() != 0) {
                        arrSubTerm.addAll(response.body());

                        //adding hard coded temp exam type
                        RCFormatDetailView temp = new RCFormatDetailView("Simple Test (not reflected in report card)", "", 0);
                        arrSubTerm.add(temp);
                        subTermLoadedStatus = "loaded";
                    } else {
                        // An empty type list still counts as loaded, leaving Simple Test as the
                        // only choice.
                        subTermLoadedStatus = "loaded";
                        //adding hard coded temp exam type
                        RCFormatDetailView temp = new RCFormatDetailView("Simple Test (not reflected in report card)", "", 0);
                        arrSubTerm.add(temp);
                    }
                    List<String> arrSubTermsNames = new ArrayList<>();
                    for (RCFormatDetailView rcf : arrSubTerm) {
                        // Display text per entry matches the one built in the subTermSPN click
                        // handler, so the adapter position and the arrSubTerm index agree.
                        arrSubTermsNames.add(rcf.SubTermName + (rcf.TermName.equalsIgnoreCase("") ? "" : " - " + rcf.TermName));
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, arrSubTermsNames);
                    subTermSPN.setAdapter(adapter);

                    progressOverlay.setVisibility(View.GONE);
                } else {
                    // The retry reuses the same format id; nothing was appended on the failed
                    // attempt, so the list is not doubled.
                    if ((response.code() == 401 || response.code() == 403) && !subTermsTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            subTermsTokenRetried = true;
                            getSubTerms(RCFormatID);
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        subTermsTokenRetried = false;
                        Toast.makeText(ManageExamActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        subTermLoadedStatus = "data_error";
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<RCFormatDetailView>> call, Throwable t) {
                subTermsTokenRetried = false;
                subTermLoadedStatus = "network_error";
                progressOverlay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Edit-mode version of getRCFormatID. It makes the same lookup but carries the saved exam type
     * name and id, so the matching entry can be shown as selected once the list is built.
     */
    public void getRCFormatID(String SubTermName, long SubTermID) {
        progressOverlay.setVisibility(View.VISIBLE);
        arrSubTerm.clear();
        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        Call<RCIDModel> call = examService.getRCFormatIDBySchoolAndClass(prefManager.getEstablishmentCode(), selectedClassID);
        call.enqueue(new Callback<RCIDModel>() {
            @Override
            public void onResponse(Call<RCIDModel> call, Response<RCIDModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    savedRcFormatTokenRetried = false;
                    if (response.body().RCFormatID != null) {
                        getSubTerms(response.body().RCFormatID, SubTermName, SubTermID);
                    } else {
                        //just add hard coded temp exam type
                        RCFormatDetailView temp = new RCFormatDetailView("Simple Test (not reflected in report card)", "", 0);
                        arrSubTerm.add(temp);

                        List<String> arrSubTermsNames = new ArrayList<>();
                        for (RCFormatDetailView rcf : arrSubTerm) {
                            arrSubTermsNames.add(rcf.SubTermName + (rcf.TermName.equalsIgnoreCase("") ? "" : " - " + rcf.TermName));
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, arrSubTermsNames);
                        subTermSPN.setAdapter(adapter);

                        // Without a format only Simple Test exists, so only a saved type id of 0
                        // can be restored; any other saved id leaves the selection as it was.
                        if (SubTermID == 0) {
                            if (Build.VERSION.SDK_INT >= 17) {
                                subTermSPN.setText("Simple Test (not reflected in report card)", false);
                                selectedSubTermID = 0;
                                selectedSubTermName = "Simple Test (not reflected in report card)";
                            }
                        }
                        progressOverlay.setVisibility(View.GONE);
                    }
                } else {
                    if ((response.code() == 401 || response.code() == 403) && !savedRcFormatTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            savedRcFormatTokenRetried = true;
                            // Retries with the same saved name and id so the preselection still
                            // happens after a token refresh.
                            getRCFormatID(SubTermName, SubTermID);
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        savedRcFormatTokenRetried = false;
                        Toast.makeText(ManageExamActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        subTermLoadedStatus = "data_error";
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<RCIDModel> call, Throwable t) {
                savedRcFormatTokenRetried = false;
                subTermLoadedStatus = "network_error";
                progressOverlay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Edit-mode version of getSubTerms. After building the list, it writes the saved type into the
     * field and into the selection fields.
     */
    public void getSubTerms(long RCFormatID, String SubTermName, long SubTermID) {
        progressOverlay.setVisibility(View.VISIBLE);
        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        Call<List<RCFormatDetailView>> call = examService.getSubTermsByRCFormatID(RCFormatID);
        call.enqueue(new Callback<List<RCFormatDetailView>>() {
            @Override
            public void onResponse(Call<List<RCFormatDetailView>> call, Response<List<RCFormatDetailView>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    savedSubTermsTokenRetried = false;
                    if (response.body().size() != 0) {
                        arrSubTerm.addAll(response.body());
                        //adding hard coded temp subterm
                        RCFormatDetailView temp = new RCFormatDetailView("Simple Test (not reflected in report card)", "", 0);
                        arrSubTerm.add(temp);
                        subTermLoadedStatus = "loaded";
                    } else {
                        subTermLoadedStatus = "loaded";
                        //adding hard coded temp subterm
                        RCFormatDetailView temp = new RCFormatDetailView("Simple Test (not reflected in report card)", "", 0);
                        arrSubTerm.add(temp);
                    }
                    List<String> arrSubTermsNames = new ArrayList<>();
                    for (RCFormatDetailView rcf : arrSubTerm) {
                        arrSubTermsNames.add(rcf.SubTermName + (rcf.TermName.equalsIgnoreCase("") ? "" : " - " + rcf.TermName));
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, arrSubTermsNames);
                    subTermSPN.setAdapter(adapter);

                    // Sets selectedSubTermID from the saved id without looking it up in the list.
                    // Below API 17 nothing is restored, so the selection keeps its prior value.
                    // Example: a saved ExamTypeID of 0 shows the Simple Test label, and saveExam
                    // later sends the type name Simple Test.
                    if (Build.VERSION.SDK_INT >= 17) {
                        if (SubTermID == 0) {
                            subTermSPN.setText("Simple Test (not reflected in report card)", false);
                        } else {
                            subTermSPN.setText(SubTermName, false);
                        }
                        selectedSubTermID = SubTermID;
                        selectedSubTermName = SubTermName;
                    }
                    progressOverlay.setVisibility(View.GONE);
                } else {
                    if ((response.code() == 401 || response.code() == 403) && !savedSubTermsTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            savedSubTermsTokenRetried = true;
                            getSubTerms(RCFormatID, SubTermName, SubTermID);
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        savedSubTermsTokenRetried = false;
                        Toast.makeText(ManageExamActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        subTermLoadedStatus = "data_error";
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<RCFormatDetailView>> call, Throwable t) {
                savedSubTermsTokenRetried = false;
                subTermLoadedStatus = "network_error";
                progressOverlay.setVisibility(View.GONE);
            }
        });
    }
    //endregion

    //region Exam
    public void getExamDetails() {
        // Reads the exam named by examID and fills the form for editing.
        progressOverlay.setVisibility(View.VISIBLE);

        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        Call<OnlineExamDetailedView> call = examService.getExamByID(examID);
        call.enqueue(new Callback<OnlineExamDetailedView>() {
            @Override
            public void onResponse(Call<OnlineExamDetailedView> call, Response<OnlineExamDetailedView> response) {
                if (response.isSuccessful() && response.body() != null) {
                    examTokenRetried = false;
                    examName.setText(response.body().ExamName);
                    // The form has a single marks field showing objective plus subjective marks,
                    // e.g. 40 and 10 show 50. saveExam sends that total back as objective marks
                    // with subjective 0.
                    totalMarks.setText(String.valueOf(response.body().ObjectiveMarks + response.body().SubjectiveMarks));
                    passMarks.setText(String.valueOf(response.body().PassMarks));
                    // Date and time are formatted by DateTimeHelper; the date and time pickers
                    // later parse these texts back.
                    date.setText(DateTimeHelper.getDateInDDMMMyyyy(response.body().StartTime));
                    startTime.setText(DateTimeHelper.getTime2(response.body().StartTime));

                    // Class, subject and exam type are restored only when both lists loaded and on
                    // API 17 or later, because the dropdown text is set with the non-filtering
                    // setText; otherwise the user has to pick them again.
                    if (subjectsLoadedStatus.equalsIgnoreCase("loaded") && classesLoadedStatus.equalsIgnoreCase("loaded") && Build.VERSION.SDK_INT >= 17) {
                        classesSPN.setText(response.body().ClassName, false);
                        selectedClassID = response.body().ClassID;

                        subjectsSPN.setText(response.body().Subject, false);
                        selectedSubject = response.body().Subject;
                        selectedSubjectID = response.body().SubjectID;

                        // Exam types depend on the class just set, so they are fetched now,
                        // passing the saved type for preselection.
                        getRCFormatID(response.body().ExamType, response.body().ExamTypeID);
                    }
                    progressOverlay.setVisibility(View.GONE);
                } else {
                    // One token retry re-reads the exam with the same examID.
                    if ((response.code() == 401 || response.code() == 403) && !examTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            examTokenRetried = true;
                            getExamDetails();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        examTokenRetried = false;
                        Toast.makeText(ManageExamActivity.this, "Error getting exam details for editing !", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<OnlineExamDetailedView> call, Throwable t) {
                // A network failure leaves the form unfilled and asks the user to refresh.
                examTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageExamActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the exam record from the form and the stored selections and posts it. It expects
     * checkForm to have run first, which has already parsed both marks fields and checked every
     * selection.
     */
    public void saveExam() {
        utblEDUOnlineExam obj = new utblEDUOnlineExam();
        // An empty id asks for a new exam; a set id updates the one being edited.
        obj.OnlineExamID = examID;
        obj.EstablishmentCode = prefManager.getEstablishmentCode();
        obj.SchoolSessionCode = prefManager.getCurrentSessionCode();
        obj.ExamTerm = "";
        // Id 0 is the fixed Simple Test entry and is sent under the plain name Simple Test; any
        // other type sends its display name.
        obj.ExamType = selectedSubTermID == 0 ? "Simple Test" : selectedSubTermName;
        obj.ExamTypeID = selectedSubTermID;
        obj.ClassID = selectedClassID;
        obj.SubjectID = selectedSubjectID;
        obj.ExamName = examName.getText().toString().trim();
        // StartTime is parsed by DateTimeHelper from the date text and time text joined by one
        // space. ValidTill is derived from it by DateTimeHelper, and TransDate reuses it.
        obj.StartTime = DateTimeHelper.fromDateTimeCombine(date.getText().toString().trim() + " " + startTime.getText().toString().trim());
        obj.ValidTill = DateTimeHelper.Add60MinsToStartTime(obj.StartTime);
        // The single marks field is sent as objective marks, and subjective marks are fixed at 0.
        obj.ObjectiveMarks = Integer.parseInt(String.valueOf(totalMarks.getText()));
        obj.SubjectiveMarks = 0;
        obj.PassMarks = Integer.parseInt(String.valueOf(passMarks.getText()));
        obj.IsComplete = false;
        obj.IsFinalized = false;
        obj.IsOptional = false;
        obj.IsHighLevelExam = false;
        obj.UserName = prefManager.getUserName();
        obj.UserID = prefManager.getUserId();
        obj.TransDate = obj.StartTime;

        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        Call<String> call = examService.saveExam(obj);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    saveTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    // This exact server message is replaced by a shorter one. Any other body
                    // containing "Error: " is shown as received.
                    if (response.body().equals("Error: Duplicate exam for same class, subject and exam type not allowed, please check records..")) {
                        Toast.makeText(ManageExamActivity.this, "Overlapping date and time of exam for same class is not allowed !!", Toast.LENGTH_LONG).show();
                    } else {
                        if (response.body().contains("Error: ")) {
                            Toast.makeText(ManageExamActivity.this, response.body(), Toast.LENGTH_LONG).show();
                        } else {
                            // Any other body means success. In create mode the body is taken as
                            // the new exam's id and passed on; in edit mode the existing id is
                            // passed.
                            Intent intent = new Intent(getApplicationContext(), ExamChapterSelectActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (examID.equals("")) {
                                intent.putExtra("OnlineExamID", response.body());
                                Toast.makeText(ManageExamActivity.this, "Saved", Toast.LENGTH_SHORT).show();
                            } else {
                                intent.putExtra("OnlineExamID", examID);
                                Toast.makeText(ManageExamActivity.this, "Saved", Toast.LENGTH_SHORT).show();
                            }
                            // Objective plus subjective, which here equals the entered total
                            // because subjective is 0.
                            intent.putExtra("TotalMarks", obj.ObjectiveMarks + obj.SubjectiveMarks);
                            startActivity(intent);
                            // Closing the form means back from the next screen does not return to
                            // it.
                            finish();
                        }
                    }
                } else {
                    if ((response.code() == 401 || response.code() == 403) && !saveTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            saveTokenRetried = true;
                            // The retry rebuilds the record from the current form values and posts
                            // it again.
                            saveExam();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        saveTokenRetried = false;
                        Toast.makeText(ManageExamActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                saveTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageExamActivity.this, "Error Fetching Data", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Deletes the exam with examID; deleteExam calls it after the user confirms.
     */
    public void delete() {
        progressOverlay.setVisibility(View.VISIBLE);
        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        Call<String> call = examService.deleteExamByID(examID);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    deleteTokenRetried = false;
                    // Success is recognised by "Removed" in the body. The screen then closes;
                    // otherwise the server text is shown and the user stays.
                    if (response.body().contains("Removed")) {
                        Toast.makeText(ManageExamActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                        finish();
                    } else {
                        Toast.makeText(ManageExamActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                } else {
                    // One token retry repeats the delete for the same examID.
                    if ((response.code() == 401 || response.code() == 403) && !deleteTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            deleteTokenRetried = true;
                            delete();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        deleteTokenRetried = false;
                        Toast.makeText(ManageExamActivity.this, "Error deleting exam !", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                deleteTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageExamActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    //endregion

    public void checkForm(View v) {
        // Checks run in a fixed order and stop at the first failure with a message: session, name,
        // class, subject, exam type, marks present, marks non-negative, pass not above total,
        // date, time. Only when all pass is saveExam called.
        if (prefManager.getCurrentSessionCode() == null) {
            Toast.makeText(ManageExamActivity.this, "Current Academic session not found, kindly request school admin to configure session and try again !", Toast.LENGTH_LONG).show();
            return;
        }
        if (examName.getText().toString().trim().equals("")) {
            Toast.makeText(ManageExamActivity.this, "Enter exam name !", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedClassID == 0) {
            Toast.makeText(ManageExamActivity.this, "Select Class !", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedSubjectID == 0) {
            Toast.makeText(ManageExamActivity.this, "Select Subject !", Toast.LENGTH_SHORT).show();
            return;
        }
        // -1 means no type chosen; 0, the Simple Test entry, passes.
        if (selectedSubTermID == -1) {
            Toast.makeText(ManageExamActivity.this, "Select exam type !", Toast.LENGTH_SHORT).show();
            return;
        }
        if (totalMarks.getText().toString().trim().equals("")) {
            Toast.makeText(ManageExamActivity.this, "Enter total marks", Toast.LENGTH_SHORT).show();
            return;
        }
        if (passMarks.getText().toString().trim().equals("")) {
            Toast.makeText(ManageExamActivity.this, "Enter pass marks !", Toast.LENGTH_SHORT).show();
            return;
        }
        // Marks are parsed from the raw field text here, and again in saveExam.
        if (Integer.parseInt(String.valueOf(totalMarks.getText())) < 0) {
            Toast.makeText(ManageExamActivity.this, "Total marks cannot be less than 0 !", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Integer.parseInt(String.valueOf(passMarks.getText())) < 0) {
            Toast.makeText(ManageExamActivity.this, "Pass marks cannot be less than 0 !", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: a total of 50 with a pass mark of 60 is rejected, while a pass mark of 50 is
        // accepted.
        if (Integer.parseInt(String.valueOf(passMarks.getText())) > Integer.parseInt(String.valueOf(totalMarks.getText()))) {
            Toast.makeText(ManageExamActivity.this, "Pass marks cannot be more than total marks !", Toast.LENGTH_SHORT).show();
            return;
        }

        if (date.getText().toString().trim().equals("")) {
            Toast.makeText(ManageExamActivity.this, "Select date !", Toast.LENGTH_SHORT).show();
            return;
        }
        if (startTime.getText().toString().trim().equals("")) {
            Toast.makeText(ManageExamActivity.this, "Select start time !", Toast.LENGTH_SHORT).show();
            return;
        }
        saveExam();
    }

    /**
     * Hides the soft keyboard for whichever view has focus, falling back to a new View when none
     * does. Any exception is caught and ignored, so a failure here is silent.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if (view == null) {
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes mCalendar's date as a two-digit day, three-letter month and four-digit year;
     * Locale.US keeps the month names English whatever the device language.
     */
    public void updateDate(TextView txt) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        txt.setText(sdf.format(mCalendar.getTime()));
    }

    /**
     * The picker reports a 0-based month, which matches Calendar.MONTH, so year, month and day are
     * stored as given before the field is redrawn.
     */
    DatePickerDialog.OnDateSetListener setDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
            mCalendar.set(Calendar.YEAR, i);
            mCalendar.set(Calendar.MONTH, i1);
            mCalendar.set(Calendar.DAY_OF_MONTH, i2);
            updateDate(date);
        }
    };

    /**
     * Opens the date picker at the date already in the field, parsed back by DateTimeHelper, or
     * else at mCalendar's current value; the View parameter is unused.
     */
    public void manipulateDatePicker(View v) {
        // Closes any open keyboard first so it does not cover the dialog.
        hideKeyboard(ManageExamActivity.this);
        if (!date.getText().toString().equals("")) {
            mCalendar.setTime(DateTimeHelper.getDateFromStr(date.getText().toString()));
        }
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(ManageExamActivity.this, setDate,
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH));

        // The minimum is the current moment, so days before today cannot be picked.
        mDatePickerDialog.getDatePicker().setMinDate(new Date().getTime());
        mDatePickerDialog.show();
    }

    /**
     * Opens a 24-hour time picker preset from the field, which must hold integers separated by a
     * colon; with an empty field the last parsed values, or 0:00, are used.
     */
    public void manipulateStartTime(View v) {
        if (!startTime.getText().toString().equals("")) {
            String[] times = startTime.getText().toString().trim().split(":");
            startHour = Integer.parseInt(times[0]);
            startMinute = Integer.parseInt(times[1]);
        }

        TimePickerDialog timePickerDialog = new TimePickerDialog(ManageExamActivity.this, TimePickerDialog.THEME_HOLO_DARK, (timePicker, i, i1) -> {
            // Written without zero padding, e.g. hour 9 and minute 5 give 9:5, which the split
            // above reads back as 9 and 5.
            startTime.setText(i + ":" + i1);
        }, startHour, startMinute, true);
        timePickerDialog.setTitle("Set Time");
        timePickerDialog.show();
    }

    /**
     * Asks for confirmation first; only Yes calls delete, and No just closes the dialog.
     */
    public void deleteExam(View v) {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_delete)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete this exam ?")
                .setPositiveButton("Yes", (dialogInterface, i) -> delete())
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Opens MainActivity as the root of a fresh task: CLEAR_TASK with NEW_TASK removes the
     * existing activities, and finish closes this one as well.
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
     * The back arrow behaves exactly like the system back action.
     */
    public void goBack(View v) {
        onBackPressed();
    }
}
