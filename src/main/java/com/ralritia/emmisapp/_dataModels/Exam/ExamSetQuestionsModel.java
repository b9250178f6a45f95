/*
 * One question with its context, four options, difficulty and two selection flags.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class ExamSetQuestionsModel {
    public String QuestionListSetID;
    public String SchoolName;
    public String Subject;
    public String Chapter;
    public String ClassName;
    /**
     * Marks and TimeInMinutes are primitive shorts, capped at 32767 and defaulting to 0.
     */
    public short Marks;
    public short TimeInMinutes;
    public String QuestionType;
    public String Question;
    public String QuestionFilepath;
    public String Option1;
    public String Option2;
    public String Option3;
    public String Option4;
    /**
     * Boxed Short, so it may be null; unboxing it, as in a comparison with a primitive, throws
     * NullPointerException when it is.
     */
    public Short CorrectAnswer;
    public String QuestionCode;
    public String DifficultyLevel;
    public boolean IsSelected;
    public boolean IsSelectedInSet;
}
