/*
 * Declares storage operations for ExamQuestions rows: single and bulk inserts, one of which
 * returns a list of Long values, single and bulk updates, deletes by question code, by exam ID or
 * for every row, and two lookups by student exam ID.
 */
package com.ralritia.emmisapp._database.daos;

import com.ralritia.emmisapp._database.entities.ExamQuestions;

import java.util.List;

public interface ExamQuestionsDAO {

    void insertAll(List<ExamQuestions> banks);

    void insertOne(ExamQuestions bank);

    List<Long> insertMultiple(List<ExamQuestions> banks);

    void update(ExamQuestions bank);

    void updateMultiple(List<ExamQuestions> banks);

    void delete(String questionCode);

    void deleteAll();

    void deleteAllForStdExamID(String examID);

    List<ExamQuestions> getAllByStdExamID(String studentExamID);

    List<ExamQuestions> getAllNotDownloadedByStdExamID(String studentExamID);
}
