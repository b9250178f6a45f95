/*
 * Lets a user create, edit or delete one question-bank entry, optionally with an image attached.
 * On start it fills the fixed dropdowns and fetches subjects. When a question code arrives in the
 * intent, the subject callback loads the stored question, which fills the form and fetches
 * chapters for its class and subject. checkForm validates the choices and sends a multipart upload
 * when a new local file is attached, or a JSON save otherwise. Camera or gallery images pass
 * through a 4:5 crop and are compressed in up to three passes. Each REST call retries once after a
 * token refresh on 401 or 403, tracked by its own retried flag.
 */
package com.ralritia.emmisapp.QuestionBank;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.utblMstEDUStudyMaterialSubject;
import com.ralritia.emmisapp._dataModels.QuestionBank.QuestionBankDetailModel;
import com.ralritia.emmisapp._dataModels.QuestionBank.utblEDUQuestionBank;
import com.ralritia.emmisapp._dataModels.StudyMaterials.utblMstEDUSubChapter;
import com.ralritia.emmisapp._dataServices.DailyFeedService;
import com.ralritia.emmisapp._dataServices.QuestionBankService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._dataServices.StudyMaterialService;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.MediaStorageHelpers;
import com.ralritia.emmisapp._helpers.PermissionManager;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.RealPathUtil;
import com.ralritia.emmisapp._helpers.TokenHelper;
import com.yalantis.ucrop.UCrop;

import id.zelory.compressor.Compressor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state lives in fields: dropdown choices as strings, attachment paths and type, per-list
 * load statuses, and one retry flag per request. Retrofit callbacks and activity results update
 * these fields on the main thread, and later steps read them back.
 */
public class ManageQuestionBankActivity extends AppCompatActivity {

    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The text of this button is itself the attachment state: "Open Image" means something is
     * attached, and any other text means nothing is. Both manageAttachment and
     * changeManageAttachmentBtn branch on it.
     */
    TextView manageAttachmentBtn;
    ImageButton removeAttachmentBtn;
    /**
     * Exposed-dropdown fields; their item-click listeners copy the chosen entry into the matching
     * selected* field, and that field, not the visible text, is what gets validated and saved.
     */
    AutoCompleteTextView classesSPN, subjectsSPN, chaptersSPN, difficultySPN, questionTypeSPN, trueFalseSPN, marksSPN, mcqCorrectOptionSPN;

    TextInputEditText time, question, option1, option2, option3, option4;
    TextInputLayout trueFalseSPNContainer;
    /**
     * An empty string means nothing has been chosen; checkForm rejects class, subject, difficulty,
     * chapter and question type while they are empty. Values come either from a tap in a dropdown
     * or from a loaded question.
     */
    String selectedSubject = "", selectedChapter = "", selectedClass = "", selectedDifficulty = "", selectedQuestionType = "", selectedTrueFalse = "", selectedMCQCorrectOption = "";
    /**
     * Server ID of the chosen chapter, sent as ChapterID; it stays 0 until a chapter is tapped or
     * set from a loaded question.
     */
    long selectedChapterID = 0;
    LinearLayout mcqLL;
    /**
     * Zero means no marks chosen, which checkForm rejects; otherwise it holds one of the arrMarks
     * values.
     */
    Short selectedMarks = 0;

    /**
     * Classes are a fixed list rather than a fetched one, which is why classesLoadedStatus starts
     * as "loaded"; a swipe refresh re-adds the same twelve entries.
     */
    ArrayList<String> arrClasses = new ArrayList<>(Arrays.asList("I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII"));
    /**
     * Allowed marks; a tap turns the Integer at that position into a Short through its string
     * form.
     */
    ArrayList<Integer> arrMarks = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 10, 15, 20));
    /**
     * Filled from the subjects response in server order, and the dropdown names are built in the
     * same order, so adapter position i maps to arrSubjects.get(i) in the click listener.
     */
    ArrayList<utblMstEDUStudyMaterialSubject> arrSubjects = new ArrayList<>();
    /**
     * Filled from the chapters response; like arrSubjects, its index must match the adapter
     * position because chaptersSPN's listener reads by position.
     */
    ArrayList<utblMstEDUSubChapter> arrChapters = new ArrayList<>();
    List<String> arrDifficulty = new ArrayList<>(Arrays.asList("Easy", "Medium", "Difficult"));
    /**
     * The type strings are compared case-insensitively elsewhere: "MCQ" shows the four options and
     * "True/False" shows the true/false dropdown.
     */
    List<String> arrQuestionType = new ArrayList<>(Arrays.asList("MCQ", "True/False"));
    List<String> arrTrueFalse = new ArrayList<>(Arrays.asList("True", "False"));
    /**
     * The saves turn these labels into the stored answer number, for example "Option 3" becomes 3.
     */
    List<String> arrMCQCorrectOption = new ArrayList<>(Arrays.asList("Option 1", "Option 2", "Option 3", "Option 4"));

    /**
     * One overlay is shared by every request, so whichever callback ends a chain is the one that
     * hides it.
     */
    View progressOverlay;
    TextView txtLoadMessage;
    /**
     * Load states are "", "loaded", "no_records", "data_error" and "network_error".
     * They pick the toast shown when a dropdown is tapped.
     */
    String classesLoadedStatus = "loaded", subjectsLoadedStatus = "",chaptersLoadedStatus="";
    /**
     * Empty means a new question; a non-empty code means edit mode, which shows the delete icon,
     * loads the stored question and is sent with the save so the server can match it.
     */
    String questionCode = "" ;

    Calendar mCalendar;
    /**
     * App-specific external Pictures folder where downloads and compressed images are written;
     * openAttachment looks here first, by file name, before downloading.
     */
    File mediaStorageDir;
    /**
     * Source image for the crop: the camera output URI set in captureImage, or the gallery pick
     * from onActivityResult.
     */
    private Uri fileUri;
    /**
     * Destination file URI for the crop; after a successful crop its path becomes filepath.
     */
    private Uri target;
    /**
     * filepath holds a local file path, the full URL of an attachment already on the server, or
     * typed text from addTypedQuestion; fileType ("Image", "File" or "Text") picks the button
     * icon.
     */
    String filepath,fileType = "";
    /**
     * The file sent as the multipart "File" part by saveQuestion.
     */
    File uploadFile;
    /**
     * The attachment path exactly as the server returned it, sent back unchanged by
     * saveQuestionWithoutFile.
     */
    String alreadyUploadedFilepath;
    /**
     * True while a loaded question's existing attachment is kept; it makes checkForm use the JSON
     * save, so nothing is uploaded again.
     */
    boolean HasAlreadyUploadedAttachment;
    ImageView deleteIC;

    PrefManager prefManager;
    TokenHelper tokenHelper;
    /**
     * One flag per request so each gets at most one retry after a token refresh; a success or a
     * non-auth failure clears it, so a later independent call can refresh again.
     */
    boolean subjectsTokenRetried, chaptersTokenRetried, questionTokenRetried, saveFileTokenRetried, saveTokenRetried,
            deleteTokenRetried;
    PermissionManager permissionManager;
    /**
     * Pass counter for compressImage; callers set it to 1 before the first pass, and it chooses
     * the WEBP variant and the quality.
     */
    int compressCount=0;


    /**
     * Request codes that tell apart results in onRequestPermissionsResult and onActivityResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    private static final int FILE_REQUEST_CODE = 400;

    /**
     * Binds the views, attaches the dropdown, click and refresh listeners, reads the question code
     * from the intent, sets the fixed adapters and then starts the subject load, which drives the
     * rest of the loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_question_bank);

        txtLoadMessage = findViewById(R.id.txt_load_message);
        mCalendar = Calendar.getInstance();

        progressOverlay = findViewById(R.id.progress_overlay);
        prefManager = new PrefManager(this);

        classesSPN = findViewById(R.id.classSPN);
        subjectsSPN = findViewById(R.id.subjectSPN);
        chaptersSPN = findViewById(R.id.chapterSPN);
        difficultySPN = findViewById(R.id.difficultySPN);
        questionTypeSPN = findViewById(R.id.questionTypeSPN);
        trueFalseSPN = findViewById(R.id.trueFalseSPN);
        deleteIC = findViewById(R.id.deleteIC);
        marksSPN = findViewById(R.id.marksSPN);
        time = findViewById(R.id.time);

        question = findViewById(R.id.question);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        mcqCorrectOptionSPN = findViewById(R.id.mcqCorrectOptionSPN);

        trueFalseSPNContainer = findViewById(R.id.trueFalseSPNContainer);
        mcqLL = findViewById(R.id.mcqLL);

        // Downloaded attachments and compressed images are written under this folder.
        mediaStorageDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        permissionManager = new PermissionManager(this);
        tokenHelper=new TokenHelper(getApplicationContext(), this);

        manageAttachmentBtn = findViewById(R.id.manageAttachmentBtn);
        removeAttachmentBtn = findViewById(R.id.removeAttachmentBtn);

        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        // Keeps the keyboard closed when the screen opens, even though text fields are present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Chapters depend on both class and subject, so they are fetched only once both are set; a
        // new class clears the previous chapter through getChapters.
        classesSPN.setOnItemClickListener((parent, view, position, id) -> {
            selectedClass = arrClasses.get(position);
            if (!selectedSubject.equals("") && !selectedClass.equals("")) {
                getChapters();
            }
        });

        // Same rule as for class; the stored value is the Subject field of the list entry at the
        // tapped position.
        subjectsSPN.setOnItemClickListener((parent, view, position, id) -> {
            selectedSubject = arrSubjects.get(position).Subject;
            if (!selectedSubject.equals("") && !selectedClass.equals("")) {
                getChapters();
            }
        });

        // The name is kept for validation in checkForm and the ID is what the save sends.
        chaptersSPN.setOnItemClickListener((parent, view, position, id) -> {
            selectedChapter = arrChapters.get(position).ChapterName;
            selectedChapterID = arrChapters.get(position).ChapterID;
        });
        difficultySPN.setOnItemClickListener((parent, view, position, id) -> selectedDifficulty = arrDifficulty.get(position));
        // For example, position 5 gives the Integer 10, then the string "10", then the Short 10.
        marksSPN.setOnItemClickListener((parent, view, position, id) -> selectedMarks = Short.valueOf(String.valueOf(arrMarks.get(position))));

        // Only one answer block is visible at a time, and the saves read only the block that
        // matches selectedQuestionType.
        questionTypeSPN.setOnItemClickListener((parent, view, position, id) -> {
            selectedQuestionType = arrQuestionType.get(position);
            if (selectedQuestionType.equalsIgnoreCase("MCQ")) {
                trueFalseSPNContainer.setVisibility(View.GONE);
                mcqLL.setVisibility(View.VISIBLE);
            } else {
                mcqLL.setVisibility(View.GONE);
                trueFalseSPNContainer.setVisibility(View.VISIBLE);
            }
        });

        trueFalseSPN.setOnItemClickListener((parent, view, position, id) -> selectedTrueFalse = arrTrueFalse.get(position));
        mcqCorrectOptionSPN.setOnItemClickListener((parent, view, position, id) -> selectedMCQCorrectOption = arrMCQCorrectOption.get(position));


        //All dropdowns on clicked to show appropriate message
        subjectsSPN.setOnClickListener(view -> {
            // Tapping a dropdown whose list could not be filled explains why; with "loaded" no
            // toast appears and the dropdown opens as usual.
            if (subjectsLoadedStatus.equalsIgnoreCase("network_error"))
                Toast.makeText(ManageQuestionBankActivity.this, "Subjects were not loaded due to network swipe down and try again!", Toast.LENGTH_LONG).show();
            else if (subjectsLoadedStatus.equalsIgnoreCase("data_error"))
                Toast.makeText(ManageQuestionBankActivity.this, "Subjects could not be loaded !", Toast.LENGTH_SHORT).show();
            else if (subjectsLoadedStatus.equalsIgnoreCase("no_records"))
                Toast.makeText(ManageQuestionBankActivity.this, "Admin has not added any subjects so cannot add assignment for now!", Toast.LENGTH_LONG).show();
            else if (subjectsLoadedStatus.equalsIgnoreCase(""))
                Toast.makeText(ManageQuestionBankActivity.this, "Please wait for subjects to get loaded!", Toast.LENGTH_SHORT).show();
        });


        classesSPN.setOnClickListener(view -> {
            if (classesLoadedStatus.equalsIgnoreCase("network_error"))
                Toast.makeText(ManageQuestionBankActivity.this, "Classes were not loaded due to network swipe down and try again!", Toast.LENGTH_SHORT).show();
            else if (classesLoadedStatus.equalsIgnoreCase("data_error"))
                Toast.makeText(ManageQuestionBankActivity.this, "Classes could not be loaded !", Toast.LENGTH_SHORT).show();
            else if (classesLoadedStatus.equalsIgnoreCase("no_records"))
                Toast.makeText(ManageQuestionBankActivity.this, "Admin has not added any classes so cannot add assignment for now!", Toast.LENGTH_SHORT).show();
        });

        // Chapter messages apply only after both class and subject are chosen, since chapters are
        // never fetched before that.
        chaptersSPN.setOnClickListener(view -> {
            if (selectedSubject != "" && selectedClass != "") {
                if (chaptersLoadedStatus.equalsIgnoreCase("network_error"))
                    Toast.makeText(ManageQuestionBankActivity.this, "Chapters were not loaded due to network swipe down and try again!", Toast.LENGTH_SHORT).show();
                else if (chaptersLoadedStatus.equalsIgnoreCase("data_error"))
                    Toast.makeText(ManageQuestionBankActivity.this, "Chapters could not be loaded !", Toast.LENGTH_SHORT).show();
                else if (chaptersLoadedStatus.equalsIgnoreCase("no_records"))
                    Toast.makeText(ManageQuestionBankActivity.this, "Admin has not added any chapters for this class and subject, request admin to add chapter !", Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(this, "Class and subject needs to be selected first !", Toast.LENGTH_SHORT).show();
        });


        //<editor-fold desc="Swipe layout  setOnRefreshListener">

        mSwipeRefreshLayout.setOnRefreshListener(() -> {

            //reset all file values
            filepath = null;
            // A refresh drops any attachment chosen on this screen, including an existing one kept
            // from the server, and returns the button to "Add Image".
            uploadFile = null;
            fileUri = null;
            fileType = "";
            alreadyUploadedFilepath = null;
            HasAlreadyUploadedAttachment=false;
            removeAttachmentBtn.setVisibility(View.GONE);
            manageAttachmentBtn.setText("Add Image");
            manageAttachmentBtn.setVisibility(View.VISIBLE);


            // When both lists are already loaded, only the selections are cleared, and in edit
            // mode the question is reloaded, which fills class, subject and chapter again.
            // Otherwise the lists are rebuilt and subjects are fetched again; that callback
            // reloads the question in edit mode.
            if (classesLoadedStatus.equalsIgnoreCase("loaded") && subjectsLoadedStatus.equalsIgnoreCase("loaded")) {
                selectedSubject = "";
                selectedClass = "";
                selectedChapter = "";
                // setText(text, false) changes the text without filtering or opening the
                // suggestion list; that overload needs API 17, so older devices keep the old text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    classesSPN.setText("", false);
                    subjectsSPN.setText("", false);
                    chaptersSPN.setText("", false);
                }

                if (questionCode != ""){
                    getQuestionDetails();
                }
            } else {
                selectedSubject = "";
                selectedClass = "";
                selectedChapter = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    classesSPN.setText("", false);
                    subjectsSPN.setText("", false);
                    chaptersSPN.setText("", false);
                }
                // The list is refilled in place, so the class adapter built on this same list
                // object in onCreate keeps the same entries.
                arrClasses.clear();
                arrClasses.addAll(Arrays.asList("I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII"));
                arrSubjects.clear();
                arrChapters.clear();
                getSubjects();
            }

            // The pull spinner stops at once; progress for the new requests is shown by the
            // overlay instead.
            mSwipeRefreshLayout.setRefreshing(false);
        });

        //</editor-fold>

        questionCode = getIntent().getStringExtra("questionCode");
        // An absent extra is turned into "" so the later equals checks work the same for new
        // questions.
        if (questionCode == null)
            questionCode = "";

        // New questions default to True/False, with its dropdown shown; selectedQuestionType is
        // set by hand because setText does not fire the item-click listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            questionTypeSPN.setText("True/False",false);
            selectedQuestionType ="True/False";
            trueFalseSPNContainer.setVisibility(View.VISIBLE);
        }

        // Each adapter is built on the same list its click listener indexes, so positions match.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, arrDifficulty);
        difficultySPN.setAdapter(arrayAdapter);

        ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, arrQuestionType);
        questionTypeSPN.setAdapter(arrayAdapter2);

        ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, arrTrueFalse);
        trueFalseSPN.setAdapter(arrayAdapter3);

        ArrayAdapter<String> arrayAdapter4 = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, arrClasses);
        classesSPN.setAdapter(arrayAdapter4);

        ArrayAdapter<String> arrayAdapter5 = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, arrMCQCorrectOption);
        mcqCorrectOptionSPN.setAdapter(arrayAdapter5);

        ArrayAdapter<Integer> arrayAdapter6 = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, arrMarks);
        marksSPN.setAdapter(arrayAdapter6);

        // Starts the loading chain: subjects first, then the stored question in edit mode, then
        // chapters.
        getSubjects();
    }


    //<editor-fold desc="REST Calls">
    public void getSubjects() {
        // In edit mode the overlay stays up past this call; getQuestionDetails and getChapters
        // hide it when they finish.
        progressOverlay.setVisibility(View.VISIBLE);

        // The token is read from preferences each time the call is built, so a retry after a
        // refresh reads it again.
        Call<List<utblMstEDUStudyMaterialSubject>> call = RestService.createService(DailyFeedService.class,  prefManager.getToken()).getAllSubjects();
        call.enqueue(new Callback<List<utblMstEDUStudyMaterialSubject>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUStudyMaterialSubject>> call, Response<List<utblMstEDUStudyMaterialSubject>> response)
            {
                // A success needs a body as well; a 2xx response with no body falls through to the
                // error branch.
                if (response.isSuccessful() && response.body()!=null)
                {
                    subjectsTokenRetried = false;
                    if(response.body().size()!=0)
                    {
                        // Entries are appended, so a second load relies on the swipe refresh
                        // clearing arrSubjects first.
                        arrSubjects.addAll(response.body());
                        subjectsLoadedStatus = "loaded";
                    }
                    else {
                        subjectsLoadedStatus = "no_records";
                        Toast.makeText(ManageQuestionBankActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
                    }

                    // Names are built from arrSubjects in order, so the dropdown position and the
                    // list index line up.
                    List<String> namesList = new ArrayList<>();
                    for ( utblMstEDUStudyMaterialSubject item : arrSubjects) {
                        namesList.add(item.Subject);
                    }
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, namesList);
                    subjectsSPN.setAdapter(arrayAdapter);

                    // In edit mode the question is loaded next and that call hides the overlay; a
                    // new question ends the chain here.
                    if (!questionCode.equals("")){
                        deleteIC.setVisibility(View.VISIBLE);
                        getQuestionDetails();
                    }
                    else
                        progressOverlay.setVisibility(View.GONE);
                }
                else  if ((response.code() == 401 || response.code() == 403) && !subjectsTokenRetried){
                    // On the first 401 or 403 the token is refreshed and the call repeated once
                    // with the flag set; a failed refresh logs the user out. A second 401 or 403
                    // reaches the error branch.
                    if(tokenHelper.getFreshToken()) {
                        subjectsTokenRetried = true;
                        getSubjects();
                    } else
                        tokenHelper.logout();
                }
                else{
                    subjectsTokenRetried = false;
                    Toast.makeText(ManageQuestionBankActivity.this,R.string.data_error, Toast.LENGTH_SHORT).show();
                    subjectsLoadedStatus = "data_error";
                    // The question still loads after an error, but with subjectsLoadedStatus not
                    // "loaded" getQuestionDetails skips filling class, subject and chapter.
                    if (!questionCode.equals("")){
                        deleteIC.setVisibility(View.VISIBLE);
                        getQuestionDetails();
                    }
                    else
                        progressOverlay.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<List<utblMstEDUStudyMaterialSubject>> call, Throwable t) {
                // On a transport failure the status "network_error" makes a tap on the subject
                // dropdown suggest a swipe refresh.
                subjectsTokenRetried = false;
                subjectsLoadedStatus = "network_error";
                if (!questionCode.equals("")){
                    deleteIC.setVisibility(View.VISIBLE);
                    getQuestionDetails();
                }
                else
                    progressOverlay.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fetches chapters for selectedClass and selectedSubject. Before the request it empties the
     * list, the selection and the dropdown, and sets the status to "" while loading, so no chapter
     * left from the previous class or subject can be submitted.
     */
    public void getChapters() {
        progressOverlay.setVisibility(View.VISIBLE);

        chaptersLoadedStatus = "";
        selectedChapter = "";
        arrChapters.clear();
        // A fresh empty adapter is set at once so the dropdown cannot show entries from the old
        // list while the request is pending.
        chaptersSPN.setAdapter(new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            chaptersSPN.setText("", false);
        }

        // Chapters are queried by the class and subject names as strings, not by IDs.
        Call<List<utblMstEDUSubChapter>> call = RestService.createService(StudyMaterialService.class, prefManager.getToken()).getChapterList(selectedClass,selectedSubject);
        call.enqueue(new Callback<List<utblMstEDUSubChapter>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUSubChapter>> call, Response<List<utblMstEDUSubChapter>> response) {

                if (response.isSuccessful() && response.body()!=null) {
                    chaptersTokenRetried = false;

                    // An empty list is a valid answer and is recorded as "no_records", which
                    // changes the toast shown when the chapter dropdown is tapped.
                    if (response.body().size() != 0) {
                        arrChapters.addAll(response.body());
                        chaptersLoadedStatus = "loaded";
                    }
                    else
                        chaptersLoadedStatus = "no_records";

                    // Names follow arrChapters order so the click listener's position matches the
                    // list index.
                    List<String> namesList = new ArrayList<>();
                    for (utblMstEDUSubChapter subject : arrChapters)
                        namesList.add(subject.ChapterName);

                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, namesList);
                    chaptersSPN.setAdapter(arrayAdapter);

                    progressOverlay.setVisibility(View.GONE);

                } else if ((response.code() == 401 || response.code() == 403) && !chaptersTokenRetried) {
                    // Same single retry after a token refresh as in getSubjects, guarded by
                    // chaptersTokenRetried.
                    if (tokenHelper.getFreshToken()) {
                        chaptersTokenRetried = true;
                        getChapters();
                    } else
                        tokenHelper.logout();
                } else {
                    chaptersTokenRetried = false;
                    Toast.makeText(ManageQuestionBankActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                    chaptersLoadedStatus = "data_error";
                    progressOverlay.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<List<utblMstEDUSubChapter>> call, Throwable t) {
                chaptersTokenRetried = false;
                // "network_error" leads a later tap on the chapter dropdown to ask for a swipe
                // refresh.
                chaptersLoadedStatus = "network_error";
                Toast.makeText(ManageQuestionBankActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                progressOverlay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same fetch as getChapters(), but once the list arrives it preselects the given chapter;
     * getQuestionDetails uses it to restore a stored question's chapter.
     */
    public void getChapters(String ChapterName, long ChapterID) {
        progressOverlay.setVisibility(View.VISIBLE);

        chaptersLoadedStatus = "";
        selectedChapter = "";
        arrChapters.clear();
        chaptersSPN.setAdapter(new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            chaptersSPN.setText("", false);
        }

        Call<List<utblMstEDUSubChapter>> call = RestService.createService(StudyMaterialService.class, prefManager.getToken()).getChapterList(selectedClass,selectedSubject);
        call.enqueue(new Callback<List<utblMstEDUSubChapter>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUSubChapter>> call, Response<List<utblMstEDUSubChapter>> response) {

                if (response.isSuccessful() && response.body()!=null) {
                    chaptersTokenRetried = false;

                    if (response.body().size() != 0) {
                        arrChapters.addAll(response.body());
                        chaptersLoadedStatus = "loaded";
                    }
                    else
                        chaptersLoadedStatus = "no_records";

                    List<String> namesList = new ArrayList<>();
                    for (utblMstEDUSubChapter subject : arrChapters)
                        namesList.add(subject.ChapterName);

                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, namesList);
                    chaptersSPN.setAdapter(arrayAdapter);

                    // The chapter name and ID come from the stored question, not from a lookup in
                    // arrChapters. Below API 17 nothing is preselected, so selectedChapter stays
                    // "" and checkForm asks for a chapter.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        chaptersSPN.setText(ChapterName,false);
                        selectedChapter = ChapterName;
                        selectedChapterID =ChapterID;
                    }

                    progressOverlay.setVisibility(View.GONE);

                } else if ((response.code() == 401 || response.code() == 403) && !chaptersTokenRetried) {
                    if (tokenHelper.getFreshToken()) {
                        chaptersTokenRetried = true;
                        // The retry passes the same chapter along so the preselection survives the
                        // token refresh.
                        getChapters(ChapterName, ChapterID);
                    } else
                        tokenHelper.logout();
                } else {
                    chaptersTokenRetried = false;
                    Toast.makeText(ManageQuestionBankActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                    chaptersLoadedStatus = "data_error";
                    progressOverlay.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<List<utblMstEDUSubChapter>> call, Throwable t) {
                chaptersTokenRetried = false;
                chaptersLoadedStatus = "network_error";
                Toast.makeText(ManageQuestionBankActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                progressOverlay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the question for questionCode and fills the form. setText on the dropdowns does not
     * fire their item listeners, so each matching selected* field is assigned by hand. It then
     * restores class, subject and chapter when the lists are loaded, the answer block by type, and
     * any existing attachment.
     */
    public void getQuestionDetails() {
        progressOverlay.setVisibility(View.VISIBLE);

        Call<QuestionBankDetailModel>call = RestService.createService(QuestionBankService.class,prefManager.getToken()).getQuestionByCodeApp(questionCode);
        call.enqueue(new Callback<QuestionBankDetailModel>() {
            @Override
            public void onResponse(Call<QuestionBankDetailModel> call, Response<QuestionBankDetailModel> response) {

                if (response.isSuccessful() && response.body()!=null) {
                    questionTokenRetried = false;
                    // Time is a number on the server and is shown as its decimal text.
                    time.setText(String.valueOf(response.body().TimeInMinutes));
                    question.setText(response.body().Question);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // Dropdown text and its selected* field are set together; otherwise
                        // checkForm would still see the empty value.
                        difficultySPN.setText(response.body().DifficultyLevel,false);
                        selectedDifficulty=response.body().DifficultyLevel;


                        questionTypeSPN.setText(response.body().QuestionType,false);
                        selectedQuestionType=response.body().QuestionType;


                        marksSPN.setText(String.valueOf(response.body().Marks),false);
                        selectedMarks= response.body().Marks;
                    }

                    //Get chapter if subject & class spinner loaded
                    if (subjectsLoadedStatus.equalsIgnoreCase("loaded") && classesLoadedStatus.equalsIgnoreCase("loaded")) {
                        //set class & subjects values
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            // Class and subject are set only after both lists loaded, so the
                            // values shown match entries the user could also pick.
                            classesSPN.setText(response.body().ClassName,false);
                            selectedClass=response.body().ClassName;
                            subjectsSPN.setText(response.body().SubjectName,false);
                            selectedSubject=response.body().SubjectName;

                            // This chapter fetch finishes later and hides the overlay a second
                            // time; hiding it twice does no harm.
                            getChapters(response.body().ChapterName,response.body().ChapterID);
                        }

                    }
                    //Set question type values
                    if (response.body().QuestionType.equalsIgnoreCase("True/False")) {
                        mcqLL.setVisibility(View.GONE);
                        trueFalseSPNContainer.setVisibility(View.VISIBLE);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (response.body().CorrectAnswer==1)
                            {
                                trueFalseSPN.setText("True",false);
                                selectedTrueFalse = "True";
                            }
                            else
                            {
                                trueFalseSPN.setText("False",false);
                                selectedTrueFalse ="False";
                            }
                        }
                    } else {
                        trueFalseSPNContainer.setVisibility(View.GONE);
                        mcqLL.setVisibility(View.VISIBLE);
                        option1.setText(response.body().Option1);
                        option2.setText(response.body().Option2);
                        option3.setText(response.body().Option3);
                        option4.setText(response.body().Option4);
                        // MCQ answers map back to the label, for example CorrectAnswer 3 gives
                        // "Option 3", matching an entry in arrMCQCorrectOption.
                        mcqCorrectOptionSPN.setText("Option "+response.body().CorrectAnswer,false);
                        selectedMCQCorrectOption = "Option "+response.body().CorrectAnswer;
                    }

                    // A null or empty path both mean the question has no attachment.
                    HasAlreadyUploadedAttachment=false;
                    if (response.body().QuestionFilepath == null){
                        filepath = null;
                        alreadyUploadedFilepath=null;}
                    else if (response.body().QuestionFilepath.equalsIgnoreCase(""))
                    {
                        filepath = null;
                        alreadyUploadedFilepath =null;
                    }
                    else {
                        HasAlreadyUploadedAttachment=true;

                        // Paths that already contain the api_url resource are used as they are;
                        // any other path gets the web_url resource put in front, giving a full URL
                        // that openAttachment can download.
                        if (response.body().QuestionFilepath.contains(getResources().getString(R.string.api_url))) {
                            // The raw server path is kept apart from the display URL so a JSON
                            // save returns exactly what the server sent.
                            alreadyUploadedFilepath = response.body().QuestionFilepath;
                            filepath = response.body().QuestionFilepath;
                        } else {
                            alreadyUploadedFilepath = response.body().QuestionFilepath;
                            filepath = getResources().getString(R.string.web_url) + response.body().QuestionFilepath;
                        }
                        // Flips the button to "Open Image"; this assumes it showed "Add Image"
                        // before, as it does after onCreate or a swipe refresh.
                        changeManageAttachmentBtn();

                    }
                    progressOverlay.setVisibility(View.GONE);

                } else if ((response.code() == 401 || response.code() == 403) && !questionTokenRetried) {
                    if (tokenHelper.getFreshToken()) {
                        questionTokenRetried = true;
                        getQuestionDetails();
                    } else
                        tokenHelper.logout();
                } else {
                    questionTokenRetried = false;
                    Toast.makeText(ManageQuestionBankActivity.this, "Error getting question details for editing !", Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<QuestionBankDetailModel> call, Throwable t) {
                questionTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageQuestionBankActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Saves through a multipart request when a new local file is attached. Every field goes as a
     * text part, the answer fields are filled by question type, and the file goes as a part named
     * "File". Any exception while building or sending ends in the "Operation Error" toast.
     */
    public void saveQuestion() {

        txtLoadMessage.setText("Saving...");
        progressOverlay.setVisibility(View.VISIBLE);

        try {

            //part parameters
            RequestBody QuestionCode = RequestBody.create(questionCode == null ? "" : questionCode, MediaType.parse("multipart/form-data"));

            RequestBody EstablishmentCode = RequestBody.create(prefManager.getEstablishmentCode(), MediaType.parse("multipart/form-data"));
            RequestBody ClassName = RequestBody.create(selectedClass, MediaType.parse("multipart/form-data"));
            RequestBody SubjectName = RequestBody.create(selectedSubject, MediaType.parse("multipart/form-data"));
            RequestBody QuestionType = RequestBody.create(selectedQuestionType, MediaType.parse("multipart/form-data"));
            RequestBody Question = RequestBody.create(String.valueOf(question.getText()).trim(), MediaType.parse("multipart/form-data"));
            // Marks and time go as text; time is sent exactly as typed, apart from trimming.
            RequestBody Marks = RequestBody.create(String.valueOf(selectedMarks).trim(), MediaType.parse("multipart/form-data"));
            RequestBody TimeInMinutes = RequestBody.create(String.valueOf(time.getText()).trim(), MediaType.parse("multipart/form-data"));
            RequestBody DifficultyLevel = RequestBody.create(selectedDifficulty, MediaType.parse("multipart/form-data"));
            RequestBody ChapterID = RequestBody.create(String.valueOf(selectedChapterID), MediaType.parse("multipart/form-data"));
            RequestBody UserName = RequestBody.create(prefManager.getUserName(), MediaType.parse("multipart/form-data"));
            RequestBody UserID = RequestBody.create(prefManager.getUserId(), MediaType.parse("multipart/form-data"));
            RequestBody TransDate = RequestBody.create(DateTimeHelper.getCurrentDateApiFormat(), MediaType.parse("multipart/form-data"));

            // Answer and option parts start empty and are replaced below according to the question
            // type; True/False questions send the four options empty.
            RequestBody CorrectAnswer = RequestBody.create("", MediaType.parse("multipart/form-data"));
            RequestBody Option1 = RequestBody.create("", MediaType.parse("multipart/form-data"));
            RequestBody Option2 = RequestBody.create("", MediaType.parse("multipart/form-data"));
            RequestBody Option3 = RequestBody.create("", MediaType.parse("multipart/form-data"));
            RequestBody Option4 =RequestBody.create("", MediaType.parse("multipart/form-data"));


            // MCQ sends the trimmed option texts and turns "Option n" into "n"; if no option was
            // chosen, CorrectAnswer stays empty.
            if (selectedQuestionType.equalsIgnoreCase("MCQ")) {

                Option1 = RequestBody.create(String.valueOf(option1.getText()).trim(), MediaType.parse("multipart/form-data"));
                Option2 = RequestBody.create(String.valueOf(option2.getText()).trim(), MediaType.parse("multipart/form-data"));
                Option3 = RequestBody.create(String.valueOf(option3.getText()).trim(), MediaType.parse("multipart/form-data"));
                Option4 = RequestBody.create(String.valueOf(option4.getText()).trim(), MediaType.parse("multipart/form-data"));

                if ((selectedMCQCorrectOption.equalsIgnoreCase("Option 1"))){
                    CorrectAnswer = RequestBody.create("1", MediaType.parse("multipart/form-data"));
                }
                else if ((selectedMCQCorrectOption.equalsIgnoreCase("Option 2"))){
                    CorrectAnswer = RequestBody.create("2", MediaType.parse("multipart/form-data"));
                }
                else if ((selectedMCQCorrectOption.equalsIgnoreCase("Option 3"))){
                    CorrectAnswer = RequestBody.create("3", MediaType.parse("multipart/form-data"));
                }
                else if ((selectedMCQCorrectOption.equalsIgnoreCase("Option 4"))){
                    CorrectAnswer = RequestBody.create("4", MediaType.parse("multipart/form-data"));
                }

            } else {
                // True/False sends "1" for True and "2" for anything else, including when nothing
                // was chosen.
                if (selectedTrueFalse.equalsIgnoreCase("True"))
                    CorrectAnswer = RequestBody.create("1", MediaType.parse("multipart/form-data"));
                else
                    CorrectAnswer = RequestBody.create("2", MediaType.parse("multipart/form-data"));

            }

            //file part

            RequestBody requestBody = RequestBody.create(uploadFile, MediaType.parse(getMimeType(filepath)));
            // The MIME type comes from filepath's extension through getMimeType, and the part name
            // the server sees is the file's own name.
            MultipartBody.Part File = MultipartBody.Part.createFormData("File", uploadFile.getName(), requestBody);

            //Call Retrofit
            Call<String> call = RestService.createService(QuestionBankService.class, prefManager.getToken()).saveQuestionWithFile(QuestionCode, EstablishmentCode, ClassName, SubjectName, QuestionType, Question, CorrectAnswer, Option1, Option2, Option3, Option4, Marks, TimeInMinutes, DifficultyLevel, ChapterID, UserName, UserID, TransDate, File);

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    // The server's text is shown as is; the screen closes only when it contains
                    // "added" or "Updated", so any other message leaves the form open for changes.
                    if (response.isSuccessful() && response.body() != null) {
                        saveFileTokenRetried = false;
                        Toast.makeText(ManageQuestionBankActivity.this, response.body(), Toast.LENGTH_LONG).show();
                        if (response.body().contains("added") || response.body().contains("Updated"))
                            finish();
                    } else if ((response.code() == 401 || response.code() == 403) && !saveFileTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            saveFileTokenRetried = true;
                            // return skips hiding the overlay below, so it stays up while the
                            // retried upload runs.
                            saveQuestion();
                            return;
                        } else
                            tokenHelper.logout();
                    } else {
                        saveFileTokenRetried = false;
                        Toast.makeText(ManageQuestionBankActivity.this, R.string.save_error, Toast.LENGTH_SHORT).show();
                    }
                    progressOverlay.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    saveFileTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(ManageQuestionBankActivity.this, R.string.network_error, Toast.LENGTH_LONG).show();
                }
            });
        }
        catch (Exception ex) {
            // If uploadFile is null or building a part fails, the request is not sent and only
            // this toast appears.
            progressOverlay.setVisibility(View.GONE);
            Toast.makeText(this, "Operation Error !!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps a path or URL to a MIME type by its extension, for example ".../IMG_1.jpg" gives "jpg"
     * and then "image/jpeg"; it returns null when the extension has no known type.
     */
    public static String getMimeType(String url)
    {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null)
        {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Saves through a JSON body when there is no new local file: a new question with no
     * attachment, or an edit that keeps the existing attachment.
     */
    public void saveQuestionWithoutFile() {

        txtLoadMessage.setText("Saving...");
        progressOverlay.setVisibility(View.VISIBLE);

        utblEDUQuestionBank dto = new utblEDUQuestionBank();
        dto.QuestionCode = questionCode;

        dto.EstablishmentCode = prefManager.getEstablishmentCode();
        dto.ClassName = selectedClass;
        dto.SubjectName = selectedSubject;
        dto.QuestionType = selectedQuestionType;
        dto.Question = String.valueOf(question.getText()).trim();

        // A kept attachment is sent back with its original server path; otherwise filepath is
        // sent, which is null when there is no attachment.
        if (HasAlreadyUploadedAttachment)
            dto.QuestionFilepath = alreadyUploadedFilepath;
        else
            dto.QuestionFilepath = filepath;

        dto.Marks = selectedMarks;
        // Time must parse as a short, so text that is not a number, or a value above 32767, stops
        // the save with a toast before any request is built.
        try {
            dto.TimeInMinutes = Short.parseShort(String.valueOf(time.getText()).trim());
        } catch (NumberFormatException e) {
            progressOverlay.setVisibility(View.GONE);
            Toast.makeText(this, "Please enter a valid time !", Toast.LENGTH_SHORT).show();
            return;
        }
        dto.DifficultyLevel = selectedDifficulty;
        dto.ChapterID = selectedChapterID;
        dto.UserName = prefManager.getUserName();
        dto.UserID = prefManager.getUserId();
        dto.TransDate = DateTimeHelper.getCurrentDateApiFormat();


        // The answer encoding matches saveQuestion: 1 to 4 for MCQ, and 1 for True or 2 otherwise
        // for True/False. With no MCQ option chosen, CorrectAnswer keeps the default of the DTO.
        if (selectedQuestionType.equalsIgnoreCase("MCQ")) {
            dto.Option1 = String.valueOf(option1.getText()).trim();
            dto.Option2 = String.valueOf(option2.getText()).trim();
            dto.Option3 = String.valueOf(option3.getText()).trim();
            dto.Option4 = String.valueOf(option4.getText()).trim();

            if ((selectedMCQCorrectOption.equalsIgnoreCase("Option 1"))){
                dto.CorrectAnswer = 1;
            }
            else if ((selectedMCQCorrectOption.equalsIgnoreCase("Option 2"))){
                dto.CorrectAnswer = 2;
            }
            else if ((selectedMCQCorrectOption.equalsIgnoreCase("Option 3"))){
                dto.CorrectAnswer = 3;
            }
            else if ((selectedMCQCorrectOption.equalsIgnoreCase("Option 4"))){
                dto.CorrectAnswer = 4;
            }

        } else {
            if (selectedTrueFalse.equalsIgnoreCase("True"))
                dto.CorrectAnswer = 1;
            else
                dto.CorrectAnswer = 2;
        }

        Call<String> call = RestService.createService(QuestionBankService.class, prefManager.getToken()).saveQuestion(dto);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful() && response.body() != null) {
                    saveTokenRetried = false;
                    Toast.makeText(ManageQuestionBankActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                    // As in the multipart save, only a reply containing "added" or "Updated"
                    // closes the screen.
                    if (response.body().contains("added") || response.body().contains("Updated"))
                        finish();
                } else if ((response.code() == 401 || response.code() == 403) && !saveTokenRetried) {
                    if (tokenHelper.getFreshToken()) {
                        saveTokenRetried = true;
                        // The retry shows the overlay again itself, so it is not hidden here.
                        saveQuestionWithoutFile();
                    } else
                        tokenHelper.logout();
                } else {
                    saveTokenRetried = false;
                    Toast.makeText(ManageQuestionBankActivity.this, R.string.save_error, Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                saveTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageQuestionBankActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });


    }

    //</editor-fold>

    public void checkForm(View v) {

        // Checks run in a fixed order and stop at the first failure with a toast. The time checks
        // compare only the trimmed text, so "" and "0" are rejected here and other bad text is
        // caught later by parseShort in the JSON save.
        if (selectedClass.equals("")) {
            Toast.makeText(this, "Please select class !", Toast.LENGTH_SHORT).show();
        } else if (selectedSubject == "") {
            Toast.makeText(this, "Please select subject !", Toast.LENGTH_SHORT).show();
        } else if (selectedDifficulty == "") {
            Toast.makeText(this, "Please select difficulty !", Toast.LENGTH_SHORT).show();
        } else if (selectedChapter == "") {
            Toast.makeText(this, "Please select chapter !", Toast.LENGTH_SHORT).show();
        } else if (selectedMarks == 0) {
            Toast.makeText(this, "Marks cannot be empty !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(time.getText()).trim().equals("")) {
            Toast.makeText(this, "Time cannot be empty !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(time.getText()).trim().equals("0")) {
            Toast.makeText(this, "Time cannot be zero !", Toast.LENGTH_SHORT).show();
        } else if (selectedQuestionType == "") {
            Toast.makeText(this, "Please select question type !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(question.getText()).trim().equals("")) {
            Toast.makeText(this, "Please type your question !", Toast.LENGTH_SHORT).show();
        } else if (HasAlreadyUploadedAttachment) {
            saveQuestionWithoutFile();
        } else if (filepath == null) {
            saveQuestionWithoutFile();
        } else {
            saveQuestion();
        }

    }

    //<editor-fold desc="Download Image via Async Task">
    private void errorDownload(String result) {
        // Texts starting with "Error" come from the catch in doInBackground; any other text, such
        // as "Missing File", means the server had no content.
        if (result.startsWith("Error"))
            Toast.makeText(this, "Error loading current image!", Toast.LENGTH_LONG).show();
        else
            Toast.makeText(this, "Current image not found in server", Toast.LENGTH_LONG).show();
    }

    /**
     * Downloads a remote attachment into mediaStorageDir and opens it. It takes the URL and the
     * local file name as its first two arguments, and on success the download becomes the current
     * local file.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {

        String downloadedFilePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shared overlay message shows the download text, and onProgressUpdate replaces it
            // with percentages.
            txtLoadMessage.setText("Downloading current file..");
            progressOverlay.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // this will be useful so that you can show a typical 0-100%
                // progress bar
                int fileLength = connection.getContentLength();
                // A length of zero is treated as a missing file; an unknown length (-1) still
                // downloads, only without progress updates.
                if (fileLength == 0)
                    return "Missing File";

                // The folder is created if needed so FileOutputStream can open the target path.
                String rootpath = mediaStorageDir.getPath() + "/";

                File folder = new File(rootpath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // The name is the last URL segment, the same name openAttachment looks for, so a
                // second open finds the local copy and skips the download.
                downloadedFilePath = rootpath + strings[1];

                // download the file
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(downloadedFilePath)) {

                // Data is copied in 3 KB chunks; total counts bytes so far for the percentage.
                byte data[] = new byte[3 * 1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                }
                return "Done";

            } catch (Exception e) {
                // A partial file is removed so openAttachment later will not find and open an
                // incomplete copy.
                if (downloadedFilePath != null)
                    new File(downloadedFilePath).delete();
                return "Error loading current image";
            }

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // The overlay message shows the percent, for example "25%...".
            txtLoadMessage.setText(progress[0] + "%...");
        }

        @Override
        protected void onPostExecute(String result) {
            progressOverlay.setVisibility(View.GONE);

            // The downloaded copy becomes filepath and uploadFile; HasAlreadyUploadedAttachment is
            // left as it was, so checkForm still picks the JSON save with the original server
            // path.
            if (result.equals("Done")) {
                filepath = downloadedFilePath;
                uploadFile = new File(filepath);
                launchIntent(filepath);
            } else
                errorDownload(result);

        }
    }

    //</editor-fold>

    public String getRealPathFromUri(Uri contentUri) {
        return RealPathUtil.getRealPath(this, contentUri);
    }

    /**
     * Handles camera, gallery, crop and document results. Camera and gallery results start a crop
     * into a new file, a successful crop becomes the attachment after compression, and a picked
     * document is copied or used in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The camera wrote its picture to fileUri, set in captureImage; it is cropped from there
        // into a newly created file.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {

            // if the result is capturing Image
            if (resultCode == RESULT_OK) {
                File destinationFile = MediaStorageHelpers.getOutputMediaFile(1, getApplicationContext());
                if (destinationFile != null) {
                    target = Uri.fromFile(destinationFile);
                    // Crops use a fixed 4:5 aspect ratio; the crop result comes back here under
                    // UCrop's request code.
                    UCrop.of(fileUri, target)
                            .withAspectRatio(4, 5)
                            .start(this);
                } else {
                    Toast.makeText(this, "Failed to create directory", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Sorry, Failed to capture image !",
                        Toast.LENGTH_SHORT).show();
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "Sorry, Failed to crop image !",
                    Toast.LENGTH_SHORT).show();
            try {
                fileUri = target;
                filepath = getRealPathFromUri(fileUri);

                File newFile = new File(filepath);

                // Size is measured in whole KB by integer division, so, for example, 262,143 bytes
                // gives 255 and skips compression.
                if (((newFile.length()) / 1024) > 256) {
                    compressCount = 1;
                    newFile = compressImage(newFile);
                }


                if (newFile != null) {
                    uploadFile = newFile;
                    filepath = newFile.getPath();

                }

            } catch (Exception e) {
                filepath = null;
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Whatever the steps above produced, a crop error ends with no file selected.
            filepath = null;
            uploadFile = null;

        } else if (resultCode == RESULT_OK && requestCode == UCrop
                .REQUEST_CROP) {

            try {

                // A successful crop wrote its output to target, so target's path is the new image.
                fileUri = target;
                filepath = getRealPathFromUri(fileUri);

                File newFile = new File(filepath);
                // Files over 256 KB are compressed, starting at pass 1; for example, 700,000 bytes
                // gives 683 KB and is compressed.
                if (((newFile.length()) / 1024) > 256) {
                    compressCount = 1;
                    newFile = compressImage(newFile);
                }

                // compressImage returns null after a failure, which leaves the attachment
                // unchanged.
                if (newFile != null) {
                    uploadFile = newFile;
                    filepath = newFile.getPath();
                    fileType = "Image";
                    changeManageAttachmentBtn();
                }


            } catch (Exception e) {
                filepath = null;
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            // if the result is picking an image from the gallery
            if (resultCode == RESULT_OK) {
                // The gallery pick goes through the same crop as a camera picture before it
                // becomes the attachment.
                fileUri = intent.getData();
                File destinationFile = MediaStorageHelpers.getOutputMediaFile(1, getApplicationContext());
                if (destinationFile != null) {
                    target = Uri.fromFile(destinationFile);

                    UCrop.of(fileUri, target)
                            .withAspectRatio(4, 5)
                            .start(this);

                } else
                    Toast.makeText(this, "Sorry, Failed to create directory !",
                            Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Sorry, Failed to get image !",
                        Toast.LENGTH_SHORT).show();
            }

            //This is for the documents and imported images
        } else if (requestCode == FILE_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {

                Uri uri = intent.getData();
                String Scheme = uri.getScheme();

                // Content URIs are copied into a new app file; file URIs are used in place.
                if (Scheme.equals("content")) {


                    try {
                        InputStream inputStream = getApplicationContext().getContentResolver().openInputStream(uri);
                        // available() is divided by 1024 and must be below 5 * 1024, that is under
                        // 5120 KB, before the copy starts.
                        if ((inputStream.available() / 1024) < (5 * 1024)) {
                            try {
                                Cursor cursor = getContentResolver()
                                        .query(uri, null, null, null, null);


                                if (cursor != null && cursor.moveToFirst()) {
                                    cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                }
                                // The copy is named FILE_ plus a timestamp in the pattern
                                // yyyyMMdd_HHmmss, so repeated picks do not overwrite one another.
                                File outputFile = MediaStorageHelpers.getPDFFileNamed(ManageQuestionBankActivity.this, "FILE_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));
                                OutputStream fos = new FileOutputStream(outputFile);
                                int len;
                                String fileLoc = "";
                                byte[] buffer = new byte[4096];
                                // Copies the stream into the new file in 4 KB chunks until read
                                // returns -1.
                                while ((len = inputStream.read(buffer)) != -1) {
                                    fos.write(buffer, 0, len);
                                }
                                fos.flush();
                                fos.close();

                                fileLoc = outputFile.getPath();
                                filepath = fileLoc;

                                if (fileLoc != null) {
                                    uploadFile = new File(fileLoc);
                                    fileType = "File";
                                    changeManageAttachmentBtn();
                                } else
                                    Toast.makeText(this, "Failed to get file try again !", Toast.LENGTH_LONG).show();

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } else
                            Toast.makeText(this, "File size must be less than 10 MB", Toast.LENGTH_SHORT).show();

                        inputStream.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (Scheme.equals("file")) {
                    String fileLoc = uri.getPath();
                    try {
                        File newfile = new File(fileLoc);
                        filepath = newfile.getPath();

                        // A file-scheme file is used directly when its length, in whole KB, is
                        // below 10240.
                        if ((newfile.length() / 1024) < (10 * 1024)) {

                            if (filepath != null) {
                                uploadFile = new File(filepath);
                                fileType = "File";
                                changeManageAttachmentBtn();

                            } else
                                Toast.makeText(this, "Failed to get file try again !", Toast.LENGTH_LONG).show();
                        } else
                            Toast.makeText(this, "File size must be less than 10 MB", Toast.LENGTH_SHORT).show();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else {
                    Toast.makeText(this, "This file cannot be uploaded", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Compresses an image to WEBP in mediaStorageDir and repeats on the result while it stays over
     * 256 KB. Callers set compressCount to 1, and each pass raises it by one. It returns null
     * after a failure, and the toast shows.
     */
    public File compressImage(File oldFile) {
        try {
            // Below API 30 plain WEBP is used on every pass; from API 30, pass 1 uses lossless
            // WEBP and later passes lossy WEBP.
            Bitmap.CompressFormat imageFormat=Bitmap.CompressFormat.WEBP;
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                if (compressCount<2)
                    imageFormat =Bitmap.CompressFormat.WEBP_LOSSLESS;
                else
                    imageFormat =Bitmap.CompressFormat.WEBP_LOSSY;
            }

            // Quality per pass: 90 on pass 1, 50 on pass 2 and 20 from pass 3 on.
            int quality=20;
            if (compressCount==1)
                quality=90;
            else if (compressCount==2)
                quality=50;

            // The name adds the pass number to the timestamp, so each pass writes a new file, for
            // example IMG_<timestamp>2.jpg on pass 2.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            File newFile = new Compressor(this)
                    .setQuality(quality)
                    .setDestinationDirectoryPath(mediaStorageDir.getPath() + "/")
                    .setCompressFormat(imageFormat)
                    .compressToFile(oldFile, "IMG_" + timeStamp+compressCount + ".jpg");

            // keep compressing while the file is still above 256 KB, at most up to the fourth pass
            long end = newFile.length() / 1024;
            // With compressCount starting at 1, this test allows passes 2 and 3; after pass 3 the
            // increment reaches 4 and the third file is returned even if still over 256 KB.
            if (end > 256 && ++compressCount < 4) {
                return compressImage(newFile);
            }
            return newFile;

        }
        catch (Exception ex) {
            Toast.makeText(this, "Failed to compress !", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Opens the picker on MediaStore images, limited by the extra to jpg, png and jpeg types; the
     * result arrives under GALLERY_IMAGE_REQUEST_CODE.
     */
    private void pickPhoto() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        gallery.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpg", "image/png", "image/jpeg"});

        startActivityForResult(gallery, GALLERY_IMAGE_REQUEST_CODE);
    }

    private Uri getOutputMediaFileUri(int type) {
        // Makes a fresh output file through MediaStorageHelpers and wraps it in a content URI from
        // the provider with this fixed authority.
        return FileProvider.getUriForFile(this, "com.ralritia.emmisapp.provider", MediaStorageHelpers.getOutputMediaFile(type, getApplicationContext()));
    }

    /**
     * Starts the camera only when an app can handle ACTION_IMAGE_CAPTURE; otherwise nothing
     * happens.
     */
    private void captureImage() {
        Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (in.resolveActivity(getPackageManager()) != null) {

            File photoFile = MediaStorageHelpers.getOutputMediaFile(1, getApplicationContext());
            if (photoFile != null) {
                // From API 24 the URI uses the app package plus ".provider" on the file just made;
                // below that getOutputMediaFileUri makes another file for the URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photoFile);
                } else {
                    fileUri = getOutputMediaFileUri(1);
                }
                // The camera writes the full-size picture to fileUri, which onActivityResult then
                // hands to the crop.
                in.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(in, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            } else {
                Toast.makeText(this, "Failed to create directory !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After a grant for PERMISSION_REQUEST_CODE, asks for the next missing permission in the
        // order write, then read, and confirms only when both are held.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //DO REQUIRED ACTION
                if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else
                    Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_LONG).show();

            } else {
                //Do ACTION IF USER DENIED PERMISSION
                Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Deletes the question with questionCode, retrying once after a token refresh on 401 or 403.
     * The screen closes only when the server's text contains "Deleted"; any other reply is shown
     * and the form stays open.
     */
    public void delete() {
        progressOverlay.setVisibility(View.VISIBLE);

        Call<String> call = RestService.createService(QuestionBankService.class, prefManager.getToken()).deleteQuestionByCode(questionCode);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful() && response.body()!=null) {
                    deleteTokenRetried = false;

                    if (response.body().contains("Deleted")) {
                        Toast.makeText(ManageQuestionBankActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                        finish();
                    }
                    else
                    {
                        Toast.makeText(ManageQuestionBankActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }

                }
                else if ((response.code() == 401 || response.code() == 403) && !deleteTokenRetried) {
                    if (tokenHelper.getFreshToken()) {
                        deleteTokenRetried = true;
                        delete();
                    } else
                        tokenHelper.logout();
                } else {
                    deleteTokenRetried = false;
                    Toast.makeText(ManageQuestionBankActivity.this, "Error deleting question !", Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                deleteTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageQuestionBankActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the attachment choices as a list. Each choice asks for at most one missing permission
     * per tap, in the order camera, write, read for a photo and write, read for the gallery, and
     * the user taps again after granting. Once all are held it starts the camera or the picker.
     */
    private void selectFileType() {
        final CharSequence[] options = {"Take photo", "Choose image from gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(ManageQuestionBankActivity.this);
        builder.setTitle("Add Assignment Question !");
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals("Take photo")) {
                if (!permissionManager.checkCameraPermission()) {
                    permissionManager.requestCameraPermission();
                } else if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else {
                    captureImage();
                }


            } else if (options[item].equals("Choose image from gallery")) {

                if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else {
                    pickPhoto();
                }
            } else if (options[item].equals("Select document")) {

                if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else {

                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    String[] mimetypes = {"application/pdf"}; //allows only PDF file type
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                    startActivityForResult(intent, FILE_REQUEST_CODE);

                }

            } else if (options[item].equals("Type")) {


                final EditText et = new EditText(this);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    et.setTypeface(getResources().getFont(R.font.work_sans_light));
                }
                et.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));

                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setIcon(R.drawable.ic_help)
                        .setTitle("Assignment Question")
                        .setMessage("Please enter your question here!")
                        .setView(et)
                        .setPositiveButton("Add", (dialog1, which) -> {
                            String value = String.valueOf(et.getText()).trim();
                            if (!value.equalsIgnoreCase("")) {
                                addTypedQuestion(value);

                            } else {
                                Toast.makeText(ManageQuestionBankActivity.this, "Cannot be empty", Toast.LENGTH_SHORT).show();

                            }
                        }).setNegativeButton("Cancel", null).show();


            } else if (options[item].equals("Cancel")) {
                // Cancel only closes the list; no attachment state changes.
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Stores the typed text in filepath with fileType "Text" and switches the button to its
     * attached state.
     */
    public void addTypedQuestion(String question) {

        filepath = question;
        fileType = "Text";
        changeManageAttachmentBtn();
    }

    //<editor-fold desc="Open Attachments">
    private String fileExt(String url) {
        // Returns the text after the last dot, for example "a/b/IMG_1.jpg" gives "jpg"; with no
        // dot, lastIndexOf gives -1, so the whole string comes back.
        return url.substring(url.lastIndexOf(".") + 1);
    }

    /**
     * Opens a local file in another app with ACTION_VIEW, passing a FileProvider content URI and
     * the MIME type looked up from its extension.
     */
    private void launchIntent(String filepath) {

        File file = new File(filepath);
        String extension = null;
        Intent intent = new Intent();
        MimeTypeMap webMime = MimeTypeMap.getSingleton();

        intent.setAction(Intent.ACTION_VIEW);
        // Despite its name, extension holds the MIME type, or null when the extension is unknown.
        extension = webMime.getMimeTypeFromExtension(fileExt(filepath));
        intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file), extension);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "File Downloaded but not supported.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * After storage permissions, takes the last segment of filepath, for example
     * ".../uploads/q1.jpg" gives "q1.jpg". It opens the copy in mediaStorageDir when one exists
     * and downloads it there otherwise.
     */
    public void openAttachment() {

        if (!permissionManager.checkWriteStoragePermission()) {
            permissionManager.requestWriteStoragePermission();
        } else if (!permissionManager.checkReadStoragePermission()) {
            permissionManager.requestReadStoragePermission();
        } else {

            String[] urlArr = filepath.split("/");
            String local_filepath = mediaStorageDir.getPath() + "/" + urlArr[urlArr.length - 1];
            File folder = new File(local_filepath);
            if (folder.exists())
                launchIntent(local_filepath);
            else
                new DownloadFile().execute(filepath, urlArr[urlArr.length - 1], fileType);
        }
    }
    //</editor-fold>

    public void manageAttachment(View view) {

        // The button text decides the action: "Open Image" opens the current attachment, and
        // anything else starts picking one.
        if (String.valueOf(manageAttachmentBtn.getText()).equalsIgnoreCase("Open Image"))
            openAttachment();
        else
            selectFileType();
    }

    /**
     * Clears all attachment state, including a kept server attachment, so the next save uses the
     * JSON path with no file. The remove button shows only while the text reads "Open Image", so
     * the toggle returns it to "Add Image".
     */
    public void removeAttachment(View view) {

        filepath = null;
        uploadFile = null;
        fileUri = null;
        target = null;
        fileType = "";
        HasAlreadyUploadedAttachment = false;
        changeManageAttachmentBtn();


    }

    /**
     * Flips the button between its two states according to its current text, not according to the
     * attachment fields, so each change of attachment state needs exactly one call. In the
     * attached state the icon follows fileType and the remove button appears.
     */
    public void changeManageAttachmentBtn() {
        if (!String.valueOf(manageAttachmentBtn.getText()).equalsIgnoreCase("Open Image")) {
            manageAttachmentBtn.setText("Open Image");
            if (fileType.equalsIgnoreCase("Image"))
                manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_image_attach), null, null, null);
            else if (fileType.equalsIgnoreCase("Text"))
                manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_text_attach), null, null, null);
            else if (fileType.equalsIgnoreCase("File"))
                manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);

            removeAttachmentBtn.setVisibility(View.VISIBLE);
        } else {
            manageAttachmentBtn.setText("Add Image");
            manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_attachment), null, null, null);
            removeAttachmentBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Asks for confirmation first; only "Yes" sends the delete request.
     */
    public void deleteQuestion(View view) {

        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_delete)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete this question ?")
                .setPositiveButton("Yes", (dialog12, which) -> delete()).setNegativeButton("No", null).show();
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the current task, so the home screen starts fresh
     * and this screen is finished.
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
     * Takes an optional view so the same method can serve a layout click handler and a direct
     * call.
     */
    public void goBack(@Nullable View view) {
        onBackPressed();
    }

}
