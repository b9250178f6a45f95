/*
 * Drives a screen for creating, editing or deleting one daily feed entry: class, subject, date,
 * title, message and an optional attachment. onCreate starts a chain of Retrofit calls. getClasses
 * calls getSubjects from its callback, and getSubjects calls getDailyFeedDetails when a feed code
 * came in the intent. The spinners are therefore filled before the details try to select entries
 * in them. Attachments come from the camera or gallery (cropped with UCrop, then compressed), the
 * document picker or the audio recorder, and end up in the shared fields filepath, uploadFile and
 * fileType that the save methods read. Each network call retries once after a 401/403 by
 * refreshing the token, using its own retry flag.
 */
package com.ralritia.emmisapp.DailyFeed;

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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.ralritia.emmisapp._dataModels.DailyFeedModels.DailyFeedView;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.EIISSchoolClassView;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.utblEDUTeacherDailyFeed;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.utblMstEDUStudyMaterialSubject;
import com.ralritia.emmisapp._dataServices.DailyFeedService;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageDailyFeedActivity extends AppCompatActivity {

    /**
     * Application context, used for toasts raised while handling picked documents.
     */
    Context appContext;

    TextInputEditText date;
    TextInputEditText title;
    TextInputEditText message;
    /**
     * True when the loaded feed already has a non-Text attachment on the server. checkForm then
     * saves through saveFeedWithoutFile and resends the stored path instead of uploading again.
     */
    boolean HasAlreadyUploadedAttachment;
    /**
     * Raw server path from the details call, kept without any URL prefix so it can be sent back
     * unchanged, while filepath holds the downloadable form.
     */
    String alreadyUploadedFilepath;
    /**
     * Its text, "Add File" or "Open File", is the attachment state that manageAttachment and
     * changeManageAttachmentBtn read and toggle.
     */
    TextView manageAttachmentBtn;
    ImageButton removeAttachmentBtn;

    /**
     * Holds the date shown in, and picked from, the date dialog; it starts as the current date.
     */
    Calendar mCalendar;
    PermissionManager permissionManager;
    View progressOverlay;
    TextView txtLoadMessage;

    PrefManager prefManager;
    TokenHelper tokenHelper;

    AutoCompleteTextView classesSPN;
    AutoCompleteTextView subjectsSPN;
    /**
     * An empty string means no class is chosen, and checkForm refuses to save.
     */
    String selectedSchoolClassCode = "";
    /**
     * Zero means no subject is chosen, and checkForm refuses to save.
     */
    long selectedSubjectID = 0;

    /**
     * Kept in the same order as the adapter strings built from it, so a dropdown item position
     * indexes straight into this list.
     */
    ArrayList<EIISSchoolClassView> arrClasses = new ArrayList<>();
    ArrayList<utblMstEDUStudyMaterialSubject> arrSubjects = new ArrayList<>();

    ImageView deleteIC;

    /**
     * Empty while loading, then "loaded", "no_records", "data_error" or "network_error"; the click
     * listeners and the refresh handler branch on it.
     */
    String classesLoadedStatus = "";
    String subjectsLoadedStatus = "";
    /**
     * One flag per request, so each call retries only once after a 401/403. The flag is cleared on
     * success or on final failure so a later call can retry again.
     */
    boolean classesTokenRetried, subjectsTokenRetried, detailsTokenRetried, saveFileTokenRetried, saveTokenRetried, deleteTokenRetried;

    /**
     * Empty for a new feed; non-empty puts the screen in edit mode, which shows the delete icon
     * and loads the feed details.
     */
    String feedCode = "";
    /**
     * "Text" means no attachment; otherwise "Image", "Audio", "File" or the server's FeedType. It
     * is sent as the feed type and chooses the save path in checkForm.
     */
    String fileType = "Text";

    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * App-specific Pictures folder where compressed images and downloaded attachments are written,
     * and where openAttachment looks for a cached copy.
     */
    File mediaStorageDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_daily_feed);

        txtLoadMessage = findViewById(R.id.txt_load_message);

        appContext = getApplicationContext();

        date = findViewById(R.id.date);
        mCalendar = Calendar.getInstance();

        progressOverlay = findViewById(R.id.progress_overlay);

        prefManager = new PrefManager(this);

        classesSPN = findViewById(R.id.classSPN);
        subjectsSPN = findViewById(R.id.subjectSPN);

        title = findViewById(R.id.title);
        message = findViewById(R.id.message);

        mediaStorageDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        permissionManager = new PermissionManager(this);
        deleteIC = findViewById(R.id.deleteIC);

        tokenHelper = new TokenHelper(getApplicationContext(), this);
        manageAttachmentBtn = findViewById(R.id.manageAttachmentBtn);
        removeAttachmentBtn = findViewById(R.id.removeAttachmentBtn);

        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);

        // Keeps the soft keyboard closed when the screen opens, so the dropdowns are visible
        // first.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        classesSPN.setOnItemClickListener((parent, view, position, id) -> {
            // Position maps directly into arrClasses because the adapter list was built from it in
            // order.
            selectedSchoolClassCode = arrClasses.get(position).SchoolClassCode;
        });
        subjectsSPN.setOnItemClickListener((parent, view, position, id) -> selectedSubjectID = arrSubjects.get(position).SubjectID);


        // When the subject list is unusable, a tap explains why from subjectsLoadedStatus. When it
        // is "loaded" no toast appears and the dropdown opens normally.
        subjectsSPN.setOnClickListener(view -> {
            if (subjectsLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(this, "Subjects were not loaded due to network swipe down and try again!", Toast.LENGTH_LONG).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(this, "Subjects could not be loaded !", Toast.LENGTH_SHORT).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("no_records")) {
                Toast.makeText(this, "Admin has not added any subjects so cannot add daily feeds for now!", Toast.LENGTH_LONG).show();
            } else if (subjectsLoadedStatus.isEmpty()) {
                Toast.makeText(this, "Please wait for subjects to get loaded!", Toast.LENGTH_SHORT).show();
            }
        });

        // Same idea for classes, except there is no message while the status is still empty.
        classesSPN.setOnClickListener(view -> {
            if (classesLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(this, "Classes were not loaded due to network swipe down and try again!", Toast.LENGTH_SHORT).show();
            } else if (classesLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(this, "Classes could not be loaded !", Toast.LENGTH_SHORT).show();
            } else if (classesLoadedStatus.equalsIgnoreCase("no_records")) {
                Toast.makeText(this, "Admin has not added any classes so cannot add daily feeds for now!", Toast.LENGTH_SHORT).show();
            }
        });

        // Refresh always drops any chosen or loaded attachment. If both lists are loaded, it only
        // clears the selections and reloads details in edit mode. Otherwise it empties both lists
        // and restarts the whole chain from getClasses.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            filepath = null;
            uploadFile = null;
            fileUri = null;
            fileType = "Text";
            alreadyUploadedFilepath = null;
            HasAlreadyUploadedAttachment = false;
            removeAttachmentBtn.setVisibility(View.GONE);
            manageAttachmentBtn.setText("Add File");
            manageAttachmentBtn.setVisibility(View.VISIBLE);
            if (classesLoadedStatus.equalsIgnoreCase("loaded") && subjectsLoadedStatus.equalsIgnoreCase("loaded")) {
                selectedSubjectID = 0;
                selectedSchoolClassCode = "";
                // setText(text, false) clears the field without triggering the dropdown filter;
                // that overload exists only from API 17.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    classesSPN.setText("", false);
                    subjectsSPN.setText("", false);
                }
                if (feedCode != "") {
                    getDailyFeedDetails();
                }
            } else {
                selectedSubjectID = 0;
                selectedSchoolClassCode = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    classesSPN.setText("", false);
                    subjectsSPN.setText("", false);
                }
                arrClasses.clear();
                arrSubjects.clear();

                getClasses();
            }
            // The swipe indicator stops at once; the progress overlay shown by the called methods
            // tracks the real loading.
            mSwipeRefreshLayout.setRefreshing(false);
        });

        // A missing extra becomes "", so the later checks treat the screen as adding a new feed.
        this.feedCode = getIntent().getStringExtra("feedCode");
        if (this.feedCode == null) {
            this.feedCode = "";
        }

        // Starts the chain classes → subjects → details (the last only in edit mode).
        getClasses();
    }

    public void getClasses() {
        progressOverlay.setVisibility(View.VISIBLE);

        // The token is read at each call, so a retry after getFreshToken uses whatever token
        // PrefManager holds by then.
        DailyFeedService dailyFeedService = RestService.createService(DailyFeedService.class, prefManager.getToken());

        Call<List<EIISSchoolClassView>> call = dailyFeedService.getSchoolClassListAll(prefManager.getEstablishmentCode());
        call.enqueue(new Callback<List<EIISSchoolClassView>>() {
            @Override
            public void onResponse(Call<List<EIISSchoolClassView>> call, Response<List<EIISSchoolClassView>> response) {

                // On success an empty list becomes "no_records", but an empty adapter is still set
                // and the chain still moves on to subjects.
                if (response.isSuccessful() && response.body() != null) {
                    classesTokenRetried = false;
                    arrClasses.clear();
                    if (response.body().size() != 0) {
                        arrClasses.addAll(response.body());
                        classesLoadedStatus = "loaded";
                    } else {
                        classesLoadedStatus = "no_records";
                        Toast.makeText(ManageDailyFeedActivity.this, "Admin has not added any classes !", Toast.LENGTH_LONG).show();
                    }

                    List<String> classesStr = new ArrayList<>();
                    for (EIISSchoolClassView arrClass : arrClasses) {
                        // The label is the class name, a space, then section and stream joined
                        // with no separator, with nulls as "". For example ClassName "5",
                        // SectionName "A" and a null StreamName give "5 A". getDailyFeedDetails
                        // builds the same string so its text matches an entry.
                        classesStr.add(arrClass.ClassName + " " + (arrClass.SectionName == null ? "" : arrClass.SectionName) + (arrClass.StreamName == null ? "" : arrClass.StreamName));
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ManageDailyFeedActivity.this.getApplicationContext(),
                            android.R.layout.simple_list_item_1, classesStr);

                    classesSPN.setAdapter(adapter);

                    // Subjects load only after the class outcome is known, whatever it is, so the
                    // details step that fills both dropdowns always runs last.
                    getSubjects();

                } else {
                    // On the first 401/403, the flag is set and the token is refreshed
                    // synchronously. If that works the whole call is rerun; otherwise the user is
                    // logged out. A second 401/403 in a row falls to the else branch as a data
                    // error.
                    if ((response.code() == 401 || response.code() == 403) && !classesTokenRetried) {
                        classesTokenRetried = true;
                        if (tokenHelper.getFreshToken())
                            getClasses();
                        else
                            tokenHelper.logout();
                    } else {
                        // Other HTTP failures mark the data error but still continue the chain, so
                        // the rest of the form can load.
                        classesTokenRetried = false;
                        Toast.makeText(ManageDailyFeedActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        classesLoadedStatus = "data_error";
                        getSubjects();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<EIISSchoolClassView>> call, Throwable t) {
                // A network failure records a status that makes a tap on the class field ask the
                // user to swipe down, and the chain still continues to subjects.
                classesTokenRetried = false;
                classesLoadedStatus = "network_error";
                Toast.makeText(ManageDailyFeedActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                getSubjects();
            }
        });
    }

    public void getSubjects() {
        progressOverlay.setVisibility(View.VISIBLE);

        DailyFeedService dailyFeedService = RestService.createService(DailyFeedService.class, prefManager.getToken());

        Call<List<utblMstEDUStudyMaterialSubject>> call = dailyFeedService.getAllSubjects();
        call.enqueue(new Callback<List<utblMstEDUStudyMaterialSubject>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUStudyMaterialSubject>> call, Response<List<utblMstEDUStudyMaterialSubject>> response) {

                if (response.isSuccessful() && response.body() != null) {
                    subjectsTokenRetried = false;
                    arrSubjects.clear();
                    // As with classes, an empty list leaves "no_records" and an empty adapter. The
                    // subject click listener then explains that no feeds can be added.
                    if (response.body().size() != 0) {
                        arrSubjects.addAll(response.body());
                        subjectsLoadedStatus = "loaded";
                    } else {
                        subjectsLoadedStatus = "no_records";
                        Toast.makeText(ManageDailyFeedActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
                    }

                    List<String> subjectsStr = new ArrayList<>();
                    for (utblMstEDUStudyMaterialSubject arrSubject : arrSubjects) {
                        // Only the subject name is shown; the position maps back into arrSubjects
                        // to get SubjectID.
                        subjectsStr.add(arrSubject.Subject);
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ManageDailyFeedActivity.this.getApplicationContext(),
                            android.R.layout.simple_list_item_1, subjectsStr);

                    subjectsSPN.setAdapter(adapter);

                    // In edit mode the delete icon appears and the details call takes over the
                    // overlay; a new feed just hides the overlay here.
                    if (ManageDailyFeedActivity.this.feedCode != "") {
                        deleteIC.setVisibility(View.VISIBLE);
                        getDailyFeedDetails();
                    } else {
                        progressOverlay.setVisibility(View.GONE);
                    }

                } else {
                    // Same single-retry rule on 401/403 as in getClasses.
                    if ((response.code() == 401 || response.code() == 403) && !subjectsTokenRetried) {
                        subjectsTokenRetried = true;
                        if (tokenHelper.getFreshToken())
                            getSubjects();
                        else
                            tokenHelper.logout();
                    } else {
                        subjectsTokenRetried = false;
                        Toast.makeText(ManageDailyFeedActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        subjectsLoadedStatus = "data_error";

                        // Even after a subject error, edit mode still loads details so title,
                        // message and date can be filled.
                        if (ManageDailyFeedActivity.this.feedCode != "") {
                            deleteIC.setVisibility(View.VISIBLE);
                            getDailyFeedDetails();
                        } else {
                            progressOverlay.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<utblMstEDUStudyMaterialSubject>> call, Throwable t) {
                // A network failure still lets edit mode fetch the details; the subject field will
                // ask the user to refresh.
                subjectsTokenRetried = false;
                subjectsLoadedStatus = "network_error";
                progressOverlay.setVisibility(View.GONE);

                if (ManageDailyFeedActivity.this.feedCode != "") {
                    deleteIC.setVisibility(View.VISIBLE);
                    getDailyFeedDetails();
                } else {
                    progressOverlay.setVisibility(View.GONE);
                }
            }
        });
    }

    public void getDailyFeedDetails() {
        progressOverlay.setVisibility(View.VISIBLE);

        DailyFeedService dailyFeedService = RestService.createService(DailyFeedService.class, prefManager.getToken());

        Call<DailyFeedView> call = dailyFeedService.dailyfeedDetailsByCode(feedCode);
        call.enqueue(new Callback<DailyFeedView>() {
            @Override
            public void onResponse(Call<DailyFeedView> call, Response<DailyFeedView> response) {
                if (response.isSuccessful() && response.body() != null) {
                    detailsTokenRetried = false;

                    // The dropdowns are filled only when both lists loaded, so the chosen code and
                    // ID refer to entries the user can see. Otherwise they stay empty and
                    // checkForm asks for a selection.
                    if (subjectsLoadedStatus.equalsIgnoreCase("loaded") && classesLoadedStatus.equalsIgnoreCase("loaded")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            // Same label format as the adapter entries, so the shown text matches
                            // one of them; filter=false stops the dropdown from popping open.
                            classesSPN.setText(response.body().ClassName + " " + (response.body().SectionName == null ? "" : response.body().SectionName) + (response.body().StreamName == null ? "" : response.body().StreamName), false);
                            selectedSchoolClassCode = response.body().SchoolClassCode;
                            subjectsSPN.setText(response.body().SubjectName, false);
                            selectedSubjectID = response.body().SubjectID;
                        }
                    }

                    // The server date is turned into the display form that
                    // DateTimeHelper.DatePickerToApi turns back on save and getDateFromStr parses
                    // in the date dialog.
                    date.setText(DateTimeHelper.getDateInDDMMMyyyy(response.body().FeedDate));
                    title.setText(response.body().FeedTitle);
                    message.setText(response.body().FeedMessage);
                    // Any FeedType other than "Text" (case-insensitive) means the feed has a
                    // stored attachment.
                    if (!response.body().FeedType.equalsIgnoreCase("Text")) {
                        HasAlreadyUploadedAttachment = true;
                        // A path that already contains the api_url resource is used as-is.
                        // Otherwise the web_url resource is put in front to build the download
                        // address. Both branches keep the raw path in alreadyUploadedFilepath for
                        // resaving.
                        if (response.body().FeedFilePath.contains(getResources().getString(R.string.api_url))) {
                            ManageDailyFeedActivity.this.alreadyUploadedFilepath = response.body().FeedFilePath;
                            filepath = response.body().FeedFilePath;
                        } else {
                            ManageDailyFeedActivity.this.alreadyUploadedFilepath = response.body().FeedFilePath;
                            filepath = getResources().getString(R.string.web_url) + response.body().FeedFilePath;
                        }
                        fileType = response.body().FeedType;
                        // Switches the button to "Open File" with the icon for this type, so the
                        // attachment can be viewed or removed.
                        changeManageAttachmentBtn();
                    }

                    progressOverlay.setVisibility(View.GONE);
                } else {
                    // Same single-retry rule on 401/403.
                    if ((response.code() == 401 || response.code() == 403) && !detailsTokenRetried) {
                        detailsTokenRetried = true;
                        if (tokenHelper.getFreshToken())
                            getDailyFeedDetails();
                        else
                            tokenHelper.logout();
                    } else {
                        detailsTokenRetried = false;
                        Toast.makeText(ManageDailyFeedActivity.this, "Error getting daily feed details for editing !", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<DailyFeedView> call, Throwable t) {
                detailsTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageDailyFeedActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void saveDailyFeed() {
        txtLoadMessage.setText("Saving...");
        progressOverlay.setVisibility(View.VISIBLE);

        try {
            // Each form value goes as its own multipart text part; a null feed code becomes "".
            RequestBody dailyFeedCode = RequestBody.create(this.feedCode == null ? "" : this.feedCode, MediaType.parse("multipart/form-data"));
            RequestBody establishmentCode = RequestBody.create(prefManager.getEstablishmentCode(), MediaType.parse("multipart/form-data"));
            RequestBody classCode = RequestBody.create(selectedSchoolClassCode, MediaType.parse("multipart/form-data"));
            RequestBody subjectID = RequestBody.create(String.valueOf(selectedSubjectID), MediaType.parse("multipart/form-data"));
            // The date text is converted from the display form to the format the API expects.
            RequestBody feedDate = RequestBody.create(DateTimeHelper.DatePickerToApi(String.valueOf(date.getText())), MediaType.parse("multipart/form-data"));
            RequestBody feedTitle = RequestBody.create(String.valueOf(title.getText()), MediaType.parse("multipart/form-data"));
            RequestBody feedMessage = RequestBody.create(String.valueOf(message.getText()), MediaType.parse("multipart/form-data"));
            RequestBody feedType = RequestBody.create(fileType, MediaType.parse("multipart/form-data"));
            // Sent empty here, because checkForm only takes this path when no earlier attachment
            // is being kept.
            RequestBody HasAlreadyUploadedAttachmentElem = RequestBody.create("", MediaType.parse("multipart/form-data"));
            RequestBody postedBy = RequestBody.create(String.valueOf(prefManager.getUserName()), MediaType.parse("multipart/form-data"));

            // The file part uses uploadFile with a MIME type taken from filepath's extension. A
            // null uploadFile throws before the call is made, and the catch below shows "Operation
            // Error !!".
            RequestBody isImageTypeIsTrue = RequestBody.create(uploadFile, MediaType.parse(getMimeType(filepath)));
            // Form field "File", carrying the local file's own name.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("File", uploadFile.getName(), isImageTypeIsTrue);

            DailyFeedService dailyFeedService = RestService.createService(DailyFeedService.class, prefManager.getToken());
            Call<String> call = dailyFeedService.saveDailyFeedFile(dailyFeedCode, establishmentCode, classCode, subjectID, feedDate, feedTitle, feedMessage, feedType, HasAlreadyUploadedAttachmentElem, postedBy, filePart);

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        saveFileTokenRetried = false;
                        Toast.makeText(ManageDailyFeedActivity.this, response.body(), Toast.LENGTH_LONG).show();

                        // The server answers with a message that is always shown. The screen
                        // closes only when the message contains "Added" or "Updated", so any other
                        // reply leaves the form open for another try.
                        if (response.body().contains("Added") || response.body().contains("Updated")) {
                            finish();
                        }
                    } else {
                        // The retry rebuilds every part from the current form state.
                        if ((response.code() == 401 || response.code() == 403) && !saveFileTokenRetried) {
                            saveFileTokenRetried = true;
                            if (tokenHelper.getFreshToken())
                                saveDailyFeed();
                            else
                                tokenHelper.logout();
                        } else {
                            // Other HTTP errors show no message; only the overlay is hidden below.
                            saveFileTokenRetried = false;
                        }
                    }
                    // Reached for any response, so the overlay never stays up after a reply.
                    ManageDailyFeedActivity.this.progressOverlay.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    saveFileTokenRetried = false;
                    ManageDailyFeedActivity.this.progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(ManageDailyFeedActivity.this, R.string.network_error, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            progressOverlay.setVisibility(View.GONE);
            Toast.makeText(this, "Operation Error !!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Takes the extension from the URL and maps it through MimeTypeMap. For example "…/IMG_1.jpg"
     * gives "jpg" and then "image/jpeg". It returns null when the extension has no known mapping.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public void saveFeedWithoutFile() {
        txtLoadMessage.setText("Saving...");
        progressOverlay.setVisibility(View.VISIBLE);
        utblEDUTeacherDailyFeed feed = new utblEDUTeacherDailyFeed();

        // Empty for a new feed, or the code of the feed being edited.
        feed.DailyFeedCode = this.feedCode;

        feed.EstablishmentCode = prefManager.getEstablishmentCode();
        feed.SchoolClassCode = String.valueOf(selectedSchoolClassCode);
        feed.SubjectID = selectedSubjectID;
        feed.FeedDate = DateTimeHelper.DatePickerToApi(String.valueOf(date.getText()));
        // Title and message are trimmed here, unlike the multipart path, which sends them as
        // typed.
        feed.FeedTitle = String.valueOf(title.getText()).trim();
        feed.FeedMessage = String.valueOf(message.getText()).trim();
        feed.FeedType = fileType;

        // Resending the stored server path keeps the existing attachment; an empty path goes with
        // a text-only feed.
        if (HasAlreadyUploadedAttachment)
            feed.FeedFilePath = alreadyUploadedFilepath;
        else
            feed.FeedFilePath = "";

        feed.PostedBy = prefManager.getUserName();
        // The transaction date is taken from the feed date, not the current time.
        feed.TransDate = feed.FeedDate;

        DailyFeedService dailyFeedService = RestService.createService(DailyFeedService.class, prefManager.getToken());
        Call<String> call = dailyFeedService.saveDailyFeed(feed);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    saveTokenRetried = false;
                    Toast.makeText(ManageDailyFeedActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);

                    // As in saveDailyFeed, the screen closes only on a reply containing "Added" or
                    // "Updated".
                    if (response.body().contains("Added") || response.body().contains("Updated")) {
                        finish();
                    }

                } else {
                    // Same single-retry rule on 401/403, rebuilding the feed from the form.
                    if ((response.code() == 401 || response.code() == 403) && !saveTokenRetried) {
                        saveTokenRetried = true;
                        if (tokenHelper.getFreshToken())
                            saveFeedWithoutFile();
                        else
                            tokenHelper.logout();
                    } else {
                        saveTokenRetried = false;
                        Toast.makeText(ManageDailyFeedActivity.this, R.string.save_error, Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                saveTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageDailyFeedActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void checkForm(View v) {
        // Checks run in order and stop at the first problem: class, subject, date, title, message,
        // each judged after trimming blanks.
        if (selectedSchoolClassCode.equals("")) {
            Toast.makeText(this, "Please select class !", Toast.LENGTH_SHORT).show();
        } else if (selectedSubjectID == 0) {
            Toast.makeText(this, "Please select subject !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(date.getText()).trim().equals("")) {
            Toast.makeText(this, "Please select date !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(title.getText()).trim().equals("")) {
            Toast.makeText(this, "Title cannot be empty !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(message.getText()).trim().equals("")) {
            Toast.makeText(this, "Message cannot be empty !", Toast.LENGTH_SHORT).show();
        } else {
            // Text-only feeds and feeds keeping their server attachment go through the object
            // save. Only a newly picked file uses the multipart upload. After removeAttachment,
            // fileType is "TEXT", which matches "Text" here because case is ignored.
            if (fileType.equalsIgnoreCase("Text") || HasAlreadyUploadedAttachment)
                saveFeedWithoutFile();
            else
                saveDailyFeed();
        }
    }

    /**
     * Downloads params[0] into mediaStorageDir under the name params[1], showing percent progress,
     * then opens the file with launchIntent. It returns "Done", "Missing File" or "Error" for
     * onPostExecute.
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
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                URLConnection conection = url.openConnection();
                conection.connect();

                // getContentLength gives -1 when the server sends no length. Only exactly 0 counts
                // as a missing file, and progress is published only for a positive length.
                int lengthOfFile = conection.getContentLength();

                if (lengthOfFile == 0) {
                    return "Missing File";
                }

                // download the file
                String targetFolderPath = ManageDailyFeedActivity.this.mediaStorageDir.getPath() + "/";
                File f = new File(targetFolderPath);
                // Creates the target folder on the first download.
                if (!f.exists())
                    f.mkdirs();

                downloadedFilePath = targetFolderPath + params[1];
                // try-with-resources closes both streams even when reading or writing throws.
                try (InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream(downloadedFilePath)) {

                byte data[] = new byte[3 * 1024];

                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (lengthOfFile > 0)
                        publishProgress((int) (total * 100 / lengthOfFile));
                    output.write(data, 0, count);
                }

                output.flush();

                output.close();

                input.close();
                }

                return "Done";
            } catch (Exception e) {
                // Deletes a partial file so openAttachment won't later find a truncated copy and
                // open it as cached.
                if (downloadedFilePath != null)
                    new File(downloadedFilePath).delete();
                return "Error";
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
                // From now on the attachment fields point at the local copy, and the downloaded
                // file is opened in a viewer.
                filepath = downloadedFilePath;

                uploadFile = new File(filepath);
                launchIntent(filepath);
            } else {
                errorDownload(result);
            }
        }
    }

    private void errorDownload(String error) {
        // "Error" comes from an exception; the only other value passed here is "Missing File".
        if (error.equals("Error")) {
            Toast.makeText(this, "Error loading current image!", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Current file not found in server", Toast.LENGTH_LONG).show();
        }
    }

    ///image
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;

    /**
     * Either the remote address of a stored attachment or the local path of a picked, compressed
     * or downloaded file; uploadFile is the local File for the multipart upload.
     */
    String filepath;
    File uploadFile;
    /**
     * Camera output URI, gallery source URI or audio target URI, depending on the last action
     * started.
     */
    private Uri fileUri; // file url to store image/video
    /**
     * Output file that UCrop writes the cropped image into.
     */
    private Uri target;
    /**
     * onRequestPermissionsResult reacts only to results carrying this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    public String getRealPathFromUri(Uri contentUri) {
        return RealPathUtil.getRealPath(this, contentUri);
    }

    /**
     * Pass counter for compressImage; it is set to 1 before the first pass, and each further pass
     * raises it.
     */
    int compressCount = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera app has written the photo to fileUri. A fresh file is made as the crop
        // target, and the image is cropped to a 1:1 square before use.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // successfully captured the image, launching crop

                File file = MediaStorageHelpers.getOutputMediaFile(1, getApplicationContext());
                if (file != null) {
                    target = Uri.fromFile(file);
                } else {
                    Toast.makeText(this, "Failed to create directory", Toast.LENGTH_SHORT).show();
                    return;
                }

                UCrop.of(fileUri, target)
                        .withAspectRatio(1, 1)
                        .start(this);
            } else {
                // image capture cancelled or failed
                Toast.makeText(this, "Sorry, Failed to capture image !", Toast.LENGTH_SHORT).show();
            }
        }
        else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "Sorry, Failed to crop image !", Toast.LENGTH_SHORT).show();
            try {
                fileUri = target;
                filepath = getRealPathFromUri(fileUri);
                File file = new File(filepath);
                // Size in whole KB by integer division: 300000 bytes gives 292, which is over 256,
                // so compression starts at pass 1.
                if ((file.length() / 1024) > 256) {
                    compressCount = 1;
                    file = compressImage(file);
                }
                if (file != null) {
                    uploadFile = file;
                    filepath = file.getPath();
                }
            } catch (Exception e) {
                filepath = null;
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            try {
                fileUri = target;
                filepath = getRealPathFromUri(fileUri);
                File file = new File(filepath);
                if ((file.length() / 1024) > 256) {
                    compressCount = 1;
                    file = compressImage(file);
                }
                if (file != null) {
                    uploadFile = file;
                    filepath = file.getPath();
                    fileType = "Image";
                    changeManageAttachmentBtn();
                }
            } catch (Exception e) {
                filepath = null;
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            // if the result is a picked image
            if (resultCode == RESULT_OK) {

                // The picked gallery image becomes the crop source, following the same
                // crop-then-compress route as a camera photo.
                fileUri = data.getData();

                File file = MediaStorageHelpers.getOutputMediaFile(1, getApplicationContext());
                if (file != null) {
                    target = Uri.fromFile(file);
                } else {
                    Toast.makeText(this, "Sorry, Failed to create directory !", Toast.LENGTH_SHORT).show();
                    return;
                }
                UCrop.of(fileUri, target)
                        .withAspectRatio(1, 1)
                        .start(this);
            } else {
                // image picking cancelled or failed
                Toast.makeText(this, "Sorry, Failed to get image !", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == AUDIO_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The recorder reports through the "IsFilePresent" extra. The recording sits at
                // the path taken from fileUri, set in selectFileType.
                boolean isFile = data.getBooleanExtra("IsFilePresent", false);
                if (isFile) {
                    filepath = fileUri.getPath();
                    // The FileProvider URI path is rebuilt into a real file path. For example, if
                    // the path is "/root/Pictures/AUD_1.m4a", fpath[1] is "/AUD_1.m4a", which is
                    // appended to mediaStorageDir. The path must contain "Pictures".
                    String[] fpath = filepath.split("Pictures");
                    filepath = mediaStorageDir.getPath() + fpath[1];
                    uploadFile = new File(filepath);
                    fileType = "Audio";
                    changeManageAttachmentBtn();

                } else {
                    Toast.makeText(ManageDailyFeedActivity.this, "File Absent", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == FILE_REQUEST_CODE && resultCode == RESULT_OK) {
            InputStream iStream;
            Uri file = data.getData();
            String scheme = file.getScheme();
            // Content URIs are copied into an app file before upload. File URIs are used in place,
            // and any other scheme is refused.
            if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                try {

                    iStream = getApplicationContext().getContentResolver().openInputStream(file);
                    // Size in KB, from the provider's SIZE column or, failing that, from the
                    // stream.
                    long size = getContentSize(file, iStream) / 1024;
                    // A content document is accepted only when its size is below 5120 KB.
                    if (size < 5120) {
                        try {
                            ContentResolver c = getContentResolver();
                            Cursor returnCursor =
                                    c.query(file, null, null, null, null);
                            if (returnCursor != null && returnCursor.moveToFirst()) {
                                returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            }
                            if (returnCursor != null) {
                                returnCursor.close();
                            }
                            // The copy is named "FILE_" plus a yyyyMMdd_HHmmss timestamp in a file
                            // supplied by MediaStorageHelpers.getPDFFileNamed.
                            File targetFile = MediaStorageHelpers.getPDFFileNamed(this, "FILE_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));
                            OutputStream output = new FileOutputStream(targetFile);
                            byte[] buffer = new byte[4 * 1024];
                            int read;

                            // Copies the whole document in 4 KB chunks from the stream opened
                            // above; the size lookup did not read from it.
                            while ((read = iStream.read(buffer)) != -1) {
                                output.write(buffer, 0, read);
                            }
                            output.flush();
                            output.close();
                            filepath = targetFile.getPath();

                            if (filepath != null) {
                                uploadFile = new File(filepath);
                                fileType = "File";
                                changeManageAttachmentBtn();
                            } else {
                                Toast.makeText(appContext, "Failed to get file try again !", Toast.LENGTH_LONG).show();
                            }

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else
                        Toast.makeText(ManageDailyFeedActivity.this, "File size must be less than 10 MB", Toast.LENGTH_SHORT).show();
                    // Closes the source stream after either the copy or the size refusal.
                    iStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
                // A file URI is used in place, with no copy, and has a 10 * 1024 KB limit.
                String path = file.getPath();
                try {
                    File f = new File(path);

                    filepath = f.getPath();
                    long size = f.length() / 1024;
                    if (size < (10 * 1024)) {

                        if (filepath != null) {
                            uploadFile = new File(filepath);
                            fileType = "File";
                            changeManageAttachmentBtn();
                        } else {
                            Toast.makeText(appContext, "Failed to get file try again !", Toast.LENGTH_LONG).show();
                        }

                    } else
                        Toast.makeText(ManageDailyFeedActivity.this, "File size must be less than 10 MB", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                Toast.makeText(this, "This file cannot be uploaded", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a byte count. The provider's SIZE column is preferred; available() is the fallback
     * and only reports what can be read without blocking, which can be less than the whole file.
     */
    private long getContentSize(Uri uri, InputStream stream) throws IOException {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        }
        return stream.available();
    }

    /**
     * Compresses in up to three passes, each applied to the previous output while it is still
     * above 256 KB. Pass 1 uses quality 90, pass 2 uses 50, pass 3 uses 20. On Android R and
     * later, pass 1 is lossless WEBP and later passes lossy WEBP; older versions use WEBP
     * throughout. For example, 900 KB → 400 KB after pass 1 → 200 KB after pass 2, then it stops.
     * A failure in any pass returns null.
     */
    public File compressImage(File file1) {
        File image2 = null;
        try {
            Bitmap.CompressFormat comppressFormat;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (compressCount < 2)
                    comppressFormat = Bitmap.CompressFormat.WEBP_LOSSLESS;
                else
                    comppressFormat = Bitmap.CompressFormat.WEBP_LOSSY;
            } else {
                comppressFormat = Bitmap.CompressFormat.WEBP;
            }
            int quality = 20;
            if (compressCount == 1) {
                quality = 90;
            } else if (compressCount == 2) {
                quality = 50;
            }
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            // Output goes to mediaStorageDir as IMG_ plus a timestamp and the pass number, with a
            // ".jpg" name whatever format was chosen.
            image2 = new Compressor(this)
                    .setQuality(quality)
                    .setDestinationDirectoryPath(mediaStorageDir.getPath() + "/")
                    .setCompressFormat(comppressFormat)
                    .compressToFile(file1, "IMG_" + timeStamp + compressCount + ".jpg");

            if ((image2.length() / 1024) > 256 && compressCount < 3) {
                compressCount++;
                image2 = compressImage(image2);
            }

        } catch (Exception e) {
            Toast.makeText(this, "Failed to compress !", Toast.LENGTH_SHORT).show();
        }

        return image2;
    }

    private void pickPhoto() {
        // Opens the gallery on external storage images; the result comes back with
        // GALLERY_IMAGE_REQUEST_CODE.
        Intent imageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        imageIntent.setType("image/jpg, image/png, image/jpeg");
        startActivityForResult(imageIntent, GALLERY_IMAGE_REQUEST_CODE);
    }
    /**
     * Makes a new media file and exposes it through the fixed provider authority. Type 1 is passed
     * for photos here and type 2 for audio recordings.
     */
    private Uri getOutputMediaFileUri(int type) {
        File file = MediaStorageHelpers.getOutputMediaFile(type, getApplicationContext());
        return FileProvider.getUriForFile(this, "com.ralritia.emmisapp.provider", file);
    }

    /**
     * capturing Camera Image will lauch camera app requrest image capture
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Does nothing when no app can handle image capture.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = MediaStorageHelpers.getOutputMediaFile(1, getApplicationContext());

            // Continue only if the File was successfully created
            if (photoFile != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName() + ".provider",
                            photoFile);
                } else {
                    fileUri = getOutputMediaFileUri(1);
                }
                // The camera app writes the full-size photo to fileUri, which onActivityResult
                // then hands to the cropper.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        fileUri);
                startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            } else
                Toast.makeText(this, "Failed to create directory !", Toast.LENGTH_SHORT).show();
        }

    }

    private void selectFileType() {
        final CharSequence[] attachmentTypeObj = new CharSequence[]{"Take photo", "Choose image from gallery", "Select document", "Record audio", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Attachment !");
        // Each option checks permissions in a fixed order and asks only for the first missing one.
        // The chosen action starts only once all are present, so after granting, the user must
        // pick the option again.
        builder.setItems(attachmentTypeObj, (dialog, which) -> {
            if (attachmentTypeObj[which].equals("Take photo")) {
                if (!permissionManager.checkCameraPermission()) {
                    permissionManager.requestCameraPermission();
                } else if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else {
                    captureImage();
                }

            } else if (attachmentTypeObj[which].equals("Choose image from gallery")) {
                if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else {
                    pickPhoto();
                }
            } else if (attachmentTypeObj[which].equals("Select document")) {
                if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else {
                    Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    String[] mimetypes = {"application/pdf"};
                    i.setType("*/*");
                    i.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                    startActivityForResult(i, FILE_REQUEST_CODE);
                }

            } else if (attachmentTypeObj[which].equals("Record audio")) {
                if (!permissionManager.checkAudioPermission()) {
                    permissionManager.requestAudioPermission();
                } else if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else {
                    Intent audioIntent = new Intent(this, AudioRecorderActivity.class);
                    // The recorder receives the path part of a FileProvider URI as "FileName";
                    // onActivityResult later rebuilds the real path from the same fileUri.
                    fileUri = getOutputMediaFileUri(2);
                    audioIntent.putExtra("FileName", fileUri.getPath());
                    startActivityForResult(audioIntent, AUDIO_REQUEST_CODE);
                }

            } else if (attachmentTypeObj[which].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private String fileExt(String url) {
        // Text after the last dot; with no dot, lastIndexOf gives -1 and the whole string comes
        // back. For example "a/b/c.pdf" gives "pdf".
        return url.substring(url.lastIndexOf(".") + 1);
    }

    private static final int AUDIO_REQUEST_CODE = 300;

    private static final int FILE_REQUEST_CODE = 400;

    /**
     * Opens a local file in whatever app handles its MIME type, which is worked out from the
     * extension and is null when unknown.
     */
    private void launchIntent(String filepath) {
        File f = new File(filepath);
        Intent intent = new Intent();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        String type = mime.getMimeTypeFromExtension(fileExt(filepath));

        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", f);

        intent.setDataAndType(uri, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // warn the user when no app can open the file
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The file stays downloaded locally even when no viewer app exists.
            Toast.makeText(this, "File Downloaded but not supported.", Toast.LENGTH_LONG).show();
        }
    }

///end image

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // When the first result is granted, it asks for the next missing storage permission, if
        // any. It does not resume the action the user picked; that has to be chosen again.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else {
                    Toast.makeText(ManageDailyFeedActivity.this, R.string.permission_granted, Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(ManageDailyFeedActivity.this, "Permission denied", Toast.LENGTH_LONG).show();
            }


        }
    }

    /**
     * Static so other screens can use it. Without a focused view a throwaway View is used, and any
     * exception is ignored so hiding the keyboard never breaks the caller.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            View currentFocusedView = activity.getCurrentFocus();
            if (currentFocusedView == null) {
                currentFocusedView = new View(activity);
            }
            inputMethodManager.hideSoftInputFromWindow(
                    currentFocusedView.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    public void updateDate(TextView txt) {
        // Writes day, three-letter English month and four-digit year. Locale.US keeps month names
        // in English whatever the device language, so the saved text parses the same way.
        txt.setText(
                new SimpleDateFormat("dd MMM yyyy", Locale.US).
                        format(mCalendar.getTime()));
    }

    /**
     * The picker's month is zero-based just like Calendar.MONTH, so the values are stored as given
     * before the field is redrawn.
     */
    DatePickerDialog.OnDateSetListener setDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, monthOfYear);
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDate(date);
        }
    };

    /**
     * Sends the feed code for deletion. The screen closes only when the reply contains "Removed";
     * any other reply is shown and the form stays.
     */
    public void delete() {
        progressOverlay.setVisibility(View.VISIBLE);
        DailyFeedService dailyFeedService = RestService.createService(DailyFeedService.class, prefManager.getToken());
        Call<String> call = dailyFeedService.deleteDailyFeed(feedCode);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful() && response.body() != null) {
                    deleteTokenRetried = false;
                    if (response.body().contains("Removed")) {
                        Toast.makeText(ManageDailyFeedActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                        finish();
                    } else {
                        Toast.makeText(ManageDailyFeedActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                } else {
                    // Same single-retry rule on 401/403.
                    if ((response.code() == 401 || response.code() == 403) && !deleteTokenRetried) {
                        deleteTokenRetried = true;
                        if (tokenHelper.getFreshToken())
                            delete();
                        else
                            tokenHelper.logout();
                    } else {
                        deleteTokenRetried = false;
                        Toast.makeText(ManageDailyFeedActivity.this, "Error deleting daily feed !", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                deleteTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageDailyFeedActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void manipulateDatePicker(View v) {
        hideKeyboard(this);
        // Seeds the calendar from the shown date so the dialog opens on it. With an empty field it
        // keeps the current or last picked date.
        if (!date.getText().toString().equals(""))
            mCalendar.setTime(DateTimeHelper.getDateFromStr(date.getText().toString()));
        new DatePickerDialog(
                this,
                setDate,
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

    public void deleteDailyFeed(View v) {
        // Asks for confirmation first; only "Yes" calls delete.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_delete)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete this daily feed ?")
                .setPositiveButton("Yes", (dialogInterface, i) -> delete())
                .setNegativeButton("No", null)
                .show();
    }

    public void gotoHome(View v) {
        Intent intent;
        intent = new Intent(getApplicationContext(), MainActivity.class);
        // These flags clear the existing back stack so the home screen opens as the root of a new
        // task, and this screen is finished as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        finish();

    }

    public void goBack(View v) {
        onBackPressed();
    }

    /**
     * Storage permissions are requested first, as in selectFileType; the user must tap again after
     * granting.
     */
    public void openAttachment() {
        if (!permissionManager.checkWriteStoragePermission()) {
            permissionManager.requestWriteStoragePermission();
        } else if (!permissionManager.checkReadStoragePermission()) {
            permissionManager.requestReadStoragePermission();
        } else {
            String[] filename = filepath.split("/");

            // Looks for a cached copy by the last path segment. For example a filepath ending in
            // "/Uploads/a.pdf" checks mediaStorageDir + "/a.pdf", and only downloads when that
            // file is missing.
            String filepathlocal = mediaStorageDir.getPath() + "/" + filename[filename.length - 1];

            File file = new File(filepathlocal);
            if (file.exists()) {
                launchIntent(filepathlocal);
            } else {
                // The third element, the file type, is passed to the task alongside the URL and
                // the file name.
                new DownloadFile().execute(new String[]{filepath, filename[filename.length - 1], fileType});

            }
        }
    }


    public void manageAttachment(View v) {
        // The button's own label decides the action: "Open File" views the current attachment, and
        // anything else starts choosing a new one.
        if (String.valueOf(manageAttachmentBtn.getText()).equalsIgnoreCase("Open File")) {
            openAttachment();
        } else {
            selectFileType();
        }
    }

    /**
     * Clears every attachment field, including the kept server path flag, so checkForm will save a
     * text-only feed. The toggle below then turns the button back to "Add File".
     */
    public void removeAttachment(View v) {
        filepath = null;
        uploadFile = null;
        fileUri = null;
        target = null;
        fileType = "TEXT";
        HasAlreadyUploadedAttachment = false;
        changeManageAttachmentBtn();
    }

    /**
     * Toggles on the current label rather than on fileType, so it must be called exactly once per
     * change of attachment state. A fileType other than Image, Audio or File keeps the previous
     * icon.
     */
    public void changeManageAttachmentBtn() {
        if (!String.valueOf(manageAttachmentBtn.getText()).equalsIgnoreCase("Open File")) {
            manageAttachmentBtn.setText("Open File");
            if (fileType.equalsIgnoreCase("Image")) {
                manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_image_attach), null, null, null);
            } else if (fileType.equalsIgnoreCase("Audio")) {
                manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_audio_attach), null, null, null);
            } else if (fileType.equalsIgnoreCase("File")) {
                manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);
            }
            removeAttachmentBtn.setVisibility(View.VISIBLE);
        } else {
            manageAttachmentBtn.setText("Add File");
            manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_attachment), null, null, null);
            removeAttachmentBtn.setVisibility(View.GONE);
        }
    }
}
