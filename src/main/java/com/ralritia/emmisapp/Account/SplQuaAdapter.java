/*
 * Binds each EmployeeBiodataSplQuaView in the given list to a row inflated from list_item_spl_qua,
 * filling in course name, passing year, institution, branch and vocational text. getView reuses
 * recycled rows through a ViewHolder kept in the row's tag, so the five findViewById lookups run
 * only when a row is first inflated.
 */
package com.ralritia.emmisapp.Account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataSplQuaView;
import com.ralritia.emmisapp._helpers.PrefManager;

import java.util.List;

public class SplQuaAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<EmployeeBiodataSplQuaView> mList;
    private Context mContext;
    private PrefManager prefManager;

    public SplQuaAdapter(Context context, List<EmployeeBiodataSplQuaView> eduQuaList) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is kept by reference; getCount and getView read it on every call.
        mList = eduQuaList;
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
        // The row id is just the position, so ids do not follow items if the list is reordered.
        return pos;
    }

    /**
     * Caches the five text views of one row so that a recycled row skips the findViewById lookups.
     */
    private static class ViewHolder {
        TextView CourseNameTXT;
        TextView PassingYearTXT;
        TextView InstitutionTXT;
        TextView BranchTXT;
        TextView VocationalTXT;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        final EmployeeBiodataSplQuaView splQuaView = mList.get(position);

        ViewHolder holder;
        // A null convertView means no recycled row exists; otherwise the holder saved by setTag is
        // reused.
        if (v == null) {
            holder = new ViewHolder();

            v = mInflater.inflate(mContext.getResources().getLayout(R.layout.list_item_spl_qua), null);
            holder.CourseNameTXT = v.findViewById(R.id.CourseName);
            holder.PassingYearTXT = v.findViewById(R.id.PassingYear);
            holder.InstitutionTXT = v.findViewById(R.id.Institution);
            holder.BranchTXT = v.findViewById(R.id.Branch);
            holder.VocationalTXT = v.findViewById(R.id.Vocational);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Each text view is written on every call, falling back to "" or a placeholder, because a
        // recycled row would otherwise keep the previous item's text.
        if (!(splQuaView.CourseName == null))
            holder.CourseNameTXT.setText(splQuaView.CourseName);
        else
            holder.CourseNameTXT.setText("Course name missing");

        // Unlike the other fields there is no missing-value branch; whatever String.valueOf
        // produces for PassingYear is shown.
        holder.PassingYearTXT.setText(String.valueOf(splQuaView.PassingYear));

        if (!(splQuaView.Institution == null))
            holder.InstitutionTXT.setText(splQuaView.Institution);
        else
            holder.InstitutionTXT.setText("");

        if (!(splQuaView.Branch == null))
            holder.BranchTXT.setText(splQuaView.Branch);
        else
            holder.BranchTXT.setText("");

        if (!(splQuaView.Vocational == null))
            holder.VocationalTXT.setText(splQuaView.Vocational);
        else
            holder.VocationalTXT.setText("");

        return v;
    }

}
