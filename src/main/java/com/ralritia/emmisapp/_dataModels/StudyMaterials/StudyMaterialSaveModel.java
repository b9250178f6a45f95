/*
 * Holds a study material entry's fields for saving, approval state included. It lacks the
 * rejection fields of utblEDUStudyMaterialLink and the poster and school display fields of
 * StudyMaterialView.
 */
package com.ralritia.emmisapp._dataModels.StudyMaterials;

public class StudyMaterialSaveModel
{
    public String  StudyMaterialID;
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
}
