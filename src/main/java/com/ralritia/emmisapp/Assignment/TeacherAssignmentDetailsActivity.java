/*
 * Shows a teacher one assignment, fetched by the "assignmentCode" extra of the launching Intent
 * and the current academic session code, and lets them open the question file, view submissions,
 * edit or delete it. loadAssignmentDetails runs on every resume and on swipe-to-refresh; it fills
 * the views and stores the class code, submission counts and question file URL that the button
 * handlers read later. Opening a question goes from openQuestion to openAttachment, which checks
 * storage permissions and then either launches a cached copy or runs DownloadFile, whose result
 * leads to launchIntent or errorDownload. Both network calls retry once after refreshing the token
 * on a 401 or 403, and log out if no fresh token is obtained.
 */
package com.ralritia.emmisapp.Assignment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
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
import com.ralritia.emmisapp._dataModels.Assignment.TeacherAssignmentDetail;
import com.ralritia.emmisapp._dataServices.AssignmentService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PermissionManager;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.RealPathUtil;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherAssignmentDetailsActivity extends AppCompatActivity {
    Context appContext;
    Button editDetailsBtn;
    TextView title;
    TextView textQuestion;
    TextView postedOn;
    TextView chapter;
    TextView subject;
    TextView classname;
    Button fileQuestion;
    TextView submissionCount;
    ImageView questionThumb;
    LinearLayout imageQuestionLL;
    View progressOverlay;
    TextView txtLoadMessage;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Full URL of the question file, built from the server's path when details load; stays empty
     * for text questions.
     */
    String questionFilePath = "";
    /**
     * Set by openQuestion just before openAttachment runs; openAttachment reads it to pick the
     * file to show or download.
     */
    String openFilePath = "";
    /**
     * App-specific pictures directory where downloaded question files are cached under their last
     * path segment.
     */
    File mediaStorageDir;
    private static final int PERMISSION_REQUEST_CODE = 1;
    PermissionManager permissionManager;
    PrefManager prefManager;
    TokenHelper tokenHelper;
    /**
     * Both start at 100 so the delete and edit checks refuse until a successful load replaces them
     * with the server's counts; for example, before loading, editDetails sees 100 >= 1 and only
     * shows a message.
     */
    int currentSessionSubmittedCount = 100, submittedCount = 100;
    String classCode = "";
    String assignmentCode = "";
    /**
     * One flag per call keeps each request to a single token-refresh retry; each flag is set
     * before the retry and cleared on any later success, failure or non-auth error.
     */
    boolean detailsTokenRetried, deleteTokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_assignment_details);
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
        editDetailsBtn = findViewById(R.id.editDetailsBtn);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        // The edit button is hidden when the stored preference says the screen was reached through
        // the school-head manage path, and shown otherwise.
        if(prefManager.getGoingVIASchoolHeadManage()){
            editDetailsBtn.setVisibility(View.GONE);
        }else{
            editDetailsBtn.setVisibility(View.VISIBLE);
        }
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    loadAssignmentDetails();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means details are fetched on first show and again after
        // returning from another screen.
        loadAssignmentDetails();
    }
    private void loadAssignmentDetails(){
        // Without a stored session code no request is made; only a toast is shown.
        if(!prefManager.getCurrentSessionCode().equalsIgnoreCase("")) {
            progressOverlay.setVisibility(View.VISIBLE);
            txtLoadMessage.setText("Loading Assignment Details");
            AssignmentService assignmentService = RestService.createService(AssignmentService.class, prefManager.getToken());
            Call<TeacherAssignmentDetail> call = assignmentService.getTeacherAssignmentDetailsByCode(getIntent().getStringExtra("assignmentCode"), prefManager.getCurrentSessionCode());
            call.enqueue(new Callback<TeacherAssignmentDetail>() {
                @Override
                public void onResponse(Call<TeacherAssignmentDetail> call, Response<TeacherAssignmentDetail> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // A successful reply ends any retry cycle, so a later 401 may trigger a
                        // fresh retry again.
                        detailsTokenRetried = false;
                        title.setText(response.body().AssignmentName);
                        postedOn.setText(DateTimeHelper.CustomDateStr1(response.body().TransDate));
                        // Null section or stream parts become empty strings; for example class
                        // "10", section "A" and a null stream give "10 A".
                        classname.setText(response.body().ClassName + " " + (response.body().SectionName == null ? "" : response.body().SectionName) + (response.body().StreamName != null ? response.body().StreamName : ""));
                        subject.setText(response.body().Subject);
                        chapter.setText(response.body().Chapter);
                        submissionCount.setText(String.valueOf(response.body().CurrentSessionSubmissionCount));
                        submittedCount = response.body().AllSessionSubmissionCount;
                        currentSessionSubmittedCount = response.body().CurrentSessionSubmissionCount;
                        classCode = response.body().ClassCode;
                        // The file type picks one of three layouts: text shows the question text,
                        // image shows a thumbnail, and any other type shows the file button.
                        if (response.body().AssignmentFileType.equalsIgnoreCase("Text")) {
                            fileQuestion.setVisibility(View.GONE);
                            imageQuestionLL.setVisibility(View.GONE);
                            textQuestion.setText("Question: " + response.body().AssignmentTextQuestion);
                            textQuestion.setVisibility(View.VISIBLE);
                        } else if (response.body().AssignmentFileType.equalsIgnoreCase("Image")) {
                            textQuestion.setVisibility(View.GONE);
                            fileQuestion.setVisibility(View.GONE);
                            // A path that already contains the API base URL is used as is; any
                            // other path is treated as relative and prefixed with the web URL.
                            if (response.body().AssignmentFilePath.contains(getResources().getString(R.string.api_url))) {
                                questionFilePath = response.body().AssignmentFilePath;
                            } else {
                                questionFilePath = getResources().getString(R.string.web_url) + response.body().AssignmentFilePath;
                            }
                            Glide.with(TeacherAssignmentDetailsActivity.this)
                                    .load(questionFilePath)
                                    .centerCrop()
                                    .placeholder(R.color.black)
                                    .into(questionThumb);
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
                        progressOverlay.setVisibility(View.GONE);
                    } else {
                        // Only the first 401 or 403 triggers a token refresh and a full reload; a
                        // second one in a row falls to the else branch, which resets the flag and
                        // shows the data error.
                        if ((response.code() == 401 || response.code() == 403) && !detailsTokenRetried) {
                            if (tokenHelper.getFreshToken()) {
                                detailsTokenRetried = true;
                                loadAssignmentDetails();
                            } else {
                                // If no fresh token could be obtained, the session is ended
                                // through TokenHelper instead of retrying.
                                tokenHelper.logout();
                            }
                        }else{
                            detailsTokenRetried = false;
                            progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(TeacherAssignmentDetailsActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherAssignmentDetail> call, Throwable t) {
                    // Network failures clear the retry flag so the next attempt may again refresh
                    // the token once.
                    detailsTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(TeacherAssignmentDetailsActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
                }
            });
        }else{
            Toast.makeText(this, "Academic Session not configured", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads params[0] into mediaStorageDir under the name in params[1] and returns a status
     * string: "Done", "Missing File", or a message starting with "Error" that errorDownload tells
     * apart.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String>
    {
        /**
         * Set in doInBackground before the streams open and read in onPostExecute on the UI thread
         * once "Done" is returned.
         */
        String downloadedFilePath;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtLoadMessage.setText("Downloading current file..");
            progressOverlay.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            boolean done = false;
            try {
                String fileUrl = params[0];
                URL url = new URL(fileUrl);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // getContentLength returns -1 when the server sends no length; only an explicit 0
                // is treated as a missing file.
                int lenghtOfFile = conexion.getContentLength();
                if (lenghtOfFile == 0) {
                    return "Missing File";
                }
                String PATH = mediaStorageDir.getPath() + "/";
                File folder = new File(PATH);
                if (!folder.exists()) {
                    // Creates the cache directory on first use so the FileOutputStream below can
                    // open the target path.
                    folder.mkdirs();
                }
                downloadedFilePath = PATH + params[1];
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(downloadedFilePath);

                byte[] data = new byte[3072];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is published only when the length is known; for example 1536 bytes
                    // read of 3072 gives 1536 * 100 / 3072 = 50 percent.
                    if (lenghtOfFile > 0) {
                        publishProgress((int) (total * 100 / lenghtOfFile));
                    }
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                done = true;
                return "Done";
            } catch (Exception e) {
                return "Error loading current image";
            } finally {
                closeQuietly(output);
                closeQuietly(input);
                // A download that failed after the output file was opened leaves a partial file,
                // which is deleted so openAttachment will not later treat it as cached.
                if (!done && output != null) {
                    new File(downloadedFilePath).delete();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Shows the percentage from doInBackground, replacing the "Downloading" text in the
            // overlay.
            txtLoadMessage.setText(progress[0] + "%...");
        }

        @Override
        protected void onPostExecute(String result) {
            progressOverlay.setVisibility(View.GONE);
            // Only an exact "Done" opens the file; every other status string is passed to
            // errorDownload.
            if(result.equals("Done"))
                launchIntent(downloadedFilePath);
            else
                errorDownload(result);
        }
    }
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
    private void errorDownload(String result){
        // Statuses starting with "Error" come from the exception path; the only other one
        // DownloadFile returns is "Missing File", shown as not found.
        if(result.startsWith("Error")){
            Toast.makeText(this, "Error loading current image!", Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(this, "Current image not found in server", Toast.LENGTH_LONG).show();
        }
    }

    public String getRealPathFromUri(final Uri uri) {
        // Delegates to RealPathUtil with this activity as the context.
        return RealPathUtil.getRealPath(this, uri);
    }

    private String fileExt(String url) {
        // Returns everything after the last dot, for example "q1.pdf" gives "pdf"; with no dot
        // lastIndexOf gives -1, so the whole string is returned.
        return url.substring(url.lastIndexOf('.') + 1);
    }
    private void launchIntent(String localFilePath){
        // Open other file using intent
        File file = new File(localFilePath);
        Intent intent = new Intent();
        MimeTypeMap map = MimeTypeMap.getSingleton();
        intent.setAction(Intent.ACTION_VIEW);
        // The MIME type comes from the extension alone; an unknown extension gives null, leaving
        // the type unset on the Intent.
        String type = map.getMimeTypeFromExtension(fileExt(localFilePath));

        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared with that authority, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);

        intent.setDataAndType(uri, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // If no installed app handles this type, the file stays cached and only a toast is
            // shown.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "File Downloaded but not supported.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only PERMISSION_REQUEST_CODE; after a grant it re-checks write and then read
        // permission and requests whichever is still missing, so the prompts come one after
        // another. The open is not resumed afterwards, so the user taps again.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                    if (!permissionManager.checkWriteStoragePermission()) {
                        permissionManager.requestWriteStoragePermission();
                    }else if(!permissionManager.checkReadStoragePermission()){
                        permissionManager.requestReadStoragePermission();
                    } else {
                        Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    public static String getMimeType(String url) {
        String type = null;
        // getFileExtensionFromUrl takes the extension from the URL; the result is null when
        // MimeTypeMap knows no type for it.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public void openAttachment(){
        // Guards against opening before details have loaded or when the question has no file path.
        if(openFilePath == ""){
            Toast.makeText(appContext, "Error !", Toast.LENGTH_SHORT).show();
        }else{
            // Write permission is checked and requested before read; the request result arrives in
            // onRequestPermissionsResult, and the file is only opened on a later call once both
            // are held.
            if (!permissionManager.checkWriteStoragePermission()) {
                permissionManager.requestWriteStoragePermission();
            }else if(!permissionManager.checkReadStoragePermission()){
                permissionManager.requestReadStoragePermission();
            }else{
                // The cache name is the URL's last segment, for example ".../uploads/q1.pdf" is
                // stored as "q1.pdf", so two files with the same name share one cached copy.
                String[] path = openFilePath.split("/");
                String targetFilePath = mediaStorageDir.getPath() + "/" + path[path.length - 1];
                File file = new File(targetFilePath);
                if (file.exists()) {
                    launchIntent(targetFilePath);
                } else {
                    // The third argument is not read by DownloadFile.
                    new DownloadFile().execute(openFilePath, path[path.length - 1], "");
                }
            }
        }
    }

    public void delete(){
        progressOverlay.setVisibility(View.VISIBLE);
        AssignmentService assignmentService = RestService.createService(AssignmentService.class, prefManager.getToken());
        // Deletes by the same assignment code the details were loaded with.
        Call<String> call = assignmentService.deleteAssignment(getIntent().getStringExtra("assignmentCode"));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful() && response.body() != null) {
                    deleteTokenRetried = false;
                    // Only a reply containing "Removed" closes the screen; any other reply body is
                    // shown to the user and the screen stays open.
                    if(response.body().contains("Removed")){
                        Toast.makeText(appContext, response.body(), Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                        finish();
                    }else{
                        Toast.makeText(TeacherAssignmentDetailsActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }else{
                    // Same one-retry token rule as loadAssignmentDetails, using its own flag so
                    // the two calls do not affect each other.
                    if((response.code() == 401 || response.code() == 403) && !deleteTokenRetried){
                        if(tokenHelper.getFreshToken()) {
                            deleteTokenRetried = true;
                            delete();
                        }else{
                            tokenHelper.logout();
                        }
                    }else{
                        deleteTokenRetried = false;
                        Toast.makeText(TeacherAssignmentDetailsActivity.this, "Error deleting assignment !", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                deleteTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(TeacherAssignmentDetailsActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void deleteAssignment(View view){
        // Current-session submissions block deletion outright; submissions only from earlier
        // sessions lead to a confirmation warning that those submissions will be deleted too; with
        // none, a plain confirmation is shown.
        if(currentSessionSubmittedCount > 0){
            Toast.makeText(appContext, "Cannot delete assignment as students have already submitted", Toast.LENGTH_SHORT).show();
        }else if(submittedCount > 0){
            Toast.makeText(appContext, "Cannot delete assignment as students had submitted in previous session", Toast.LENGTH_SHORT).show();
            // Show a dialog
            new AlertDialog.Builder(TeacherAssignmentDetailsActivity.this)
                    .setIcon(R.drawable.ic_delete)
                    .setTitle("Delete")
                    .setMessage("Are you sure you want to delete this assignment, students had submitted in previous session and all there submitted assignments will also be deleted ?")
                    .setPositiveButton("Yes", (dialog, which) -> delete())
                    .setNegativeButton("No", null)
                    .show();
        }else{
            // Show a dialog
            new AlertDialog.Builder(TeacherAssignmentDetailsActivity.this)
                    .setIcon(R.drawable.ic_delete)
                    .setTitle("Delete")
                    .setMessage("Are you sure you want to delete this assignment ?")
                    .setPositiveButton("Yes", (dialog, which) -> delete())
                    .setNegativeButton("No", null)
                    .show();
        }
    }

    public void openQuestion(View view){
        // Copies the question URL into openFilePath, which openAttachment reads.
        openFilePath = questionFilePath;
        openAttachment();
    }
    public void viewSubmissions(View view){
        // classCode is empty until details load and null if the server sent none; only a non-empty
        // value opens the submission list.
        if(classCode == null){
            Toast.makeText(this, "Could not get Class details", Toast.LENGTH_SHORT).show();
        }else if(!classCode.equals("")) {
            Intent i = new Intent(getApplicationContext(), AssignmentClassStudentListActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Passes both the class code from the loaded details and the assignment code this
            // screen was opened with.
            i.putExtra("classCode", classCode);
            i.putExtra("assignmentCode", getIntent().getStringExtra("assignmentCode"));
            startActivity(i);
        }else {
            Toast.makeText(this, "Details have not been loaded swipe down and try refeshing", Toast.LENGTH_SHORT).show();
        }
    }
    public void editDetails(View view){
        // Editing is allowed only when no student has submitted in any session; otherwise the
        // message tells whether the submissions are from this session or an earlier one.
        if(submittedCount < 1) {
            Intent i = new Intent(getApplicationContext(), ManageAssignmentActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("assignmentCode", getIntent().getStringExtra("assignmentCode"));
            startActivity(i);
        }else{
            if(currentSessionSubmittedCount > 0)
                Toast.makeText(this, "Students have already submitted so cannot edit !", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(this, "Students had submitted in previous year so cannot edit !", Toast.LENGTH_SHORT).show();
        }
    }
    public void gotoHome(View view){
        // The clear-task flags start MainActivity as the root of a fresh task, and finish removes
        // this screen as well.
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
    public void goBack(View view){
        // Delegates to the system back handling, as the hardware back button does.
        onBackPressed();
    }
}
