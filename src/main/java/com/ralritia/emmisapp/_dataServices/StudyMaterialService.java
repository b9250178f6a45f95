/*
 * Declares the Retrofit calls for study materials. It covers a paged, filtered topic list for a
 * user, autocomplete lookups for topics and chapters, and detail and delete by id. It also covers
 * chapter and sub-topic lists, subject lists, and saving either as a model body or as multipart
 * form parts with a file.
 */
package com.ralritia.emmisapp._dataServices;

import com.ralritia.emmisapp._dataModels.DailyFeedModels.utblMstEDUStudyMaterialSubject;
import com.ralritia.emmisapp._dataModels.StudyMaterials.AutoCompleteModel;
import com.ralritia.emmisapp._dataModels.StudyMaterials.StudyMaterialAPIModel;
import com.ralritia.emmisapp._dataModels.StudyMaterials.StudyMaterialSaveModel;
import com.ralritia.emmisapp._dataModels.StudyMaterials.SubTopicView;
import com.ralritia.emmisapp._dataModels.StudyMaterials.utblEDUStudyMaterialLink;
import com.ralritia.emmisapp._dataModels.StudyMaterials.utblMstEDUSubChapter;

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

public interface StudyMaterialService {

    /**
     * The user is identified by the "UserEmail" query field. Null filters such as Subject, sClass
     * or ChapterName are dropped from the URL, while PageNo and PageSize are always sent.
     */
    @GET("/api/edutech/studymaterial/MyList")
    Call<StudyMaterialAPIModel> getMyTopicList(@Query("UserEmail") String userEmail, @Query("PageNo") int pageNo,
                                               @Query("PageSize") int pageSize, @Query("SearchTerm") String searchTerm,
                                               @Query("Subject") String subject,
                                               @Query("sClass") String sClass,
                                               @Query("ChapterName") String chapterName);

    /**
     * Both autocomplete calls take only the typed SearchTerm and return the same AutoCompleteModel
     * list shape; they differ only in the endpoint.
     */
    @GET("/api/edutech/studymaterial/GetAutoCompleteTopicsList")
    Call<List<AutoCompleteModel>> getAutoCompleteTopicList(@Query("SearchTerm") String SearchTerm);

    @GET("/api/edutech/studymaterial/GetAutoCompleteChaptersList")
    Call<List<AutoCompleteModel>> getAutoCompleteChapterList(@Query("SearchTerm") String SearchTerm);

    @GET("/api/edutech/studymaterial/DetailByID")
    Call<utblEDUStudyMaterialLink> getSMDetailByID(@Query("id") String id);

    @DELETE("/api/edutech/studymaterial/Delete")
    Call<String> deleteSMByID(@Query("id") String id);

    /**
     * This path lives under the chapter API rather than studymaterial, and it filters by class and
     * subject names, not ids.
     */
    @GET("/api/edutech/chapter/ChapterListFilter")
    Call<List<utblMstEDUSubChapter>> getChapterList(@Query("ClassName") String ClassName, @Query("SubjectName") String SubjectName);

    /**
     * Narrows sub-topics by class, subject, chapter and topic, all passed as names; any null
     * argument is omitted from the URL.
     */
    @GET("/api/edutech/studymaterial/SubTopicList")
    Call<List<SubTopicView>> getSubTopicList(@Query("classname") String classname, @Query("subject") String subject,
                                             @Query("chapter") String chapter, @Query("topic") String topic);

    @POST("/api/edutech/studymaterial/save")
    Call<String> saveStudyMaterial(@Body StudyMaterialSaveModel smSaveModel);

    @GET("/api/edutech/studymaterial/Subjects")
    Call<List<utblMstEDUStudyMaterialSubject>> getSMSubjects();

    /**
     * Sends exactly the same request as getSMSubjects: the same path, no parameters and the same
     * result type.
     */
    @GET("/api/edutech/studymaterial/Subjects")
    Call<List<utblMstEDUStudyMaterialSubject>> getAllSubjects();

    @Multipart
    @POST("/api/edutech/studymaterial/SaveFile")
    Call<String> saveStudyMaterialFile(
            @Part("StudyMaterialID") RequestBody StudyMaterialID,
            @Part("Class") RequestBody Class,
            @Part("Subject") RequestBody Subject,
            @Part("ChapterName") RequestBody ChapterName,
            @Part("Topic") RequestBody Topic,
            @Part("SubTopic") RequestBody SubTopic,
            @Part("Description") RequestBody Description,
            @Part("ContentType") RequestBody ContenetType,
            @Part("SourceLink") RequestBody SourceLink,
            @Part("PostedBy") RequestBody PostedBy,
            @Part("IsApproved") RequestBody IsAppproved,
            @Part("ApprovedBy") RequestBody ApprovedBy,
            @Part("ApprovedOn") RequestBody ApprovedOn,
            @Part("TransDate") RequestBody TransDate,
            @Part MultipartBody.Part file
    );
}
