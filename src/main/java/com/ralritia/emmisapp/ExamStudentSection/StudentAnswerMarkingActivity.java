/*
 * Runs a timed multiple-choice or true/false exam from questions stored on the device, one
 * question at a time. Each answer is graded on the device and stored, and then all stored answers
 * are submitted to the server. On start it loads the questions and earlier answers for the student
 * exam id kept in preferences, and drops the questions already answered so an interrupted exam
 * resumes. setQuestion is the hub: every save path increments questionCounter and calls it, it
 * shows the next question with its own countdown, and once no questions remain it calls
 * sendAnswersOnline. Either way the submission ends, the local questions, images and exam
 * preferences are cleared before the screen closes; answers are deleted only on success, and
 * otherwise the exam is recorded as pending submission.
 */
package com.ralritia.emmisapp.ExamStudentSection;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamStdSubmitModel;
import com.ralritia.emmisapp._dataModels.Exam.utblOnlineExamStudentAnswer;
import com.ralritia.emmisapp._dataModels.QuestionBank.QuestionBankView;
import com.ralritia.emmisapp._dataServices.ExamService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._database.entities.ExamsPendingSubmission;
import com.ralritia.emmisapp._database.viewmodels.ExamAnswersViewModel;
import com.ralritia.emmisapp._database.viewmodels.ExamQuestionsViewModel;
import com.ralritia.emmisapp._database.viewmodels.ExamsPendingSubmissionViewModel;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentAnswerMarkingActivity extends AppCompatActivity {
    View progressOverlay;
    TextView txtLoadMessage;
    PrefManager prefManager;
    TokenHelper tokenHelper;
    TextView timeRemainingTXT;
    TextView questionNo, question, option1, option2, option3, option4;
    LinearLayout option1LL, option2LL, option3LL, option4LL;
    CheckBox option1Check, option2Check, option3Check, option4Check;
    /**
     * Countdown for the current question; its onFinish saves whatever is selected and moves on.
     */
    private CountDownTimer timer;
    /**
     * Milliseconds left on the current question, rewritten on every tick so that resuming after a
     * break continues from where the countdown was paused.
     */
    long timeRemaining;
    /**
     * Holds only the questions not yet answered, after onCreate filters it; questionCounter
     * indexes into this list.
     */
    List<QuestionBankView> questionList = new ArrayList<>();
    List<utblOnlineExamStudentAnswer> alreadyAnsweredList = new ArrayList<>();
    private ExamQuestionsViewModel examQuestionsViewModel;
    private ExamAnswersViewModel examAnswersViewModel;
    private ExamsPendingSubmissionViewModel examsPendingSubmissionViewModel;
    /**
     * Position within questionList, not the question's number in the whole exam;
     * noOfQuestionsAnswered is added to it for display.
     */
    int questionCounter = 0;
    /**
     * Number of answers stored before this screen opened, fixed in onCreate and used only to
     * number the questions shown.
     */
    int noOfQuestionsAnswered = 0;
    private CountDownTimer timeOutTimer;
    TextView timeOutTimerTxt;
    LinearLayout timeOutLL;
    MaterialButton resumeAfterTimeOutBtn;
    /**
     * Break length of 5 × 60 × 1000 = 300000 ms, five minutes; useTimeOut resets it to this before
     * each break.
     */
    long timeOutTimeRemaining = 5*60*1000;
    LinearLayout imageQuestionLL;
    ImageView questionThumb;
    /**
     * Path of the current question's image, or empty when it has none; openQuestionImage opens
     * this path.
     */
    String questionPath= "";
    /**
     * Set while a submission is being resent after a token refresh, so that only one retry happens
     * per submission.
     */
    private boolean tokenRetried = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_answer_marking);
        progressOverlay = findViewById(R.id.progress_overlay);
        txtLoadMessage = (TextView) findViewById(R.id.txt_load_message);
        prefManager = new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(), StudentAnswerMarkingActivity.this);
        timeRemainingTXT = findViewById(R.id.timeRemaining);
        questionNo = findViewById(R.id.questionNo);
        question = findViewById(R.id.question);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        option1LL = findViewById(R.id.option1LL);
        option2LL = findViewById(R.id.option2LL);
        option3LL = findViewById(R.id.option3LL);
        option4LL = findViewById(R.id.option4LL);
        option1Check = findViewById(R.id.option1Check);
        option2Check = findViewById(R.id.option2Check);
        option3Check = findViewById(R.id.option3Check);
        option4Check = findViewById(R.id.option4Check);
        timeOutLL = findViewById(R.id.timeOutLL);
        timeOutTimerTxt = findViewById(R.id.timeOutTimerTxt);
        resumeAfterTimeOutBtn = findViewById(R.id.resumeAfterTimeOutBtn);
        imageQuestionLL = findViewById(R.id.imageQuestionLL);
        questionThumb = findViewById(R.id.questionThumb);

        // The ViewModels are scoped to this activity; their query results are assigned straight
        // into lists and used at once.
        examQuestionsViewModel = new ViewModelProvider(this).get(ExamQuestionsViewModel.class);
        examAnswersViewModel = new ViewModelProvider(this).get(ExamAnswersViewModel.class);
        examsPendingSubmissionViewModel = new ViewModelProvider(this).get(ExamsPendingSubmissionViewModel.class);
        questionList = examQuestionsViewModel.getAllQuestionsByStdExamID(prefManager.getStdExamID());

        // Example: an exam of 10 questions with 3 answered earlier gives noOfQuestionsAnswered 3,
        // and questionList shrinks to the 7 unanswered questions.
        alreadyAnsweredList = examAnswersViewModel.getAllAnswersByStdExamID(prefManager.getStdExamID());
        noOfQuestionsAnswered = alreadyAnsweredList.size();
        for (utblOnlineExamStudentAnswer ans : alreadyAnsweredList) {
            removeByQuestionCode(ans.QuestionCode);
        }

        // The four checkboxes act as one single choice: clicking one clears the other three.
        // Clicking a checked box again can leave none checked, which saveAnswer rejects.
        option1Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option2Check.setChecked(false);
                option3Check.setChecked(false);
                option4Check.setChecked(false);
            }
        });

        option2Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option1Check.setChecked(false);
                option3Check.setChecked(false);
                option4Check.setChecked(false);
            }
        });

        option3Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option1Check.setChecked(false);
                option2Check.setChecked(false);
                option4Check.setChecked(false);
            }
        });

        option4Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option1Check.setChecked(false);
                option2Check.setChecked(false);
                option3Check.setChecked(false);
            }
        });

        // The break can be ended early with the button, or it ends by itself when the break
        // countdown finishes.
        resumeAfterTimeOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resumeAfterTimeOut();
            }
        });

        //this is made to check if the user has opened this activity before, if yes means he left it in middle, so 0 score for the question is given as a penalty
        if(prefManager.getStudentAnswerMarkingActivityOpened()){
            // The dialog cannot be cancelled, so the penalty answer is stored before any question
            // is shown. The opened flag stays true here.
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_warning)
                    .setTitle("Penalty")
                    .setMessage("It seems you exited during exam, so you have been marked 0 for your last question as a penalty.")
                    .setCancelable(false)
                    .setPositiveButton("Okay",
                            (dialog, which) -> saveAnswerIfPenalty()).show();
        }else {
            // The flag is cleared only by the two cleanup methods that end the exam. Leaving the
            // screen any other way leaves it set, so the next launch takes the penalty branch.
            prefManager.setStudentAnswerMarkingActivityOpened(true);
            setQuestion();
        }
    }

    //removes the question which have already been answered previously
    public void removeByQuestionCode(String QuestionCode) {
        // Compares question codes ignoring case and removes matching entries from questionList.
        for (int i = 0; i < questionList.size(); i++) {
            if (questionList.get(i).QuestionCode.equalsIgnoreCase(QuestionCode)) {
                questionList.remove(i);
            }
        }
    }

    public void setQuestion() {
        // A counter still inside the list means a question remains. Otherwise every question has
        // an answer and the exam is submitted.
        if (questionList.size() > questionCounter) {
            // Clearing the boxes keeps the previous question's choice from carrying over.
            option1Check.setChecked(false);
            option2Check.setChecked(false);
            option3Check.setChecked(false);
            option4Check.setChecked(false);

            // The image block appears only for a non-null, non-empty path. Glide shows a black
            // placeholder while the thumbnail loads.
            if(questionList.get(questionCounter).QuestionFilepath!=null){
                if(!questionList.get(questionCounter).QuestionFilepath.equals("")){
                    questionPath = questionList.get(questionCounter).QuestionFilepath;
                    imageQuestionLL.setVisibility(View.VISIBLE);
                    Glide.with(StudentAnswerMarkingActivity.this).load(questionPath).centerCrop().placeholder(R.color.black).into(questionThumb);
                }else{
                    questionPath= "";
                    imageQuestionLL.setVisibility(View.GONE);
                }
            }else{
                questionPath = "";
                imageQuestionLL.setVisibility(View.GONE);
            }

            // Example: 3 answered earlier, counter 0 and 7 left in the list shows "Ques No: 4/10".
            questionNo.setText("Ques No: " + (questionCounter + noOfQuestionsAnswered + 1) + "/" + (questionList.size() + noOfQuestionsAnswered));
            question.setText(questionList.get(questionCounter).Question);

            // True/False questions use only the first two options, so selection 1 means True and 2
            // means False when compared with CorrectAnswer.
            if (questionList.get(questionCounter).QuestionType.equalsIgnoreCase("True/False")) {
                option1.setText("True");
                option2.setText("False");
                option1LL.setVisibility(View.VISIBLE);
                option2LL.setVisibility(View.VISIBLE);
                option3LL.setVisibility(View.GONE);
                option4LL.setVisibility(View.GONE);
            } else {
                option1.setText(questionList.get(questionCounter).Option1);
                option2.setText(questionList.get(questionCounter).Option2);
                option3.setText(questionList.get(questionCounter).Option3);
                option4.setText(questionList.get(questionCounter).Option4);
                option1LL.setVisibility(View.VISIBLE);
                option2LL.setVisibility(View.VISIBLE);
                option3LL.setVisibility(View.VISIBLE);
                option4LL.setVisibility(View.VISIBLE);
            }

            // Converts the question's minutes to milliseconds for the countdown; 2 minutes gives
            // 120000 ms.
            timeRemaining = (questionList.get(questionCounter).TimeInMinutes) * 60 * 1000;
            startTimer();
        } else {
            sendAnswersOnline();
        }
    }

    public void saveAnswer(View v) {
        // The value 0 means no option is chosen. The checks run in option order, so the first
        // checked box decides the choice.
        int selected = 0;

        if (option1Check.isChecked()) {
            selected = 1;
        } else if (option2Check.isChecked()) {
            selected = 2;
        } else if (option3Check.isChecked()) {
            selected = 3;
        } else if (option4Check.isChecked()) {
            selected = 4;
        }

        // Without a selection nothing is saved and the question and its timer keep running.
        if (selected != 0) {
            // The timer is stopped so its onFinish cannot save this question a second time after
            // it is answered.
            if (timer != null) {
                timer.cancel();
            }
            timeRemainingTXT.setText("Time: 00:00");

            // Grading is all or nothing: the question's Marks only when the choice equals
            // CorrectAnswer, otherwise 0. Example: Marks 2, CorrectAnswer 3, choice 3 gives 2.
            int marks = 0;
            if (questionList.get(questionCounter).CorrectAnswer == selected) {
                marks = questionList.get(questionCounter).Marks;
            }

            //save answer
            utblOnlineExamStudentAnswer ans = new utblOnlineExamStudentAnswer(
                    questionList.get(questionCounter).QuestionCode,
                    questionList.get(questionCounter).StudentExamID,
                    selected,
                    "", "", "", "",
                    marks,
                    "auto");
            // The answer is stored at once, so a later restart finds it and skips this question.
            examAnswersViewModel.insert(ans);
            Toast.makeText(StudentAnswerMarkingActivity.this, "Successfully Saved !", Toast.LENGTH_SHORT).show();

            // The counter must advance before setQuestion so the next question is shown; after the
            // last one, setQuestion submits.
            questionCounter++;
            setQuestion();
        }else{
            Toast.makeText(StudentAnswerMarkingActivity.this, "Please select an answer", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called when the question countdown runs out. Unlike saveAnswer it saves even with nothing
     * checked, storing the choice 0 and grading it against CorrectAnswer like any other choice.
     */
    public void saveAnswerIfTimeUp() {
        if (timer != null) {
            timer.cancel();
        }
        timeRemainingTXT.setText("Time: 00:00");

        int selected = 0;
        if (option1Check.isChecked()) {
            selected = 1;
        } else if (option2Check.isChecked()) {
            selected = 2;
        } else if (option3Check.isChecked()) {
            selected = 3;
        } else if (option4Check.isChecked()) {
            selected = 4;
        }

        int marks = 0;
        if (questionList.get(questionCounter).CorrectAnswer == selected) {
            marks = questionList.get(questionCounter).Marks;
        }

        //save answer
        utblOnlineExamStudentAnswer ans = new utblOnlineExamStudentAnswer(
                questionList.get(questionCounter).QuestionCode,
                questionList.get(questionCounter).StudentExamID,
                selected,
                "", "", "", "",
                marks,
                "auto");
        examAnswersViewModel.insert(ans);
        Toast.makeText(StudentAnswerMarkingActivity.this, "Successfully Saved !", Toast.LENGTH_SHORT).show();

        questionCounter++;
        setQuestion();
    }

    /**
     * Stores a choice of -1 with 0 marks for the first unanswered question, then carries on with
     * the next one. In the onCreate path no question timer has started yet, so the cancel is
     * normally skipped.
     */
    public void saveAnswerIfPenalty() {
        if (timer != null) {
            timer.cancel();
        }
        timeRemainingTXT.setText("Time: 00:00");

        //save answer
        utblOnlineExamStudentAnswer ans = new utblOnlineExamStudentAnswer(
                questionList.get(questionCounter).QuestionCode,
                questionList.get(questionCounter).StudentExamID,
                -1,
                "", "", "", "",
                0,
                "auto");
        examAnswersViewModel.insert(ans);
        questionCounter++;
        setQuestion();
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled so neither onFinish, which saves an answer or resumes the
        // exam, runs after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        if (timeOutTimer != null) {
            timeOutTimer.cancel();
        }
        super.onDestroy();
    }

    private void startTimer() {
        // Starts from timeRemaining, whether that is the full question time or what was left
        // before a break, and ticks once per second.
        timer = new CountDownTimer(timeRemaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeRemaining = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                Toast.makeText(StudentAnswerMarkingActivity.this, "Time Up !", Toast.LENGTH_SHORT).show();
                saveAnswerIfTimeUp();
            }
        }.start();
    }

    private void updateCountDownText() {
        // Example: 95000 ms is 95 s, shown as 01:35 in black; 59000 ms shows 00:59 in red because
        // a whole minute no longer remains.
        int minutes = (int) (timeRemaining / 1000) / 60;
        int seconds = (int) (timeRemaining / 1000) % 60;
        String timeRemainingFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        if (minutes < 1) {
            timeRemainingTXT.setTextColor(getResources().getColor(R.color.red));
        } else {
            timeRemainingTXT.setTextColor(getResources().getColor(R.color.black));
        }
        timeRemainingTXT.setText("Time: " + timeRemainingFormatted);
    }

    private void startTimeOutTimer() {
        // Counts the break down from timeOutTimeRemaining; when it ends, the exam resumes by
        // itself.
        timeOutTimer = new CountDownTimer(timeOutTimeRemaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeOutTimeRemaining = millisUntilFinished;
                updateTimeOutCountDownText();
            }

            @Override
            public void onFinish() {
                Toast.makeText(StudentAnswerMarkingActivity.this, "Time Out Over !", Toast.LENGTH_SHORT).show();
                resumeAfterTimeOut();
            }
        }.start();
    }

    private void updateTimeOutCountDownText() {
        // Same minute and second split as the question timer, without the colour change.
        int minutes = (int) (timeOutTimeRemaining / 1000) / 60;
        int seconds = (int) (timeOutTimeRemaining / 1000) % 60;
        String timeRemainingFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        timeOutTimerTxt.setText("Break Time: " + timeRemainingFormatted);
    }

    /**
     * Reached from the resume button or the end of the break. startTimer builds a new question
     * timer from the saved timeRemaining.
     */
    public void resumeAfterTimeOut() {
        if (timeOutTimer != null) {
            timeOutTimer.cancel();
        }
        startTimer();
        timeOutLL.setVisibility(View.GONE);
    }

    public void useTimeOut(View v) {
        // The used flag lives in preferences, so one break is allowed per exam even across
        // restarts; only the cleanup methods reset it.
        if (!prefManager.getTimeOutUsed()) {
            prefManager.setTimeOutUsed(true);
            timeOutLL.setVisibility(View.VISIBLE);
            // Cancelling the question timer keeps timeRemaining at its last tick, which
            // resumeAfterTimeOut restarts from.
            if (timer != null) {
                timer.cancel();
            }
            timeOutTimeRemaining = 5 * 60 * 1000;
            startTimeOutTimer();
        } else {
            Toast.makeText(StudentAnswerMarkingActivity.this, "Already used", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Submits every stored answer for the student exam, including answers from earlier sessions,
     * using the saved token. The overlay stays up until the outcome is known.
     */
    public void sendAnswersOnline() {
        txtLoadMessage.setText("Submitting...");
        progressOverlay.setVisibility(View.VISIBLE);
        try {
            OnlineExamStdSubmitModel onlineExamStdSubmitModel = new OnlineExamStdSubmitModel();
            onlineExamStdSubmitModel.OnlineExamID = prefManager.getPresentExamId();
            onlineExamStdSubmitModel.StudentExamID = prefManager.getStdExamID();
            onlineExamStdSubmitModel.Answers = examAnswersViewModel.getAllAnswersByStdExamID(prefManager.getStdExamID());

            ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
            Call<String> call = examService.submitExamAnswers(onlineExamStdSubmitModel);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Whether this response may trigger a retry is captured before the flag is
                    // reset, so a second 401 or 403 after a retry goes to the pending path.
                    boolean canRetry = !tokenRetried;
                    tokenRetried = false;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // A successful response whose body contains "Error", or has no body,
                            // is treated as a failed submission.
                            if (!response.body().contains("Error")) {
                                Toast.makeText(StudentAnswerMarkingActivity.this, "You have completed your exam successfully", Toast.LENGTH_LONG).show();
                                //delete everything locally from db related to this exam from db and then finish activity
                                clearExamResourcesAndFinish();
                            } else {
                                saveToPendingSubmissionListAndFinish();
                            }
                        } else {
                            saveToPendingSubmissionListAndFinish();
                        }
                    } else if ((response.code() == 401 || response.code() == 403) && canRetry) {
                        // getFreshToken's boolean result decides at once whether to resend with
                        // the new token or to log out.
                        if (tokenHelper.getFreshToken()) {
                            tokenRetried = true;
                            sendAnswersOnline();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        saveToPendingSubmissionListAndFinish();
                    }
                    // Hidden after every branch; a retry shows the overlay again when it starts.
                    progressOverlay.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    tokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(StudentAnswerMarkingActivity.this, R.string.network_error, Toast.LENGTH_LONG).show();
                    saveToPendingSubmissionListAndFinish();
                }
            });
        } catch (Exception e) {
            tokenRetried = false;
            progressOverlay.setVisibility(View.GONE);
            Toast.makeText(StudentAnswerMarkingActivity.this, "Operation Error !!", Toast.LENGTH_LONG).show();
            saveToPendingSubmissionListAndFinish();
        }
    }

    public void clearExamResourcesAndFinish() {
        // Success path: the submitted answers are no longer needed, so they are deleted first.
        examAnswersViewModel.deleteAllAnswersForStdExamID(prefManager.getStdExamID());

        // Image paths come from the question rows, so the files are removed before the rows are
        // deleted. Questions without a path are skipped.
        List<QuestionBankView> qImgList = examQuestionsViewModel.getAllQuestionsByStdExamID(prefManager.getStdExamID());
        for (QuestionBankView x : qImgList) {
            // questions without an image have no file path
            if (x.QuestionFilepath == null) {
                continue;
            }
            File file = new File(x.QuestionFilepath);
            if (file.exists()) {
                file.delete();
            }
        }
        examQuestionsViewModel.deleteAllQuestionsForStdExamID(prefManager.getStdExamID());

        // Resetting these preferences, including the opened flag and the break flag, lets the next
        // exam start without a penalty and with its break available.
        prefManager.setStdExamID("");
        prefManager.setAreExamImagesDownloaded(false);
        prefManager.setPresentExamID("");
        prefManager.setTimeOutUsed(false);
        prefManager.setStudentAnswerMarkingActivityOpened(false);
        finish();
    }

    /**
     * Failure path: the answers are kept so they can be submitted later, while the questions and
     * their images are removed as on success.
     */
    public void saveToPendingSubmissionListAndFinish() {
        List<QuestionBankView> qImgList = examQuestionsViewModel.getAllQuestionsByStdExamID(prefManager.getStdExamID());
        for (QuestionBankView x : qImgList) {
            // questions without an image have no file path
            if (x.QuestionFilepath == null) {
                continue;
            }
            File file = new File(x.QuestionFilepath);
            if (file.exists()) {
                file.delete();
            }
        }
        examQuestionsViewModel.deleteAllQuestionsForStdExamID(prefManager.getStdExamID());

        // The exam ids must be read from preferences here, before the lines below clear them.
        ExamsPendingSubmission examsPendingSubmission = new ExamsPendingSubmission(prefManager.getPresentExamId(), prefManager.getStdExamID());
        examsPendingSubmissionViewModel.insert(examsPendingSubmission);

        prefManager.setStdExamID("");
        prefManager.setAreExamImagesDownloaded(false);
        prefManager.setPresentExamID("");
        prefManager.setTimeOutUsed(false);
        prefManager.setStudentAnswerMarkingActivityOpened(false);

        Toast.makeText(StudentAnswerMarkingActivity.this, "Your answers have not been submitted, make sure you submit them asap", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Returns the text after the last dot: "/a/q1.png" gives "png". With no dot, lastIndexOf gives
     * -1 and the whole string is returned.
     */
    private String fileExt(String url) {
        String ext = url.substring(url.lastIndexOf('.') + 1);
        return ext;
    }

    /**
     * Treats questionPath as a local file, turns it into a content URI through the app's
     * FileProvider, and guesses the MIME type from the file extension.
     */
    public void openQuestionImage(View v) {
        final File file = new File(questionPath);
        Intent intent = new Intent();
        final MimeTypeMap mime = MimeTypeMap.getSingleton();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        String ext = fileExt(questionPath);
        String type = mime.getMimeTypeFromExtension(ext);
        // The authority is the package name plus ".provider" and must match the provider declared
        // for the app.
        Uri uri = FileProvider.getUriForFile(
                getApplicationContext(),
                getApplicationContext().getPackageName() + ".provider", //(use your app signature + ".provider" )
                file
        );
        intent.setDataAndType(uri, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(StudentAnswerMarkingActivity.this, "File Downloaded but not supported.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * After confirmation, opens MainActivity in a cleared task and stops both timers. The opened
     * flag stays set, so returning to the exam applies the penalty.
     */
    public void gotoHome(View v){
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_warning)
                .setTitle("Leave Exam")
                .setMessage("Are you sure you want to leave exam, it is highly not recommended, use time out instead by clicking on timeout icon on the top right corner of your screen ?")
                .setPositiveButton("Yes",
                        (dialog, which) -> {
                            Intent i = new Intent(getApplicationContext(), MainActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // this will forcibly close all the activities above your home page in the stack
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            if (timer != null) {
                                timer.cancel();
                            }
                            if (timeOutTimer != null) {
                                timeOutTimer.cancel();
                            }
                            finish();
                        })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Button handler that shows the same confirmation as the system back action.
     */
    public void goBack(View v){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_warning)
                .setTitle("Leave Exam")
                .setMessage("Are you sure you want to leave exam, it is highly not recommended, use time out instead by clicking on timeout icon on the top right corner of your screen ?")
                .setPositiveButton("Yes", (dialog, which) -> {
                            if (timer != null) {
                                timer.cancel();
                            }
                            if (timeOutTimer != null) {
                                timeOutTimer.cancel();
                            }
                            finish();
                        })
                .setNegativeButton("No", null)
                .show();
    }
}
