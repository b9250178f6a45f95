/*
 * Question set row to save: a string id, a long chapter id and two int counts.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class QuestionSetModel {
    public String QuestionSetID;
    public long ChapterID;
    public int Marks;
    public int NoOfQuestions;
}
