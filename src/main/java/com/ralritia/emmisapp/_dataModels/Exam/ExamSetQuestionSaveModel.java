/*
 * Two strings linking a question code to a question list set id.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class ExamSetQuestionSaveModel {
    public String QuestionListSetID;
    public String QuestionCode;
}
