/*
 * Declares read-only event-calendar endpoints that return a school's event dates for a month or
 * for a year, and one event's details by code.
 */
package com.ralritia.emmisapp._dataServices;

import com.ralritia.emmisapp._dataModels.EventCalendar.EventViewApp;
import com.ralritia.emmisapp._dataModels.EventCalendar.SchoolEventDetailModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EventCalendarService {

    /**
     * Month and Year are primitive ints, so both are always in the query, unlike the nullable
     * Integer month in the attendance calls.
     */
    @GET("/api/sqem/event/GetSchoolEventDatesInMonthApp")
    Call<List<EventViewApp>> getSchoolEventDatesInMonth(
            @Query("Month") int monthNumber,
            @Query("Year") int year,
            @Query("EstablishmentCode") String estCode
    );

    @GET("/api/sqem/event/GetSchoolEventDatesInYearApp")
    Call<List<EventViewApp>> getSchoolEventDatesInYear(
            @Query("Year") int year,
            @Query("EstablishmentCode") String estCode
    );

    // get school event details by code
    @GET("/api/sqem/event/GetSchoolEventsDetailsByCodeApp")
    Call<SchoolEventDetailModel> getEventDeatilsByCode(
            @Query("code") String code,
            @Query("EstablishmentCode") String estCode
    );

}
