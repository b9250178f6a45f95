/*
 * Summary of one class's attendance on a date: class, section and stream names, a record code and
 * a nullable Integer percentage. Each field sits under a capitalized SerializedName key.
 */
package com.ralritia.emmisapp._dataModels.ManageAttendance;

import com.google.gson.annotations.SerializedName;

public class StudentAttendanceViewModel {
    @SerializedName("AttPercentage")
    public Integer attPercentage;
    @SerializedName("AttendanceDate")
    public String attendanceDate;
    @SerializedName("SchoolClassCode")
    public String schoolClassCode;
    @SerializedName("ClassName")
    public String className;
    @SerializedName("SectionName")
    public String sectionName;
    @SerializedName("StreamName")
    public String streamName;
    @SerializedName("StudentAttCode")
    public String studentAttCode;

    /**
     * attPercentage is the last parameter but the first field, so callers must follow the
     * parameter order, not the field order.
     */
    public StudentAttendanceViewModel(String attendanceDate, String schoolClassCode, String className, String sectionName, String streamName, String studentAttCode, Integer attPercentage) {
        this.attPercentage = attPercentage;
        this.attendanceDate = attendanceDate;
        this.schoolClassCode = schoolClassCode;
        this.className = className;
        this.sectionName = sectionName;
        this.streamName = streamName;
        this.studentAttCode = studentAttCode;
    }
}
