/*
 * Holds one student's answer to one question, keyed by QuestionCode and StudentExamID, with the
 * marked option, up to four answer file references, the marks obtained and who assessed it. The
 * constructor fills all nine fields at once, and each getter returns its field unchanged. The
 * fields stay public, so code can also read or overwrite them directly.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class utblOnlineExamStudentAnswer {
    public String QuestionCode;
    public String StudentExamID;
    public int MarkedAnswer;
    public String AnswerFile1;
    public String AnswerFile2;
    public String AnswerFile3;
    public String AnswerFile4;
    public int MarksObtained;
    public String AssessedBy;

    /**
     * Arguments are positional and many share the type String, so swapping two answer files or the
     * two codes still compiles without warning.
     */
    public utblOnlineExamStudentAnswer(String QuestionCode, String StudentExamID, int MarkedAnswer,
                                       String AnswerFile1, String AnswerFile2, String AnswerFile3, String AnswerFile4,
                                       int MarksObtained, String AssessedBy) {
        this.QuestionCode = QuestionCode;
        this.StudentExamID = StudentExamID;
        this.MarkedAnswer = MarkedAnswer;
        this.AnswerFile1 = AnswerFile1;
        this.AnswerFile2 = AnswerFile2;
        this.AnswerFile3 = AnswerFile3;
        this.AnswerFile4 = AnswerFile4;
        this.MarksObtained = MarksObtained;
        this.AssessedBy = AssessedBy;
    }

    public String getStudentExamID() {
        return StudentExamID;
    }

    public String getAssessedBy() {
        return AssessedBy;
    }

    public String getAnswerFile4() {
        return AnswerFile4;
    }

    public String getAnswerFile3() {
        return AnswerFile3;
    }

    public String getAnswerFile2() {
        return AnswerFile2;
    }

    public String getAnswerFile1() {
        return AnswerFile1;
    }

    public int getMarksObtained() {
        return MarksObtained;
    }

    public int getMarkedAnswer() {
        return MarkedAnswer;
    }

    public String getQuestionCode() {
        return QuestionCode;
    }
}
