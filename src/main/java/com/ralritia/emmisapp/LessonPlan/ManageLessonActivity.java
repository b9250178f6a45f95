/*
 * Lets the user create, edit or delete one lesson plan. onCreate wires the views and reads a
 * lesson code from the launching intent, then starts a chain of calls. getClasses runs first, then
 * getSubjects, and getLessonDetails runs last when a lesson code exists. Apart from a token retry
 * or a logout, each step starts the next whether it succeeded or not. The two load-status strings
 * are shared state that the dropdown clicks, swipe refresh and details fill all read. Saving goes
 * from checkForm to saveLesson, and deleting goes from the deleteLesson dialog to delete. Each
 * call retries once after a 401 or 403, using its own boolean flag.
 */
package com.ralritia.emmisapp.LessonPlan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import com.ralritia.emmisapp._dataModels.DailyFeedModels.EIISSchoolClassView;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.utblMstEDUStudyMaterialSubject;
import com.ralritia.emmisapp._dataModels.LessonPlan.LessonPlanSaveModel;
import com.ralritia.emmisapp._dataModels.LessonPlan.LessonPlanView;
import com.ralritia.emmisapp._dataServices.DailyFeedService;
import com.ralritia.emmisapp._dataServices.LessonPlanService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageLessonActivity extends AppCompatActivity {

    /* ---------- INSTANTIATE ---------- */

    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Made visible at the start of each network call, and hidden once the load chain ends, a call
     * fails, or a save or delete finishes.
     */
    View progressOverlay;
    /**
     * Only saveLesson changes this text, setting it to "Saving..." before the request.
     */
    TextView txtLoadMessage;
    /**
     * Made visible only after the subjects step when lessonCode is not empty, so the delete action
     * appears only for an existing lesson.
     */
    ImageView deleteIC;

    /**
     * Shared by both date pickers. Each picker loads its own field's text first, but an empty
     * field leaves whatever the other picker last set. For example, picking a start date and then
     * opening the end picker with an empty end field shows the start date.
     */
    Calendar mCalendar;
    PrefManager prefManager;
    Context appContext;
    TokenHelper tokenHelper;

    TextInputEditText startDate;
    TextInputEditText endDate;
    AutoCompleteTextView subjectsSPN;
    AutoCompleteTextView classesSPN;
    TextInputEditText title;
    TextInputEditText description;

    /**
     * An empty string means no class has been chosen, and checkForm refuses to save in that state.
     */
    String selectedSchoolClassCode = "";
    /**
     * Zero means no subject has been chosen, and checkForm refuses to save in that state.
     */
    long selectedSubjectID = 0;

    /**
     * These lists hold rows in the same order as the names given to each dropdown adapter, so
     * dropdown position i maps to get(i). Loads only append to them, so the refresh path clears
     * them before reloading.
     */
    ArrayList<EIISSchoolClassView> arrClasses = new ArrayList<>();
    ArrayList<utblMstEDUStudyMaterialSubject> arrSubjects = new ArrayList<>();

    /**
     * The values assigned here are "loaded", "no_records", "data_error" and "network_error". Each
     * string stays empty until the first response or failure arrives.
     */
    String classesLoadedStatus = "";
    String subjectsLoadedStatus = "";

    /**
     * Empty for a new lesson; a non-empty value turns on the delete icon and the details load, and
     * it is sent as LessonPlanID on save and as the key for delete.
     */
    String lessonCode = "";
    /**
     * One flag per call. It is set true just before that call's single retry and reset false on
     * every other outcome, so a later user action can retry again.
     */
    boolean classesTokenRetried, subjectsTokenRetried, detailsTokenRetried, saveTokenRetried, deleteTokenRetried;

    /* ---------- INITIALISE ---------- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_lesson);


        txtLoadMessage = findViewById(R.id.txt_load_message);
        appContext = this.getApplicationContext();
        startDate = findViewById(R.id.startDate);
        endDate = findViewById(R.id.endDate);
        mCalendar = Calendar.getInstance();
        progressOverlay = findViewById(R.id.progress_overlay);
        prefManager = new PrefManager(this);

        classesSPN = findViewById(R.id.classSPN);
        subjectsSPN = findViewById(R.id.subjectSPN);
        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        deleteIC = findViewById(R.id.deleteIC);

        // The helper receives both the application context and this activity, and is used to get a
        // fresh token or to log out.
        tokenHelper = new TokenHelper(getApplicationContext(), this);

        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);

        // Keeps the soft keyboard closed when the screen opens, since the first fields are filled
        // through pickers and dropdowns.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Position i indexes arrClasses directly, because the adapter was built from ClassName
        // values in the same order.
        classesSPN.setOnItemClickListener((adapterView, view, i, l) -> {
            selectedSchoolClassCode = arrClasses.get(i).SchoolClassCode;
        });

        // Position i indexes arrSubjects in the same way, storing the numeric SubjectID that
        // checkForm later checks against zero.
        subjectsSPN.setOnItemClickListener((adapterView, view, i, l) -> {
            selectedSubjectID = arrSubjects.get(i).SubjectID;
        });

        // Tapping the subject field explains, by status, why its list may be empty. When the
        // status is "loaded" or still empty, no message is shown.
        subjectsSPN.setOnClickListener(view -> {
            if (subjectsLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(
                        ManageLessonActivity.this,
                        "Subjects were not loaded due to network swipe up and try again!",
                        Toast.LENGTH_LONG
                ).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(ManageLessonActivity.this, "Subjects could not be loaded !", Toast.LENGTH_SHORT).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("no_records")) {
                Toast.makeText(
                        ManageLessonActivity.this,
                        "Admin has not added any subjects so cannot add daily feeds for now!",
                        Toast.LENGTH_LONG
                ).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("loading")) {
                Toast.makeText(ManageLessonActivity.this, "Please wait for subjects to get loaded!", Toast.LENGTH_SHORT).show();
            }
        });

        // Explains an empty class list in the same way as the subject field, but has no branch for
        // a loading state.
        classesSPN.setOnClickListener(view -> {
            if (classesLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(ManageLessonActivity.this, "Classes were not loaded due to network swipe up and try again!", Toast.LENGTH_SHORT).show();
            } else if (classesLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(ManageLessonActivity.this, "Classes could not be loaded !", Toast.LENGTH_SHORT).show();
            } else if (classesLoadedStatus.equalsIgnoreCase("no_records")) {
                Toast.makeText(ManageLessonActivity.this, "Admin has not added any classes so cannot add daily feeds for now!", Toast.LENGTH_SHORT).show();
            }
        });

        // When both lists loaded, refresh keeps them, clears only the selections and reloads the
        // lesson details. Otherwise it empties the lists and adapters and reruns the whole chain
        // from getClasses. Clearing first is needed because the loaders append with addAll, so
        // rows would duplicate without it.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (classesLoadedStatus.equalsIgnoreCase("loaded") && subjectsLoadedStatus.equalsIgnoreCase("loaded")) {
                selectedSubjectID = 0;
                selectedSchoolClassCode = "";
                // The two-argument setText with false replaces the text without showing the filter
                // popup; that overload exists only from this API level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    subjectsSPN.setText("", false);
                    classesSPN.setText("", false);
                }
                // Only an existing lesson has details to reload; a new lesson just loses its class
                // and subject choices.
                if (lessonCode != "") {
                    getLessonDetails();
                }
            } else {
                selectedSubjectID = 0;
                selectedSchoolClassCode = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    subjectsSPN.setText("", false);
                    classesSPN.setText("", false);
                }
                arrClasses.clear();
                arrSubjects.clear();
                // Empty adapters stop the dropdowns from offering stale names while the new lists
                // load.
                classesSPN.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));
                subjectsSPN.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));
                getClasses();
            }
            // The spinner is stopped at once, and progress for the reload is shown by
            // progressOverlay instead.
            mSwipeRefreshLayout.setRefreshing(false);
        });

        // The code is passed under the key "feedCode"; when the extra is absent, the null result
        // becomes an empty string, which means a new lesson.
        lessonCode = getIntent().getStringExtra("feedCode");
        if (lessonCode == null) lessonCode = "";

        // Starts the chain getClasses, then getSubjects, then getLessonDetails when editing.
        getClasses();
    }

    /* ---------- GET DATA ---------- */
    public void getClasses() {

        /*
         * Method to get all classes of school
         * You need : [Establishment Code]
         * You Need API Call With: [Bearer Token]
         * Get Value(s) : List of all classes present in school. Format: EIISSchoolClassView:
         * */

        progressOverlay.setVisibility(View.VISIBLE);
        // Uses the stored token and the stored establishment code; the result arrives on the
        // callback below.
        RestService.createService(DailyFeedService.class, prefManager.getToken())
                .getSchoolClassListAll(prefManager.getEstablishmentCode()).enqueue(new Callback<List<EIISSchoolClassView>>() {
            @Override
            public void onResponse(Call<List<EIISSchoolClassView>> call, Response<List<EIISSchoolClassView>> response) {
                // A successful call with a non-null body clears the retry flag whether or not the
                // list is empty.
                if (response.isSuccessful() && response.body() != null) {
                    classesTokenRetried = false;
                    // An empty list sets "no_records", but the adapter is still built below, here
                    // from an empty name list.
                    if (response.body().size() != 0) {
                        arrClasses.addAll(response.body());
                        classesLoadedStatus = "loaded";
                    } else {
                        classesLoadedStatus = "no_records";
                        Toast.makeText(ManageLessonActivity.this, "Admin has not added any classes !", Toast.LENGTH_LONG).show();
                    }
                    // Names are built from all of arrClasses, not only this response, so their
                    // order matches the positions the click listener reads.
                    List<String> arrClassesName = new ArrayList<>();
                    for (EIISSchoolClassView eiisSchoolClassView : arrClasses) {
                        arrClassesName.add(eiisSchoolClassView.ClassName);
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, arrClassesName);
                    classesSPN.setAdapter(adapter);
                    // Subjects load next whether the class list had rows or not.
                    getSubjects();
                } else {
                    // The first 401 or 403 gets a fresh token and repeats the call; if no token is
                    // obtained, the user is logged out. Trace: 401, flag set true, call repeated,
                    // 401 again, flag already true, so the else branch marks "data_error" and
                    // moves on to subjects.
                    if ((response.code() == 401 || response.code() == 403) && !classesTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            classesTokenRetried = true;
                            getClasses();
                        } else tokenHelper.logout();
                    } else {
                        classesTokenRetried = false;
                        Toast.makeText(ManageLessonActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        classesLoadedStatus = "data_error";
                        getSubjects();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<EIISSchoolClassView>> call, Throwable t) {
                // A transport failure still moves on to subjects, so the chain finishes and the
                // overlay is later hidden.
                classesTokenRetried = false;
                classesLoadedStatus = "network_error";
                Toast.makeText(ManageLessonActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                getSubjects();
            }
        });
    }

    /**
     * Loads the subject list into arrSubjects and the subject dropdown, then finishes the chain.
     * For an existing lesson it shows the delete icon and loads details; otherwise it hides the
     * overlay.
     */
    public void getSubjects() {

        /*
         * Method to get all subjects
         * You need : [Token]
         * Get Value(s) : List of all subjects
         * */
        progressOverlay.setVisibility(View.VISIBLE);
        RestService.createService(DailyFeedService.class, prefManager.getToken())
                .getAllSubjects().enqueue(new Callback<List<utblMstEDUStudyMaterialSubject>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUStudyMaterialSubject>> call, Response<List<utblMstEDUStudyMaterialSubject>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    subjectsTokenRetried = false;
                    if (response.body().size() != 0) {
                        // Rows are appended, and the refresh path clears the list first so the
                        // appended rows do not duplicate it.
                        arrSubjects.addAll(response.body());
                        subjectsLoadedStatus = "loaded";
                    } else {
                        subjectsLoadedStatus = "no_records";
                        Toast.makeText(ManageLessonActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
                    }
                    List<String> arrSubjectsName = new ArrayList<>();
                    for (utblMstEDUStudyMaterialSubject subject : arrSubjects) {
                        arrSubjectsName.add(subject.Subject);
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, arrSubjectsName);
                    subjectsSPN.setAdapter(adapter);
                    // Edit mode continues to the details load, which keeps the overlay up; create
                    // mode ends the chain here.
                    if (lessonCode != "") {
                        deleteIC.setVisibility(View.VISIBLE);
                        getLessonDetails();
                    } else {
                        progressOverlay.setVisibility(View.GONE);
                    }
                } else {
                    // Follows the same single-retry rule as getClasses, tracked by
                    // subjectsTokenRetried.
                    if ((response.code() == 401 || response.code() == 403) && !subjectsTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            subjectsTokenRetried = true;
                            getSubjects();
                        } else tokenHelper.logout();
                    } else {
                        subjectsTokenRetried = false;
                        Toast.makeText(ManageLessonActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        subjectsLoadedStatus = "data_error";
                        // Details still load after a data error so the text fields fill, although
                        // the class and subject stay unselected.
                        if (lessonCode != "") {
                            deleteIC.setVisibility(View.VISIBLE);
                            getLessonDetails();
                        } else {
                            progressOverlay.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<utblMstEDUStudyMaterialSubject>> call, Throwable t) {
                subjectsTokenRetried = false;
                subjectsLoadedStatus = "network_error";
                Toast.makeText(ManageLessonActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                // A network failure on subjects still continues to details in edit mode, matching
                // the data-error path.
                if (lessonCode != "") {
                    deleteIC.setVisibility(View.VISIBLE);
                    getLessonDetails();
                } else {
                    progressOverlay.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches the saved lesson by lessonCode and copies its values into the form.
     */
    public void getLessonDetails() {

        progressOverlay.setVisibility(View.VISIBLE);
        RestService.createService(LessonPlanService.class, prefManager.getToken())
                .getLessonInfo(lessonCode).enqueue(new Callback<LessonPlanView>() {
            @Override
            public void onResponse(Call<LessonPlanView> call, Response<LessonPlanView> response) {
                if (response.isSuccessful() && response.body() != null) {
                    detailsTokenRetried = false;
                    // Class and subject are set only when both lists loaded. Otherwise the
                    // selections stay empty and checkForm blocks saving until a refresh loads the
                    // lists.
                    if (subjectsLoadedStatus.equalsIgnoreCase("loaded") && classesLoadedStatus.equalsIgnoreCase("loaded")) {
                        //assign class and subject if data was loaded
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            classesSPN.setText(response.body().ClassName, false);
                            // The code and ID are set together with the visible text so the form's
                            // state matches what the dropdowns show.
                            selectedSchoolClassCode = response.body().SchoolClassCode;
                            subjectsSPN.setText(response.body().SubjectName, false);
                            selectedSubjectID = response.body().SubjectID;
                        }
                    }
                    // Server dates are converted by DateTimeHelper into the text the date fields
                    // and pickers work with.
                    startDate.setText(DateTimeHelper.getDateInDDMMMyyyy(response.body().StartDate));
                    endDate.setText(DateTimeHelper.getDateInDDMMMyyyy(response.body().EndDate));
                    title.setText(response.body().TopicName);
                    description.setText(response.body().Description);
                    progressOverlay.setVisibility(View.GONE);
                } else {
                    // Follows the same single-retry rule, tracked by detailsTokenRetried.
                    if ((response.code() == 401 || response.code() == 403) && !detailsTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            detailsTokenRetried = true;
                            getLessonDetails();
                        } else tokenHelper.logout();
                    } else {
                        detailsTokenRetried = false;
                        Toast.makeText(ManageLessonActivity.this, "Error getting lesson details for editing !", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<LessonPlanView> call, Throwable t) {
                detailsTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageLessonActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the save model from the current form values and posts it, using the stored
     * establishment code and user name.
     */
    public void saveLesson() {
        txtLoadMessage.setText("Saving...");
        progressOverlay.setVisibility(View.VISIBLE);
        LessonPlanSaveModel lessonPlanSaveModel = new LessonPlanSaveModel();
        // Holds lessonCode, which is empty when the screen was opened without one.
        lessonPlanSaveModel.LessonPlanID = lessonCode;
        lessonPlanSaveModel.EstablishmentCode = prefManager.getEstablishmentCode();
        lessonPlanSaveModel.SchoolClassCode = String.valueOf(selectedSchoolClassCode);
        lessonPlanSaveModel.SubjectID = selectedSubjectID;
        // The date field text is converted by DatePickerToApi before sending; checkForm has
        // already ensured both fields are non-empty.
        lessonPlanSaveModel.StartDate = DateTimeHelper.DatePickerToApi(String.valueOf(startDate.getText()));
        lessonPlanSaveModel.EndDate = DateTimeHelper.DatePickerToApi(String.valueOf(endDate.getText()));
        // Title and description are trimmed, the same way checkForm tested them.
        lessonPlanSaveModel.Description = String.valueOf(description.getText()).trim();
        lessonPlanSaveModel.TopicName = String.valueOf(title.getText()).trim();
        lessonPlanSaveModel.UserCode = prefManager.getUserName();

        /*
         * Method to save lesson plan
         * You need : [Token] and the lesson plan params
         * Get Value(s) : result message
         * */
        RestService.createService(LessonPlanService.class, prefManager.getToken())
                .saveLesson(lessonPlanSaveModel).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    saveTokenRetried = false;
                    Toast.makeText(ManageLessonActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);

                    //close screen if save succeeded
                    if (response.body().contains("Added") || response.body().contains("Updated")) {
                        finish();
                    }
                } else {
                    if ((response.code() == 401 || response.code() == 403) && !saveTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            saveTokenRetried = true;
                            // The retry calls saveLesson again, which rebuilds the model from the
                            // fields as they are at that moment.
                            saveLesson();
                        } else tokenHelper.logout();
                    } else {
                        saveTokenRetried = false;
                        Toast.makeText(ManageLessonActivity.this, R.string.save_error, Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed save keeps the screen and the form values, so the user can press save
                // again.
                saveTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageLessonActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /* ---------- EVENTS ---------- */

    public void checkForm(View view) {
        // Checks run in order, and only the first failing one shows its message. saveLesson runs
        // only when every check passes.
        if (String.valueOf(title.getText()).trim().equals("")) {
            Toast.makeText(this, "Title cannot be empty !", Toast.LENGTH_SHORT).show();
        } else if (selectedSchoolClassCode.equals("")) {
            Toast.makeText(this, "Please select class !", Toast.LENGTH_SHORT).show();
        } else if (selectedSubjectID == 0) {
            Toast.makeText(this, "Please select subject !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(startDate.getText()).trim().equals("")) {
            Toast.makeText(this, "Please select start date !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(endDate.getText()).trim().equals("")) {
            Toast.makeText(this, "Please select end date !", Toast.LENGTH_SHORT).show();
        } else if (!DateTimeHelper.isValidStartEndDate(String.valueOf(startDate.getText()).trim(), String.valueOf(endDate.getText()).trim())) {
            Toast.makeText(this, "Start date cannot be after end date !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(description.getText()).trim().equals("")) {
            Toast.makeText(this, "Description cannot be empty !", Toast.LENGTH_SHORT).show();
        } else saveLesson();
    }

    /**
     * Closes the soft keyboard before a date dialog opens. With no focused view it substitutes a
     * new View, and any exception is caught and ignored so the picker still opens.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus == null)
                currentFocus = new View(activity);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Formats mCalendar as day, short month and four-digit year in the US locale. For example, the
     * fifth day of March becomes "05 Mar" followed by the year.
     */
    public void updateDate(TextView txt) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        txt.setText(sdf.format(mCalendar.getTime()));
    }

    /**
     * Deletes the lesson identified by lessonCode, which is reachable only after the confirmation
     * dialog in deleteLesson.
     */
    public void delete() {
        progressOverlay.setVisibility(View.VISIBLE);
        // This service is created with the stored token, like the other calls.
        RestService.createService(LessonPlanService.class, prefManager.getToken()).deleteLessonPlan(lessonCode).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    deleteTokenRetried = false;
                    // Success is decided by the reply text containing "Removed"; any other
                    // successful reply is reported as a delete error.
                    if (response.body().contains("Removed")) {
                        // The application context is used for this toast because finish() runs
                        // just below and closes the activity.
                        Toast.makeText(appContext, response.body(), Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                        finish();
                    } else {
                        Toast.makeText(ManageLessonActivity.this, "Error deleting lesson !", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                } else {
                    // Follows the same single-retry rule, tracked by deleteTokenRetried.
                    if ((response.code() == 401 || response.code() == 403) && !deleteTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            deleteTokenRetried = true;
                            delete();
                        } else tokenHelper.logout();
                    } else {
                        deleteTokenRetried = false;
                        Toast.makeText(ManageLessonActivity.this, "Error deleting lesson !", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                deleteTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageLessonActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /* ---------- CLICKS ---------- */

    public void gotoHome(View view) {
        // The three flags start MainActivity as the root of a new task and clear the existing
        // task, then this screen finishes.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The back button in the layout behaves like the system back action.
     */
    public void goBack(View view) {
        onBackPressed();
    }

    /**
     * DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is stored unchanged
     * before formatting into the start field.
     */
    DatePickerDialog.OnDateSetListener setStartDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, monthOfYear);
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDate(startDate);
        }
    };

    /**
     * Same as the start listener, but writes the formatted date into the end field.
     */
    DatePickerDialog.OnDateSetListener setEndDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, monthOfYear);
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDate(endDate);
        }
    };

    /**
     * When the start field already has text, it is parsed back into mCalendar so the dialog opens
     * at that date; otherwise mCalendar's current value is used.
     */
    public void manipulateStartDatePicker(View view) {
        hideKeyboard(ManageLessonActivity.this);
        if (!startDate.getText().toString().equals("")) {
            mCalendar.setTime(DateTimeHelper.getDateFromStr(startDate.getText().toString()));
        }
        new DatePickerDialog(ManageLessonActivity.this, setStartDate,
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Seeds from the end field in the same way as the start picker. An empty end field opens at
     * the last date either picker set, or at the current time.
     */
    public void manipulateEndDatePicker(View view) {
        hideKeyboard(ManageLessonActivity.this);
        if (!endDate.getText().toString().equals("")) {
            mCalendar.setTime(DateTimeHelper.getDateFromStr(endDate.getText().toString()));
        }
        new DatePickerDialog(ManageLessonActivity.this, setEndDate,
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Asks for confirmation first; "Yes" calls delete and "No" only closes the dialog.
     */
    public void deleteLesson(View view) {
        new AlertDialog.Builder(ManageLessonActivity.this)
                .setIcon(R.drawable.ic_delete)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete this lesson ?")
                .setPositiveButton("Yes", (dialogInterface, i) -> delete())
                .setNegativeButton("No", null)
                .show();
    }
}
