/*
 * One calendar event: code, title, description, start and end strings, two boolean flags that
 * default to false, and EventBy.
 */
package com.ralritia.emmisapp._dataModels.EventCalendar;

public class EventViewApp
{
    public String EventCode;
    public String Title;
    public String Description;
    public String StartDate;
    public String EndDate;
    public boolean IsHoliday;
    public boolean IsInovativePractice;
    public String EventBy;
}
