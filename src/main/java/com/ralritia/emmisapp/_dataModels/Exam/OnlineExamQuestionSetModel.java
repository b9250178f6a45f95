/*
 * One question set row: a string id, a long chapter id, the chapter name and three int counts that
 * default to 0.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class OnlineExamQuestionSetModel {
    public String QuestionSetID;
    public long ChapterID;
    public String ChapterName;
    public int Marks;
    public int NoOfQuestions;
    public int QuestionsPicked;
}
