/*
 * Declares two Retrofit calls for teacher quizzes: saving a quiz topic posted as a request body,
 * and loading chapters for a class and subject.
 */
package com.ralritia.emmisapp._dataServices;

import com.ralritia.emmisapp._dataModels.TeachersQuiz.QuizTopicSaveModel;
import com.ralritia.emmisapp._dataModels.TeachersQuiz.utblMstEDUSubChapter;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TeachersQuizService {

    @POST("/api/edutech/teacherquiz/AppSaveTopic")
    Call<String> saveQuiz(@Body QuizTopicSaveModel quizTopic);

    /**
     * The response maps to a single utblMstEDUSubChapter from the TeachersQuiz package, not to a
     * list.
     */
    @GET("/api/edutech/teacherquiz/Lessons")
    Call<utblMstEDUSubChapter> getChapters(@Query("ClassName") String className, @Query("SubjectName") String subjectName);

}
