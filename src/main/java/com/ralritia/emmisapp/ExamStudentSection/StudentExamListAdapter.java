/*
 * Backs a list of a student's online exams, filling one row per exam and sending each tap to a
 * screen chosen by the exam's status. Upcoming and Ongoing exams open the details screen, but only
 * when no other exam is recorded in PrefManager as the one in progress. Otherwise a confirmation
 * dialog first wipes that earlier exam's local answers, question files, question rows and exam
 * prefs. Pending Submission opens the submit screen and Completed only shows a toast. The adapter
 * shares the PrefManager exam keys and the two view models with the exam-taking screens.
 */
package com.ralritia.emmisapp.ExamStudentSection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamView;
import com.ralritia.emmisapp._dataModels.QuestionBank.QuestionBankView;
import com.ralritia.emmisapp._database.viewmodels.ExamAnswersViewModel;
import com.ralritia.emmisapp._database.viewmodels.ExamQuestionsViewModel;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PrefManager;

import java.io.File;
import java.util.List;

/**
 * Every status check below compares case-insensitively against fixed strings, so a status outside
 * the four handled ones gets a black, still label and a tap that does nothing.
 */
public class StudentExamListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<OnlineExamView> mList;
    private Context mContext;
    private Activity act;
    PrefManager prefManager;
    private ExamAnswersViewModel examAnswersViewModel;
    private ExamQuestionsViewModel examQuestionsViewModel;

    /**
     * The activity must implement ViewModelStoreOwner or the casts below throw ClassCastException.
     * The view models come from its store, so they are the same instances the host activity gets.
     */
    StudentExamListAdapter(Context context, Activity activity, List<OnlineExamView> eventList) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = eventList;
        mContext = context;
        act = activity;

        prefManager = new PrefManager(act);

        examAnswersViewModel = new ViewModelProvider((ViewModelStoreOwner) act).get(ExamAnswersViewModel.class);
        examQuestionsViewModel = new ViewModelProvider((ViewModelStoreOwner) act).get(ExamQuestionsViewModel.class);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        final OnlineExamView exam = mList.get(position);

        // A fresh row is inflated on each call, so the view handed in is not reused and no
        // animation from an earlier row can carry over.
        rowView = mInflater.inflate(R.layout.list_item_student_exam, parent, false);
        // The row itself is disabled; taps are handled by the inner llStudentExam layout's
        // listener instead.
        rowView.setEnabled(false);

        TextView examName = (TextView) rowView.findViewById(R.id.examName);
        TextView term = (TextView) rowView.findViewById(R.id.term);
        TextView subjectClass = (TextView) rowView.findViewById(R.id.subjectClass);
        TextView date = (TextView) rowView.findViewById(R.id.date);
        TextView time = (TextView) rowView.findViewById(R.id.time);
        TextView fullMarks = (TextView) rowView.findViewById(R.id.fullMarks);
        TextView passMarks = (TextView) rowView.findViewById(R.id.passMarks);
        TextView status = (TextView) rowView.findViewById(R.id.status);
        LinearLayout llExam = (LinearLayout) rowView.findViewById(R.id.llStudentExam);

        examName.setText(exam.ExamName);
        // The term is appended only when non-empty: type "Final" with term "Term 1" shows "Final -
        // Term 1", and with term "" shows just "Final".
        term.setText(exam.ExamType + (!exam.ExamTerm.equalsIgnoreCase("") ? " - " + exam.ExamTerm : ""));
        subjectClass.setText(exam.ClassName + " - " + exam.SubjectName);
        date.setText(DateTimeHelper.getDateInDDMMMyyyyfromAPI(exam.StartTime));
        time.setText(DateTimeHelper.getTime(exam.StartTime));
        // Full marks are the sum of both parts, so 30 subjective plus 70 objective shows "100".
        fullMarks.setText(String.valueOf(exam.SubjectiveMarks+exam.ObjectiveMarks));
        passMarks.setText(String.valueOf(exam.PassMarks));
        status.setText(String.valueOf(exam.ExamStatus));

        if(exam.ExamStatus.equalsIgnoreCase("Ongoing") ||
                exam.ExamStatus.equalsIgnoreCase("Pending Submission")){
            // Blink the status text for exams that need the student's attention
            status.setTextColor(mContext.getResources().getColor(R.color.red));
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(500);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation. INFINITE);
            anim.setRepeatMode(Animation. REVERSE);
            status.startAnimation(anim);
        }
        else{
            status.setTextColor(mContext.getResources().getColor(R.color.black));
            status.clearAnimation();
        }

        llExam.setOnClickListener(view -> {
            if(exam.ExamStatus.equalsIgnoreCase("Upcoming") ||
                    exam.ExamStatus.equalsIgnoreCase("Ongoing")) {
                // An empty present-exam id means no exam is in progress, so this exam may be
                // opened directly.
                if(prefManager.getPresentExamId().equals("")) {
                    Intent intent = new Intent(mContext, StdExamDetailsActivity.class);
                    intent.putExtra("OnlineExamID", exam.OnlineExamID);
                    intent.putExtra("OnlineExamStatus", exam.ExamStatus);
                    mContext.startActivity(intent);
                } else if(prefManager.getPresentExamId().equalsIgnoreCase(exam.OnlineExamID)) {
                    Intent intent = new Intent(mContext, StdExamDetailsActivity.class);
                    intent.putExtra("OnlineExamID", exam.OnlineExamID);
                    intent.putExtra("OnlineExamStatus", exam.ExamStatus);
                    mContext.startActivity(intent);
                } else {
                    // A different exam is in progress. Only "Yes" discards it and opens this one,
                    // and "No" leaves everything untouched.
                    new AlertDialog.Builder(act)
                            .setIcon(R.drawable.ic_warning)
                            .setTitle("Alert")
                            .setMessage("Its seems you were attending another exam before, are you sure you want to start new exam before finishing old one all your progress in the old exam will be discarded ?")
                            .setPositiveButton("Yes", (dialogInterface, i) -> {
                                clearExamResourcesAndGotoNext(exam.OnlineExamID, exam.ExamStatus);
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            } else if (exam.ExamStatus.equalsIgnoreCase("Pending Submission")) {
                // Carries the labels the submit screen shows, plus the id it uses to find the
                // pending-submission record.
                Intent intent = new Intent(mContext, SubmitExamOnlineActivity.class);
                intent.putExtra("OnlineExamID", exam.OnlineExamID);
                intent.putExtra("ExamName", exam.ExamName);
                intent.putExtra("ClassName", exam.ClassName);
                intent.putExtra("SubjectName", exam.SubjectName);
                intent.putExtra("ExamType", exam.ExamType);
                mContext.startActivity(intent);
            } else if (exam.ExamStatus.equalsIgnoreCase("Completed")) {
                Toast.makeText(mContext, "Exam has been completed !", Toast.LENGTH_SHORT).show();
            }
        });

        return rowView;
    }

    /**
     * All cleanup is keyed by the student exam id stored in prefs, which belongs to the old exam,
     * not to the OnlineExamID passed in. That id is used only for the screen opened at the end.
     */
    public void clearExamResourcesAndGotoNext(String OnlineExamID, String ExamStatus) {
        examAnswersViewModel.deleteAllAnswersForStdExamID(prefManager.getStdExamID());

        // Question rows are read before they are deleted because they hold the paths of the
        // downloaded question files.
        List<QuestionBankView> questionBanks = examQuestionsViewModel.getAllQuestionsByStdExamID(prefManager.getStdExamID());
        for (QuestionBankView questionBank : questionBanks) {
            File tempFile = new File(questionBank.QuestionFilepath);
            // Missing files are skipped, and a failed delete is not reported.
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }

        examQuestionsViewModel.deleteAllQuestionsForStdExamID(prefManager.getStdExamID());

        // Resetting these keys makes the next tap see no exam in progress, so the newly opened
        // exam becomes the present one.
        prefManager.setStdExamID("");
        prefManager.setAreExamImagesDownloaded(false);
        prefManager.setPresentExamID("");
        prefManager.setTimeOutUsed(false);
        prefManager.setStudentAnswerMarkingActivityOpened(false);

        Intent intent = new Intent(mContext, StdExamDetailsActivity.class);
        intent.putExtra("OnlineExamID", OnlineExamID);
        intent.putExtra("OnlineExamStatus", ExamStatus);
        mContext.startActivity(intent);
    }

    /**
     * The position doubles as the id, so ids change whenever the list contents shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
