/*
 * Same fields, keys and constructor as StudentAttendanceViewModel in this package, but as a
 * separate type, so a change to one is not carried over to the other.
 */
package com.ralritia.emmisapp._dataModels.ManageAttendance;

import com.google.gson.annotations.SerializedName;

public class StudentManageAttendanceViewModel {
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
     * As in that class, attPercentage comes last among the parameters but first among the fields,
     * so pass arguments in parameter order.
     */
    public StudentManageAttendanceViewModel(String attendanceDate, String schoolClassCode, String className, String sectionName, String streamName, String studentAttCode, Integer attPercentage) {
        this.attPercentage = attPercentage;
        this.attendanceDate = attendanceDate;
        this.schoolClassCode = schoolClassCode;
        this.className = className;
        this.sectionName = sectionName;
        this.streamName = streamName;
        this.studentAttCode = studentAttCode;
    }
}
