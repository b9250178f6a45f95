/*
 * Like OnlineExamQuestionSetModel, but keyed by QuestionListSetID and adding Class and Subject
 * strings.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class OnlineExamSetQuestionSetModel {
    public String QuestionListSetID;
    public long ChapterID;
    public String ChapterName;
    public String Class;
    public String Subject;
    public int Marks;
    public int NoOfQuestions;
    public int QuestionsPicked;
}
