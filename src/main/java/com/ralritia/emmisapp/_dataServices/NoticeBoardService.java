/*
 * Declares the Retrofit calls for the school notice board: a paged list filtered by school,
 * session and search term, lookup and delete by notice code, and two ways to save a notice.
 * saveNotice posts a utblEDUSchoolNotice as the request body. saveNoticeFile instead sends the
 * same kinds of fields as separate multipart form parts, alongside an attached file.
 */
package com.ralritia.emmisapp._dataServices;

import com.ralritia.emmisapp._dataModels.NoticeBoardModels.NoticeViewModel;
import com.ralritia.emmisapp._dataModels.NoticeBoardModels.SchoolNoticeView;
import com.ralritia.emmisapp._dataModels.NoticeBoardModels.utblEDUSchoolNotice;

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

public interface NoticeBoardService {

    @GET("/api/edutech/notice/list")
    Call<NoticeViewModel> getNotices(@Query("SchoolID") String schoolID, @Query("SessionID") String sessionID
            , @Query("PageNo") int pageNo, @Query("PageSize") int pageSize, @Query("SearchTerm") String searchTerm);

    @GET("/api/edutech/notice/noticebycode")
    Call<SchoolNoticeView> getNoticeInfoByCode(@Query("Code") String noticeCode);

    @DELETE("/api/edutech/notice/Delete")
    Call<String> deleteNoticeByCode(@Query("Code") String code);

    @POST("/api/edutech/notice/save")
    Call<String> saveNotice(@Body utblEDUSchoolNotice schoolNotice);

    @Multipart
    @POST("/api/edutech/notice/SaveFile")
    Call<String> saveNoticeFile(
            @Part("SchNoticeCode") RequestBody schoolNoticeCode,
            @Part("EstablishmentCode") RequestBody establishmentCode,
            @Part("SchoolSessionCode") RequestBody schoolSessionCode,
            @Part("NoticeTitle") RequestBody noticeTitle,
            @Part("NoticeDesc") RequestBody noticeDesc,
            @Part("NoticeFilePath") RequestBody noticeFilePath,
            @Part("NoticeDate") RequestBody noticeDate,
            @Part("LastUpdatedBy") RequestBody lastUpdatedBy,
            @Part("TransDate") RequestBody transDate,
            @Part MultipartBody.Part file
    );
}
