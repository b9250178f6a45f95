/*
 * Passes calls about exams awaiting submission straight through to
 * ExamsPendingSubmissionRepository, with no conversion or checks of its own. The repository is
 * built once from the Application in the constructor, and reads return its entities unchanged. The
 * view model holds no state beyond that reference.
 */
package com.ralritia.emmisapp._database.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.ralritia.emmisapp._database.entities.ExamsPendingSubmission;
import com.ralritia.emmisapp._database.repositories.ExamsPendingSubmissionRepository;

import java.util.List;

public class ExamsPendingSubmissionViewModel extends AndroidViewModel {

    private ExamsPendingSubmissionRepository mRepository;

    public ExamsPendingSubmissionViewModel(@NonNull Application application) {
        super(application);
        mRepository = new ExamsPendingSubmissionRepository(application);
    }

    public List<ExamsPendingSubmission> getAllExamsPendingSubmission() {
        return mRepository.getAllExamsPendingSubmission();
    }

    /**
     * Returns whatever the repository gives for the exam ID; there is no null handling here.
     */
    public ExamsPendingSubmission getExamPendingSubmissionByExamID(String examID) {
        return mRepository.getExamPendingSubmissionByExamID(examID);
    }

    public void deleteExamPendingSubmissionByExamID(String examID) {
        mRepository.deleteExamPendingSubmissionByExamID(examID);
    }

    public void insert(ExamsPendingSubmission examPendingSubmissionData) {
        mRepository.insert(examPendingSubmissionData);
    }
}
