/*
 * Shows one assignment question to the logged-in student and lets them attach, open and remove up
 * to five answer files for the current academic session. loadAssignmentSubmissionDetails fetches
 * the assignment with any existing submission, fills the question area, stores the five submitted
 * file URLs and lays out the five answer rows from the submitted count. An "Add File" row opens
 * selectFileType; the camera, gallery or document result reaches onActivityResult, where images
 * are cropped and compressed before the file goes to saveAssignmentSubmission when nothing is
 * submitted yet, or to addAssignmentSubmissionFile otherwise. "Open File" rows and the question
 * button go through openAttachment, which opens a cached local copy or first downloads it with
 * DownloadFile. Each network call retries once after a 401 or 403 when a fresh token is obtained,
 * and a successful change reloads the details so submittedFileCount and the rows match the server
 * again.
 */
package com.ralritia.emmisapp.Assignment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Assignment.AssignmentAndSubmissionView;
import com.ralritia.emmisapp._dataServices.AssignmentService;
import com.ralritia.emmisapp._dataServices.RestService;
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
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit delivers the enqueue callbacks below on the main thread, which is why they can touch
 * the views directly; the AsyncTask download also reports back to the main thread through
 * onPreExecute, onProgressUpdate and onPostExecute.
 */
public class StudentAssignmentDetailsActivity extends AppCompatActivity {
    /**
     * Header views for the assignment; all of them are refilled on every successful load, so a
     * pull-to-refresh replaces whatever was shown before.
     */
    TextView title, postedOn, classname, subject, chapter, textQuestion;
    Button fileQuestion;
    ImageView questionThumb;
    LinearLayout imageQuestionLL;
    /**
     * Application context, used for toasts that may be raised from the file picker result and from
     * openAttachment.
     */
    Context appContext;
    //Sync progress
    View progressOverlay;
    /**
     * The overlay is made visible at the start of every request or download and hidden in its
     * callbacks; txtLoadMessage carries the text shown on it, including download percentages.
     */
    TextView txtLoadMessage;

    //SwipeRefreshLayout
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Absolute URL of the question file, set only in the Image and file branches of the load;
     * openQuestion opens whatever it holds.
     */
    String questionFilePath = "";
    /**
     * Number of answer files the server reports; -1 until the first successful load. It decides
     * which rows show "Open File" or "Add File", whether an upload creates a submission (0) or
     * appends to one, the slot number sent with an appended file (count + 1) and which file a
     * single-file delete removes (the last one).
     */
    int submittedFileCount = -1;
    /**
     * Absolute URLs of submitted files by slot, rebuilt on each load; manageAttachment copies one
     * of them into openFilePath when its row says "Open File".
     */
    String filepath1 = "";
    String filepath2 = "";
    String filepath3 = "";
    String filepath4 = "";
    String filepath5 = "";
    /**
     * Per-slot file types as reported by the server, kept as "" when the server sends null.
     */
    String fileType1 = "";
    String fileType2 = "";
    String fileType3 = "";
    String fileType4 = "";
    String fileType5 = "";
    /**
     * Code of the existing submission, or "" when the server reports none; the add-file and both
     * delete calls identify the submission by it.
     */
    String assignmentSubmissionCode = "";
    /**
     * Type label sent with the next upload: "Image" after a successful crop, "File" after a
     * document pick.
     */
    String fileType = "";
    /*UI*/
    TextView remarks, submitAnswerHeading;
    LinearLayout answer1LL, answer2LL, answer3LL, answer4LL, answer5LL;
    /**
     * The text of each manage button doubles as its state: manageAttachment reads "Open File"
     * versus anything else to decide between opening and adding.
     */
    TextView manageAttachmentBtn1, manageAttachmentBtn2, manageAttachmentBtn3, manageAttachmentBtn4, manageAttachmentBtn5;
    ImageButton removeAttachmentBtn1, removeAttachmentBtn2, removeAttachmentBtn3, removeAttachmentBtn4, removeAttachmentBtn5;
    /*File and Image*/
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    private static final int FILE_REQUEST_CODE = 400;

    /**
     * Source image for the crop: the camera output URI set in captureImage, or the picked image
     * from the gallery result. After a crop it is overwritten with the crop target.
     */
    private Uri fileUri;
    /**
     * App-specific pictures directory; downloaded attachments are cached here under their server
     * file name and compressed images are written here.
     */
    File mediaStorageDir;
    /**
     * The file that the next save or add-file request uploads; filepath holds its path and is used
     * to derive the MIME type from its extension.
     */
    File uploadFile;
    String filepath;
    /*Permission*/
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Permission checks and requests are delegated to this helper; prefManager supplies the token,
     * user name and session code sent with each request.
     */
    PermissionManager permissionManager;
    PrefManager prefManager;
    /**
     * Supplies getFreshToken for the single retry after a 401 or 403 and logout when no fresh
     * token can be obtained.
     */
    TokenHelper tokenHelper;
    /*UCrop*/
    private Uri target;

    /**
     * Pass counter for compressImage; callers set it to 1 before the first pass and each further
     * pass increments it, which also selects the format and quality.
     */
    int compressCount = 0;

    /**
     * URL that openAttachment will open or download; cleared to "" after each successful load so a
     * stale path is not reused.
     */
    String openFilePath = "";
    /**
     * One flag per request kind, set just before the single retry after a 401 or 403 and cleared
     * on success, on other errors and on network failure, so each request is retried at most once
     * per attempt.
     */
    boolean detailsTokenRetried, saveTokenRetried, addFileTokenRetried, deleteTokenRetried, deleteFileTokenRetried;



    /**
     * Binds the views and builds the helpers before the first load, because
     * loadAssignmentSubmissionDetails reads prefManager and tokenHelper straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_assignment_details);
        appContext = getApplicationContext();
        title = findViewById(R.id.title);
        textQuestion = findViewById(R.id.textQuestion);
        postedOn = findViewById(R.id.postedOn);
        classname = findViewById(R.id.classname);
        subject = findViewById(R.id.subject);
        chapter = findViewById(R.id.chapter);
        fileQuestion = findViewById(R.id.fileQuestion);
        questionThumb = findViewById(R.id.questionThumb);
        imageQuestionLL = findViewById(R.id.imageQuestionLL);
        //sync progress
        progressOverlay = findViewById(R.id.progress_overlay);
        txtLoadMessage = findViewById(R.id.txt_load_message);

        // Both downloaded attachments and compressed images live in this directory, so
        // openAttachment finds a previously downloaded file here on later taps.
        mediaStorageDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        permissionManager = new PermissionManager(this);
        prefManager = new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(),this);

        //SwipeRefreshLayout
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        // A pull-to-refresh repeats the full load; the spinner is stopped at once and the progress
        // overlay shows the loading state instead.
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    loadAssignmentSubmissionDetails();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
        );

        /*UI*/
        remarks = findViewById(R.id.remarks);
        submitAnswerHeading = findViewById(R.id.submitAnswerHeading);
        answer1LL = findViewById(R.id.answer1LL);
        answer2LL = findViewById(R.id.answer2LL);
        answer3LL = findViewById(R.id.answer3LL);
        answer4LL = findViewById(R.id.answer4LL);
        answer5LL = findViewById(R.id.answer5LL);
        manageAttachmentBtn1 = findViewById(R.id.manageAttachmentBtn1);
        manageAttachmentBtn2 = findViewById(R.id.manageAttachmentBtn2);
        manageAttachmentBtn3 = findViewById(R.id.manageAttachmentBtn3);
        manageAttachmentBtn4 = findViewById(R.id.manageAttachmentBtn4);
        manageAttachmentBtn5 = findViewById(R.id.manageAttachmentBtn5);

        removeAttachmentBtn1= findViewById(R.id.removeAttachmentBtn1);
        removeAttachmentBtn2= findViewById(R.id.removeAttachmentBtn2);
        removeAttachmentBtn3= findViewById(R.id.removeAttachmentBtn3);
        removeAttachmentBtn4= findViewById(R.id.removeAttachmentBtn4);
        removeAttachmentBtn5= findViewById(R.id.removeAttachmentBtn5);

        // The first load runs as soon as the views exist; until it succeeds submittedFileCount
        // stays at -1 and the answer rows keep their layout defaults.
        loadAssignmentSubmissionDetails();

    }

    /**
     * Fetches the assignment and the student's submission for the assignment code passed in the
     * launching intent, then rebuilds the question area, the stored file URLs and the answer rows.
     * Save, add and delete callbacks call it again after a success so the UI follows the server.
     */
    private void loadAssignmentSubmissionDetails() {
        // Without a configured academic session nothing is requested and only a short toast is
        // shown.
        if(!prefManager.getCurrentSessionCode().equalsIgnoreCase("")) {
            progressOverlay.setVisibility(View.VISIBLE);
            txtLoadMessage.setText("Loading Assignment Details");
            // The request is keyed by the "assignmentCode" intent extra, the stored user name and
            // the current session code, authenticated with the stored token.
            RestService.createService(AssignmentService.class, prefManager.getToken())
                    .getAssignmentAndSubmissionByCode(
                            getIntent().getStringExtra("assignmentCode"),
                            prefManager.getUserName(),
                            prefManager.getCurrentSessionCode())
                    .enqueue(new Callback<AssignmentAndSubmissionView>() {
                        @Override
                        public void onResponse(
                                Call<AssignmentAndSubmissionView> call,
                                Response<AssignmentAndSubmissionView> response) {

                            if (response.isSuccessful() && response.body() != null) {
                                // A successful response ends any retry cycle, so a later 401 may
                                // again trigger one token refresh.
                                detailsTokenRetried = false;

                                title.setText(response.body().AssignmentName);
                                postedOn.setText(
                                        DateTimeHelper.CustomDateStr1(response.body().TransDate));

                                // Section and stream are appended without a separator and skipped
                                // when null, e.g. ClassName "XI", SectionName "A", StreamName null
                                // gives "XI A".
                                classname.setText(
                                        response.body().ClassName + " " +
                                                (response.body().SectionName == null ? "" : response.body().SectionName) +
                                                (response.body().StreamName == null ? "" : response.body().StreamName)
                                );

                                subject.setText(response.body().Subject);
                                chapter.setText(response.body().Chapter);

                                submittedFileCount =
                                        response.body().SubmittedFileCount;

                                /* ================= QUESTION TYPE ================= */

                                if (response.body().AssignmentFileType.equalsIgnoreCase("Text")) {

                                    // A text question hides both file widgets and shows only the
                                    // question text with a "Question: " prefix.
                                    fileQuestion.setVisibility(View.GONE);
                                    imageQuestionLL.setVisibility(View.GONE);

                                    textQuestion.setText(
                                            "Question: " + response.body().AssignmentTextQuestion);
                                    textQuestion.setVisibility(View.VISIBLE);

                                } else if (response.body().AssignmentFileType.equalsIgnoreCase("Image")) {

                                    textQuestion.setVisibility(View.GONE);
                                    fileQuestion.setVisibility(View.GONE);

                                    // A path that already contains api_url is used as is; any
                                    // other path is treated as relative and prefixed with web_url,
                                    // e.g. "uploads/q.jpg" becomes web_url followed by
                                    // "uploads/q.jpg".
                                    if (response.body().AssignmentFilePath.contains(
                                            getResources().getString(R.string.api_url))) {
                                        questionFilePath = response.body().AssignmentFilePath;
                                    } else {
                                        questionFilePath =
                                                getResources().getString(R.string.web_url)
                                                        + response.body().AssignmentFilePath;
                                    }

                                    // Only the thumbnail is loaded here; tapping the question
                                    // opens the full file through openQuestion and openAttachment.
                                    Glide.with(StudentAssignmentDetailsActivity.this)
                                            .load(questionFilePath)
                                            .centerCrop()
                                            .placeholder(R.color.black)
                                            .into(questionThumb);

                                    imageQuestionLL.setVisibility(View.VISIBLE);

                                } else {

                                    // Any type other than Text or Image is treated as a
                                    // downloadable file and only the open button is shown.
                                    textQuestion.setVisibility(View.GONE);
                                    imageQuestionLL.setVisibility(View.GONE);

                                    if (response.body().AssignmentFilePath.contains(
                                            getResources().getString(R.string.api_url))) {
                                        questionFilePath = response.body().AssignmentFilePath;
                                    } else {
                                        questionFilePath =
                                                getResources().getString(R.string.web_url)
                                                        + response.body().AssignmentFilePath;
                                    }

                                    fileQuestion.setVisibility(View.VISIBLE);
                                }

                                /* ================= FILE PATHS ================= */

                                assignmentSubmissionCode =
                                        response.body().AssignmentSubmissionCode == null ? "" :
                                                response.body().AssignmentSubmissionCode;

                                // Null fields become "" so the contains checks below never meet
                                // null.
                                fileType1 = response.body().SubmittedFilePath1Type == null ? "" : response.body().SubmittedFilePath1Type;
                                filepath1 = response.body().SubmittedFilePath1 == null ? "" : response.body().SubmittedFilePath1;

                                fileType2 = response.body().SubmittedFilePath2Type == null ? "" :
                                        response.body().SubmittedFilePath2Type;
                                filepath2 = response.body().SubmittedFilePath2 == null ? "" :
                                        response.body().SubmittedFilePath2;

                                fileType3 = response.body().SubmittedFilePath3Type == null ? "" :
                                        response.body().SubmittedFilePath3Type;
                                filepath3 = response.body().SubmittedFilePath3 == null ? "" :
                                        response.body().SubmittedFilePath3;

                                fileType4 = response.body().SubmittedFilePath4Type == null ? "" :
                                        response.body().SubmittedFilePath4Type;
                                filepath4 = response.body().SubmittedFilePath4 == null ? "" :
                                        response.body().SubmittedFilePath4;

                                fileType5 = response.body().SubmittedFilePath5Type == null ? "" :
                                        response.body().SubmittedFilePath5Type;
                                filepath5 = response.body().SubmittedFilePath5 == null ? "" :
                                        response.body().SubmittedFilePath5;

                                // Relative paths get the web_url prefix as for the question. An
                                // empty slot ends up holding just web_url, which is not reached by
                                // manageAttachment because rows past submittedFileCount never read
                                // "Open File".
                                if (!filepath1.contains(getResources().getString(R.string.api_url))) {
                                    filepath1 = getResources().getString(R.string.web_url) + filepath1;
                                }
                                if (!filepath2.contains(getResources().getString(R.string.api_url))) {
                                    filepath2 = getResources().getString(R.string.web_url) + filepath2;
                                }
                                if (!filepath3.contains(getResources().getString(R.string.api_url))) {
                                    filepath3 = getResources().getString(R.string.web_url) + filepath3;
                                }
                                if (!filepath4.contains(getResources().getString(R.string.api_url))) {
                                    filepath4 = getResources().getString(R.string.web_url) + filepath4;
                                }
                                if (!filepath5.contains(getResources().getString(R.string.api_url))) {
                                    filepath5 = getResources().getString(R.string.web_url) + filepath5;
                                }

                                /* ================= FILE COUNT UI ================= */

                                if (submittedFileCount == 0) {

                                    // Row layout for n submitted files: rows 1..n read "Open
                                    // File", row n+1 reads "Add File", later rows are hidden, and
                                    // only row n shows a remove button. With no files, only row 1
                                    // is shown, as "Add File".
                                    answer1LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn1.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn1.setVisibility(View.GONE);
                                    manageAttachmentBtn1.setText("Add File");
                                    manageAttachmentBtn1.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_add), null, null, null);

                                    answer2LL.setVisibility(View.GONE);
                                    answer3LL.setVisibility(View.GONE);
                                    answer4LL.setVisibility(View.GONE);
                                    answer5LL.setVisibility(View.GONE);

                                    submitAnswerHeading.setText("Submit your answer : ");

                                } else if (submittedFileCount == 1) {

                                    // One file: row 1 opens it and can remove it, row 2 adds the
                                    // second file.
                                    answer1LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn1.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn1.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn1.setText("Open File");
                                    manageAttachmentBtn1.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);

                                    answer2LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn2.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn2.setVisibility(View.GONE);
                                    manageAttachmentBtn2.setText("Add File");
                                    manageAttachmentBtn2.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_add), null, null, null);

                                    answer3LL.setVisibility(View.GONE);
                                    answer4LL.setVisibility(View.GONE);
                                    answer5LL.setVisibility(View.GONE);

                                    submitAnswerHeading.setText("Your answers : ");

                                } else if (submittedFileCount == 2) {

                                    // Two files: rows 1 and 2 open, only row 2 can be removed, row
                                    // 3 adds the third.
                                    answer1LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn1.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn1.setVisibility(View.GONE);
                                    manageAttachmentBtn1.setText("Open File");
                                    manageAttachmentBtn1.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);

                                    answer2LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn2.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn2.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn2.setText("Open File");
                                    manageAttachmentBtn2.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);

                                    answer3LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn3.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn3.setVisibility(View.GONE);
                                    manageAttachmentBtn3.setText("Add File");
                                    manageAttachmentBtn3.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_add), null, null, null);

                                    answer4LL.setVisibility(View.GONE);
                                    answer5LL.setVisibility(View.GONE);

                                    submitAnswerHeading.setText("Your answers : ");

                                } else if (submittedFileCount == 3) {

                                    // Three files: the remove button moves to row 3 and row 4
                                    // becomes the add row.
                                    answer1LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn1.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn1.setVisibility(View.GONE);
                                    manageAttachmentBtn1.setText("Open File");
                                    manageAttachmentBtn1.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);

                                    answer2LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn2.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn2.setVisibility(View.GONE);
                                    manageAttachmentBtn2.setText("Open File");
                                    manageAttachmentBtn2.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);

                                    answer3LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn3.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn3.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn3.setText("Open File");
                                    manageAttachmentBtn3.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);

                                    answer4LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn4.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn4.setVisibility(View.GONE);
                                    manageAttachmentBtn4.setText("Add File");
                                    manageAttachmentBtn4.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_add), null, null, null);

                                    answer5LL.setVisibility(View.GONE);
                                    submitAnswerHeading.setText("Your answers : ");

                                } else if (submittedFileCount == 4) {

                                    // Four files: row 4 can be removed and row 5 is the last add
                                    // row.
                                    answer1LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn1.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn1.setVisibility(View.GONE);
                                    manageAttachmentBtn1.setText("Open File");
                                    manageAttachmentBtn1.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);

                                    answer2LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn2.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn2.setVisibility(View.GONE);
                                    manageAttachmentBtn2.setText("Open File");
                                    manageAttachmentBtn2.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);

                                    answer3LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn3.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn3.setVisibility(View.GONE);
                                    manageAttachmentBtn3.setText("Open File");
                                    manageAttachmentBtn3.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);

                                    answer4LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn4.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn4.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn4.setText("Open File");
                                    manageAttachmentBtn4.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);

                                    answer5LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn5.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn5.setVisibility(View.GONE);
                                    manageAttachmentBtn5.setText("Add File");
                                    manageAttachmentBtn5.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_add), null, null, null);

                                    submitAnswerHeading.setText("Your answers : ");

                                } else if (submittedFileCount == 5) {

                                    // Five files: all rows open, only row 5 can be removed and no
                                    // add row remains, so no further upload can be started. Counts
                                    // outside 0 to 5 match no branch and leave the rows as they
                                    // were.
                                    answer1LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn1.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn1.setVisibility(View.GONE);
                                    manageAttachmentBtn1.setText("Open File");
                                    manageAttachmentBtn1.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);

                                    answer2LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn2.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn2.setVisibility(View.GONE);
                                    manageAttachmentBtn2.setText("Open File");
                                    manageAttachmentBtn2.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);

                                    answer3LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn3.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn3.setVisibility(View.GONE);
                                    manageAttachmentBtn3.setText("Open File");
                                    manageAttachmentBtn3.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);

                                    answer4LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn4.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn4.setVisibility(View.GONE);
                                    manageAttachmentBtn4.setText("Open File");
                                    manageAttachmentBtn4.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);

                                    answer5LL.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn5.setVisibility(View.VISIBLE);
                                    removeAttachmentBtn5.setVisibility(View.VISIBLE);
                                    manageAttachmentBtn5.setText("Open File");
                                    manageAttachmentBtn5.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);

                                    submitAnswerHeading.setText("Your answers : ");
                                }

                                // An empty or missing remark is shown as "Pending".
                                if (response.body().Remarks == null ||
                                        response.body().Remarks.equals("")) {
                                    remarks.setText("Pending");
                                } else {
                                    remarks.setText(response.body().Remarks);
                                }

                                // Clears any path chosen before the reload so openAttachment waits
                                // for a fresh button tap.
                                openFilePath = "";
                                progressOverlay.setVisibility(View.GONE);

                            } else if ((response.code() == 401 || response.code() == 403) && !detailsTokenRetried) {
                                // On 401 or 403, one fresh token is fetched and the whole load
                                // repeated with the flag set; if that load fails again with 401 or
                                // 403 it falls to the generic error branch. If no token can be
                                // obtained the user is logged out.
                                if (tokenHelper.getFreshToken()) {
                                    detailsTokenRetried = true;
                                    loadAssignmentSubmissionDetails();
                                } else {
                                    tokenHelper.logout();
                                }

                            } else {
                                // Any other HTTP error, or a success without a body, hides the
                                // overlay and shows the data error message.
                                detailsTokenRetried = false;
                                progressOverlay.setVisibility(View.GONE);
                                Toast.makeText(StudentAssignmentDetailsActivity.this,
                                        R.string.data_error,
                                        Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<AssignmentAndSubmissionView> call, Throwable t) {
                            // Network failure clears the retry flag so the next manual refresh may
                            // retry on 401 again.
                            detailsTokenRetried = false;
                            progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(StudentAssignmentDetailsActivity.this,
                                    R.string.network_error_refresh,
                                    Toast.LENGTH_LONG).show();
                        }
                    });

        }else{
            // Reached when the stored session code is empty.
            Toast.makeText(this, "Academic Session not configured", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Creates a new submission with its first file; called only when submittedFileCount is 0. It
     * reads uploadFile, filepath and fileType, which onActivityResult sets just before calling it.
     */
    public void saveAssignmentSubmission() {
        txtLoadMessage.setText("Saving...");
        progressOverlay.setVisibility(View.VISIBLE);

        try {
            // The submission code is sent empty because no submission exists yet; text and remarks
            // are also sent empty since answers here are files only.
            RequestBody assignmentSubmissionCode_ = RequestBody.create("", MediaType.parse("multipart/form-data"));

            // The task code is the same intent extra used by the load, tying the new submission to
            // this assignment.
            RequestBody assignmentTaskCode_ = RequestBody.create(
                    getIntent().getStringExtra("assignmentCode"),
                    MediaType.parse("multipart/form-data"));

            RequestBody submittedText_ = RequestBody.create("", MediaType.parse("multipart/form-data"));
            RequestBody submittedFileType_ = RequestBody.create(fileType, MediaType.parse("multipart/form-data"));
            RequestBody remarks_ = RequestBody.create("", MediaType.parse("multipart/form-data"));
            RequestBody createdUser_ = RequestBody.create(prefManager.getUserName(), MediaType.parse("multipart/form-data"));
            RequestBody acSessionCode_ = RequestBody.create(prefManager.getCurrentSessionCode(), MediaType.parse("multipart/form-data"));

            // The file's MIME type comes from the extension of filepath through getMimeType.
            RequestBody requestFile = RequestBody.create(uploadFile, MediaType.parse(getMimeType(filepath)));

            // The file part is sent under the form field name "File" with the local file name.
            MultipartBody.Part imageUpload_ = MultipartBody.Part.createFormData("File", uploadFile.getName(), requestFile);

            RestService.createService(AssignmentService.class, prefManager.getToken())
                    .saveAssignmentSubmission(
                            assignmentSubmissionCode_,
                            assignmentTaskCode_,
                            submittedText_,
                            submittedFileType_,
                            remarks_,
                            createdUser_,
                            acSessionCode_,
                            imageUpload_
                    )
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {

                            if (response.isSuccessful() && response.body() != null) {
                                saveTokenRetried = false;

                                Toast.makeText(StudentAssignmentDetailsActivity.this,
                                        response.body(),
                                        Toast.LENGTH_LONG).show();

                                // Only a reply containing "Added" or "Updated" triggers a reload;
                                // any other success text is just shown as a toast.
                                if (response.body().contains("Added") || response.body().contains("Updated")) {
                                    loadAssignmentSubmissionDetails();
                                }

                            } else if ((response.code() == 401 || response.code() == 403) && !saveTokenRetried) {

                                // The retry rebuilds the whole multipart body from the fields, so
                                // uploadFile, filepath and fileType must still refer to the same
                                // file at that point.
                                if (tokenHelper.getFreshToken()) {
                                    saveTokenRetried = true;
                                    saveAssignmentSubmission();
                                } else {
                                    tokenHelper.logout();
                                }
                            } else {
                                // Other HTTP errors only clear the retry flag; no message is shown
                                // for them.
                                saveTokenRetried = false;
                            }

                            // Runs for every response branch, after any reload or retry above has
                            // already been started.
                            progressOverlay.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            saveTokenRetried = false;

                            progressOverlay.setVisibility(View.GONE);

                            Toast.makeText(StudentAssignmentDetailsActivity.this,
                                    R.string.network_error_refresh,
                                    Toast.LENGTH_LONG).show();
                        }
                    });

        } catch (Exception e) {

            // Any exception while building the request, for example from a missing upload file,
            // hides the overlay and shows a generic error.
            progressOverlay.setVisibility(View.GONE);

            Toast.makeText(this,
                    "Operation Error !!",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Appends one more file to the existing submission identified by assignmentSubmissionCode;
     * called when submittedFileCount is not 0. It uses the same uploadFile, filepath and fileType
     * fields as saveAssignmentSubmission.
     */
    public void addAssignmentSubmissionFile() {
        txtLoadMessage.setText("Saving...");
        progressOverlay.setVisibility(View.VISIBLE);

        try {
            RequestBody assignmentSubmissionCode_ = RequestBody.create(
                    assignmentSubmissionCode,
                    MediaType.parse("multipart/form-data"));

            RequestBody remarks_ = RequestBody.create("", MediaType.parse("multipart/form-data"));

            RequestBody submittedFileType_ = RequestBody.create(fileType, MediaType.parse("multipart/form-data"));

            // The slot number of the new file is one past the current count, e.g. with 2 files
            // submitted it sends "3".
            RequestBody submittedFileCount_ = RequestBody.create(
                    String.valueOf(submittedFileCount + 1),
                    MediaType.parse("multipart/form-data"));

            RequestBody requestFile = RequestBody.create(uploadFile, MediaType.parse(getMimeType(filepath)));

            MultipartBody.Part imageUpload_ = MultipartBody.Part.createFormData("File", uploadFile.getName(), requestFile);

            RestService.createService(AssignmentService.class, prefManager.getToken())
                    .assignmentSubmissionAddFile(
                            assignmentSubmissionCode_,
                            remarks_,
                            submittedFileType_,
                            submittedFileCount_,
                            imageUpload_
                    )
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {

                            if (response.isSuccessful() && response.body() != null) {
                                addFileTokenRetried = false;

                                Toast.makeText(StudentAssignmentDetailsActivity.this,
                                        response.body(),
                                        Toast.LENGTH_LONG).show();

                                // As with the save, only "Added" or "Updated" in the reply
                                // triggers a reload of the rows.
                                if (response.body().contains("Added") || response.body().contains("Updated")) {
                                    loadAssignmentSubmissionDetails();
                                }

                            } else if ((response.code() == 401 || response.code() == 403) && !addFileTokenRetried) {

                                if (tokenHelper.getFreshToken()) {
                                    addFileTokenRetried = true;
                                    // Repeats the upload once with a fresh token, rebuilding the
                                    // body from the same fields.
                                    addAssignmentSubmissionFile();
                                } else {
                                    tokenHelper.logout();
                                }
                            } else {
                                addFileTokenRetried = false;
                            }

                            progressOverlay.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            addFileTokenRetried = false;

                            progressOverlay.setVisibility(View.GONE);

                            Toast.makeText(StudentAssignmentDetailsActivity.this,
                                    R.string.network_error_refresh,
                                    Toast.LENGTH_LONG).show();
                        }
                    });

        } catch (Exception e) {

            progressOverlay.setVisibility(View.GONE);

            Toast.makeText(this,
                    "Operation Error !!",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Deletes the whole submission; removeAttachment calls this when at most one file is
     * submitted, so removing the only file removes the submission.
     */
    public void deleteAssignmentSubmissions() {

        progressOverlay.setVisibility(View.VISIBLE);

        RestService.createService(AssignmentService.class, prefManager.getToken())
                .deleteAssignmentSubmission(assignmentSubmissionCode)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        if (response.isSuccessful() && response.body() != null) {
                            deleteTokenRetried = false;

                            Toast.makeText(StudentAssignmentDetailsActivity.this,
                                    response.body(), Toast.LENGTH_SHORT).show();

                            // A reply containing "Removed" reloads the details, and that load
                            // hides the overlay when it finishes; any other text hides it here.
                            if (response.body().contains("Removed")) {
                                loadAssignmentSubmissionDetails();
                            } else {
                                progressOverlay.setVisibility(View.GONE);
                            }

                        } else if ((response.code() == 401 || response.code() == 403) && !deleteTokenRetried) {

                            if (tokenHelper.getFreshToken()) {
                                deleteTokenRetried = true;
                                deleteAssignmentSubmissions();
                            } else {
                                tokenHelper.logout();
                            }

                        } else {
                            // Other HTTP errors show a delete error and hide the overlay.
                            deleteTokenRetried = false;
                            Toast.makeText(StudentAssignmentDetailsActivity.this,
                                    "Error deleting submitted file !",
                                    Toast.LENGTH_SHORT).show();
                            progressOverlay.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        deleteTokenRetried = false;

                        progressOverlay.setVisibility(View.GONE);

                        Toast.makeText(StudentAssignmentDetailsActivity.this,
                                R.string.network_error_refresh,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Deletes a single file from a submission that has more than one. It sends submittedFileCount
     * as the file number, which is always the last file, e.g. count 3 removes file 3; this matches
     * the layout, where only the last row shows a remove button.
     */
    public void assignmentSubmissionDeleteFile() {

        progressOverlay.setVisibility(View.VISIBLE);

        RestService.createService(AssignmentService.class, prefManager.getToken())
                .assignmentSubmissionDeleteFile(
                        assignmentSubmissionCode,
                        submittedFileCount
                )
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(
                            Call<String> call,
                            Response<String> response
                    ) {

                        if (response.isSuccessful() && response.body() != null) {
                            deleteFileTokenRetried = false;

                            Toast.makeText(StudentAssignmentDetailsActivity.this,
                                    response.body(),
                                    Toast.LENGTH_SHORT).show();

                            // A "Removed" reply reloads the details so the count and rows shrink
                            // by one.
                            if (response.body().contains("Removed")) {
                                loadAssignmentSubmissionDetails();
                            } else {
                                progressOverlay.setVisibility(View.GONE);
                            }

                        } else if ((response.code() == 401 || response.code() == 403) && !deleteFileTokenRetried) {

                            if (tokenHelper.getFreshToken()) {
                                deleteFileTokenRetried = true;
                                assignmentSubmissionDeleteFile();
                            } else {
                                tokenHelper.logout();
                            }

                        } else {
                            deleteFileTokenRetried = false;
                            Toast.makeText(StudentAssignmentDetailsActivity.this,
                                    "Error deleting submitted file !",
                                    Toast.LENGTH_SHORT).show();

                            progressOverlay.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        deleteFileTokenRetried = false;

                        progressOverlay.setVisibility(View.GONE);

                        Toast.makeText(StudentAssignmentDetailsActivity.this,
                                R.string.network_error_refresh,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Downloads one attachment into mediaStorageDir. Parameters are the URL and the local file
     * name; the result is "Done", "Missing File" or an "Error..." string, which onPostExecute
     * turns into opening the file or a toast.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {
        /**
         * Full local path of the file being written, set in the background and read in
         * onPostExecute to launch the viewer.
         */
        String downloadedFilePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtLoadMessage.setText("Downloading current file..");
            progressOverlay.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {

            int count;
            InputStream input = null;
            OutputStream output = null;

            try {
                URL url = new URL(strings[0]);

                URLConnection connection = url.openConnection();
                connection.connect();

                // getContentLength returns -1 when the server sends no length; the download still
                // proceeds then, only without progress updates.
                int lenghtOfFile = connection.getContentLength();

                // A zero length is reported as "Missing File", which errorDownload shows as a
                // not-found message.
                if (lenghtOfFile == 0) {
                    return "Missing File";
                }

                String PATH = mediaStorageDir.getPath() + "/";
                File file = new File(PATH);

                // Creates the cache directory when it is missing, before the output file is opened
                // in it.
                if (!file.exists()) {
                    file.mkdirs();
                }

                // The local name is the last path segment passed by openAttachment, so the same
                // server file always maps to the same cached file.
                downloadedFilePath = PATH + strings[1];

                input = new BufferedInputStream(url.openStream());

                output = new FileOutputStream(downloadedFilePath);

                byte data[] = new byte[3 * 1024];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;

                    if (lenghtOfFile > 0) {
                        // Progress is computed in long arithmetic to avoid overflow, e.g. 6144 of
                        // 12288 bytes gives (6144 * 100) / 12288 = 50 percent.
                        publishProgress((int) ((total * 100) / lenghtOfFile));
                    }

                    output.write(data, 0, count);
                }

                // Streams are flushed and closed only on the success path; the catch block below
                // closes them on failure.
                output.flush();
                output.close();
                input.close();

                return "Done";

            } catch (Exception e) {
                // On any failure both streams are closed, ignoring close errors.
                try {
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                // If the output file had been opened, the partial file is deleted so
                // openAttachment does not later treat it as a complete cached copy.
                if (output != null) {
                    new File(downloadedFilePath).delete();
                }
                // The "Error" prefix is what errorDownload checks to tell a failed download from a
                // missing file.
                return "Error loading current image";
            }
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
            txtLoadMessage.setText(progress[0] + "%...");
        }

        @Override
        protected void onPostExecute(String result) {
            progressOverlay.setVisibility(View.GONE);
            if (result.equals("Done")) {
                launchIntent(downloadedFilePath);
            } else {
                errorDownload(result);
            }

        }
    }

    /**
     * Maps the download result to a toast: strings starting with "Error" mean the download failed,
     * anything else (here "Missing File") means the server had no content.
     */
    private void errorDownload(String result) {
        if (result.startsWith("Error")) {
            Toast.makeText(this, "Error loading current image!", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Current image not found in server", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resolves a content or file URI to a filesystem path through RealPathUtil; the crop branches
     * need a path to measure and compress the image.
     */
    public String getRealPathFromUri(Uri contentUri) {
        return RealPathUtil.getRealPath(this, contentUri);
    }

    /**
     * The checks run in order: camera request code, then any UCrop error result regardless of
     * request code, then a successful crop, then gallery and document results. Camera and gallery
     * lead to a crop, the crop leads to compression and upload, and a document leads to upload
     * directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A new output file becomes the crop destination; the captured image at fileUri is
                // its source, cropped to a 4:5 aspect ratio.
                File file = MediaStorageHelpers.getOutputMediaFile(1, this);
                if (file != null) {
                    target = Uri.fromFile(file);
                    UCrop.of(fileUri, target).withAspectRatio(4.0f, 5.0f).start(this);
                } else {
                    Toast.makeText(this,  "Failed to create directory", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this,  "Sorry, Failed to capture image !", Toast.LENGTH_SHORT).show();
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            // On a crop error the image is read back from the crop target, measured and compressed
            // if larger than 256 KB, and stored in uploadFile and filepath, but no upload is
            // started from this branch.
            Toast.makeText(this,  "Sorry, Failed to crop image !", Toast.LENGTH_SHORT).show();
            try {
                fileUri = target;
                filepath = getRealPathFromUri(fileUri);
                File file = new File(filepath);
                // Size is taken in whole kilobytes, e.g. 300000 bytes / 1024 = 292 KB, which is
                // above 256 and so gets compressed.
                long imageFileSize = file.length() / 1024;
                if (imageFileSize > 256) {
                    compressCount = 1;
                    file = compressImage(file);
                }
                // compressImage returns null on failure, so the fields are only replaced when a
                // file came back.
                if(file!=null){
                    uploadFile = file;
                    filepath = file.getPath();
                }

            } catch (Exception e) {
                filepath = null;
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // Compress the cropped image if needed, then upload it.
            try {
                // A successful crop writes to target; its path is resolved and the image
                // compressed when it exceeds 256 KB, starting at pass 1.
                fileUri = target;
                filepath = getRealPathFromUri(fileUri);
                File file = new File(filepath);
                long imageFileSize = file.length() / 1024;
                if (imageFileSize > 256) {
                    compressCount = 1;
                    file = compressImage(file);
                }
                if(file!=null){
                    // The compressed or original cropped file becomes the upload, labelled
                    // "Image".
                    uploadFile = file;
                    filepath = file.getPath();
                    fileType = "Image";
                    // No files yet means a new submission is created; otherwise the image is
                    // appended as the next slot.
                    if(submittedFileCount ==0){
                        saveAssignmentSubmission();
                    }else{
                        addAssignmentSubmissionFile();
                    }
                }
            } catch (Exception e) {
                // Any failure while resolving or compressing clears filepath and shows the
                // exception message.
                filepath = null;
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The picked image becomes the crop source and a new output file the crop target,
                // with the same 4:5 aspect ratio as the camera path.
                fileUri = intent.getData();

                /*call crop*/
                File file = MediaStorageHelpers.getOutputMediaFile(1, getApplicationContext());
                if (file != null) {
                    target = Uri.fromFile(file);
                    UCrop.of(fileUri, target).withAspectRatio(4.0f, 5.0f).start(this);
                } else {
                    Toast.makeText(this,  "Sorry, Failed to create directory !", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this,  "Sorry, Failed to get image !", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == FILE_REQUEST_CODE) {
            // Documents from the picker arrive as content or file URIs; they are uploaded as
            // "File" without cropping or compression.
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = intent.getData();
                String uriString = uri.getScheme();
                if (uriString.equals("content")) {
                    try {
                        InputStream inputStream = getApplicationContext().getContentResolver().openInputStream(uri);
                        // For content URIs the size is taken from inputStream.available() in
                        // kilobytes, and the copy only proceeds below 5120 KB.
                        long fileSize = inputStream.available() / 1024;
                        if (fileSize < 5120) {
                            try {
                                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                                if (cursor != null && cursor.moveToFirst()) {
                                    cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                }
                                // The document is copied into a new file named "FILE_" plus a
                                // second-resolution timestamp, since a content URI has no path
                                // that can be uploaded directly.
                                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                                String imageFileName = "FILE_" + timeStamp;
                                File file = MediaStorageHelpers.getPDFFileNamed(this, imageFileName);
                                // Copies the stream in 4 KB chunks; the input stream itself is
                                // closed after this block, once the size branch is done.
                                OutputStream output = new FileOutputStream(file);
                                byte[] buffer = new byte[4 * 1024];
                                int read;
                                while ((read = inputStream.read(buffer)) != -1) {
                                    output.write(buffer, 0, read);
                                }
                                output.flush();
                                output.close();
                                // The copy becomes the upload file, and the same rule as for
                                // images picks creating or appending the submission.
                                filepath = file.getPath();
                                if(filepath!=null){
                                    uploadFile = new File(filepath);
                                    fileType = "File";
                                    if(submittedFileCount ==0){
                                        saveAssignmentSubmission();
                                    }else{
                                        addAssignmentSubmissionFile();
                                    }
                                }else{
                                    Toast.makeText(appContext, "Failed to get file try again !", Toast.LENGTH_LONG).show();
                                }

                            } catch (FileNotFoundException e) {
                                // Copy failures are only printed, so no upload starts and no
                                // message is shown.
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(this,  "File size must be less than 10 MB", Toast.LENGTH_SHORT).show();
                        }

                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (uriString.equals("file")) {
                    // A file URI is used in place without copying; its limit is 10240 KB measured
                    // from the file length.
                    String path = uri.getPath();
                    try {
                        File file = new File(path);
                        filepath = file.getPath();
                        long fileSize = file.length() / 1024;
                        if (fileSize < 10240) {
                            if(filepath!=null){
                                uploadFile = new File(filepath);
                                fileType = "File";
                                if(submittedFileCount ==0){
                                    saveAssignmentSubmission();
                                }else{
                                    addAssignmentSubmissionFile();
                                }
                            }else{
                                Toast.makeText(appContext, "Failed to get file try again !", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(this,  "File size must be less than 10 MB", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other URI scheme is rejected with a message.
                    Toast.makeText(this,  "This file cannot be uploaded", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Recompresses an image to WebP until it is at most 256 KB, starting from the pass set in
     * compressCount. Trace: pass 1 at quality 90 yields 400 KB, so pass 2 runs at 50 and yields
     * 300 KB, pass 3 at 20 yields 280 KB, the counter reaches 4 and that result is returned
     * although still above 256 KB, so at most three passes run.
     */
    public File compressImage(File image) {
        try {
            // Each pass lowers the quality; repeats while the result is above 256 KB, up to the fourth pass.
            Bitmap.CompressFormat bitmapImage;
            // On API 30 and above the first pass uses lossless WebP and later passes lossy WebP;
            // older versions always use the plain WEBP format.
            if (Build.VERSION.SDK_INT >= 30 && compressCount < 2) {
                bitmapImage = Bitmap.CompressFormat.WEBP_LOSSLESS;
            } else if (Build.VERSION.SDK_INT >= 30) {
                bitmapImage = Bitmap.CompressFormat.WEBP_LOSSY;
            } else {
                bitmapImage = Bitmap.CompressFormat.WEBP;
            }

            int imageQ;
            // Quality falls with each pass: 90 on pass 1, 50 on pass 2 and 20 on any later pass.
            if (compressCount == 1) {
                imageQ = 90;
            } else if (compressCount == 2) {
                imageQ = 50;
            } else {
                imageQ = 20;
            }

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            // The pass number is appended to the timestamped name, so passes finishing within the
            // same second still write separate files; the ".jpg" extension is kept even though the
            // content is WebP.
            String imageFileName = "IMG_" + timeStamp + (compressCount);
            File compressedImage = new Compressor(this)
                    .setQuality(imageQ)
                    .setDestinationDirectoryPath(mediaStorageDir.getPath() + "/")
                    .setCompressFormat(bitmapImage)
                    .compressToFile(image, imageFileName + ".jpg");
            // Size check in kilobytes decides whether another pass is needed.
            long compressedImageFileSize = compressedImage.length() / 1024;
            if (compressedImageFileSize > 256) {
                compressCount++;
                if (compressCount < 4) {
                    return compressImage(compressedImage);
                } else {
                    return compressedImage;
                }
            }
            return compressedImage;
        } catch (Exception e) {
            // Any compression failure shows a toast and returns null, which the callers check
            // before uploading.
            Toast.makeText(this, "Failed to compress !", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Opens the gallery picker; its result arrives in onActivityResult under
     * GALLERY_IMAGE_REQUEST_CODE and is then cropped.
     */
    private void pickPhoto() {
        // Create intent to Open Image applications like Gallery, Google Photos
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setType("image/jpg, image/png, image/jpeg");
        // Start the Intent
        startActivityForResult(i, GALLERY_IMAGE_REQUEST_CODE);
    }

    /**
     * Wraps a new output media file in a content URI from the fixed provider authority.
     */
    private Uri getOutputMediaFileUri(int type) {
        return FileProvider.getUriForFile(this, "com.ralritia.emmisapp.provider", MediaStorageHelpers.getOutputMediaFile(type, getApplicationContext()));
    }

    /**
     * Launches the camera with fileUri as the output location; onActivityResult later uses fileUri
     * as the crop source.
     */
    private void captureImage() {
        Intent cIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no camera app can handle the intent.
        if (cIntent.resolveActivity(getPackageManager()) != null) {
            File file = MediaStorageHelpers.getOutputMediaFile(1, getApplicationContext());
            if (file != null) {
                // From Android N a content URI from the app's provider is required to share the
                // file with the camera app; the other branch creates its own file through
                // getOutputMediaFileUri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName() + ".provider", file);
                } else {
                    fileUri = getOutputMediaFileUri(1);
                }
                cIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(cIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            } else {
                Toast.makeText(this,  "Failed to create directory !", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Offers the three answer sources. Each option checks the permissions it needs one at a time
     * and requests only the first missing one, so after granting the user picks the option again
     * to continue.
     */
    private void selectFileType() {
        final CharSequence[] items = {"Take photo", "Choose image from gallery", "Select document", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Submit your answer !");
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take photo")) {
                if (!permissionManager.checkCameraPermission()) {
                    permissionManager.requestCameraPermission();
                } else if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else {
                    captureImage();
                }
            } else if (items[item].equals("Choose image from gallery")) {
                if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else {
                    pickPhoto();
                }

            } else if (items[item].equals("Select document")) {
                if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else {
                    // Opens the system document picker restricted through EXTRA_MIME_TYPES to PDF;
                    // the result arrives under FILE_REQUEST_CODE.
                    Intent intentAction = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intentAction.addCategory(Intent.CATEGORY_OPENABLE);
                    String[] mimeTypes = {"application/pdf"};
                    intentAction.setType("*/*");
                    intentAction.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    startActivityForResult(intentAction, FILE_REQUEST_CODE);
                }
            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }



    /**
     * Returns the text after the last dot, e.g. "notes.pdf" gives "pdf"; with no dot the whole
     * string is returned because lastIndexOf gives -1 and the substring starts at 0.
     */
    private String fileExt(String url) {
        return url.substring(url.lastIndexOf('.') + 1);
    }

    /**
     * Opens a local file in an external viewer through a content URI from the app's provider,
     * typed by its extension; if no app can view that type a toast says the file was downloaded
     * but cannot be opened.
     */
    private void launchIntent(String localFile) {
        File newfile = new File(localFile);
        Intent target = new Intent();
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        target.setAction(Intent.ACTION_VIEW);
        // getMimeTypeFromExtension returns null for unknown extensions, and the intent is then
        // sent with a null type.
        String mimeType = myMime.getMimeTypeFromExtension(fileExt(localFile));

        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", newfile);
        target.setDataAndType(uri, mimeType);
        target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(target);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "File Downloaded but not supported.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Handles only PERMISSION_REQUEST_CODE; a grant moves on to request the next missing storage
     * permission, and only when both storage permissions are held does it report success.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else {
                    Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Derives the MIME type from the URL or path extension, e.g. ".../a.pdf" gives
     * "application/pdf"; returns null when no extension or no known type is found.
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
     * Opens the file at openFilePath, requiring it to be set and both storage permissions held;
     * missing permissions are requested one at a time and the tap must be repeated afterwards.
     */
    public void openAttachment() {
        if (openFilePath == "") {
            Toast.makeText(appContext, "Error !", Toast.LENGTH_SHORT).show();
        } else if (!permissionManager.checkWriteStoragePermission()) {
            permissionManager.requestWriteStoragePermission();
        } else if (!permissionManager.checkReadStoragePermission()) {
            permissionManager.requestReadStoragePermission();
        } else {
            // The local cache name is the last URL segment, e.g. ".../answers/sheet.pdf" maps to
            // mediaStorageDir/sheet.pdf, so a file downloaded once opens from disk on later taps.
            String[] openFilePathSplit = openFilePath.split("/");
            String localAttachmentFile = mediaStorageDir.getPath() + "/" + openFilePathSplit[openFilePathSplit.length - 1];
            File tester = new File(localAttachmentFile);
            if (tester.exists()) {
                launchIntent(localAttachmentFile);
            } else {
                // The third argument is not read by doInBackground; only the URL and the file name
                // are used.
                new DownloadFile().execute(openFilePath, openFilePathSplit[openFilePathSplit.length - 1], "");
            }
        }
    }

    /**
     * Takes the tapped manage button; an "Open File" row opens the submitted file stored for its
     * slot, while an "Add File" row starts the source chooser for a new upload.
     */
    public void manageAttachment(View v) {
        TextView tv = (TextView) v;
        if (String.valueOf(tv.getText()).equalsIgnoreCase("Open File")) {
            if (v.getId() == R.id.manageAttachmentBtn1) {
                openFilePath = filepath1;
            } else if (v.getId() == R.id.manageAttachmentBtn2) {
                openFilePath = filepath2;
            } else if (v.getId() == R.id.manageAttachmentBtn3) {
                openFilePath = filepath3;
            } else if (v.getId() == R.id.manageAttachmentBtn4) {
                openFilePath = filepath4;
            } else if (v.getId() == R.id.manageAttachmentBtn5) {
                openFilePath = filepath5;
            }
            openAttachment();
        } else {
            selectFileType();
        }
    }

    /**
     * Opens the question file with the same cache-or-download path as the answers; for a text
     * question questionFilePath is not set by the load.
     */
    public void openQuestion(View v) {
        openFilePath = questionFilePath;
        openAttachment();
    }

    /**
     * With more than one file only the last file is deleted; with one file (or fewer) the whole
     * submission is deleted.
     */
    public void removeAttachment(View v) {
        if(submittedFileCount>1) {
            assignmentSubmissionDeleteFile();
        }else{
            deleteAssignmentSubmissions();
        }
    }

    /**
     * Returns to the main screen as the root of a fresh task, clearing the back stack, and closes
     * this screen.
     */
    public void gotoHome(View v) {
        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        finish();
    }

    /**
     * Behaves like the system back button.
     */
    public void goBack(View v) {
        this.onBackPressed();
    }
}
