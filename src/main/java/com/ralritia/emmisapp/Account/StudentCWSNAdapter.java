/*
 * A list adapter that shows each StudentBiodataCWSNView as one list_item_cwsn row holding a
 * disability name and a percentage. It reuses row views through a ViewHolder stored in each view's
 * tag.
 */
package com.ralritia.emmisapp.Account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.StudentBiodataCWSNView;
import com.ralritia.emmisapp._helpers.PrefManager;

import java.util.List;

public class StudentCWSNAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private List<StudentBiodataCWSNView> mList;
    private Context mContext;
    private PrefManager prefManager;

    /**
     * The list is kept by reference, so getCount and getView always read its current contents.
     */
    public StudentCWSNAdapter(Context context, List<StudentBiodataCWSNView> eduQuaList) {

        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mList = eduQuaList;
        mContext = context;
        prefManager = new PrefManager(mContext);

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also used as the id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }


    private static class ViewHolder {
        TextView DisabilityTypeNameTXT,PercentageTXT;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StudentBiodataCWSNView item = mList.get(position);
        View view;
        StudentCWSNAdapter.ViewHolder holder;

        // A new row is inflated only when no recycled view is passed in. The holder saved in its
        // tag lets recycled rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new StudentCWSNAdapter.ViewHolder();
            view = mInflater.inflate(mContext.getResources().getLayout(R.layout.list_item_cwsn), null);

            holder.DisabilityTypeNameTXT = view.findViewById(R.id.DisabilityTypeName);
            holder.PercentageTXT = view.findViewById(R.id.Percentage);
            view.setTag(holder);
        } else {
            holder = (StudentCWSNAdapter.ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Null fields get fixed text. Items built by StudentBioDataActivity already turn nulls
        // into empty strings, so for those items a missing name shows blank rather than the
        // fallback text.
        if(item.DisabilityTypeName != null) {
            holder.DisabilityTypeNameTXT.setText(item.DisabilityTypeName);
        }else{
            holder.DisabilityTypeNameTXT.setText("Disability name missing");
        }

        if(item.Percentage != null) {
            holder.PercentageTXT.setText(item.Percentage);
        }else{
            holder.PercentageTXT.setText("");
        }

        return view;
    }
}
