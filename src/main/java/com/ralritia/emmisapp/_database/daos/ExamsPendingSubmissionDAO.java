/*
 * Declares how ExamsPendingSubmission records are inserted, deleted by exam ID, listed in full, or
 * fetched one at a time by exam ID.
 */
package com.ralritia.emmisapp._database.daos;

import com.ralritia.emmisapp._database.entities.ExamsPendingSubmission;

import java.util.List;

public interface ExamsPendingSubmissionDAO {

    void insertOne(ExamsPendingSubmission bank);

    void deleteByExamID(String examID);

    List<ExamsPendingSubmission> getAllExamsPendingSubmission();

    ExamsPendingSubmission getByExamID(String examID);
}
