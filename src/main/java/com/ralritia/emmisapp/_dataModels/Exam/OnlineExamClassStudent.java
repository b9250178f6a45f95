/*
 * One student row for an exam: ids, name, roll number, contact, photo, a submitted flag that
 * defaults to false, result text and int marks.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class OnlineExamClassStudent {
    public String StudentExamID;
    public String StudentCode;
    public String StudentName;
    public int RollNo;
    public String ContactNumber;
    public String PhotoThumb;
    public boolean HasSubmitted;
    public String Result;
    public int TotalMarksObtained;
}
