/*
 * Save payload pairing exam and user identifiers with two separate lists of QuestionSetModel, one
 * subjective and one objective.
 */
package com.ralritia.emmisapp._dataModels.Exam;

import java.util.List;

public class QuestionSetSaveModel {
    public String OnlineExamID;
    public String UserID;
    public String UserName;
    public List<QuestionSetModel> SubjectiveQuestionSet;
    public List<QuestionSetModel> ObjectiveQuestionSet;
}
