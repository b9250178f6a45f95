/*
 * Uploads a finished exam's locally saved answers and then clears that exam's local data. onCreate
 * shows the exam's labels from intent extras and loads its pending-submission record by
 * OnlineExamID. submitExam posts the answers through Retrofit and, on success, calls
 * clearExamResourcesAndFinish. A 401 or 403 response triggers one token refresh and one
 * resubmission, with tokenRetried carrying that state between the two responses.
 */
package com.ralritia.emmisapp.ExamStudentSection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamStdSubmitModel;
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
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitExamOnlineActivity extends AppCompatActivity {
    TextView examName, examSubject, examClass, examType, txtLoadMessage;
    View progressOverlay;
    /**
     * Stays null when no pending record matches the id; submitExam then fails while building the
     * payload and lands in its catch block.
     */
    ExamsPendingSubmission examModel;

    private ExamAnswersViewModel examAnswersViewModel;
    private ExamQuestionsViewModel examQuestionsViewModel;

    private ExamsPendingSubmissionViewModel examsPendingSubmissionViewModel;

    PrefManager prefManager;
    TokenHelper tokenHelper;
    /**
     * Set only just before an automatic resubmission. Each response reads it and resets it, which
     * allows one retry per tap. For example, a 401 gets a fresh token and a resubmit, and a second
     * 401 falls through to the error toast.
     */
    private boolean tokenRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_exam_online);

        progressOverlay = findViewById(R.id.progress_overlay);
        txtLoadMessage = findViewById(R.id.txt_load_message);

        prefManager = new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(), this);

        examName = (TextView) findViewById(R.id.examName);
        examSubject = (TextView) findViewById(R.id.subject);
        examClass = (TextView) findViewById(R.id.className);
        examType = (TextView) findViewById(R.id.examType);

        examQuestionsViewModel = new ViewModelProvider(SubmitExamOnlineActivity.this).get(ExamQuestionsViewModel.class);
        examAnswersViewModel = new ViewModelProvider(SubmitExamOnlineActivity.this).get(ExamAnswersViewModel.class);

        examsPendingSubmissionViewModel = new ViewModelProvider(SubmitExamOnlineActivity.this).
                get(ExamsPendingSubmissionViewModel.class);

        examName.setText(getIntent().getStringExtra("ExamName"));
        examClass.setText(getIntent().getStringExtra("ClassName"));
        examSubject.setText(getIntent().getStringExtra("SubjectName"));
        examType.setText(getIntent().getStringExtra("ExamType"));

        // Looked up once here, so submitExam and the cleanup both act on this record's exam id and
        // student exam id.
        examModel = examsPendingSubmissionViewModel.getExamPendingSubmissionByExamID(
                getIntent().getStringExtra("OnlineExamID"));
    }

    /**
     * The overlay is shown before any work and hidden on every outcome: response, network failure
     * or exception.
     */
    public void submitExam(View v) {
        txtLoadMessage.setText("Submitting...");
        progressOverlay.setVisibility(View.VISIBLE);

        try {
            OnlineExamStdSubmitModel onlineExamstdSubmitModel = new OnlineExamStdSubmitModel();
            onlineExamstdSubmitModel.OnlineExamID = examModel.getExamID();
            onlineExamstdSubmitModel.StudentExamID = examModel.getStudentExamID();
            // Answers are read from the local database by student exam id at the moment of
            // submission, so answers saved after this point are not sent.
            onlineExamstdSubmitModel.Answers = examAnswersViewModel.getAllAnswersByStdExamID(examModel.getStudentExamID());

            ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
            Call<String> call  = examService.submitExamAnswers(onlineExamstdSubmitModel);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The flag is captured and then cleared first, so the response to a retry
                    // cannot start another retry.
                    boolean canRetry = !tokenRetried;
                    tokenRetried = false;
                    if (response.isSuccessful() && response.body() != null) {
                        // The server replies with a plain string, and any body containing "Error"
                        // counts as a failure even with a success code.
                        if(!response.body().contains("Error")) {
                            Toast.makeText(SubmitExamOnlineActivity.this, "You have submitted your exam successfully", Toast.LENGTH_LONG).show();
                            clearExamResourcesAndFinish();
                        }
                        else {
                            Toast.makeText(SubmitExamOnlineActivity.this, "Error submitting exam !", Toast.LENGTH_LONG).show();
                        }
                    }
                    else if ((response.code() == 401 || response.code() == 403) && canRetry) {
                        // Token expired or rejected: refresh and retry once, otherwise log out
                        if(tokenHelper.getFreshToken()) {
                            tokenRetried = true;
                            // Resubmits with the refreshed token, reusing the same view argument.
                            submitExam(v);
                        }
                        else
                            tokenHelper.logout();
                    }
                    else {
                        Toast.makeText(SubmitExamOnlineActivity.this, "Error submitting exam !", Toast.LENGTH_LONG).show();
                    }
                    progressOverlay.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Cleared so a later tap starts again with a retry available.
                    tokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(SubmitExamOnlineActivity.this,
                            R.string.network_error, Toast.LENGTH_LONG).show();
                }
            });
        }
        catch (Exception ex){
            // Catches failures while building or sending the request, such as a missing pending
            // record, and resets the retry flag.
            tokenRetried = false;
            progressOverlay.setVisibility(View.GONE);
            Toast.makeText(this,"Operation Error !!",Toast.LENGTH_LONG).show();
        }
    }

    public void clearExamResourcesAndFinish() {
        // Same order as in the list adapter: answers first, then files while their paths still
        // exist, then question rows, then prefs. All by the pending exam's own id; the prefs only
        // if they are its, so an exam in progress stays.
        examAnswersViewModel.deleteAllAnswersForStdExamID(examModel.getStudentExamID());

        List<QuestionBankView> questionBanks = examQuestionsViewModel.getAllQuestionsByStdExamID(examModel.getStudentExamID());
        for (QuestionBankView questionBank : questionBanks) {
            File tempFile = new File(questionBank.QuestionFilepath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }

        examQuestionsViewModel.deleteAllQuestionsForStdExamID(examModel.getStudentExamID());

        // For example, if the prefs hold another exam's id, only this exam's rows and files are
        // removed here.
        if (examModel.getStudentExamID().equals(prefManager.getStdExamID())) {
            prefManager.setStdExamID("");
            prefManager.setAreExamImagesDownloaded(false);
            prefManager.setPresentExamID("");
            prefManager.setTimeOutUsed(false);
            prefManager.setStudentAnswerMarkingActivityOpened(false);
        }

        // The pending record is removed last and by exam id, so if an earlier step throws, the
        // exam keeps its pending record.
        examsPendingSubmissionViewModel.deleteExamPendingSubmissionByExamID(examModel.getExamID());

        finish();
    }

    /**
     * NEW_TASK with CLEAR_TASK leaves MainActivity alone on the back stack, so Back cannot return
     * here.
     */
    public void gotoHome(View v) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Lets a layout view trigger the normal back behaviour, which closes this screen without
     * submitting.
     */
    public void goBack(View v) {
        onBackPressed();
    }
}
