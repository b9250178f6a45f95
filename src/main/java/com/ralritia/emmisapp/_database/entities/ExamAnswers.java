/*
 * Room row, also filled from JSON by Gson, holding one student's answer to one question: the
 * marked option, four answer file strings, the marks given and who assessed it. Each field carries
 * the same name in its @SerializedName and @ColumnInfo, so JSON keys and table columns match one
 * to one. The key pairs question code with student exam ID, the same key ExamQuestions uses, so an
 * answer row lines up with its question row. The fields are private; Room builds rows through the
 * constructor, whose parameter names match the fields, and reads them through the getters.
 */
package com.ralritia.emmisapp._database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "ExamAnswers",
        primaryKeys = {"QuestionCode", "StudentExamID"})
public class ExamAnswers {
    @NonNull
    @SerializedName("QuestionCode")
    @ColumnInfo(name = "QuestionCode")
    private String questionCode;
    @NonNull
    @SerializedName("StudentExamID")
    @ColumnInfo(name = "StudentExamID")
    private String studentExamID;

    // An int, so unlike the text fields it can never be null.
    @SerializedName("MarkedAnswer")
    @ColumnInfo(name = "MarkedAnswer")
    private int markedAnswer;
    @SerializedName("AnswerFile1")
    @ColumnInfo(name = "AnswerFile1")
    private String answerFile1;
    @SerializedName("AnswerFile2")
    @ColumnInfo(name = "AnswerFile2")
    private String answerFile2;
    @SerializedName("AnswerFile3")
    @ColumnInfo(name = "AnswerFile3")
    private String answerFile3;
    @SerializedName("AnswerFile4")
    @ColumnInfo(name = "AnswerFile4")
    private String answerFile4;
    @SerializedName("MarksObtained")
    @ColumnInfo(name = "MarksObtained")
    private int marksObtained;
    @SerializedName("AssessedBy")
    @ColumnInfo(name = "AssessedBy")
    private String assessedBy;

    // Assigns every column; there is no no-argument constructor, so Room has to build rows through
    // this one.
    public ExamAnswers(String questionCode, String studentExamID, int markedAnswer, String answerFile1, String answerFile2, String answerFile3, String answerFile4, int marksObtained, String assessedBy) {
        this.questionCode = questionCode;
        this.studentExamID = studentExamID;
        this.markedAnswer = markedAnswer;
        this.answerFile1 = answerFile1;
        this.answerFile2 = answerFile2;
        this.answerFile3 = answerFile3;
        this.answerFile4 = answerFile4;
        this.marksObtained = marksObtained;
        this.assessedBy = assessedBy;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    public int getMarkedAnswer() {
        return markedAnswer;
    }

    public int getMarksObtained() {
        return marksObtained;
    }

    public String getAnswerFile1() {
        return answerFile1;
    }

    public String getAnswerFile2() {
        return answerFile2;
    }

    public String getAnswerFile3() {
        return answerFile3;
    }

    public String getAnswerFile4() {
        return answerFile4;
    }

    public String getAssessedBy() {
        return assessedBy;
    }
    public String getStudentExamID() {
        return studentExamID;
    }
}
