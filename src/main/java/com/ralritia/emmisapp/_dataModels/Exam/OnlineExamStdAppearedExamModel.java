/*
 * One student's attempt at an exam: ids, labels, timing strings, two flags, result text and four
 * int mark fields, with no logic.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class OnlineExamStdAppearedExamModel {
    public String StudentExamID;
    public String OnlineExamID;
    public String SubmissionTime;
    public String SubjectName;
    public String SchoolName;
    public String SessionName;
    public String ClassName;
    public String ExamType;
    public String ExamTerm;
    public String ExamName;
    public String SetName;
    public boolean IsSubmitted;
    public boolean MarksFinalized;
    public String Result;
    public int PassMarks;
    /**
     * Obtained marks and the maximum ObjectiveMarks and SubjectiveMarks are separate ints, so
     * totals such as obtained over maximum must be summed by the caller.
     */
    public int ObjectiveMarksObtained;
    public int SubjectiveMarksObtained;
    public String StudentCode;
    public String StudentName;
    public String SchoolSessionCode;
    public String StdStartTime;
    public int ObjectiveMarks;
    public int SubjectiveMarks;
}
