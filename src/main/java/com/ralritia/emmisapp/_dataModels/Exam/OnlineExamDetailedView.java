/*
 * Exam record with all twenty-one utblEDUOnlineExam fields plus the ClassName and Subject strings.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class OnlineExamDetailedView {
    public String OnlineExamID;
    public String EstablishmentCode;
    public String SchoolSessionCode;
    public long ClassID;
    /**
     * StartTime and ValidTill are kept as strings, so any time comparison needs the caller to
     * parse them first.
     */
    public String StartTime;
    public String ValidTill;
    public String TransDate;
    public String UserID;
    public long SubjectID;
    public String ExamType;
    public long ExamTypeID;
    public String ExamTerm;
    public boolean IsOptional;
    public boolean IsHighLevelExam;
    public String UserName;
    public String ExamName;
    public boolean IsComplete;
    public boolean IsFinalized;
    /**
     * Mark fields are primitive ints that default to 0; nothing here checks PassMarks against
     * ObjectiveMarks plus SubjectiveMarks.
     */
    public int ObjectiveMarks;
    public int SubjectiveMarks;
    public String ClassName;
    public String Subject;
    public int PassMarks;
}
