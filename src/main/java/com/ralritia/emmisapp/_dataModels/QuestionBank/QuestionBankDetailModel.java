/*
 * Holds one question's full detail, along with user, chapter and school names. CorrectAnswer,
 * Marks and TimeInMinutes are boxed Short values that can be null, while ChapterID is a primitive
 * long that defaults to 0.
 */
package com.ralritia.emmisapp._dataModels.QuestionBank;

public class QuestionBankDetailModel
{
    public String QuestionCode;
    public String EstablishmentCode;
    public String ClassName;
    public String SubjectName;
    public String QuestionType;
    public String Question;
    public String QuestionFilepath;
    public Short CorrectAnswer ;
    public String Option1;
    public String Option2;
    public String Option3;
    public String Option4;
    public Short Marks ;
    public Short TimeInMinutes;
    public String DifficultyLevel;
    public long ChapterID;
    public String UserID;
    public String UserName ;
    public String TransDate;
    public String ChapterName;
    public String SchoolName ;
}
