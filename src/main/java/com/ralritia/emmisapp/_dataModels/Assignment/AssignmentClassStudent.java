/*
 * One student row with roll number, contact number, photo thumbnail and an int count of submitted
 * files.
 */
package com.ralritia.emmisapp._dataModels.Assignment;

public class AssignmentClassStudent {

    public String StudentCode;
    public String StudentName;
    public int RollNo;
    public String ContactNumber;
    public String PhotoThumb;
    public int SubmittedFileCount;
}
