/*
 * Binds each EmployeeBiodataProQuaView in the given list to a row inflated from list_item_pro_qua,
 * showing its qualification name, year and institution. getView reuses recycled rows through a
 * ViewHolder kept in the row's tag, so the findViewById lookups run only when a row is first
 * inflated.
 */
package com.ralritia.emmisapp.Account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataProQuaView;
import com.ralritia.emmisapp._helpers.PrefManager;

import java.util.List;

public class ProQuaAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<EmployeeBiodataProQuaView> mList;
    private Context mContext;
    private PrefManager prefManager;

    public ProQuaAdapter(Context context, List<EmployeeBiodataProQuaView> eduQuaList) {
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

    private static class ViewHolder {
        TextView ProfQualificationNameTXT;
        TextView QualYearTXT;
        TextView InstitutionTXT;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        final EmployeeBiodataProQuaView proQuaView = mList.get(position);

        ViewHolder holder;
        // A null convertView means no recycled row exists; otherwise the holder saved by setTag is
        // reused.
        if (v == null) {
            holder = new ViewHolder();

            v = mInflater.inflate(mContext.getResources().getLayout(R.layout.list_item_pro_qua), null);
            holder.ProfQualificationNameTXT = v.findViewById(R.id.ProfQualificationName);
            holder.QualYearTXT = v.findViewById(R.id.QualYear);
            holder.InstitutionTXT = v.findViewById(R.id.Institution);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Every field is set on each call, even to "", because a recycled row would otherwise
        // still show the previous item's text. A missing name shows "Title missing" instead of a
        // blank.
        if (!(proQuaView.ProfQualificationName == null))
            holder.ProfQualificationNameTXT.setText(proQuaView.ProfQualificationName);
        else
            holder.ProfQualificationNameTXT.setText("Title missing");

        if (!(proQuaView.QualYear == null))
            holder.QualYearTXT.setText(proQuaView.QualYear);
        else
            holder.QualYearTXT.setText("");

        if (!(proQuaView.Institution == null))
            holder.InstitutionTXT.setText(proQuaView.Institution);
        else
            holder.InstitutionTXT.setText("");

        return v;
    }

}
