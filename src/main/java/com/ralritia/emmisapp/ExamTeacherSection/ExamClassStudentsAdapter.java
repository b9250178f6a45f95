/*
 * A list adapter that draws one row per student for an online exam, showing the photo, name, roll
 * number, contact number, student code and whether answers were submitted. Submitted rows also
 * show marks and a result, colored green when it reads "Passed" and red otherwise; other rows hide
 * both. Tapping a submitted row opens the student's result screen, with exam details copied from
 * the hosting activity's intent extras; tapping any other row shows a toast.
 */
package com.ralritia.emmisapp.ExamTeacherSection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritia.emmisapp.ExamStudentSection.StdResultViewActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamClassStudent;
import com.ralritia.emmisapp._helpers.PhotoUtility;

import java.util.List;

public class ExamClassStudentsAdapter extends BaseAdapter {

    private List<OnlineExamClassStudent> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    private Activity act;

    /**
     * The list is read directly on every call, so it must not be null. The Activity is kept only
     * to read its intent extras when a row is tapped.
     */
    ExamClassStudentsAdapter(Context c, Activity a, List<OnlineExamClassStudent> events) {
        mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = events;
        mContext = c;
        act = a;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its ID.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        //Get the current student
        final OnlineExamClassStudent list = mList.get(i);

        //Inflate the layout from list
        convertView = mInflater.inflate(R.layout.list_item_exam_class_students, parent, false);

        // The row view itself is disabled; taps are handled by the listener on studentLayout
        // below.
        convertView.setEnabled(false);
        //Get resources
        ImageView studentThumb = (ImageView) convertView.findViewById(R.id.studentThumb);
        TextView studentName = (TextView) convertView.findViewById(R.id.studentName);
        TextView rollNo = (TextView) convertView.findViewById(R.id.rollNo);
        TextView contactNo = (TextView) convertView.findViewById(R.id.contactNo);
        TextView status = (TextView) convertView.findViewById(R.id.status);
        TextView marksObtained = (TextView) convertView.findViewById(R.id.marksObtained);
        TextView result = (TextView) convertView.findViewById(R.id.result);
        TextView studentCode = (TextView) convertView.findViewById(R.id.studentCode);

        LinearLayout studentLayout = (LinearLayout) convertView.findViewById(R.id.studentLL);
        LinearLayout marksLayout = (LinearLayout) convertView.findViewById(R.id.marksObtainedLL);
        LinearLayout resultLayout = (LinearLayout) convertView.findViewById(R.id.resultLL);


        //setResources
        if (list.PhotoThumb != null && !list.PhotoThumb.isEmpty()) {

            Bitmap bMap = PhotoUtility.StringToBitMap(list.PhotoThumb);

            if (bMap != null) {
                studentThumb.setImageBitmap(bMap);
            } else {
                studentThumb.setImageResource(R.drawable.user_img);
            }

        }
        studentName.setText(list.StudentName);
        rollNo.setText(String.valueOf(list.RollNo));
        contactNo.setText(String.valueOf(list.ContactNumber));

        if(list.HasSubmitted)
        {
            status.setText("Submitted");
            status.setTextColor(mContext.getResources().getColor(R.color.black));
            marksObtained.setText(String.valueOf(list.TotalMarksObtained));
            result.setText(list.Result);

            // The comparison ignores case, so "passed" is also shown in green; every other value,
            // including "Failed", is shown in red.
            if(list.Result.equalsIgnoreCase("Passed"))
            {
                result.setTextColor(mContext.getResources().getColor(R.color.green));
            }
            else
            {
                result.setTextColor(mContext.getResources().getColor(R.color.red));
            }

            marksLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            status.setText("Not Submitted");
            status.setTextColor(mContext.getResources().getColor(R.color.red));
            marksLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
        }

        studentCode.setText(list.StudentCode);


        studentLayout.setOnClickListener(v->
        {
            // The submission check runs when the row is tapped, using the student captured for
            // this row.
            if(list.HasSubmitted)
            {
                Intent studentResultIntent = new Intent(mContext, StdResultViewActivity.class);

                studentResultIntent.putExtra("StudentExamID",list.StudentExamID);
                // Marks are passed as a String, and the result screen also gets the student's exam
                // ID and result text.
                studentResultIntent.putExtra("TotalMarksScored",String.valueOf(list.TotalMarksObtained));
                studentResultIntent.putExtra("Result",list.Result);
                // These extras are copied from the hosting activity's intent, so that activity
                // must have been started with them; any missing extra arrives as null.
                studentResultIntent.putExtra("ExamName",act.getIntent().getStringExtra("ExamName"));
                studentResultIntent.putExtra("ClassName",act.getIntent().getStringExtra("ClassName"));
                studentResultIntent.putExtra("SubjectName",act.getIntent().getStringExtra("SubjectName"));
                studentResultIntent.putExtra("ExamType",act.getIntent().getStringExtra("ExamType"));
                studentResultIntent.putExtra("PassMarks",act.getIntent().getStringExtra("PassMarks"));
                studentResultIntent.putExtra("FullMarks",act.getIntent().getStringExtra("FullMarks"));

                mContext.startActivity(studentResultIntent);
            }
            else
            {
                Toast.makeText(mContext,"Student has not submitted answers",Toast.LENGTH_SHORT).show();
            }
        });


        return convertView;
    }
}
