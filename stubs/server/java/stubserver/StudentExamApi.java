// Stand-in for the app's REST backend (which can't be had): online exams as students sit them
// (their exams, starting one, submitting the answers) and their results.
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Data.s;

/**
 * Works on OnlineExamApi's tables with its helpers. A student sees the approved exams of their
 * class level in their school's current session: "Upcoming" before StartTime, "Ongoing" until
 * ValidTill, "Completed" after it or once they have submitted. StartExamV2 makes one attempt per
 * student and exam (the exam's sets are handed out in turn) and gives the same attempt when asked
 * again; question files go out as full URLs. ExamSubmission marks each answer against the bank
 * (MarkedAnswer 1..4 an option, 0 time up, -1 penalty), stores the answers, the total and Result
 * "Passed"/"Failed"; a started attempt can be submitted after the exam's end (pending answers).
 * An attempt marked Locked (the school has withheld it) is refused with 403 and each refusal is
 * counted in its Refused field.
 */
final class StudentExamApi {

    private static final String[] ANSWER_FILES = {"AnswerFile1", "AnswerFile2", "AnswerFile3", "AnswerFile4"};
    /** The server's own address, the prefix of the file URLs StartExamV2 hands out. */
    private static String base;

    private StudentExamApi() {
    }

    static void register(StubServer s) {
        base = "http://localhost:" + s.port + "/";
        String p = "/api/edutech/OnlineExam/";
        s.route("GET", p + "CurrentSessionExams", r -> {
            JsonObject student = Data.student(r.p("StdCode"));
            if (student == null) return Reply.notFound("Student");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : examsOf(student)) {
                JsonObject attempt = attempt(e, s(student, "StudentCode"));
                JsonObject v = OnlineExamApi.view(e);
                v.addProperty("HasStudentSubmitted", Data.b(attempt, "IsSubmitted"));
                v.addProperty("ExamStatus", status(e, attempt));
                out.add(v);
            }
            out.sort(Comparator.comparing((JsonObject v) -> s(v, "StartTime", "")).reversed());
            return Reply.json(out);
        });
        s.route("GET", p + "ExamInfo", r -> {
            JsonObject e = OnlineExamApi.exam(r.p("ExamID"));
            return e == null ? Reply.notFound("Exam") : Reply.json(OnlineExamApi.view(e));
        });
        s.route("POST", p + "StartExamV2", StudentExamApi::start);
        s.route("POST", p + "ExamSubmission", StudentExamApi::submit);
        s.route("GET", p + "AppearedExams", StudentExamApi::appeared);
    }

    /** The approved exams of the student's class level in their school's current session. */
    private static List<JsonObject> examsOf(JsonObject student) {
        String est = s(student, "EstablishmentCode", ""), session = Data.currentSessionCode(est);
        JsonObject cls = Data.schoolClass(s(Data.enrolment(student, session), "SchoolClassCode"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : Data.table("onlineExams")) {
            if (cls != null && Data.b(e, "IsFinalized") && est.equalsIgnoreCase(s(e, "EstablishmentCode"))
                    && session.equalsIgnoreCase(s(e, "SchoolSessionCode")) && Data.l(e, "ClassID") == Data.l(cls, "ClassID")) out.add(e);
        }
        return out;
    }

    /** The student's attempt at the exam; null if none. */
    private static JsonObject attempt(JsonObject exam, String studentCode) {
        for (JsonObject a : Data.where("examAttempts", "OnlineExamID", s(exam, "OnlineExamID"))) {
            if (studentCode.equalsIgnoreCase(s(a, "StudentCode"))) return a;
        }
        return null;
    }

    private static String status(JsonObject exam, JsonObject attempt) {
        LocalDateTime now = LocalDateTime.now();
        if (Data.b(attempt, "IsSubmitted") || !now.isBefore(LocalDateTime.parse(s(exam, "ValidTill"), Data.API))) return "Completed";
        return now.isBefore(LocalDateTime.parse(s(exam, "StartTime"), Data.API)) ? "Upcoming" : "Ongoing";
    }

    /** Not 401/403: the app answers those by signing in again and repeating the call. */
    private static Reply refuse(String why) {
        return Reply.text(400, "Error: " + why);
    }

    private static Reply start(Req r) {
        JsonObject b = r.json();
        JsonObject student = Data.student(s(b, "StudentCode", ""));
        JsonObject e = OnlineExamApi.exam(s(b, "OnlineExamID", ""));
        if (student == null || e == null || !examsOf(student).contains(e)) return Reply.notFound("Exam of the student");
        if (r.user != null && !s(r.user, "UserName").equalsIgnoreCase(s(student, "StudentCode"))) return refuse("An exam can only be started by its student.");
        JsonObject attempt = attempt(e, s(student, "StudentCode"));
        if (Data.b(attempt, "IsSubmitted")) return refuse("The exam has already been submitted.");
        String status = status(e, attempt);
        if (!status.equals("Ongoing")) return refuse(status.equals("Upcoming") ? "The exam has not started yet." : "The exam is over.");
        if (attempt == null) {
            List<JsonObject> sets = OnlineExamApi.sets(s(e, "OnlineExamID"));
            if (sets.isEmpty()) return refuse("The exam has no question sets.");
            int started = Data.where("examAttempts", "OnlineExamID", s(e, "OnlineExamID")).size();
            attempt = new JsonObject();
            attempt.addProperty("StudentExamID", Data.newCode("SE"));
            attempt.addProperty("OnlineExamID", s(e, "OnlineExamID"));
            attempt.addProperty("OnlineExamSetID", s(sets.get(started % sets.size()), "OnlineExamSetID"));
            attempt.addProperty("StudentCode", s(student, "StudentCode"));
            attempt.addProperty("StdStartTime", Data.now());
            attempt.addProperty("IsSubmitted", false);
            attempt.addProperty("MarksFinalized", false);
            attempt.addProperty("ObjectiveMarksObtained", 0);
            attempt.addProperty("SubjectiveMarksObtained", 0);
            attempt.addProperty("Result", "");
            Data.table("examAttempts").add(attempt);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : questions(attempt)) {
            JsonObject v = QuestionBankApi.view(q);
            String path = s(v, "QuestionFilepath");
            v.addProperty("QuestionFilepath", path.isEmpty() || path.matches("(?i)https?://.*") ? path : base + path.replaceAll("^/+", ""));
            v.addProperty("StudentExamID", s(attempt, "StudentExamID"));
            out.add(v);
        }
        return Reply.json(out);
    }

    private static List<JsonObject> questions(JsonObject attempt) {
        return OnlineExamApi.questionsOfSet(Data.first("examSets", "OnlineExamSetID", s(attempt, "OnlineExamSetID")));
    }

    private static Reply submit(Req r) {
        JsonObject b = r.json();
        JsonObject attempt = Data.first("examAttempts", "StudentExamID", s(b, "StudentExamID", ""));
        if (attempt == null || !s(attempt, "OnlineExamID").equalsIgnoreCase(s(b, "OnlineExamID", ""))) return Reply.text("Error: Exam attempt not found.");
        if (Data.b(attempt, "Locked")) {
            attempt.addProperty("Refused", Data.l(attempt, "Refused") + 1);
            return Reply.empty(403);
        }
        if (r.user != null && !s(r.user, "UserName").equalsIgnoreCase(s(attempt, "StudentCode"))) return Reply.text("Error: Answers can only be submitted by the student.");
        if (Data.b(attempt, "IsSubmitted")) return Reply.text("Error: The exam has already been submitted.");
        List<JsonObject> questions = questions(attempt), answers = new ArrayList<>();
        long total = 0;
        for (JsonObject a : Data.rows(b, "Answers")) {
            JsonObject q = null;
            for (JsonObject x : questions) if (s(x, "QuestionCode").equalsIgnoreCase(s(a, "QuestionCode"))) q = x;
            long marked = Data.l(a, "MarkedAnswer");
            if (q == null) return Reply.text("Error: An answer is not for a question of this exam.");
            if (marked < -1 || marked > 4) return Reply.text("Error: Invalid answer " + marked + ".");
            long marks = marked > 0 && marked == Data.l(q, "CorrectAnswer") ? Data.l(q, "Marks") : 0;
            JsonObject row = new JsonObject();
            row.addProperty("StudentExamID", s(attempt, "StudentExamID"));
            row.addProperty("QuestionCode", s(q, "QuestionCode"));
            row.addProperty("MarkedAnswer", marked);
            for (String f : ANSWER_FILES) row.addProperty(f, s(a, f, ""));
            row.addProperty("MarksObtained", marks);
            row.addProperty("AssessedBy", s(a, "AssessedBy", "auto"));
            answers.add(row);
            total += marks;
        }
        Data.table("examAnswers").removeAll(Data.where("examAnswers", "StudentExamID", s(attempt, "StudentExamID")));
        Data.table("examAnswers").addAll(answers);
        attempt.addProperty("SubmissionTime", Data.now());
        attempt.addProperty("IsSubmitted", true);
        attempt.addProperty("MarksFinalized", true);
        attempt.addProperty("ObjectiveMarksObtained", total);
        attempt.addProperty("Result", total >= Data.l(OnlineExamApi.exam(s(attempt, "OnlineExamID")), "PassMarks") ? "Passed" : "Failed");
        return Reply.text("Exam submitted successfully.");
    }

    /** OnlineExamStdAppearedExamModel rows: the student's submitted attempts, latest first. */
    private static Reply appeared(Req r) {
        JsonObject student = Data.student(r.p("StudentCode"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Data.where("examAttempts", "StudentCode", r.p("StudentCode"))) {
            JsonObject e = OnlineExamApi.exam(s(a, "OnlineExamID"));
            if (!Data.b(a, "IsSubmitted") || e == null) continue;
            JsonObject v = Data.pick(OnlineExamApi.view(e), "OnlineExamID", "SubjectName", "SchoolName", "SessionName", "ClassName", "ExamType",
                    "ExamTerm", "ExamName", "PassMarks", "SchoolSessionCode", "ObjectiveMarks", "SubjectiveMarks");
            for (String f : new String[]{"StudentExamID", "SubmissionTime", "IsSubmitted", "MarksFinalized", "Result", "ObjectiveMarksObtained",
                    "SubjectiveMarksObtained", "StudentCode", "StdStartTime"}) v.add(f, a.get(f));
            v.addProperty("SetName", "Set " + s(Data.first("examSets", "OnlineExamSetID", s(a, "OnlineExamSetID")), "SetID", ""));
            v.addProperty("StudentName", Data.fullName(student));
            out.add(v);
        }
        out.sort(Comparator.comparing((JsonObject v) -> s(v, "SubmissionTime", "")).reversed());
        return Reply.json(out);
    }
}
