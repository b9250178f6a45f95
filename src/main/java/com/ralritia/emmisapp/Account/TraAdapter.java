/*
 * Shows one row per training record in the given list, filling six TextViews of the list_item_tra
 * layout from each EmployeeBiodataTraView. Rows are recycled: a row is inflated only when the list
 * hands in no view to reuse, and its TextView lookups are cached in a ViewHolder stored in the
 * row's tag, so later binds skip findViewById and only set text.
 */
package com.ralritia.emmisapp.Account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataTraView;
import com.ralritia.emmisapp._helpers.PrefManager;

import java.util.List;

public class TraAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference rather than copied, so the row count and contents follow the caller's list
     * at the moment the list widget asks for them.
     */
    private List<EmployeeBiodataTraView> mList;
    private PrefManager prefManager;

    public TraAdapter(Context context, List<EmployeeBiodataTraView> eduQuaList) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = eduQuaList;
        mContext = context;
        prefManager = new PrefManager(mContext);
    }

    @Override
    public int getCount() { return mList.size(); }

    @Override
    public Object getItem(int position) { return mList.get(position); }

    /**
     * The id is just the position, so an id does not stay with a record if the list is reordered.
     */
    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        EmployeeBiodataTraView item = mList.get(position);
        ViewHolder holder;

        // A null view means there is nothing to recycle; each newly inflated row gets its holder
        // attached before it is returned.
        if (view == null) {

            holder = new ViewHolder();
            LayoutInflater vi = mInflater;
            view = vi.inflate(mContext.getResources().getLayout(R.layout.list_item_tra), null);

            // region Details TextViews
            holder.CourseNameTXT = (TextView) view.findViewById(R.id.CourseName);
            holder.InstitutionTXT = (TextView) view.findViewById(R.id.Institution);
            holder.TrainingYearTXT = (TextView) view.findViewById(R.id.TrainingYear);
            holder.TrainingDaysTXT = (TextView) view.findViewById(R.id.TrainingDays);
            holder.HasCompletedTXT = (TextView) view.findViewById(R.id.HasCompleted);
            holder.ServiceTypeTXT = (TextView) view.findViewById(R.id.ServiceType);
            // endregion

            view.setTag(holder);

        }
        else {

            // A recycled row always carries a holder, because every row inflated in the branch
            // above has one set in its tag.
            holder = (ViewHolder)view.getTag();

        }

        // Every field is rewritten on each bind, including the blank fallbacks, so a recycled row
        // never keeps text from the record it showed before. Only a missing course name gets a
        // visible placeholder; the other missing values show as empty.
        if(item.CourseName != null)
            holder.CourseNameTXT.setText(item.CourseName);
        else
            holder.CourseNameTXT.setText("Course name missing");
        if(item.Institution != null)
            holder.InstitutionTXT.setText(item.Institution);
        else
            holder.InstitutionTXT.setText("");
        if(item.TrainingYear != null)
            holder.TrainingYearTXT.setText(item.TrainingYear);
        else
            holder.TrainingYearTXT.setText("");
        if(item.TrainingDays != null)
            holder.TrainingDaysTXT.setText(item.TrainingDays);
        else
            holder.TrainingDaysTXT.setText("");
        // HasCompleted is a primitive flag here, so there is no null case; it shows as Yes or No.
        if(item.HasCompleted)
            holder.HasCompletedTXT.setText("Yes");
        else
            holder.HasCompletedTXT.setText("No");
        if(item.ServiceType != null)
            holder.ServiceTypeTXT.setText(item.ServiceType);
        else
            holder.ServiceTypeTXT.setText("");

        return view;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it only caches the six TextViews of
     * one row.
     */
    private static class ViewHolder {
        TextView CourseNameTXT;
        TextView InstitutionTXT;
        TextView TrainingYearTXT;
        TextView TrainingDaysTXT;
        TextView HasCompletedTXT;
        TextView ServiceTypeTXT;
    }
}
