/*
 * Set row linking two string ids with a long SetID and a completion flag.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class OnlineExamSetModel {
    public String OnlineExamSetID;
    public String OnlineExamID;
    public long SetID;
    public boolean IsComplete;
}
