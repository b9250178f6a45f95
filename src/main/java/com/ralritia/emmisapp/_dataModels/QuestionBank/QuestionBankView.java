/*
 * Flattens one question for display by adding ProfileName, StudentExamID and an IsDownloaded flag
 * to the stored question fields. Unlike QuestionBankDetailModel, it keeps Marks and TimeInMinutes
 * as int and has no UserName field.
 */
package com.ralritia.emmisapp._dataModels.QuestionBank;

public class QuestionBankView
{
    public String QuestionCode;
    public String EstablishmentCode;
    public String ClassName;
    public String SubjectName;
    public String QuestionType;
    public String Question;
    public String QuestionFilepath;
    /**
     * Stays boxed, so a question with no recorded answer can carry null here.
     */
    public Short CorrectAnswer ;
    public String Option1;
    public String Option2;
    public String Option3;
    public String Option4;
    public int Marks ;
    public int TimeInMinutes;
    public String DifficultyLevel;
    public long ChapterID;
    public String ChapterName;
    public String UserID;
    public String TransDate;
    public String SchoolName ;
    public String ProfileName ;
    public String StudentExamID ;
    public boolean IsDownloaded;


    /**
     * Assigns every field from the parameter of the same name, with StudentExamID first here even
     * though it is declared last. The many adjacent String parameters mean a swapped argument
     * still compiles, so callers must follow this exact order. Passing a null Short for Marks or
     * TimeInMinutes throws a NullPointerException on unboxing to int.
     */
    public QuestionBankView(String StudentExamID,String QuestionCode,String EstablishmentCode,String ClassName,String SubjectName,
                            String QuestionType,String Question,String QuestionFilepath,Short CorrectAnswer,String Option1,String Option2,
                            String Option3,String Option4,int Marks,int TimeInMinutes,String DifficultyLevel,long ChapterID,
                            String ChapterName,String UserID,String TransDate,String SchoolName,String ProfileName,boolean IsDownloaded)
    {
        this.StudentExamID=StudentExamID;
        this.QuestionCode=QuestionCode;
        this.EstablishmentCode=EstablishmentCode;
        this.ClassName=ClassName;
        this.SubjectName=SubjectName;
        this.QuestionType=QuestionType;
        this.Question=Question;
        this.QuestionFilepath=QuestionFilepath;
        this.CorrectAnswer=CorrectAnswer;
        this.Option1=Option1;
        this.Option2=Option2;
        this.Option3=Option3;
        this.Option4=Option4;
        this.Marks=Marks;
        this.TimeInMinutes=TimeInMinutes;
        this.DifficultyLevel=DifficultyLevel;
        this.ChapterID=ChapterID;
        this.ChapterName=ChapterName;
        this.UserID=UserID;
        this.TransDate=TransDate;
        this.SchoolName=SchoolName;
        this.ProfileName=ProfileName;
        this.IsDownloaded=IsDownloaded;
    }


}
