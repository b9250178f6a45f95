/*
 * Twenty-one public fields for one online exam: ids, schedule strings, exam type and term, four
 * boolean flags and three int mark values, with no logic.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class utblEDUOnlineExam {
    public String OnlineExamID;
    public String EstablishmentCode;
    public String SchoolSessionCode;
    /**
     * ClassID, SubjectID and ExamTypeID are primitive longs, so an unset id reads as 0 rather than
     * null.
     */
    public long ClassID;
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
    public int ObjectiveMarks;
    public int SubjectiveMarks;
    public int PassMarks;
}
