/*
 * Supplies the rows of a list or grid of online exam sets. Each row shows a 1-based set number, a
 * "Set N" title, the set's OnlineExamSetID and a status of Completed or Incomplete taken from
 * IsComplete. Tapping the row's inner layout starts CompleteSetActivity, passing the set's ID
 * under the "SetID" extra.
 */
package com.ralritia.emmisapp.ExamTeacherSection;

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
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamSetModel;

import java.util.List;

public class SetAdapter extends BaseAdapter {
    private Context mContext;
    private Activity act;
    private LayoutInflater mInflater;
    private List<OnlineExamSetModel> mList;

    SetAdapter(Context c, Activity act, List<OnlineExamSetModel> eventList) {
        mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = eventList;
        mContext = c;
        this.act = act;
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * Row IDs are the positions themselves, so an item's ID changes whenever the list is reordered
     * or shortened.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a fresh row from list_item_exam_set on each call rather than taking convertView,
     * then fills it from the model at this position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View gridV = null;
        OnlineExamSetModel setModel = mList.get(position);
        gridV = mInflater.inflate(R.layout.list_item_exam_set, parent, false);
        gridV.setEnabled(false);
        TextView iconImg = (TextView) gridV.findViewById(R.id.setNumberImage);
        TextView title = (TextView) gridV.findViewById(R.id.txt_set_title);
        TextView status = (TextView) gridV.findViewById(R.id.setStatus);
        TextView setId = (TextView) gridV.findViewById(R.id.setID);
        LinearLayout itemLayout = (LinearLayout) gridV.findViewById(R.id.llset);
        // Numbers are 1-based for display: position 0 shows "1" and "Set 1", and position 4 shows
        // "5" and "Set 5".
        iconImg.setText(String.valueOf(position+1));
        title.setText("Set " + String.valueOf(position+1));
        setId.setText(setModel.OnlineExamSetID);

        if (setModel.IsComplete) {
            status.setText("Completed");
        } else {
            status.setText("Incomplete");
        }

        // The lambda captures setModel, so a row opens the set it was built from, even if that
        // list slot is replaced later.
        itemLayout.setOnClickListener((v) -> {
            Intent intent = new Intent(mContext, CompleteSetActivity.class);
            intent.putExtra("SetID", setModel.OnlineExamSetID);
            mContext.startActivity(intent);
        });

        return gridV;
    }
}
