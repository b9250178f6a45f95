/*
 * Pairs an establishment code with a school name under capitalized Gson keys.
 */
package com.ralritia.emmisapp._dataModels.ManageAttendance;

import com.google.gson.annotations.SerializedName;

public class UserSchoolModel {
    @SerializedName("EstablishmentCode")
    public String establishmentCode;

    @SerializedName("SchoolName")
    public String schoolName;

}
