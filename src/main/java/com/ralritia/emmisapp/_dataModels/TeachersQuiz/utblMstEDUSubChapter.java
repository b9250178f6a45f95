/*
 * Has the same chapter fields as the StudyMaterials class of this name, but keeps the default
 * no-arg constructor.
 */
package com.ralritia.emmisapp._dataModels.TeachersQuiz;

public class utblMstEDUSubChapter
{
    public long ChapterID;
    public String ChapterName;
    public String ClassName;
    public String SubjectName;
    public String TransDate;
    public String LastUpdatedBy;
}
