/*
 * Shows one student's exam result: header text views are filled from intent extras, and the
 * per-question answers are fetched through ExamService using the StudentExamID extra. getAnswers
 * runs on every onResume and on swipe-to-refresh. On a 401 or 403 it refreshes the token and
 * retries once, tracked by the tokenRetried flag that persists across calls. Question images go
 * from openQuestionImage to downloadFile, which checks storage permissions and then either opens a
 * copy already saved in the app's pictures folder or downloads it with DownloadFile. launchIntent
 * then opens the file through a FileProvider URI.
 */
package com.ralritia.emmisapp.ExamStudentSection;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamStdExamQuestionView;
import com.ralritia.emmisapp._dataServices.ExamService;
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
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StdResultViewActivity extends AppCompatActivity {

    ListView mListView;
    StudentAnswersAdapter adapter;
    TextView norecords;
    TextView txtLoadMessage;
    View progressOverlay;
    TokenHelper tokenHelper;
    PrefManager prefManager;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * App-specific external pictures folder. downloadFile and DownloadFile both build paths from
     * it, so a file is later found again by its name alone.
     */
    File mediaStorageDir;
    PermissionManager permissionManager;
    /**
     * Only permission results carrying this code are handled in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;




    TextView examName, className, subject, examType, marksScored, passMarks, result;

    private List<OnlineExamStdExamQuestionView> mAnswersList = new ArrayList<>();
    /**
     * Set to true just before the retried request. The next response copies it into canRetry and
     * clears it, so each load gets at most one refresh-and-retry.
     */
    private boolean tokenRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_std_result_view);

        mListView = findViewById(R.id.list_view_student_answers);
        norecords = findViewById(R.id.txt_empty);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        progressOverlay = findViewById(R.id.progress_overlay);
        tokenHelper = new TokenHelper(getApplicationContext(),this);
        prefManager = new PrefManager(getApplicationContext());
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);

        mediaStorageDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        permissionManager = new PermissionManager(this);


        examName = findViewById(R.id.examName);
        className = findViewById(R.id.className);
        subject = findViewById(R.id.subject);
        examType = findViewById(R.id.examType);
        marksScored = findViewById(R.id.marksScored);

        passMarks = findViewById(R.id.passMarks);
        result = findViewById(R.id.result);
        examName.setText(getIntent().getStringExtra("ExamName"));
        className.setText(getIntent().getStringExtra("ClassName"));
        subject.setText(getIntent().getStringExtra("SubjectName"));
        examType.setText(getIntent().getStringExtra("ExamType"));

        // Shown as scored over full marks, for example "34/50". A missing extra is concatenated as
        // the text "null".
        marksScored.setText(getIntent().getStringExtra("TotalMarksScored")+ "/" + getIntent().getStringExtra("FullMarks"));
        passMarks.setText(getIntent().getStringExtra("PassMarks"));

        result.setText(getIntent().getStringExtra("Result"));


        //Initialize SwipeRefreshLayout
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    // The swipe spinner is turned off right after the asynchronous call is queued,
                    // because the progress overlay shows loading instead.
                    getAnswers();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the activity comes to the foreground, including the first start right
        // after onCreate.
        getAnswers();
    }

    private void getAnswers(){


        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Answers");

        // The list is also cleared in onResponse. That way, when two loads overlap (resume plus
        // swipe), the last response replaces the list rather than adding to it.
        mAnswersList.clear();

        RestService.createService(ExamService.class, prefManager.getToken()).getStudentAnswers(getIntent().getStringExtra("StudentExamID")).enqueue(new Callback<List<OnlineExamStdExamQuestionView>>() {
            @Override
            public void onResponse(Call<List<OnlineExamStdExamQuestionView>> call, Response<List<OnlineExamStdExamQuestionView>> response) {
                // Read the retry state before resetting it, so the flag is clear again for the
                // next independent load whatever branch follows.
                boolean canRetry = !tokenRetried;
                tokenRetried = false;
                if(response.isSuccessful() && response.body() != null){
                    mAnswersList.clear();
                    mAnswersList.addAll(response.body());

                    if(mAnswersList == null){
                        norecords.setVisibility(View.VISIBLE);
                    }
                    else if(mAnswersList.size() ==0){
                        norecords.setVisibility(View.VISIBLE);
                    }
                    else{
                        // A new adapter is built over the shared list on every non-empty
                        // successful load.
                        norecords.setVisibility(View.GONE);
                        adapter = new StudentAnswersAdapter(StdResultViewActivity.this, StdResultViewActivity.this, mAnswersList);
                        mListView.setAdapter(adapter);

                    }

                    progressOverlay.setVisibility(View.GONE);
                }
                else if((response.code() == 401 || response.code() == 403) && canRetry){
                    // On 401 or 403 the token is refreshed and the same request is retried once,
                    // while the overlay stays visible. If the refresh fails, the user is logged out.
                    if(tokenHelper.getFreshToken()){
                        tokenRetried = true;
                        getAnswers();

                    }
                    else{
                        tokenHelper.logout();
                    }
                }
                else{
                    // Reached for other error codes, and for a 401 or 403 that comes back again
                    // after the single retry.
                    progressOverlay.setVisibility(View.GONE);
                    final Toast toast = Toast.makeText(StdResultViewActivity.this, R.string.data_error, Toast.LENGTH_LONG);
                    toast.show();
                }
            }

            @Override
            public void onFailure(Call<List<OnlineExamStdExamQuestionView>> call, Throwable t) {
                // Reset here too, so a network failure during a retry does not block the retry on
                // a later load.
                tokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                final Toast toast = Toast.makeText(StdResultViewActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    /**
     * Opens a saved file in an external viewer. The MIME type comes from the extension, for
     * example "q1.png" gives "png" and then image/png. The URI authority is the package name plus
     * ".provider".
     */
    private void launchIntent(String localFile){
        File file = new File(localFile);
        Intent intent = new Intent();
        MimeTypeMap mime = MimeTypeMap.getSingleton();

        intent.setAction(android.content.Intent.ACTION_VIEW);
        String mimeType = mime.getMimeTypeFromExtension(fileExt(localFile));

        Uri uri = FileProvider.getUriForFile(
                getApplicationContext(),
                getApplicationContext().getPackageName() + ".provider", file);
        intent.setDataAndType(uri, mimeType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read-grant flag lets the receiving app read the content URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shown when no installed app handles this type.
            final Toast toast = Toast.makeText(StdResultViewActivity.this, R.string.download_notsupported, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    private String fileExt(String filepath) {
        // Returns the text after the last dot. With no dot, lastIndexOf gives -1, so the whole
        // path comes back.
        return filepath.substring(filepath.lastIndexOf('.') + 1);
    }

    /**
     * Maps DownloadFile results: "Error" means the transfer failed, and any other value (the
     * "Missing File" result) means the server reported no content.
     */
    private void errorDownload(String error){
        if(error.equals("Error")) {
            final Toast toast = Toast.makeText(StdResultViewActivity.this, R.string.download_error, Toast.LENGTH_LONG);
            toast.show();
        }else{
            final Toast toast = Toast.makeText(StdResultViewActivity.this, R.string.file_missing, Toast.LENGTH_LONG);
            toast.show();
        }
    }


    /**
     * Takes the URL as params[0] and the local file name as params[1]. It returns "Done", "Missing
     * File" or "Error", and onPostExecute uses that result to open the file or show an error.
     */
    private class DownloadFile extends AsyncTask<String,Integer,String> {

        String downloadedFilePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtLoadMessage.setText(R.string.downloading);
            progressOverlay.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            try{
                URL url = new URL(params[0]);
                URLConnection con = url.openConnection();
                con.connect();
                int length = con.getContentLength();
                // A length of 0 is treated as a missing file. An unknown length (-1) still
                // downloads, only without progress updates.
                if(length == 0){
                    return "Missing File";
                }
                else {
                    String dirName = mediaStorageDir.getPath() + "/";
                    File mediaStorageDir = new File(dirName);
                    if (!mediaStorageDir.exists()) {
                        mediaStorageDir.mkdirs();
                    }

                    // The final path is the folder plus the file name, matching the path that
                    // downloadFile checks for an existing copy.
                    downloadedFilePath = dirName + params[1];
                    try (InputStream in = new BufferedInputStream(url.openStream());
                         OutputStream out = new FileOutputStream(downloadedFilePath)) {
                    byte[] bytes = new byte[3*1024];
                    int count;
                    long total = 0;

                    while ((count = in.read(bytes)) != -1) {
                        total += count;
                        if (length > 0) {
                            // Multiplication happens in long before division, so small chunks
                            // don't round to zero. For example, 1536 bytes read of 6144 gives
                            // 153600 / 6144 = 25 percent.
                            publishProgress((int) ((100 * total) / length));
                        }
                        out.write(bytes, 0, count);
                    }
                    out.flush();
                    out.close();
                    in.close();
                    }
                }
            }catch (Exception e){
                // A partial file is removed on any failure, so downloadFile's existence check
                // never later opens a truncated copy.
                if (downloadedFilePath != null) {
                    new File(downloadedFilePath).delete();
                }
                return "Error";
            }
            return "Done";
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            txtLoadMessage.setText(values[0] + "%...");
        }

        @Override
        protected void onPostExecute(String result) {
            // Hidden before either outcome, since both open another screen or show a toast.
            progressOverlay.setVisibility(View.GONE);
            if(result.equals("Done"))
                launchIntent(downloadedFilePath);
            else
                errorDownload(result);
        }
    }


    /**
     * When a permission is missing, it only asks for it and returns, so the user has to tap again
     * after granting. The file name is the last URL segment, for example ".../img/q12.jpg" gives
     * "q12.jpg".
     */
    public void downloadFile(String url){
        if(!permissionManager.checkWriteStoragePermission())
        {
            permissionManager.requestWriteStoragePermission();
        }else if(!permissionManager.checkReadStoragePermission()){
            permissionManager.requestReadStoragePermission();
        }
        else{

            String[] fileArray = url.split("/");
            // If this path already exists, the earlier download is reused and there is no network
            // call.
            String downloadedPath = mediaStorageDir.getPath()+"/"+fileArray[fileArray.length-1];
            File existFile = new File(downloadedPath);
            if(existFile.exists()){
                launchIntent(downloadedPath);
            }else {
                new DownloadFile().execute(url, fileArray[fileArray.length-1]);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Write and read permission are requested one after the other. Each grant triggers
                // a request for the next missing one, and the grant message appears only once both
                // are held.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(!permissionManager.checkWriteStoragePermission()){
                        permissionManager.requestWriteStoragePermission();
                    }else if(!permissionManager.checkReadStoragePermission()){
                        permissionManager.requestReadStoragePermission();
                    }
                    else{
                        final Toast toast = Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_LONG);
                        toast.show();
                    }

                } else {
                    final Toast toast = Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG);
                    toast.show();
                }
                break;

            default:
                break;

        }
    }


    /**
     * Click handler for an answer row. The clicked view's parent must be a LinearLayout that also
     * holds the questionPath TextView, whose text is used as the download URL.
     */
    public void openQuestionImage(View view){
        LinearLayout cardParent = (LinearLayout) view.getParent();
        TextView questionPath = cardParent.findViewById(R.id.questionPath);
        downloadFile(questionPath.getText().toString());
    }


    //go to home page
    public void gotoHome(View v){
        // The clear-task flags drop this screen and everything else in the task, leaving
        // MainActivity as the only activity.
        Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        finish();
    }

    /**
     * Closes the screen and returns to whatever started it.
     */
    public void goBack(View v){
        finish();
    }
}
