/*
 * Declares the operations on ExamAnswers records: fetch or delete by a student-exam code, delete
 * by question number or all, and insert or update one or many, where insertMultiple returns a list
 * of Long values.
 */
package com.ralritia.emmisapp._database.daos;

import com.ralritia.emmisapp._database.entities.ExamAnswers;

import java.util.List;

public interface ExamAnswersDAO {

    public List<ExamAnswers> getAllByStdExamID(String stdExamCode);

    void deleteAll();

    void deleteAllForStdExamID(String STDExamCode);

    void delete(String quesNo);

    void insertAll(List<ExamAnswers> examAnswers);

    List<Long> insertMultiple(List<ExamAnswers> examAnswers);

    void insertOne(ExamAnswers examAnswer);

    void updateMultiple(List<ExamAnswers> examAnswers);

    void update(ExamAnswers examAnswer);
}
