/*
 * Shows one notice, fetched by the code passed in the "noticeCode" extra, and lets the user open
 * its attached file. loadNoticeDetails fills the title, date and description from a Retrofit call.
 * It turns the attachment path into a full URL in filepath and shows the view-file button. A
 * 401/403 response gets one token refresh and reload, guarded by tokenRetried. downloadFile checks
 * storage permissions, then either opens a copy already saved in the app's pictures folder or
 * starts DownloadFile, whose result either opens a viewer through launchIntent or shows an error
 * toast.
 */
package com.ralritia.emmisapp.Notices;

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
import com.ralritia.emmisapp._dataModels.NoticeBoardModels.SchoolNoticeView;
import com.ralritia.emmisapp._dataServices.NoticeBoardService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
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

public class NoticeDetailActivity extends AppCompatActivity {

    PrefManager prefManager;
    View progressOverlay;
    TextView txtLoadMessage;
    TextView title, postedDate, desc;
    Button viewFileBtn;
    private static final int PERMISSION_REQUEST_CODE = 1;
    PermissionManager permissionManager;
    File mediaStorageDir;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Stays empty until a loaded notice has a non-empty attachment path; downloadFile and
     * DownloadFile both read it.
     */
    String filepath = "";
    TokenHelper tokenHelper;
    /**
     * Allows at most one token refresh per load; a swipe refresh clears it, a successful load does
     * not.
     */
    boolean tokenRetried = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        progressOverlay = findViewById(R.id.progress_overlay);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        // App-specific external folder where downloads are kept; a file already here with the same
        // name is reopened instead of downloaded again.
        mediaStorageDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        permissionManager = new PermissionManager(this);
        prefManager = new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        title = findViewById(R.id.title);
        postedDate = findViewById(R.id.postedDate);
        desc = findViewById(R.id.desc);
        viewFileBtn = findViewById(R.id.viewFileBtn);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);

        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    // Cleared so a manual refresh may try one token refresh again.
                    tokenRetried = false;
                    loadNoticeDetails();
                    // The swipe spinner is stopped at once because progress is shown by the
                    // overlay instead.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
        );

        loadNoticeDetails();
    }

    private void loadNoticeDetails() {
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Notice Details");
        // The service is built with the currently stored token on every call, so the retry after
        // getFreshToken sends the new token.
        NoticeBoardService noticeService = RestService.createService(NoticeBoardService.class, prefManager.getToken());
        Call<SchoolNoticeView> call = noticeService.getNoticeInfoByCode(getIntent().getStringExtra("noticeCode"));
        call.enqueue(new Callback<SchoolNoticeView>() {

            @Override
            public void onResponse(Call<SchoolNoticeView> call, Response<SchoolNoticeView> response) {
                if (response.isSuccessful() && response.body() != null) {
                    title.setText(response.body().NoticeTitle);
                    postedDate.setText(DateTimeHelper.CustomDateStr1(response.body().NoticeDate));
                    desc.setText(response.body().NoticeDesc);
                    // When NoticeFilePath is null the button's visibility is left as the layout
                    // set it.
                    if (response.body().NoticeFilePath != null) {
                        if (!response.body().NoticeFilePath.isEmpty()) {
                            // A path that already contains api_url is used as is; any other is
                            // prefixed with web_url, e.g. "/uploads/n1.pdf" becomes web_url +
                            // "/uploads/n1.pdf".
                            if (response.body().NoticeFilePath.contains(getResources().getString(R.string.api_url))) {
                                filepath = response.body().NoticeFilePath;
                            } else {
                                filepath = getResources().getString(R.string.web_url) + response.body().NoticeFilePath;
                            }
                            viewFileBtn.setVisibility(View.VISIBLE);
                        } else {
                            viewFileBtn.setVisibility(View.GONE);
                        }
                    }
                    progressOverlay.setVisibility(View.GONE);
                } else {
                    // On 401/403 a fresh token is requested and the whole load is retried once. If no
                    // token can be obtained the user is logged out, and the overlay stays up.
                    if ((response.code() == 401 || response.code() == 403) && !tokenRetried) {
                        tokenRetried = true;
                        if (tokenHelper.getFreshToken()) {
                            // Re-entering the load with tokenRetried still true means a second
                            // 401/403 drops to the error toast instead of looping.
                            loadNoticeDetails();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        progressOverlay.setVisibility(View.GONE);
                        Toast.makeText(NoticeDetailActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SchoolNoticeView> call, Throwable t) {
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(NoticeDetailActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void launchIntent(String downloadedFilePath) {
        File file = new File(downloadedFilePath);
        Intent intent = new Intent();
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        intent.setAction(Intent.ACTION_VIEW);

        String ext = fileExt(downloadedFilePath);
        String type = singleton.getMimeTypeFromExtension(ext);
        // The authority is the package name plus ".provider", and it has to match a FileProvider
        // declared for the app, or getUriForFile throws.
        Uri data = FileProvider.getUriForFile(getApplicationContext(),
                getApplicationContext().getPackageName() + ".provider", file);
        intent.setDataAndType(data, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without the read grant the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.download_notsupported, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the text after the last dot, e.g. "notes.v2.pdf" gives "pdf"; with no dot,
     * lastIndexOf is -1 and the whole string comes back.
     */
    private String fileExt(String url) {
        int i = url.lastIndexOf('.');
        String p = url.substring(i + 1);
        return p;
    }

    /**
     * result is the status returned by DownloadFile: "Error" for failures, any other non-"Done"
     * value (only "Missing File") for an empty file.
     */
    private void errorDownload(String result) {
        if (result.equals("Error")) {
            Toast.makeText(this, R.string.download_error, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.file_missing, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each tap requests at most one missing permission, write before read; the download only
     * starts on a later tap once both are held.
     */
    public void downloadFile(View view) {
        if (!permissionManager.checkWriteStoragePermission()) {
            permissionManager.requestWriteStoragePermission();
        } else if (!permissionManager.checkReadStoragePermission()) {
            permissionManager.requestReadStoragePermission();
        } else {
            // The last path segment is the local file name, e.g. ".../files/notice12.pdf" gives
            // "notice12.pdf"; the same name is used for the cache check and the download target.
            String[] split = filepath.split("/");
            String downloadedFilePath = mediaStorageDir.getPath() + "/" + split[split.length - 1];
            File file = new File(downloadedFilePath);
            if (file.exists()) {
                launchIntent(downloadedFilePath);
            } else {
                DownloadFile downloadFile = new DownloadFile();
                downloadFile.execute(filepath, split[split.length - 1]);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only the first grant result is checked; a grant chains on to the next missing
                // permission, but the download is not started from here.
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
                break;
        }
    }

    /**
     * Takes (url, file name) as parameters, reports whole percents as progress and returns a
     * status string that onPostExecute acts on.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {
        String downloadedFilePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtLoadMessage.setText(R.string.downloading);
            progressOverlay.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... urls) {
            int count;
            try {
                // The URL comes from the filepath field; only urls[1], the file name, is read from
                // the parameters.
                String url = filepath;
                URL u = new URL(url);
                URLConnection connection = u.openConnection();
                connection.connect();
                // the content length is used to report a 0-100% progress
                int fileLength = connection.getContentLength();
                // A length of 0 means no file content; -1 (length unknown) still downloads, just
                // without progress updates.
                if (fileLength == 0) {
                    return "Missing File";
                } else {
                    // download the file
                    String dirPath = mediaStorageDir.getPath() + "/";
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    downloadedFilePath = dirPath + urls[1];
                    // The file is read from a second stream opened on the URL, separate from the
                    // connection used to read the length.
                    try (InputStream input = new BufferedInputStream(u.openStream());
                         OutputStream output = new FileOutputStream(downloadedFilePath)) {

                        byte data[] = new byte[1024 * 3];
                        long total = 0;

                        while ((count = input.read(data)) != -1) {
                            total += count;
                            if (fileLength > 0) {
                                // total is a long so total*100 cannot overflow; e.g. 3072 of 10240
                                // bytes gives 30.
                                publishProgress((int) (total * 100 / fileLength));
                            }
                            output.write(data, 0, count);
                        }
                        output.flush();
                        output.close();
                        input.close();
                    } catch (Exception e) {
                        // The partial file is deleted, or a later tap would find it through
                        // file.exists and open a truncated file.
                        new File(downloadedFilePath).delete();
                        return "Error";
                    }
                    return "Done";
                }
            } catch (Exception e) {
            }
            // Reached when the URL is malformed or the connection fails before the inner try.
            return "Error";
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Replaces the "downloading" message with the current percent.
            txtLoadMessage.setText(progress[0] + "%...");
        }

        @Override
        protected void onPostExecute(String result) {
            progressOverlay.setVisibility(View.GONE);
            if (result.equals("Done")) {
                // downloadedFilePath is set in doInBackground only when the download started.
                launchIntent(downloadedFilePath);
            } else {
                errorDownload(result);
            }
        }

    }

    /**
     * Starts MainActivity in a cleared task and finishes this screen, so Back does not return
     * here.
     */
    public void gotoHome(View view) {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    public void goBack(View view) {
        onBackPressed();
    }
}
