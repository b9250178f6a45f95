/*
 * Lets a user create, edit or delete one study-material entry: class, subject, chapter, topic,
 * subtopic, description and a single attachment, which is a YouTube link, a cropped photo or a
 * document. On start and on swipe-refresh, asynchronous calls run as a chain: setClasses,
 * getSubjects, getAutoCompleteChapterList, setChapterAutoComplete, getAutoCompleteTopicList,
 * setTopicAutoComplete, and loadMaterialForUpdate when an ID was passed in. Each step starts the
 * next from its success, error and failure paths, so one failed load does not stop the rest; only
 * a logout after a failed token refresh ends the chain. Attachment state lives in filepath,
 * uploadFile, fileType and HasAlreadyUploadedAttachment, and checkForm reads it to choose between
 * a JSON save and a multipart upload. Each StudyMaterialService call retries once after a 401 or
 * 403 if a fresh token is obtained.
 */
package com.ralritia.emmisapp.StudyMaterials;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.utblMstEDUStudyMaterialSubject;
import com.ralritia.emmisapp._dataModels.StudyMaterials.AutoCompleteModel;
import com.ralritia.emmisapp._dataModels.StudyMaterials.StudyMaterialSaveModel;
import com.ralritia.emmisapp._dataModels.StudyMaterials.utblEDUStudyMaterialLink;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._dataServices.StudyMaterialService;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.MediaStorageHelpers;
import com.ralritia.emmisapp._helpers.PermissionManager;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.RealPathUtil;
import com.ralritia.emmisapp._helpers.TokenHelper;
import com.ralritia.emmisapp._helpers.YoutubeHelper;
import com.ralritia.emmisapp._helpers.YoutubePlayerActivity;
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
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The public methods that take a View never read their argument. All other state is instance
 * fields shared between the load chain, the attachment pickers and the save paths.
 */
public class ManageStudyMaterialActivity extends AppCompatActivity {

    ImageButton removeAttachmentBtn;
    ImageView deleteIC;
    TokenHelper tokenHelper;
    PrefManager prefManager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    View progressOverlay;
    TextInputEditText descET, subtopicET;
    TextView txtLoadMessage;
    AutoCompleteTextView chapterAutoComplete, topicAutoComplete;
    AutoCompleteTextView classesSPN, subjectsSPN;
    TextView manageAttachmentBtn;
    /**
     * Topic suggestions from the server. They are appended with addAll, so swipe-refresh clears
     * this list before reloading; otherwise every refresh would repeat each entry.
     */
    ArrayList<AutoCompleteModel> arrAutoCompleteTopic = new ArrayList<>();
    /**
     * Chapter suggestions, filled and cleared the same way as the topic list.
     */
    ArrayList<AutoCompleteModel> arrAutoCompleteChapter = new ArrayList<>();
    /**
     * A fixed local list of twelve class names. The class adapter is built from it in the same
     * order, so a clicked position indexes straight back into it.
     */
    ArrayList<String> arrClasses = new ArrayList<>(Arrays.asList("I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX",
            "X", "XI", "XII"));
    /**
     * Subjects from the server, in response order. The subject adapter is built from the Subject
     * field of each element in that order, so the click listener can map a position back to an
     * element.
     */
    ArrayList<utblMstEDUStudyMaterialSubject> arrSubjects = new ArrayList<>();

    //Variables
    String Material_ID;
    /**
     * Holds the class picked from the dropdown, or "" when none is picked. Typing into the field
     * does not change it; only a dropdown click or loadMaterialForUpdate does, and checkForm
     * rejects "".
     */
    String selectedClass = "";
    /**
     * Holds the subject picked from the dropdown. It follows the same rules as selectedClass and
     * is also reset to "" on refresh.
     */
    String selectedSubject = "";

    /**
     * subjectsLoadedStatus is "" while pending, then "loaded", "no_records", "data_error" or
     * "network_error". The click listeners turn each value into a message, and
     * loadMaterialForUpdate fills class and subject only when both statuses read "loaded".
     */
    String classesLoadedStatus = "loaded", subjectsLoadedStatus = "";
    /**
     * Holds "Image", "Video" or "File" for attachments picked here, or the server's ContentType in
     * edit mode. "" means no attachment, and checkForm treats "" as nothing selected.
     */
    String fileType = "";
    /**
     * True after loadMaterialForUpdate finds a non-video attachment on the server and until
     * removeAttachment or a refresh clears it. While it is true, checkForm saves the stored link
     * instead of uploading a file.
     */
    boolean HasAlreadyUploadedAttachment;
    /**
     * The SourceLink string exactly as the server returned it, kept apart from filepath, which may
     * get a URL prefix added for downloading.
     */
    String alreadyUploadedFilepath;
    /**
     * Holds a local file path for picked images and documents, a full download URL or local copy
     * for a server attachment, or the raw link for a video.
     */
    String filepath;
    /**
     * The app-specific external Pictures directory. Downloaded attachments and compressed images
     * are written here, and openAttachment looks here for a cached copy.
     */
    File mediaStorageDir;
    /**
     * The local file sent as the "File" part by saveMaterialWithFile. It is set by the crop,
     * document and download paths.
     */
    File uploadFile;
    /**
     * Counts compressImage passes, starting at 1. Its value chooses the quality and, on Android R
     * and above, lossless or lossy WebP.
     */
    int compressCount = 0;

    /**
     * The request codes separate the results that arrive in onActivityResult; UCrop's own
     * REQUEST_CROP code is compared there as well.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int FILE_REQUEST_CODE = 400;
    /**
     * Holds the camera output URI before capture, the picked gallery URI before cropping, and the
     * crop target after cropping.
     */
    private Uri fileUri;
    /**
     * The file URI UCrop writes the cropped image to. Both crop result branches read its real path
     * back.
     */
    private Uri target;

    Context appContext;
    PermissionManager permissionManager;
    /**
     * One flag per server call. It is set just before a token-refresh retry and reset on any other
     * outcome, so a second 401 or 403 in a row reaches the error branch instead of retrying
     * forever.
     */
    boolean subjectsTokenRetried, chaptersTokenRetried, topicsTokenRetried, materialTokenRetried, deleteTokenRetried,
            saveTokenRetried, saveFileTokenRetried;

    /**
     * Binds the views, reads the optional entry ID, wires the listeners and starts the load chain.
     * Helpers that need a Context are created here because the Activity has none before onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_studymaterial);
        progressOverlay = findViewById(R.id.progress_overlay);
        classesSPN = findViewById(R.id.classSPN);
        subjectsSPN = findViewById(R.id.subjectSPN);
        chapterAutoComplete = findViewById(R.id.chapterAutoComplete);
        topicAutoComplete = findViewById(R.id.topicAutoComplete);
        subtopicET = findViewById(R.id.subtopicET);
        descET = findViewById(R.id.descET);
        deleteIC = findViewById(R.id.deleteIC);
        prefManager = new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        // getExternalFilesDir gives a private app directory that needs no storage permission on
        // newer Android versions and can return null if external storage is unavailable.
        mediaStorageDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        permissionManager = new PermissionManager(this);
        appContext = getApplicationContext();
        manageAttachmentBtn = findViewById(R.id.manageAttachmentBtn);
        removeAttachmentBtn = findViewById(R.id.removeAttachmentBtn);
        txtLoadMessage = findViewById(R.id.txt_load_message);

        //Get Intent Data
        Material_ID = getIntent().getStringExtra("SMCode");
        // With no "SMCode" extra the screen creates a new entry. The ID becomes "" so later code
        // can test for it, and the delete icon is hidden because there is nothing to delete yet.
        if (Material_ID == null) {
            Material_ID = "";
            deleteIC.setVisibility(View.GONE); //hide delete button
        } else {
            deleteIC.setVisibility(View.VISIBLE); //show delete button
        }

        // Only a dropdown click sets selectedClass; text typed into the field stays unselected as
        // far as checkForm is concerned.
        classesSPN.setOnItemClickListener((parent, view, position, id) -> selectedClass =
                arrClasses.get(position));

        // Stores the clicked subject's Subject text, which is also the text shown in the dropdown
        // row.
        subjectsSPN.setOnItemClickListener((parent, view, position, id) ->
                selectedSubject = arrSubjects.get(position).Subject);

        // A click on the subject field explains why no choices appear. When the status is "loaded"
        // none of the branches match, and the dropdown behaves normally.
        subjectsSPN.setOnClickListener(v -> {
            if (subjectsLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(ManageStudyMaterialActivity.this, "Subjects were not loaded due to " +
                        "network swipe down and try again!", Toast.LENGTH_LONG).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(ManageStudyMaterialActivity.this, "Subjects could not be loaded !"
                        , Toast.LENGTH_SHORT).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("no_records")) {
                Toast.makeText(ManageStudyMaterialActivity.this, "Admin has not added any " +
                        "subjects so cannot add study material for now!", Toast.LENGTH_LONG).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("")) {
                Toast.makeText(ManageStudyMaterialActivity.this, "Please wait for subjects to " +
                        "get loaded!", Toast.LENGTH_SHORT).show();
            }
        });
        // Does the same as the subject listener for the class field, keyed on classesLoadedStatus.
        classesSPN.setOnClickListener(v -> {
            if (classesLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(ManageStudyMaterialActivity.this, "Classes were not loaded due to" +
                        " network swipe down and try again!", Toast.LENGTH_SHORT).show();
            } else if (classesLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(ManageStudyMaterialActivity.this, "Classes could not be loaded !"
                        , Toast.LENGTH_SHORT).show();
            } else if (classesLoadedStatus.equalsIgnoreCase("no_records")) {
                Toast.makeText(ManageStudyMaterialActivity.this, "Admin has not added any" +
                        " classes so cannot add study material for now!", Toast.LENGTH_SHORT).show();
            }
        });

        // Refresh clears every piece of attachment and selection state before reloading.
        // Material_ID is kept, so in edit mode the chain ends by reloading the same entry and
        // refilling the form.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            filepath = null;
            uploadFile = null;
            fileUri = null;
            fileType = "";
            alreadyUploadedFilepath = null;
            HasAlreadyUploadedAttachment = false;
            removeAttachmentBtn.setVisibility(View.GONE);
            manageAttachmentBtn.setText("Add File");
            manageAttachmentBtn.setVisibility(View.VISIBLE);
            selectedSubject = "";
            selectedClass = "";
            // setText(CharSequence, boolean) exists from API 17. Passing false clears the text
            // without running the filter that would pop up the dropdown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                subjectsSPN.setText("", false);
                classesSPN.setText("", false);
            }

            arrSubjects.clear();
            // Swaps in an empty adapter so the old subject names disappear while getSubjects
            // fetches the new list.
            subjectsSPN.setAdapter(new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1,
                    new ArrayList<String>()));
            arrAutoCompleteChapter.clear();
            arrAutoCompleteTopic.clear();

            // The cleared lists must be empty before the chain starts again, because each load
            // step appends to them.
            setClasses();
            // The swipe spinner stops at once; the progress overlay shown by setClasses covers the
            // reload instead.
            mSwipeRefreshLayout.setRefreshing(false);
        });

        setClasses();
    }

    /**
     * First step of the load chain. The classes are local, so it only binds an adapter before it
     * hands off to the first server call. The overlay shown here stays up until a later step hides
     * it.
     */
    private void setClasses() {
        progressOverlay.setVisibility(View.VISIBLE);

        // Builds a new list for the adapter rather than passing arrClasses itself, so the adapter
        // holds its own copy of the items.
        List<String> categories = new ArrayList<>();
        for (String mClass : arrClasses) {
            categories.add(mClass);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
                android.R.layout.simple_list_item_1, categories);
        classesSPN.setAdapter(adapter);
        getSubjects();
    }

    /**
     * Fetches the subject list, stores it in arrSubjects, and continues with the chapter
     * suggestions whatever the outcome, except when a logout follows a failed token refresh.
     */
    public void getSubjects() {
        progressOverlay.setVisibility(View.VISIBLE);
        StudyMaterialService apiService =
                RestService.createService(StudyMaterialService.class, prefManager.getToken());
        Call<List<utblMstEDUStudyMaterialSubject>> call = apiService.getSMSubjects();
        call.enqueue(new Callback<List<utblMstEDUStudyMaterialSubject>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUStudyMaterialSubject>> call, Response<List<utblMstEDUStudyMaterialSubject>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    subjectsTokenRetried = false;
                    // An empty list still counts as a successful response. The status becomes
                    // "no_records", and an empty adapter is installed so the field shows no stale
                    // choices.
                    if (response.body().size() != 0) {
                        arrSubjects.addAll(response.body());
                        subjectsLoadedStatus = "loaded";
                    } else {
                        subjectsLoadedStatus = "no_records";
                        Toast.makeText(ManageStudyMaterialActivity.this, "Admin has not added" +
                                " any subjects !", Toast.LENGTH_LONG).show();
                    }

                    List<String> categories = new ArrayList<>();
                    for (utblMstEDUStudyMaterialSubject subjectItem : arrSubjects) {
                        categories.add(subjectItem.Subject);
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
                            android.R.layout.simple_list_item_1, categories);
                    subjectsSPN.setAdapter(adapter);
                    getAutoCompleteChapterList();
                } else {
                    // A 401 or 403 on the first attempt asks TokenHelper for a fresh token and
                    // calls getSubjects again. Because the retry flag is set, a second auth
                    // failure falls to the error branch.
                    if ((response.code() == 401 || response.code() == 403) && !subjectsTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            subjectsTokenRetried = true;
                            getSubjects();
                        } else {
                            // The chain stops here; no further load step is started.
                            tokenHelper.logout();
                        }
                    } else {
                        // Any other error status, including a second auth failure, marks the
                        // subjects as "data_error" and still moves on to the chapter suggestions.
                        subjectsTokenRetried = false;
                        Toast.makeText(ManageStudyMaterialActivity.this, R.string.data_error,
                                Toast.LENGTH_SHORT).show();
                        subjectsLoadedStatus = "data_error";
                        getAutoCompleteChapterList();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<utblMstEDUStudyMaterialSubject>> call, Throwable t) {
                // The overlay is hidden here, but the chain still continues; later steps hide it
                // again and never show it.
                subjectsTokenRetried = false;
                subjectsLoadedStatus = "network_error";
                progressOverlay.setVisibility(View.GONE);
                getAutoCompleteChapterList();
            }
        });
    }

    /**
     * Fetches chapter suggestions, passing "" as the query argument. Whether it succeeds or fails,
     * it reaches setChapterAutoComplete so the topic load still runs.
     */
    private void getAutoCompleteChapterList() {
        StudyMaterialService apiService = RestService.createService(StudyMaterialService.class, prefManager.getToken());
        Call<List<AutoCompleteModel>> call = apiService.getAutoCompleteChapterList("");
        call.enqueue(new Callback<List<AutoCompleteModel>>() {
            @Override
            public void onResponse(Call<List<AutoCompleteModel>> call, Response<List<AutoCompleteModel>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    chaptersTokenRetried = false;
                    // An empty body adds nothing, but the adapter is still rebuilt, from whatever
                    // is in the list.
                    if (response.body().size() != 0) {
                        arrAutoCompleteChapter.addAll(response.body());
                    }
                    setChapterAutoComplete();
                } else {
                    // Uses the same single token-refresh retry as getSubjects, guarded by
                    // chaptersTokenRetried.
                    if ((response.code() == 401 || response.code() == 403) && !chaptersTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            chaptersTokenRetried = true;
                            getAutoCompleteChapterList();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        chaptersTokenRetried = false;
                        Toast.makeText(ManageStudyMaterialActivity.this, R.string.data_error,
                                Toast.LENGTH_SHORT).show();
                        setChapterAutoComplete();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<AutoCompleteModel>> call, Throwable t) {
                // This network failure shows no toast. The adapter is still built, and the chain
                // goes on to the topics.
                chaptersTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                setChapterAutoComplete();
            }
        });
    }

    /**
     * Turns each suggestion's SuggestedItem into a dropdown string for the chapter field, then
     * starts the topic fetch. It is called from every non-logout outcome of
     * getAutoCompleteChapterList.
     */
    public void setChapterAutoComplete() {
        List<String> categories = new ArrayList<>();
        for (AutoCompleteModel ac : arrAutoCompleteChapter) {
            categories.add(ac.SuggestedItem);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
                android.R.layout.simple_list_item_1, categories);
        chapterAutoComplete.setAdapter(adapter);
        getAutoCompleteTopicList();
    }

    /**
     * Fetches topic suggestions in the same way as the chapters and hands off to
     * setTopicAutoComplete. It is the last server call of the chain for a new entry.
     */
    private void getAutoCompleteTopicList() {
        StudyMaterialService apiService =
                RestService.createService(StudyMaterialService.class, prefManager.getToken());
        Call<List<AutoCompleteModel>> call = apiService.getAutoCompleteTopicList("");
        call.enqueue(new Callback<List<AutoCompleteModel>>() {
            @Override
            public void onResponse(Call<List<AutoCompleteModel>> call, Response<List<AutoCompleteModel>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    topicsTokenRetried = false;
                    if (response.body().size() != 0) {
                        arrAutoCompleteTopic.addAll(response.body());
                    }
                    setTopicAutoComplete();
                } else {
                    if ((response.code() == 401 || response.code() == 403) && !topicsTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            topicsTokenRetried = true;
                            getAutoCompleteTopicList();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        topicsTokenRetried = false;
                        Toast.makeText(ManageStudyMaterialActivity.this, R.string.data_error,
                                Toast.LENGTH_SHORT).show();
                        setTopicAutoComplete();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<AutoCompleteModel>> call, Throwable t) {
                // Unlike the chapter step, a network failure here shows a toast before the adapter
                // is built.
                topicsTokenRetried = false;
                Toast.makeText(ManageStudyMaterialActivity.this, R.string.network_error
                        , Toast.LENGTH_LONG).show();
                setTopicAutoComplete();
            }
        });
    }

    /**
     * Final list step. For a new entry it hides the overlay and the form is ready; in edit mode it
     * fetches the stored entry to fill the form.
     */
    public void setTopicAutoComplete() {
        List<String> categories = new ArrayList<>();
        for (AutoCompleteModel ac : arrAutoCompleteTopic) {
            categories.add(ac.SuggestedItem);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
                android.R.layout.simple_list_item_1, categories);
        topicAutoComplete.setAdapter(adapter);
        // Material_ID holds the "" literal assigned in onCreate when no ID was passed, which marks
        // a new entry.
        if (Material_ID == "") {
            progressOverlay.setVisibility(View.GONE);
        } else {
            loadMaterialForUpdate();
        }
    }

    /**
     * Loads the entry named by Material_ID and copies its fields into the form. It also sets
     * filepath, fileType and, for non-video content, HasAlreadyUploadedAttachment, which decide
     * how checkForm saves later.
     */
    private void loadMaterialForUpdate() {
        StudyMaterialService apiService = RestService.createService(StudyMaterialService.class, prefManager.getToken());
        Call<utblEDUStudyMaterialLink> call = apiService.getSMDetailByID(Material_ID);
        call.enqueue(new Callback<utblEDUStudyMaterialLink>() {
            @Override
            public void onResponse(Call<utblEDUStudyMaterialLink> call, Response<utblEDUStudyMaterialLink> response) {
                if (response.isSuccessful() && response.body() != null) {
                    materialTokenRetried = false;
                    // Class and subject are filled in only when both lists loaded. Otherwise the
                    // selections stay "" and checkForm asks the user to pick them again.
                    if (classesLoadedStatus.equalsIgnoreCase("loaded") &&
                            subjectsLoadedStatus.equalsIgnoreCase("loaded")) {
                        // Below API 17 the two-argument setText is unavailable, so neither the
                        // field text nor selectedClass and selectedSubject are taken from the
                        // record.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            classesSPN.setText(response.body().Class, false);
                            selectedClass = response.body().Class;
                            subjectsSPN.setText(response.body().Subject, false);
                            selectedSubject = response.body().Subject;
                        }
                    }
                    chapterAutoComplete.setText(response.body().ChapterName);
                    topicAutoComplete.setText(response.body().Topic);
                    subtopicET.setText(response.body().SubTopic);
                    // A null Description becomes an empty field, so the value sent back on save is
                    // "" after trimming.
                    if (response.body().Description != null) {
                        descET.setText(response.body().Description);
                    } else {
                        descET.setText("");
                    }
                    // Any ContentType other than "Video" is treated as a stored file. The flag
                    // makes checkForm resend the stored link instead of uploading again.
                    if (!response.body().ContentType.equalsIgnoreCase("Video")) {
                        HasAlreadyUploadedAttachment = true;
                        // If SourceLink already contains the api_url resource text, it is used as
                        // the download address unchanged. Otherwise the web_url resource text is
                        // put in front of it, so a SourceLink of "docs/n.pdf" becomes the web_url
                        // text followed by "docs/n.pdf". In both cases alreadyUploadedFilepath
                        // keeps the raw value for saving.
                        if (response.body().SourceLink.contains(getResources().getString(R.string.api_url))) {
                            alreadyUploadedFilepath = response.body().SourceLink;
                            filepath = response.body().SourceLink;
                        } else {
                            alreadyUploadedFilepath = response.body().SourceLink;
                            filepath = getResources().getString(R.string.web_url) +
                                    response.body().SourceLink;
                        }
                        fileType = response.body().ContentType;
                        // changeManageAttachmentBtn toggles the button based on its current text.
                        // Here it turns "Add File" into "Open File" with the icon for fileType.
                        changeManageAttachmentBtn();
                    } else {
                        // For a video, the link itself is the attachment.
                        // HasAlreadyUploadedAttachment stays false, so checkForm takes the Video
                        // branch and resends filepath.
                        filepath = response.body().SourceLink;
                        fileType = response.body().ContentType;
                        changeManageAttachmentBtn();
                    }
                    progressOverlay.setVisibility(View.GONE);
                } else {
                    // Retries once after a token refresh. The overlay stays visible during the
                    // retry because this branch does not hide it.
                    if ((response.code() == 401 || response.code() == 403) && !materialTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            materialTokenRetried = true;
                            loadMaterialForUpdate();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        materialTokenRetried = false;
                        progressOverlay.setVisibility(View.GONE);
                        Toast.makeText(ManageStudyMaterialActivity.this, R.string.data_error
                                , Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<utblEDUStudyMaterialLink> call, Throwable t) {
                materialTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageStudyMaterialActivity.this, R.string.network_error,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks the server to delete the current entry. A reply that contains "Removed" closes the
     * screen; any other reply text is shown and the form stays open.
     */
    private void deleteMaterial() {
        progressOverlay.setVisibility(View.VISIBLE);
        StudyMaterialService apiService =
                RestService.createService(StudyMaterialService.class, prefManager.getToken());
        Call<String> call = apiService.deleteSMByID(Material_ID);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The overlay is hidden on every response. A token retry calls deleteMaterial,
                // which shows it again.
                progressOverlay.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    deleteTokenRetried = false;
                    if (response.body().contains("Removed")) {
                        // The application context is used because finish() follows immediately,
                        // and the toast must outlive this Activity.
                        Toast.makeText(appContext, response.body(), Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                        finish();
                    } else {
                        Toast.makeText(ManageStudyMaterialActivity.this, response.body(),
                                Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                } else {
                    if ((response.code() == 401 || response.code() == 403) && !deleteTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            deleteTokenRetried = true;
                            deleteMaterial();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        // Resetting the flag lets a later delete attempt get its own single token
                        // retry.
                        deleteTokenRetried = false;
                        Toast.makeText(ManageStudyMaterialActivity.this, "Error deleting Material."
                                , Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                deleteTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageStudyMaterialActivity.this, R.string.network_error,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Checks the fields in a fixed order and shows a toast for the first missing one. It then
     * picks one of three save routes: a stored server attachment or a video link go through
     * saveMaterial as JSON, and a newly picked local file goes through saveMaterialWithFile as
     * multipart.
     */
    public void checkForm(View v) {
        if (selectedClass.equalsIgnoreCase("")) {
            Toast.makeText(this, "Please select class !", Toast.LENGTH_SHORT).show();
        } else if (selectedSubject.equalsIgnoreCase("")) {
            Toast.makeText(this, "Please select subject !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(chapterAutoComplete.getText()).equals("")) {
            //Validate Chapter
            Toast.makeText(this, "Please enter chapter name !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(topicAutoComplete.getText()).equals("")) {
            //Validate Topic
            Toast.makeText(this, "Please enter topic name !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(subtopicET.getText()).equals("")) {
            //Validate Subtopic
            Toast.makeText(this, "Please enter sub topic name !", Toast.LENGTH_SHORT).show();
        } else if (HasAlreadyUploadedAttachment) {
            //Attachment already on the server
            StudyMaterialSaveModel smObject = new StudyMaterialSaveModel();
            // Material_ID is "" for a new entry and the loaded ID when editing; the server
            // receives it as given.
            smObject.StudyMaterialID = Material_ID;
            smObject.Class = selectedClass.trim();
            smObject.Subject = selectedSubject.trim();
            smObject.ChapterName = String.valueOf(chapterAutoComplete.getText()).trim();
            smObject.Topic = String.valueOf(topicAutoComplete.getText()).trim();
            smObject.SubTopic = String.valueOf(subtopicET.getText()).trim();
            smObject.Description = String.valueOf(descET.getText()).trim();
            smObject.ContentType = fileType;
            // This is the link exactly as loadMaterialForUpdate received it from the server.
            smObject.SourceLink = alreadyUploadedFilepath.trim();
            smObject.PostedBy = prefManager.getUserName();
            // The entry is marked approved, with the poster recorded as approver and the current
            // time as both approval and transaction date.
            smObject.IsApproved = true;
            smObject.ApprovedBy = prefManager.getUserName();
            smObject.ApprovedOn = DateTimeHelper.getCurrentDateApiFormat();
            smObject.TransDate = DateTimeHelper.getCurrentDateApiFormat();
            saveMaterial(smObject);
        } else if (fileType == "") {
            //check if attachment added
            Toast.makeText(this, "Please select attachment !", Toast.LENGTH_SHORT).show();
        } else if (fileType.equalsIgnoreCase("Video")) {
            // A video has no file to upload, so the YouTube link in filepath becomes SourceLink in
            // a plain JSON save.
            StudyMaterialSaveModel smObject = new StudyMaterialSaveModel();

            smObject.StudyMaterialID = Material_ID;
            smObject.Class = selectedClass.trim();
            smObject.Subject = selectedSubject.trim();
            smObject.ChapterName = String.valueOf(chapterAutoComplete.getText()).trim();
            smObject.Topic = String.valueOf(topicAutoComplete.getText()).trim();
            smObject.SubTopic = String.valueOf(subtopicET.getText()).trim();
            smObject.Description = String.valueOf(descET.getText()).trim();
            smObject.ContentType = fileType;
            smObject.SourceLink = filepath.trim();
            smObject.PostedBy = prefManager.getUserName();
            smObject.IsApproved = true;
            smObject.ApprovedBy = prefManager.getUserName();
            smObject.ApprovedOn = DateTimeHelper.getCurrentDateApiFormat();
            smObject.TransDate = DateTimeHelper.getCurrentDateApiFormat();
            saveMaterial(smObject);
        } else {
            //Attachment available
            saveMaterialWithFile();
        }
    }

    /**
     * Posts the model as JSON. The screen closes only when the reply text contains "Added" or
     * "Updated"; any other reply is shown as a toast and the user can edit and try again.
     */
    private void saveMaterial(StudyMaterialSaveModel smObject) {
        progressOverlay.setVisibility(View.VISIBLE);
        StudyMaterialService apiService = RestService.createService(StudyMaterialService.class, prefManager.getToken());
        Call<String> call = apiService.saveStudyMaterial(smObject);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    saveTokenRetried = false;
                    Toast.makeText(ManageStudyMaterialActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                    // Success is judged by words in the reply text, not by the HTTP status alone.
                    // A 200 response whose text lacks both words leaves the form open.
                    if (response.body().contains("Added") || response.body().contains("Updated"))
                        finish();
                } else {
                    if ((response.code() == 401 || response.code() == 403) && !saveTokenRetried) {
                        //token expired
                        if (tokenHelper.getFreshToken()) {
                            saveTokenRetried = true;
                            // The retry resends the same smObject, timestamps included; it is not
                            // rebuilt from the form.
                            saveMaterial(smObject);
                            return;
                        } else {
                            // After a failed refresh the user is logged out and the overlay is
                            // hidden below.
                            tokenHelper.logout();
                        }
                    } else {
                        saveTokenRetried = false;
                        Toast.makeText(ManageStudyMaterialActivity.this, "Could not save Study Material",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                // The overlay is hidden on every response path except a retry, which keeps it
                // shown until the retried call ends.
                progressOverlay.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                saveTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ManageStudyMaterialActivity.this, R.string.network_error,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends every form field as its own text part, plus uploadFile as the part named "File", in
     * one multipart request. A null filepath or uploadFile throws while the parts are built, and
     * the catch block reports it.
     */
    public void saveMaterialWithFile() {
        progressOverlay.setVisibility(View.VISIBLE);
        try {
            // Material_ID is "" rather than null once onCreate has run, but this guard keeps
            // RequestBody.create from receiving null.
            String materialID = Material_ID == null ? "" : Material_ID;
            RequestBody StudyMaterialID = RequestBody.create(materialID
                    , MediaType.parse("multipart/form-data"));
            RequestBody Class = RequestBody.create(selectedClass.trim()
                    , MediaType.parse("multipart/form-data"));
            RequestBody Subject = RequestBody.create(selectedSubject.trim()
                    , MediaType.parse("multipart/form-data"));
            RequestBody ChapterName = RequestBody.create(String.valueOf(chapterAutoComplete.
                    getText()).trim(), MediaType.parse("multipart/form-data"));
            RequestBody Topic = RequestBody.create(String.valueOf(topicAutoComplete.getText())
                    .trim(), MediaType.parse("multipart/form-data"));
            RequestBody SubTopic = RequestBody.create(String.valueOf(subtopicET.getText()).trim()
                    , MediaType.parse("multipart/form-data"));
            RequestBody Description = RequestBody.create(String.valueOf(descET.getText()).trim()
                    , MediaType.parse("multipart/form-data"));
            RequestBody ContentType = RequestBody.create(fileType
                    , MediaType.parse("multipart/form-data"));
            RequestBody SourceLink = RequestBody.create(filepath.trim()
                    , MediaType.parse("multipart/form-data"));
            RequestBody PostedBy = RequestBody.create(String.valueOf(prefManager.getUserName()),
                    MediaType.parse("multipart/form-data"));
            // IsApproved is sent as the text "true", because every multipart field here is a
            // string part.
            RequestBody IsApproved = RequestBody.create(String.valueOf(true),
                    MediaType.parse("multipart/form-data"));
            RequestBody ApprovedBy = RequestBody.create(String.valueOf(prefManager.getUserName()),
                    MediaType.parse("multipart/form-data"));
            RequestBody ApprovedOn = RequestBody.create(DateTimeHelper.getCurrentDateApiFormat(),
                    MediaType.parse("multipart/form-data"));
            RequestBody TransDate = RequestBody.create(DateTimeHelper.getCurrentDateApiFormat(),
                    MediaType.parse("multipart/form-data"));

            // The file part's content type comes from the extension of filepath through
            // getMimeType. For a ".pdf" path that gives "application/pdf".
            RequestBody requestFile = RequestBody.create(uploadFile, MediaType.parse(getMimeType(filepath)));
            // The server receives the file under the form name "File", with the local file name as
            // the filename.
            MultipartBody.Part body = MultipartBody.Part.createFormData("File", uploadFile.getName(), requestFile);
            StudyMaterialService apiService = RestService.createService(StudyMaterialService.class, prefManager.getToken());
            Call<String> call = apiService.saveStudyMaterialFile(StudyMaterialID,
                    Class,
                    Subject,
                    ChapterName,
                    Topic,
                    SubTopic,
                    Description,
                    ContentType,
                    SourceLink,
                    PostedBy,
                    IsApproved,
                    ApprovedBy,
                    ApprovedOn,
                    TransDate,
                    body);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        saveFileTokenRetried = false;
                        Toast.makeText(ManageStudyMaterialActivity.this, response.body(), Toast.LENGTH_LONG).show();
                        if (response.body().contains("Added") || response.body().contains("Updated"))
                            finish();
                    } else {
                        if ((response.code() == 401 || response.code() == 403) && !saveFileTokenRetried) {
                            if (tokenHelper.getFreshToken()) {
                                saveFileTokenRetried = true;
                                // The retry rebuilds every part from the current form and state,
                                // so the timestamps are regenerated. The return skips the overlay
                                // hiding below so it stays up for the new call.
                                saveMaterialWithFile();
                                return;
                            } else {
                                tokenHelper.logout();
                            }
                        } else {
                            saveFileTokenRetried = false;
                            Toast.makeText(ManageStudyMaterialActivity.this, "Could not save Study Material",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    progressOverlay.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    saveFileTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(ManageStudyMaterialActivity.this, R.string.network_error
                            , Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Any exception while building or queuing the request hides the overlay and shows a
            // generic error; nothing is sent.
            progressOverlay.setVisibility(View.GONE);
            Toast.makeText(this, "Operation Error !!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps the extension of a path or URL to a MIME type through the platform table. For example,
     * "/x/notes.pdf" gives extension "pdf" and then "application/pdf". An unknown extension, or
     * none, gives null.
     */
    public static String getMimeType(String Url) {
        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(Url);
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    /**
     * Background download of a server attachment into mediaStorageDir. The first argument is the
     * URL and the second the local file name. When the download succeeds, the local copy becomes
     * the current attachment and is opened for viewing.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {
        String downloadedFilePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the view can be changed here but not
            // in the download loop.
            txtLoadMessage.setText("Downloading current file..");
            progressOverlay.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String fileURL = strings[0]; //Url
                URL url = new URL(fileURL);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int fileLength = connection.getContentLength();
                if (fileLength == 0)
                    return "Missing File";
                // download the file
                String mediaStorageFilePath;
                mediaStorageFilePath = mediaStorageDir.getPath() + "/";
                File file = new File(mediaStorageFilePath);
                // mkdirs creates the directory and any missing parents; its result is not checked,
                // and a failure shows up as an exception from the output stream.
                if (!file.exists()) {
                    file.mkdirs();
                }
                downloadedFilePath = mediaStorageFilePath + strings[1];
                // url.openStream opens a second connection for the body. The first connection was
                // used only to read the length.
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(downloadedFilePath)) {
                    byte data[] = new byte[3 * 1024];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        if (fileLength > 0)
                            publishProgress((int) (total * 100 / fileLength));
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                }
                return "Done";
            } catch (Exception e) {
                // A failed download deletes the partial file, so openAttachment's exists check
                // will not later open a truncated copy.
                if (downloadedFilePath != null) {
                    new File(downloadedFilePath).delete();
                }
                // errorDownload tells the two failures apart by the "Error" prefix of this string.
                return "Error loading current image";
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Runs on the UI thread with the latest percentage from publishProgress.
            txtLoadMessage.setText(progress[0] + "%...");
        }

        @Override
        protected void onPostExecute(String result) {
            progressOverlay.setVisibility(View.GONE);
            if (result.equals("Done")) {
                // On success, filepath and uploadFile point at the local copy, and the file opens
                // in an external viewer.
                filepath = downloadedFilePath;
                uploadFile = new File(filepath);
                launchIntent(filepath);
            } else {
                errorDownload(result);
            }
        }
    }

    /**
     * "Missing File" and any other non-"Error" result are reported as not found on the server;
     * results that start with "Error" as a load failure.
     */
    private void errorDownload(String result) {
        if (result.startsWith("Error")) {
            Toast.makeText(ManageStudyMaterialActivity.this, "Error loading current image!"
                    , Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(ManageStudyMaterialActivity.this, "Current image not found in server"
                    , Toast.LENGTH_LONG).show();
        }
    }

    public String getRealPathFromUri(Uri uri) {
        return RealPathUtil.getRealPath(ManageStudyMaterialActivity.this, uri);
    }

    /**
     * Reads the provider's SIZE column. It returns 0 when there is no row or the size is null, and
     * a size of 0 passes the 10 MB check in onActivityResult.
     */
    private long getContentSize(Uri uri) {
        long size = 0;
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.SIZE},
                null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                size = cursor.getLong(0);
            }
            cursor.close();
        }
        return size;
    }

    /**
     * Handles every result this screen started. Camera and gallery images go to UCrop for a square
     * crop, the crop result is compressed if it exceeds 256 KB and becomes an "Image" attachment,
     * and documents are size-checked, copied if needed and become a "File" attachment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                // Creates the file UCrop will write the cropped image to. fileUri still holds the
                // camera output URI set in captureImage, which is the crop source.
                File file = MediaStorageHelpers.getOutputMediaFile(1, getApplicationContext());
                if (file != null) {
                    target = Uri.fromFile(file);
                    UCrop.of(fileUri, target)
                            .withAspectRatio(1, 1)
                            .start(ManageStudyMaterialActivity.this);
                } else {
                    Toast.makeText(ManageStudyMaterialActivity.this, "Failed to create directory"
                            , Toast.LENGTH_SHORT).show();
                }
            } else {
                // failed to capture image
                Toast.makeText(ManageStudyMaterialActivity.this, "Sorry, Failed to capture image !"
                        , Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(ManageStudyMaterialActivity.this, "Sorry, Failed to crop image !"
                    , Toast.LENGTH_SHORT).show();
            try {
                fileUri = target;
                filepath = getRealPathFromUri(fileUri);
                File outputFile = new File(filepath);
                // The size check works in whole kilobytes. A 300000-byte file gives 292, which is
                // over 256, so compression runs; 262144 bytes gives exactly 256 and is kept as it
                // is.
                if (outputFile.length() / 1024 > 256) {
                    // compressCount must be 1 before the first pass so compressImage starts at
                    // quality 90.
                    compressCount = 1;
                    outputFile = compressImage(outputFile);
                }
                if (outputFile != null) {
                    uploadFile = outputFile;
                    filepath = uploadFile.getPath();
                }
            } catch (Exception e) {
                filepath = null;
                Toast.makeText(ManageStudyMaterialActivity.this, e.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            try {
                fileUri = target;
                filepath = getRealPathFromUri(fileUri);
                File outputFile = new File(filepath);
                if (outputFile.length() / 1024 > 256) {
                    compressCount = 1;
                    outputFile = compressImage(outputFile);
                }
                // compressImage returns null when compression fails. The attachment is then not
                // set, although filepath already holds the uncompressed path.
                if (outputFile != null) {
                    uploadFile = outputFile;
                    filepath = uploadFile.getPath();
                    fileType = "Image";
                    changeManageAttachmentBtn();
                }
            } catch (Exception e) {
                filepath = null;
                Toast.makeText(ManageStudyMaterialActivity.this, e.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                // The picker returns a content URI. It becomes the crop source, and a new local
                // file is the crop target.
                fileUri = data.getData();
                File file = MediaStorageHelpers.getOutputMediaFile(1, getApplicationContext());
                if (file != null) {
                    target = Uri.fromFile(file);
                    UCrop.of(fileUri, target)
                            .withAspectRatio(1, 1)
                            .start(ManageStudyMaterialActivity.this);
                } else {
                    Toast.makeText(ManageStudyMaterialActivity.this
                            , "Sorry, Failed to create directory !", Toast.LENGTH_SHORT).show();
                }
            } else {
                // failed to get image
                Toast.makeText(ManageStudyMaterialActivity.this, "Sorry, Failed to get image !"
                        , Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == FILE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                String scheme = uri.getScheme();
                // Content URIs have no usable file path, so the stream is copied into a new app
                // file, which gives the multipart upload a real File.
                if (scheme.equals("content")) {
                    try (InputStream stream = getApplicationContext().getContentResolver().openInputStream(uri)) {
                        // The limit is checked in kilobytes against 10 * 1024. 5000000 bytes gives
                        // 4882 and is accepted; 10485760 bytes gives 10240 and is rejected.
                        if (getContentSize(uri) / 1024 < 10 * 1024) {
                            try {
                                String displayName = null;
                                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                                if (cursor != null && cursor.moveToFirst()) {
                                    displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                }
                                if (cursor != null) {
                                    cursor.close();
                                }
                                // The copy is named "FILE_" plus a yyyyMMdd_HHmmss timestamp, so
                                // picking twice in the same second gives the same name.
                                File file = MediaStorageHelpers.getPDFFileNamed(ManageStudyMaterialActivity.this,
                                        "FILE_" + new SimpleDateFormat("yyyyMMdd_HHmmss",
                                                Locale.getDefault()).format(new Date()));

                                try (OutputStream output = new FileOutputStream(file)) {
                                    byte[] buffer = new byte[4 * 1024]; // or other buffer size
                                    int read;
                                    while ((read = stream.read(buffer)) != -1) {
                                        output.write(buffer, 0, read);
                                    }
                                    output.flush();
                                    output.close();
                                }
                                filepath = file.getPath();
                                if (filepath != null) {
                                    uploadFile = new File(filepath);
                                    fileType = "File";
                                    changeManageAttachmentBtn();
                                } else {
                                    Toast.makeText(appContext, "Failed to get file try again !"
                                            , Toast.LENGTH_LONG).show();
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(appContext, "Failed to get file try again !"
                                        , Toast.LENGTH_LONG).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(appContext, "Failed to get file try again !"
                                        , Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(this, "File size must be less than 10 MB"
                                    , Toast.LENGTH_SHORT).show();
                        }
                        stream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(appContext, "Failed to get file try again !"
                                , Toast.LENGTH_LONG).show();
                    }
                } else if (scheme.equals("file")) {
                    String filePath = uri.getPath();
                    try {
                        File outputFile = new File(filePath);
                        filepath = outputFile.getPath();
                        if (outputFile.length() / 1024 < 10 * 1024) {
                            if (filepath != null) {
                                uploadFile = new File(filepath);
                                fileType = "File";
                                changeManageAttachmentBtn();
                            } else {
                                Toast.makeText(appContext, "Failed to get file try again !"
                                        , Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(this, "File size must be less than 10 MB"
                                    , Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "This file cannot be uploaded", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Recompresses the image as WebP in up to three passes, each starting from the previous
     * output. With compressCount 1, on Android R and above it writes lossless at quality 90. If
     * the result is still over 256 KB, it recurses with count 2 (lossy, 50), then 3 (lossy, 20),
     * and stops once the count would reach 4. On failure it shows a toast and returns null.
     */
    public File compressImage(File outputFile) {
        try {
            Bitmap.CompressFormat compressType;
            // Android R added WEBP_LOSSLESS and WEBP_LOSSY. Older versions use the single WEBP
            // format for every pass.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && compressCount < 2) {
                compressType = Bitmap.CompressFormat.WEBP_LOSSLESS;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                compressType = Bitmap.CompressFormat.WEBP_LOSSY;
            } else {
                compressType = Bitmap.CompressFormat.WEBP;
            }

            // Pass 1 uses quality 90, pass 2 uses 50, and any later pass uses 20.
            int qualityValue = compressCount == 1 ? 90 : compressCount == 2 ? 50 : 20;
            String fileNameTime = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.getDefault()).format(new Date());
            File compressedFile = new Compressor(this)
                    .setQuality(qualityValue)
                    .setDestinationDirectoryPath(mediaStorageDir.getPath() + "/")
                    .setCompressFormat(compressType)
                    .compressToFile(outputFile, "IMG_" + fileNameTime + compressCount + ".jpg");
            // The pre-increment advances compressCount only when the file is still over 256 KB,
            // and the "< 4" test caps the recursion at three passes in total.
            if (compressedFile.length() / 1024 > 256 && ++compressCount < 4) {
                compressedFile = compressImage(compressedFile);
            }
            return compressedFile;
        } catch (Exception ex) {
            Toast.makeText(ManageStudyMaterialActivity.this, "Failed to compress !",
                    Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * Opens the gallery picker for images. EXTRA_MIME_TYPES narrows it to JPEG and PNG where the
     * picker supports that extra.
     */
    private void pickPhoto() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        pickPhoto.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpg", "image/png", "image/jpeg"});
        startActivityForResult(pickPhoto, GALLERY_IMAGE_REQUEST_CODE);
    }

    /**
     * Makes a FileProvider URI for a new media file using a fixed authority string. captureImage
     * uses this only below Android N.
     */
    private Uri getOutputMediaFileUri(int type) {
        return FileProvider.getUriForFile(ManageStudyMaterialActivity.this, "com.ralritia.emmisapp.provider",
                MediaStorageHelpers.getOutputMediaFile(type, getApplicationContext()));
    }

    /**
     * Capturing Camera Image will launch camera app requested image capture
     */
    private void captureImage() {
        // Starts the camera with a FileProvider URI as EXTRA_OUTPUT, so the full-size photo is
        // written to fileUri and onActivityResult reads it from there rather than from the result
        // intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // If no camera app can handle the intent, the method returns without a message.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File file = MediaStorageHelpers.getOutputMediaFile(1, getApplicationContext());
            // Continue only if the File was successfully created
            if (file != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(ManageStudyMaterialActivity.this,
                            getApplicationContext().getPackageName() + ".provider",
                            file);
                } else {
                    fileUri = getOutputMediaFileUri(1);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            } else {
                Toast.makeText(ManageStudyMaterialActivity.this, "Failed to create directory !"
                        , Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Offers the attachment sources. Each choice checks its permissions one at a time and, if one
     * is missing, only requests it; after granting, the user must choose the option again.
     */
    private void selectFileType() {
        final CharSequence[] options = {"Youtube Video", "Take photo", "Choose image from gallery"
                , "Select document", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(ManageStudyMaterialActivity.this);
        builder.setTitle("Select Attachment !");
        builder.setItems(options, (dialog, item) -> {
            // The camera option needs camera, write-storage and read-storage permission, checked
            // in that order.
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
            } else if (options[item].equals("Select document")) {
                if (!permissionManager.checkWriteStoragePermission()) {
                    permissionManager.requestWriteStoragePermission();
                } else if (!permissionManager.checkReadStoragePermission()) {
                    permissionManager.requestReadStoragePermission();
                } else {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    String[] extraMimeTypes4KitkatNAbove = {"application/pdf"};
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes4KitkatNAbove);
                    startActivityForResult(intent, FILE_REQUEST_CODE);
                }
            } else if (options[item].equals("Youtube Video")) {
                // The link is typed into a plain EditText inside a dialog and checked by addVideo
                // only after Submit.
                EditText input = new EditText(ManageStudyMaterialActivity.this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                input.setLayoutParams(lp);
                new androidx.appcompat.app.AlertDialog.Builder(ManageStudyMaterialActivity.this)
                        .setIcon(R.drawable.ic_play)
                        .setTitle("Youtube Video link")
                        .setMessage("Please enter youtube video link here!")
                        .setView(input)
                        .setPositiveButton("Submit", (dialog1, whichButton) -> {
                            String youtubeURL = input.getText().toString();
                            addVideo(youtubeURL);
                        })
                        .setNegativeButton("Cancel", null).show();
            } else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Accepts the link only if it passes checkURL; it then becomes a "Video" attachment with the
     * raw link in filepath.
     */
    public void addVideo(String youtubeURL) {
        if (checkURL(youtubeURL)) {
            filepath = youtubeURL;
            fileType = "Video";
            changeManageAttachmentBtn();
        } else {
            Toast.makeText(appContext, "Invalid youtube link !", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean checkURL(String URL) {
        return !URL.isEmpty() && URL.matches("^(http(s)?:\\/\\/)?((w){3}.|m.)?youtu(be|.be)?(\\.com)?" +
                "\\/.+");
    }

    /**
     * Returns the text after the last dot. "a/b/notes.pdf" gives "pdf". A path without a dot has
     * lastIndexOf -1, so the whole string comes back.
     */
    private String fileExt(String url) {
        return url.substring(url.lastIndexOf(".") + 1);
    }

    /**
     * Opens a local file in another app. It wraps the path in a FileProvider content URI and sets
     * the MIME type from the file extension; with no matching viewer, a toast is shown instead.
     */
    private void launchIntent(String path) {
        File fileUri = new File(path);
        Intent i = new Intent();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        i.setAction(android.content.Intent.ACTION_VIEW);
        String type = mime.getMimeTypeFromExtension(fileExt(path));
        Uri uri = FileProvider.getUriForFile(getApplicationContext()
                , getApplicationContext().getPackageName() + ".provider", fileUri);
        i.setDataAndType(uri, type);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ManageStudyMaterialActivity.this, "File Downloaded but not supported."
                    , Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only request code 1 is handled. After a grant it requests the next missing storage
     * permission, or confirms when all are held; the original action is not resumed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!permissionManager.checkWriteStoragePermission()) {
                        permissionManager.requestWriteStoragePermission();
                    } else if (!permissionManager.checkReadStoragePermission()) {
                        permissionManager.requestReadStoragePermission();
                    } else {
                        Toast.makeText(ManageStudyMaterialActivity.this,
                                R.string.permission_granted, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ManageStudyMaterialActivity.this,
                            "Permission denied", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    /**
     * Plays a video attachment in the in-app player. For other attachments it opens a cached copy
     * from mediaStorageDir if one exists with the same last path segment, and otherwise downloads
     * it first.
     */
    public void openAttachment() {
        if (fileType.equalsIgnoreCase("Video")) {
            if (checkURL(filepath)) {
                String videoID;
                //check if short youtu.be link
                if (filepath.startsWith("https://youtu.be/")) {
                    videoID = YoutubeHelper.getVideoIDFromShortLink(filepath);
                } else {
                    videoID = YoutubeHelper.getVideoID(filepath);
                }
                Intent intent = new Intent(appContext, YoutubePlayerActivity.class);
                intent.putExtra("video_id", videoID);
                startActivity(intent);
            } else {
                Toast.makeText(ManageStudyMaterialActivity.this, "Not a valid youtube link !"
                        , Toast.LENGTH_SHORT).show();
            }
        } else if (!permissionManager.checkWriteStoragePermission()) {
            permissionManager.requestWriteStoragePermission();
        } else if (!permissionManager.checkReadStoragePermission()) {
            permissionManager.requestReadStoragePermission();
        } else {
            // The local cache name is the last segment of filepath. A filepath ending
            // "/uploads/notes.pdf" is looked up as mediaStorageDir plus "/notes.pdf".
            String[] temp = filepath.split("/");
            String localFilePath = mediaStorageDir.getPath() + "/" +
                    temp[temp.length - 1];
            File file = new File(localFilePath);
            if (file.exists()) {
                launchIntent(localFilePath);
            } else {
                new DownloadFile().execute(filepath, temp[temp.length - 1], fileType);
            }
        }
    }

    /**
     * The button text records whether an attachment is present: "Open File" opens it, and any
     * other text opens the source chooser.
     */
    public void manageAttachment(View v) {
        if (String.valueOf(manageAttachmentBtn.getText()).equalsIgnoreCase("Open File")) {
            openAttachment();
        } else {
            selectFileType();
        }
    }

    /**
     * Clears all local attachment state. The button then flips back to "Add File", and a later
     * save must have a new attachment. alreadyUploadedFilepath is left as it is but is not read
     * while HasAlreadyUploadedAttachment is false.
     */
    public void removeAttachment(View v) {
        filepath = null;
        uploadFile = null;
        fileUri = null;
        target = null;
        fileType = "";
        HasAlreadyUploadedAttachment = false;
        changeManageAttachmentBtn();
    }

    /**
     * Toggles the button between its two states based on its current text, so each attachment
     * change must call it exactly once. Calling it while the button reads "Open File" switches it
     * back to "Add File".
     */
    public void changeManageAttachmentBtn() {
        if (!String.valueOf(manageAttachmentBtn.getText()).equalsIgnoreCase("Open File")) {
            manageAttachmentBtn.setText("Open File");
            // The icon follows fileType. A server ContentType other than Image, Video or File sets
            // the text to "Open File" but leaves the previous icon in place.
            if (fileType.equalsIgnoreCase("Image"))
                manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().
                        getDrawable(R.drawable.ic_image_attach), null, null, null);
            else if (fileType.equalsIgnoreCase("Video"))
                manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().
                        getDrawable(R.drawable.ic_video_attach), null, null, null);
            else if (fileType.equalsIgnoreCase("File"))
                manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().
                        getDrawable(R.drawable.ic_file_attach), null, null, null);
            removeAttachmentBtn.setVisibility(View.VISIBLE);
        } else {
            manageAttachmentBtn.setText("Add File");
            manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().
                    getDrawable(R.drawable.ic_attachment), null, null, null);
            removeAttachmentBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation before deleteMaterial runs; choosing "No" just closes the dialog.
     */
    public void deleteStudyMaterial(View v) {
        new AlertDialog.Builder(ManageStudyMaterialActivity.this)
                .setIcon(R.drawable.ic_delete)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete this study material ?")
                .setPositiveButton("Yes", (dialog, whichButton) -> deleteMaterial())
                .setNegativeButton("No", null).show();
    }

    /**
     * NEW_TASK with CLEAR_TASK removes the existing back stack, so MainActivity starts as the only
     * screen and back cannot return here.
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
