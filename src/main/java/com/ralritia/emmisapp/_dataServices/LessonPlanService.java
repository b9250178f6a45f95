/*
 * Declares the Retrofit calls for lesson plans: a paged, filtered list, fetching one plan by id,
 * saving a plan posted as a request body, and deleting one by id. Each returns a Call that the
 * caller must execute or enqueue.
 */
package com.ralritia.emmisapp._dataServices;

import com.ralritia.emmisapp._dataModels.LessonPlan.LessonPlanAPIModel;
import com.ralritia.emmisapp._dataModels.LessonPlan.LessonPlanSaveModel;
import com.ralritia.emmisapp._dataModels.LessonPlan.LessonPlanView;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LessonPlanService {

    /**
     * Retrofit drops a query parameter whose value is null, so a null SearchTerm or ClassID is
     * left out of the URL. The int page fields and the long SubjectID are primitives and are
     * always sent, zero included.
     */
    @GET("/api/edutech/lessonplan/MyList")
    Call<LessonPlanAPIModel> getLessons(@Query("UserCode") String userCode, @Query("PageNo") int pageNo,
                                        @Query("PageSize") int pageSize, @Query("SearchTerm") String searchTerm
            , @Query("ClassID") String classID, @Query("SubjectID") long subjectID);

    @GET("/api/edutech/lessonplan/LessonPlanInfo")
    Call<LessonPlanView> getLessonInfo(@Query("id") String lliID);

    @POST("/api/edutech/lessonplan/SaveLessonPlan")
    Call<String> saveLesson(@Body LessonPlanSaveModel lesson);

    @DELETE("/api/edutech/lessonplan/DeleteLessonPlan")
    Call<String> deleteLessonPlan(@Query("id") String id);
}
