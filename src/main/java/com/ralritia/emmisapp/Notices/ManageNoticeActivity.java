/*
 * Lets a user create, edit or delete a school notice with a date, title, message and one optional
 * attachment, through Retrofit calls to the notice board service. onCreate reads an optional
 * noticeCode extra, and when one is present getNoticeDetails fills the form and records any
 * server-side attachment. Camera and gallery images are cropped by UCrop and shrunk by
 * compressImage, while documents are copied into app storage; each route ends in onActivityResult
 * setting the shared filepath and uploadFile fields. checkForm then picks the multipart saveNotice
 * or the JSON saveNoticeWithoutFile. Each of the four Retrofit calls retries once after a 401 or
 * 403.
 */
package com.ralritia.emmisapp.Notices;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.NoticeBoardModels.SchoolNoticeView;
import com.ralritia.emmisapp._dataModels.NoticeBoardModels.utblEDUSchoolNotice;
import com.ralritia.emmisapp._dataServices.NoticeBoardService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.AudioRecorderActivity;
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
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * The async callbacks, activity results and button handlers share state through the instance
 * fields below rather than passing values between them.
 */
public class ManageNoticeActivity extends AppCompatActivity {


    SwipeRefreshLayout mSwipeRefreshLayout;
    Context appContext;
    TextInputEditText date
            ,title
            ,message;
    TextView manageAttachmentBtn, txtLoadMessage;
    ImageButton removeAttachmentBtn;
    View progressOverlay;
    Calendar mCalendar;
    /**
     * filepath is the current attachment: a full URL for a server file, or a local path after
     * picking or downloading. Null means there is no attachment, which checkForm uses to choose
     * the JSON save. noticeCode is the empty string, not null, when a new notice is being created.
     */
    String filepath
            ,noticeCode ="";
    /**
     * The local File that saveNotice sends as the multipart "File" part; it has to be set whenever
     * filepath names a newly picked local attachment.
     */
    File uploadFile;
    /**
     * True while the notice still carries the attachment it was loaded with; checkForm then skips
     * the file upload and saveNoticeWithoutFile resends alreadyUploadedFilepath.
     */
    boolean HasAlreadyUploadedAttachment;
    /**
     * One flag per network call, so each call retries at most once after an authorisation failure.
     * Each flag is reset on success, on any other error and on network failure.
     */
    boolean detailsTokenRetried, saveFileTokenRetried, saveTokenRetried, deleteTokenRetried;
    /**
     * The attachment path exactly as the server returned it, kept apart from filepath, which may
     * have the web URL prefix added.
     */
    String alreadyUploadedFilepath;
    /**
     * The app's own Pictures folder on external storage; downloads, compressed images and the
     * rebuilt audio path all resolve into it.
     */
    File mediaStorageDir;
    /**
     * fileUri is the source of the current pick or capture (camera output, gallery item or
     * recorder target); target is the file UCrop writes the cropped image to.
     */
    private Uri fileUri,target;
    PermissionManager permissionManager;
    /**
     * Request codes that route onActivityResult to the matching branch; crop results arrive under
     * UCrop.REQUEST_CROP instead.
     */
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int FILE_REQUEST_CODE = 400;
    private static final int AUDIO_REQUEST_CODE = 300;
    private static final int PERMISSION_REQUEST_CODE = 1;
    PrefManager prefManager;
    ImageView deleteIC;
    TokenHelper tokenHelper;
    /**
     * Pass number that compressImage uses to pick quality and format; callers set it to 1 before
     * the first pass and each further pass raises it.
     */
    int compressCount=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manage_notice);

        txtLoadMessage = (TextView)findViewById(R.id.txt_load_message);
        appContext = this.getApplicationContext();
        date = (TextInputEditText)findViewById(R.id.date);
        mCalendar = Calendar.getInstance();
        progressOverlay = findViewById(R.id.progress_overlay);
        prefManager = new PrefManager(this);

        title = (TextInputEditText)findViewById(R.id.title);
        message = (TextInputEditText)findViewById(R.id.message);

        mediaStorageDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        permissionManager = new PermissionManager(this);
        deleteIC = (ImageView)findViewById(R.id.deleteIC);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        manageAttachmentBtn = (TextView)findViewById(R.id.manageAttachmentBtn);
        removeAttachmentBtn = (ImageButton)findViewById(R.id.removeAttachmentBtn);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        // Keeps the keyboard closed when the form first opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Pulling to refresh drops any unsaved attachment selection and sets the button straight
        // to "Add File" without the toggle. When a notice is being edited it then reloads that
        // notice, which restores a saved attachment.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            filepath = null;
            uploadFile = null;
            fileUri = null;
            alreadyUploadedFilepath = null;
            HasAlreadyUploadedAttachment = false;
            removeAttachmentBtn.setVisibility(View.GONE);
            manageAttachmentBtn.setText("Add File");
            manageAttachmentBtn.setVisibility(View.VISIBLE);
            if (noticeCode != "") {
                getNoticeDetails();
            }
            // The spinner stops at once; the overlay shown by getNoticeDetails covers the actual
            // reload.
            mSwipeRefreshLayout.setRefreshing(false);
        });

         // A missing extra is normalised to the empty string, which marks the screen as creating a
         // new notice and keeps the details load from running.
         noticeCode = getIntent().getStringExtra("noticeCode");
        if(noticeCode == null){
            noticeCode = "";
        }

        if(noticeCode != ""){
            getNoticeDetails();
        }

    }

    /**
     * Loads the notice named by noticeCode and fills the form. The overlay stays visible from here
     * until a final outcome hides it.
     */
    public void getNoticeDetails(){

        progressOverlay.setVisibility(View.VISIBLE);
        // getNoticeInfoByCode is queued asynchronously, and Retrofit runs the callbacks below
        // later on the main thread, so touching views there is allowed.
        retrofit2.Call<SchoolNoticeView> call = RestService.createService(NoticeBoardService.class, prefManager.getToken()).getNoticeInfoByCode(noticeCode);
        call.enqueue(new retrofit2.Callback<SchoolNoticeView>() {
            @Override
            public void onResponse(retrofit2.Call<SchoolNoticeView> call, Response<SchoolNoticeView> data) {

                if (data.isSuccessful() && data.body() != null) {
                    detailsTokenRetried = false;

                    // The delete icon appears only once an existing notice has loaded, since
                    // delete needs a noticeCode.
                    deleteIC.setVisibility(View.VISIBLE);
                    date.setText(DateTimeHelper.getDateInDDMMMyyyy (data.body().NoticeDate));
                    title.setText(data.body().NoticeTitle);
                    message.setText(data.body().NoticeDesc);
                    // A path containing the api_url string is already absolute and is used as it
                    // is. Any other path is prefixed with web_url, so a stored "Uploads/a.pdf"
                    // becomes web_url + "Uploads/a.pdf" in filepath. Either way the raw value goes
                    // to alreadyUploadedFilepath, so a later save sends it back unchanged.
                    if(data.body().NoticeFilePath != null && !data.body().NoticeFilePath.equals("")){
                        HasAlreadyUploadedAttachment = true;
                        if(data.body().NoticeFilePath.contains(getResources().getString(R.string.api_url))) {
                            alreadyUploadedFilepath = data.body().NoticeFilePath;
                            filepath = data.body().NoticeFilePath;
                        }else {
                            alreadyUploadedFilepath = data.body().NoticeFilePath;
                            filepath = getResources().getString(R.string.web_url) + data.body().NoticeFilePath;
                        }
                        // changeManageAttachmentBtn toggles, so this step relies on the button
                        // reading "Add File" here; the refresh listener sets that label before it
                        // reloads.
                        changeManageAttachmentBtn();
                    }
                    progressOverlay.setVisibility(View.GONE);

                } else {
                    // On 401/403 a fresh token is requested and the same call is repeated once. The
                    // repeated call builds a new service from whatever token prefManager then
                    // holds, and the overlay stays up while it runs.
                    if ((data.code() == 401 || data.code() == 403) && !detailsTokenRetried) {
                            detailsTokenRetried = true;
                            if (tokenHelper.getFreshToken())
                            {
                                getNoticeDetails();
                            }
                            else
                            {
                                tokenHelper.logout();
                            }
                    } else {
                        // Any other failure, or a second 401/403 after a retry, ends the attempt
                        // and clears the flag for the next user action.
                        detailsTokenRetried = false;
                        Toast.makeText(ManageNoticeActivity.this, "Error getting notice details for editing !", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<SchoolNoticeView> call, Throwable t) {
                detailsTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageNoticeActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the notice fields and a newly picked local attachment as multipart form parts. It
     * needs both uploadFile and filepath; checkForm calls it only when filepath is non-null and no
     * earlier attachment is being kept.
     */
    public void saveNotice(){

        // The same overlay serves loading, saving and downloading, and txtLoadMessage tells which
        // one is running.
        txtLoadMessage.setText("Saving...");
        progressOverlay.setVisibility(View.VISIBLE);
        try {

            RequestBody schoolNoticeCode;

            // A null code is sent as an empty text part.
            if(this.noticeCode == null){
                schoolNoticeCode = RequestBody.create("",MediaType.parse("multipart/form-data"));
            }else{
                 schoolNoticeCode = RequestBody.create(this.noticeCode, MediaType.parse("multipart/form-data"));
            }
            RequestBody establishmentCode = RequestBody.create(prefManager.getEstablishmentCode(), MediaType.parse("multipart/form-data"));
            RequestBody schoolSessionCode = RequestBody.create(prefManager.getCurrentSessionCode(), MediaType.parse("multipart/form-data"));
            // The displayed dd MMM yyyy text is converted by DateTimeHelper, and the same
            // converted value is sent again as transDate.
            RequestBody noticeDate = RequestBody.create(DateTimeHelper.DatePickerToApi (String.valueOf(date.getText())), MediaType.parse("multipart/form-data"));
            RequestBody noticeTitle = RequestBody.create(String.valueOf(title.getText()).trim(), MediaType.parse("multipart/form-data"));
            RequestBody noticeDesc = RequestBody.create(String.valueOf(message.getText()), MediaType.parse("multipart/form-data"));
            // The path part is sent empty because the file itself travels in the "File" part.
            RequestBody noticeFilePath  = RequestBody.create("", MediaType.parse("multipart/form-data"));
            RequestBody lastUpdatedBy = RequestBody.create(prefManager.getUserName(), MediaType.parse("multipart/form-data"));
            RequestBody transDate = RequestBody.create(DateTimeHelper.DatePickerToApi (String.valueOf(date.getText())), MediaType.parse("multipart/form-data"));

            // The media type comes from the extension of filepath through getMimeType. When
            // uploadFile is null, uploadFile.getName() throws, and the catch below hides the
            // overlay and shows "Operation Error !!".
            RequestBody photo = RequestBody.create(uploadFile, MediaType.parse(getMimeType(filepath)));
            MultipartBody.Part body = MultipartBody.Part.createFormData("File", uploadFile.getName(), photo);

            retrofit2.Call<String> call = RestService.createService(NoticeBoardService.class, prefManager.getToken()).saveNoticeFile(schoolNoticeCode,establishmentCode,
                    schoolSessionCode,
                    noticeTitle,
                    noticeDesc,
                    noticeFilePath,
                    noticeDate,
                    lastUpdatedBy,
                    transDate,
                    body);
            call.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(retrofit2.Call<String> call,Response<String> data) {
                    if (data.isSuccessful() && data.body() != null) {
                         saveFileTokenRetried = false;
                         Toast.makeText(ManageNoticeActivity.this, data.body(), Toast.LENGTH_LONG).show();
                        // Success is judged from the server's text. Only a reply containing
                        // "Added" or "Updated" closes the screen; any other text is shown and the
                        // form stays open for another try.
                        if(data.body().contains("Added") || data.body().contains("Updated")){
                            finish();
                        }
                    } else {
                        if ((data.code() == 401 || data.code() == 403) && !saveFileTokenRetried) {
                            saveFileTokenRetried = true;
                            if (tokenHelper.getFreshToken())
                            {
                                // The retry rebuilds every part from the current form and reads
                                // the token again through a new service.
                                saveNotice();
                            }
                            else
                            {
                                tokenHelper.logout();
                            }
                        } else {
                            // A non-auth error only clears the flag; the overlay is hidden just
                            // below.
                            saveFileTokenRetried = false;
                        }
                    }

                    // Runs after every branch, including right after a retry has been started, so
                    // the overlay can go away while the retried request is still pending.
                    progressOverlay.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(retrofit2.Call<String> call, Throwable t) {
                    saveFileTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(ManageNoticeActivity.this, R.string.network_error, Toast.LENGTH_LONG).show();
                }
            });
        }catch (Exception e){
            progressOverlay.setVisibility(View.GONE);
            Toast.makeText(this,"Operation Error !!",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps a path or URL to a MIME type by its extension. For example, ".../notice.pdf" gives the
     * extension "pdf" and then "application/pdf". The result is null when there is no known
     * mapping.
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

    /**
     * Saves the text fields as a utblEDUSchoolNotice JSON body. A kept attachment's raw server
     * path is resent; otherwise an empty path goes out, which clears any attachment on the notice.
     * Unlike saveNotice, the message is trimmed here.
     */
    public void saveNoticeWithoutFile(){

        txtLoadMessage.setText("Saving...");
        progressOverlay.setVisibility(View.VISIBLE);
        utblEDUSchoolNotice params = new utblEDUSchoolNotice();
        params.SchNoticeCode = this.noticeCode;
        params.EstablishmentCode = prefManager.getEstablishmentCode();
        params.SchoolSessionCode = prefManager.getCurrentSessionCode();
        params.NoticeDate = DateTimeHelper.DatePickerToApi (String.valueOf(date.getText()));
        params.NoticeTitle = String.valueOf(title.getText()).trim();
        params.NoticeDesc = String.valueOf(message.getText()).trim();
        if(HasAlreadyUploadedAttachment){
            params.NoticeFilePath = alreadyUploadedFilepath;
        }else{
            params.NoticeFilePath = "";
        }
        params.LastUpdatedBy = prefManager.getUserName();
        params.TransDate = params.NoticeDate;

        retrofit2.Call<String> call = RestService.createService(NoticeBoardService.class, prefManager.getToken()).saveNotice(params);

        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call,Response<String> data) {

                if (data.isSuccessful() && data.body() != null) {
                    saveTokenRetried = false;
                    Toast.makeText(ManageNoticeActivity.this, data.body(), Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                    if(data.body().contains("Added") || data.body().contains("Updated")){
                        finish();
                    }
                } else if ((data.code() == 401 || data.code() == 403) && !saveTokenRetried) {
                    saveTokenRetried = true;

                    if (tokenHelper.getFreshToken())
                    {
                        saveNoticeWithoutFile();
                    }
                    else
                    {
                        tokenHelper.logout();
                    }


                } else {
                    saveTokenRetried = false;
                    Toast.makeText(ManageNoticeActivity.this, R.string.save_error, Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                saveTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageNoticeActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Save button handler. The fields are checked in the order title, date, message, and only the
     * first empty one is reported. Then it routes: a kept attachment or a null filepath leads to
     * the JSON save, and a new local file leads to the multipart save. The session-code check
     * guards the kept-attachment and new-file routes, while a save with no attachment skips it.
     */
    public void checkForm(View v){

        if (String.valueOf(title.getText()).trim().equals("")) {
            Toast.makeText(this, "Title cannot be empty !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(date.getText()).trim().equals("")) {
            Toast.makeText(this, "Please select date !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(message.getText()).trim().equals("")) {
            Toast.makeText(this, "Message cannot be empty !", Toast.LENGTH_SHORT).show();
        } else {
            if(HasAlreadyUploadedAttachment){
                if(!prefManager.getCurrentSessionCode().equals("")) {
                    saveNoticeWithoutFile();
                }else {
                    Toast.makeText(this , "Current Academic session has not been added, so cannot add notice." ,Toast.LENGTH_SHORT).show();
                }
            }else {
                if (filepath == null) {
                    saveNoticeWithoutFile();
                } else {
                    if(!prefManager.getCurrentSessionCode().equals("")) {
                        saveNotice();
                    }else{
                        Toast.makeText(this , "Current Academic session has not been added, so cannot add notice." ,Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Turns the result string from DownloadFile into a message. Results starting with "Error" mean
     * the transfer failed; anything else, namely "Missing File", means the server reported a zero
     * length.
     */
    private void errorDownload(String result) {
        if (result.startsWith("Error")) {
            Toast.makeText(this, "Error loading current file!", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Current file not found in server", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Downloads a server attachment into mediaStorageDir and then opens it. The first argument is
     * the URL and the second the local file name; the third is not read. doInBackground returns
     * "Done", "Missing File" or an error text, and onPostExecute branches on that string.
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
        protected String doInBackground(String... f_url) {
            int count;
            try {


                URL url = new URL(f_url[0]);

                URLConnection connection = url.openConnection();
                connection.connect();

                // getContentLength is -1 when the server sends no length. Only an explicit zero
                // counts as a missing file; an unknown length still downloads, just without
                // progress updates.
                int lengthOfFile = connection.getContentLength();
                if (lengthOfFile == 0) {
                    return "Missing File";
                }

                String dirPath = mediaStorageDir.getPath() + "/";

                File dir = new File(dirPath);
                if (!dir.exists())
                    dir.mkdirs();

                // The copy is saved under the server's file name, the same name openAttachment
                // looks for, so a later open finds it locally and skips the download.
                downloadedFilePath = dirPath + f_url[1];


                // The body is read from a second stream opened by url.openStream, not from the
                // connection used for the length check.
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(downloadedFilePath)) {

                byte data[] = new byte[3 * 1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (lengthOfFile > 0) {
                        // Progress is a percentage of the reported length; for example, 6144 of
                        // 24576 bytes gives 25. Because total is a long, total * 100 cannot
                        // overflow int arithmetic on large files.
                        publishProgress((int) ((total * 100) / lengthOfFile));
                    }
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                }
            } catch (Exception e) {
                // A partial file is deleted so that openAttachment does not later find a truncated
                // copy and open it instead of downloading again.
                if (downloadedFilePath != null)
                    new File(downloadedFilePath).delete();
                return "Error loading current file";
            }
            return "Done";
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            txtLoadMessage.setText(progress[0] + "%...");
        }


        @Override
        protected void onPostExecute(String result) {
            progressOverlay.setVisibility(View.GONE);
            // After a successful download the local copy becomes the current attachment.
            // HasAlreadyUploadedAttachment stays true, so saving still resends the server path
            // rather than uploading this copy.
            if (result.equals("Done")) {
                filepath = downloadedFilePath;
                uploadFile = new File(filepath);
                launchIntent(filepath);
            } else {
                errorDownload(result);
            }
        }

    }

    /**
     * Resolves a content or file Uri to a filesystem path through RealPathUtil; it is used on the
     * UCrop target.
     */
    public String getRealPathFromUri(Uri uri){
        return RealPathUtil.getRealPath(this,uri);
    }

    /**
     * Returns the provider's SIZE column when that column has a value. Otherwise it falls back to
     * input.available(), which counts only the bytes readable without blocking.
     */
    private long contentSizeOf(Uri uri, InputStream input) throws IOException {
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return input.available();
    }

    /**
     * Dispatches on the request code. Camera and gallery results start a square UCrop into target,
     * and a crop result (success or error) compresses the target image and makes it the
     * attachment. Audio and document results set the attachment directly. Each branch that
     * produces an attachment ends in changeManageAttachmentBtn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The camera wrote its photo to fileUri, set in captureImage, and a fresh media
                // file becomes the crop output.
                File destination = MediaStorageHelpers.getOutputMediaFile(
                        1, getApplicationContext());
                if (destination != null) {
                    target = Uri.fromFile(destination);
                    // withAspectRatio(1, 1) forces a square crop. The result comes back to
                    // onActivityResult under UCrop.REQUEST_CROP, or with UCrop.RESULT_ERROR.
                    UCrop.of(fileUri, target)
                            .withAspectRatio(1, 1)
                            .start(this);
                } else {
                    Toast.makeText(this, "Failed to create directory", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Sorry, Failed to capture image !", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "Sorry, Failed to crop image !", Toast.LENGTH_SHORT).show();
            try
            {
                // Even after a failed crop the code goes on with the crop target file, and that
                // file's size and content decide whether an attachment results.
                fileUri = target;
                filepath = getRealPathFromUri(fileUri);
                File tempCompressFile = new File(filepath);
                File compressfile = tempCompressFile;
                //check file size
                if((tempCompressFile.length()/1024) > 256.00f) {
                    // compressCount must be 1 before the first pass so that compressImage uses
                    // quality 90 and, on API 30+, the lossless format.
                    compressCount = 1;
                    compressfile = compressImage(tempCompressFile);
                }

                // A failed compression returns null and an empty or missing crop target has no
                // content; either way uploadFile is kept and filepath is cleared.
                if(compressfile != null && compressfile.length() > 0) {
                    uploadFile = compressfile;
                    filepath = compressfile.getPath();
                    changeManageAttachmentBtn();
                } else {
                    filepath = null;
                }

            } catch (Exception e) {
               filepath = null;
                Toast.makeText(ManageNoticeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }  else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            try
            {
                fileUri = target;
                filepath = getRealPathFromUri(fileUri);
                File tempCompressFile = new File(filepath);
                File compressfile = tempCompressFile;
                //check file size
                if((tempCompressFile.length()/1024) > 256.00f) {
                    compressCount = 1;
                    compressfile = compressImage(tempCompressFile);
                }

                // Only a failed compression, which returns null, is skipped here: uploadFile keeps
                // its earlier value and filepath keeps the crop path set above.
                if(compressfile != null) {
                    uploadFile = compressfile;
                    filepath = compressfile.getPath();
                    changeManageAttachmentBtn();
                }

            } catch (Exception e) {
                filepath = null;
                Toast.makeText(ManageNoticeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The gallery item becomes the crop source, and the crop output again goes to a
                // new file in media storage.
                fileUri = data.getData();

                File destination = MediaStorageHelpers.getOutputMediaFile(
                        1, getApplicationContext());
                if (destination != null) {
                    target = Uri.fromFile(destination);
                    UCrop.of(fileUri, target)
                            .withAspectRatio(1, 1)
                            .start(this);
                } else {
                    Toast.makeText(this, "Sorry, Failed to create directory !", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this, "Sorry, Failed to get image !", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == AUDIO_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The recorder reports through the IsFilePresent extra whether it wrote the file
                // at fileUri.
                boolean isExist = data.getBooleanExtra("IsFilePresent", false);
                if (isExist) {
                    filepath = fileUri.getPath();
                    // fileUri is a FileProvider Uri, so its path is not a real file path. The part
                    // after "Pictures" is appended to mediaStorageDir instead; a path ending
                    // "Pictures/x.mp3" gives mediaStorageDir + "/x.mp3".
                    String[] strArray = filepath.split("Pictures");
                    filepath = mediaStorageDir.getPath() + strArray[1];
                    uploadFile = new File(filepath);
                    changeManageAttachmentBtn();
                } else {
                    Toast.makeText(this, "File Absent", Toast.LENGTH_SHORT).show();
                }
            }
        }else if( requestCode == FILE_REQUEST_CODE)
        {
            if (resultCode == RESULT_OK) {

                Uri selectedfile = data.getData();
                String path = selectedfile.getScheme();
                if(path.equals(ContentResolver.SCHEME_CONTENT)) {
                    try (InputStream input = getApplicationContext().getContentResolver().openInputStream(selectedfile)) {
                        // The limit is in KB: 5 * 1024 KB is 5 MB, and the size comes from the
                        // provider's SIZE column, or available() when the provider gives none.
                        if (contentSizeOf(selectedfile, input) / 1024 < 5 * 1024) {
                            try {
                                String fileName;
                                Cursor returnCursor = getContentResolver().query(selectedfile, null, null, null, null);
                                if(returnCursor != null && returnCursor.moveToFirst()) {
                                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                                    fileName = returnCursor.getString(nameIndex);
                                }
                                if(returnCursor != null) {
                                    returnCursor.close();
                                }
                                // The copy is named "FILE_" plus a timestamp to the second,
                                // through MediaStorageHelpers.getPDFFileNamed.
                                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                                File tempFile = MediaStorageHelpers.getPDFFileNamed(this,"FILE_" + timeStamp);
                                // uploadFile has to be a File, so the content stream is copied
                                // into app storage. This uses the same input stream that was
                                // already passed to contentSizeOf.
                                try (OutputStream output = new FileOutputStream(tempFile)) {
                                byte[] buf = new byte[4096];
                                int len;
                                while ((len = input.read(buf)) != -1) {
                                    output.write(buf, 0, len);
                                }
                                output.flush();
                                output.close();
                                }

                                filepath = tempFile.getPath();

                                if (filepath != null) {
                                    uploadFile = new File(filepath);
                                    changeManageAttachmentBtn();
                                } else {
                                    Toast.makeText(appContext, "Failed to get file try again !", Toast.LENGTH_LONG).show();
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else
                        {
                            Toast.makeText(this,"File size must be less than 10 MB",Toast.LENGTH_SHORT).show();
                        }

                        input.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (path.equals(ContentResolver.SCHEME_FILE))
                {
                    String filePath = selectedfile.getPath();
                    try {
                        File tempCompressFile = new File(filePath);
                        filepath = tempCompressFile.getPath();
                        if((tempCompressFile.length()/1024) <  5 * 1024) {

                            if(filepath == null){
                                Toast.makeText(appContext,"Failed to get file try again !",Toast.LENGTH_LONG).show();
                            }else
                            {
                                uploadFile = new File(filepath);
                                changeManageAttachmentBtn();
                            }
                        }

                                else
                                {
                                    Toast.makeText(this, "File size must be less than 5 MB", Toast.LENGTH_SHORT).show();
                                }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
                else
                {
                    Toast.makeText(this, "This file cannot be uploaded", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Re-encodes an image with the Compressor library into mediaStorageDir, and repeats on its own
     * output while the result is over 256 KB. Pass 1 uses quality 90 and, on API 30+, lossless
     * WEBP. Pass 2 uses 50 and pass 3 uses 20, with lossy WEBP (plain WEBP below API 30).
     * Recursion stops once compressCount reaches 4, so at most three passes run and the last
     * output is returned even if it is still large. If a pass throws, a toast is shown and null is
     * returned.
     */
    public File compressImage(File filecompress) {
        try {
            Bitmap.CompressFormat fileFormat = Build.VERSION.SDK_INT >= 30  ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP ;

            if(Build.VERSION.SDK_INT >= 30 && compressCount < 2)
            {
                fileFormat = Bitmap.CompressFormat.WEBP_LOSSLESS;
            }

            int quality = compressCount == 1 ? 90 : compressCount == 2 ? 50 : 20;

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            // The output name includes the pass number, so a later pass in the same second does
            // not overwrite the file it is reading from.
            File compressfile =  new Compressor(this)
                    .setQuality(quality)
                    .setDestinationDirectoryPath(mediaStorageDir.getPath() + "/")
                    .setCompressFormat(fileFormat)
                    .compressToFile(filecompress, "IMG_" + timeStamp + compressCount + ".jpg");

            // Same whole-KB test as the callers; for example, a 300 KB result raises compressCount
            // by one and starts the next pass.
            if((compressfile.length()/1024) > 256.00f) {
                compressCount = compressCount + 1;
                if(compressCount < 4) {
                    compressfile = compressImage(compressfile);
                }
            }
            return compressfile;

        } catch (Exception e) {
            Toast.makeText(this,"Failed to compress !",Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Opens the gallery picker for images; the chosen Uri comes back under
     * GALLERY_IMAGE_REQUEST_CODE.
     */
    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/jpg, image/png, image/jpeg");
        startActivityForResult(intent, GALLERY_IMAGE_REQUEST_CODE);
    }

    /**
     * Wraps a new media file from MediaStorageHelpers in a FileProvider content Uri under the
     * fixed authority, passing the type argument through unchanged.
     */
    private Uri getOutputMediaFileUri(int type) {

        Uri photoURI = FileProvider.getUriForFile(this,"com.ralritia.emmisapp.provider",MediaStorageHelpers.getOutputMediaFile(type, getApplicationContext()));
        return photoURI;
    }

    /**
     * Starts the camera only when some app can handle the capture intent; otherwise nothing
     * happens. Both branches produce a content Uri: on N and above it is built here from
     * photoFile, and below N from a second new media file. onActivityResult later reads fileUri as
     * the crop source, so fileUri must stay unchanged until the result arrives.
     */
    private void captureImage() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = MediaStorageHelpers.getOutputMediaFile(1, getApplicationContext());
            if (photoFile != null) {
                fileUri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        ? FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photoFile)
                        : getOutputMediaFileUri(1);

                 takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(takePictureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

            } else {
                Toast.makeText(this, "Failed to create directory !", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Shows the menu of attachment sources, matched by label text, so a renamed label must be
     * changed both in the array and in the comparisons. Each choice requests its missing
     * permissions one at a time, and the action runs only on a later tap once all are granted.
     */
    private void selectFileType() {

        final CharSequence[] options = {"Take photo", "Choose image from gallery", "Select document", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Attachment !");
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals("Take photo")) {

                if (!permissionManager.checkCameraPermission()) {
                    permissionManager.requestCameraPermission();
                } else if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else {

                    captureImage();
                }

            } else if (options[item].equals("Choose image from gallery")) {

                if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else {
                    pickPhoto();
                }

            }

            else if (options[item].equals("Select document")) {

                if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    String[] mimeTypes = {"application/pdf"};
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    startActivityForResult(intent, FILE_REQUEST_CODE);
                }

            }
            else if (options[item].equals("Record audio")) {

                if (!permissionManager.checkAudioPermission()) {
                    permissionManager.requestAudioPermission();
                } else if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else {
                    // The recorder gets the path of the provider Uri, and fileUri keeps the same
                    // Uri for the result branch that rebuilds the real file path.
                    Intent intent = new Intent(this, AudioRecorderActivity.class);
                    Uri file = getOutputMediaFileUri(2);
                    fileUri = file;
                    intent.putExtra("FileName", file.getPath());
                    startActivityForResult(intent, AUDIO_REQUEST_CODE);
                }
            }
            else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Returns the text after the last dot; for example, "a/b/notice.pdf" gives "pdf". When there
     * is no dot, lastIndexOf returns -1 and the whole string comes back.
     */
    private String fileExt(String url) {
        return url.substring(url.lastIndexOf(".") + 1);
    }

    /**
     * Opens a local file in another app. The MIME type comes from the extension, and the file is
     * shared through the app's FileProvider with read permission granted. A missing viewer app is
     * reported in a toast. The file must lie in a directory the provider exposes, or getUriForFile
     * throws IllegalArgumentException.
     */
    private void launchIntent(String filepath) {
        try {
            File file = new File(filepath);
            Intent intent = new Intent();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            intent.setAction(Intent.ACTION_VIEW);
            String type = mime.getMimeTypeFromExtension(fileExt(filepath));
            Uri uri = FileProvider.getUriForFile(getApplicationContext(),getApplicationContext().getPackageName() + ".provider", file);
            intent.setDataAndType(uri, type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "File Downloaded but not supported.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only results for PERMISSION_REQUEST_CODE are handled. After a grant, the next missing
     * storage permission is requested in turn, and a toast confirms once both are held; a denial
     * only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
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
     * Hides the soft keyboard. With no focused view, a new View stands in, and its window token is
     * null. Any exception is caught and ignored, so the caller goes on regardless.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View currentFocusedView = activity.getCurrentFocus();
            if (currentFocusedView == null) {
                currentFocusedView = new View(activity);
            }
            inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }
    /**
     * Stores the picked day in mCalendar, whose months are zero-based just like the picker's, and
     * writes the result to the date field.
     */
    DatePickerDialog.OnDateSetListener setDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, monthOfYear);
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDate(date);

        }
    };

    /**
     * Formats with Locale.US, so the month abbreviations are English whatever the device language.
     */
    public void updateDate (TextView txt)
    {
        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txt.setText(sdf.format(mCalendar.getTime()));
    }

    /**
     * Deletes the notice named by noticeCode. Only a reply containing "Removed" closes the screen;
     * any other reply is shown and the form stays open. The 401/403 handling is the same single
     * retry used by the other calls.
     */
    public void delete (){

        progressOverlay.setVisibility(View.VISIBLE);
        retrofit2.Call<String> call = RestService.createService(NoticeBoardService.class, prefManager.getToken()).deleteNoticeByCode(noticeCode);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call,Response<String> data) {

                if (data.isSuccessful() && data.body() != null) {
                    deleteTokenRetried = false;

                    if(data.body().contains("Removed")){
                        Toast.makeText(appContext, data.body(), Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                        finish();
                    }else {
                        Toast.makeText(ManageNoticeActivity.this, data.body(), Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }

                } else {
                    if ((data.code() == 401 || data.code() == 403) && !deleteTokenRetried) {
                            deleteTokenRetried = true;
                            if (tokenHelper.getFreshToken())
                            {
                                delete();
                            }
                            else
                            {
                                tokenHelper.logout();
                            }

                    }else {
                        deleteTokenRetried = false;
                        Toast.makeText(ManageNoticeActivity.this, "Error deleting notice !", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                deleteTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageNoticeActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks in mediaStorageDir for a file named after the last path segment of filepath; a URL
     * ending "/Uploads/a.pdf" checks mediaStorageDir + "/a.pdf". A file that exists there is
     * opened; otherwise DownloadFile fetches filepath into that name. manageAttachment calls this
     * only while the button reads "Open File", the state set once an attachment path exists.
     */
    public void openAttachment(){

        if (!permissionManager.checkWriteStoragePermission()) {
            permissionManager.requestWriteStoragePermission();
        } else if (!permissionManager.checkReadStoragePermission()) {
            permissionManager.requestReadStoragePermission();
        } else {
            String filename = filepath;
            String[] parts = filename.split("/");
            String filePathForOpening = mediaStorageDir.getPath() + "/" + parts[parts.length - 1];
            File tempFile = new File(filePathForOpening);
            if (tempFile.exists()) {
                launchIntent(filePathForOpening);
            } else {
                new DownloadFile().execute(filepath, parts[parts.length - 1], "File");
            }
        }
    }

    /**
     * The button's label is the state: "Open File" opens the current attachment, and any other
     * label opens the source menu.
     */
    public void manageAttachment(View v){
        if(String.valueOf(manageAttachmentBtn.getText()).equalsIgnoreCase("Open File")){
            openAttachment();
        }
        else {
            selectFileType();
        }
    }

    /**
     * Clears every attachment field, so checkForm sees a null filepath and saves through
     * saveNoticeWithoutFile with an empty path, which also drops a server attachment. The toggle
     * below expects the button to read "Open File" at this point.
     */
    public void removeAttachment(View v){
        filepath = null;
        uploadFile = null;
        fileUri = null;
        target = null;
        HasAlreadyUploadedAttachment = false;
        changeManageAttachmentBtn();
    }

    /**
     * Flips the button between "Open File" with the remove button shown and "Add File" with it
     * hidden. The choice follows the current label, not filepath, so callers must call it exactly
     * once for each change of attachment state.
     */
    public void changeManageAttachmentBtn(){

        if(!String.valueOf(manageAttachmentBtn.getText()).equalsIgnoreCase("Open File")){
            manageAttachmentBtn.setText("Open File");
            manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);
            removeAttachmentBtn.setVisibility(View.VISIBLE);
        }else {
            manageAttachmentBtn.setText("Add File");
            manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_attachment), null, null, null);
            removeAttachmentBtn.setVisibility(View.GONE);
        }

    }

    /**
     * The picker opens at the date already in the field, parsed by DateTimeHelper, or otherwise at
     * mCalendar's last value, which starts as the current time.
     */
    public void manipulateDatePicker(View v) {

        hideKeyboard(this);
        if(!date.getText().toString().equals("")){
            mCalendar.setTime(DateTimeHelper.getDateFromStr(date.getText().toString()));
        }

        new DatePickerDialog(ManageNoticeActivity.this, setDate, mCalendar
                .get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH)).show();

    }

    /**
     * Asks for confirmation before calling delete; "No" only closes the dialog.
     */
    public void deleteNotice(View v){

        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_delete)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete this notice ?")
                .setPositiveButton("Yes", (dialog, whichButton) -> {
                    ManageNoticeActivity.this.delete();
                })
                .setNegativeButton("No", null)
                .show();

    }

    /**
     * Returns to MainActivity as the only activity. NEW_TASK together with CLEAR_TASK empties the
     * back stack, so pressing back from home does not return here.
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
     * Behaves the same as the system back key.
     */
    public void goBack(View v)
    {
        onBackPressed();
    }
}
