/*
 * Submission payload: two string ids and a list of utblOnlineExamStudentAnswer items.
 */
package com.ralritia.emmisapp._dataModels.Exam;

import java.util.List;

public class OnlineExamStdSubmitModel {
    public String StudentExamID;
    public String OnlineExamID;
    public List<utblOnlineExamStudentAnswer> Answers;
}
