/*
 * Two strings naming an online exam and a student, with no logic.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class ExamStartModel {
    public String OnlineExamID;
    public String StudentCode;
}
