/*
 * Drives a two-level list in which each chapter group holds its mark-value question sets, and lets
 * the user change how many questions of each mark value a chapter gets. The chapter list and the
 * map from chapter to question sets come from the caller and are edited in place, so the caller
 * sees new question counts and chapter totals without any copy. Each button press changes three
 * numbers together: the set's question count, the chapter's TotalMarks and this adapter's own
 * marksConfigured. It then passes the new total out through IRefreshEL. Views are recycled through
 * convertView, so every bind rewrites both the text and the listeners.
 */
package com.ralritia.emmisapp.ExamTeacherSection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataInterfaces.IRefreshEL;
import com.ralritia.emmisapp._dataModels.Exam.ChapterWeightageModelForEL;
import com.ralritia.emmisapp._dataModels.Exam.QuestionSetModelForEL;

import java.util.HashMap;
import java.util.List;

/**
 * Blueprint accordion: one group per chapter, one child per mark value. The +/- buttons of a
 * child change its number of questions, keep the running "Marks Configured" total and report it
 * back to the activity through IRefreshEL.
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<ChapterWeightageModelForEL> chapterList;
    /**
     * Keyed by the chapter objects of chapterList; every chapter in the list needs an entry here,
     * or getChildrenCount, getChild and getChildView fail on the missing list.
     */
    private HashMap<ChapterWeightageModelForEL, List<QuestionSetModelForEL>> questionSets;
    /**
     * This adapter's own running total, starting from the value passed in; only
     * updateMarksConfigured changes it.
     */
    private Integer marksConfigured;
    private TextView marksConfiguredTXT;
    private IRefreshEL refreshEL;

    /**
     * The list view, total marks and its label are the activity's own; only the configured marks
     * and their label change here.
     */
    public CustomExpandableListAdapter(Context context, ExpandableListView expandableListView,
                                       List<ChapterWeightageModelForEL> chapterList,
                                       HashMap<ChapterWeightageModelForEL, List<QuestionSetModelForEL>> questionSets,
                                       Integer totalMarks, Integer marksConfigured,
                                       TextView totalMarksTXT, TextView marksConfiguredTXT, IRefreshEL refreshEL) {
        mContext = context;
        this.chapterList = chapterList;
        this.questionSets = questionSets;
        this.marksConfigured = marksConfigured;
        this.marksConfiguredTXT = marksConfiguredTXT;
        this.refreshEL = refreshEL;
    }

    @Override
    public int getGroupCount() {
        return chapterList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return questionSets.get(chapterList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapterList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return questionSets.get(chapterList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are just positions, which do not follow an item if the lists change, so they are not
     * reported as stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The header reads TotalMarks straight from the chapter object that the child buttons
        // edit, so it shows the new sum whenever the group is drawn again.
        ChapterWeightageModelForEL chapter = chapterList.get(groupPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.el_list_item_chapter_total, parent, false);
        }
        TextView chapterName = (TextView) convertView.findViewById(R.id.chaptername);
        TextView chapterMarks = (TextView) convertView.findViewById(R.id.totalmarks);
        chapterName.setText(chapter.ChapterName);
        chapterMarks.setText(chapter.TotalMarks + " Marks");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChapterWeightageModelForEL chapter = chapterList.get(groupPosition);
        // The chapter and question set picked here are captured by the button listeners below, so
        // a press edits the objects this row was last bound to.
        QuestionSetModelForEL questionSet = questionSets.get(chapter).get(childPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.el_list_item_question_set, parent, false);
        }
        TextView setMarksHeading = (TextView) convertView.findViewById(R.id.setMarksHeading);
        TextView noOfQuestions = (TextView) convertView.findViewById(R.id.noofquestions);
        Button incrementBtn = (Button) convertView.findViewById(R.id.incrementbtn);
        Button decrementBtn = (Button) convertView.findViewById(R.id.decrementbtn);

        setMarksHeading.setText(questionSet.Marks + " Marks");
        noOfQuestions.setText(String.valueOf(questionSet.NoOfQuestions));

        // Listeners are set on every bind, so they always act on this row's question set.
        incrementBtn.setOnClickListener(v -> {
            // Example: a 2-mark set at 3 questions, in a chapter at 6 marks with 20 configured,
            // becomes 4 questions, 8 chapter marks and 22 configured.
            questionSet.NoOfQuestions++;
            chapter.TotalMarks = chapter.TotalMarks + questionSet.Marks;
            updateMarksConfigured(questionSet.Marks);
        });

        // The number of questions never goes below 0.
        decrementBtn.setOnClickListener(v -> {
            // At 0 a press changes nothing and nothing is reported; from 1 question of a 2-mark
            // set it drops to 0 and takes 2 off both the chapter total and the configured total.
            if (questionSet.NoOfQuestions > 0) {
                questionSet.NoOfQuestions--;
                chapter.TotalMarks = chapter.TotalMarks - questionSet.Marks;
                updateMarksConfigured(-questionSet.Marks);
            }
        });

        return convertView;
    }

    /**
     * Adds the change to the running total, shows it and hands it to the activity, which
     * refreshes the list.
     */
    private void updateMarksConfigured(int change) {
        // The change is signed: plus the set's marks from increment, minus them from decrement.
        marksConfigured = marksConfigured + change;
        marksConfiguredTXT.setText("Marks Configured: " + marksConfigured);
        refreshEL.onClick(marksConfigured);
    }

    /**
     * Children take input only through their buttons and are never selected as list items.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
