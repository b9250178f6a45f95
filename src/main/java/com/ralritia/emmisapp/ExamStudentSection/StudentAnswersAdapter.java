/*
 * Renders one read-only row per answered question in a review list, drawing each row from an
 * OnlineExamStdExamQuestionView item of the list given at construction. getView fills in the
 * numbered question, an optional image loaded by Glide, the option rows chosen by question type,
 * the correct and marked choices as labels, a right or wrong icon, and the score. The adapter
 * holds the caller's list by reference and never adds or removes items, so getCount and getItem
 * follow that list directly.
 */
package com.ralritia.emmisapp.ExamStudentSection;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamStdExamQuestionView;

import java.util.List;

public class StudentAnswersAdapter extends BaseAdapter {

    private Context mContext;
    private Activity act;
    private LayoutInflater mInflater;
    private List<OnlineExamStdExamQuestionView> mList;

    /**
     * The activity a is handed to Glide so image loads follow that activity's lifecycle, while
     * context supplies the inflater, resources and strings.
     */
    StudentAnswersAdapter(Context context, Activity a, List<OnlineExamStdExamQuestionView> eventList) {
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

        OnlineExamStdExamQuestionView examAnswer = mList.get(position);
        // A new row is inflated on each call and filled from scratch; passing parent with
        // attachToRoot false gives the row the list's layout params without adding it to the
        // parent here.
        View itemview = mInflater.inflate(R.layout.list_item_student_answer, parent, false);

        itemview.setEnabled(false);

        TextView question = itemview.findViewById(R.id.question);
        TextView option1 = itemview.findViewById(R.id.option1);
        TextView option2 = itemview.findViewById(R.id.option2);
        TextView option3 = itemview.findViewById(R.id.option3);
        TextView option4 = itemview.findViewById(R.id.option4);
        TextView correctOption = itemview.findViewById(R.id.correctOption);
        TextView markedOption = itemview.findViewById(R.id.markedOption);
        TextView marksObtained = itemview.findViewById(R.id.marksScored);
        LinearLayout option1ll = itemview.findViewById(R.id.option1LL);
        LinearLayout option2ll = itemview.findViewById(R.id.option2LL);
        LinearLayout option3ll = itemview.findViewById(R.id.option3LL);
        LinearLayout option4ll = itemview.findViewById(R.id.option4LL);
        ImageView questionImage = itemview.findViewById(R.id.questionImage);
        TextView questionFileName = itemview.findViewById(R.id.questionPath);

        // Questions are numbered from the position, so position 0 shows "Q1. " followed by the
        // question text.
        question.setText(("Q" + (position + 1) + ". " + examAnswer.Question));
        // QuestionFilepath and QuestionType are read with isEmpty and equalsIgnoreCase, so both
        // must be non-null; an empty path hides the image view.
        if (!examAnswer.QuestionFilepath.isEmpty()) {
            if (!examAnswer.QuestionFilepath.contains(mContext.getResources().getString(R.string.api_url))) {
                // A path that does not contain the api_url string gets the web_url string put in
                // front of it, and the result is written back onto the list item itself, so later
                // reads of that item see the longer path.
                examAnswer.QuestionFilepath = mContext.getResources().getString(R.string.web_url) + examAnswer.QuestionFilepath;
            }
            questionFileName.setText(examAnswer.QuestionFilepath);
            questionImage.setVisibility(View.VISIBLE);

            // White is shown as a placeholder until the image arrives, and the picture is
            // center-cropped to fill the view.
            Glide.with(act).load((examAnswer.QuestionFilepath)).placeholder(R.color.white).centerCrop().into(questionImage);
        } else {
            questionImage.setVisibility(View.GONE);
        }
        // A "True/False" type, compared without case, shows only the first two rows, labelled True
        // and False; option3 and option4 get no text because their rows are hidden, while any
        // other type shows all four option texts.
        if (examAnswer.QuestionType.equalsIgnoreCase("True/False")) {
            option1.setText("True");
            option2.setText("False");
            option1ll.setVisibility(View.VISIBLE);
            option2ll.setVisibility(View.VISIBLE);
            option3ll.setVisibility(View.GONE);
            option4ll.setVisibility(View.GONE);
        } else {
            option1.setText(examAnswer.Option1);
            option2.setText(examAnswer.Option2);
            option3.setText(examAnswer.Option3);
            option4.setText(examAnswer.Option4);
            option1ll.setVisibility(View.VISIBLE);
            option2ll.setVisibility(View.VISIBLE);
            option3ll.setVisibility(View.VISIBLE);
            option4ll.setVisibility(View.VISIBLE);
        }

        // Correct answers are coded 1 to 4; any other value shows "NA".
        if (examAnswer.CorrectAnswer == 1)
            correctOption.setText("Option 1");
        else if (examAnswer.CorrectAnswer == 2)
            correctOption.setText("Option 2");
        else if (examAnswer.CorrectAnswer == 3)
            correctOption.setText("Option 3");
        else if (examAnswer.CorrectAnswer == 4)
            correctOption.setText("Option 4");
        else
            correctOption.setText("NA");

        // The marked answer has two extra codes: 0 shows "Time Up" and -1 shows "Penalty", and
        // anything else outside 1 to 4 shows "NA".
        if (examAnswer.MarkedAnswer == 1)
            markedOption.setText("Option 1");
        else if (examAnswer.MarkedAnswer == 2)
            markedOption.setText("Option 2");
        else if (examAnswer.MarkedAnswer == 3)
            markedOption.setText("Option 3");
        else if (examAnswer.MarkedAnswer == 4)
            markedOption.setText("Option 4");
        else if (examAnswer.MarkedAnswer == 0)
            markedOption.setText("Time Up");
        else if (examAnswer.MarkedAnswer == -1)
            markedOption.setText("Penalty");
        else
            markedOption.setText("NA");

        // The icon compares raw codes, not labels: correct 3 with marked 3 gives ic_correct, while
        // marked 0 against correct 2 gives ic_incorrect.
        if (examAnswer.CorrectAnswer == examAnswer.MarkedAnswer)
            markedOption.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_correct), null, null, null);
        else
            markedOption.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_incorrect), null, null, null);

        // Marks is cast to int before joining, so any fractional part of the total is dropped;
        // obtaining 2 of 5 shows "2/5".
        marksObtained.setText((examAnswer.MarksObtained + "/" + (int) examAnswer.Marks));

        return itemview;
    }
}
