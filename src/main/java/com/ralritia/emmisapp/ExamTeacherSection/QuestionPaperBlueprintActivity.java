/*
 * Lets a teacher choose how many objective questions of each mark value each chapter of an exam
 * gets, and saves that blueprint. onCreate reads the chapter list and the total marks from the
 * launching intent. setPrimaryAccordionList then builds empty sets for each chapter, and
 * getQuestionSets copies in the saved sets while summing the configured marks. setupAccordion
 * hands the map to CustomExpandableListAdapter, which reports new totals back through onClick.
 * saveBluePrint posts only when the configured marks equal the total. Both server calls retry once
 * after a 401 or 403 when a fresh token is obtained, and otherwise log out.
 */
package com.ralritia.emmisapp.ExamTeacherSection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataInterfaces.IRefreshEL;
import com.ralritia.emmisapp._dataModels.Exam.ChapterWeightage;
import com.ralritia.emmisapp._dataModels.Exam.ChapterWeightageModelForEL;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamQuestionSetModel;
import com.ralritia.emmisapp._dataModels.Exam.QuestionSetModel;
import com.ralritia.emmisapp._dataModels.Exam.QuestionSetModelForEL;
import com.ralritia.emmisapp._dataModels.Exam.QuestionSetSaveModel;
import com.ralritia.emmisapp._dataServices.ExamService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionPaperBlueprintActivity extends AppCompatActivity implements IRefreshEL {

    View progressOverlay;
    private List<ChapterWeightage> mChapterList = new ArrayList<ChapterWeightage>();
    SwipeRefreshLayout mSwipeRefreshLayout;
    PrefManager prefManager;
    TokenHelper tokenHelper;
    TextView emptyTXT;
    TextView totalMarksTXT, marksConfiguredTXT;
    /**
     * totalMarks is set in onCreate from the intent; marksConfigured starts at 0 and holds the sum
     * of questions times marks over all sets.
     */
    Integer totalMarks, marksConfigured = 0;
    ArrayList<ChapterWeightage> InitialmarksWeightage;
    ExpandableListView expandableListView;
    ArrayList<ChapterWeightageModelForEL> listofchapters;
    CustomExpandableListAdapter expandableListAdapter;
    /**
     * Maps each chapter key to its eight question sets; loading fills these set objects in place
     * and saving reads them back.
     */
    HashMap<ChapterWeightageModelForEL, List<QuestionSetModelForEL>> QuestionSetsHashMap;
    TextView txtLoadMessage;
    /**
     * Retry guards for the fetch and the save: set before a retry with a fresh token, so a second
     * 401 or 403 shows an error instead of retrying again.
     */
    boolean setsTokenRetried;
    boolean saveTokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_paper_blueprint);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        progressOverlay = findViewById(R.id.progress_overlay);
        prefManager=new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(),this);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        emptyTXT=findViewById(R.id.emptyTXT);
        InitialmarksWeightage =  new ArrayList<ChapterWeightage>();
        // Chapters supplied by the previous screen; setPrimaryAccordionList iterates this list, so
        // the extra must be present.
        InitialmarksWeightage = getIntent().getParcelableArrayListExtra("ChapterList");

        totalMarksTXT = findViewById(R.id.totalMarksTXT);
        marksConfiguredTXT = findViewById(R.id.marksConfiguredTXT);

        // A missing TotalMarks extra defaults to 0.
        totalMarks = getIntent().getIntExtra("TotalMarks",0);
        totalMarksTXT.setText("Total Marks: "+totalMarks);

        QuestionSetsHashMap = new HashMap<ChapterWeightageModelForEL, List<QuestionSetModelForEL>>();
        expandableListView = findViewById(R.id.expandableListView);
        setPrimaryAccordionList();
    }

    public void setPrimaryAccordionList(){
        progressOverlay.setVisibility(View.VISIBLE);
        // Adds one map entry per chapter, keyed by its name and total marks. The sets carry the
        // ChapterID that later matching and saving use.
        for (int i=InitialmarksWeightage.size()-1;i>=0;i--){
            QuestionSetsHashMap.put(new ChapterWeightageModelForEL(InitialmarksWeightage.get(i).ChapterName, InitialmarksWeightage.get(i).TotalMarks),
                    getEmptyQuestionSetsForChapter(InitialmarksWeightage.get(i).ChapterID, InitialmarksWeightage.get(i).ChapterName));
        }
        // Runs only after the map is built, because the response is merged into these sets.
        getQuestionSets();
    }

    // One empty set per mark value: 1 to 5, then 10, 15 and 20
    public List<QuestionSetModelForEL> getEmptyQuestionSetsForChapter(long ChapterID, String ChapterName){
        // Each set starts with an empty QuestionSetID and zero questions, which saveBluePrint
        // treats as a set not yet stored.
        List<QuestionSetModelForEL> Questions = new ArrayList<>();
        for (int i=1;i<6;i++){
            Questions.add(new QuestionSetModelForEL("",i,ChapterID,ChapterName,0));
        }

        // Yields 10, 15 and 20, and stops before 25.
        for (int i=10;i<21;i+=5){
            Questions.add(new QuestionSetModelForEL("",i,ChapterID,ChapterName,0));
        }
        return Questions;
    }

    public void getQuestionSets(){
        progressOverlay.setVisibility(View.VISIBLE);
        ExamService service = RestService.createService(ExamService.class, prefManager.getToken());
        // Asks only for the objective sets of the exam ID passed in the intent.
        Call<List<OnlineExamQuestionSetModel>> questionSetsCall= service.getQuestionSets(getIntent().getStringExtra("OnlineExamID"), "objective");
        questionSetsCall.enqueue(new Callback<List<OnlineExamQuestionSetModel>>() {
            @Override
            public void onResponse(Call<List<OnlineExamQuestionSetModel>> call, Response<List<OnlineExamQuestionSetModel>> response) {
                if(response.isSuccessful() && response.body()!=null) {
                    setsTokenRetried = false;
                    // An empty list leaves every set at zero questions and marksConfigured
                    // unchanged.
                    if (response.body().size()!=0) {
                        List<ChapterWeightageModelForEL> listofchapters = new ArrayList<>(QuestionSetsHashMap.keySet());

                        // Fill the empty sets with the saved ones matching chapter and marks
                        for (Map.Entry<ChapterWeightageModelForEL, List<QuestionSetModelForEL>> entry : QuestionSetsHashMap.entrySet()) {
                            for (int i=0;i<entry.getValue().size();i++) {
                                for (int j=0;j<response.body().size();j++) {
                                    if (entry.getValue().get(i).ChapterID==response.body().get(j).ChapterID &&
                                            entry.getValue().get(i).Marks==response.body().get(j).Marks){
                                        entry.getValue().get(i).QuestionSetID = response.body().get(j).QuestionSetID;
                                        entry.getValue().get(i).NoOfQuestions = response.body().get(j).NoOfQuestions;
                                        // Adds the number of questions times the marks of each
                                        // matched set onto the current total; for example, 4
                                        // questions of 5 marks add 20.
                                        marksConfigured = marksConfigured + (response.body().get(j).NoOfQuestions*response.body().get(j).Marks);
                                    }
                                }
                            }
                        }
                    }
                    marksConfiguredTXT.setText("Marks Configured: "+marksConfigured);
                    // The accordion is built after the merge so that the adapter sees the filled
                    // counts and the total.
                    setupAccordion();
                    progressOverlay.setVisibility(View.GONE);
                } else {
                    // On the first 401 or 403, fetches a fresh token and calls again; if that
                    // fails, the user is logged out.
                    if ((response.code()==401 || response.code()==403) && !setsTokenRetried){
                        if (tokenHelper.getFreshToken()){
                            setsTokenRetried = true;
                            getQuestionSets();
                        }
                        else{
                            tokenHelper.logout();
                        }
                    }
                    else
                    {
                        // Any other failure, or a second authorization failure, resets the guard
                        // and shows a data error.
                        setsTokenRetried = false;
                        Toast.makeText(QuestionPaperBlueprintActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<OnlineExamQuestionSetModel>> call, Throwable t) {
                setsTokenRetried = false;
                Toast.makeText(QuestionPaperBlueprintActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                progressOverlay.setVisibility(View.GONE);
            }
        });
    }

    public void setupAccordion(){
        // The chapter order follows the map's key iteration, not the order of the intent list.
        listofchapters = new ArrayList<ChapterWeightageModelForEL>(QuestionSetsHashMap.keySet());
        if (listofchapters.size()!=0){
            emptyTXT.setVisibility(View.GONE);
            // The adapter gets the map, both totals, the two labels and this activity as the
            // IRefreshEL callback.
            expandableListAdapter = new CustomExpandableListAdapter(this, expandableListView, listofchapters, QuestionSetsHashMap, totalMarks,  marksConfigured, totalMarksTXT, marksConfiguredTXT, this);
            expandableListView.setAdapter(expandableListAdapter);
            progressOverlay.setVisibility(View.GONE);
        }
        else{
            emptyTXT.setVisibility(View.VISIBLE);
            progressOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(Integer configuredMarks) {
        // Stores the total recomputed by the adapter; saveBluePrint compares this value with
        // totalMarks.
        marksConfigured = configuredMarks;
        expandableListAdapter.notifyDataSetChanged();
    }

    public void saveBluePrint(final View v){
        if(expandableListAdapter!=null) {
            expandableListAdapter.notifyDataSetChanged();
        }
        // Integer.equals compares values, so the save goes ahead only on an exact match, such as
        // 50 configured out of 50.
        if(totalMarks.equals(marksConfigured)) {
            QuestionSetSaveModel questionSetSaveModel = new QuestionSetSaveModel();
            List<QuestionSetModel> ObjectiveQuestionSet = new ArrayList<QuestionSetModel>();
            // Sent empty, since this screen configures objective sets only.
            ArrayList<QuestionSetModel> SubjectiveQuestionSet = new ArrayList<QuestionSetModel>();

            for (Map.Entry<ChapterWeightageModelForEL, List<QuestionSetModelForEL>> set : QuestionSetsHashMap.entrySet()) {
                for (int i = 0; i < set.getValue().size(); i++) {
                    // Decides whether the set already exists on the server, because stored sets
                    // are sent even at zero questions.
                    boolean NewQuestionSet = false;
                    if (set.getValue().get(i).QuestionSetID == "") NewQuestionSet = true;
                    if (set.getValue().get(i).QuestionSetID == null) NewQuestionSet = true;

                    // Send sets that have questions, and saved sets so they can be cleared
                    if (set.getValue().get(i).NoOfQuestions>0||(NewQuestionSet==false)){
                        QuestionSetModel question = new QuestionSetModel();
                        question.ChapterID=set.getValue().get(i).ChapterID;
                        question.Marks=set.getValue().get(i).Marks;
                        question.NoOfQuestions=set.getValue().get(i).NoOfQuestions;
                        question.QuestionSetID=set.getValue().get(i).QuestionSetID;
                        ObjectiveQuestionSet.add(question);
                    }
                }
            }

            questionSetSaveModel.ObjectiveQuestionSet=ObjectiveQuestionSet;
            questionSetSaveModel.SubjectiveQuestionSet=SubjectiveQuestionSet;
            // Attaches the exam ID and the stored user's name and ID to the payload.
            questionSetSaveModel.OnlineExamID=getIntent().getStringExtra("OnlineExamID");
            questionSetSaveModel.UserName=prefManager.getUserName();
            questionSetSaveModel.UserID=prefManager.getUserId();


            ExamService service = RestService.createService(ExamService.class, prefManager.getToken());
            Call<String> saveConfiguration = service.saveQuestionSets(questionSetSaveModel);
            saveConfiguration.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response.isSuccessful() && response.body()!=null) {
                        saveTokenRetried = false;
                        progressOverlay.setVisibility(View.GONE);
                        // The server can report an error in a successful body containing "Error:
                        // "; that text is shown as it is.
                        if (response.body().contains("Error: ")) {
                            Toast.makeText(QuestionPaperBlueprintActivity.this, response.body(), Toast.LENGTH_LONG).show();
                        }
                        else{
                            Toast.makeText(QuestionPaperBlueprintActivity.this, "Question Paper Blueprint saved.", Toast.LENGTH_LONG).show();
                            // SetActivity receives the same exam ID, total marks and chapter list
                            // that this screen was opened with.
                            Intent intent=new Intent(QuestionPaperBlueprintActivity.this, SetActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("OnlineExamID",getIntent().getStringExtra("OnlineExamID"));
                            intent.putExtra("TotalMarks",getIntent().getIntExtra("TotalMarks",0));
                            intent.putExtra("ChapterList",getIntent().getParcelableArrayListExtra("ChapterList"));
                            startActivity(intent);
                            finish();
                        }
                    }
                    else {
                        if ((response.code()==401 || response.code()==403) && !saveTokenRetried){
                            if (tokenHelper.getFreshToken()){
                                saveTokenRetried = true;
                                // The retry calls saveBluePrint again, which rebuilds the payload
                                // from the current map.
                                saveBluePrint(v);
                            }
                            else{
                                tokenHelper.logout();
                            }
                        }
                        else
                        {
                            saveTokenRetried = false;
                            Toast.makeText(QuestionPaperBlueprintActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    saveTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(QuestionPaperBlueprintActivity.this, "Error Fetching Data", Toast.LENGTH_LONG).show();
                }
            });
        }
        else{
            Toast.makeText(QuestionPaperBlueprintActivity.this, "Blueprint configuration incomplete !", Toast.LENGTH_LONG).show();
        }
    }

    public void gotoHome(View v) {
        // The flags clear the task so that MainActivity becomes the only screen.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void goBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), ExamChapterSelectActivity.class);
        intent.putExtra("OnlineExamID",getIntent().getStringExtra("OnlineExamID"));
        intent.putExtra("TotalMarks",getIntent().getIntExtra("TotalMarks",0));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
