/*
 * Declares one Retrofit call that lists every class of a school by its EstCode, with the path
 * resolved relative to the base URL.
 */
package com.ralritia.emmisapp._dataServices;

import com.ralritia.emmisapp._dataModels.ManageAttendance.SchoolClassModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SchoolService {

    @GET("api/eiis/school/schoolclassall")
    Call<List<SchoolClassModel>> getSchoolClasses(@Query("EstCode") String estCode);

}
