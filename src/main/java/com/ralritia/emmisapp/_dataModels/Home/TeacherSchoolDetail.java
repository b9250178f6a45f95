/*
 * A teacher's establishment, session and class-teacher codes, plus the CanManageAttendance and
 * IsShoolHead flags.
 */
package com.ralritia.emmisapp._dataModels.Home;

public class TeacherSchoolDetail {
    public String EstablishmentCode;
    public String CurrentSessionCode;
    public String ClassTeacherClassCode;
    public boolean CanManageAttendance;
    public boolean IsShoolHead;
}
