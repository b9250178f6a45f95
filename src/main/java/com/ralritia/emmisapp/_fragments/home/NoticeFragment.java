/*
 * Shows one notice card from a NoticeView parcelable in the arguments under "notice": the title,
 * and the notice date formatted through DateTimeHelper. Tapping the title, the date or the image
 * opens NoticeDetailActivity, passing the notice code as the "noticeCode" extra.
 */
package com.ralritia.emmisapp._fragments.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralritia.emmisapp.Notices.NoticeDetailActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Home.NoticeView;
import com.ralritia.emmisapp._helpers.DateTimeHelper;

public class NoticeFragment extends Fragment {

    /**
     * Copied from the model as they are, with no empty-string fallback; NoticeDate is passed to
     * DateTimeHelper each time the view is created.
     */
    public String SchNoticeCode, NoticeTitle, NoticeDate;

    /**
     * Stores only the position under "pos"; the "notice" model must be added to the same arguments
     * before onCreate, which reads it.
     */
    public static NoticeFragment getInstance(int position){
        Bundle args = new Bundle();
        args.putInt("pos",position);
        NoticeFragment f = new NoticeFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        NoticeView modal = args.getParcelable("notice");

        SchNoticeCode = modal.SchNoticeCode;
        NoticeTitle = modal.NoticeTitle;
        NoticeDate = modal.NoticeDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.notice_fragment, container, false);
        TextView titleTV = (TextView)v.findViewById(R.id.title);
        TextView dateTV = (TextView)v.findViewById(R.id.date);
        ImageView imgIM = (ImageView) v.findViewById(R.id.img);

        titleTV.setText(NoticeTitle);

        // A notice has a single date, so no range is built here.
        dateTV.setText(DateTimeHelper.CustomDateStr1(NoticeDate));

        // Each of the three listeners builds the same intent. The intent is made with the
        // fragment's Context but started through the host Activity, with FLAG_ACTIVITY_NEW_TASK
        // set on it.
        titleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), NoticeDetailActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("noticeCode",SchNoticeCode);
                getActivity().startActivity(i);
            }
        });

        dateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), NoticeDetailActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("noticeCode",SchNoticeCode);
                getActivity().startActivity(i);
            }
        });

        imgIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), NoticeDetailActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("noticeCode",SchNoticeCode);
                getActivity().startActivity(i);
            }
        });

        return v;
    }
}
