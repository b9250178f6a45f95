/*
 * Shows an online exam's details, counts down to its start time, and when the student starts it,
 * fetches the questions, stores them in Room, downloads any question images to app storage and
 * opens the answering screen. onCreate either wipes leftovers of an earlier attempt or, when an
 * exam is already in progress, only reloads the details. loadExamDetails then fills the views and
 * either labels the button or starts a CountDownTimer. The button's text doubles as state:
 * startExam branches on "Start Exam", "Continue Exam" or countdown text. Progress across restarts
 * is kept in PrefManager (student exam id, present exam id, images-downloaded flag), so a failed
 * image download can resume through downloadRemainingImages without calling the start API again.
 */
package com.ralritia.emmisapp.ExamStudentSection;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.ExamStartModel;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamView;
import com.ralritia.emmisapp._dataModels.QuestionBank.QuestionBankView;
import com.ralritia.emmisapp._dataServices.ExamService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._database.viewmodels.ExamAnswersViewModel;
import com.ralritia.emmisapp._database.viewmodels.ExamQuestionsViewModel;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StdExamDetailsActivity extends AppCompatActivity {

    /**
     * Request code checked in onRequestPermissionsResult; only results carrying this code are
     * handled there.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    PermissionManager permissionManager;
    TextView examName, examSubject, examDate, examStartTimeTXT, examEndTime, examFullMarks, examPassMarks, examClass, examType, txtLoadMessage;
    MaterialButton startExamBtn;
    PrefManager prefManager;
    TokenHelper tokenHelper;
    View progressOverlay;
    ExamStartModel startModel;
    /**
     * examStartTime receives the formatted start time in loadExamDetails.
     */
    String examStartTime, filepath = "";
    /**
     * App-specific pictures directory resolved in onCreate; DownloadFile writes every question
     * image here.
     */
    File mediaStorageDir;

    /**
     * Questions whose images still need downloading; filled by the start response or reloaded from
     * Room, then read and updated by DownloadFile on a background thread.
     */
    List<QuestionBankView> ImageQuestionsList = new ArrayList<QuestionBankView>();
    /**
     * Running sum of TimeInMinutes over the questions received from the start call.
     */
    int timeForAllExamQuestions = 0;

    private CountDownTimer timer;
    /**
     * Milliseconds from now until the exam start time; set in loadExamDetails and overwritten on
     * each timer tick.
     */
    long timeLeftForExam;
    /**
     * Each flag allows exactly one token refresh and retry per request chain, one for the details
     * call and one for the start call.
     */
    private boolean detailsTokenRetried = false;
    private boolean startTokenRetried = false;

    private ExamQuestionsViewModel examQuestionsViewModel;
    private ExamAnswersViewModel examAnswersViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_std_exam_details);

        progressOverlay = findViewById(R.id.progress_overlay);
        txtLoadMessage = findViewById(R.id.txt_load_message);

        prefManager = new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(), this);

        examName = findViewById(R.id.examName);
        examSubject = findViewById(R.id.subject);
        examDate = findViewById(R.id.examDate);
        examStartTimeTXT = findViewById(R.id.startTime);
        examEndTime = findViewById(R.id.endTime);
        examFullMarks = findViewById(R.id.fullMarks);
        examPassMarks = findViewById(R.id.passMarks);
        examClass = findViewById(R.id.className);
        examType = findViewById(R.id.examType);
        startExamBtn = findViewById(R.id.startExamBtn);
        // Resolved once here so the download task does not need a Context.
        mediaStorageDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        permissionManager = new PermissionManager(this);

        // create Exam start model
        startModel = new ExamStartModel();
        // Request body for the start-exam call: the exam id passed in the launching Intent plus
        // the logged-in user name as student code.
        startModel.OnlineExamID = getIntent().getStringExtra("OnlineExamID");
        startModel.StudentCode = prefManager.getUserName();

        examQuestionsViewModel = new ViewModelProvider(this).get(ExamQuestionsViewModel.class);
        examAnswersViewModel = new ViewModelProvider(this).get(ExamAnswersViewModel.class);

        // An empty present exam id means no answering session exists, so earlier questions, images
        // and the stored ids are wiped before loading.
        if (prefManager.getPresentExamId().equals("")) // The student answer marking activity has not been opened yet
            clearExamResourcesAndLoadExamDeatils();
        else  // student answer marking activity has been opened and now we are recovering the exam
            loadExamDetails();
    }

    /*****************************   Loading Exam Details * Started ************************/

    /*****************************   Loads Exam details from API * Started ************************/

    private void loadExamDetails() {
        // Fills the details views from the API and decides whether the button shows a start or
        // continue label or a live countdown.
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Exam Details");

        // The service is built with the token read now, so a recursive retry after a refresh uses
        // whatever token is stored at that moment.
        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());

        examService.getExamInfo(getIntent().getStringExtra("OnlineExamID")).enqueue(new Callback<OnlineExamView>() {
            @Override
            public void onResponse(Call<OnlineExamView> call, Response<OnlineExamView> response) {
                // Reads and resets the retry flag first, so only the response to a retried call
                // sees canRetry false and a second 401 or 403 falls through to the error toast.
                boolean canRetry = !detailsTokenRetried;
                detailsTokenRetried = false;
                if (response.isSuccessful() && response.body() != null) {
                    examName.setText(response.body().ExamName);
                    examDate.setText(DateTimeHelper.getDateInDDMMMyyyyfromAPI(response.body().StartTime));
                    examStartTimeTXT.setText(DateTimeHelper.getTime(response.body().StartTime));
                    examStartTime = DateTimeHelper.getTime(response.body().StartTime);
                    examEndTime.setText(DateTimeHelper.getTime(response.body().ValidTill) + " (60 mins from start time)");
                    // Full marks are objective plus subjective marks.
                    examFullMarks.setText(String.valueOf(response.body().ObjectiveMarks + response.body().SubjectiveMarks));
                    examPassMarks.setText(String.valueOf(response.body().PassMarks));
                    examClass.setText(response.body().ClassName);
                    examSubject.setText(response.body().SubjectName);
                    examType.setText(response.body().ExamType);

                    // Negative when the start time has already passed; startTimer then finishes at
                    // once.
                    timeLeftForExam = DateTimeHelper.getDateFromAPIStr(response.body().StartTime).getTime() - System.currentTimeMillis();
                    // When the helper reports more than 2880 minutes (48 hours) relative to
                    // ValidTill, the exam is treated as over and all local data for it is removed.
                    if (DateTimeHelper.getDifferenceInTimeMinutesFromCurrentDate(response.body().ValidTill) > 2880) {
                        Toast.makeText(StdExamDetailsActivity.this, "Exam time is over !", Toast.LENGTH_LONG).show();
                        clearExamResourcesAndFinish();
                        return;
                    }
                    // The status comes from the launching Intent, not from this response.
                    if (getIntent().getStringExtra("OnlineExamStatus").equalsIgnoreCase("ongoing")) {
                        if (prefManager.getPresentExamId().equals(""))
                            startExamBtn.setText("Start Exam");
                        else
                            startExamBtn.setText("Continue Exam");
                        // An ongoing exam needs no countdown, so any timer still running is
                        // stopped and the static label remains.
                        if (timer != null)
                            timer.cancel();

                    } else {
                        startTimer();
                    }
                    progressOverlay.setVisibility(View.GONE);
                } else if ((response.code() == 401 || response.code() == 403) && canRetry) {
                    // Unauthorized or forbidden
                    if (tokenHelper.getFreshToken()) {
                        detailsTokenRetried = true;
                        loadExamDetails();
                    }
                    else
                        tokenHelper.logout();
                } else {
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(StdExamDetailsActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<OnlineExamView> call, Throwable t) {
                detailsTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(StdExamDetailsActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
            }
        });
    }

    /*****************************   Loads Exam details from API * Ended ************************/

    /*****************************   Start Countdown timer * Started ************************/

    private void startTimer() {
        // Ticks once per second from the current timeLeftForExam; a CountDownTimer with no time
        // left calls onFinish right away, so a past start time jumps straight to "Start Exam".
        timer = new CountDownTimer(timeLeftForExam, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftForExam = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // This exact text is what startExam checks to allow starting.
                startExamBtn.setText("Start Exam");
            }
        }.start();
    }

    /*****************************   Countdown timer * Ended ************************/

    /*****************************   Update Countdown timer * Started ************************/

    private void updateCountDownText() {
        // Splits the remaining milliseconds into days, hours, minutes and seconds, each the
        // remainder after the larger units.
        String ft;
        // Example: 90061000 ms is 90061 s, so restDays 1, totalHours 25 gives restHours 1,
        // totalMins 1501 minus 60 minus 1440 gives restMins 1, and restSec 90061 minus 60, 3600
        // and 86400 is 1, shown as "01:01:01:01 days left".
        int restDays = (int) (timeLeftForExam / 1000) / 86400;
        int totalHours = (int) (timeLeftForExam / 1000 / 3600);
        int restDaysInHours = restDays * 24;
        int restHours = totalHours - restDaysInHours;

        int totalMins = (int) (timeLeftForExam / 1000 / 60);
        int restHoursInMins = restHours * 60;
        int restDaysInMins = restDaysInHours * 60;
        int restMins = totalMins - restHoursInMins - restDaysInMins;

        int restSec = (int) (timeLeftForExam / 1000) - restMins * 60 - restHoursInMins * 60 - restDaysInMins * 60;
        // Only the largest non-zero unit picks the format and the suffix, so under a minute shows
        // just seconds.
        if (restDays > 0) {
            ft = String.format(Locale.getDefault(), "%02d:%02d:%02d:%02d", restDays, restHours, restMins, restSec);
            startExamBtn.setText(ft + " days left");
        } else if (restHours > 0) {
            ft = String.format(Locale.getDefault(), "%02d:%02d:%02d", restHours, restMins, restSec);
            startExamBtn.setText(ft + " hours left");
        } else if (restMins > 0) {
            ft = String.format(Locale.getDefault(), "%02d:%02d", restMins, restSec);
            startExamBtn.setText(ft + " mins left");
        } else {
            ft = String.format(Locale.getDefault(), "%02d", restSec);
            startExamBtn.setText(ft + " secs left");
        }
    }

    /*****************************   Update Countdown timer * Ended ************************/

    /*****************************   Loading Exam Details * Ended ************************/

    /*****************************   Calling Start Exam API and storing questions in Room * Started ************************/
    private void startExamAndSaveQuestionToRoom() {
        // Calls the start API, persists every returned question and either downloads the images or
        // goes straight to answering.
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Please Wait");

        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        examService.getQuestionsAndStartExam(startModel).enqueue(new Callback<List<QuestionBankView>>() {
            @Override
            public void onResponse(Call<List<QuestionBankView>> call, Response<List<QuestionBankView>> response) {
                // Same one-retry handshake as in loadExamDetails, using its own flag.
                boolean canRetry = !startTokenRetried;
                startTokenRetried = false;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().size() > 0) {
                        // All questions belong to one student exam, so the first one's
                        // StudentExamID is stored; a non-empty stored id later makes startExam
                        // skip this API call and drives the Room lookups.
                        prefManager.setStdExamID(response.body().get(0).StudentExamID);
                        for (QuestionBankView q : response.body()) {
                            timeForAllExamQuestions += q.TimeInMinutes;
                            // A non-empty QuestionFilepath marks a remote image; questions without
                            // one count as downloaded.
                            if (!q.QuestionFilepath.isEmpty()) {
                                q.IsDownloaded = false;
                                ImageQuestionsList.add(q);
                            } else {
                                q.IsDownloaded = true;
                            }
                        }

                        // Questions are saved before any download so a failed download can later
                        // be resumed from Room rather than by starting the exam again.
                        examQuestionsViewModel.upsert(response.body());
                        if (ImageQuestionsList.size() > 0) {//has pictures
                            // download the images
                            new DownloadFile().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            prefManager.setAreExamImagesDownloaded(true);
                            // Go to student answering screen
                            goToStudentAnswerMarkingActivity();
                            progressOverlay.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty list leaves the stored ids unchanged, so pressing the button
                        // again calls the start API again.
                        Toast.makeText(StdExamDetailsActivity.this, "Could not fetch question", Toast.LENGTH_LONG).show();
                        progressOverlay.setVisibility(View.GONE);
                    }

                } else if ((response.code() == 401 || response.code() == 403) && canRetry) {
                    // Unauthorized or forbidden
                    if (tokenHelper.getFreshToken()) {
                        startTokenRetried = true;
                        startExamAndSaveQuestionToRoom();
                    }
                    else
                        tokenHelper.logout();
                } else {
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(StdExamDetailsActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<QuestionBankView>> call, Throwable t) {
                startTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(StdExamDetailsActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
            }
        });

    }

    /*****************************   Used to download emaining images from room DB * Starting************************/
    private void downloadRemainingImages() {
        // Resumes a download that failed earlier, using only questions Room still marks as not
        // downloaded for the stored student exam id.
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Please Wait");

        ImageQuestionsList.clear();
        // The field is replaced by the query result; the clear above empties only the previous
        // list.
        ImageQuestionsList = examQuestionsViewModel.getAllNotDownloadedQuestionsByStdExamID(prefManager.getStdExamID());
        new DownloadFile().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /*****************************   Used to download emaining images from room DB * Ended************************/

    /*****************************   Downloading images and  storing locations in Room * Starting************************/

    private class DownloadFile extends AsyncTask<Void, Integer, String> {
        /**
         * Local path of the image being saved in the current loop pass.
         */
        String downloadedFilePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Downloads images one by one; any failure stops the loop, leaving the earlier
                // items already marked as downloaded in the list.
                for (int i = 0; i < ImageQuestionsList.size(); i++) {
                    String fileUrl = ImageQuestionsList.get(i).QuestionFilepath;
                    URL url = new URL(fileUrl);
                    URLConnection conection = url.openConnection();
                    conection.connect();
                    // getting file length
                    int lenghtOfFile = conection.getContentLength();

                    // if file is not available
                    if (lenghtOfFile == 0) {
                        return "Missing File";
                    }

                    // Create the images folder if it does not exist yet
                    String imagesDir = mediaStorageDir.getPath() + "/";
                    File imageDirFile = new File(imagesDir);
                    if (!imageDirFile.exists()) {
                        imageDirFile.mkdir();
                    }

                    //extract file name from url
                    String fileName = fileUrl.split("/")[fileUrl.split("/").length - 1];

                    //Create image file path
                    downloadedFilePath = imagesDir + fileName;
                    // input stream to read file
                    try (InputStream input = new BufferedInputStream(url.openStream());

                    // Output stream to write file
                    OutputStream output = new FileOutputStream(downloadedFilePath)) {

                    // Copies in 3 KB chunks until read returns -1 at end of stream.
                    byte data[] = new byte[3 * 1024];
                    int count;

                    while ((count = input.read(data)) != -1) {
                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    input.close();
                    }

                    //update question in arraylist
                    ImageQuestionsList.get(i).IsDownloaded = true;
                    ImageQuestionsList.get(i).QuestionFilepath = downloadedFilePath;
                }
                // Reached only when every listed image has been saved.
                return "Done";
            } catch (Exception e) {
                // Any exception, including I/O and a malformed URL, is reported as "Error" to
                // onPostExecute.
                return "Error";
            }

        }

        @Override
        protected void onPostExecute(String res) {
            // Runs on the UI thread; any result other than "Done", including "Missing File", takes
            // the failure branch.
            if (res.equals("Done")) {//downloaded
                // Saving the list writes the local file paths back into Room before the answering
                // screen reads them.
                prefManager.setAreExamImagesDownloaded(true);

                examQuestionsViewModel.upsert(ImageQuestionsList);

                // Go to student answering screen
                goToStudentAnswerMarkingActivity();
                progressOverlay.setVisibility(View.GONE);

            } else {
                // if the download failed, the downloaded files are automatically overwritten next time it retries
                prefManager.setAreExamImagesDownloaded(false);

                // update the list of questions to indicate up until now, which images are downloaded and which are not
                examQuestionsViewModel.upsert(ImageQuestionsList);

                // The toast appears only while the overlay is still showing.
                if (progressOverlay.getVisibility() == View.VISIBLE) {
                    Toast.makeText(StdExamDetailsActivity.this, "Error downloading images !", Toast.LENGTH_LONG).show();
                    progressOverlay.setVisibility(View.GONE);
                }
            }

        }
    }

    /*****************************   Downloading images and  storing locations in Room * Ending************************/
    /*****************************   Loading Exam and Calling Start Exam API and storing questions in Room * Ended ************************/


    /*****************************   Checking internet connection *            ************************/
    //check internet connection
    private boolean haveNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as offline; a network that is only connecting counts as online.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    /*****************************   Used for getting permissions *            ************************/
    // This method gives result of the various permissions Granted and Denied by the user.
    //permission status From an Activity
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // After one permission is granted, the next missing one is requested in turn:
                // write storage, then read storage, then a confirmation toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!permissionManager.checkWriteStoragePermission())
                        permissionManager.requestWriteStoragePermission();
                    else if (!permissionManager.checkReadStoragePermission())
                        permissionManager.requestReadStoragePermission();
                    else
                        Toast.makeText(StdExamDetailsActivity.this, R.string.permission_granted, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(StdExamDetailsActivity.this, "Permission denied", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    /*****************************   Used for getting permissions *  ************************/

    /*****************************  For Starting exam     ************************/


    public void startExam(View v) {
        // Click handler; the button's current text decides the action, since both the countdown
        // and loadExamDetails write it.
        if (String.valueOf(startExamBtn.getText()).equalsIgnoreCase("Start Exam")) {
            // Storage permissions are needed before images can be saved; each click asks for at
            // most one missing permission.
            if (!permissionManager.checkWriteStoragePermission()) //permission not granted yet
                permissionManager.requestWriteStoragePermission();
            else if (!permissionManager.checkReadStoragePermission())
                permissionManager.requestReadStoragePermission();
            else {
                // Check the internet connection
                if (haveNetworkConnection()) {
                    // No stored student exam id means the exam was never started here; a stored id
                    // with images pending resumes the download instead of starting again.
                    if (prefManager.getStdExamID().equals(""))
                        //start exam
                        startExamAndSaveQuestionToRoom();
                    else if (prefManager.getAreExamImagesDownloaded()) {
                        // Go to student answering screen
                        goToStudentAnswerMarkingActivity();
                    } else
                        downloadRemainingImages();

                } else {
                    Toast.makeText(this, "You need an active internet connection !", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (String.valueOf(startExamBtn.getText()).equalsIgnoreCase("Continue Exam")) {
            // Resuming a session needs no network or permission checks here.
            goToStudentAnswerMarkingActivity();
        } else  // countdown to the start time is still running
        {
            // Any other text is countdown text, so the start time has not yet arrived.
            Toast.makeText(this, "Cannot begin exam till start time", Toast.LENGTH_SHORT).show();
        }

    }

    /*****************************  Going to the student answering screen     ************************/
    public void goToStudentAnswerMarkingActivity() {
        // Stops the countdown so no tick writes to this activity's views after it finishes.
        if (timer != null) {
            timer.cancel();
        }

        // The session prefs are reset and the present exam id is set only on first entry, so a
        // resumed session keeps its existing state.
        if (prefManager.getPresentExamId().equals("")) {
            prefManager.setTimeOutUsed(false);
            prefManager.setStudentAnswerMarkingActivityOpened(false);
            prefManager.setPresentExamID(getIntent().getStringExtra("OnlineExamID"));
        }

        Intent intent = new Intent(getApplicationContext(), StudentAnswerMarkingActivity.class);
        // This activity is finished right after, so the answering screen replaces it rather than
        // sitting on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Removes the image files and Room questions of the stored student exam id and resets the id
     * and the images flag, then loads details fresh; the deletes must come first because they
     * query by the id being cleared.
     */
    public void clearExamResourcesAndLoadExamDeatils() {
        // get the list of the questions
        List<QuestionBankView> allExamQuestions = examQuestionsViewModel.getAllQuestionsByStdExamID(prefManager.getStdExamID());

        // delete the pictures
        for (QuestionBankView bnk : allExamQuestions) {
            // For a downloaded question this path is the local file written by DownloadFile.
            File f = new File(bnk.QuestionFilepath);

            if (f.exists())
                f.delete();
        }
        //delete the questions
        examQuestionsViewModel.deleteAllQuestionsForStdExamID(prefManager.getStdExamID());

        // clear the exam id and set files downloaded to false
        prefManager.setStdExamID("");
        // Keeps startExam from skipping straight to answering with images that were just deleted.
        prefManager.setAreExamImagesDownloaded(false);
        // call Exam Details

        loadExamDetails();
    }

    /**
     * Full cleanup for an exam that is over: also removes stored answers and clears the present
     * exam id and session flags before closing.
     */
    public void clearExamResourcesAndFinish() {
        //clear answers
        examAnswersViewModel.deleteAllAnswersForStdExamID(prefManager.getStdExamID());

        // get the list of the questions
        List<QuestionBankView> allExamQuestions = examQuestionsViewModel.getAllQuestionsByStdExamID(prefManager.getStdExamID());

        // delete the pictures
        for (QuestionBankView bnk : allExamQuestions) {
            // Same file cleanup as in clearExamResourcesAndLoadExamDeatils; the queries above
            // still use the student exam id, which is cleared only afterwards.
            File f = new File(bnk.QuestionFilepath);

            if (f.exists())
                f.delete();
        }
        //delete the questions
        examQuestionsViewModel.deleteAllQuestionsForStdExamID(prefManager.getStdExamID());

        // clear the exam id
        prefManager.setStdExamID("");
        prefManager.setAreExamImagesDownloaded(false);
        // Clearing the present exam id makes the next visit take the fresh-start path in onCreate.
        prefManager.setPresentExamID("");

        // Resets the session flags that goToStudentAnswerMarkingActivity sets on first entry.
        prefManager.setTimeOutUsed(false);
        prefManager.setStudentAnswerMarkingActivityOpened(false);

        finish();
    }

    /*****************************   Going to the Home view  ************************/

    public void gotoHome(View view) {
        // Each exit path cancels the timer so ticks stop touching this screen's views.
        if (timer != null) {
            timer.cancel();
        }
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Together these flags clear the whole task, so MainActivity opens as the only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /*****************************   Going back  ************************/
    public void goBack(View v) {
        // Cancelled before leaving so the timer does not keep running after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its callbacks do not run after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
