/*
 * Plain holder for one temporary sub-chapter entry; all six fields are public and are set
 * directly.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class utblMstTempEDUSubChapter {
    public String ChapterName;
    public String SubjectName;
    public String ClassName;
    public long TempChapterID;
    public String LastUpdatedBy;
    public String TransDate;
}
