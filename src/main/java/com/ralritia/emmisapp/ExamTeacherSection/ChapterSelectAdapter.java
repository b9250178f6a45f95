package com.ralritia.emmisapp.ExamTeacherSection;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.ChapterWeightage;

import java.util.List;

/**
 * Adapter for the chapters of an exam. Each row shows the chapter name and a checkbox; ticking
 * the box sets the chapter's isSelected flag in the shared list, which saveChapters reads.
 */
public class ChapterSelectAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ChapterWeightage> mList;

    ChapterSelectAdapter(Activity act, List<ChapterWeightage> chapterList) {
        mInflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = chapterList;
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

    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterWeightage chapter = mList.get(position);
        View row = mInflater.inflate(R.layout.list_item_select_chapter, parent, false);
        TextView chapterName = (TextView) row.findViewById(R.id.chapterName);
        CheckBox checkChapter = (CheckBox) row.findViewById(R.id.checkChapter);

        chapterName.setText(chapter.ChapterName);
        // The box starts from the flag sent by the server, so chapters already in the blueprint
        // come ticked.
        checkChapter.setChecked(chapter.isSelected);
        checkChapter.setOnClickListener(v -> chapter.isSelected = checkChapter.isChecked());

        return row;
    }
}
