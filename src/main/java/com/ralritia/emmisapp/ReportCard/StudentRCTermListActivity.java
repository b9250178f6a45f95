/*
 * Shows the report cards published for one student code and downloads a chosen card's file so an
 * outside viewer can open it. onCreate wires the views and a swipe-to-refresh, and both call
 * getRCTerms, which fetches the list through Retrofit and retries once with a fresh token after a
 * 401 or 403. A row tap reaches openRCTermResult, which builds a full URL and passes it to
 * downloadFile. downloadFile checks storage permissions, removes any older copy and starts the
 * DownloadFile task, whose result either opens the file through launchIntent or is reported by
 * errorDownload. Loading and downloading share the progress overlay and its message text.
 */
package com.ralritia.emmisapp.ReportCard;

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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.ReportCard.PublishedRCModel;
import com.ralritia.emmisapp._dataServices.ReportCardService;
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

public class StudentRCTermListActivity extends AppCompatActivity {
    /**
     * Cleared and refilled in place on each load; the adapter built on success is given this same
     * list.
     */
    private List<PublishedRCModel> mRCTermList = new ArrayList<>();
    ListView mListView;
    TextView norecords;

    TextView txtLoadMessage;
    View progressOverlay;

    TokenHelper tokenHelper;
    PrefManager prefManager;
    /**
     * App-specific external Pictures directory; each download is saved here under the last segment
     * of its URL path.
     */
    File mediaStorageDir;
    /**
     * onRequestPermissionsResult handles only results that carry this request code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    PermissionManager permissionManager;

    StudentRCTermAdapter adapter;

    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set after one 401/403 so that a second auth failure is reported instead of refreshing again;
     * every other outcome resets it.
     */
    boolean tokenRetried;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_rcterm_list);

        mListView = (ListView) findViewById(R.id.list_view_rcterm);
        norecords = (TextView) findViewById(R.id.txt_empty);
        txtLoadMessage = (TextView) findViewById(R.id.txt_load_message);
        progressOverlay = (View) findViewById(R.id.progress_overlay);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        prefManager = new PrefManager(getApplicationContext());
        mediaStorageDir = getApplicationContext()
                    .getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        permissionManager = new PermissionManager(StudentRCTermListActivity.this);

        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        // The spinner is stopped as soon as the call is queued; the progress overlay shown by
        // getRCTerms tracks the actual load.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getRCTerms();
            mSwipeRefreshLayout.setRefreshing(false);
        });
        getRCTerms();
    }

    /**
     * Clears the list and queues a fetch of the report cards published for the "StdRCCode" intent
     * extra, using the stored token. On success it rebuilds the adapter or shows the empty text. A
     * first 401/403 tries a fresh token and calls this method again, or logs out if the refresh
     * fails. Any other response hides the overlay and shows a data-error toast.
     */
    @SuppressLint("SetTextI18n")
    private void getRCTerms(){
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Report Cards");
        // The old adapter is detached before its list is cleared, so the view is not left bound to
        // rows that are about to vanish.
        mListView.setAdapter(null);
        mRCTermList.clear();
        ReportCardService mRCService = RestService.createService(
                ReportCardService.class, prefManager.getToken());
        mRCService.getPublishedRCsByCode(getIntent().getStringExtra("StdRCCode"))
            .enqueue(new Callback<List<PublishedRCModel>>() {
                @Override
                public void onResponse(Call<List<PublishedRCModel>> call, Response<List<PublishedRCModel>> response) {
                    if(response.isSuccessful() && response.body() != null){
                        tokenRetried = false;
                        mListView.setAdapter(null);
                        mRCTermList.clear();
                        mRCTermList.addAll(response.body());
                        if(mRCTermList == null){
                            norecords.setVisibility(View.VISIBLE);
                        }
                        else if (mRCTermList.size() == 0) {
                            norecords.setVisibility(View.VISIBLE);
                        }
                        else {
                            norecords.setVisibility(View.GONE);
                            adapter = new StudentRCTermAdapter(StudentRCTermListActivity.this,
                                StudentRCTermListActivity.this, mRCTermList);
                            mListView.setAdapter(adapter);
                        }
                        progressOverlay.setVisibility(View.GONE);
                    }
                    else if ((response.code() == 401 || response.code() == 403) && !tokenRetried) {
                        // The flag is set before the refresh, so a second 401/403 from the
                        // reissued call falls through to the error branch.
                        tokenRetried = true;
                        if(tokenHelper.getFreshToken()){
                            getRCTerms();
                        } else {
                            tokenHelper.logout();
                        }
                    }
                    else {
                        tokenRetried = false;
                        progressOverlay.setVisibility(View.GONE);
                        Toast.makeText(StudentRCTermListActivity.this,
                                R.string.data_error,Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<List<PublishedRCModel>> call, Throwable t) {
                    tokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(StudentRCTermListActivity.this, R.string.network_error_refresh,
                Toast.LENGTH_LONG).show();
                }
            }
        );
    }

    /**
     * Opens the downloaded file in whatever app handles its type. The path becomes a content URI
     * through the FileProvider registered under the package name plus ".provider", and the MIME
     * type comes from the extension; for example ".../term1.pdf" gives "pdf".
     */
    private void launchIntent(String downloadPath) {
        File file = new File(downloadPath);
        Intent FileIntent = new Intent();
        MimeTypeMap map = MimeTypeMap.getSingleton();
        FileIntent.setAction(android.content.Intent.ACTION_VIEW);
        String mime = map.getMimeTypeFromExtension(fileExt(downloadPath));
        Uri uri = FileProvider.getUriForFile(getApplicationContext(),
                getApplicationContext().getPackageName() + ".provider",file);
        FileIntent.setDataAndType(uri, mime);
        FileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving app read the content URI, which it could not open otherwise.
        FileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // checking whether there is an application can open the file
        try {
            startActivity(FileIntent);
        }catch (ActivityNotFoundException ane) {
            Toast.makeText(this, R.string.download_notsupported, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the text after the last dot; with no dot, lastIndexOf gives -1 and the whole string
     * is returned.
     */
    private String fileExt(String url) {
        return url.substring(url.lastIndexOf('.') + 1);
    }

    /**
     * Maps the task's result to a toast: "Error" means an exception during the download, and any
     * other value (from DownloadFile, "Missing File") means the server reported a zero length.
     */
    private void errorDownload(String errMsg){
        if(errMsg.equals("Error")) Toast.makeText(StudentRCTermListActivity.this,
                R.string.download_error, Toast.LENGTH_LONG).show();
        else Toast.makeText(StudentRCTermListActivity.this,
                R.string.file_missing, Toast.LENGTH_LONG).show();
    }

    /**
     * Requests missing storage permissions one at a time, write first; a request does not start
     * the download, so the user must tap again after granting. With both granted, the file name is
     * the last "/" segment, so ".../rc/term1.pdf" is saved as term1.pdf in mediaStorageDir.
     */
    public void downloadFile(String url) {
        if(!permissionManager.checkWriteStoragePermission()){
            permissionManager.requestWriteStoragePermission();
        }
        else if(!permissionManager.checkReadStoragePermission()){
            permissionManager.requestReadStoragePermission();
        }
        else{
            String fileName[] = url.split("/");
            String exactPath = mediaStorageDir.getPath() + '/' + fileName[fileName.length - 1];
            File downloadFile = new File(exactPath);
            // An existing copy is removed before downloading; if it cannot be deleted, the only
            // result is an error toast.
            if(downloadFile.exists()){
                if(downloadFile.delete())
                    new DownloadFile().execute(url, fileName[fileName.length - 1]);
                else
                    Toast.makeText(this, "Error opening report card", Toast.LENGTH_SHORT).show();
            }
            else new DownloadFile().execute(url, fileName[fileName.length - 1]);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(!permissionManager.checkWriteStoragePermission()){
                    permissionManager.requestWriteStoragePermission();
                }
                else if(!permissionManager.checkReadStoragePermission()){
                    permissionManager.requestReadStoragePermission();
                }
                else{
                    Toast.makeText(StudentRCTermListActivity.this,
                            R.string.permission_granted, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(StudentRCTermListActivity.this,
                        "Permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Downloads a URL into mediaStorageDir off the main thread. Its arguments are the URL and the
     * target file name. It returns "Done", "Error" or "Missing File", which onPostExecute turns
     * into opening the file or a toast.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {
        /**
         * Set in doInBackground and read in onPostExecute only when the result is "Done".
         */
        String downloadedFilePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtLoadMessage.setText(R.string.downloading);
            progressOverlay.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                final String url1 = aurl[0];
                URL uri = new URL(url1);
                // This first connection is used only to read the declared length; the bytes come
                // from a second stream opened by openStream.
                URLConnection urlConnection = uri.openConnection();
                urlConnection.connect();

                // getContentLength returns -1 when the length is unknown; the download still runs
                // then, but no percentage is published.
                int fileLength = urlConnection.getContentLength();
                if(fileLength==0) return "Missing File";

                // Creates the storage directory, if it is absent, before the output file is
                // opened.
                File futureStudioIconFile = new File(mediaStorageDir.getPath() + '/');
                if(!futureStudioIconFile.exists()){
                    futureStudioIconFile.mkdirs();
                }
                downloadedFilePath = mediaStorageDir.getPath() + '/' + aurl[1];
                try (InputStream input = new BufferedInputStream(uri.openStream());
                     OutputStream output = new FileOutputStream(downloadedFilePath)) {

                    byte data[] = new byte[3072];
                    long total = 0;
                    int count;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // total is a long, so the product is computed in long before dividing and
                        // cannot overflow; for example 1536 of 6144 bytes gives 25.
                        if (fileLength > 0)
                            publishProgress((int) ((100 * total) / fileLength));
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                }
            } catch (Exception er) {
                // Any exception, such as a malformed URL or an I/O error, yields "Error".
                return "Error";
            }
            return "Done";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Shows the percentage in the shared overlay message, for example "25%...".
            txtLoadMessage.setText(values[0] + "%...");
        }

        @Override
        protected void onPostExecute(String url) {
            progressOverlay.setVisibility(View.GONE);
            if (url.equals("Done")) {
                launchIntent(downloadedFilePath);
            }
            else {
                errorDownload(url);
            }
        }
    }

    /**
     * Handles a row click. It reads the path stored in the row's filePath TextView and, when that
     * path does not already contain the api_url string resource, puts the web_url resource in
     * front of it to form a full URL.
     */
    public void openRCTermResult(View view){
        TextView fpView = view.findViewById(R.id.filePath);
        String filePath = fpView.getText().toString();
        if(!filePath.contains(getResources().getString(R.string.api_url))){
            filePath = getResources().getString(R.string.web_url) + filePath;
        }
        downloadFile(filePath);
    }
    
    /**
     * Restarts MainActivity as the only activity by clearing the task, then finishes this screen.
     */
    public void gotoHome(View v) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void goBack(View v){
        finish();
    }
}
