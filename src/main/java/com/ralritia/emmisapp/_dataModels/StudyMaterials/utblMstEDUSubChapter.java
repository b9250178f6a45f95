/*
 * Holds a chapter record with its class, subject and update details.
 */
package com.ralritia.emmisapp._dataModels.StudyMaterials;

public class utblMstEDUSubChapter
{
    public long ChapterID;
    public String ChapterName;
    public String ClassName;
    public String SubjectName;
    public String TransDate;
    public String LastUpdatedBy;

    /**
     * The only constructor sets just ChapterName, leaving ChapterID at 0 and the other strings
     * null.
     */
    public utblMstEDUSubChapter(String ChapterName)
    {
        this.ChapterName=ChapterName;
    }
}
