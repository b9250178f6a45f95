/*
 * Shows one study material, fetched by the code in the launching intent's "SMCode" extra, and lets
 * the user either play it as a YouTube video or download and open an attached file. loadSMDetails
 * makes an asynchronous Retrofit call. Its callback fills the text views, chooses which attachment
 * layout is visible, and stores youtubeLink, videoID or filepath in fields. The button handlers
 * playYoutubeVideo and downloadFile later read those fields. downloadFile checks storage
 * permissions, then either opens a copy already saved in the app's external pictures directory or
 * runs DownloadFile, whose onPostExecute hands the saved path to launchIntent.
 */
package com.ralritia.emmisapp.StudyMaterials;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.StudyMaterials.utblEDUStudyMaterialLink;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._dataServices.StudyMaterialService;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PermissionManager;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;
import com.ralritia.emmisapp._helpers.YoutubeHelper;
import com.ralritia.emmisapp._helpers.YoutubePlayerActivity;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SMDetailsActivity extends AppCompatActivity {
    TextView txtLoadMessage, title, date, desc, classSubject, chapter, topic, postedBy,
    dateYoutubeAttach;
    View progressOverlay;
    TokenHelper tokenHelper;
    PrefManager prefManager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    PermissionManager permissionManager;
    LinearLayout youtubeAttachLL;
    RelativeLayout otherAttachRL, youtubeThumbRL;
    /**
     * Both downloadFile and DownloadFile build paths from this directory, so the "already
     * downloaded" check and the save location point at the same file.
     */
    File mediaStorageDir;
    /**
     * filepath holds the full download URL built in onResponse and stays empty until a non-video
     * response with a non-empty SourceLink arrives; videoID stays at its initial empty value
     * unless the link passes checkURL.
     */
    String filepath = "", youtubeLink, videoID = "";
    /**
     * onRequestPermissionsResult acts only on results carrying this request code; other codes fall
     * through the switch untouched.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    ImageView videoThumb;
    Button viewFileBtn;
    /**
     * Set before the single retry so that a second 401/403 from the retried call reaches the error
     * branch instead of looping; it is reset on success or any other outcome so that a later
     * swipe-refresh may retry again.
     */
    boolean tokenRetried = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smdetails);

        progressOverlay = findViewById(R.id.progress_overlay);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        // Initialize files
        mediaStorageDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        permissionManager = new PermissionManager(this);
        prefManager = new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        title = findViewById(R.id.title);
        date = findViewById(R.id.date);
        dateYoutubeAttach = findViewById(R.id.dateYoutubeAttach);
        desc = findViewById(R.id.desc);
        postedBy = findViewById(R.id.postedBy);
        classSubject = findViewById(R.id.classSubject);
        chapter = findViewById(R.id.chapter);
        topic = findViewById(R.id.topic);
        viewFileBtn = findViewById(R.id.viewFileBtn);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        youtubeAttachLL = findViewById(R.id.youtubeAttachLL);
        otherAttachRL = findViewById(R.id.otherAttachRL);
        youtubeThumbRL = findViewById(R.id.youtubeThumbRL);
        videoThumb = findViewById(R.id.thumb);

        // Swipe to refresh
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            loadSMDetails();
            mSwipeRefreshLayout.setRefreshing(false);
        });

        loadSMDetails();
    }
    private void loadSMDetails() {
        // The overlay stays up until a callback branch hides it; the 401/403 retry branch leaves
        // it showing across the second request.
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Study Materials Details");

        // The token is read from prefManager on every call, so a retry after a token refresh
        // builds a new service rather than reusing this one.
        StudyMaterialService cs = RestService.createService(StudyMaterialService.class, prefManager.getToken());
        cs.getSMDetailByID(getIntent().getStringExtra("SMCode")).enqueue(new Callback<utblEDUStudyMaterialLink>()
        {
            @Override
            public void onResponse(Call<utblEDUStudyMaterialLink> call, Response<utblEDUStudyMaterialLink> response)
            {
                if (response.isSuccessful() && response.body() != null)
                {
                    tokenRetried = false;
                    title.setText(response.body().SubTopic);
                    date.setText(DateTimeHelper.CustomDateStr1(response.body().TransDate));
                    dateYoutubeAttach.setText(DateTimeHelper.CustomDateStr1(response.body().TransDate));
                    desc.setText(response.body().Description);
                    postedBy.setText(response.body().PostedBy);
                    // Class and Subject are joined with a dash, e.g. Class "10" and Subject
                    // "Physics" show as "10 - Physics".
                    classSubject.setText(response.body().Class + " - " + response.body().Subject);
                    chapter.setText(response.body().ChapterName);
                    topic.setText(response.body().Topic);

                    // Set Youtube link
                    if(response.body().ContentType.equalsIgnoreCase("Video")) {
                        youtubeLink = response.body().SourceLink;
                        if(youtubeLink != null){
                            // A link that fails checkURL leaves videoID unchanged, so
                            // playYoutubeVideo will show its invalid-link toast.
                            if(checkURL(youtubeLink)){
                                // Short share links go through a separate helper from the full
                                // watch-page form.
                                if(youtubeLink.startsWith("https://youtu.be/")) {
                                    videoID = YoutubeHelper.getVideoIDFromShortLink(youtubeLink);
                                }else {
                                    videoID = YoutubeHelper.getVideoID(youtubeLink);
                                }
                            }
                        }
                        // Fill video thumb
                        Glide.with(SMDetailsActivity.this)
                                .load("https://img.youtube.com/vi/" + videoID + "/hqdefault.jpg")
                                .centerCrop()
                                .placeholder(R.color.black)
                                .into(videoThumb);
                        // Setting Layout for Youtube video
                        otherAttachRL.setVisibility(View.GONE);
                        youtubeAttachLL.setVisibility(View.VISIBLE);
                        youtubeThumbRL.setVisibility(View.VISIBLE);
                    }else {
                        // Check is attachment exist
                        if (response.body().SourceLink != null) {
                            if (!response.body().SourceLink.isEmpty()) {
                                // Use the link as is if it already points to the API server, else prefix the web url
                                if (response.body().SourceLink.contains(getResources().getString(R.string.api_url))) {
                                    filepath = response.body().SourceLink;
                                } else {
                                    filepath = getResources().getString(R.string.web_url) + response.body().SourceLink;
                                }
                                // Setting Different Button Text

                                if(response.body().ContentType.equalsIgnoreCase("Image")){
                                    viewFileBtn.setText("Open Image");
                                }else if(response.body().ContentType.equalsIgnoreCase("Audio")){
                                    viewFileBtn.setText("Open Audio");
                                }else {
                                    viewFileBtn.setText("Open File");
                                }
                                viewFileBtn.setVisibility(View.VISIBLE);
                            } else {
                                viewFileBtn.setVisibility(View.GONE);
                            }
                        }
                    }

                    progressOverlay.setVisibility(View.GONE);
                }
                else if ((response.code() == 401 || response.code() == 403) && !tokenRetried)
                {
                    // On 401 or 403, the token is refreshed and the whole load is retried once with the
                    // overlay still showing. If the refresh fails, the user is logged out.
                    tokenRetried = true;
                    // The token refresh result decides between re-running the whole load, which
                    // resets the message text, and logging the user out.
                    if (tokenHelper.getFreshToken())
                        loadSMDetails();
                    else
                        tokenHelper.logout();

                }
                else {
                    // Any other non-success response ends the load with a data error toast and
                    // clears the retry guard.
                    tokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(SMDetailsActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<utblEDUStudyMaterialLink> call, Throwable t)
            {
                tokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(SMDetailsActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
            }
        });
    }

    // Youtube playing checks
    public boolean checkURL(String URL){
        if(!URL.isEmpty() && URL.matches("^(http(s)?:\\/\\/)?((w){3}.|m.)?youtu(be|.be)?(\\.com)?\\/.+")){
            return true;
        }else {
            return false;
        }
    }
    public void playYoutubeVideo(View view){
        // When videoID is still at its initial empty value, because the link was missing or
        // rejected by checkURL, a toast is shown instead of opening the player.
        if(videoID != ""){
            Intent i = new Intent(getApplicationContext(), YoutubePlayerActivity.class);
            i.putExtra("video_id", videoID);
            startActivity(i);
        }else {
            Toast.makeText(this, "Not a valid youtube link !", Toast.LENGTH_SHORT).show();
        }
    }

    // Other file viewing and downloading
    private void launchIntent(String filepath){
        // The parameter is a local file path and shadows the filepath field, which holds the
        // remote URL.
        File file = new File(filepath);
        Intent intent = new Intent();
        MimeTypeMap map = MimeTypeMap.getSingleton();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        // The MIME type comes from the extension alone, e.g. "notes.pdf" gives "pdf", which maps
        // to "application/pdf".
        String type = map.getMimeTypeFromExtension(fileExt(filepath));
        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared for the app, and that provider's paths must cover mediaStorageDir; otherwise
        // getUriForFile throws.
        Uri apkURI = FileProvider.getUriForFile(
                getApplicationContext(),
                getApplicationContext()
                        .getPackageName() + ".provider", file);
        intent.setDataAndType(apkURI, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no installed app can view this MIME type, the user gets a not-supported toast instead
        // of a crash.
        try {
            startActivity(intent);
        }catch(ActivityNotFoundException ex){
            Toast.makeText(this, R.string.download_notsupported, Toast.LENGTH_LONG).show();
        }
    }
    private String fileExt(String url){
        // Returns the text after the last dot, e.g. "a/b/c.mp3" gives "mp3"; with no dot,
        // lastIndexOf returns -1 and the whole string is returned.
        return url.substring(url.lastIndexOf('.') + 1);
    }

    /**
     * doInBackground reads the URL from the activity's filepath field and takes the local file
     * name from params[1]. It returns "Done", "Missing File" or "Error", and onPostExecute
     * branches on that string.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {
        /**
         * Written on the background thread and read in onPostExecute on the main thread after the
         * task finishes.
         */
        String downloadedFilePath;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtLoadMessage.setText(R.string.downloading);
            progressOverlay.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... params) {
            InputStream input = null;
            OutputStream output = null;
            try{
                URL url = new URL(filepath);
                URLConnection connection = url.openConnection();
                connection.connect();

                // getContentLength returns -1 when the server sends no length; only 0 counts as
                // missing, and -1 downloads without progress updates.
                int fileLength = connection.getContentLength();

                // Detection
                if(fileLength == 0){
                    return "Missing File";
                }
                String directory = mediaStorageDir.getPath() + "/";
                File newdir = new File(directory);
                if (!newdir.exists()) {
                    newdir.mkdirs();
                }
                downloadedFilePath = directory + params[1];
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(downloadedFilePath);

                // Reads in 3 KB chunks; progress is the integer percentage, e.g. 1536 of 3072
                // bytes gives 50.
                byte data[] = new byte[3 * 1024];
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
                return "Done";
            } catch (Exception e) {
                closeQuietly(output);
                closeQuietly(input);
                // A partial file is deleted only when the output stream was opened, since
                // downloadedFilePath is set before it.
                if (output != null) {
                    new File(downloadedFilePath).delete();
                }
                return "Error";
            }
        }
        private void closeQuietly(Closeable c) {
            if (c == null) return;
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Shown in the overlay message as, for example, "42%...".
            String percent = progress[0] + "%...";
            txtLoadMessage.setText(percent);
        }
        @Override
        protected void onPostExecute(String result) {
            // The overlay is hidden before either opening the file or showing an error toast.
            progressOverlay.setVisibility(View.GONE);
            if(result.equals("Done")){
                launchIntent(downloadedFilePath);
            }else {
                errorDownload(result);
            }
        }
    }
    private void errorDownload(String result){
        // "Error" means a failed transfer; any other non-"Done" result, i.e. "Missing File", shows
        // the file-missing message.
        if(result.equals("Error")){
            Toast.makeText(this, R.string.download_error, Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(this, R.string.file_missing, Toast.LENGTH_LONG).show();
        }
    }

    // Download method calling using permission check
    public void downloadFile(View view){
        // Check / Ask for storage read and write permission
        if(!permissionManager.checkWriteStoragePermission()){
            permissionManager.requestWriteStoragePermission();
        }else if (!permissionManager.checkReadStoragePermission()){
            permissionManager.requestReadStoragePermission();
        }else {
            // Before downloading check is the file is exist or downloaded
            // If yes then directly opening the file instead of downloading
            String[] filepaths = filepath.split("/");
            String newfilepath = mediaStorageDir.getPath() + "/" + filepaths[filepaths.length-1];
            File f = new File(newfilepath);
            // A copy saved earlier under the same name is opened directly, without downloading
            // again.
            if (f.exists()){
                launchIntent(newfilepath);
            }else {
                new SMDetailsActivity.DownloadFile().execute(filepath, filepaths[filepaths.length-1]);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode){
            case PERMISSION_REQUEST_CODE:
                // After one grant, the next missing permission is requested in turn; once both are
                // held, a toast tells the user to tap again, since no download is started here.
                if(grantResults.length > 0 &&  grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    if(!permissionManager.checkWriteStoragePermission()){
                        permissionManager.requestWriteStoragePermission();
                    }else if (!permissionManager.checkReadStoragePermission()){
                        permissionManager.requestReadStoragePermission();
                    }else {
                        Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    /**
     * The clear-task and new-task flags make MainActivity the only activity in a fresh task, and
     * finish closes this screen.
     */
    public void gotoHome(View view) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    public void goBack(View view) {
        // Delegates to the system back behaviour, so it acts exactly like the device back button.
        onBackPressed();
    }
}
