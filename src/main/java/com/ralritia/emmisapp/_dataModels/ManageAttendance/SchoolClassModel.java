/*
 * One class in an establishment, with its code, numeric ID, name, level, section and stream.
 * SerializedName maps each lower-case field to a capitalized key, and the constructor takes the
 * values in declaration order.
 */
package com.ralritia.emmisapp._dataModels.ManageAttendance;

import com.google.gson.annotations.SerializedName;

public class SchoolClassModel {

    @SerializedName("SchoolClassCode")
    public String schoolClassCode;
    @SerializedName("EstablishmentCode")
    public String establishmentCode;
    /**
     * A primitive long, so it cannot be null and holds 0 until it is set.
     */
    @SerializedName("ClassID")
    public long classID;
    @SerializedName("ClassName")
    public String className;
    @SerializedName("ClassLevelName")
    public String classLevelName;
    @SerializedName("SectionName")
    public String sectionName;
    @SerializedName("StreamName")
    public String streamName;

    public SchoolClassModel(String schoolClassCode, String establishmentCode, long classID, String className, String classLevelName, String sectionName, String streamName) {
        this.schoolClassCode = schoolClassCode;
        this.establishmentCode = establishmentCode;
        this.classID = classID;
        this.className = className;
        this.classLevelName = classLevelName;
        this.sectionName = sectionName;
        this.streamName = streamName;
    }

}
