/*
 * Declares Retrofit calls for report cards: listing a student's report-card keys by student code,
 * listing published report cards by a StdRCCode, and loading all classes of an establishment.
 */
package com.ralritia.emmisapp._dataServices;

import com.ralritia.emmisapp._dataModels.DailyFeedModels.EIISSchoolClassView;
import com.ralritia.emmisapp._dataModels.ReportCard.PublishedRCModel;
import com.ralritia.emmisapp._dataModels.ReportCard.StdRCKeyAppView;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReportCardService {

    @GET("/api/edutech/ReportCardMarksEntry/GetStdRCKeysByStdCode")
    Call<List<StdRCKeyAppView>> getStdRCKeysByCode(@Query("StudentCode") String stdCode);

    @GET("/api/edutech/ReportCardMarksEntry/GetPublishedRCByCode")
    Call<List<PublishedRCModel>> getPublishedRCsByCode(@Query("StdRCCode") String stdRCCode);

    /**
     * This path sits under the eiis API rather than edutech and reuses the daily-feed class view
     * model.
     */
    @GET("/api/eiis/School/SchoolClassAll")
    Call<List<EIISSchoolClassView>> getSchoolClassListAll(@Query("EstCode") String estCode);
}
