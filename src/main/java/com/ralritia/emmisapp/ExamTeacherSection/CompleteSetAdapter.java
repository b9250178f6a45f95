/*
 * Turns a list of exam set slots into rows that show a chapter, its mark value and how far its
 * question picking has got, and starts the question picker for a tapped slot. The list is the one
 * CompleteSetActivity fills; this adapter only reads it and never changes it. The counts shown are
 * the ones the server sent with the list, so they change only when the activity reloads and builds
 * a new adapter around the refreshed list.
 */
package com.ralritia.emmisapp.ExamTeacherSection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamSetQuestionSetModel;

import java.util.List;

/**
 * Adapter for the chapter/marks slots of one exam set. Each row shows how many questions the slot
 * needs and how many are picked, and opens SelectQuestionActivity for the slot when tapped.
 */
public class CompleteSetAdapter extends BaseAdapter {
    /**
     * Kept both for reading colours from its resources and for starting SelectQuestionActivity
     * from a row.
     */
    private Activity act;
    private LayoutInflater mInflater;
    private List<OnlineExamSetQuestionSetModel> mList;

    CompleteSetAdapter(Activity act, List<OnlineExamSetQuestionSetModel> slotList) {
        mInflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = slotList;
        this.act = act;
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is inflated on each call and convertView is not reused, so every bind sets all
     * text, colours, star visibility and the click listener from scratch.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        OnlineExamSetQuestionSetModel slot = mList.get(position);
        View row = mInflater.inflate(R.layout.list_item_complete_set, parent, false);
        TextView chapterName = (TextView) row.findViewById(R.id.chapterName);
        TextView questionsRequired = (TextView) row.findViewById(R.id.questionsRequired);
        TextView questionsSelected = (TextView) row.findViewById(R.id.questionsSelected);
        TextView status = (TextView) row.findViewById(R.id.status);
        ImageView starImage = (ImageView) row.findViewById(R.id.starImage);
        LinearLayout itemLayout = (LinearLayout) row.findViewById(R.id.completeBlueprintLL);

        // For a chapter named Algebra in a 2-mark slot the heading reads "Algebra (2 Marks)".
        chapterName.setText(slot.ChapterName + " (" + slot.Marks + " Marks)");
        questionsRequired.setText("Questions Required: " + slot.NoOfQuestions);
        questionsSelected.setText("Questions Selected: " + slot.QuestionsPicked);

        // A slot is complete when exactly the required number of questions is picked.
        if (slot.QuestionsPicked == slot.NoOfQuestions) {
            status.setText("Completed");
            status.setTextColor(act.getResources().getColor(R.color.green));
            starImage.setVisibility(View.VISIBLE);
        } else {
            // Any other count lands here, fewer picked or more: with 5 required and either 3 or 6
            // picked, the row reads Incomplete in red, and INVISIBLE hides the star while it still
            // takes up its space.
            status.setText("Incomplete");
            status.setTextColor(act.getResources().getColor(R.color.red));
            starImage.setVisibility(View.INVISIBLE);
        }

        // The question type label is shown as the heading of the pick and add screens.
        itemLayout.setOnClickListener(v -> {
            // RequiredCount and SelectedCount are the values from when the list was loaded, and
            // the slot is named to the picker only by its QuestionListSetID plus class, subject,
            // chapter and marks.
            Intent intent = new Intent(act, SelectQuestionActivity.class);
            intent.putExtra("ListSetID", slot.QuestionListSetID);
            intent.putExtra("RequiredCount", slot.NoOfQuestions);
            intent.putExtra("SelectedCount", slot.QuestionsPicked);
            intent.putExtra("QuestionType", slot.Marks + " Marks Questions");
            intent.putExtra("Class", slot.Class);
            intent.putExtra("Subject", slot.Subject);
            intent.putExtra("ChapterID", slot.ChapterID);
            intent.putExtra("Marks", slot.Marks);
            act.startActivity(intent);
        });

        return row;
    }
}
