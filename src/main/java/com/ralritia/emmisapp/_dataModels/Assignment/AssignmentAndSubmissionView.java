/*
 * Flat holder joining one assignment's details, one submission's details and the class labels, all
 * as public fields with no logic.
 */
package com.ralritia.emmisapp._dataModels.Assignment;

public class AssignmentAndSubmissionView {
    public String AssignmentCode;
    public String AssignmentName;
    public String TransDate;
    public String Chapter;
    public String Subject;
    public String AssignmentTextQuestion;
    public String AssignmentFilePath;
    public String AssignmentFileType;
    public String PostedBy;
    public String AssignmentSubmissionCode;
    public String SubmittedOn;
    public String SubmittedBy;
    public String SubmittedSession;
    /**
     * A plain int beside five fixed path slots; nothing here ties its value to how many slots are
     * filled.
     */
    public int SubmittedFileCount;
    /**
     * Each path slot N pairs with SubmittedFilePathNType below, so a change to one slot must be
     * made to its type field as well.
     */
    public String SubmittedFilePath1;
    public String SubmittedFilePath2;
    public String SubmittedFilePath3;
    public String SubmittedFilePath4;
    public String SubmittedFilePath5;
    public String SubmittedFilePath1Type;
    public String SubmittedFilePath2Type;
    public String SubmittedFilePath3Type;
    public String SubmittedFilePath4Type;
    public String SubmittedFilePath5Type;
    public String ClassCode;
    public String ClassName;
    public String SectionName;
    public String StreamName;
    public String Remarks;
}
