/*
 * Converts between QuestionBankView objects used by callers and ExamQuestions entities held by
 * ExamQuestionsRepository. The two read methods fetch entities for a student exam ID, one of them
 * through the repository's not-downloaded query, and copy 23 values from each into a new
 * QuestionBankView. insert and upsert go the other way, reading QuestionBankView's public fields
 * into new entities. The delete methods pass their keys straight to the repository.
 */
package com.ralritia.emmisapp._database.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.ralritia.emmisapp._dataModels.QuestionBank.QuestionBankView;
import com.ralritia.emmisapp._database.entities.ExamQuestions;
import com.ralritia.emmisapp._database.repositories.ExamQuestionsRepository;

import java.util.ArrayList;
import java.util.List;

public class ExamQuestionsViewModel extends AndroidViewModel {

    /**
     * Created once in the constructor and used by every method; the view model keeps no other
     * state.
     */
    private ExamQuestionsRepository mRepository;

    public ExamQuestionsViewModel(@NonNull Application application) {
        super(application);
        mRepository = new ExamQuestionsRepository(application);
    }

    /**
     * A new list is built per call and filled in the order the repository returns. No matching
     * rows gives an empty list.
     */
    public List<QuestionBankView> getAllQuestionsByStdExamID(String studentExamID) {
        List<ExamQuestions> examQuestions = mRepository.getAllQuestionsByStdExamID(studentExamID);

        List<QuestionBankView> questionBank = new ArrayList<>();
        for (ExamQuestions allQuestions : examQuestions) {
            questionBank.add(new QuestionBankView(
                    allQuestions.getStudentExamID(),
                    allQuestions.getQuestionCode(),
                    allQuestions.getEstablishmentCode(),
                    allQuestions.getClassName(),
                    allQuestions.getSubjectName(),
                    allQuestions.getQuestionType(),
                    allQuestions.getQuestion(),
                    allQuestions.getQuestionFilePath(),
                    allQuestions.getCorrectAnswer(),
                    allQuestions.getOption1(),
                    allQuestions.getOption2(),
                    allQuestions.getOption3(),
                    allQuestions.getOption4(),
                    allQuestions.getMarks(),
                    allQuestions.getTimeInMinutes(),
                    allQuestions.getDifficultyLevel(),
                    allQuestions.getChapterID(),
                    allQuestions.getChapterName(),
                    allQuestions.getUserName(),
                    allQuestions.getTransDate(),
                    allQuestions.getSchoolName(),
                    allQuestions.getProfileName(),
                    allQuestions.getIsDownloaded()
            ));
        }

        return questionBank;
    }

    /**
     * Uses the same 23-value copy as getAllQuestionsByStdExamID, and only the repository query
     * differs. Any change to the mapping has to be made in both loops.
     */
    public List<QuestionBankView> getAllNotDownloadedQuestionsByStdExamID(String studentExamID) {
        List<ExamQuestions> examQuestions = mRepository.getAllNotDownloadedQuestionsByStdExamID(studentExamID);

        List<QuestionBankView> questionBank = new ArrayList<>();
        for (ExamQuestions allQuestions : examQuestions) {
            questionBank.add(new QuestionBankView(
                    allQuestions.getStudentExamID(),
                    allQuestions.getQuestionCode(),
                    allQuestions.getEstablishmentCode(),
                    allQuestions.getClassName(),
                    allQuestions.getSubjectName(),
                    allQuestions.getQuestionType(),
                    allQuestions.getQuestion(),
                    allQuestions.getQuestionFilePath(),
                    allQuestions.getCorrectAnswer(),
                    allQuestions.getOption1(),
                    allQuestions.getOption2(),
                    allQuestions.getOption3(),
                    allQuestions.getOption4(),
                    allQuestions.getMarks(),
                    allQuestions.getTimeInMinutes(),
                    allQuestions.getDifficultyLevel(),
                    allQuestions.getChapterID(),
                    allQuestions.getChapterName(),
                    allQuestions.getUserName(),
                    allQuestions.getTransDate(),
                    allQuestions.getSchoolName(),
                    allQuestions.getProfileName(),
                    allQuestions.getIsDownloaded()
            ));
        }

        return questionBank;
    }

    public void deleteQuestion(String questionCode) {
        mRepository.deleteQuestion(questionCode);
    }

    public void deleteAllQuestions() {
        mRepository.deleteAllQuestions();
    }

    public void deleteAllQuestionsForStdExamID(String studentExamID) { mRepository.deleteAllQuestionsForStdExamID(studentExamID); }

    /**
     * The values are passed in a different order from the read methods. QuestionCode comes before
     * StudentExamID, SubjectName comes before ClassName, and UserID sits where the reads pass
     * getUserName. Check each position against the ExamQuestions constructor's parameter list when
     * editing, since a swap of two String arguments still compiles.
     */
    public void insert(QuestionBankView questionData) {
        ExamQuestions question = new ExamQuestions(
                questionData.QuestionCode,
                questionData.StudentExamID,
                questionData.EstablishmentCode,
                questionData.SubjectName,
                questionData.ClassName,
                questionData.QuestionType,
                questionData.Question,
                questionData.QuestionFilepath,
                questionData.CorrectAnswer,
                questionData.Option1,
                questionData.Option2,
                questionData.Option3,
                questionData.Option4,
                questionData.Marks,
                questionData.TimeInMinutes,
                questionData.DifficultyLevel,
                questionData.ChapterID,
                questionData.ChapterName,
                questionData.UserID,
                questionData.TransDate,
                questionData.SchoolName,
                questionData.ProfileName,
                questionData.IsDownloaded
        );

        mRepository.insert(question);
    }

    /**
     * Builds every entity with the same positional order as insert, then makes a single repository
     * upsert call for the whole list. An empty input list still reaches the repository.
     */
    public void upsert(List<QuestionBankView> actualQuestions) {
        List<ExamQuestions> examQuestions = new ArrayList<>();

        for (QuestionBankView questionData : actualQuestions) {
            examQuestions.add(new ExamQuestions(
                    questionData.QuestionCode,
                    questionData.StudentExamID,
                    questionData.EstablishmentCode,
                    questionData.SubjectName,
                    questionData.ClassName,
                    questionData.QuestionType,
                    questionData.Question,
                    questionData.QuestionFilepath,
                    questionData.CorrectAnswer,
                    questionData.Option1,
                    questionData.Option2,
                    questionData.Option3,
                    questionData.Option4,
                    questionData.Marks,
                    questionData.TimeInMinutes,
                    questionData.DifficultyLevel,
                    questionData.ChapterID,
                    questionData.ChapterName,
                    questionData.UserID,
                    questionData.TransDate,
                    questionData.SchoolName,
                    questionData.ProfileName,
                    questionData.IsDownloaded
            ));
        }

        mRepository.upsert(examQuestions);
    }
}
