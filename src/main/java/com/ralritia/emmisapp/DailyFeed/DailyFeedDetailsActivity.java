/*
 * Shows one daily feed entry, fetched by the "feedCode" intent extra, and opens its attached file.
 * onCreate binds the views and a pull-to-refresh, then loadDailyFeedDetails calls DailyFeedService
 * through Retrofit, fills the text views, stores the attachment URL in filepath and shows
 * viewFileBtn. downloadFile checks storage permissions, then either opens a copy already stored in
 * mediaStorageDir or runs the DownloadFile task, whose result leads to launchIntent or
 * errorDownload. The feed load and the download both use progressOverlay and txtLoadMessage to
 * show progress.
 */
package com.ralritia.emmisapp.DailyFeed;

import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.DailyFeedView;
import com.ralritia.emmisapp._dataServices.DailyFeedService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PermissionManager;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyFeedDetailsActivity extends AppCompatActivity {

    /**
     * Only permission results carrying this request code are handled in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE=1;
    PermissionManager permissionManager;
    PrefManager prefManager;
    TokenHelper tokenHelper;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * App-specific external Pictures directory; downloads are saved here and looked up here by
     * file name.
     */
    File mediaStorageDir;
    /**
     * Full attachment URL built from the last successful load; stays empty until then, and
     * DownloadFile reads it instead of its first argument.
     */
    String filepath="";
    View progressOverlay;
    TextView txtLoadMessage,title,date,desc,postedBy,feedClass,subject;
    Button viewFileBtn;
    /**
     * Set before the single token-refresh retry and cleared when a load ends any other way, so a
     * second 401/403 in a row shows an error instead of looping.
     */
    private boolean tokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_feed_details);

        progressOverlay=findViewById(R.id.progress_overlay);
        txtLoadMessage=findViewById(R.id.txt_load_message);
        mediaStorageDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        permissionManager = new PermissionManager(this);
        prefManager = new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(),this);

        title=findViewById(R.id.title);
        date=findViewById(R.id.date);
        desc=findViewById(R.id.desc);
        postedBy=findViewById(R.id.postedBy);
        feedClass=findViewById(R.id.feedClass);
        subject=findViewById(R.id.subject);

        viewFileBtn=findViewById(R.id.viewFileBtn);

        //to refresh the screen by pulling the screen from the top to bottom
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        // The spinner is stopped at once because progressOverlay shows progress for the reload.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            loadDailyFeedDetails();
            mSwipeRefreshLayout.setRefreshing(false);
        });
        loadDailyFeedDetails();
    }




    /**
     * On 401 or 403 a token refresh is attempted once per load; if it succeeds the whole load runs again with a
     * new service built from the stored token, otherwise the user is logged out. The overlay stays
     * visible on that path.
     */
    private void loadDailyFeedDetails(){
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Feed Details");
        DailyFeedService dailyfeedService = RestService.createService(DailyFeedService.class, prefManager.getToken());
        dailyfeedService.dailyfeedDetailsByCode(getIntent().getStringExtra("feedCode"))
                .enqueue(new Callback<DailyFeedView>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(Call<DailyFeedView> call, Response<DailyFeedView> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            title.setText(response.body().FeedTitle);
                            date.setText(DateTimeHelper.CustomDateStr1(response.body().FeedDate));
                            desc.setText(response.body().FeedMessage);
                            postedBy.setText(response.body().TeacherName);
                            // Section and stream are each replaced by "" when null, so a missing
                            // value does not print as "null".
                            feedClass.setText(response.body().ClassName+" "+(response.body().SectionName==null?"":response.body().SectionName)+(response.body().StreamName==null?"":response.body().StreamName) );
                            subject.setText(response.body().SubjectName);
                            // When FeedFilePath is null, the button's visibility is left as it
                            // was; only an empty path hides it.
                            if(response.body().FeedFilePath!=null) {
                                if(!response.body().FeedFilePath.isEmpty()){
                                    // A path that already contains the API base URL is used as is;
                                    // any other path is treated as relative and prefixed with the
                                    // web base URL.
                                    if (response.body().FeedFilePath.contains(getResources().getString(R.string.api_url)))
                                        filepath = response.body().FeedFilePath;
                                    else
                                        filepath = getResources().getString(R.string.web_url) + response.body().FeedFilePath;
                                    // Compared ignoring case, so "IMAGE" or "image" both give
                                    // "Open Image"; any other type, including audio-less files,
                                    // gets "Open File".
                                    if(response.body().FeedType.equalsIgnoreCase("Image"))
                                        viewFileBtn.setText("Open Image");
                                    else if(response.body().FeedType.equalsIgnoreCase("Audio"))
                                        viewFileBtn.setText("Open Audio");
                                    else
                                        viewFileBtn.setText("Open File");
                                    viewFileBtn.setVisibility(View.VISIBLE);
                                }else{
                                    viewFileBtn.setVisibility(View.GONE);
                                }
                            }
                            tokenRetried = false;
                            progressOverlay.setVisibility(View.GONE);
                        } else {
                            if ((response.code() == 401 || response.code() == 403) && !tokenRetried) {
                                tokenRetried = true;
                                // getFreshToken's result is used right away, so the reload below
                                // runs only when it reports success; e.g. 401, refresh succeeds,
                                // reload gets 401 again, and because tokenRetried is now true the
                                // error toast is shown.
                                boolean isTrue = tokenHelper.getFreshToken();
                                if (isTrue)
                                    loadDailyFeedDetails();
                                else
                                    tokenHelper.logout();
                            } else {
                                tokenRetried = false;
                                progressOverlay.setVisibility(View.GONE);
                                Toast.makeText(DailyFeedDetailsActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DailyFeedView> call, Throwable t) {
                        tokenRetried = false;
                        progressOverlay.setVisibility(View.GONE);
                        Toast.makeText(DailyFeedDetailsActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void launchIntent(String localPath){
        File localfile = new File(localPath);
        Intent viewintent = new Intent();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        viewintent.setAction(Intent.ACTION_VIEW);
        // The MIME type is guessed from the extension only; an unknown extension gives a null
        // type.
        String mimeType = mime.getMimeTypeFromExtension(fileExt(localPath));
        // The content URI comes from the app's FileProvider with the authority
        // "<package>.provider", so the receiving app can read a file in private storage through
        // the read-grant flag below.
        Uri contentUri =FileProvider.getUriForFile(getApplicationContext(),getApplicationContext().getPackageName() + ".provider",localfile);
        viewintent.setDataAndType(contentUri, mimeType);
        viewintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        viewintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(viewintent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.download_notsupported, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the text after the last dot, e.g. "notes.pdf" gives "pdf"; with no dot lastIndexOf
     * is -1, so the whole string is returned.
     */
    private String fileExt(String filepath) {
        return filepath.substring(filepath.lastIndexOf('.')+1);
    }

    /**
     * Used on both the error and normal paths, so a stream already closed or never opened (null)
     * is skipped or ignored.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    @SuppressLint("SetTextI18n")
    private class DownloadFile extends AsyncTask<String, Integer, String> {
        /**
         * Set before the output file is opened, so the error path knows which partial file to
         * delete.
         */
        String downloadedFilePath;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtLoadMessage.setText(R.string.downloading);
            progressOverlay.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... stringurls) {
            int count;
            URLConnection conn = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                String url = filepath;
                URL testurl = new URL(url);
                conn = testurl.openConnection();
                conn.connect();
                // getContentLength gives -1 when the server sends no length; then the download
                // goes ahead with no percentage shown.
                int lenghtOfFile = conn.getContentLength();
                if(lenghtOfFile==0)
                    return "Missing File";
                //Set download file path...
                String filePath = mediaStorageDir.getPath()+"/";
                //Create download file...
                File dir = new File(filePath);
                if (!dir.exists())
                    dir.mkdirs();
                // stringurls[1] is the bare file name chosen by downloadFile, so the file lands at
                // the same path downloadFile checks next time.
                downloadedFilePath = filePath + stringurls[1];
                // The body is read through a stream from the URL itself; conn only supplied the
                // length.
                input = new BufferedInputStream(testurl.openStream());
                output = new FileOutputStream(downloadedFilePath);
                byte data[] = new byte[3072];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (lenghtOfFile > 0)
                        publishProgress((int) (total * 100 / lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                return "Done";
            } catch (Exception e) {
                // Output is closed before the delete so the partial file is not held open; the
                // finally block's second close is then ignored.
                closeQuietly(output);
                if (downloadedFilePath != null)
                    new File(downloadedFilePath).delete();
                return "Error";
            } finally {
                closeQuietly(output);
                closeQuietly(input);
                if (conn instanceof HttpURLConnection)
                    ((HttpURLConnection) conn).disconnect();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Runs on the UI thread with the last value from publishProgress, e.g. "50%...".
            txtLoadMessage.setText(progress[0] + "%...");
        }

        @Override
        protected void onPostExecute(String message) {
            // The overlay is hidden before either outcome, so a missing viewer app or a failed
            // download leaves the screen usable.
            progressOverlay.setVisibility(View.GONE);
            if(message.equals("Done")) {
                launchIntent(downloadedFilePath);
            }else{
                errorDownload(message);
            }
        }
    }

    /**
     * "Error" means an exception during download; any other message, in practice "Missing File",
     * means the server reported zero length.
     */
    private void errorDownload(String message){
        if(message.equals("Error"))
            Toast.makeText(this, R.string.download_error, Toast.LENGTH_LONG).show();
        else
            Toast.makeText(this, R.string.file_missing, Toast.LENGTH_LONG).show();

    }

    /**
     * Asks for write permission first and read permission second, one request per call; the file
     * action runs only when both are held.
     */
    public void downloadFile(View view){
        if(!permissionManager.checkWriteStoragePermission()) {
            permissionManager.requestWriteStoragePermission();
        }else if(!permissionManager.checkReadStoragePermission()) {
            permissionManager.requestReadStoragePermission();
        }else{
            // The local file name is the last URL segment, e.g. ".../uploads/a.jpg" gives "a.jpg",
            // and an existing file with that name is opened without downloading.
            String[] filenamearray=filepath.split("/");
            String localfilePath = mediaStorageDir.getPath() + "/"+ filenamearray[filenamearray.length-1];
            File localfile = new File(localfilePath);
            if(localfile.exists()) {
                launchIntent(localfilePath);
            }else{
                //Start download....
                new DownloadFile().execute(filepath,filenamearray[filenamearray.length-1]);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // After a grant, the other storage permission is requested if it is still missing, so
            // both grants are finally asked for in turn.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                }else if(!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                }else {
                    Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_LONG).show();
                }
            }else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void gotoHome(View view){
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Together with NEW_TASK, CLEAR_TASK removes this activity's task so MainActivity starts
        // as the only screen, and finish closes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void goBack(View view){onBackPressed();}
}
