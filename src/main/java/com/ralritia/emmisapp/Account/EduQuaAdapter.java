/*
 * Fills a list with education-qualification rows by binding each EmployeeBiodataEduQuaView from
 * the given list to an inflated list_item_edu_qua row. Rows are recycled through a ViewHolder
 * stored as the view's tag. As a result, the six TextViews are looked up once per inflated row
 * instead of on every bind.
 */
package com.ralritia.emmisapp.Account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataEduQuaView;
import com.ralritia.emmisapp._helpers.PrefManager;

import java.util.List;

public class EduQuaAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<EmployeeBiodataEduQuaView> mList;
    private Context mContext;
    private PrefManager prefManager;

    /**
     * The list is stored by reference, so getCount and getView read it as it stands at each call.
     */
    public EduQuaAdapter(Context context, List<EmployeeBiodataEduQuaView> list) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
        mContext = context;
        prefManager = new PrefManager(mContext);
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
        // The position doubles as the item id.
        return pos;
    }

    private static class ViewHolder {
        TextView ExaminationPassedTXT;
        TextView PassingYearTXT;
        TextView UniversityBoardTXT;
        TextView PercentageTXT;
        TextView GradeTXT;
        TextView StreamSubjectTXT;
    }

    @Override
    public View getView(final int pos, View inView, ViewGroup parent) {
        final EmployeeBiodataEduQuaView item = mList.get(pos);
        final ViewHolder holder;

        // A null inView means no row is available for reuse, so a new one is inflated and its
        // holder attached. Otherwise the holder saved at that row's earlier inflation is reused.
        if (inView == null) {
            holder = new ViewHolder();
            inView = mInflater.inflate(mContext.getResources().getLayout(R.layout.list_item_edu_qua), null);

            holder.ExaminationPassedTXT = inView.findViewById(R.id.ExaminationPassed);
            holder.PassingYearTXT = inView.findViewById(R.id.PassingYear);
            holder.UniversityBoardTXT = inView.findViewById(R.id.UniversityBoard);
            holder.PercentageTXT = inView.findViewById(R.id.Percentage);
            holder.GradeTXT = inView.findViewById(R.id.Grade);
            holder.StreamSubjectTXT = inView.findViewById(R.id.StreamSubject);

            inView.setTag(holder);
        } else {
            holder = (ViewHolder) inView.getTag();
        }

        // Set Values
        if (item.ExaminationPassed != null)
            holder.ExaminationPassedTXT.setText(item.ExaminationPassed);
        else
            holder.ExaminationPassedTXT.setText("Exam name missing");

        // Every field is written on every bind, with a placeholder or an empty string standing in
        // for null text. This keeps a recycled row from showing text left over from the item it
        // displayed before. String.valueOf turns the year and percentage into text before display.
        holder.PassingYearTXT.setText(String.valueOf(item.PassingYear));

        if (item.UniversityBoard != null)
            holder.UniversityBoardTXT.setText(item.UniversityBoard);
        else
            holder.UniversityBoardTXT.setText("");

        holder.PercentageTXT.setText(String.valueOf(item.Percentage));

        if (item.Grade != null)
            holder.GradeTXT.setText(item.Grade);
        else
            holder.GradeTXT.setText("");

        if (item.StreamSubject != null)
            holder.StreamSubjectTXT.setText(item.StreamSubject);
        else
            holder.StreamSubjectTXT.setText("");

        return inView;
    }

}
