/*
 * Ten string fields for an assignment to be saved; unlike the view classes it has
 * EstablishmentCode and no date or class labels.
 */
package com.ralritia.emmisapp._dataModels.Assignment;

public class AssignmentSaveModel {
    public String AssignmentCode;
    public String AssignmentName;
    public String EstablishmentCode;
    public String ClassCode;
    public String Chapter;
    public String Subject;
    public String AssignmentTextQuestion;
    public String AssignmentFilePath;
    public String AssignmentFileType;
    public String PostedBy;
}
