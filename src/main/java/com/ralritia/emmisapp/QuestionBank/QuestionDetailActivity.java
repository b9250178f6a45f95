/*
 * Shows the details of one question, fetched by the "questionCode" intent extra whenever the
 * screen resumes or is pulled to refresh. The response picks the MCQ or true/false layout, builds
 * the image URL kept in filepath, and shows edit and delete only to the user who posted the
 * question. downloadFile and openImage reuse filepath: after storage permissions are granted, they
 * open a cached copy from the app's external pictures folder, or fetch one with DownloadFile and
 * then open it in a viewer. The load call and the delete call each refresh the token and retry
 * once on 401 or 403, using their own retry flag.
 */
package com.ralritia.emmisapp.QuestionBank;

import android.content.ActivityNotFoundException;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.ralritia.emmisapp.ExamTeacherSection.AddQuestionActivity;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.QuestionBank.QuestionBankDetailModel;
import com.ralritia.emmisapp._dataServices.QuestionBankService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PermissionManager;
import com.ralritia.emmisapp._helpers.PrefManager;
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

public class QuestionDetailActivity extends AppCompatActivity {

    /**
     * This overlay is shared by loading, downloading and deleting, with txtLoadMessage showing the
     * current step.
     */
    View progressOverlay;
    TokenHelper tokenHelper;
    TextView question, questionType, correctAnswer, option1, option2, option3, option4, correctAnswerMCQ, classSubject, chapter, postedBy, marks, time, difficulty, txtLoadMessage;
    ImageView thumb;
    LinearLayout trueFalseLL, option1LL, option2LL, option3LL, option4LL, MCQLL;
    Button editBtn, deleteBtn;

    /**
     * This stays empty until a load returns an image path, and it then holds the full image URL
     * read by downloadFile, openImage and DownloadFile.
     */
    String filepath = "";

    PermissionManager permissionManager;
    private static final int PERMISSION_REQUEST_CODE = 1;
    File mediaStorageDir;
    PrefManager prefManager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Each flag is set to true just before its single retry and reset on any other outcome, so a
     * failed refresh cannot loop.
     */
    boolean detailsTokenRetried, deleteTokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        progressOverlay = findViewById(R.id.progress_overlay);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        // Downloaded files are cached here under the last segment of their URL.
        mediaStorageDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        permissionManager = new PermissionManager(this);
        prefManager = new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        question = findViewById(R.id.question);
        questionType = findViewById(R.id.questionType);
        correctAnswer = findViewById(R.id.correctAnswer);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        correctAnswerMCQ = findViewById(R.id.correctAnswerMCQ);
        classSubject = findViewById(R.id.classSubject);
        chapter = findViewById(R.id.chapter);
        postedBy = findViewById(R.id.postedBy);
        marks = findViewById(R.id.marks);
        time = findViewById(R.id.time);
        difficulty = findViewById(R.id.difficulty);
        thumb = findViewById(R.id.thumb);
        trueFalseLL = findViewById(R.id.trueFalseLL);
        option1LL = findViewById(R.id.option1LL);
        option2LL = findViewById(R.id.option2LL);
        option3LL = findViewById(R.id.option3LL);
        option4LL = findViewById(R.id.option4LL);
        MCQLL = findViewById(R.id.MCQLL);
        editBtn = findViewById(R.id.editBtn);
        deleteBtn = findViewById(R.id.deleteBtn);

        // The swipe spinner is hidden at once, because progressOverlay shows progress while the
        // load runs.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            loadQuestionDetails();
            mSwipeRefreshLayout.setRefreshing(false);
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here covers the first display after onCreate and also brings in changes made on
        // the edit screen when the user returns.
        loadQuestionDetails();
    }

    /**
     * Each call creates a new service with the token currently stored in PrefManager, so a retry
     * after a token refresh uses that token.
     */
    private void loadQuestionDetails() {
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Question Details");

        RestService.createService(QuestionBankService.class, prefManager.getToken()).getQuestionByCodeApp(getIntent().getStringExtra("questionCode")).enqueue(new Callback<QuestionBankDetailModel>() {
            @Override
            public void onResponse(@NonNull Call<QuestionBankDetailModel> call, @NonNull Response<QuestionBankDetailModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    detailsTokenRetried = false;
                    question.setText(response.body().Question);
                    // A null or empty path hides the thumbnail and leaves filepath as it was.
                    if (response.body().QuestionFilepath == null) {
                        thumb.setVisibility(View.GONE);
                    } else if (response.body().QuestionFilepath.equalsIgnoreCase("")) {
                        thumb.setVisibility(View.GONE);
                    } else {
                        thumb.setVisibility(View.VISIBLE);
                        // A path that already contains api_url is used as is; any other path, such
                        // as "/uploads/q1.png", is prefixed with web_url.
                        if (response.body().QuestionFilepath.contains(getResources().getString(R.string.api_url))) {
                            filepath = response.body().QuestionFilepath;
                        } else {
                            filepath = getResources().getString(R.string.web_url) + response.body().QuestionFilepath;
                        }
                        Glide.with(QuestionDetailActivity.this).load(filepath).centerCrop().placeholder(R.color.black).into(thumb);
                    }
                    questionType.setText(response.body().QuestionType);

                    // The match ignores case, and every type other than "mcq" is shown with the
                    // true/false layout.
                    if (response.body().QuestionType.equalsIgnoreCase("mcq")) {
                        trueFalseLL.setVisibility(View.GONE);
                        MCQLL.setVisibility(View.VISIBLE);
                        option1LL.setVisibility(View.VISIBLE);
                        option2LL.setVisibility(View.VISIBLE);
                        option3LL.setVisibility(View.VISIBLE);
                        option4LL.setVisibility(View.VISIBLE);
                        option1.setText(response.body().Option1);
                        option2.setText(response.body().Option2);
                        option3.setText(response.body().Option3);
                        option4.setText(response.body().Option4);
                        // Only the values 1 to 4 set a label, so any other value leaves the
                        // previous text in place.
                        if (response.body().CorrectAnswer.shortValue() == 1) {
                            correctAnswerMCQ.setText("Option 1");
                        } else if (response.body().CorrectAnswer.shortValue() == 2) {
                            correctAnswerMCQ.setText("Option 2");
                        } else if (response.body().CorrectAnswer.shortValue() == 3) {
                            correctAnswerMCQ.setText("Option 3");
                        } else if (response.body().CorrectAnswer.shortValue() == 4) {
                            correctAnswerMCQ.setText("Option 4");
                        }
                    } else {
                        MCQLL.setVisibility(View.GONE);
                        option1LL.setVisibility(View.GONE);
                        option2LL.setVisibility(View.GONE);
                        option3LL.setVisibility(View.GONE);
                        option4LL.setVisibility(View.GONE);
                        trueFalseLL.setVisibility(View.VISIBLE);
                        // The value 1 shows True and every other value shows False.
                        if (response.body().CorrectAnswer.shortValue() == 1) {
                            correctAnswer.setText("True");
                        } else {
                            correctAnswer.setText("False");
                        }
                    }

                    classSubject.setText(response.body().ClassName + " - " + response.body().SubjectName);
                    chapter.setText(response.body().ChapterName);
                    marks.setText(String.valueOf(response.body().Marks));
                    time.setText(response.body().TimeInMinutes + " minutes");
                    difficulty.setText(response.body().DifficultyLevel);
                    postedBy.setText(response.body().SchoolName);

                    // The comparison ignores case, and only the question's owner gets the edit and
                    // delete buttons.
                    if (response.body().UserID.equalsIgnoreCase(prefManager.getUserId())) {
                        editBtn.setVisibility(View.VISIBLE);
                        deleteBtn.setVisibility(View.VISIBLE);
                    } else {
                        editBtn.setVisibility(View.GONE);
                        deleteBtn.setVisibility(View.GONE);
                    }

                    progressOverlay.setVisibility(View.GONE);
                } else {
                    // On 401/403 the token is refreshed and the load retried once, with the overlay
                    // still showing.
                    if ((response.code() == 401 || response.code() == 403) && !detailsTokenRetried) {
                        // If the token refresh fails, the user is logged out and the overlay is
                        // left showing.
                        if (tokenHelper.getFreshToken()) {
                            detailsTokenRetried = true;
                            loadQuestionDetails();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        // The flag is reset so that a later 401 can retry again.
                        detailsTokenRetried = false;
                        progressOverlay.setVisibility(View.GONE);
                        Toast.makeText(QuestionDetailActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<QuestionBankDetailModel> call, @NonNull Throwable t) {
                detailsTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(QuestionDetailActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens a local file in another app through a content URI from FileProvider. The MIME type
     * comes from the file extension. The authority, which is the package name plus ".provider",
     * must match the provider declared in the manifest.
     */
    private void launchIntent(String filepath) {
        File file = new File(filepath);
        Intent myIntent = new Intent();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        myIntent.setAction(android.content.Intent.ACTION_VIEW);
        String mt = mime.getMimeTypeFromExtension(fileExt(filepath));
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
        myIntent.setDataAndType(uri, mt);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // If no installed app handles the type, the exception is caught and a toast is shown.
            startActivity(myIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, R.string.download_notsupported, Toast.LENGTH_LONG).show();
        }
    }

    private String fileExt(String filepath) {
        // For example, "q1.png" gives "png". A name without a dot makes lastIndexOf return -1, so
        // the whole string is returned.
        return filepath.substring(filepath.lastIndexOf(".") + 1);
    }

    /**
     * "Error" means the download threw; any other result, in practice "Missing File", means the
     * server reported zero length.
     */
    private void errorDownload(String result) {
        if (result.equals("Error")) {
            Toast.makeText(this, R.string.download_error, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.file_missing, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Permissions are checked write first, then read, and each tap requests at most one of them.
     * The user has to tap again once both are granted. For example, the URL ".../files/q1.png" is
     * split on "/" to give the local name q1.png.
     */
    public void downloadFile(View v) {
        if (!permissionManager.checkWriteStoragePermission()) {
            permissionManager.requestWriteStoragePermission();
        } else if (!permissionManager.checkReadStoragePermission()) {
            permissionManager.requestReadStoragePermission();
        } else {
            String[] a = filepath.split("/");
            String localFile = mediaStorageDir.getPath() + "/" + a[a.length - 1];
            File file = new File(localFile);
            if (file.exists()) {
                launchIntent(localFile);
            } else {
                DownloadFile downloadFile = new DownloadFile();
                downloadFile.execute(filepath, a[a.length - 1]);
            }
        }
    }

    /**
     * A grant re-checks both permissions and requests the one still missing, so write and read are
     * asked for in turn. Once both are granted, only a toast is shown and the user must tap again
     * to download.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * This follows the same path as downloadFile, apart from an extra "Image" argument passed to
     * the task.
     */
    public void openImage(View v){
        if (!permissionManager.checkWriteStoragePermission()) {
            permissionManager.requestWriteStoragePermission();
        } else if (!permissionManager.checkReadStoragePermission()) {
            permissionManager.requestReadStoragePermission();
        } else {
            String[] a = filepath.split("/");
            String localFile = mediaStorageDir.getPath() + "/" + a[a.length - 1];
            File file = new File(localFile);
            if (file.exists()) {
                launchIntent(localFile);
            } else {
                DownloadFile downloadFile = new DownloadFile();
                downloadFile.execute(filepath, a[a.length - 1], "Image");
            }
        }
    }
    /**
     * The background work runs off the UI thread, while onPreExecute, onProgressUpdate and
     * onPostExecute run on it. doInBackground returns "Done", "Missing File" or "Error", and
     * onPostExecute branches on that value.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {
        /**
         * This is written in doInBackground and read in onPostExecute. It stays null if the
         * failure happens before the local name is built.
         */
        String downloadedFilePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtLoadMessage.setText(R.string.downloading);
            progressOverlay.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The URL is taken from the activity's filepath field, and strings[1] supplies
                // only the local file name.
                URL url = new URL(filepath);
                URLConnection connection = url.openConnection();
                connection.connect();
                // A length of 0 ends the task as a missing file. When the length is unknown, it is
                // -1, so the file is still downloaded but no progress is published.
                int fileLength = connection.getContentLength();
                if(fileLength==0){
                    return "Missing File";
                }

                String folder = mediaStorageDir.getPath() + "/";
                File directory = new File(folder);

                if (!directory.exists()) {
                    directory.mkdirs();
                }

                downloadedFilePath = folder + strings[1];
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(downloadedFilePath)) {

                    // For a 10000 byte file, the first 3072 byte read publishes 30. total is a
                    // long, so total * 100 cannot overflow int.
                    byte[] data = new byte[3072];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        if (fileLength > 0) {
                            publishProgress((int) (total * 100 / fileLength));
                        }
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                }
                return "Done";

            } catch (Exception e) {
                // any failure is reported as a download error
                if (downloadedFilePath != null) {
                    // Deleting the partial file stops the exists() check in downloadFile and
                    // openImage from opening a truncated copy later.
                    new File(downloadedFilePath).delete();
                }
            }
            return "Error";
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // This shows a whole-number percentage, such as "30%...", in place of the
            // "Downloading" text.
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
     * This is called only after the confirmation dialog. A body containing "Deleted" closes the
     * screen, while any other body is shown as a toast and the screen stays open.
     */
    public void delete() {
        progressOverlay.setVisibility(View.VISIBLE);

        RestService.createService(QuestionBankService.class, prefManager.getToken()).deleteQuestionByCode(getIntent().getStringExtra("questionCode")).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    deleteTokenRetried = false;
                    if (response.body().contains("Deleted")) {
                        Toast.makeText(QuestionDetailActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                        finish();
                    }else{
                        Toast.makeText(QuestionDetailActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                } else {
                    // On 401 or 403 this uses the same single retry after a token refresh as
                    // loadQuestionDetails, tracked by its own flag.
                    if ((response.code() == 401 || response.code() == 403) && !deleteTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            deleteTokenRetried = true;
                            delete();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        deleteTokenRetried = false;
                        Toast.makeText(QuestionDetailActivity.this, "Error deleting question !", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                deleteTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(QuestionDetailActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This forwards the extras this screen was started with. ChapterID and Marks become 0 when
     * they are absent.
     */
    public void editQuestion(View v) {
        Intent intent = new Intent(getApplicationContext(), AddQuestionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("questionCode", getIntent().getStringExtra("questionCode"));
        intent.putExtra("Class", getIntent().getStringExtra("Class"));
        intent.putExtra("Subject", getIntent().getStringExtra("Subject"));
        intent.putExtra("ChapterID", getIntent().getLongExtra("ChapterID", 0));
        intent.putExtra("Marks", getIntent().getIntExtra("Marks", 0));
        intent.putExtra("QuestionType", getIntent().getStringExtra("QuestionType"));
        startActivity(intent);
    }

    /**
     * Choosing "No" only dismisses the dialog, and nothing is sent to the server.
     */
    public void deleteQuestion(View v) {
        new android.app.AlertDialog.Builder(this).setIcon(R.drawable.ic_delete).setTitle("Delete").setMessage("Are you sure you want to delete this question ?").setPositiveButton("Yes", (dialogInterface, i) -> {
            delete();
        }).setNegativeButton("No", null).show();
    }

    /**
     * Using CLEAR_TASK together with NEW_TASK empties the current task, so MainActivity starts as
     * its only activity.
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
}
