/*
 * School class record whose single constructor fills only SchoolClassCode and ClassName; the other
 * ten fields stay at their defaults (null, false or 0) until set directly.
 */
package com.ralritia.emmisapp._dataModels.DailyFeedModels;

public class EIISSchoolClassView {
    public String LastUpdatedBy;
    public boolean IsDeleted;
    public String DateEffectiveFrom;
    public String DateEffectiveTo;
    public String TransDate;
    public String EstablishmentCode;
    public long ClassID;
    public String ClassLevelName;
    public String SectionName;
    public String StreamName;
    public String SchoolClassCode;
    public String ClassName;

    /**
     * Takes the code first and then the name; with no no-argument constructor, any code creating
     * one must supply this pair.
     */
    public EIISSchoolClassView(String SchoolClassCode, String ClassName)
    {
        this.SchoolClassCode = SchoolClassCode;
        this.ClassName = ClassName;
    }
}
