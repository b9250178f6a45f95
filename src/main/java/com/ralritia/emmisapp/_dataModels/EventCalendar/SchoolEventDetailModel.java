/*
 * Holds every EventViewApp field under the same names, plus establishment, district and school
 * details, LastUpdatedBy and TransDate; DistrictID is a primitive long that defaults to 0.
 */
package com.ralritia.emmisapp._dataModels.EventCalendar;

public class SchoolEventDetailModel {
    public String EventCode;
    public String EstablishmentCode;
    public String DistrictName;
    public long DistrictID;
    public String SchoolName;
    public String Title;
    public String Description;
    public String StartDate;
    public String EndDate;
    public boolean IsHoliday;
    public boolean IsInovativePractice;
    public String EventBy;
    public String LastUpdatedBy;
    public String TransDate;
}
