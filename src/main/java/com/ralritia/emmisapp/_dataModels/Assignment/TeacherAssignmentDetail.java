/*
 * Holds the same assignment fields as AssignmentView in a different order, plus two int submission
 * counts.
 */
package com.ralritia.emmisapp._dataModels.Assignment;

public class TeacherAssignmentDetail {
    public String AssignmentCode;
    public String AssignmentName;
    public String AssignmentTextQuestion;
    public String AssignmentFilePath;
    public String AssignmentFileType;
    public String PostedBy;
    public String ClassCode;
    public String TransDate;
    public String Chapter;
    public String Subject;
    public String ClassName;
    public String SectionName;
    public String StreamName;
    /**
     * Both counts default to 0 when unset, so a zero cannot be told apart from a missing value.
     */
    public int CurrentSessionSubmissionCount;
    public int AllSessionSubmissionCount;
}
