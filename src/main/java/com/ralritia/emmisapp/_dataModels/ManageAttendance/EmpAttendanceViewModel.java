/*
 * Summary of one establishment's employee attendance on a date: a record code, a percentage and
 * who last updated it. Each field is mapped to a capitalized key by SerializedName.
 */
package com.ralritia.emmisapp._dataModels.ManageAttendance;

import com.google.gson.annotations.SerializedName;

public class EmpAttendanceViewModel {
    @SerializedName("AttendanceDate")
    public String attendanceDate;
    @SerializedName("EstablishmentCode")
    public String establishmentCode;
    @SerializedName("EmpAttendanceCode")
    public String empAttendanceCode;
    /**
     * Integer rather than int, so it can be null and needs a check before arithmetic.
     */
    @SerializedName("AttPercentage")
    public Integer attPercentage;
    @SerializedName("LastUpdatedBy")
    public String lastUpdatedBy;

    public EmpAttendanceViewModel(String attendanceDate, String establishmentCode, String empAttendanceCode, Integer attPercentage, String lastUpdatedBy) {
        this.attendanceDate = attendanceDate;
        this.establishmentCode = establishmentCode;
        this.empAttendanceCode = empAttendanceCode;
        this.attPercentage = attPercentage;
        this.lastUpdatedBy = lastUpdatedBy;
    }
}
