/*
 * One establishment's attendance for one date, with LastUpdatedBy and one EISEmpAttendanceType per
 * employee; the SerializedName keys match the field names.
 */
package com.ralritia.emmisapp._dataModels.ManageAttendance;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmpAttendanceSaveModel {
    @SerializedName("EstablishmentCode")
    public String EstablishmentCode;
    @SerializedName("AttendanceDate")
    public String AttendanceDate;
    @SerializedName("LastUpdatedBy")
    public String LastUpdatedBy;
    @SerializedName("EmpAttendanceTypes")
    public List<EISEmpAttendanceType> EmpAttendanceTypes;
}
