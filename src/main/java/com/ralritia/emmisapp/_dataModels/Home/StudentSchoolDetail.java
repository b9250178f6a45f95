/*
 * A student's establishment, current session and class codes, together with the class name.
 */
package com.ralritia.emmisapp._dataModels.Home;

public class StudentSchoolDetail {
    public String EstablishmentCode;
    public String CurrentSessionCode;
    public String StudentClassCode;
    public String ClassName;
}
