/*
 * Exam list row that drops UserID, ExamTypeID and IsHighLevelExam from the utblEDUOnlineExam
 * fields and adds display names, SubmissionCount, HasStudentSubmitted and ExamStatus.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class OnlineExamView {
    public String OnlineExamID;
    public String EstablishmentCode;
    public String SchoolSessionCode;
    /**
     * ClassID and SubjectID are longs that read as 0 when unset, while ClassName and SubjectName
     * are filled separately.
     */
    public long ClassID;
    public String StartTime;
    public String ValidTill;
    public String TransDate;
    public long SubjectID;
    public String ExamType;
    public String ExamTerm;
    public boolean IsOptional;
    public String UserName;
    public String ExamName;
    public boolean IsComplete;
    public boolean IsFinalized;
    public int ObjectiveMarks;
    public int SubjectiveMarks;
    public int SubmissionCount;
    public String ClassName;
    public String SchoolName;
    public String SessionName;
    public String ProfileName;
    public String SubjectName;
    public int PassMarks;
    public boolean HasStudentSubmitted;
    /**
     * A free string beside the IsComplete and IsFinalized booleans; nothing here keeps the three
     * consistent.
     */
    public String ExamStatus;
}
