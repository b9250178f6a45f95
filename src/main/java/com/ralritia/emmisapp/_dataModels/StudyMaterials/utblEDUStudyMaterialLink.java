/*
 * Mirrors a stored study material record. It has the same fields as StudyMaterialSaveModel plus
 * IsRejected and RejectionRemarks, and none of the display fields that StudyMaterialView adds.
 */
package com.ralritia.emmisapp._dataModels.StudyMaterials;

public class utblEDUStudyMaterialLink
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
    public boolean IsRejected;
    public String RejectionRemarks;
}
