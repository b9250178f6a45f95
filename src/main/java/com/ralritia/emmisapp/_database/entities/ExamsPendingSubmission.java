/*
 * Room row, also readable from JSON by Gson, that holds nothing but an exam ID and a student exam
 * ID; both columns form the key, so the table acts as a set of distinct pairs. Its StudentExamID
 * is the same key column that ExamQuestions and ExamAnswers use.
 */
package com.ralritia.emmisapp._database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "ExamsPendingSubmission",
        primaryKeys = {"ExamID", "StudentExamID"})
public class ExamsPendingSubmission {
    @NonNull
    @SerializedName("ExamID")
    @ColumnInfo(name = "ExamID")
    private String ExamID;

    @NonNull
    @SerializedName("StudentExamID")
    @ColumnInfo(name = "StudentExamID")
    private String StudentExamID;

    public ExamsPendingSubmission(@NonNull String ExamID, @NonNull String StudentExamID) {
        this.ExamID = ExamID;
        this.StudentExamID = StudentExamID;
    }

    @NonNull
    public String getExamID() {
        return ExamID;
    }

    @NonNull
    public String getStudentExamID() {
        return StudentExamID;
    }
}
