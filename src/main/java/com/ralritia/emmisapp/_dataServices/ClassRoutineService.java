/*
 * Declares two GET endpoints that return a timetable as a list of ClassRoutineView, one keyed by
 * school and class, the other by employee and school; the caller's estCode goes out under the
 * query name SchoolID.
 */
package com.ralritia.emmisapp._dataServices;

import com.ralritia.emmisapp._dataModels.Routine.ClassRoutineView;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ClassRoutineService {

    @GET("/api/edutech/ClassRoutine/Routine")
    Call<List<ClassRoutineView>> getClassRoutine(
            @Query("SchoolID") String estCode,
            @Query("ClassID") String classCode
    );

    @GET("/api/edutech/ClassRoutine/TeacherRoutine")
    Call<List<ClassRoutineView>> getTeacherClassRoutine(
            @Query("EmployeeCode") String empCode,
            @Query("SchoolID") String estCode
    );
}
