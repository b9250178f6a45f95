/*
 * One class's attendance for one date, with LastUpdatedBy and one StudentAttendanceType per
 * student; the SerializedName keys equal the field names.
 */
package com.ralritia.emmisapp._dataModels.ManageAttendance;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentAttendanceSaveModel {
    @SerializedName("SchoolClassCode")
    public String SchoolClassCode;
    @SerializedName("AttendanceDate")
    public String AttendanceDate;
    @SerializedName("LastUpdatedBy")
    public String LastUpdatedBy;
    @SerializedName("StudentAttendanceTypes")
    public List<StudentAttendanceType> StudentAttendanceTypes;
}
