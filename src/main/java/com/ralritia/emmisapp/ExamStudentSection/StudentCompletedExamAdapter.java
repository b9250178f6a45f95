/*
 * Builds one row per exam the student has sat, from OnlineExamStdAppearedExamModel items in a list
 * held by reference. getView fills in the exam name, the type with an optional term, class and
 * subject, the start date, the start-to-submission span with its length in minutes, the marks and
 * the result, with all times formatted through DateTimeHelper. Tapping the row's inner layout
 * opens StdResultViewActivity, passing that exam's identifiers and figures as extras.
 */
package com.ralritia.emmisapp.ExamStudentSection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamStdAppearedExamModel;
import com.ralritia.emmisapp._helpers.DateTimeHelper;

import java.util.List;

public class StudentCompletedExamAdapter extends BaseAdapter {

    private Context mContext;
    private Activity act;
    private LayoutInflater mInflater;
    private List<OnlineExamStdAppearedExamModel> mList;

    /**
     * mContext both inflates rows and launches the result screen, so it must be able to start an
     * activity; the list activity shown passes itself for both context and a.
     */
    StudentCompletedExamAdapter(Context context, Activity a, List<OnlineExamStdAppearedExamModel> eventList) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = eventList;
        this.mContext = context;
        this.act = a;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int pos) {
        return mList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OnlineExamStdAppearedExamModel onlineExamStdAppearedExamModel = mList.get(position);
        View itemview = mInflater.inflate(R.layout.list_item_student_completed_exam, parent, false);

        // Only the row root is disabled; the tap handler below sits on the inner llStudentExam
        // layout.
        itemview.setEnabled(false);

        TextView examName = itemview.findViewById(R.id.examName);
        TextView term = itemview.findViewById(R.id.term);
        TextView subject = itemview.findViewById(R.id.subjectClass);
        TextView date = itemview.findViewById(R.id.date);
        TextView time = itemview.findViewById(R.id.time);
        TextView fullMarks = itemview.findViewById(R.id.fullMarks);
        TextView passMarks = itemview.findViewById(R.id.passMarks);
        TextView result = itemview.findViewById(R.id.result);
        LinearLayout llStudentExam = itemview.findViewById(R.id.llStudentExam);

        String term1 = "";
        // An empty ExamTerm adds no suffix, so type "Unit Test" with term "Term 1" reads "Unit
        // Test - Term 1", but with an empty term it reads just "Unit Test"; ExamTerm must be
        // non-null.
        if (!onlineExamStdAppearedExamModel.ExamTerm.equalsIgnoreCase("")) {
            term1 = " - " + onlineExamStdAppearedExamModel.ExamTerm;
        }

        examName.setText(onlineExamStdAppearedExamModel.ExamName);
        term.setText((onlineExamStdAppearedExamModel.ExamType + term1));
        subject.setText(onlineExamStdAppearedExamModel.ClassName + " - " + onlineExamStdAppearedExamModel.SubjectName);
        date.setText(DateTimeHelper.getDateInDDMMMyyyyfromAPI(onlineExamStdAppearedExamModel.StdStartTime));
        // The line reads start time, then submission time, then the minute count in brackets, with
        // the count computed by DateTimeHelper from the same two timestamps.
        time.setText(DateTimeHelper.getTime(onlineExamStdAppearedExamModel.StdStartTime) + " - " +
                DateTimeHelper.getTime(onlineExamStdAppearedExamModel.SubmissionTime) + " (" +
                DateTimeHelper.getDifferenceInTimeMinutes(onlineExamStdAppearedExamModel.StdStartTime,
                        onlineExamStdAppearedExamModel.SubmissionTime) + " Minutes)");
        // Full marks in the row are subjective plus objective, so 20 and 30 show "50".
        fullMarks.setText(String.valueOf(onlineExamStdAppearedExamModel.SubjectiveMarks + onlineExamStdAppearedExamModel.ObjectiveMarks));
        passMarks.setText(String.valueOf(onlineExamStdAppearedExamModel.PassMarks));
        result.setText(onlineExamStdAppearedExamModel.Result);

        // The lambda captures this row's model, so each row opens the result for its own
        // StudentExamID.
        llStudentExam.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, StdResultViewActivity.class);
            intent.putExtra("StudentExamID", onlineExamStdAppearedExamModel.StudentExamID);
            intent.putExtra("ExamName", onlineExamStdAppearedExamModel.ExamName);
            intent.putExtra("ClassName", onlineExamStdAppearedExamModel.ClassName);
            intent.putExtra("SubjectName", onlineExamStdAppearedExamModel.SubjectName);
            intent.putExtra("ExamType", onlineExamStdAppearedExamModel.ExamType);
            // The result screen gets objective-only figures, ObjectiveMarksObtained as
            // TotalMarksScored and ObjectiveMarks as FullMarks, while the row shows the combined
            // full marks; numbers go as strings, so the receiver reads them as String extras.
            intent.putExtra("TotalMarksScored", String.valueOf(onlineExamStdAppearedExamModel.ObjectiveMarksObtained));
            intent.putExtra("PassMarks", String.valueOf(onlineExamStdAppearedExamModel.PassMarks));
            intent.putExtra("Result", onlineExamStdAppearedExamModel.Result);
            intent.putExtra("FullMarks", String.valueOf(onlineExamStdAppearedExamModel.ObjectiveMarks));
            mContext.startActivity(intent);
        });
        return itemview;
    }
}
