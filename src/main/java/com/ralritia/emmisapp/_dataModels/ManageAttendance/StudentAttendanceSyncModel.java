/*
 * One student attendance record of the kind AttendanceSyncModel lists: date, class code, student
 * code and status. SerializedName maps the lower-case fields to capitalized keys.
 */
package com.ralritia.emmisapp._dataModels.ManageAttendance;

import com.google.gson.annotations.SerializedName;

public class StudentAttendanceSyncModel {
    @SerializedName("AttendanceDate")
    public String attendanceDate;
    @SerializedName("SchoolClassCode")
    public String schoolClassCode;
    @SerializedName("StudentCode")
    public String studentCode;
    @SerializedName("AttStatus")
    public String attStatus;

    /**
     * All four parameters are Strings in date, class, student and status order, so a swap compiles
     * unnoticed.
     */
    public StudentAttendanceSyncModel(String attendanceDate, String schoolClassCode, String studentCode, String attStatus) {
        this.attendanceDate = attendanceDate;
        this.schoolClassCode = schoolClassCode;
        this.studentCode = studentCode;
        this.attStatus = attStatus;
    }
}
