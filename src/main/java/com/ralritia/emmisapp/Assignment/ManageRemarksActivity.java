/*
 * Shows one student's submission for an assignment, lets the viewer open the question file and up
 * to five answer files, and lets them post remarks on the submission. Each time the screen resumes
 * or is swiped, loadAssignmentSubmissionDetails fetches the assignment and submission using the
 * intent extras and the current session code. It fills the views and stores the file paths,
 * submission code and current remarks in fields. The attachment handlers choose a path into
 * openFilePath, and openAttachment opens a cached local copy or runs DownloadFile first.
 * giveRemarks needs a loaded submission code and sends the dialog text through manageRemarks,
 * which reloads the details on success.
 */
package com.ralritia.emmisapp.Assignment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.ralritia.emmisapp._helpers.PermissionManager;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.RealPathUtil;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The screen expects the intent extras assignmentCode, studentCode and studentName, and reads the
 * session code and token from PrefManager.
 */
public class ManageRemarksActivity extends AppCompatActivity {
    Context appContext;
    PrefManager prefManager;
    PermissionManager permissionManager;
    /**
     * App-specific external pictures directory; downloaded attachments are cached here under the
     * last segment of their URL.
     */
    File mediaStorageDir;
    TokenHelper tokenHelper;

    TextView title, textQuestion, postedOn, classname, subject, chapter,txtLoadMessage,
    submissionCount,remarks;
    Button fileQuestion,giveRemarksBtn;
    ImageView questionThumb;
    LinearLayout imageQuestionLL,answer1LL,answer2LL,answer3LL,answer4LL,answer5LL;

    View progressOverlay;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView answerHeading;

    /**
     * Full URL of the question file, filled only when the assignment is an image or file type; the
     * text type leaves the previous value in place.
     */
    String questionFilePath="";
    /**
     * Path that the next openAttachment call acts on; manageAttachment and openQuestion set it,
     * and each successful detail load clears it back to "".
     */
    String openFilePath = "";
    /**
     * Stays -1 until a detail load succeeds, then holds the server's count, which decides how many
     * answer panels are shown.
     */
    int submittedFileCount = -1;

    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Full URLs of the five submitted answer files, indexed to match manageAttachmentBtn1 to
     * manageAttachmentBtn5.
     */
    String filepath1 = "",filepath2 = "",filepath3 = "",filepath4 = "",filepath5 = "";
    String fileType1 = "",fileType2 = "", fileType3 = "", fileType4 = "",fileType5 = "";
    /**
     * Stays "" until a load returns a submission code; giveRemarks refuses to open the dialog
     * while it is "".
     */
    String assignmentSubmissionCode = "";
    /**
     * Last non-empty remarks from the server, used to prefill the remarks dialog.
     */
    String remarksString = "";
    /**
     * Each flag allows a single token refresh and retry per request chain; it is set before the
     * retry and cleared on any later success, error or failure.
     */
    boolean detailsTokenRetried, remarksTokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_remarks);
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
        progressOverlay = findViewById(R.id.progress_overlay);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        mediaStorageDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        permissionManager = new PermissionManager(this);
        prefManager = new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        submissionCount = findViewById(R.id.submissionCount);
        remarks = findViewById(R.id.remarks);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        answer1LL = findViewById(R.id.answer1LL);
        answer2LL = findViewById(R.id.answer2LL);
        answer3LL = findViewById(R.id.answer3LL);
        answer4LL = findViewById(R.id.answer4LL);
        answer5LL = findViewById(R.id.answer5LL);
        answerHeading = findViewById(R.id.answerHeading);
        giveRemarksBtn = findViewById(R.id.giveRemarksBtn);
        answerHeading.setText("Answers by "+getIntent().getStringExtra("studentName"));
        // When the user came through the school head management path, the remarks button is hidden
        // so the screen is view-only.
        if(prefManager.getGoingVIASchoolHeadManage()) {
            giveRemarksBtn.setVisibility(View.GONE);
        } else{
            giveRemarksBtn.setVisibility(View.VISIBLE);
        }
        // The spinner is stopped at once because the progress overlay shown by the load reports
        // progress instead.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            loadAssignmentSubmissionDetails();
            mSwipeRefreshLayout.setRefreshing(false);
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAssignmentSubmissionDetails();
    }

    private void loadAssignmentSubmissionDetails() {
        // An empty session code means no academic session is set up, so no request is sent and
        // only a toast is shown.
        if(!prefManager.getCurrentSessionCode().equalsIgnoreCase("")) {
            progressOverlay.setVisibility(View.VISIBLE);
            txtLoadMessage.setText("Loading Assignment Details");
            String[] info = {getIntent().getStringExtra("assignmentCode"),
                    getIntent().getStringExtra("studentCode"), prefManager.getCurrentSessionCode()};

            RestService.createService(AssignmentService.class, prefManager.getToken()).getAssignmentAndSubmissionByCode(info[0], info[1], info[2])
                    .enqueue(new Callback<AssignmentAndSubmissionView>() {
                        @Override
                        public void onResponse(Call<AssignmentAndSubmissionView> call, Response<AssignmentAndSubmissionView> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                detailsTokenRetried = false;
                                title.setText(response.body().AssignmentName);
                                postedOn.setText(DateTimeHelper.CustomDateStr1(response.body().TransDate));
                                // Class, section and stream are joined with null parts left out;
                                // for example ClassName "7", SectionName "B" and a null stream
                                // give "7 B".
                                classname.setText(response.body().ClassName + " " + (response.body().SectionName == null ? "" : response.body().SectionName) + "" + (response.body().StreamName == null ? "" : response.body().StreamName));
                                subject.setText(response.body().Subject);
                                chapter.setText(response.body().Chapter);
                                submittedFileCount = response.body().SubmittedFileCount;

                                // AssignmentFileType picks the layout: "Text" shows the question
                                // text, "Image" shows a Glide thumbnail, and any other value shows
                                // the file button.
                                if (response.body().AssignmentFileType.equalsIgnoreCase("Text")) {
                                    fileQuestion.setVisibility(View.GONE);
                                    imageQuestionLL.setVisibility(View.GONE);
                                    textQuestion.setText("Question: " + response.body().AssignmentTextQuestion);
                                    textQuestion.setVisibility(View.VISIBLE);
                                } else if (response.body().AssignmentFileType.equalsIgnoreCase("Image")) {
                                    textQuestion.setVisibility(View.GONE);
                                    fileQuestion.setVisibility(View.GONE);
                                    // A path that already contains the API URL is used as it is;
                                    // any other path is treated as relative and prefixed with the
                                    // web URL.
                                    if (response.body().AssignmentFilePath.contains(getResources().getString(R.string.api_url))) {
                                        questionFilePath = response.body().AssignmentFilePath;
                                    } else {
                                        questionFilePath = getResources().getString(R.string.web_url) + response.body().AssignmentFilePath;
                                    }
                                    Glide.with(ManageRemarksActivity.this).load(questionFilePath).centerCrop().placeholder(R.color.black).into(questionThumb);
                                    imageQuestionLL.setVisibility(View.VISIBLE);
                                } else {
                                    textQuestion.setVisibility(View.GONE);
                                    imageQuestionLL.setVisibility(View.GONE);
                                    if (response.body().AssignmentFilePath.contains(getResources().getString(R.string.api_url))) {
                                        questionFilePath = response.body().AssignmentFilePath;
                                    } else {
                                        questionFilePath = getResources().getString(R.string.web_url) + response.body().AssignmentFilePath;
                                    }
                                    fileQuestion.setVisibility(View.VISIBLE);
                                }

                                // Null fields become "" so the later contains checks and the ""
                                // comparisons elsewhere do not hit null.
                                assignmentSubmissionCode = (response.body().AssignmentSubmissionCode == null ? "" : response.body().AssignmentSubmissionCode);
                                fileType1 = (response.body().SubmittedFilePath1Type == null ? "" : response.body().SubmittedFilePath1Type);
                                filepath1 = (response.body().SubmittedFilePath1 == null ? "" : response.body().SubmittedFilePath1);
                                fileType2 = (response.body().SubmittedFilePath2Type == null ? "" : response.body().SubmittedFilePath2Type);
                                filepath2 = (response.body().SubmittedFilePath2 == null ? "" : response.body().SubmittedFilePath2);
                                fileType3 = (response.body().SubmittedFilePath3Type == null ? "" : response.body().SubmittedFilePath3Type);
                                filepath3 = (response.body().SubmittedFilePath3 == null ? "" : response.body().SubmittedFilePath3);
                                fileType4 = (response.body().SubmittedFilePath4Type == null ? "" : response.body().SubmittedFilePath4Type);
                                filepath4 = (response.body().SubmittedFilePath4 == null ? "" : response.body().SubmittedFilePath4);
                                fileType5 = (response.body().SubmittedFilePath5Type == null ? "" : response.body().SubmittedFilePath5Type);
                                filepath5 = (response.body().SubmittedFilePath5 == null ? "" : response.body().SubmittedFilePath5);

                                // Relative paths are resolved against the web URL
                                if(!filepath1.contains(getResources().getString(R.string.api_url))){
                                    filepath1 =  getResources().getString(R.string.web_url) + filepath1;
                                }
                                if(!filepath2.contains(getResources().getString(R.string.api_url))){
                                    filepath2=  getResources().getString(R.string.web_url) + filepath2;
                                }
                                if(!filepath3.contains(getResources().getString(R.string.api_url))){
                                    filepath3 =  getResources().getString(R.string.web_url) + filepath3;
                                }
                                if(!filepath4.contains(getResources().getString(R.string.api_url))){
                                    filepath4 =  getResources().getString(R.string.web_url) + filepath4;
                                }
                                if(!filepath5.contains(getResources().getString(R.string.api_url))){
                                    filepath5 =  getResources().getString(R.string.web_url) + filepath5;
                                }

                                // Null and empty remarks both show "Pending", and remarksString
                                // changes only when real remarks exist.
                                if (response.body().Remarks == null) {
                                    remarks.setText("Pending");
                                } else if (response.body().Remarks.equals("")) {
                                    remarks.setText("Pending");
                                } else {
                                    remarks.setText(response.body().Remarks);
                                    remarksString = response.body().Remarks;
                                }

                                // Panels are only made visible here; a count of 0, -1 or more than
                                // 5 leaves all five panels in their current state.
                                if (submittedFileCount == 1) {
                                    answer1LL.setVisibility(View.VISIBLE);
                                } else if (submittedFileCount == 2) {
                                    answer1LL.setVisibility(View.VISIBLE);
                                    answer2LL.setVisibility(View.VISIBLE);
                                } else if (submittedFileCount == 3) {
                                    answer1LL.setVisibility(View.VISIBLE);
                                    answer2LL.setVisibility(View.VISIBLE);
                                    answer3LL.setVisibility(View.VISIBLE);
                                } else if (submittedFileCount == 4) {
                                    answer1LL.setVisibility(View.VISIBLE);
                                    answer2LL.setVisibility(View.VISIBLE);
                                    answer3LL.setVisibility(View.VISIBLE);
                                    answer4LL.setVisibility(View.VISIBLE);
                                } else if (submittedFileCount == 5) {
                                    answer1LL.setVisibility(View.VISIBLE);
                                    answer2LL.setVisibility(View.VISIBLE);
                                    answer3LL.setVisibility(View.VISIBLE);
                                    answer4LL.setVisibility(View.VISIBLE);
                                    answer5LL.setVisibility(View.VISIBLE);
                                }
                                openFilePath = "";
                                progressOverlay.setVisibility(View.GONE);
                            } else if ((response.code() == 401 || response.code() == 403) && !detailsTokenRetried) {
                                if (tokenHelper.getFreshToken()) {
                                    detailsTokenRetried = true;
                                    loadAssignmentSubmissionDetails();
                                } else {
                                    // If the token cannot be refreshed, the user is logged out
                                    // instead of getting an error toast.
                                    tokenHelper.logout();
                                }
                            } else {
                                detailsTokenRetried = false;
                                progressOverlay.setVisibility(View.GONE);
                                Toast.makeText(ManageRemarksActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<AssignmentAndSubmissionView> call, Throwable t) {
                            detailsTokenRetried = false;
                            progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(ManageRemarksActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
                        }
                    });
        }
        else{
            Toast.makeText(ManageRemarksActivity.this, "Academic Session not configured", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the remarks text for the loaded submission code. Success is decided by the reply text
     * containing "Added", and that path reloads the details, which also hides the overlay again.
     */
    public void manageRemarks(final String Remarks) {
            progressOverlay.setVisibility(View.VISIBLE);
            String[] info = {Remarks, assignmentSubmissionCode};

            RestService.createService(AssignmentService.class, prefManager.getToken()).manageRemarks(info[0], info[1])
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                remarksTokenRetried = false;
                                if(response.body().contains("Added")){
                                    // An empty remark is still sent to the server, but the user
                                    // sees a fixed message instead of the server's reply.
                                    if (Remarks.equalsIgnoreCase("")){
                                        Toast.makeText(appContext, "Remarks is empty !", Toast.LENGTH_SHORT).show();
                                    } else{
                                        Toast.makeText(appContext, response.body(), Toast.LENGTH_SHORT).show();
                                    }
                                    loadAssignmentSubmissionDetails();
                                }
                                else{
                                    Toast.makeText(ManageRemarksActivity.this,response.body(), Toast.LENGTH_SHORT).show();
                                    progressOverlay.setVisibility(View.GONE);
                                }
                            } else if ((response.code() == 401 || response.code() == 403) && !remarksTokenRetried){
                                if (tokenHelper.getFreshToken()) {
                                    remarksTokenRetried = true;
                                    manageRemarks(Remarks);
                                } else {
                                    tokenHelper.logout();
                                }
                            } else {
                                remarksTokenRetried = false;
                                Toast.makeText(ManageRemarksActivity.this,"Error submitting remarks !", Toast.LENGTH_SHORT).show();
                                progressOverlay.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            remarksTokenRetried = false;
                            progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(ManageRemarksActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                        }
                    });
    }

    /**
     * DownloadFile results starting with "Error" mean the download failed; "Missing File",
     * returned for a zero content length, gives the not-found message.
     */
    private void errorDownload(String result) {
        if (result.startsWith("Error")) {
            Toast.makeText(ManageRemarksActivity.this, "Error loading current image!", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(ManageRemarksActivity.this, "Current image not found in server", Toast.LENGTH_LONG).show();
        }
    }

    public String getRealPathFromUri(Uri imageUri) {
        return RealPathUtil.getRealPath(this, imageUri);
    }
    /**
     * Returns the text after the last dot; for example "docs/answer.pdf" gives "pdf", and a name
     * with no dot gives the whole string because lastIndexOf returns -1.
     */
    private String fileExt(String url) {
        return url.substring(url.lastIndexOf('.') + 1);
    }

    /**
     * Opens a local file in an external viewer. The type comes from the extension and is null when
     * MimeTypeMap does not know it.
     */
    private void launchIntent(String url) {
        File fileToOpen = new File(url);
        Intent intent = new Intent();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        intent.setAction(Intent.ACTION_VIEW);
        String type = mime.getMimeTypeFromExtension(fileExt(url));
        // FileProvider.getUriForFile needs a provider declared with the authority
        // "<package>.provider" whose paths cover the media directory, or it throws
        // IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", fileToOpen);
        intent.setDataAndType(contentUri, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "File Downloaded but not supported.", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                // Write and read permission are requested one at a time, so after each grant the
                // next missing one is asked for, and the success toast appears only when both are
                // held.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (!permissionManager.checkWriteStoragePermission()) {
                        permissionManager.requestWriteStoragePermission();
                    } else if (!permissionManager.checkReadStoragePermission()) {
                        permissionManager.requestReadStoragePermission();
                    } else {
                        Toast.makeText(ManageRemarksActivity.this, R.string.permission_granted, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ManageRemarksActivity.this, "Permission denied", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Looks up a MIME type from the extension that MimeTypeMap finds in the URL; the result is
     * null when there is no extension or no mapping.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public void openAttachment(){
        // The path is "" when no file was chosen or the last detail load reset it, so there is
        // nothing to open.
        if(openFilePath == ""){
            Toast.makeText(appContext, "Error !", Toast.LENGTH_SHORT).show();
        }

        else if (!permissionManager.checkWriteStoragePermission()) {
            permissionManager.requestWriteStoragePermission();
        } else if (!permissionManager.checkReadStoragePermission()) {
            permissionManager.requestReadStoragePermission();
        } else {
            String completeFilePath;
            String current_local_filename;
            // The cache name is the last segment after "/"; for example ".../uploads/answer1.pdf"
            // is stored as answer1.pdf in mediaStorageDir, so a later tap opens it without
            // downloading again.
            String[] tokens = openFilePath.split("/");
            current_local_filename = mediaStorageDir.getPath() + "/" +
                    tokens[tokens.length - 1];
            File f = new File(current_local_filename);
            if (f.exists()) {
                completeFilePath = f.getPath();
                launchIntent(completeFilePath);
            } else {
                // DownloadFile reads the URL from index 0 and the local file name from index 1.
                String[] info = new String[3];
                info[0] = openFilePath;
                info[1] = tokens[tokens.length - 1];
                info[2] = "";
                new DownloadFile().execute(info);
            }
        }
    }

    /**
     * Shared click handler for the five answer buttons; the view id chooses which stored path is
     * opened.
     */
    public void manageAttachment(View v){
        if(v.getId() == R.id.manageAttachmentBtn1){
            openFilePath = filepath1;
        }
        else if(v.getId() == R.id.manageAttachmentBtn2){
            openFilePath = filepath2;
        }
        else if(v.getId() == R.id.manageAttachmentBtn3){
            openFilePath = filepath3;
        }
        else if(v.getId() == R.id.manageAttachmentBtn4){
            openFilePath = filepath4;
        }
        else if(v.getId() == R.id.manageAttachmentBtn5){
            openFilePath = filepath5;
        }
        openAttachment();
    }

    public void openQuestion(View v){
        openFilePath = questionFilePath;
        openAttachment();
    }

    /**
     * Downloads a URL into mediaStorageDir on a background thread and opens it in a viewer when
     * done. The result strings "Done", "Missing File" and "Error loading current image" choose
     * what onPostExecute does.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background work has finished.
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
            try {
                URL url = new URL(strings[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                long fileLength = connection.getContentLength();
                // getContentLength returns -1 when the server gives no length, so only an explicit
                // 0 counts as missing, and -1 still downloads without progress updates.
                if (fileLength == 0) {
                    return "Missing File";
                } else {
                    String PATH = (mediaStorageDir.getPath() + "/");
                    File file = new File(PATH);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    downloadedFilePath = PATH + strings[1];
                    // Data is written to a ".part" file and renamed only after a full copy, so a
                    // failed or cut-off download never leaves a file that openAttachment would
                    // later treat as cached.
                    File partFile = new File(downloadedFilePath + ".part");
                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(partFile)) {

                    byte[] data = new byte[1024 * 3];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        if (fileLength > 0) {
                            // Percentage of bytes read; for example 3072 of 12288 bytes gives 25,
                            // and the long multiplication keeps large files from overflowing
                            // before the division.
                            publishProgress((int) (total * 100 / fileLength));
                        }
                        output.write(data, 0, count);
                    }

                    output.flush();
                    } catch (Exception e) {
                        // The partial file is removed before the exception is rethrown, and the
                        // outer catch turns it into the error result.
                        partFile.delete();
                        throw e;
                    }
                    // If the rename fails, the part file is removed and the download counts as an
                    // error instead of opening a file that is not in place.
                    if (!partFile.renameTo(new File(downloadedFilePath))) {
                        partFile.delete();
                        return "Error loading current image";
                    }
                    return "Done";
                }
            } catch (final Exception e) {
                return "Error loading current image";
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            txtLoadMessage.setText(values[0] + "%...");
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
     * Opens a dialog prefilled with the current remarks. Submit trims the text and sends it
     * through manageRemarks, so an empty box still sends "".
     */
    public void giveRemarks(View v){
        if(assignmentSubmissionCode != ""){
        final EditText field = new EditText(this);
        // Resources.getFont(int) exists only from API 26, so older devices keep the default
        // typeface.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            field.setTypeface(getResources().getFont(R.font.work_sans_light));
        }
        field.setText(remarksString);
        field.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_text_attach)
                .setTitle("Add Remarks")
                .setMessage("Please enter your remarks here!")
                .setView(field)
                .setPositiveButton("Submit", (dialog, which) -> {
                    String remark = field.getText().toString().trim();
                    manageRemarks(remark);
                })
                .setNegativeButton("Cancel", null)
                .show();
        }
        else{
            Toast.makeText(ManageRemarksActivity.this, "Details not loaded correctly swipe down to refresh and try again !", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the back stack, so MainActivity becomes the only
     * screen and Back does not return here.
     */
    public void gotoHome(View v){
        Intent myIntent = new Intent(getApplicationContext(),MainActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(myIntent);
        finish();
    }

    public void goBack(View v){
        onBackPressed();
    }
}
