/*
 * Shows a read-only summary of one online exam, picked by the "OnlineExamID" intent extra, and
 * lets the teacher go back to edit it or finish. Three Retrofit requests run as a chain.
 * loadExamDetails fills the header and, on success, calls setWeightage. setWeightage draws the
 * chapter pie chart and grid and then calls loadSets, which lists the question sets and sets
 * areAllSetsComplete. Each request refreshes the token once on a 401 or 403, tracked by its own
 * retried flag, and the navigation handlers forward the exam ID to the next screen and finish this
 * one.
 */
package com.ralritia.emmisapp.ExamTeacherSection;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Exam.ChapterWeightage;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamDetailedView;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamSetModel;
import com.ralritia.emmisapp._dataModels.Exam.ReviewWeightModel;
import com.ralritia.emmisapp._dataServices.ExamService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.List;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewExamActivity extends AppCompatActivity {

    PrefManager prefManager;
    View progressOverlay;
    TextView examName,examSubject,examDate,examStartTime,examEndTime,
            examFullMarks,examPassMarks,examClass,examType,examStatus;
    PieChart pieChart;
    GridView gridView;
    TokenHelper tokenHelper;
    ListView listViewSet;
    /**
     * Copied from the details response; isApproved mirrors IsFinalized and decides whether
     * finishing shows the pending-approval notice.
     */
    boolean isApproved, isComplete;
    Button finishBtn;
    /**
     * Becomes true only when loadSets gets at least one set and every set has IsComplete.
     * Otherwise it keeps its earlier value, which is false until such a load succeeds, and
     * finish(View) refuses to leave while it is false.
     */
    boolean areAllSetsComplete;
    /**
     * There is one flag per request, so each of the three calls gets at most one token refresh and
     * retry. A flag is cleared again once its call succeeds or fails in another way.
     */
    boolean detailsTokenRetried;
    boolean weightageTokenRetried;
    boolean setsTokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_exam);

        prefManager=new PrefManager(getApplicationContext());

        progressOverlay=findViewById(R.id.progress_overlay);
        examName=findViewById(R.id.examName);
        examSubject=findViewById(R.id.examSubject);
        examDate=findViewById(R.id.examDate);
        examStartTime=findViewById(R.id.examStartTime);
        examEndTime=findViewById(R.id.examEndTime);
        examFullMarks=findViewById(R.id.examFullMarks);
        examPassMarks=findViewById(R.id.examPassMarks);
        examClass=findViewById(R.id.examClass);
        examType=findViewById(R.id.examType);
        examStatus=findViewById(R.id.examStatus);
        pieChart=findViewById(R.id.piechart);
        gridView=findViewById(R.id.grid_chapters);
        listViewSet=findViewById(R.id.listview_set);
        finishBtn=findViewById(R.id.finishBtn);

        // TokenHelper gets both the application context and this activity; its getFreshToken
        // result decides between retrying a request and logging out.
        tokenHelper=new TokenHelper(getApplicationContext(),this);

        loadExamDetails();
    }

    /**
     * First step of the load chain. The token is read from PrefManager on every call, so a retry
     * uses whatever token PrefManager holds at that moment.
     */
    private void loadExamDetails() {
        progressOverlay.setVisibility(View.VISIBLE);
        ExamService uploadService =
                RestService.createService(ExamService.class,prefManager.getToken());
        Call<OnlineExamDetailedView> call = uploadService.getExamByID(getIntent().getStringExtra("OnlineExamID"));
        call.enqueue(new Callback<OnlineExamDetailedView>() {
            @Override
            public void onResponse(Call<OnlineExamDetailedView> call, Response<OnlineExamDetailedView> response) {
                // A successful response with a null body is not 401 or 403, so it falls through to
                // the data error branch below.
                if(response.isSuccessful() && response.body() != null){
                    detailsTokenRetried = false;
                    examName.setText(response.body().ExamName);
                    examDate.setText(DateTimeHelper.getDateInDDMMMyyyyfromAPI(response.body().StartTime));
                    examStartTime.setText(DateTimeHelper.getTime(response.body().StartTime));
                    examEndTime.setText(DateTimeHelper.getTime(response.body().ValidTill));
                    // Full marks are the sum of the objective and subjective parts, e.g. 40
                    // objective plus 60 subjective shows 100.
                    examFullMarks.setText(String.valueOf(response.body().ObjectiveMarks+response.body().SubjectiveMarks));
                    examPassMarks.setText(String.valueOf(response.body().PassMarks));
                    examClass.setText(response.body().ClassName);
                    examSubject.setText(response.body().Subject);
                    examType.setText(response.body().ExamType);
                    // IsFinalized drives both the status label and the button caption, and the
                    // same value is kept in isApproved for finish(View).
                    if(response.body().IsFinalized){
                        finishBtn.setText("Finish");
                        examStatus.setText("Approved");
                    }
                    else {
                        examStatus.setText("Pending Approval");
                        finishBtn.setText("Submit for Approval");
                    }
                    isComplete=response.body().IsComplete;
                    isApproved=response.body().IsFinalized;

                    // The next request starts only after the details succeed, so a failure here
                    // leaves the chart, grid and set list empty.
                    setWeightage();
                    progressOverlay.setVisibility(View.GONE);
                } else if ((response.code() == 401 || response.code() == 403) && !detailsTokenRetried) {
                    if(tokenHelper.getFreshToken()){
                        detailsTokenRetried = true;
                        loadExamDetails();
                    }
                    else {
                        tokenHelper.logout();
                    }
                } else {
                    detailsTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(ReviewExamActivity.this,R.string.data_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<OnlineExamDetailedView> call, Throwable t) {
                detailsTokenRetried = false;

                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ReviewExamActivity.this,R.string.network_error_refresh, Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * Second step: fetches chapter weightages, draws the pie chart and the legend grid, then
     * starts loadSets.
     */
    private void setWeightage() {
        progressOverlay.setVisibility(View.VISIBLE);
        ExamService uploadService =
                RestService.createService(ExamService.class,prefManager.getToken());
        Call<List<ChapterWeightage>> call = uploadService.getChapterList(getIntent().getStringExtra("OnlineExamID"));
        call.enqueue(new Callback<List<ChapterWeightage>>() {
            @Override
            public void onResponse(Call<List<ChapterWeightage>> call, Response<List<ChapterWeightage>> response) {
                if(response.isSuccessful() && response.body() != null){
                    weightageTokenRetried = false;

                    ArrayList rowDataList = new ArrayList<>();
                    // Sum of all chapter marks, worked out in a first pass so the second pass can
                    // turn each chapter into a percentage.
                    int totalMarks = 0;

                    for (int i = 0; i < response.body().size(); i++) {
                        totalMarks+=response.body().get(i).TotalMarks;
                    }

                    // Chapters with zero marks get neither a legend cell nor a slice, but i still
                    // counts them. colorPicker(i) therefore ties each colour to the chapter's
                    // position in the response, not to its visible order.
                    for (int i=0; i<response.body().size(); i++){
                        if(response.body().get(i).TotalMarks != 0 ) {
                            String color = colorPicker(i);
                            // The legend text puts the marks on a second line, e.g. "Algebra\n(20
                            // Marks)". The same colour string is used for the slice, so cell and
                            // slice match.
                            rowDataList.add(new ReviewWeightModel(response.body().get(i).ChapterName+"\n("+response.body().get(i).TotalMarks+" Marks)",color));
                            // The slice value is an integer percentage: a chapter with 3 of 7
                            // total marks gives 300/7 = 42, so the slices may not add up to
                            // exactly 100.
                            pieChart.addPieSlice(
                                    new PieModel(
                                            response.body().get(i).ChapterName,
                                            (response.body().get(i).TotalMarks*100)/totalMarks,
                                            Color.parseColor(color)));
                        }
                    }
                    // Reorders neighbouring pairs by label length before the adapter sees them;
                    // the pie slices were already added, so only the grid order changes.
                    ArrayList rowDataListNew = adjustChapHeight(rowDataList);
                    gridView = (GridView) findViewById(R.id.grid_chapters);
                    ReviewWeightageAdapter adapter=new ReviewWeightageAdapter(ReviewExamActivity.this, rowDataListNew);
                    gridView.setAdapter(adapter);
                    gridView.setVisibility(View.VISIBLE);

                    // Sets the grid's height from its measured cells so it takes the full height
                    // of its items rather than scrolling on its own.
                    setDynamicHeight(gridView,null,false);
                    pieChart.startAnimation();
                    // Sets are loaded only after the weightage step succeeds.
                    loadSets();
                    progressOverlay.setVisibility(View.GONE);
                } else if ((response.code() == 401 || response.code() == 403) && !weightageTokenRetried) {
                    if(tokenHelper.getFreshToken()){
                        weightageTokenRetried = true;
                        setWeightage();
                    }
                    else {
                        tokenHelper.logout();
                    }
                } else {
                    weightageTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(ReviewExamActivity.this,R.string.data_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<ChapterWeightage>> call, Throwable t) {
                weightageTokenRetried = false;

                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ReviewExamActivity.this,R.string.network_error_refresh, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Last step of the chain: lists the exam's sets and works out whether every one of them is
     * complete.
     */
    private void loadSets() {
        progressOverlay.setVisibility(View.VISIBLE);
        ExamService uploadService =
                RestService.createService(ExamService.class,prefManager.getToken());
        Call<List<OnlineExamSetModel>> call = uploadService.getExamSets(getIntent().getStringExtra("OnlineExamID"));
        call.enqueue(new Callback<List<OnlineExamSetModel>>() {
            @Override
            public void onResponse(Call<List<OnlineExamSetModel>> call, Response<List<OnlineExamSetModel>> response) {
                if(response.isSuccessful() && response.body() != null){
                    setsTokenRetried = false;
                    // Any single incomplete set makes the flag false. With an empty list the flag
                    // is left untouched and the set list stays hidden.
                    if(response.body().size()>0){
                        areAllSetsComplete=true;
                        for (int i = 0; i < response.body().size(); i++) {
                            if(response.body().get(i).IsComplete==false){
                                areAllSetsComplete=false;
                            }
                        }
                    }
                    if (response.body().size() != 0) {
                        listViewSet.setVisibility(View.VISIBLE);
                        ReviewSetAdapter adapter = new ReviewSetAdapter(ReviewExamActivity.this, response.body());
                        listViewSet.setAdapter(adapter);
                        // Resized only after the adapter is attached, because setDynamicHeight
                        // reads the adapter and returns early when it is null.
                        setDynamicHeight(null, listViewSet, true);
                    }
                    progressOverlay.setVisibility(View.GONE);
                } else if ((response.code() == 401 || response.code() == 403) && !setsTokenRetried) {
                    if(tokenHelper.getFreshToken()){
                        setsTokenRetried = true;
                        loadSets();
                    }
                    else {
                        tokenHelper.logout();
                    }
                } else {
                    setsTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(ReviewExamActivity.this,R.string.data_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<OnlineExamSetModel>> call, Throwable t) {
                setsTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ReviewExamActivity.this,R.string.network_error_refresh, Toast.LENGTH_LONG).show();
            }
        });

    }

    //Method for List and Grid dynamic height----------------------------------------------------
    public static void setDynamicHeight(GridView gridView,ListView listView, boolean isList) {
        // Measures every adapter row with an UNSPECIFIED spec and sets the view's height to their
        // sum, so the view does not need to scroll. isList picks which of the two views is used;
        // callers pass null for the other one.
        ListAdapter gridViewAdapter;
        int totalHeight = 0;
        int items;
        int widthSpec,heightSpec;
        View listItem;
        if(isList){
            gridViewAdapter = listView.getAdapter();
            widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            heightSpec = View.MeasureSpec.makeMeasureSpec(listView.getHeight(), View.MeasureSpec.UNSPECIFIED);}
        else{
            gridViewAdapter = gridView.getAdapter();
            widthSpec = View.MeasureSpec.makeMeasureSpec(gridView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            heightSpec = View.MeasureSpec.makeMeasureSpec(gridView.getHeight(), View.MeasureSpec.UNSPECIFIED);

        }

        // Nothing is resized before an adapter is set.
        if (gridViewAdapter == null) {
            return;
        }

        if(isList) {
            for (items = 0; items < gridViewAdapter.getCount(); items++) {
                listItem = gridViewAdapter.getView(items, null, listView);
                listItem.measure(widthSpec, heightSpec);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers sit only between rows, so there are count minus one of them: three rows of
            // 100 px with a 2 px divider give 304 px.
            params.height = totalHeight
                    + (listView.getDividerHeight() * (gridViewAdapter.getCount() - 1));
            listView.setLayoutParams(params);
            listView.requestLayout();
        }else {
            for (items = 0; items < gridViewAdapter.getCount(); items++) {
                listItem = gridViewAdapter.getView(items, null, gridView);
                listItem.measure(widthSpec, heightSpec);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            // Every cell's height is added as though each took its own row. To that come count
            // minus one vertical spacings, less the fixed 10.
            params.height = totalHeight
                    + (gridView.getVerticalSpacing() * (gridViewAdapter.getCount() - 1)
                    - 10);
            gridView.setLayoutParams(params);
            gridView.requestLayout();
        }
    }
    //Method for Aligning Chapters--------------------------------------------------------------------------------------------------
    public ArrayList<ReviewWeightModel> adjustChapHeight(ArrayList<ReviewWeightModel> chapterList){

        // Walks the list two items at a time and puts the shorter label first in each pair,
        // carrying its colour along. With an odd count the last item is left alone; a list of five
        // compares 0–1 and 2–3 only. The list is changed in place and the same object is returned.
        for(int i = 0; i<chapterList.size()-1; i+=2){
            if(chapterList.get(i).chapname.length() > chapterList.get(i+1).chapname.length()){
                ReviewWeightModel temp = new ReviewWeightModel(chapterList.get(i).chapname,chapterList.get(i).chapcolor);
                chapterList.get(i).chapname =  chapterList.get(i+1).chapname;
                chapterList.get(i).chapcolor =  chapterList.get(i+1).chapcolor;
                chapterList.get(i+1).chapname = temp.chapname;
                chapterList.get(i+1).chapcolor = temp.chapcolor;
            }
        }

        return chapterList;
    }

    /**
     * Each navigation handler takes a View, the signature Android uses for onClick handlers
     * declared in a layout. This one opens ManageExamActivity for the same exam and closes the
     * review screen.
     */
    public void modifyExamDetails(View view) {
        Intent intent1 = new Intent(getApplicationContext(), ManageExamActivity.class);
        intent1.putExtra("OnlineExamID", getIntent().getStringExtra("OnlineExamID"));
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent1);
        finish();
    }

    public void modifyWeightage(View view) {
        Intent intent1 = new Intent(getApplicationContext(), ExamChapterSelectActivity.class);
        intent1.putExtra("OnlineExamID", getIntent().getStringExtra("OnlineExamID"));
        // TotalMarks comes from this screen's own intent, or 0 when it was not supplied; it is not
        // the total worked out in setWeightage.
        intent1.putExtra("TotalMarks", getIntent().getIntExtra("TotalMarks", 0));
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent1);
        finish();
    }

    public void modifySets(View view) {
        Intent intent1 = new Intent(getApplicationContext(), SetActivity.class);
        intent1.putExtra("OnlineExamID", getIntent().getStringExtra("OnlineExamID"));
        intent1.putExtra("TotalMarks", getIntent().getIntExtra("TotalMarks", 0));
        // ChapterList is forwarded unchanged from the intent that opened this screen; this
        // activity never reads it itself.
        intent1.putExtra("ChapterList", getIntent().getParcelableArrayListExtra("ChapterList"));
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent1);
        finish();
    }

    public void finish(View view) {
        // Leaving is allowed only once loadSets has seen every set complete. An exam that is not
        // yet approved also gets a notice that an admin still has to approve it.
        if(areAllSetsComplete){
            if(isApproved == false){
                Toast.makeText(ReviewExamActivity.this,"Thank you! Exam will be approved by admin soon", Toast.LENGTH_LONG).show();
            }
            // Together these three flags start MainActivity as a fresh task, clearing this screen
            // and the rest of the back stack.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Calls the Activity's no-argument finish(), not this one-argument handler.
            finish();
        } else{
            Toast.makeText(ReviewExamActivity.this,"Please complete all sets first.", Toast.LENGTH_LONG).show();
        }

    }

    public void gotoHome(View view) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void goBack(View view) {
        onBackPressed();
    }
    /**
     * Back opens SetActivity with the same extras as modifySets, instead of returning to the
     * previous screen. This activity is finished so it is not left behind.
     */
    @Override
    public void onBackPressed() {
        Intent intent1 = new Intent(getApplicationContext(), SetActivity.class);
        intent1.putExtra("OnlineExamID", getIntent().getStringExtra("OnlineExamID"));
        intent1.putExtra("TotalMarks", getIntent().getIntExtra("TotalMarks", 0));
        intent1.putExtra("ChapterList", getIntent().getParcelableArrayListExtra("ChapterList"));
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent1);
        finish();

    }

    //Colors for chapters according to position-------------------------------------------------------------
    public String colorPicker (int i){
        // Returns a fixed hex colour for each position 0 to 19 and white for any higher position.
        // These "#RRGGBB" strings are what Color.parseColor expects in setWeightage and in the
        // grid adapter.
        switch (i){
            case 0:return  "#EF9A9A";
            case 1: return "#9FA8DA";
            case 2: return "#CE93D8";
            case 3: return "#80CBC4";
            case 4: return "#F48FB1";
            case 5: return "#90CAF9";
            case 6: return "#C5E1A5";
            case 7: return "#80DEEA";
            case 8: return "#B39DDB";
            case 9: return "#FFF59D";
            case 10: return "#81D4FA";
            case 11: return "#E6EE9C";
            case 12: return "#A5D6A7";
            case 13: return "#FFE082";
            case 14: return "#4FCC80";
            case 15: return "#FFAB91";
            case 16: return "#757373";
            case 17: return "#F06292";
            case 18: return "#BA68C8";
            case 19: return "#9575CD";
            default: return  "#ffffff";
        }
    }
}
