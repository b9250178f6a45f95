/*
 * An establishment code, school name and class code, each read from the capitalized key in its
 * SerializedName.
 */
package com.ralritia.emmisapp._dataModels.ManageAttendance;

import com.google.gson.annotations.SerializedName;

public class UserClassTeacherModel {
    @SerializedName("EstablishmentCode")
    public String establishmentCode;
    @SerializedName("SchoolName")
    public String schoolName;
    @SerializedName("SchoolClassCode")
    public String schoolClassCode;

}
