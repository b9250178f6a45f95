/*
 * Room row, also filled from JSON by Gson, holding one exam question as issued to one student
 * exam: its text or file, four options, the correct option, marks, time, difficulty and chapter,
 * plus user, school and profile names. As in ExamAnswers, each field's @SerializedName and
 * @ColumnInfo carry the same name, and the key is question code plus student exam ID, so a
 * question and the answer to it share a key. Room builds rows through the single constructor,
 * whose parameter names match the fields, and reads the private fields through the getters.
 */
package com.ralritia.emmisapp._database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "ExamQuestions",
        primaryKeys = {"QuestionCode", "StudentExamID"})
public class ExamQuestions {

    // Together with studentExamID this forms the key, so the same question code can appear once
    // for each student exam.
    @NonNull
    @SerializedName("QuestionCode")
    @ColumnInfo(name = "QuestionCode")
    private String questionCode;

    @NonNull
    @SerializedName("StudentExamID")
    @ColumnInfo(name = "StudentExamID")
    private String studentExamID;

    @SerializedName("EstablishmentCode")
    @ColumnInfo(name = "EstablishmentCode")
    private String establishmentCode;

    @SerializedName("SubjectName")
    @ColumnInfo(name = "SubjectName")
    private String subjectName;

    @SerializedName("ClassName")
    @ColumnInfo(name = "ClassName")
    private String className;

    @SerializedName("QuestionType")
    @ColumnInfo(name = "QuestionType")
    private String questionType;

    @SerializedName("Question")
    @ColumnInfo(name = "Question")
    private String question;

    @SerializedName("QuestionFilePath")
    @ColumnInfo(name = "QuestionFilePath")
    private String questionFilePath;

    // Boxed Short, so it may be null; unboxing it to compare with the int marked answer in
    // ExamAnswers needs a null check first, or it throws NullPointerException.
    @SerializedName("CorrectAnswer")
    @ColumnInfo(name = "CorrectAnswer")
    private Short correctAnswer;

    @SerializedName("Option1")
    @ColumnInfo(name = "Option1")
    private String option1;

    @SerializedName("Option2")
    @ColumnInfo(name = "Option2")
    private String option2;

    @SerializedName("Option3")
    @ColumnInfo(name = "Option3")
    private String option3;

    @SerializedName("Option4")
    @ColumnInfo(name = "Option4")
    private String option4;

    // Primitive ints, so unlike correctAnswer these can never be null.
    @SerializedName("Marks")
    @ColumnInfo(name = "Marks")
    private int marks;

    @SerializedName("TimeInMinutes")
    @ColumnInfo(name = "TimeInMinutes")
    private int timeInMinutes;

    @SerializedName("DifficultyLevel")
    @ColumnInfo(name = "DifficultyLevel")
    private String difficultyLevel;

    @SerializedName("ChapterID")
    @ColumnInfo(name = "ChapterID")
    private long chapterID;

    @SerializedName("ChapterName")
    @ColumnInfo(name = "ChapterName")
    private String chapterName;

    @SerializedName("UserName")
    @ColumnInfo(name = "UserName")
    private String userName;

    // Kept as text rather than a date type, so any parsing or ordering by date is left to the
    // caller.
    @SerializedName("TransDate")
    @ColumnInfo(name = "TransDate")
    private String transDate;

    @SerializedName("SchoolName")
    @ColumnInfo(name = "SchoolName")
    private String schoolName;

    @SerializedName("ProfileName")
    @ColumnInfo(name = "ProfileName")
    private String profileName;

    // The only field whose name starts with a capital letter; its getter is getIsDownloaded, and
    // both the column and the JSON key are IsDownloaded.
    @SerializedName("IsDownloaded")
    @ColumnInfo(name = "IsDownloaded")
    private boolean IsDownloaded;

    // Takes every column in declaration order; only the two key parameters are marked @NonNull,
    // and apart from the primitives the rest may be null.
    public ExamQuestions(@NonNull String questionCode, @NonNull String studentExamID, String establishmentCode,
                         String subjectName, String className, String questionType, String question, String questionFilePath,
                         Short correctAnswer, String option1, String option2, String option3, String option4, int marks, int timeInMinutes,
                         String difficultyLevel, long chapterID, String chapterName, String userName, String transDate, String schoolName,
                         String profileName, boolean IsDownloaded) {
        this.questionCode = questionCode;
        this.studentExamID = studentExamID;
        this.establishmentCode = establishmentCode;
        this.subjectName = subjectName;
        this.className = className;
        this.questionType = questionType;
        this.question = question;
        this.questionFilePath = questionFilePath;
        this.correctAnswer = correctAnswer;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.marks = marks;
        this.timeInMinutes = timeInMinutes;
        this.difficultyLevel = difficultyLevel;
        this.chapterID = chapterID;
        this.chapterName = chapterName;
        this.userName = userName;
        this.transDate = transDate;
        this.schoolName = schoolName;
        this.profileName = profileName;
        this.IsDownloaded = IsDownloaded;
    }

    // Returns the second key column, the value that ties these rows to ExamAnswers and
    // ExamsPendingSubmission rows.
    public String getStudentExamID() {
        return studentExamID;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfileName() {
        return profileName;
    }

    public int getMarks() {
        return marks;
    }

    public int getTimeInMinutes() {
        return timeInMinutes;
    }

    public long getChapterID() {
        return chapterID;
    }

    public String getEstablishmentCode() {
        return establishmentCode;
    }

    // Returns the boxed value as stored, possibly null.
    public Short getCorrectAnswer() {
        return correctAnswer;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getClassName() {
        return className;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    public String getQuestionFilePath() {
        return questionFilePath;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTransDate() {
        return transDate;
    }

    public boolean getIsDownloaded(){
        return IsDownloaded;
    }

}
