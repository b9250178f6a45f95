/*
 * Converts between the utblOnlineExamStudentAnswer model used by callers and the ExamAnswers
 * entity stored through ExamAnswersRepository. The read method copies each stored row into a new
 * model object. insert and upsert build entities field by field before handing them to the
 * repository, while the delete methods pass their keys straight through. The repository is created
 * once per view model from the Application.
 */
package com.ralritia.emmisapp._database.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.ralritia.emmisapp._dataModels.Exam.utblOnlineExamStudentAnswer;
import com.ralritia.emmisapp._database.entities.ExamAnswers;
import com.ralritia.emmisapp._database.repositories.ExamAnswersRepository;

import java.util.ArrayList;
import java.util.List;

public class ExamAnswersViewModel extends AndroidViewModel {

    private ExamAnswersRepository mRepository;

    public ExamAnswersViewModel(@NonNull Application application) {
        super(application);
        mRepository = new ExamAnswersRepository(application);
    }

    /**
     * Builds a fresh list on every call by copying nine values per row in the order the model
     * constructor takes them. An empty repository result gives an empty list.
     */
    public List<utblOnlineExamStudentAnswer> getAllAnswersByStdExamID(String studentExamID) {
        List<utblOnlineExamStudentAnswer> answersList = new ArrayList<>();

        for (ExamAnswers answer: mRepository.getAllAnswersByStdExamID(studentExamID)) {
            answersList.add(new utblOnlineExamStudentAnswer(
                    answer.getQuestionCode(),
                    answer.getStudentExamID(),
                    answer.getMarkedAnswer(),
                    answer.getAnswerFile1(),
                    answer.getAnswerFile2(),
                    answer.getAnswerFile3(),
                    answer.getAnswerFile4(),
                    answer.getMarksObtained(),
                    answer.getAssessedBy()
            ));
        }

        return answersList;
    }

    public void deleteAnswer(String questionCode) {
        mRepository.deleteAnswer(questionCode);
    }

    public void deleteAllAnswers() {
        mRepository.deleteAllAnswers();
    }

    public void deleteAllAnswersForStdExamID(String studentExamID) { mRepository.deleteAllAnswersForStdExamID(studentExamID); }

    /**
     * The entity constructor gets the same nine values in the same order as the read mapping. A
     * new field therefore has to be added here, in upsert and in getAllAnswersByStdExamID.
     */
    public void insert(utblOnlineExamStudentAnswer answerData) {
        ExamAnswers answer = new ExamAnswers(
                answerData.getQuestionCode(),
                answerData.getStudentExamID(),
                answerData.getMarkedAnswer(),
                answerData.getAnswerFile1(),
                answerData.getAnswerFile2(),
                answerData.getAnswerFile3(),
                answerData.getAnswerFile4(),
                answerData.getMarksObtained(),
                answerData.getAssessedBy()
        );

        mRepository.insert(answer);
    }

    /**
     * Converts the whole list first and then makes one repository upsert call, so an empty input
     * still reaches the repository as an empty list.
     */
    public void upsert(List<utblOnlineExamStudentAnswer> actualAnswers) {
        List<ExamAnswers> examAnswers = new ArrayList<>();

        for (utblOnlineExamStudentAnswer answerData : actualAnswers) {
            examAnswers.add(new ExamAnswers(
                    answerData.getQuestionCode(),
                    answerData.getStudentExamID(),
                    answerData.getMarkedAnswer(),
                    answerData.getAnswerFile1(),
                    answerData.getAnswerFile2(),
                    answerData.getAnswerFile3(),
                    answerData.getAnswerFile4(),
                    answerData.getMarksObtained(),
                    answerData.getAssessedBy()
            ));
        }

        mRepository.upsert(examAnswers);
    }
}
