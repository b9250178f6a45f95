/*
 * One employee attendance record of the kind AttendanceSyncModel lists: date, establishment,
 * employee code and status. SerializedName maps the lower-case fields to capitalized keys.
 */
package com.ralritia.emmisapp._dataModels.ManageAttendance;

import com.google.gson.annotations.SerializedName;

public class EmpAttendanceSyncModel {
    @SerializedName("AttendanceDate")
    public String attendanceDate;
    @SerializedName("EstablishmentCode")
    public String establishmentCode;
    @SerializedName("EmployeeCode")
    public String employeeCode;
    @SerializedName("AttStatus")
    public String attStatus;

    /**
     * The parameters are four Strings in date, establishment, employee and status order, so
     * swapped arguments still compile.
     */
    public EmpAttendanceSyncModel(String attendanceDate, String establishmentCode, String employeeCode, String attStatus) {
        this.attendanceDate = attendanceDate;
        this.establishmentCode = establishmentCode;
        this.employeeCode = employeeCode;
        this.attStatus = attStatus;
    }
}
