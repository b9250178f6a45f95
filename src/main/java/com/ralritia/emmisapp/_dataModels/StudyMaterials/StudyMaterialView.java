/*
 * Extends the stored study material fields with the poster's name and mobile and the school name.
 * IsApproved and IsRejected are separate flags, so both can be false and code must check each.
 */
package com.ralritia.emmisapp._dataModels.StudyMaterials;

public class StudyMaterialView
{
    public String StudyMaterialID;
    public String Class;
    public String Subject;
    public String ChapterName;
    public String Topic;
    public String SubTopic;
    public String ContentType;
    public String SourceLink;
    public String Description;
    public String PostedBy;
    public String TransDate;
    public boolean IsApproved;
    public String ApprovedBy;
    public String ApprovedOn;
    public String PostedByName;
    public String PostedByMobile;
    public String SchoolName;
    public boolean IsRejected;
    public String RejectionRemarks;
}
