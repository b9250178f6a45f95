/*
 * Screen for creating or editing an assignment. The user picks a class and subject, enters a title
 * and chapter, attaches one question, and saves it to the server. The question can be typed text,
 * a cropped and compressed photo, or a document. Loading runs as a callback chain: classes first,
 * then subjects, then the existing assignment's details when the intent carried an assignment
 * code. Attachment state lives in shared fields that the pickers, the crop and compress steps, the
 * details load and removal all write, and that checkForm reads. checkForm sends a multipart upload
 * for a newly picked image or file and a JSON model otherwise, and each Retrofit request retries
 * once after a 401 or 403 when a fresh token can be obtained, logging out when it cannot.
 */
package com.ralritia.emmisapp.Assignment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Assignment.AssignmentSaveModel;
import com.ralritia.emmisapp._dataModels.Assignment.AssignmentView;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.EIISSchoolClassView;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.utblMstEDUStudyMaterialSubject;
import com.ralritia.emmisapp._dataServices.AssignmentService;
import com.ralritia.emmisapp._dataServices.DailyFeedService;
import com.ralritia.emmisapp._dataServices.RestService;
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
 * Form state is kept in plain fields shared by view listeners, Retrofit callbacks and the
 * DownloadFile task, so the order in which those callbacks run decides what each field holds at
 * save time.
 */
public class ManageAssignmentActivity extends AppCompatActivity {

    //UI Elements
    Context appContext;
    PrefManager prefManager;
    Calendar mCalendar;
    AutoCompleteTextView classesSPN;
    AutoCompleteTextView subjectsSPN;
    /**
     * Empty until a class is picked or the details load fills it; checkForm treats empty as no
     * class chosen, and the value is sent as ClassCode.
     */
    String selectedSchoolClassCode = "";
    /**
     * Holds the subject name itself rather than a code, taken from the picked entry or from the
     * loaded assignment, and is sent as Subject.
     */
    String selectedSubject = "";
    String selectedClass = "";
    TextInputEditText chapter;
    TextInputEditText title;
    TextView txtLoadMessage;

    //retrofit variables
    View progressOverlay;
    /**
     * Filled by getClasses with addAll in the same order as the dropdown labels, so a dropdown
     * position indexes straight into this list; the refresh listener clears it before reloading so
     * entries are not appended twice.
     */
    ArrayList<EIISSchoolClassView> arrClasses = new ArrayList<>();
    /**
     * Filled by getSubjects with addAll in label order, so a dropdown position maps directly to a
     * subject entry; cleared by the refresh listener before a reload.
     */
    ArrayList<utblMstEDUStudyMaterialSubject> arrSubjects = new ArrayList<>();

    //media variables
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    /**
     * Request codes that route results in onActivityResult; the crop result arrives under UCrop's
     * own code instead of one of these.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int FILE_REQUEST_CODE = 400;
    private static final int PERMISSION_REQUEST_CODE =1;
    /**
     * Source for the crop step, holding either the camera output URI set by captureImage or the
     * gallery pick; after a crop it is replaced by target.
     */
    private Uri fileUri; // file url to store image/video
    /**
     * Destination of the crop, a new file from MediaStorageHelpers; both the crop result branch
     * and the crop error branch read the image back from here.
     */
    private Uri target;

    /**
     * App-specific external Pictures directory; compressImage writes its output here and
     * DownloadFile caches downloads here, which is why openAttachment looks here before
     * downloading.
     */
    File mediaStorageDir;
    /**
     * Local file that saveAssignment sends as the multipart part; null until an image or document
     * has been prepared or after removal.
     */
    File uploadFile;
    /**
     * Its meaning follows fileType: for Text it holds the question text itself, otherwise a local
     * file path or a full URL to download from.
     */
    String filepath;
    /**
     * The server's own value for a loaded assignment's question, either its text or its path
     * without the web_url prefix; saveAssignmentWithoutFile resends it unchanged while
     * HasAlreadyUploadedAttachment is true.
     */
    String alreadyUploadedFilepath;
    PermissionManager permissionManager;
    TokenHelper tokenHelper;

    //made for refresh to work
    String classesLoadedStatus = "";
    /**
     * Both statuses are empty until their loader finishes, then hold loaded, no_records,
     * data_error or network_error; the refresh listener reloads the lists unless both are loaded,
     * and taps on the dropdowns toast the reason for the other values.
     */
    String subjectsLoadedStatus = "";
    SwipeRefreshLayout mSwipeRefreshLayout;

    //To manage assignment code and file type
    String assignmentCode = "";
    /**
     * Empty when there is no question; set to Text, Image or File by the pickers or copied from
     * the server's AssignmentFileType, it decides the save route in checkForm and the icon on the
     * attachment button.
     */
    String fileType = "";


    //attachment manager Views
    TextView manageAttachmentBtn;
    ImageButton removeAttachmentBtn;
    /**
     * True once an existing assignment has loaded, meaning the question is already on the server;
     * removal and refresh reset it so a newly picked file gets uploaded.
     */
    boolean HasAlreadyUploadedAttachment;

    //compressCount
    int compressCount = 0;
    /**
     * One flag per request kind, set just before the single retry after a 401 or 403 and cleared
     * on any other outcome, so a second auth failure on the retry drops into the generic error
     * branch instead of retrying again.
     */
    boolean classesTokenRetried, subjectsTokenRetried, detailsTokenRetried, saveFileTokenRetried, saveTokenRetried;

    /**
     * Binds views and listeners, reads the optional assignmentCode extra (absent means a new
     * assignment), and starts the load chain with getClasses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_assignment);

        txtLoadMessage = findViewById(R.id.txt_load_message);

        appContext = getApplicationContext();
        mCalendar = Calendar.getInstance();
        chapter = findViewById(R.id.chapter);
        progressOverlay = findViewById(R.id.progress_overlay);
        prefManager = new PrefManager(this);
        classesSPN = findViewById(R.id.classSPN);
        subjectsSPN = findViewById(R.id.subjectSPN);
        title = findViewById(R.id.title);
        mediaStorageDir = (getApplicationContext()).getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        permissionManager = new PermissionManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(), this);

        manageAttachmentBtn = findViewById(R.id.manageAttachmentBtn);
        removeAttachmentBtn = findViewById(R.id.removeAttachmentBtn);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        // Keeps the keyboard closed when the form first opens so the dropdowns and fields stay
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The adapter labels are built from arrClasses in list order, so the clicked position
        // picks the matching class entry; the code, not the label, is what gets saved.
        classesSPN.setOnItemClickListener((parent, view, position, id) -> {
            selectedSchoolClassCode = arrClasses.get(position).SchoolClassCode;
            selectedClass = arrClasses.get(position).ClassName;
        });

        subjectsSPN.setOnItemClickListener((parent, view, position, id) -> selectedSubject = arrSubjects.get(position).Subject);

        // Tapping the subject dropdown explains why it may be empty, based on the status
        // getSubjects left behind.
        subjectsSPN.setOnClickListener(view -> {
            if(subjectsLoadedStatus.equalsIgnoreCase("network_error")){
                Toast.makeText(this, "Subjects were not loaded due to network swipe down and try again!", Toast.LENGTH_LONG).show();
            }
            else if(subjectsLoadedStatus.equalsIgnoreCase("data_error")){
                Toast.makeText(this, "Subjects could not be loaded !", Toast.LENGTH_SHORT).show();
            }
            else if(subjectsLoadedStatus.equalsIgnoreCase("no_records")){
                Toast.makeText(this, "Admin has not added any subjects so cannot add assignment for now!", Toast.LENGTH_LONG).show();
            }
            else if(subjectsLoadedStatus.equalsIgnoreCase("loading")){
                Toast.makeText(this, "Please wait for subjects to get loaded!", Toast.LENGTH_SHORT).show();
            }
        });

        // Same explanation for the class dropdown, driven by the status getClasses left behind.
        classesSPN.setOnClickListener(view -> {
            if(classesLoadedStatus.equalsIgnoreCase("network_error")){
                Toast.makeText(this, "Classes were not loaded due to network swipe down and try again!", Toast.LENGTH_SHORT).show();
            }
            else if(classesLoadedStatus.equalsIgnoreCase("data_error")){
                Toast.makeText(this, "Classes could not be loaded !", Toast.LENGTH_SHORT).show();
            }
            else if(classesLoadedStatus.equalsIgnoreCase("no_records")){
                Toast.makeText(this, "Admin has not added any classes so cannot add assignment for now!", Toast.LENGTH_SHORT).show();
            }
        });

        // Refresh always drops the current question, including one loaded from the server. When
        // both lists loaded, it keeps them, clears only the selections and reloads the details in
        // edit mode. Otherwise it empties the lists and adapters and restarts from getClasses,
        // because the loaders append with addAll.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            filepath = null;
            uploadFile = null;
            fileUri = null;
            fileType = "";
            alreadyUploadedFilepath = null;
            HasAlreadyUploadedAttachment = false;
            removeAttachmentBtn.setVisibility(View.GONE);
            // Setting the label straight to Add File lets the next changeManageAttachmentBtn call,
            // from a reloaded assignment, toggle it to Open File.
            manageAttachmentBtn.setText("Add File");
            manageAttachmentBtn.setVisibility(View.VISIBLE);
            if(classesLoadedStatus.equalsIgnoreCase("loaded") && subjectsLoadedStatus.equalsIgnoreCase("loaded")){
                selectedSubject = "";
                selectedSchoolClassCode = "";
                // setText with filter false, available from API 17, clears the text without
                // popping up the suggestion list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    classesSPN.setText("",false);
                    subjectsSPN.setText("",false);
                }
                if(assignmentCode !=""){
                    getAssignmentDetails();
                }
            }
            else{
                selectedSubject = "";
                selectedSchoolClassCode = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    classesSPN.setText("",false);
                    subjectsSPN.setText("",false);
                }
                arrClasses.clear();
                arrSubjects.clear();
                classesSPN.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));
                subjectsSPN.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));
                getClasses();
            }
            // The pull-down spinner stops at once; progressOverlay shows progress for any reload
            // instead.
            mSwipeRefreshLayout.setRefreshing(false);
        });

        assignmentCode = getIntent().getStringExtra("assignmentCode");
        // A missing extra becomes an empty code, which the loaders treat as creating a new
        // assignment rather than editing one.
        if(assignmentCode == null){
            assignmentCode = "";
        }
        getClasses();
    }

    /**
     * First step of the load chain. It shows the overlay, which stays up until getSubjects or
     * getAssignmentDetails hides it. Every outcome except the token retry and logout continues to
     * getSubjects, so a class failure still lets subjects load.
     */
    public void getClasses() {
        progressOverlay.setVisibility(View.VISIBLE);
        RestService.createService(DailyFeedService.class, prefManager.getToken())
                .getSchoolClassListAll(prefManager.getEstablishmentCode())
                .enqueue(new Callback<List<EIISSchoolClassView>>() {
            @Override
            public void onResponse(Call<List<EIISSchoolClassView>> call, Response<List<EIISSchoolClassView>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    classesTokenRetried = false;
                    // An empty successful list is recorded as no_records, but the adapter is still
                    // rebuilt from whatever arrClasses holds and the chain continues.
                    if(response.body().size() !=0){
                        arrClasses.addAll(response.body());
                        classesLoadedStatus = "loaded";
                    }
                    else{
                        classesLoadedStatus = "no_records";
                        Toast.makeText(ManageAssignmentActivity.this, "Admin has not added any classes !", Toast.LENGTH_LONG).show();
                    }
                    List<String> arrClassesText = new ArrayList<>();
                    for(EIISSchoolClassView cls : arrClasses){
                        // The label is the class name, a space, then section and stream joined
                        // with no separator, with nulls dropped: ClassName 5, SectionName A and
                        // StreamName null give "5 A".
                        arrClassesText.add(cls.ClassName+" "+(cls.SectionName == null ? "" : cls.SectionName)+(cls.StreamName == null ? "" : cls.StreamName));
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, arrClassesText);
                    classesSPN.setAdapter(adapter);

                    getSubjects();

                } else {
                    // On 401 or 403 the first time, a fresh token is requested; if one is obtained
                    // the whole call is repeated once, and if not the user is logged out and the
                    // chain stops.
                    if ((response.code() == 401 || response.code() == 403) && !classesTokenRetried) {
                        if(tokenHelper.getFreshToken()){
                            classesTokenRetried = true;
                            // The flag stays true until the retried call's outcome clears it,
                            // which is what limits this to one retry.
                            getClasses();
                        }
                        else{
                            tokenHelper.logout();
                        }
                    } else {
                        classesTokenRetried = false;
                        Toast.makeText(ManageAssignmentActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        classesLoadedStatus = "data_error";
                        getSubjects();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<EIISSchoolClassView>> call, Throwable t) {
                classesTokenRetried = false;
                classesLoadedStatus = "network_error";
                Toast.makeText(ManageAssignmentActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                getSubjects();
            }
        });
    }

    /**
     * Second step of the chain, run after getClasses in every non-retry case. In edit mode it
     * hands over to getAssignmentDetails, which then owns hiding the overlay; otherwise it hides
     * the overlay itself.
     */
    public void getSubjects() {
        progressOverlay.setVisibility(View.VISIBLE);
        RestService.createService(DailyFeedService.class, prefManager.getToken())
                .getAllSubjects()
                .enqueue(new Callback<List<utblMstEDUStudyMaterialSubject>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUStudyMaterialSubject>> call, Response<List<utblMstEDUStudyMaterialSubject>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    subjectsTokenRetried = false;
                    // As with classes, an empty list is stored as no_records and the dropdown gets
                    // an empty adapter.
                    if(response.body().size() !=0){
                        arrSubjects.addAll(response.body());
                        subjectsLoadedStatus = "loaded";
                    }
                    else{
                        subjectsLoadedStatus = "no_records";
                        Toast.makeText(ManageAssignmentActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
                    }
                    List<String> arrSubjectsText = new ArrayList<>();
                    for(utblMstEDUStudyMaterialSubject studyMaterialSubject : arrSubjects){
                        arrSubjectsText.add(studyMaterialSubject.Subject);
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, arrSubjectsText);
                    subjectsSPN.setAdapter(adapter);
                    // In edit mode the overlay stays visible here and getAssignmentDetails hides
                    // it when it finishes.
                    if(assignmentCode !=""){
                        getAssignmentDetails();
                    }
                    else{
                        progressOverlay.setVisibility(View.GONE);
                    }
                } else {
                    if ((response.code() == 401 || response.code() == 403) && !subjectsTokenRetried) {
                        if(tokenHelper.getFreshToken()){
                            subjectsTokenRetried = true;
                            getSubjects();
                        }
                        else{
                            tokenHelper.logout();
                        }
                    } else {
                        subjectsTokenRetried = false;
                        Toast.makeText(ManageAssignmentActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        subjectsLoadedStatus = "data_error";
                        if(assignmentCode !=""){
                            getAssignmentDetails();
                        }
                        else{
                            progressOverlay.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<utblMstEDUStudyMaterialSubject>> call, Throwable t) {
                // A network failure still moves on to the details load in edit mode, so the title,
                // chapter and question can be filled even without the dropdown lists.
                subjectsTokenRetried = false;
                subjectsLoadedStatus = "network_error";
                progressOverlay.setVisibility(View.GONE);
                if(assignmentCode !=""){
                    getAssignmentDetails();
                }
                else{
                    progressOverlay.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fills the form from the server's copy of the assignment. Class and subject are filled only
     * when both lists loaded and the API level allows unfiltered setText. Title, chapter and the
     * question are filled in every successful case.
     */
    public void getAssignmentDetails() {
        progressOverlay.setVisibility(View.VISIBLE);
        RestService.createService(AssignmentService.class, prefManager.getToken())
                .getAssignmentByCode(assignmentCode)
                .enqueue(new Callback<AssignmentView>() {
            @Override
            public void onResponse(Call<AssignmentView> call, Response<AssignmentView> response) {
                if (response.isSuccessful() && response.body() != null) {
                    detailsTokenRetried = false;
                    // Skipping the class and subject when either list failed leaves the selections
                    // empty, so checkForm asks the user to pick them after a refresh.
                    if(subjectsLoadedStatus.equalsIgnoreCase("loaded") && classesLoadedStatus.equalsIgnoreCase("loaded")){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            classesSPN.setText(response.body().ClassName+" "+
                                    (response.body().SectionName == null ? "" : response.body().SectionName)+
                                    (response.body().StreamName == null ? "" : response.body().StreamName),false);
                            // The class code comes straight from the response, so no lookup in
                            // arrClasses is needed to rebuild the selection.
                            selectedSchoolClassCode = response.body().ClassCode;
                            subjectsSPN.setText(response.body().Subject, false);
                            selectedSubject = response.body().Subject;
                        }
                    }
                    title.setText(response.body().AssignmentName);
                    chapter.setText(response.body().Chapter);
                    // Marks the question as server-held, so checkForm saves through
                    // saveAssignmentWithoutFile and resends alreadyUploadedFilepath instead of
                    // uploading a file.
                    HasAlreadyUploadedAttachment = true;
                    fileType = response.body().AssignmentFileType;
                    // For Text assignments both path fields hold the question text itself.
                    if(fileType.equalsIgnoreCase("Text")){
                        filepath = response.body().AssignmentTextQuestion;
                        alreadyUploadedFilepath = response.body().AssignmentTextQuestion;
                    }
                    else{
                        // A path that already contains the api_url string is used as a full URL;
                        // otherwise web_url is prefixed so DownloadFile can fetch it, while
                        // alreadyUploadedFilepath keeps the raw server value for saving.
                        if(response.body().AssignmentFilePath.contains(getResources().getString(R.string.api_url))){
                            alreadyUploadedFilepath = response.body().AssignmentFilePath;
                            filepath = response.body().AssignmentFilePath;
                        }else{
                            alreadyUploadedFilepath = response.body().AssignmentFilePath;
                            filepath = getResources().getString(R.string.web_url) + (response.body().AssignmentFilePath);
                        }
                    }
                    // The button label is not Open File at this point (a fresh screen, or reset by
                    // refresh), so the toggle switches it to Open File with the icon for fileType.
                    changeManageAttachmentBtn();
                    progressOverlay.setVisibility(View.GONE);
                } else {
                    if ((response.code() == 401 || response.code() == 403) && !detailsTokenRetried) {
                        if(tokenHelper.getFreshToken()){
                            detailsTokenRetried = true;
                            getAssignmentDetails();
                        }
                        else{
                            tokenHelper.logout();
                        }
                    } else {
                        detailsTokenRetried = false;
                        Toast.makeText(ManageAssignmentActivity.this, "Error getting assignment details for editing !", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<AssignmentView> call, Throwable t) {
                detailsTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageAssignmentActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uploads a newly picked image or document as a multipart request; checkForm calls it only
     * when no server-held question exists and fileType is not Text. Every form value becomes a
     * text part, the question text part is empty, and the file goes in a part named File.
     */
    public void saveAssignment() {
        txtLoadMessage.setText("Saving...");
        progressOverlay.setVisibility(View.VISIBLE);

        RequestBody requestAssignmentCode, requestAssignmentName, requestClassCode, requestEstablishmentCode,
                requestSubject, requestChapter, requestAssignmentTextQuestion, requestAssignmentFileType,
                requestPostedBy;
        MultipartBody.Part fileUpload;

        // Any exception while building the parts, such as uploadFile being null so its name cannot
        // be read, lands in the catch and shows a generic error with the overlay hidden.
        try{
            requestAssignmentCode = RequestBody.create((assignmentCode==null ? "" : assignmentCode), MediaType.parse("multipart/form-data"));
            requestAssignmentName = RequestBody.create(String.valueOf(title.getText()).trim(), MediaType.parse("multipart/form-data"));
            requestClassCode = RequestBody.create(selectedSchoolClassCode, MediaType.parse("multipart/form-data"));
            requestEstablishmentCode = RequestBody.create(prefManager.getEstablishmentCode(), MediaType.parse("multipart/form-data"));
            requestSubject = RequestBody.create(selectedSubject, MediaType.parse("multipart/form-data"));
            requestChapter = RequestBody.create(String.valueOf(chapter.getText()).trim(), MediaType.parse("multipart/form-data"));
            requestPostedBy = RequestBody.create(prefManager.getUserName(), MediaType.parse("multipart/form-data"));
            requestAssignmentFileType = RequestBody.create(fileType, MediaType.parse("multipart/form-data"));
            requestAssignmentTextQuestion = RequestBody.create("", MediaType.parse("multipart/form-data"));
            // The MIME type is looked up from filepath's extension; after compression or copying,
            // filepath is set to the same file that uploadFile refers to.
            RequestBody mFile = RequestBody.create(uploadFile, MediaType.parse(getMimeType(filepath)));
            fileUpload = MultipartBody.Part.createFormData("File", uploadFile.getName(), mFile);
            RestService.createService(AssignmentService.class, prefManager.getToken())
                    .saveAssignmentFile(requestAssignmentCode, requestAssignmentName, requestClassCode,
                            requestEstablishmentCode, requestSubject, requestChapter, requestAssignmentTextQuestion,
                            requestAssignmentFileType, requestPostedBy, fileUpload)
                    .enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        saveFileTokenRetried = false;
                        Toast.makeText(ManageAssignmentActivity.this, response.body(), Toast.LENGTH_LONG).show();
                        // The server replies with a message string that is always shown; the
                        // screen closes only when it contains Added or Updated, otherwise the form
                        // stays for another try.
                        if(response.body().contains("Added") || response.body().contains("Updated")){
                            finish();
                        }
                    } else {
                        if ((response.code() == 401 || response.code() == 403) && !saveFileTokenRetried) {
                            if(tokenHelper.getFreshToken()){
                                saveFileTokenRetried = true;
                                // The retry rebuilds every part from the current form, so edits
                                // made meanwhile are included.
                                saveAssignment();
                            }
                            else{
                                tokenHelper.logout();
                            }
                        } else {
                            saveFileTokenRetried = false;
                        }
                    }
                    progressOverlay.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    saveFileTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(ManageAssignmentActivity.this, R.string.network_error, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            progressOverlay.setVisibility(View.GONE);
            Toast.makeText(this, "Operation Error !!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps the extension of a path or URL to a MIME type through the platform MimeTypeMap, so
     * report.pdf gives application/pdf; the result is null when the map does not know the
     * extension.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Saves through a JSON model when no file needs uploading, either for a typed question or for
     * a question already on the server. A Text question goes in AssignmentTextQuestion and
     * anything else in AssignmentFilePath, leaving the other field unset.
     */
    public void saveAssignmentWithoutFile() {
        txtLoadMessage.setText("Saving...");
        progressOverlay.setVisibility(View.VISIBLE);
        AssignmentSaveModel assignmentSaveModel = new AssignmentSaveModel();
        assignmentSaveModel.AssignmentCode = assignmentCode;
        assignmentSaveModel.AssignmentName = (String.valueOf(title.getText()).trim());
        assignmentSaveModel.ClassCode = (selectedSchoolClassCode);
        assignmentSaveModel.EstablishmentCode = (prefManager.getEstablishmentCode());
        assignmentSaveModel.Subject = (selectedSubject);
        assignmentSaveModel.Chapter = (String.valueOf(chapter.getText()).trim());
        assignmentSaveModel.PostedBy = (prefManager.getUserName());
        assignmentSaveModel.AssignmentFileType = (fileType);
        // For a server-held question the raw server value is resent rather than filepath, which
        // may carry the web_url prefix or, after opening, a local download path.
        if(HasAlreadyUploadedAttachment){
            if(fileType.equalsIgnoreCase("Text")) {
                assignmentSaveModel.AssignmentTextQuestion = (alreadyUploadedFilepath);
            }
            else{
                assignmentSaveModel.AssignmentFilePath = (alreadyUploadedFilepath);
            }
        }
        else{
            if(fileType.equalsIgnoreCase("Text")) {
                assignmentSaveModel.AssignmentTextQuestion = (filepath);
            }
            else{
                assignmentSaveModel.AssignmentFilePath = (filepath);
            }
        }
        RestService.createService(AssignmentService.class, prefManager.getToken())
                .saveAssignment(assignmentSaveModel).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    saveTokenRetried = false;
                    Toast.makeText(ManageAssignmentActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                    // As in the multipart save, only an Added or Updated message closes the
                    // screen.
                    if(response.body().contains("Added") || response.body().contains("Updated")){
                        finish();
                    }
                } else {
                    if ((response.code() == 401 || response.code() == 403) && !saveTokenRetried) {
                        if(tokenHelper.getFreshToken()){
                            saveTokenRetried = true;
                            saveAssignmentWithoutFile();
                        }
                        else{
                            tokenHelper.logout();
                        }
                    } else {
                        saveTokenRetried = false;
                        Toast.makeText(ManageAssignmentActivity.this, R.string.save_error, Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                saveTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageAssignmentActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * View click handler that checks title, class, subject, chapter and question in that order and
     * toasts only the first one missing. A server-held question or a typed one needs no upload and
     * goes to saveAssignmentWithoutFile; a new Image or File goes to saveAssignment.
     */
    public void checkForm(View v) {
        if (String.valueOf(title.getText()).trim().equals("")) {
            Toast.makeText(this, "Title cannot be empty !", Toast.LENGTH_SHORT).show();
        }
        else if(selectedSchoolClassCode.equals("")) {
            Toast.makeText(this, "Please select class !", Toast.LENGTH_SHORT).show();
        }
        else if(selectedSubject == ""){
            Toast.makeText(this, "Please select subject !", Toast.LENGTH_SHORT).show();
        }
        else if(String.valueOf(chapter.getText()).trim().equals("")){
            Toast.makeText(this, "Please select chapter !", Toast.LENGTH_SHORT).show();
        }
        else if(fileType == ""){
            Toast.makeText(this, "Please select assignment question !", Toast.LENGTH_SHORT).show();
        }
        else{
            // Checking the server-held flag first means an existing image or file is never
            // re-uploaded, even though fileType says Image or File.
            if(HasAlreadyUploadedAttachment){
                saveAssignmentWithoutFile();
            }
            else{
                if(fileType.equalsIgnoreCase("Text")){
                    saveAssignmentWithoutFile();
                }
                else{
                    saveAssignment();
                }
            }
        }
    }

    /**
     * Maps DownloadFile's failures: results starting with Error come from an exception during the
     * download, and any other value (Missing File for a zero-length response) means the server
     * sent nothing.
     */
    private void errorDownload(String result) {
        if(result.startsWith("Error")){
            Toast.makeText(this, "Error loading current image!", Toast.LENGTH_LONG).show();
        }
        else{
            Toast.makeText(this, "Current image not found in server", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resolves a content or file URI to a filesystem path through RealPathUtil, because the size
     * check and compression work on a File.
     */
    public String getRealPathFromUri(Uri contentUri) {
        return RealPathUtil.getRealPath(this, contentUri);
    }

    /**
     * Counts bytes by reading the whole stream in 4 KB chunks, so the size is measured from the
     * content itself. The stream is consumed, which is why callers open a separate one for
     * copying, and it is closed in finally even when a read fails.
     */
    private long getContentSize(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        long size = 0;
        try {
            byte[] buffer = new byte[1024 * 4];
            int read;
            while ((read = in.read(buffer)) != -1) {
                size += read;
            }
        } finally {
            in.close();
        }
        return size;
    }

    /**
     * Handles four flows. Camera capture and gallery pick both start a 4:5 UCrop into a new media
     * file. The crop result is compressed when over 256 KB and becomes the Image question. A
     * picked document is size-checked and either copied or used in place. The crop-error branch is
     * chosen by result code alone, before the request code is checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                //From here we call UCROP.
                File destination = MediaStorageHelpers.getOutputMediaFile(1, getApplicationContext());
                // A null destination from MediaStorageHelpers is reported as a failure to create
                // the directory, and no crop starts.
                if (destination != null) {
                    target = Uri.fromFile(destination);
                    UCrop.of(fileUri, target)
                            .withAspectRatio(4, 5)
                            .start(ManageAssignmentActivity.this);
                } else {
                    Toast.makeText(this, "Failed to create directory", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(this, "Sorry, Failed to capture image !", Toast.LENGTH_SHORT).show();
            }
        }
        else if (resultCode == UCrop.RESULT_ERROR) {
            // On a crop error the code still tries the file at target and prepares it for upload,
            // but it leaves fileType and the attachment button unchanged.
            Toast.makeText(this, "Sorry, Failed to crop image !", Toast.LENGTH_SHORT).show();
            try{
                fileUri = target;
                filepath = getRealPathFromUri(fileUri);
                File file = new File(filepath);
                // Size in KB by integer division: 300,000 bytes gives 292, which is over 256, so
                // compression starts at pass 1.
                int file_size = Integer.parseInt(String.valueOf(file.length() / 1024));
                if (file_size > 256) {
                    compressCount = 1;
                    file = compressImage(file);
                }
                if(file != null){
                    uploadFile = file;
                    filepath = file.getPath();
                }
            } catch (Exception e) {
                filepath = null;
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else if (resultCode == RESULT_OK && requestCode == 69) {
            // Request code 69 is the one UCrop.start uses by default, so this branch is the
            // successful crop result.
            try {
                fileUri = target;
                filepath = getRealPathFromUri(fileUri);

                //compress or file
                File file = new File(filepath);
                // A file of 256 KB or less is uploaded as cropped, without compression.
                int file_size = Integer.parseInt(String.valueOf(file.length() / 1024));
                if (file_size > 256) {
                    compressCount = 1;
                    file = compressImage(file);
                }
                // compressImage returns null on failure, in which case no question is set and the
                // button stays as it was.
                if (file != null) {
                    uploadFile = file;
                    filepath = file.getPath();
                    // fileType and the button change only once a usable file exists, so a failed
                    // crop or compression never shows Open File.
                    fileType = "Image";
                    changeManageAttachmentBtn();
                }
            } catch (Exception e) {
                filepath = null;
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The picked image's URI becomes the crop source, the same role fileUri plays
                // after a camera capture.
                fileUri = data.getData();
                //From here we call UCROP.
                File destination = MediaStorageHelpers.getOutputMediaFile(1, getApplicationContext());
                if (destination != null) {
                    target = Uri.fromFile(destination);
                    UCrop.of(fileUri, target)
                            .withAspectRatio(4, 5)
                            .start(ManageAssignmentActivity.this);
                } else {
                    Toast.makeText(this, "Sorry, Failed to create directory !", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(this, "Sorry, Failed to get image !", Toast.LENGTH_SHORT).show();
            }
        }
        else if (requestCode == FILE_REQUEST_CODE && resultCode == RESULT_OK) {
            // A document picker result carries its URI in the intent data; its scheme decides how
            // the size is measured and whether a copy is needed.
            Uri uri = data.getData();
            String uriString = uri.getScheme();
            // content URIs are measured by reading them and then copied into a local file, since
            // the multipart upload needs a File; file URIs are used where they are.
            if(uriString.equals("content")){
                InputStream inputStream = null;
                try {
                    // Opened separately from getContentSize, whose own stream is used up by
                    // counting; this stream feeds the copy below.
                    inputStream = getApplicationContext().getContentResolver().openInputStream(uri);
                    int file_size = (int) (getContentSize(uri) / 1024);
                    // Limit in KB: 5 * 1024 = 5120 KB, checked against the bytes counted in the
                    // content.
                    if (file_size < 5 * 1024) {
                        FileOutputStream outputStream;
                        InputStream input;
                        try {
                            input = inputStream;
                            Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);
                            if (returnCursor != null && returnCursor.moveToFirst()) {
                                returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            }
                            if (returnCursor != null) {
                                returnCursor.close();
                            }

                            // The copy is named FILE_ followed by a timestamp in yyyyMMdd_HHmmss
                            // form, so picks made in different seconds do not overwrite each
                            // other.
                            Date date = new Date();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                            String timeStamp = simpleDateFormat.format(date);
                            String imageFileName = "FILE_";
                            File imageFile = MediaStorageHelpers.getPDFFileNamed(this, imageFileName + timeStamp);
                            outputStream = new FileOutputStream(imageFile);
                            byte[] buffer = new byte[1024 * 4];
                            int read;
                            // Copies in 4 KB chunks and writes only the bytes read, so the last
                            // partial chunk is not padded.
                            while ((read = input.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, read);
                            }
                            outputStream.flush();
                            outputStream.close();
                            filepath = imageFile.getPath();
                            if(filepath != null){
                                uploadFile = new File(filepath);
                                fileType = "File";
                                changeManageAttachmentBtn();
                            }
                            else
                                Toast.makeText(appContext, "Failed to get file try again !", Toast.LENGTH_LONG).show();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    else{
                        Toast.makeText(this, "File size must be less than 10 MB", Toast.LENGTH_SHORT).show();
                    }
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if(uriString.equals("file")){
                // The file path is taken straight from the URI, and no copy is made.
                String destPath = uri.getPath();
                try {
                    File file = new File(destPath);
                    filepath = file.getPath();
                    // Size is counted in 10 KB units here, so 1024 units is 10,485,760 bytes, and
                    // a file of exactly that size gives 1024 and is rejected.
                    int file_size = Integer.parseInt(String.valueOf(file.length() / (1024 * 10)));
                    if (file_size < 1024) {
                        if(filepath != null){
                            uploadFile = new File(filepath);
                            fileType = "File";
                            changeManageAttachmentBtn();
                        }
                        else{
                            Toast.makeText(appContext, "Failed to get file try again !", Toast.LENGTH_LONG).show();
                        }
                    }
                    else{
                        Toast.makeText(this, "File size must be less than 10 MB", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                // Schemes other than content and file are refused with a toast.
                Toast.makeText(this, "This file cannot be uploaded", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //Compress or Resize Image
    public File compressImage(File actualImage) {
        // Recompresses until the result is 256 KB or less or the pass counter reaches 4. From
        // compressCount 1, pass 1 uses quality 90 (lossless WebP on API 30+), pass 2 quality 50
        // lossy, and pass 3 quality 20. After pass 3 the counter becomes 4 and the last result is
        // returned whatever its size. Any exception returns null.
        try {
            Bitmap.CompressFormat bitmapCompressFormat;
            // WEBP_LOSSLESS and WEBP_LOSSY exist only from API 30, so older versions use the
            // single WEBP format for every pass.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if(compressCount < 2) {
                    bitmapCompressFormat = Bitmap.CompressFormat.WEBP_LOSSLESS;
                }
                else {
                    bitmapCompressFormat = Bitmap.CompressFormat.WEBP_LOSSY;
                }
            }
            else {
                bitmapCompressFormat = Bitmap.CompressFormat.WEBP;
            }
            // Counter 1 gives quality 90, 2 gives 50, and any other value gives 20.
            int quality = 20;
            if(compressCount == 1) quality = 90;
            else if(compressCount == 2) quality = 50;
            else quality = 20;

            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            String timeStamp = simpleDateFormat.format(date);
            // The pass counter is part of the output name, so passes within the same second write
            // separate files instead of overwriting their own input.
            File resizedImage = new Compressor(this)
                    .setQuality(quality)    // here you can play with the quality
                    .setDestinationDirectoryPath(mediaStorageDir.getPath() + "/")
                    .setCompressFormat(bitmapCompressFormat).compressToFile(actualImage, "IMG_" + timeStamp + compressCount + ".jpg");
            int file_size = Integer.parseInt(String.valueOf(resizedImage.length() / 1024));
            // The pre-increment both advances the pass and caps the recursion; each pass
            // compresses the previous pass's output, so the losses add up.
            if (file_size > 256 && ++compressCount < 4) {
                resizedImage = compressImage(resizedImage);
            }
            return resizedImage;
        } catch (Exception e) {
            Toast.makeText(this, "Failed to compress !", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Opens the gallery on external images; the result returns under GALLERY_IMAGE_REQUEST_CODE
     * and goes to the crop step.
     */
    private void pickPhoto() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/jpg, image/png, image/jpeg");
        startActivityForResult(photoPickerIntent, GALLERY_IMAGE_REQUEST_CODE);
    }

    /**
     * Wraps a new media file of the given type in a FileProvider URI under the fixed provider
     * authority.
     */
    private Uri getOutputMediaFileUri(int type) {
        return FileProvider.getUriForFile(this, "com.ralritia.emmisapp.provider", MediaStorageHelpers.getOutputMediaFile(type, getApplicationContext()));
    }

    /**
     * Does nothing when no app can handle image capture. The output URI is kept in fileUri because
     * onActivityResult uses it as the crop source once the camera returns.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = MediaStorageHelpers.getOutputMediaFile(1, getApplicationContext());
            if (photoFile != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(ManageAssignmentActivity.this, getApplicationContext().getPackageName() + ".provider", photoFile);
                } else {
                    fileUri = getOutputMediaFileUri(1);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            } else {
                Toast.makeText(this, "Failed to create directory !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Offers four ways to supply the question plus Cancel. Each option that needs permissions
     * requests at most one missing permission per tap and returns, so the user picks the option
     * again once everything is granted.
     */
    private void selectFileType() {
        final CharSequence[] items = {"Type", "Take photo", "Choose image from gallery", "Select document", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Assignment Question !");
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take photo")) {
                if(!permissionManager.checkCameraPermission()){
                    permissionManager.requestCameraPermission();
                }
                else if(!permissionManager.checkWriteStoragePermission()){
                    permissionManager.requestWriteStoragePermission();
                }
                else if(!permissionManager.checkReadStoragePermission()){
                    permissionManager.requestReadStoragePermission();
                }
                else{
                    captureImage();
                }
            } else if (items[item].equals("Choose image from gallery")) {
                if(!permissionManager.checkWriteStoragePermission()){
                    permissionManager.requestWriteStoragePermission();
                }
                else if(!permissionManager.checkReadStoragePermission()){
                    permissionManager.requestReadStoragePermission();
                }
                else{
                    pickPhoto();
                }

            } else if (items[item].equals("Select document")) {
                if(!permissionManager.checkWriteStoragePermission()){
                    permissionManager.requestWriteStoragePermission();
                }
                else if(!permissionManager.checkReadStoragePermission()){
                    permissionManager.requestReadStoragePermission();
                }
                else{
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    String[] mimeTypes = {"application/pdf"};
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    startActivityForResult(intent, FILE_REQUEST_CODE);
                }
            } else if (items[item].equals("Type")) {
                final EditText edittext = new EditText(this);
                // Resources.getFont needs API 26, so older devices keep the default typeface in
                // the question box.
                if (Build.VERSION.SDK_INT >= 26) {
                    Resources resources = getResources();
                    Typeface typeface = resources.getFont(R.font.work_sans_light);
                    edittext.setTypeface(typeface);
                }
                edittext.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setIcon(R.drawable.ic_help)
                        .setTitle("Assignment Question")
                        .setMessage("Please enter your question here!")
                        .setView(edittext)
                        .setPositiveButton("Add", (questionDialog, which) -> {
                            String text = String.valueOf(edittext.getText()).trim();
                            // Blank input is refused, so fileType stays unchanged and the form
                            // still counts as having no question.
                            if(!text.equalsIgnoreCase("")){
                                addTypedQuestion(text);
                            }
                            else{
                                Toast.makeText(this, "Cannot be empty", Toast.LENGTH_SHORT).show();
                            }
                        }).setNegativeButton("Cancel", null).show();
            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * A typed question needs no file: the text is kept in filepath, and checkForm sends it through
     * saveAssignmentWithoutFile.
     */
    public void addTypedQuestion(String text){
        filepath = text;
        fileType = "Text";
        changeManageAttachmentBtn();
    }

    /**
     * Returns everything after the last dot, so notes.v2.pdf gives pdf; with no dot, lastIndexOf
     * gives -1 and the whole string comes back.
     */
    private String fileExt(String url) {
        return url.substring(url.lastIndexOf(".") + 1);
    }

    /**
     * Opens a local file in an external viewer through a FileProvider URI, typed by its extension
     * and granting read access. If no installed app handles the type, a toast says the file was
     * downloaded but cannot be opened.
     */
    private void launchIntent(String path){
        File file = new File(path);
        Intent intent=new Intent();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        String ext=fileExt(path);
        String type = mime.getMimeTypeFromExtension(ext);
        Uri uri;
        uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
        intent.setDataAndType(uri,type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "File Downloaded but not supported.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only results for request code 1 are handled. After a grant it asks for the next missing
     * storage permission, so the dialogs chain one at a time. Once all are present it only shows a
     * toast, and the user repeats the original action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first entry of the results is inspected to decide whether to continue the
            // chain.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(!permissionManager.checkWriteStoragePermission()){
                    permissionManager.requestWriteStoragePermission();
                }
                else if(!permissionManager.checkReadStoragePermission()){
                    permissionManager.requestReadStoragePermission();
                }
                else{
                    Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_LONG).show();
                }
            }
            else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows a typed question in a dialog. For an image or file it looks in mediaStorageDir for a
     * file with the same last path segment and opens it, or first downloads filepath there. For
     * example, a filepath ending in /uploads/q1.pdf checks mediaStorageDir/q1.pdf.
     */
    public void openAttachment() {
        if(fileType.equalsIgnoreCase("Text")) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setIcon(R.drawable.ic_help)
                    .setTitle("Assignment Question")
                    .setMessage(filepath)
                    .setPositiveButton("Done", null)
                    .show();
        }
        else{
            if(!permissionManager.checkWriteStoragePermission()){
                permissionManager.requestWriteStoragePermission();
            }
            else if(!permissionManager.checkReadStoragePermission()){
                permissionManager.requestReadStoragePermission();
            }
            else{
                StringBuilder root = new StringBuilder();
                root.append(mediaStorageDir.getPath()).append("/");
                // The last segment after splitting on / serves as the file name; a compressed
                // image already lives in mediaStorageDir under that name, so it opens without a
                // download.
                String[] arr = filepath.split("/");
                root.append(arr[arr.length - 1]);
                File dest = new File(String.valueOf(root));
                if(dest.exists()){
                    launchIntent(String.valueOf(root));
                }
                else{
                    new DownloadFile().execute(filepath, arr[arr.length - 1], fileType);
                }
            }
        }
    }

    /**
     * The single button's label decides its role: Open File views the current question and any
     * other label opens the picker menu. An existing question must therefore be removed before
     * another can be chosen.
     */
    public void manageAttachment(View view) {
        if(String.valueOf(manageAttachmentBtn.getText()).equalsIgnoreCase("Open File")){
            openAttachment();
        }
        else{
            selectFileType();
        }
    }

    /**
     * Clears every attachment field, including the server-held flag, so checkForm refuses to save
     * until a new question is added; the toggle turns the button back to Add File.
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
     * Toggles rather than sets. If the label is not Open File, it switches to Open File with an
     * icon for Image, Text or File and shows the remove button; otherwise it reverts to Add File.
     * A second call for the same question flips it back.
     */
    public void changeManageAttachmentBtn(){
        if(!String.valueOf(manageAttachmentBtn.getText()).equalsIgnoreCase("Open File")) {
            manageAttachmentBtn.setText("Open File");
            if(fileType.equalsIgnoreCase("Image")){
                manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_image_attach), null, null,null);
            }
            else if(fileType.equalsIgnoreCase("Text")){
                manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_text_attach), null, null,null);
            }
            else if(fileType.equalsIgnoreCase("File")){
                manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_file_attach), null, null,null);
            }
            removeAttachmentBtn.setVisibility(View.VISIBLE);
        }
        else{
            manageAttachmentBtn.setText("Add File");
            manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_attachment), null, null,null);
            removeAttachmentBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Downloads params[0] into mediaStorageDir under the name params[1], showing percent progress
     * in the overlay text, then opens the result. doInBackground returns Done, Missing File or an
     * Error string, and onPostExecute routes the last two to errorDownload.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {

        String downloadedFilePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtLoadMessage.setText("Downloading current file..");
            progressOverlay.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                String fileUrl = params[0];
                String fileName = params[1];

                URL url = new URL(fileUrl);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength is -1 when the server sends no length; only an explicit 0
                // counts as missing, and an unknown length downloads without progress updates.
                int fileLength = connection.getContentLength();
                if (fileLength == 0) {
                    return "Missing File";
                }

                StringBuilder root = new StringBuilder();
                root.append(mediaStorageDir.getPath()).append("/");
                File filePath = new File(root.toString());

                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                root.append(fileName);
                downloadedFilePath = String.valueOf(root);
                // url.openStream opens a second connection for the body, separate from the one
                // used to read the length.
                inputStream = new BufferedInputStream(url.openStream());
                outputStream = new FileOutputStream(String.valueOf(root));

                byte[] data = new byte[1024 * 3];
                long total = 0;
                int count = 0;
                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    if (fileLength > 0) {
                        // Percent done, for example 50,000 of 200,000 bytes gives 25; total is a
                        // long, so the product by 100 does not overflow for large files.
                        int progress = (int) ((total * 100) / fileLength);
                        publishProgress(progress);
                    }
                    outputStream.write(data, 0, count);
                }

                outputStream.flush();
                outputStream.close();
                inputStream.close();

                return "Done";

            } catch (Exception e) {
                try {
                    if (outputStream != null) outputStream.close();
                } catch (IOException ignored) {
                }
                try {
                    if (inputStream != null) inputStream.close();
                } catch (IOException ignored) {
                }
                // The partial file is deleted only when the output stream was created, since only
                // then can a file exist at downloadedFilePath.
                if (outputStream != null) {
                    new File(downloadedFilePath).delete();
                }
                return "Error loading current image";
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            txtLoadMessage.setText(values[0] + "%...");
        }

        /**
         * Runs on the main thread after the download, hiding the overlay before opening the file
         * or reporting the error.
         */
        @Override
        protected void onPostExecute(String result) {
            progressOverlay.setVisibility(View.GONE);
            if(result.equals("Done")){
                //downloaded
                filepath = downloadedFilePath;
                // After a download, filepath and uploadFile point at the local copy; a server-held
                // question is still saved by its original path because
                // HasAlreadyUploadedAttachment does not change.
                uploadFile = new File(filepath);
                launchIntent(filepath);
            }
            else{
                //handle errors
                errorDownload(result);
            }
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK starts MainActivity as the root of a fresh task, discarding this
     * screen and everything beneath it; finish also ends this activity explicitly.
     */
    public void gotoHome(View view){
        Intent home = new Intent(getApplicationContext(), MainActivity.class);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(home);
        finish();
    }

    /**
     * View click handler that acts like the system back key, leaving without saving.
     */
    public void goBack(View view) {
        onBackPressed();
    }
}
