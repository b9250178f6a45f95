/*
 * Declares the daily-feed endpoints: teachers save, upload, fetch and delete feeds, and paged feed
 * lists are served per teacher, per school and per student. It also looks up a school's classes
 * and all study-material subjects. A feed can be saved either as a model through @Body or as a
 * multipart form with an attached file. Paths start with a slash, so they resolve from the host
 * root of the base URL.
 */
package com.ralritia.emmisapp._dataServices;

import com.ralritia.emmisapp._dataModels.DailyFeedModels.DailyFeedAPIModel;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.DailyFeedView;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.EIISSchoolClassView;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.utblEDUTeacherDailyFeed;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.utblMstEDUStudyMaterialSubject;

import java.util.List;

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

/**
 * The three list calls take SubjectID as a primitive long, so a value is always sent and a null
 * can never drop that filter. SearchTerm, ClassID and FeedDate are strings and are left out of the
 * URL when null.
 */
public interface DailyFeedService {

    // save daily feed
    @POST("/api/edutech/dailyfeed/save")
    Call<String> saveDailyFeed(@Body utblEDUTeacherDailyFeed model);

    // get single daily feed detail by code
    @GET("/api/edutech/dailyfeed/FeedInfoByCode")
    Call<DailyFeedView> dailyfeedDetailsByCode(@Query("code") String code);

    //delete daily feed
    @DELETE("/api/edutech/dailyfeed/Delete")
    Call<String> deleteDailyFeed(@Query("code") String code);

    // get daily feeds for teacher
    @GET("/api/edutech/dailyfeed/MyList")
    Call<DailyFeedAPIModel> getTeacherDailyFeeds(
        @Query("UserCode") String username,
        @Query("PageNo") int pageNumber,
        @Query("PageSize") int pageSize,
        @Query("SearchTerm") String searchTerm,
        @Query("ClassID") String classCode,
        @Query("SubjectID") long subjectID
    );

    // get daily feeds for school
    @GET("/api/edutech/dailyfeed/GetDailyFeeds")
    Call<DailyFeedAPIModel> getSchoolDailyFeeds(
            @Query("PageNo") int pageNumber,
            @Query("PageSize") int pageSize,
            @Query("SearchTerm") String searchTerm,
            @Query("SchoolID") String schoolID,
            @Query("ClassID") String classCode,
            @Query("SubjectID") long subjectID,
            @Query("FeedDate") String feedDate
    );

    // get daily feeds for student
    @GET("/api/edutech/dailyfeed/StdList")
    Call<DailyFeedAPIModel> getStudentDailyFeeds(
            @Query("PageNo") int pageNumber,
            @Query("PageSize") int pageSize,
            @Query("SearchTerm") String searchTerm,
            @Query("ClassID") String classCode,
            @Query("SubjectID") long subjectID,
            @Query("FeedDate") String feedDate
    );

    /**
     * Multipart form of saving a feed. Each text field, including SubjectID and FeedDate, is a
     * RequestBody the caller converts to text beforehand, whereas the list calls take SubjectID as
     * a long. The unnamed photos part must carry its own form-data name and filename.
     */
    @Multipart
    @POST("/api/edutech/dailyfeed/SaveFile")
    Call<String> saveDailyFeedFile(
            @Part("DailyFeedCode") RequestBody dailyFeedCode,
            @Part("EstablishmentCode") RequestBody establishmentCode,
            @Part("SchoolClassCode") RequestBody schoolClassCode,
            @Part("SubjectID") RequestBody subjectID,
            @Part("FeedDate") RequestBody feedDate,
            @Part("FeedTitle") RequestBody feedTitle,
            @Part("FeedMessage") RequestBody feedMessage,
            @Part("FeedType") RequestBody feedtype,
            @Part("FeedFilePath") RequestBody feedFilePath,
            @Part("PostedBy") RequestBody postedBy,
            @Part MultipartBody.Part photos
    );

    // get school class
    @GET("/api/eiis/School/SchoolClassAll")
    Call<List<EIISSchoolClassView>> getSchoolClassListAll(@Query("EstCode") String code);

    // get study material subject list
    @GET("/api/edutech/studymaterial/Subjects")
    Call<List<utblMstEDUStudyMaterialSubject>> getAllSubjects();
}
