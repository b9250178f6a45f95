/*
 * Mirrors a stored question with the same fields as QuestionBankDetailModel except ChapterName and
 * SchoolName, in a different declaration order. CorrectAnswer, Marks and TimeInMinutes stay
 * nullable Short values.
 */
package com.ralritia.emmisapp._dataModels.QuestionBank;

public class utblEDUQuestionBank
{
    public String EstablishmentCode;
    public String QuestionCode;
    public String ClassName;
    public String SubjectName;
    public long ChapterID;
    public String Question;
    public Short Marks ;
    public String DifficultyLevel;
    public String UserName ;
    public String UserID;
    public String TransDate;
    public String QuestionType;
    public String QuestionFilepath;
    public Short CorrectAnswer ;
    public String Option1;
    public String Option2;
    public String Option3;
    public String Option4;
    public Short TimeInMinutes;
}
