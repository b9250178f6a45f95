/*
 * One assignment row: its text, file path and type, poster, date and the class, section and stream
 * names, all as strings with no behaviour.
 */
package com.ralritia.emmisapp._dataModels.Assignment;

public class AssignmentView {
    public String AssignmentCode;
    public String AssignmentName;
    public String TransDate;
    public String Chapter;
    public String Subject;
    public String AssignmentTextQuestion;
    public String AssignmentFilePath;
    public String AssignmentFileType;
    public String PostedBy;
    public String ClassCode;
    public String ClassName;
    public String SectionName;
    public String StreamName;
}
