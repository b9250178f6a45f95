/*
 * Title and description pair, both set by its one two-argument constructor, title first.
 */
package com.ralritia.emmisapp._dataModels.EventCalendar;

public class alertEventView {
    public String Title;
    public String Description;

    public alertEventView(String Title, String Description)
    {
        this.Title = Title;
        this.Description = Description;
    }
}
