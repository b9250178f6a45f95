/*
 * Groups employee and student attendance records under one LastUpdatedBy value; each
 * SerializedName matches its field name, so the Gson keys equal the field names.
 */
package com.ralritia.emmisapp._dataModels.ManageAttendance;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceSyncModel {
    @SerializedName("LastUpdatedBy")
    public String LastUpdatedBy;
    @SerializedName("EmpAttRecords")
    public List<EmpAttendanceSyncModel> EmpAttRecords;
    @SerializedName("StudentAttRecords")
    public List<StudentAttendanceSyncModel> StudentAttRecords;
}
