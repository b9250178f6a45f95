/*
 * One exam question as a student sees it, with options, marked and correct answers, four answer
 * file slots and marks obtained.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class OnlineExamStdExamQuestionView {
    public String QuestionCode;
    public short Marks;
    public String QuestionType;
    public String Question;
    public String QuestionFilepath;
    public String Option1;
    public String Option2;
    public String Option3;
    public String Option4;
    /**
     * Comparing this primitive int with the boxed Short CorrectAnswer unboxes that field, throwing
     * NullPointerException if it is null.
     */
    public int MarkedAnswer;
    public Short CorrectAnswer;
    public String AnswerFile1;
    public String AnswerFile2;
    public String AnswerFile3;
    public String AnswerFile4;
    public int MarksObtained;
    public String StudentExamID;
}
