package com.ralritia.emmisapp._dataServices;

import com.ralritia.emmisapp._dataModels.Exam.ChapterWeightage;
import com.ralritia.emmisapp._dataModels.Exam.ExamSetQuestionSaveModel;
import com.ralritia.emmisapp._dataModels.Exam.ExamSetQuestionsAPIVM;
import com.ralritia.emmisapp._dataModels.Exam.ExamStartModel;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamAPIVM;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamClassStudent;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamDetailedView;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamPublishModel;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamQuestionSetModel;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamSetModel;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamSetQuestionSetModel;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamStdAppearedExamModel;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamStdExamQuestionView;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamStdSubmitModel;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamView;
import com.ralritia.emmisapp._dataModels.Exam.QuestionSetSaveModel;
import com.ralritia.emmisapp._dataModels.Exam.RCFormatDetailView;
import com.ralritia.emmisapp._dataModels.Exam.RCIDModel;
import com.ralritia.emmisapp._dataModels.Exam.utblEDUOnlineExam;
import com.ralritia.emmisapp._dataModels.Exam.utblMstSchoolClass;
import com.ralritia.emmisapp._dataModels.Exam.utblMstTempEDUSubChapter;
import com.ralritia.emmisapp._dataModels.QuestionBank.QuestionBankView;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ExamService {

    // Get paged exam list by user code and school
    @GET("/api/edutech/OnlineExam/ListPaged")
    Call<OnlineExamAPIVM> getExamList(
            @Query("UserCode") String UserCode,
            @Query("PageNo") int PageNo,
            @Query("PageSize") int PageSize,
            @Query("SearchTerm") String SearchTerm,
            @Query("SchoolID") String SchoolID,
            @Query("ClassName") String ClassName,
            @Query("Subject") long subject,
            @Query("SessionID") String session
    );

    // Get question banks for mcq exams
    @GET("/api/edutech/OnlineExam/ExamSetQuestionsPaged")
    Call<ExamSetQuestionsAPIVM> getQuestionsForSet(
            @Query("PageNo") int PageNo,
            @Query("PageSize") int PageSize,
            @Query("ListSetID") String ListSetID,
            @Query("QuestionType") String QuestionType,
            @Query("username") String username,
            @Query("searchterm") String searchterm,
            @Query("difficulty") String difficulty,
            @Query("timelimit") int timelimit
    );

    // Save question sets
    @POST("/api/edutech/OnlineExam/SaveQuestionSet")
    Call<String> saveQuestionSets(@Body QuestionSetSaveModel questionSetSaveModel);

    // Get exam info by examID
    @GET("/api/edutech/OnlineExam/ExamInfo")
    Call<OnlineExamView> getExamInfo(@Query("ExamID") String ExamID);

    // Get complete exam sets
    @GET("/api/edutech/OnlineExam/SetQuestionSet")
    Call<List<OnlineExamSetQuestionSetModel>> getCompleteBluePrintList(@Query("SetID") String ListSetID, @Query("QuestionType") String QType);

    // Get question sets
    @GET("/api/edutech/OnlineExam/QuestionSet")
    Call<List<OnlineExamQuestionSetModel>> getQuestionSets(@Query("ExamID") String ExamCode, @Query("QuestionType") String QType);

    // Get exam sets
    @GET("/api/edutech/OnlineExam/OnlineExamSets")
    Call<List<OnlineExamSetModel>> getExamSets(@Query("ExamID") String ExamID);

    // Delete exam set
    @DELETE("/api/edutech/OnlineExam/DeleteExamSet")
    Call<String> deleteExamSet(@Query("SetID") String SetID);

    // Save exam set
    @POST("/api/edutech/OnlineExam/AddExamSet")
    Call<String> saveExamSet(@Query("ExamID") String ExamID, @Query("User") String username, @Query("UserID") String userID);

    // Save a question picked for an exam set
    @POST("api/edutech/OnlineExam/SaveSetQuestion")
    Call<String> saveSetQuestion(@Body ExamSetQuestionSaveModel examSetQuestionSaveModel);

    // Delete exam by exam id
    @DELETE("/api/edutech/OnlineExam/Delete")
    Call<String> deleteExamByID(@Query("ExamID") String ExamID);

    // Get all selected set mcq questions count
    @GET("api/edutech/OnlineExam/SetPickedQuestionCount")
    Call<Integer> getSelectedQuestionsCount(@Query("ListSetID") String ListSetID);

    // Get exam class student list
    @GET("api/edutech/OnlineExam/ExamClassStdList")
    Call<List<OnlineExamClassStudent>> getExamClassStudentList(@Query("ClassID") long ClassId,@Query("OnlineExamID") String OnlineExamID);

    // Get exam details
    @GET("/api/edutech/OnlineExam/GetOnlineExamDetailedByID")
    Call<OnlineExamDetailedView> getExamByID(@Query("OnlineExamID") String OnlineExamId);

    // Get exam questions for student and start the exam
    @POST("/api/edutech/OnlineExam/StartExamV2")
    Call<List<QuestionBankView>> getQuestionsAndStartExam(@Body ExamStartModel examStartModel);

    // Get exam questions for student and resume exam
    @POST("/api/edutech/OnlineExam/StdExamQuestions")
    Call<List<QuestionBankView>> getQuestionsAndStartExam(@Query("StdExamID") String StdExamID);

    // Get student answers by exam id
    @GET("api/edutech/OnlineExam/StdExamQuestions")
    Call<List<OnlineExamStdExamQuestionView>> getStudentAnswers(@Query("StdExamID") String StdExamID);

    // Send exam submission for student
    @POST("/api/edutech/OnlineExam/ExamSubmission")
    Call<String> submitExamAnswers(@Body OnlineExamStdSubmitModel onlineExamStdSubmitModel);

    // Chapter list for chapter weightage api
    @GET("/api/edutech/OnlineExam/ChapterWeightage")
    Call<List<ChapterWeightage>> getChapterList(@Query("ExamID") String ExamID);

    // Send exam detail from teacher to student
    @POST("/api/edutech/OnlineExam/Publish")
    Call<String> publishExam(@Body OnlineExamPublishModel onlineExamPublishModel);

    // New exam save model
    @POST("/api/edutech/OnlineExam/Save")
    Call<String> saveExam(@Body utblEDUOnlineExam utblEDUOnlineExam);

    // Chapter pending save model
    @POST("/api/edutech/Chapter/SaveChapterToPendingList")
    Call<String> saveChapterToPendingList(@Body utblMstTempEDUSubChapter utblMstTempEDUSubChapter);

    // Get RC Format ID by school and class
    @GET("/api/edutech/ReportCardAdminConfig/GetRCFormatIDBySchoolAndClass")
    Call<RCIDModel> getRCFormatIDBySchoolAndClass(@Query("EstablishmentCode") String EstablishmentCode, @Query("ClassID") long ClassId);

    // Get all sub of rc by RCFormatID
    @GET("/api/edutech/ReportCardAdminConfig/RCFormatDetailByFormatIDAll")
    Call<List<RCFormatDetailView>> getSubTermsByRCFormatID(@Query("RCFormatID") long RCFormatID);

    // Get all classes
    @GET("/api/configuration/SchoolMaster/AllClasses")
    Call<List<utblMstSchoolClass>> getAllClasses();

    // Current session exams by student code
    @GET("/api/edutech/OnlineExam/CurrentSessionExams")
    Call<List<OnlineExamView>> getAllExamsForStudent(@Query("StdCode") String StudentCode);

    // Completed exams by student code
    @GET("/api/edutech/OnlineExam/AppearedExams")
    Call<List<OnlineExamStdAppearedExamModel>> getAllCompletedExams(@Query("StudentCode") String studentCode);
}
