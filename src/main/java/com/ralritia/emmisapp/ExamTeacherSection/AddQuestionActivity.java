/*
 * Provides the screen for creating or editing one question-bank entry. Class, subject, marks,
 * chapter, heading text and an optional question code come from the launching Intent. When a code
 * is present, getQuestionDetails fills the form from the server. Otherwise the user starts from
 * blank dropdowns with True/False preselected. An image attachment can be captured or picked,
 * cropped with UCrop and shrunk by compressImage, and a server-side attachment can be downloaded
 * and opened through DownloadFile and launchIntent. checkForm validates the inputs and then sends
 * either a multipart request carrying the file (saveQuestion) or a plain model object
 * (saveQuestionWithoutFile). The fields filepath, uploadFile, fileType and
 * HasAlreadyUploadedAttachment carry the attachment state between these paths, and each network
 * call retries once after a token refresh on 401 or 403.
 */
package com.ralritia.emmisapp.ExamTeacherSection;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.QuestionBank.QuestionBankDetailModel;
import com.ralritia.emmisapp._dataModels.QuestionBank.utblEDUQuestionBank;
import com.ralritia.emmisapp._dataServices.QuestionBankService;
import com.ralritia.emmisapp._dataServices.RestService;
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
import java.util.Arrays;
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

/**
 * Keeps the whole form and attachment state in instance fields, because Retrofit callbacks,
 * activity results and the download task all come back asynchronously and must find the state
 * where the previous step left it.
 */
public class AddQuestionActivity extends AppCompatActivity {

    /**
     * An empty string means a new question and a non-empty value means edit mode. onCreate turns a
     * missing extra into "" so the isEmpty checks never see null, and both save paths send this
     * value as the question code.
     */
    String questionCode;
    PrefManager prefManager;
    /**
     * These are used as read-only pickers. Their text is always set with setText(text, false) so
     * that changing it programmatically does not filter or pop up the suggestion list.
     */
    AutoCompleteTextView difficultySPN,questionTypeSPN,trueFalseSPN,mcqCorrectOptionSPN;
    TextInputEditText time,question,option1,option2,option3,option4;
    /**
     * Each selected value mirrors its dropdown, and "" means nothing chosen. checkForm refuses to
     * save with an empty difficulty or question type, while an empty true/false choice is sent as
     * answer 2.
     */
    String selectedDifficulty="";
    String selectedQuestionType="";
    String selectedTrueFalse="";
    String selectedMCQCorrectOption="";
    /**
     * The item-click listeners look the chosen string up by position in these lists, so their
     * order must match the adapters built from them in onCreate.
     */
    List<String> arrDifficulty= new ArrayList<>(Arrays.asList("Easy", "Medium", "Difficult"));
    List<String> arrQuestionType= new ArrayList<>(Arrays.asList("MCQ","True/False"));
    List<String> arrTrueFalse= new ArrayList<>(Arrays.asList("True","False"));
    /**
     * Both save methods turn these exact labels back into answer numbers 1 to 4, and
     * getQuestionDetails builds them as "Option " plus the stored number. Renaming a label breaks
     * that round trip.
     */
    List<String> arrMCQCorrectOption= new ArrayList<>(Arrays.asList("Option 1","Option 2","Option 3","Option 4"));
    View progressOverlay;
    TextInputLayout trueFalseSPNContainer;
    LinearLayout mcqLL;
    File mediaStorageDir;
    /**
     * fileUri is the crop source: the camera's output URI or the picked gallery URI. target is the
     * file UCrop writes into, later resolved to a real path and uploaded.
     */
    private Uri fileUri,target;
    /**
     * Only permission results carrying this code are handled in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    private static final int FILE_REQUEST_CODE = 400;
    /**
     * Passed to MediaStorageHelpers when asking for a new image output file.
     */
    private static final int MEDIA_TYPE_IMAGE = 1;
    PermissionManager permissionManager;
    /**
     * Holds a local path of a file to upload, a full URL of an attachment already on the server,
     * or typed text when fileType is "Text". Null means no attachment, which checkForm uses to
     * choose the save path.
     */
    String filepath;
    /**
     * The File whose bytes saveQuestion sends as the multipart "File" part.
     */
    File uploadFile;
    /**
     * True when the loaded question already had a non-empty server path. In that case checkForm
     * saves without a file and resends alreadyUploadedFilepath unchanged.
     */
    boolean HasAlreadyUploadedAttachment;
    /**
     * Keeps the path exactly as the server returned it, without the web_url prefix that may be
     * added to filepath for downloading.
     */
    String alreadyUploadedFilepath;
    Calendar mCalendar;
    TextView manageAttachmentBtn;
    TokenHelper tokenHelper;
    TextView heading,txtLoadMessage;
    ImageButton removeAttachmentBtn;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds "Image", "File", "Text" or "". changeManageAttachmentBtn uses it only to pick the
     * button icon.
     */
    String fileType="";
    /**
     * The pass number for compressImage. Callers set it to 1 before the first pass, and it selects
     * the WebP variant, the quality and the output file name.
     */
    int compressCount=0;
    /**
     * Each network call kind has its own retry flag, so a 401 or 403 triggers at most one token
     * refresh and retry per call. Success, any other error and a network failure all reset the
     * flag.
     */
    boolean detailsTokenRetried;
    boolean uploadTokenRetried;
    boolean saveTokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_question);

        txtLoadMessage=findViewById(R.id.txt_load_message);
        mCalendar = Calendar.getInstance();
        progressOverlay=findViewById(R.id.progress_overlay);
        prefManager=new PrefManager(this);
        difficultySPN=findViewById(R.id.difficultySPN);
        questionTypeSPN=findViewById(R.id.questionTypeSPN);
        trueFalseSPN=findViewById(R.id.trueFalseSPN);
        time=findViewById(R.id.time);
        question=findViewById(R.id.question);
        option1=findViewById(R.id.option1);
        option2=findViewById(R.id.option2);
        option3=findViewById(R.id.option3);
        option4=findViewById(R.id.option4);
        mcqCorrectOptionSPN=findViewById(R.id.mcqCorrectOptionSPN);
        trueFalseSPNContainer=findViewById(R.id.trueFalseSPNContainer);
        mcqLL=findViewById(R.id.mcqLL);
        mediaStorageDir =getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        permissionManager=new PermissionManager(this);
        tokenHelper=new TokenHelper(getApplicationContext(),this);
        manageAttachmentBtn=findViewById(R.id.manageAttachmentBtn);
        removeAttachmentBtn=findViewById(R.id.removeAttachmentBtn);
        mSwipeRefreshLayout=findViewById(R.id.swipeRefresh);
        heading=findViewById(R.id.heading);

        // Keeps the keyboard hidden when the screen opens, so the form is visible before any field
        // is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        difficultySPN.setOnItemClickListener((adapterView, view, i, l) -> selectedDifficulty = arrDifficulty.get(i));

        // Switching the type shows exactly one answer input: the four MCQ options with their
        // correct-option picker, or the true/false picker.
        questionTypeSPN.setOnItemClickListener((adapterView, view, i, l) -> {
            selectedQuestionType = arrQuestionType.get(i);

            if(selectedQuestionType.equalsIgnoreCase("MCQ")){
                trueFalseSPNContainer.setVisibility(View.GONE);
                mcqLL.setVisibility(View.VISIBLE);
            }
            else{
                mcqLL.setVisibility(View.GONE);
                trueFalseSPNContainer.setVisibility(View.VISIBLE);
            }

        });

        trueFalseSPN.setOnItemClickListener((adapterView, view, i, l) -> selectedTrueFalse = arrTrueFalse.get(i));

        mcqCorrectOptionSPN.setOnItemClickListener((adapterView, view, i, l) -> selectedMCQCorrectOption = arrMCQCorrectOption.get(i));

        // Pull-to-refresh clears every attachment field and all dropdown selections. It then
        // reloads from the server when editing; typed text fields are left untouched for a new
        // question.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            filepath=null;
            uploadFile = null;
            fileUri = null;
            fileType="";
            alreadyUploadedFilepath=null;
            HasAlreadyUploadedAttachment=false;
            removeAttachmentBtn.setVisibility(View.GONE);
            manageAttachmentBtn.setText("Add Image");
            manageAttachmentBtn.setVisibility(View.VISIBLE);
            // AutoCompleteTextView.setText(CharSequence, boolean) exists only from API 17, hence
            // this version guard here and around the other non-filtering setText calls.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                difficultySPN.setText("",false);
                questionTypeSPN.setText("",false);
                trueFalseSPN.setText("",false);
                mcqCorrectOptionSPN.setText("",false);
            }
            selectedDifficulty="";
            selectedQuestionType="";
            selectedTrueFalse="";
            selectedMCQCorrectOption="";
            // questionCode was normalised to a non-null string in onCreate before any refresh
            // could fire, so isEmpty cannot throw here.
            if(!questionCode.isEmpty()){
                getQuestionDetails();
            }
            // The spinner is stopped at once; a reload started above stays visible through
            // progressOverlay until its callback hides it.
            mSwipeRefreshLayout.setRefreshing(false);
        });

        // New questions default to True/False, so the true/false picker is shown at the start and
        // selectedQuestionType already passes checkForm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            questionTypeSPN.setText("True/False",false);
            selectedQuestionType="True/False";
            trueFalseSPNContainer.setVisibility(View.VISIBLE);
        }

        // The adapters are attached after the default text has been set; because that text was set
        // with filtering off, the lists still show every entry.
        ArrayAdapter<String> adapterDifficulty = new ArrayAdapter<>(getApplicationContext(),
                android.R.layout.simple_list_item_1, arrDifficulty);
        difficultySPN.setAdapter(adapterDifficulty);

        ArrayAdapter<String> adapterQType = new ArrayAdapter<>(getApplicationContext(),
                android.R.layout.simple_list_item_1, arrQuestionType);
        questionTypeSPN.setAdapter(adapterQType);

        ArrayAdapter<String> adapterTrueFalse = new ArrayAdapter<>(getApplicationContext(),
                android.R.layout.simple_list_item_1, arrTrueFalse);
        trueFalseSPN.setAdapter(adapterTrueFalse);

        ArrayAdapter<String> adapterMcqCorrectOption = new ArrayAdapter<>(getApplicationContext(),
                android.R.layout.simple_list_item_1, arrMCQCorrectOption);
        mcqCorrectOptionSPN.setAdapter(adapterMcqCorrectOption);

        // The heading shows the "QuestionType" extra from the caller, not the type selected in the
        // form.
        heading.setText(getIntent().getStringExtra("QuestionType"));
        questionCode=getIntent().getStringExtra("questionCode");
        if(questionCode==null){
            questionCode="";
        }
        // A question code means edit mode, so the existing values are fetched to prefill the form.
        if(!questionCode.isEmpty()){
            getQuestionDetails();
        }

    }

    /**
     * Loads the question named by questionCode and copies its fields into the form and the
     * selection state. It keeps progressOverlay visible until a final outcome, and on a successful
     * token refresh it calls itself again.
     */
    public void getQuestionDetails(){
        progressOverlay.setVisibility(View.VISIBLE);

        // A new service is built on each call with the token currently stored in PrefManager, so
        // the retry after getFreshToken uses the refreshed token.
        QuestionBankService questionBankService = RestService.createService(QuestionBankService.class,prefManager.getToken());
        questionBankService.getQuestionByCodeApp(questionCode).enqueue(new Callback<QuestionBankDetailModel>() {
            @Override
            public void onResponse(Call<QuestionBankDetailModel> call, Response<QuestionBankDetailModel> response) {
                if (response.isSuccessful() && response.body()!=null) {
                    detailsTokenRetried = false;
                    // TimeInMinutes is numeric on the model and is turned into text for the field;
                    // saveQuestionWithoutFile later parses it back as a short.
                    time.setText(String.valueOf(response.body().TimeInMinutes));
                    question.setText(response.body().Question);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // Both the visible text and the selected* fields are set, because the save
                        // methods read only the selected* fields.
                        difficultySPN.setText(response.body().DifficultyLevel,false);
                        selectedDifficulty=response.body().DifficultyLevel;
                        questionTypeSPN.setText(response.body().QuestionType,false);
                        selectedQuestionType=response.body().QuestionType;
                    }

                    // The stored type decides which answer input is shown and which answer fields
                    // are filled in.
                    if(response.body().QuestionType.equalsIgnoreCase("True/False")){
                        mcqLL.setVisibility(View.GONE);
                        trueFalseSPNContainer.setVisibility(View.VISIBLE);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            // A stored answer of 1 shows True, and any other value shows False.
                            // This matches the save methods, which send 1 for True and 2
                            // otherwise.
                            if(response.body().CorrectAnswer==(short)1) {
                                trueFalseSPN.setText("True",false);
                                selectedTrueFalse="True";
                            }
                            else {
                                trueFalseSPN.setText("False",false);
                                selectedTrueFalse="False";
                            }
                        }
                    }
                    else{
                        trueFalseSPNContainer.setVisibility(View.GONE);
                        mcqLL.setVisibility(View.VISIBLE);

                        option1.setText(response.body().Option1);
                        option2.setText(response.body().Option2);
                        option3.setText(response.body().Option3);
                        option4.setText(response.body().Option4);

                        // The stored MCQ answer number is turned back into its picker label; for
                        // example, 3 becomes "Option 3", which both save methods map back to 3.
                        mcqCorrectOptionSPN.setText("Option "+response.body().CorrectAnswer,false);
                        selectedMCQCorrectOption="Option "+response.body().CorrectAnswer;
                    }

                    // The flag is reset first so that a question without an attachment never keeps
                    // the state of an earlier load.
                    HasAlreadyUploadedAttachment=false;
                    // A null or empty server path both mean there is no attachment, so nothing is
                    // shown as attached.
                    if(response.body().QuestionFilepath==null){
                        filepath=null;
                        alreadyUploadedFilepath=null;
                    }
                    else if(response.body().QuestionFilepath.equalsIgnoreCase("")){
                        filepath=null;
                        alreadyUploadedFilepath=null;
                    }
                    else{
                        HasAlreadyUploadedAttachment=true;
                        // A path that already contains the api_url resource is used as it is. Any
                        // other path gets the web_url resource prefixed so DownloadFile can fetch
                        // it, while alreadyUploadedFilepath keeps the raw value for saving.
                        if(response.body().QuestionFilepath.contains(getResources().getString(R.string.api_url))){
                            alreadyUploadedFilepath=response.body().QuestionFilepath;
                            filepath = response.body().QuestionFilepath;
                        }
                        else{
                            alreadyUploadedFilepath=response.body().QuestionFilepath;
                            filepath = getResources().getString(R.string.web_url)+response.body().QuestionFilepath;
                        }
                        // changeManageAttachmentBtn flips the label based on its current text, so
                        // this lands on "Open Image" only if the label read otherwise beforehand.
                        // The refresh handler sets "Add Image" before reloading for that reason.
                        changeManageAttachmentBtn();
                    }
                    progressOverlay.setVisibility(View.GONE);
                }
                else {
                    // On the first 401 or 403, getFreshToken is asked for a new token. A true
                    // result retries with the overlay still shown, and a false result logs the
                    // user out. A second auth failure falls through to the generic error below.
                    if ((response.code() == 401 || response.code() == 403) && !detailsTokenRetried){
                        if(tokenHelper.getFreshToken()){
                            detailsTokenRetried = true;
                            getQuestionDetails();
                        }
                        else{
                            tokenHelper.logout();
                        }
                    }
                    else {
                        detailsTokenRetried = false;
                        Toast.makeText(AddQuestionActivity.this, "Error getting question details for editing !", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<QuestionBankDetailModel> call, Throwable t) {
                // A network failure ends this attempt, so the retry flag is cleared for the next
                // manual refresh.
                detailsTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(AddQuestionActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the question with a newly attached file as multipart form parts. It is used when
     * filepath is set and the attachment did not come from the server. Like the other calls, it
     * retries itself once after a token refresh.
     */
    public void saveQuestion(){
        txtLoadMessage.setText("Saving...");
        progressOverlay.setVisibility(View.VISIBLE);

        try{
            // Every scalar field travels as its own multipart/form-data text part; the parameter
            // order of saveQuestionWithFile decides which part is which.
            RequestBody QuestionCode = RequestBody.create(questionCode, MediaType.parse("multipart/form-data"));
            RequestBody EstablishmentCode = RequestBody.create(prefManager.getEstablishmentCode(), MediaType.parse("multipart/form-data"));
            RequestBody SUBC = RequestBody.create(getIntent().getStringExtra("Class"), MediaType.parse("multipart/form-data"));
            RequestBody Subject = RequestBody.create(getIntent().getStringExtra("Subject"), MediaType.parse("multipart/form-data"));
            RequestBody QuestionType = RequestBody.create(selectedQuestionType, MediaType.parse("multipart/form-data"));
            RequestBody Question = RequestBody.create(String.valueOf(question.getText()).trim(), MediaType.parse("multipart/form-data"));
            // Marks comes as an int extra with a default of 0 and is sent as text, for example 5
            // becomes "5".
            RequestBody Marks = RequestBody.create(String.valueOf(getIntent().getIntExtra("Marks",0)).trim(), MediaType.parse("multipart/form-data"));
            RequestBody TimeInMinutes = RequestBody.create(String.valueOf(time.getText()).trim(), MediaType.parse("multipart/form-data"));
            RequestBody DifficultyLevel = RequestBody.create(selectedDifficulty, MediaType.parse("multipart/form-data"));
            // ChapterID comes as a long extra with a default of 0 when the caller did not supply
            // it.
            RequestBody ChapterID = RequestBody.create(String.valueOf(getIntent().getLongExtra("ChapterID",0)), MediaType.parse("multipart/form-data"));
            RequestBody UserName = RequestBody.create(prefManager.getUserName(), MediaType.parse("multipart/form-data"));
            RequestBody UserID = RequestBody.create(prefManager.getUserId(), MediaType.parse("multipart/form-data"));
            RequestBody TransDate = RequestBody.create(DateTimeHelper.getCurrentDateApiFormat(), MediaType.parse("multipart/form-data"));

            // Options and the answer default to empty parts, so a True/False question still sends
            // every parameter the call expects.
            RequestBody option1body=RequestBody.create("", MediaType.parse("multipart/form-data"));
            RequestBody option2body=RequestBody.create("", MediaType.parse("multipart/form-data"));
            RequestBody option3body=RequestBody.create("", MediaType.parse("multipart/form-data"));
            RequestBody option4body=RequestBody.create("", MediaType.parse("multipart/form-data"));
            RequestBody correctAnswerBody=RequestBody.create("", MediaType.parse("multipart/form-data"));

            if(selectedQuestionType.equalsIgnoreCase("MCQ")){
                option1body = RequestBody.create(String.valueOf(option1.getText()).trim(), MediaType.parse("multipart/form-data"));
                option2body = RequestBody.create(String.valueOf(option2.getText()).trim(), MediaType.parse("multipart/form-data"));
                option3body = RequestBody.create(String.valueOf(option3.getText()).trim(), MediaType.parse("multipart/form-data"));
                option4body = RequestBody.create(String.valueOf(option4.getText()).trim(), MediaType.parse("multipart/form-data"));

                // The picker label is turned into the answer number sent to the server; if no
                // label matches, the empty default part is sent.
                if(selectedMCQCorrectOption.equalsIgnoreCase("Option 1")){
                    correctAnswerBody = RequestBody.create("1", MediaType.parse("multipart/form-data"));
                }
                else if(selectedMCQCorrectOption.equalsIgnoreCase("Option 2")){
                    correctAnswerBody = RequestBody.create("2", MediaType.parse("multipart/form-data"));
                }
                else if(selectedMCQCorrectOption.equalsIgnoreCase("Option 3")){
                    correctAnswerBody = RequestBody.create("3", MediaType.parse("multipart/form-data"));
                }
                else if(selectedMCQCorrectOption.equalsIgnoreCase("Option 4")){
                    correctAnswerBody = RequestBody.create("4", MediaType.parse("multipart/form-data"));
                }
            }
            else{
                // True is sent as "1" and anything else, including no selection, as "2", the same
                // encoding getQuestionDetails reads back.
                if(selectedTrueFalse.equalsIgnoreCase("True")){
                    correctAnswerBody = RequestBody.create("1", MediaType.parse("multipart/form-data"));
                }
                else{
                    correctAnswerBody = RequestBody.create("2", MediaType.parse("multipart/form-data"));
                }
            }

            // The part's media type comes from filepath's extension through getMimeType, while the
            // bytes come from uploadFile.
            RequestBody requestFile = RequestBody.create(uploadFile, MediaType.parse(getMimeType(filepath)));
            // The file is sent under the form field name "File", using uploadFile's own name as
            // the file name.
            MultipartBody.Part Filepath = MultipartBody.Part.createFormData("File", uploadFile.getName(), requestFile);

            QuestionBankService questionBankService = RestService.createService(QuestionBankService.class,prefManager.getToken());
            questionBankService.saveQuestionWithFile(QuestionCode,EstablishmentCode,SUBC,Subject,QuestionType,Question,correctAnswerBody,
                    option1body,option2body,option3body,option4body,
                    Marks,TimeInMinutes,DifficultyLevel,ChapterID,UserName,UserID,TransDate,Filepath).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The server replies with a message that is always shown. The screen closes
                    // only when the message contains "added" or "Updated" (case-sensitive);
                    // otherwise it stays open so the user can correct and resend.
                    if (response.isSuccessful() && response.body()!=null) {
                        uploadTokenRetried = false;
                        Toast.makeText(AddQuestionActivity.this, response.body(), Toast.LENGTH_LONG).show();
                        if(response.body().contains("added") || response.body().contains("Updated")){
                            finish();
                        }
                    }
                    else {
                        // This follows the same one-retry token refresh as getQuestionDetails,
                        // with its own flag so the two calls do not block each other's retry.
                        if ((response.code() == 401 || response.code() == 403) && !uploadTokenRetried) {
                            if (tokenHelper.getFreshToken()) {
                                uploadTokenRetried = true;
                                saveQuestion();
                            } else {
                                tokenHelper.logout();
                            }
                        }
                        else {
                            uploadTokenRetried = false;
                            Toast.makeText(AddQuestionActivity.this, R.string.save_error, Toast.LENGTH_LONG).show();
                        }
                    }
                    progressOverlay.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    uploadTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(AddQuestionActivity.this, R.string.network_error, Toast.LENGTH_LONG).show();
                }
            });}
        catch (Exception e){
            progressOverlay.setVisibility(View.GONE);
            Toast.makeText(this, "Operation Error !!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps a path or URL to a MIME type by its extension. For example, ".../IMG_1.jpg" gives "jpg"
     * and then "image/jpeg". It returns null when the extension is missing or unknown to
     * MimeTypeMap.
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
     * Saves through a model object when there is no new file to upload, either because there is no
     * attachment or because the attachment is already on the server. It retries itself once after
     * a token refresh.
     */
    public void saveQuestionWithoutFile(){
        txtLoadMessage.setText("Saving...");
        progressOverlay.setVisibility(View.VISIBLE);

        utblEDUQuestionBank questionModel = new utblEDUQuestionBank();
        questionModel.QuestionCode = questionCode;
        questionModel.EstablishmentCode = prefManager.getEstablishmentCode();
        questionModel.ClassName = getIntent().getStringExtra("Class");
        questionModel.SubjectName = getIntent().getStringExtra("Subject");
        questionModel.QuestionType = selectedQuestionType;
        questionModel.Question = String.valueOf(question.getText()).trim();
        // A server-side attachment is kept by resending its raw server path. Otherwise filepath is
        // sent, and it is null when checkForm routes here.
        if(HasAlreadyUploadedAttachment==true){
            questionModel.QuestionFilepath = alreadyUploadedFilepath;
        }
        else{
            questionModel.QuestionFilepath = filepath;
        }
        // The int extra is converted to short through its text form, for example 5 becomes "5" and
        // then 5.
        questionModel.Marks =Short.parseShort(String.valueOf(getIntent().getIntExtra("Marks",0)).trim());
        // The time text must parse as a short. Empty text, letters or values above 32767 raise
        // NumberFormatException, which hides the overlay, shows a hint and abandons the save
        // before any request is made.
        try {
            questionModel.TimeInMinutes = Short.parseShort(String.valueOf(time.getText()).trim());
        }
        catch (NumberFormatException e) {
            progressOverlay.setVisibility(View.GONE);
            Toast.makeText(this, "Please enter a valid time !", Toast.LENGTH_SHORT).show();
            return;
        }
        questionModel.DifficultyLevel = selectedDifficulty;
        questionModel.ChapterID = getIntent().getLongExtra("ChapterID",0);
        questionModel.UserName = prefManager.getUserName();
        questionModel.UserID = prefManager.getUserId();
        questionModel.TransDate = DateTimeHelper.getCurrentDateApiFormat();
        if(selectedQuestionType.equalsIgnoreCase("MCQ")){
            questionModel.Option1 = String.valueOf(option1.getText()).trim();
            questionModel.Option2 = String.valueOf(option2.getText()).trim();
            questionModel.Option3 = String.valueOf(option3.getText()).trim();
            questionModel.Option4 = String.valueOf(option4.getText()).trim();

            // This uses the same label-to-number mapping as saveQuestion. If no label matches,
            // CorrectAnswer stays at whatever the model holds by default.
            if(selectedMCQCorrectOption.equalsIgnoreCase("Option 1")){
                questionModel.CorrectAnswer = 1;
            }
            else if(selectedMCQCorrectOption.equalsIgnoreCase("Option 2")){
                questionModel.CorrectAnswer = 2;
            }
            else if(selectedMCQCorrectOption.equalsIgnoreCase("Option 3")){
                questionModel.CorrectAnswer = 3;
            }
            else if(selectedMCQCorrectOption.equalsIgnoreCase("Option 4")){
                questionModel.CorrectAnswer = 4;
            }
        }
        else{
            // True becomes 1 and every other choice becomes 2, matching how getQuestionDetails
            // reads it back.
            if(selectedTrueFalse.equalsIgnoreCase("True")){
                questionModel.CorrectAnswer = 1;
            }
            else{
                questionModel.CorrectAnswer = 2;
            }
        }

        QuestionBankService questionBankService = RestService.createService(QuestionBankService.class,prefManager.getToken());
        questionBankService.saveQuestion(questionModel).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The overlay is hidden before finish so the screen is not left blocked if it
                // stays open after a non-matching message.
                if (response.isSuccessful() && response.body()!=null) {
                    saveTokenRetried = false;
                    Toast.makeText(AddQuestionActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                    if(response.body().contains("added") || response.body().contains("Updated")){
                        finish();
                    }
                }
                else {
                    // On 401 or 403 the token is refreshed once and the whole method runs again,
                    // rebuilding the model from the current form.
                    if ((response.code() == 401 || response.code() == 403) && !saveTokenRetried){
                        if(tokenHelper.getFreshToken()){
                            saveTokenRetried = true;
                            saveQuestionWithoutFile();
                        }
                        else{
                            tokenHelper.logout();
                        }
                    }
                    else{
                        saveTokenRetried = false;
                        Toast.makeText(AddQuestionActivity.this, R.string.save_error, Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                saveTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(AddQuestionActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Bound to the save button. It checks the fields in a fixed order and shows only the first
     * problem. When all checks pass, the attachment state picks the save path.
     */
    public void checkForm(View v){
        if("".equals(selectedDifficulty)){
            Toast.makeText(this, "Please select difficulty !", Toast.LENGTH_SHORT).show();
        }
        else if(String.valueOf(time.getText()).trim().equals("")){
            Toast.makeText(this, "Time cannot be empty !", Toast.LENGTH_SHORT).show();
        }
        else if(String.valueOf(time.getText()).trim().equals("0")){
            Toast.makeText(this, "Time cannot be zero !", Toast.LENGTH_SHORT).show();
        }
        else if("".equals(selectedQuestionType)){
            Toast.makeText(this, "Please select question type !", Toast.LENGTH_SHORT).show();
        }
        else if(String.valueOf(question.getText()).trim().equals("")){
            Toast.makeText(this, "Please type your question !", Toast.LENGTH_SHORT).show();
        }
        else if(HasAlreadyUploadedAttachment==true){
            saveQuestionWithoutFile();
        }
        else if(filepath==null){
            saveQuestionWithoutFile();
        }
        else{
            saveQuestion();
        }
    }

    /**
     * Downloads a server attachment into mediaStorageDir and opens it. The first argument is the
     * URL and the second is the local file name; progress goes to txtLoadMessage.
     */
    private class DownloadFile extends AsyncTask<String,Integer,String> {
        /**
         * Written on the background thread and read in onPostExecute, which runs after
         * doInBackground has returned.
         */
        String downloadedFilePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtLoadMessage.setText("Downloading current file..");
            progressOverlay.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... f_url) {
            try{
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int fileLength = connection.getContentLength();

                // A reported length of 0 is treated as a missing file. An unknown length (-1)
                // still downloads, just without progress updates.
                if(fileLength==0){
                    return "Missing File";
                }

                // Output stream
                String extStorageDirectory = mediaStorageDir.getPath()+"/";
                File folder = new File(extStorageDirectory);

                // The pictures folder is created if needed so that FileOutputStream can open the
                // target path.
                if (!folder.exists()) {
                    File wallpaperDirectory = new File(extStorageDirectory);
                    wallpaperDirectory.mkdirs();
                }

                // The local name comes from the second argument, which openAttachment takes from
                // the last URL segment; openAttachment later looks for the same name.
                downloadedFilePath=extStorageDirectory+f_url[1];
                // download the file
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(downloadedFilePath)) {

                    // The file is copied in 3 KB chunks, and the try-with-resources closes both
                    // streams even when a read fails.
                    byte data[] = new byte[3 * 1024];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        if (fileLength > 0) {
                            publishProgress((int)(total * 100 / fileLength));
                        }
                        output.write(data, 0, count);
                    }

                    output.flush();
                }
                return "Done";
            }
            catch (Exception e){
                // A partial file is deleted so that openAttachment does not find a truncated copy
                // and open it next time.
                if (downloadedFilePath != null) {
                    new File(downloadedFilePath).delete();
                }
                // This message starts with "Error", which errorDownload uses to tell it apart from
                // "Missing File".
                return "Error loading current image";
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            txtLoadMessage.setText(progress[0]+"%...");
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the UI thread after the download, so views and activity fields can be
            // updated.
            progressOverlay.setVisibility(View.GONE);

            // After a successful download, filepath and uploadFile point at the local copy and it
            // is opened. HasAlreadyUploadedAttachment stays as it was, so saving still resends the
            // server path.
            if(s.equals("Done")){
                filepath=downloadedFilePath;
                uploadFile=new File(filepath);
                launchIntent(filepath);
            }
            else{
                errorDownload(s);
            }
        }
    }

    /**
     * Picks the user message by prefix: results starting with "Error" are load failures, and
     * anything else, such as "Missing File", means the server had no file.
     */
    private void errorDownload(String error){
        if(error.startsWith("Error")){
            Toast.makeText(this, "Error loading current image!", Toast.LENGTH_LONG).show();
        }
        else{
            Toast.makeText(this, "Current image not found in server", Toast.LENGTH_LONG).show();
        }

    }

    public String getRealPathFromUri(Uri contentUri) {
        return RealPathUtil.getRealPath(this,contentUri);
    }

    /**
     * Branches are tested in this order: the camera request, then any crop error whatever the
     * request code, then a successful result for request code 69 as the finished crop, then the
     * gallery, then the document picker. Reordering them changes which branch claims a result.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // A fresh output file becomes the crop destination, while fileUri still holds the
                // camera output set in captureImage.
                File mediaFile = MediaStorageHelpers.getOutputMediaFile(MEDIA_TYPE_IMAGE, getApplicationContext());

                if (mediaFile != null) {
                    target = Uri.fromFile(mediaFile);
                    // The photo is cropped at a fixed 4:5 ratio; UCrop delivers its outcome back
                    // into this method.
                    UCrop.of(fileUri, target)
                            .withAspectRatio(4, 5)
                            .start(this);
                }
                else {
                    Toast.makeText(this, "Failed to create directory", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(this, "Sorry, Failed to capture image !", Toast.LENGTH_SHORT).show();
            }
        }
        else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "Sorry, Failed to crop image !", Toast.LENGTH_SHORT).show();
            try {
                // When cropping fails, the code still tries the crop destination. An empty file
                // means nothing usable was written, so the attachment is dropped.
                fileUri = target;
                filepath = getRealPathFromUri(fileUri);
                File f=new File(filepath);
                if(f.length()==0){
                    filepath=null;
                    return;
                }

                // The size is measured in kilobytes despite the variable name. For example, a 600
                // KB file exceeds 256 and is compressed starting at pass 1, while a 200 KB file is
                // kept as is.
                long imageSizeInKiloBytes = f.length()/1024;
                float imageSizeInMegaBytes = (float) imageSizeInKiloBytes;
                if (imageSizeInMegaBytes>256){
                    compressCount=1;
                    f=compressImage(f);
                }

                // compressImage returns null on failure, in which case filepath keeps the
                // uncompressed crop path.
                if(f!=null){
                    uploadFile=f;
                    filepath=f.getPath();
                }
            }
            catch (Exception e) {
                filepath=null;
                Toast.makeText(this,e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else if (resultCode == RESULT_OK && requestCode==69) {
            // The cropped image at target is resolved to a real path, compressed when larger than
            // 256 KB, and then recorded as the Image attachment.
            try {
                fileUri = target;
                filepath = getRealPathFromUri(fileUri);
                File f=new File(filepath);

                long imageSizeInKiloBytes = f.length()/1024;
                float imageSizeInMegaBytes = (float) imageSizeInKiloBytes;
                if (imageSizeInMegaBytes>256){
                    compressCount=1;
                    f=compressImage(f);
                }

                if(f!=null){
                    uploadFile=f;
                    filepath=f.getPath();
                    fileType="Image";
                    // This flips the button to "Open Image" with the image icon and shows the
                    // remove button.
                    changeManageAttachmentBtn();
                }
            }
            catch (Exception e) {
                filepath=null;
                Toast.makeText(this,e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The picked image URI becomes the crop source, and the crop output goes to a new
                // file under app storage.
                fileUri=data.getData();

                File mediaFile = MediaStorageHelpers.getOutputMediaFile(MEDIA_TYPE_IMAGE, getApplicationContext());
                if (mediaFile != null) {
                    target = Uri.fromFile(mediaFile);
                    UCrop.of(fileUri, target)
                            .withAspectRatio(4, 5)
                            .start(this);
                }
                else {
                    Toast.makeText(this, "Sorry, Failed to create directory !", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(this, "Sorry, Failed to get image !", Toast.LENGTH_SHORT).show();
            }
        }
        else if(requestCode == FILE_REQUEST_CODE && resultCode == RESULT_OK){
            Uri selected = data.getData();
            String scheme = selected.getScheme();

            if (scheme.equals("content")) {
                try {
                    // The document is copied through its content stream. available() is used as
                    // the size estimate, with a 5120 KB cutoff; for example, a stream reporting 4
                    // MB is accepted.
                    InputStream input = getApplicationContext().getContentResolver().openInputStream(selected);
                    long fileSize = input.available();
                    long sizeInKb = fileSize / 1024;
                    if(sizeInKb<5120) {
                        try {
                            Cursor cursor = getContentResolver().query(selected, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            }

                            // create a File object for the output file
                            File file = MediaStorageHelpers.getPDFFileNamed(this, "FILE_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));

                            OutputStream output = new FileOutputStream(file);
                            byte[] buffer = new byte[4 * 1024]; // or other buffer size
                            int read;

                            // The whole stream is copied into the new file in 4 KB chunks before
                            // it is registered as the attachment.
                            while ((read = input.read(buffer)) != -1) {
                                output.write(buffer, 0, read);
                            }
                            output.flush();
                            output.close();

                            filepath=file.getPath();
                            if(filepath!=null){
                                uploadFile=new File(filepath);
                                fileType="File";
                                changeManageAttachmentBtn();
                            }
                            else{
                                Toast.makeText(this,"Failed to get file try again !",Toast.LENGTH_LONG).show();
                            }

                        }
                        catch (FileNotFoundException ex) {
                            ex.printStackTrace();
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    else{
                        Toast.makeText(this, "File size must be less than 10 MB", Toast.LENGTH_SHORT).show();
                    }
                    // The input stream is closed on both the copy path and the size-rejected path.
                    input.close();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (scheme.equals("file")) {
                // A file: URI is used in place without copying, with a 10240 KB limit; for
                // example, a 2048 KB file is accepted.
                String filePath = selected.getPath();
                try{
                    File file=new File(filePath);
                    filepath=file.getPath();

                    long imageSizeInKiloBytes = file.length()/1024;

                    if(imageSizeInKiloBytes<10240) {
                        if(filepath!=null){
                            uploadFile=new File(filepath);
                            fileType="File";
                            changeManageAttachmentBtn();
                        }
                        else{
                            Toast.makeText(this,"Failed to get file try again !",Toast.LENGTH_LONG).show();
                        }
                    }
                    else{
                        Toast.makeText(this, "File size must be less than 10 MB", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                Toast.makeText(this, "This file cannot be uploaded", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Recompresses an image into mediaStorageDir and calls itself until the result is at most 256
     * KB or three passes have run. Callers must set compressCount to 1 first. It returns null
     * after showing a toast on any failure.
     */
    public File compressImage(File imageFile){
        try {
            Bitmap.CompressFormat webP;
            // On API 30 and above, pass 1 uses lossless WebP and later passes use lossy WebP;
            // older versions use the legacy WEBP format throughout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && compressCount<2) {
                webP = Bitmap.CompressFormat.WEBP_LOSSLESS;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                webP = Bitmap.CompressFormat.WEBP_LOSSY;
            } else {
                webP = Bitmap.CompressFormat.WEBP;
            }

            // Quality drops per pass: 90 on pass 1, 50 on pass 2 and 20 on pass 3.
            int qualityLevel=0;
            if(compressCount==1){
                qualityLevel=90;
            }
            else if(compressCount==2){
                qualityLevel=50;
            }
            else{
                qualityLevel=20;
            }

            // The pass number is appended to the timestamp so that passes within the same second
            // get different names, for example IMG_<stamp>1.jpg and then IMG_<stamp>2.jpg.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

            File blurImage = new Compressor(this)
                    .setQuality(qualityLevel)
                    .setDestinationDirectoryPath(mediaStorageDir.getPath() + "/")
                    .setCompressFormat(webP)
                    .compressToFile(imageFile,"IMG_" + timeStamp +compressCount+".jpg");

            long imageSizeInKiloBytes = blurImage.length() / 1024;
            float imageSize = (float) imageSizeInKiloBytes;
            // The pass count rises after each result still over 256 KB. A file shrinking 900, 400,
            // 300, 280 KB stops after pass 3, when the count reaches 4, and the last result is
            // returned whatever its size.
            if (imageSize > 256) {
                compressCount = compressCount + 1;
                if (compressCount < 4) {
                    return compressImage(blurImage);
                } else {
                    return blurImage;
                }
            } else {
                return blurImage;
            }
        }
        catch (Exception e){
            Toast.makeText(this, "Failed to compress !", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Opens the media-store image picker limited to jpg, png and jpeg. Its result arrives under
     * GALLERY_IMAGE_REQUEST_CODE and then goes to cropping.
     */
    private void pickPhoto(){
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        gallery.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpg", "image/png", "image/jpeg"});
        startActivityForResult(gallery, GALLERY_IMAGE_REQUEST_CODE);
    }

    /**
     * Builds a FileProvider URI for a new output file using a fixed authority; in this class it is
     * called only on versions below N.
     */
    private Uri getOutputMediaFileUri(int type) {
        return FileProvider.getUriForFile(this, "com.ralritia.emmisapp.provider", MediaStorageHelpers.getOutputMediaFile(type, getApplicationContext()));
    }

    /**
     * Starts the camera only when an app can handle the capture intent; otherwise the call does
     * nothing.
     */
    private void captureImage()
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File mediaFile=MediaStorageHelpers.getOutputMediaFile(MEDIA_TYPE_IMAGE, getApplicationContext());

            if(mediaFile!=null){
                // On N and later, the output file is shared as a content URI from this package's
                // FileProvider so the camera app can write to it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", mediaFile);
                }
                else {
                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                }

                // EXTRA_OUTPUT makes the camera write the full image to fileUri, which
                // onActivityResult then hands to UCrop.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            }
            else{
                Toast.makeText(this, "Failed to create directory !", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Shows the attachment source choices. Each action first checks the permissions it needs in
     * order and only requests the first missing one, so the user must choose again after granting.
     */
    private void selectFileType() {
        final CharSequence[] dialogitem = {"Take photo", "Choose image from gallery", "Cancel"};

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Add Assignment Question !");
        dialog.setItems(dialogitem, (dialog1, item) -> {
            if (dialogitem[item].equals("Take photo")) {
                if(!permissionManager.checkCameraPermission()){
                    permissionManager.requestCameraPermission();
                }
                else if(!permissionManager.checkWriteStoragePermission()){
                    permissionManager.requestWriteStoragePermission();
                }
                else if(!permissionManager.checkReadStoragePermission()){
                    permissionManager.requestReadStoragePermission();
                }
                else{
                    captureImage();
                }
            }
            else if (dialogitem[item].equals("Choose image from gallery")) {
                if(!permissionManager.checkWriteStoragePermission()){
                    permissionManager.requestWriteStoragePermission();
                }
                else if(!permissionManager.checkReadStoragePermission()){
                    permissionManager.requestReadStoragePermission();
                }
                else{
                    pickPhoto();
                }
            }
            else if (dialogitem[item].equals("Select document")) {
                if(!permissionManager.checkWriteStoragePermission()){
                    permissionManager.requestWriteStoragePermission();
                }
                else if(!permissionManager.checkReadStoragePermission()){
                    permissionManager.requestReadStoragePermission();
                }
                else{
                    // Opens the system document picker filtered to PDF; the result is handled
                    // under FILE_REQUEST_CODE.
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);

                    String[] mimeTypes = {"application/pdf"};
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

                    startActivityForResult(intent, FILE_REQUEST_CODE);
                }
            }
            else if(dialogitem[item].equals("Type")){
                // This branch collects typed question text in a dialog and passes non-blank text
                // to addTypedQuestion.
                final EditText edittext = new EditText(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    edittext.setTypeface(getResources().getFont(R.font.work_sans_light));
                }
                edittext.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);
                alert.setIcon(R.drawable.ic_help);
                alert.setTitle("Assignment Question");
                alert.setMessage("Please enter your question here!");
                alert.setView(edittext);
                alert.setPositiveButton("Add", (dialog12, whichButton) -> {
                    String YouEditTextValue = String.valueOf(edittext.getText()).trim();
                    if(!YouEditTextValue.equalsIgnoreCase("")){
                        addTypedQuestion(YouEditTextValue);
                    }
                    else{
                        Toast.makeText(AddQuestionActivity.this, "Cannot be empty", Toast.LENGTH_SHORT).show();
                    }
                });
                alert.setNegativeButton("Cancel", null);
                alert.show();
            }
            else if (dialogitem[item].equals("Cancel")) {
                dialog1.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Stores typed text in filepath and marks the attachment as Text, so the button shows the text
     * icon and filepath is no longer null.
     */
    public void addTypedQuestion(String ques){
        filepath=ques;
        fileType="Text";
        changeManageAttachmentBtn();
    }

    /**
     * Returns the text after the last dot, for example "a/b.pdf" gives "pdf". Without a dot,
     * lastIndexOf gives -1, so the whole string comes back.
     */
    private String fileExt(String filepath) {
        return filepath.substring(filepath.lastIndexOf('.')+1);
    }

    /**
     * Opens a local file in an external viewer through a FileProvider content URI, with the MIME
     * type taken from the file extension. It shows a toast when no app can handle it.
     */
    private void launchIntent(String localPath){
        File file = new File(localPath);
        Intent intent = new Intent();
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        intent.setAction(Intent.ACTION_VIEW);
        String mimeType = myMime.getMimeTypeFromExtension(fileExt(localPath));

        Uri fileURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
        intent.setDataAndType(fileURI, mimeType);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            Toast.makeText(this, "File Downloaded but not supported.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each granted permission chains to the next missing storage permission, so the user is
        // asked one permission at a time.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(!permissionManager.checkWriteStoragePermission()){
                    permissionManager.requestWriteStoragePermission();
                }
                else if(!permissionManager.checkReadStoragePermission()){
                    permissionManager.requestReadStoragePermission();
                }
                else{
                    Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_LONG).show();
                }
            }
            else {
                // A denial tells the user the permission was denied.
                Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the current attachment. The last segment of filepath is the local name, for example
     * ".../uploads/q12.jpg" becomes "q12.jpg". An existing local copy opens directly; otherwise it
     * is downloaded first. filepath must be non-null here.
     */
    public void openAttachment(){
        if(!permissionManager.checkWriteStoragePermission()){
            permissionManager.requestWriteStoragePermission();
        }
        else if(!permissionManager.checkReadStoragePermission()){
            permissionManager.requestReadStoragePermission();
        }
        else{
            String[] filepathArr =filepath.split("/");

            String localPath = mediaStorageDir.getPath()+"/"+filepathArr[filepathArr.length-1];
            File file = new File(localPath);
            if(file.exists()){
                launchIntent(localPath);
            }
            else{
                new DownloadFile().execute(filepath,filepathArr[filepathArr.length-1],fileType);
            }
        }
    }

    /**
     * The button label is the state switch: "Open Image" views the current attachment, and any
     * other label starts choosing a new one.
     */
    public void manageAttachment(View v){
        if(String.valueOf(manageAttachmentBtn.getText()).equalsIgnoreCase("Open Image")){
            openAttachment();
        }
        else{
            selectFileType();
        }
    }

    /**
     * Clears every attachment field, including the server flag, so the next save goes through
     * saveQuestionWithoutFile with a null path. It then flips the button back to "Add Image".
     */
    public void removeAttachment(View v){
        filepath=null;
        uploadFile=null;
        fileUri=null;
        target=null;
        fileType="";
        HasAlreadyUploadedAttachment=false;
        changeManageAttachmentBtn();
    }

    /**
     * Toggles the label between "Add Image" and "Open Image" based on its current text, not on the
     * attachment fields. Every caller must therefore call it exactly once per change of attachment
     * presence.
     */
    public void changeManageAttachmentBtn(){
        if(String.valueOf(manageAttachmentBtn.getText()).equalsIgnoreCase("Open Image")){
            manageAttachmentBtn.setText("Add Image");
            manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_attachment),null,null,null);
            removeAttachmentBtn.setVisibility(View.GONE);
        }
        else{
            manageAttachmentBtn.setText("Open Image");
            // The icon follows fileType; with an empty fileType, such as after loading a server
            // attachment, the label changes but the icon is left as it was.
            if(fileType.equalsIgnoreCase("Image")) {
                manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_image_attach), null, null, null);
            }
            else if(fileType.equalsIgnoreCase("Text")) {
                manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_text_attach), null, null, null);
            }
            else if(fileType.equalsIgnoreCase("File")){
                manageAttachmentBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_file_attach), null, null, null);
            }
            removeAttachmentBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the existing task so MainActivity starts fresh, and
     * finish also closes this screen.
     */
    public void gotoHome(View v){
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Bound to the back control in the layout; it behaves exactly like the system back press.
     */
    public void goBack(View v){
        onBackPressed();
    }

}
