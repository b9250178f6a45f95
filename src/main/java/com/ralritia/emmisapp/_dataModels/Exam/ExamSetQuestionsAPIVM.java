/*
 * Pairs a list of ExamSetQuestionsModel items with an int record count.
 */
package com.ralritia.emmisapp._dataModels.Exam;

import java.util.List;

public class ExamSetQuestionsAPIVM {
    public List<ExamSetQuestionsModel> QuestionList;
    public int TotalRecords;
}
