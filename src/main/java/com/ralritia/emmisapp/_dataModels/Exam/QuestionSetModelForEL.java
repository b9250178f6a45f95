/*
 * Question set entry with a chapter name, built through one five-argument constructor.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class QuestionSetModelForEL {
    public String QuestionSetID;
    public long ChapterID;
    public String ChapterName;
    public int Marks;
    public int NoOfQuestions;

    /**
     * Arguments run id, Marks, ChapterID, ChapterName, NoOfQuestions, not in field order; an int
     * passed for ChapterID widens to long silently, so swapping Marks and ChapterID can still
     * compile.
     */
    public QuestionSetModelForEL(String QuestionSetID, int Marks, long ChapterID, String ChapterName, int NoOfQuestions)
    {
        this.QuestionSetID = QuestionSetID;
        this.Marks = Marks;
        this.ChapterID = ChapterID;
        this.ChapterName = ChapterName;
        this.NoOfQuestions = NoOfQuestions;
    }
}
