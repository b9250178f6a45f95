/*
 * Declares the Retrofit calls for the question bank: a filtered, paged question list, two ways to
 * fetch one question by code, saving, deleting, and saving with an attached file.
 * getQuestionByCode returns the same utblEDUQuestionBank type that saveQuestion posts, so a
 * fetched question can be edited and sent back. getQuestionByCodeApp instead maps the response to
 * the separate QuestionBankDetailModel.
 */
package com.ralritia.emmisapp._dataServices;

import com.ralritia.emmisapp._dataModels.QuestionBank.QuestionBankAPIModel;
import com.ralritia.emmisapp._dataModels.QuestionBank.QuestionBankDetailModel;
import com.ralritia.emmisapp._dataModels.QuestionBank.utblEDUQuestionBank;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface QuestionBankService {

    /**
     * Query keys here are lower-case. String filters that are null are left out of the URL, but
     * chapterid, marks and time are primitives and are always sent. A caller therefore cannot omit
     * them, and what a value of 0 means is up to the server.
     */
    @GET("/api/edutech/questionbank/QuestionList")
    Call<QuestionBankAPIModel> getQuestionList(@Query("usercode") String userCode, @Query("pageno") int pageNo,
                                               @Query("pagesize") int pageSize, @Query("sterm") String searchTerm,
                                               @Query("chapterid") long chapterID,
                                               @Query("questiontype") String questionType,
                                               @Query("classname") String className,
                                               @Query("subjectname") String subjectName,
                                               @Query("marks") int marks,
                                               @Query("time") int time,
                                               @Query("difficulty") String difficulty);

    @GET("/api/edutech/questionbank/QuestionByCodeApp")
    Call<QuestionBankDetailModel> getQuestionByCodeApp(@Query("code") String code);

    @GET("/api/edutech/questionbank/QuestionByCode")
    Call<utblEDUQuestionBank> getQuestionByCode(@Query("code") String code);

    @POST("/api/edutech/questionbank/Save")
    Call<String> saveQuestion(@Body utblEDUQuestionBank questionBank);

    @DELETE("/api/edutech/questionbank/DeleteQuestion")
    Call<String> deleteQuestionByCode(@Query("code") String code);

    /**
     * Numeric fields such as Marks, TimeInMinutes and ChapterID travel as text parts, so callers
     * must wrap their string form in a RequestBody. The unnamed file part must carry its own form
     * name.
     */
    @Multipart
    @POST("/api/edutech/questionbank/SaveFile")
    Call<String> saveQuestionWithFile(
            @Part("QuestionCode") RequestBody QuestionCode,
            @Part("EstablishmentCode") RequestBody EstablishmentCode,
            @Part("ClassName") RequestBody ClassName,
            @Part("SubjectName") RequestBody SubjectName,
            @Part("QuestionType") RequestBody QuestionType,
            @Part("Question") RequestBody Question,
            @Part("CorrectAnswer") RequestBody CorrectAnswer,
            @Part("Option1") RequestBody Option1,
            @Part("Option2") RequestBody Option2,
            @Part("Option3") RequestBody Option3,
            @Part("Option4") RequestBody Option4,
            @Part("Marks") RequestBody Marks,
            @Part("TimeInMinutes") RequestBody TimeInMinutes,
            @Part("DifficultyLevel") RequestBody DifficultyLevel,
            @Part("ChapterID") RequestBody ChapterID,
            @Part("UserName") RequestBody UserName,
            @Part("UserID") RequestBody UserID,
            @Part("TransDate") RequestBody TransDate,
            @Part MultipartBody.Part file
    );

}
