// Stand-in for the app's REST backend (which can't be had): online exams as teachers prepare
// them (details, blueprint, sets, picked questions), their approval and results, the report-card
// exam types of a class and chapter requests.
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Data.s;

/**
 * Tables (ids are text codes):
 * - "onlineExams": utblEDUOnlineExam fields (OnlineExamID, EstablishmentCode, SchoolSessionCode,
 *   ClassID (a class level, all its sections), SubjectID, ExamName, ExamType, ExamTypeID (a
 *   report-card RCDetailID, 0 = simple test), ExamTerm, StartTime, ValidTill, TransDate, UserID,
 *   UserName (poster), IsOptional, IsHighLevelExam, IsFinalized (approved), ObjectiveMarks,
 *   SubjectiveMarks, PassMarks) plus ApprovedBy/ApprovedOn. IsComplete and SubmissionCount are
 *   never stored: they follow from the sets and the attempts.
 * - "examQuestionSets": the blueprint, one row per chapter and mark value (QuestionSetID,
 *   OnlineExamID, QuestionType "objective", ChapterID, Marks, NoOfQuestions > 0).
 * - "examSets": OnlineExamSetID, OnlineExamID, SetID (1, 2, ... within the exam), UserName,
 *   UserID, TransDate.
 * - "examSetSlots": one per set and blueprint row (QuestionListSetID, OnlineExamSetID,
 *   QuestionSetID); its chapter, marks and required count are the blueprint row's.
 * - "examSetQuestions": the picks (QuestionListSetID, QuestionCode, TransDate), in pick order.
 * - "examAttempts": one per student and exam (StudentExamID, OnlineExamID, OnlineExamSetID,
 *   StudentCode, StdStartTime, SubmissionTime, IsSubmitted, MarksFinalized,
 *   ObjectiveMarksObtained, SubjectiveMarksObtained, Result "Passed"/"Failed").
 * - "examAnswers": StudentExamID, QuestionCode, MarkedAnswer (1..4, 0 time up, -1 penalty),
 *   AnswerFile1..4, MarksObtained, AssessedBy.
 * - "reportCardFormats": RCFormatID, EstablishmentCode, ClassID, FormatName, Details [RCDetailID,
 *   TermID, TermName, SubTermName, TermSequence, SubTermSequence, FullMarks].
 * - "chapterRequests": utblMstTempEDUSubChapter rows plus Status.
 * A slot is complete when its picks equal its required count, a set when it has slots and all are
 * complete, an exam when it has sets and all are complete.
 */
final class OnlineExamApi {

    static final String DUPLICATE = "Error: Duplicate exam for same class, subject and exam type not allowed, please check records..";
    private static final String[] VIEW = {"OnlineExamID", "EstablishmentCode", "SchoolSessionCode", "ClassID", "StartTime", "ValidTill",
            "TransDate", "SubjectID", "ExamType", "ExamTerm", "IsOptional", "UserName", "ExamName", "IsFinalized", "ObjectiveMarks",
            "SubjectiveMarks", "PassMarks"};

    private OnlineExamApi() {
    }

    static void register(StubServer s) {
        String p = "/api/edutech/OnlineExam/";
        s.route("GET", p + "ListPaged", OnlineExamApi::list);
        s.route("POST", p + "Save", OnlineExamApi::save);
        s.route("GET", p + "GetOnlineExamDetailedByID", r -> {
            JsonObject e = exam(r.p("OnlineExamID"));
            return e == null ? Reply.notFound("Exam") : Reply.json(detailed(e));
        });
        s.route("DELETE", p + "Delete", OnlineExamApi::delete);
        s.route("GET", p + "ChapterWeightage", OnlineExamApi::chapterWeightage);
        s.route("GET", p + "QuestionSet", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : blueprint(r.p("ExamID"))) {
                JsonObject v = Data.pick(row, "QuestionSetID", "ChapterID", "Marks", "NoOfQuestions");
                v.addProperty("ChapterName", s(Data.first("chapters", "ChapterID", s(row, "ChapterID")), "ChapterName"));
                int picked = 0;
                for (JsonObject slot : Data.where("examSetSlots", "QuestionSetID", s(row, "QuestionSetID"))) picked += picks(slot).size();
                v.addProperty("QuestionsPicked", picked);
                out.add(v);
            }
            return Reply.json(out);
        });
        s.route("POST", p + "SaveQuestionSet", OnlineExamApi::saveBlueprint);
        s.route("GET", p + "OnlineExamSets", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject set : sets(r.p("ExamID"))) {
                JsonObject v = Data.pick(set, "OnlineExamSetID", "OnlineExamID", "SetID");
                v.addProperty("IsComplete", setComplete(set));
                out.add(v);
            }
            return Reply.json(out);
        });
        s.route("POST", p + "AddExamSet", OnlineExamApi::addSet);
        s.route("DELETE", p + "DeleteExamSet", r -> {
            JsonObject set = Data.first("examSets", "OnlineExamSetID", r.p("SetID"));
            if (set == null) return Reply.text("Error: Set not found.");
            if (Data.b(exam(s(set, "OnlineExamID")), "IsFinalized")) return Reply.text("Error: An approved exam cannot be changed.");
            removeSet(set);
            return Reply.text("Set deleted successfully.");
        });
        s.route("GET", p + "SetQuestionSet", r -> {
            JsonObject set = Data.first("examSets", "OnlineExamSetID", r.p("SetID"));
            if (set == null) return Reply.notFound("Set");
            JsonObject e = exam(s(set, "OnlineExamID"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject slot : slots(set)) {
                JsonObject row = row(slot);
                JsonObject v = Data.pick(row, "ChapterID", "Marks", "NoOfQuestions");
                v.addProperty("QuestionListSetID", s(slot, "QuestionListSetID"));
                v.addProperty("ChapterName", s(Data.first("chapters", "ChapterID", s(row, "ChapterID")), "ChapterName"));
                v.addProperty("Class", className(e));
                v.addProperty("Subject", subjectName(e));
                v.addProperty("QuestionsPicked", picks(slot).size());
                out.add(v);
            }
            return Reply.json(out);
        });
        s.route("GET", p + "ExamSetQuestionsPaged", OnlineExamApi::setQuestions);
        s.route("POST", p + "SaveSetQuestion", OnlineExamApi::toggleQuestion);
        s.route("GET", p + "SetPickedQuestionCount", r -> {
            JsonObject slot = Data.first("examSetSlots", "QuestionListSetID", r.p("ListSetID"));
            return slot == null ? Reply.notFound("Set") : Reply.json(picks(slot).size());
        });
        s.route("POST", p + "Publish", OnlineExamApi::publish);
        s.route("GET", p + "ExamClassStdList", OnlineExamApi::classStudents);
        s.route("GET", p + "StdExamQuestions", r -> {
            JsonObject attempt = Data.first("examAttempts", "StudentExamID", r.p("StdExamID"));
            return attempt == null ? Reply.notFound("Exam attempt") : Reply.json(answerSheet(attempt));
        });
        s.route("GET", "/api/edutech/ReportCardAdminConfig/GetRCFormatIDBySchoolAndClass", r -> {
            JsonObject out = new JsonObject();
            for (JsonObject f : Data.where("reportCardFormats", "EstablishmentCode", r.p("EstablishmentCode"))) {
                if (Data.l(f, "ClassID") == r.l("ClassID", -1)) out.addProperty("RCFormatID", Data.l(f, "RCFormatID"));
            }
            return Reply.json(out);
        });
        s.route("GET", "/api/edutech/ReportCardAdminConfig/RCFormatDetailByFormatIDAll", r -> {
            JsonObject f = Data.first("reportCardFormats", "RCFormatID", r.p("RCFormatID"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : Data.rows(f, "Details")) {
                JsonObject v = d.deepCopy();
                v.addProperty("RCFormatID", Data.l(f, "RCFormatID"));
                v.addProperty("FormatName", s(f, "FormatName"));
                out.add(v);
            }
            out.sort(Comparator.comparingLong((JsonObject d) -> Data.l(d, "TermSequence")).thenComparingLong(d -> Data.l(d, "SubTermSequence")));
            return Reply.json(out);
        });
        s.route("POST", "/api/edutech/Chapter/SaveChapterToPendingList", OnlineExamApi::requestChapter);
    }

    // ---- look-ups -------------------------------------------------------------------------------

    static JsonObject exam(String id) {
        return Data.first("onlineExams", "OnlineExamID", id);
    }

    static String className(JsonObject exam) {
        return s(Data.first("classes", "ClassID", s(exam, "ClassID")), "ClassName", "");
    }

    static String subjectName(JsonObject exam) {
        return s(Data.subject(Data.l(exam, "SubjectID")), "Subject", "");
    }

    /** The exam's blueprint rows, by chapter and marks. */
    static List<JsonObject> blueprint(String examId) {
        List<JsonObject> out = Data.where("examQuestionSets", "OnlineExamID", examId);
        out.sort(Comparator.comparingLong((JsonObject q) -> Data.l(q, "ChapterID")).thenComparingLong(q -> Data.l(q, "Marks")));
        return out;
    }

    static List<JsonObject> sets(String examId) {
        List<JsonObject> out = Data.where("examSets", "OnlineExamID", examId);
        out.sort(Comparator.comparingLong(x -> Data.l(x, "SetID")));
        return out;
    }

    /** A set's slots, in blueprint order. */
    static List<JsonObject> slots(JsonObject set) {
        List<JsonObject> out = Data.where("examSetSlots", "OnlineExamSetID", s(set, "OnlineExamSetID"));
        out.sort(Comparator.comparingLong((JsonObject x) -> Data.l(row(x), "ChapterID")).thenComparingLong(x -> Data.l(row(x), "Marks")));
        return out;
    }

    /** The blueprint row a slot fills. */
    static JsonObject row(JsonObject slot) {
        return Data.first("examQuestionSets", "QuestionSetID", s(slot, "QuestionSetID"));
    }

    static List<JsonObject> picks(JsonObject slot) {
        return Data.where("examSetQuestions", "QuestionListSetID", s(slot, "QuestionListSetID"));
    }

    static boolean setComplete(JsonObject set) {
        List<JsonObject> slots = slots(set);
        for (JsonObject slot : slots) if (picks(slot).size() != Data.l(row(slot), "NoOfQuestions")) return false;
        return !slots.isEmpty();
    }

    static boolean examComplete(JsonObject exam) {
        List<JsonObject> sets = sets(s(exam, "OnlineExamID"));
        for (JsonObject set : sets) if (!setComplete(set)) return false;
        return !sets.isEmpty();
    }

    /** The bank questions of a set, slot by slot in pick order (the paper a student gets). */
    static List<JsonObject> questionsOfSet(JsonObject set) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject slot : slots(set)) for (JsonObject pick : picks(slot)) out.add(QuestionBankApi.question(s(pick, "QuestionCode")));
        return out;
    }

    static int submissionCount(JsonObject exam) {
        int n = 0;
        for (JsonObject a : Data.where("examAttempts", "OnlineExamID", s(exam, "OnlineExamID"))) if (Data.b(a, "IsSubmitted")) n++;
        return n;
    }

    /** OnlineExamView of an exam (without the student's HasStudentSubmitted and ExamStatus). */
    static JsonObject view(JsonObject exam) {
        JsonObject v = Data.pick(exam, VIEW);
        JsonObject session = Data.first("sessions", "SchoolSessionCode", s(exam, "SchoolSessionCode"));
        v.addProperty("IsComplete", examComplete(exam));
        v.addProperty("SubmissionCount", submissionCount(exam));
        v.addProperty("ClassName", className(exam));
        v.addProperty("SubjectName", subjectName(exam));
        v.addProperty("SchoolName", s(Data.school(s(exam, "EstablishmentCode")), "SchoolName", ""));
        v.addProperty("SessionName", s(session, "SessionName", ""));
        v.addProperty("ProfileName", Data.fullName(Data.employee(s(exam, "UserName"))));
        return v;
    }

    /** OnlineExamDetailedView: every stored field plus IsComplete, ClassName and Subject. */
    static JsonObject detailed(JsonObject exam) {
        JsonObject v = exam.deepCopy();
        v.addProperty("IsComplete", examComplete(exam));
        v.addProperty("ClassName", className(exam));
        v.addProperty("Subject", subjectName(exam));
        return v;
    }

    private static LocalDateTime time(String text) {
        try {
            return text == null ? null : LocalDateTime.parse(text.trim(), Data.API);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String userOf(Req r, JsonObject body) {
        return s(body, "UserName", r.user == null ? "" : s(r.user, "UserName"));
    }

    // ---- exams ----------------------------------------------------------------------------------

    private static Reply list(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : Data.table("onlineExams")) {
            if (!r.p("SchoolID").isEmpty() && !r.p("SchoolID").equalsIgnoreCase(s(e, "EstablishmentCode"))) continue;
            if (!r.p("SessionID").isEmpty() && !r.p("SessionID").equalsIgnoreCase(s(e, "SchoolSessionCode"))) continue;
            if (!r.p("UserCode").isEmpty() && !r.p("UserCode").equalsIgnoreCase(s(e, "UserName"))) continue;
            if (!r.p("ClassName").isEmpty() && !r.p("ClassName").equalsIgnoreCase(className(e))) continue;
            if (r.l("Subject", 0) != 0 && r.l("Subject", 0) != Data.l(e, "SubjectID")) continue;
            JsonObject v = view(e);
            if (Data.matches(v, r.p("SearchTerm"), "ExamName", "ExamType", "ClassName", "SubjectName")) rows.add(v);
        }
        rows.sort(Comparator.comparing((JsonObject e) -> s(e, "StartTime", "")).reversed());
        return Reply.json(Data.paged("OnlineExams", rows, r.i("PageNo", 1), r.i("PageSize", 10)));
    }

    private static Reply save(Req r) {
        JsonObject b = r.json();
        String id = s(b, "OnlineExamID", "").trim();
        JsonObject old = id.isEmpty() ? null : exam(id);
        if (!id.isEmpty() && old == null) return Reply.text("Error: Exam not found.");
        String user = userOf(r, b);
        if (old != null && !user.equalsIgnoreCase(s(old, "UserName"))) return Reply.text("Error: You can only edit exams you posted.");
        if (Data.b(old, "IsFinalized")) return Reply.text("Error: An approved exam cannot be changed.");
        String est = s(b, "EstablishmentCode", "");
        long classId = Data.l(b, "ClassID"), subjectId = Data.l(b, "SubjectID"), typeId = Data.l(b, "ExamTypeID");
        int total = (int) (Data.l(b, "ObjectiveMarks") + Data.l(b, "SubjectiveMarks"));
        LocalDateTime start = time(s(b, "StartTime")), till = time(s(b, "ValidTill"));
        if (s(b, "SchoolSessionCode", "").isEmpty()) return Reply.text("Error: Current academic session not found.");
        if (s(b, "ExamName", "").trim().isEmpty()) return Reply.text("Error: Exam name cannot be empty.");
        if (Data.first("classes", "ClassID", String.valueOf(classId)) == null) return Reply.text("Error: Select a class.");
        if (Data.subject(subjectId) == null) return Reply.text("Error: Select a subject.");
        if (typeId != 0 && rcDetail(est, classId, typeId) == null) return Reply.text("Error: The exam type is not in the class's report card.");
        if (total <= 0) return Reply.text("Error: Total marks must be more than 0.");
        if (Data.l(b, "PassMarks") < 0 || Data.l(b, "PassMarks") > total) return Reply.text("Error: Pass marks must be between 0 and the total marks.");
        if (start == null || till == null || !till.isAfter(start)) return Reply.text("Error: Invalid start or end time.");
        if (start.isBefore(LocalDateTime.now())) return Reply.text("Error: The exam cannot start in the past.");
        for (JsonObject e : Data.table("onlineExams")) {
            if (e != old && typeId != 0 && Data.l(e, "ExamTypeID") == typeId && Data.l(e, "ClassID") == classId && Data.l(e, "SubjectID") == subjectId
                    && est.equalsIgnoreCase(s(e, "EstablishmentCode")) && s(b, "SchoolSessionCode").equalsIgnoreCase(s(e, "SchoolSessionCode"))) {
                return Reply.text(DUPLICATE);
            }
        }
        JsonObject e = old == null ? new JsonObject() : old;
        if (old == null) {
            e.addProperty("OnlineExamID", Data.newCode("OE"));
            e.addProperty("UserName", user);
            e.addProperty("UserID", s(b, "UserID", r.user == null ? "" : s(r.user, "Id")));
            e.addProperty("IsFinalized", false);
        } else if (Data.l(old, "ClassID") != classId || Data.l(old, "SubjectID") != subjectId) {
            for (JsonObject row : blueprint(id)) removeRow(row);
        }
        e.addProperty("EstablishmentCode", est);
        e.addProperty("SchoolSessionCode", s(b, "SchoolSessionCode"));
        e.addProperty("ClassID", classId);
        e.addProperty("SubjectID", subjectId);
        e.addProperty("ExamName", s(b, "ExamName").trim());
        e.addProperty("ExamType", typeId == 0 ? "Simple Test" : s(b, "ExamType", ""));
        e.addProperty("ExamTypeID", typeId);
        e.addProperty("ExamTerm", s(b, "ExamTerm", ""));
        e.addProperty("StartTime", start.format(Data.API));
        e.addProperty("ValidTill", till.format(Data.API));
        e.addProperty("TransDate", Data.now());
        e.addProperty("IsOptional", Data.b(b, "IsOptional"));
        e.addProperty("IsHighLevelExam", Data.b(b, "IsHighLevelExam"));
        e.addProperty("ObjectiveMarks", Data.l(b, "ObjectiveMarks"));
        e.addProperty("SubjectiveMarks", Data.l(b, "SubjectiveMarks"));
        e.addProperty("PassMarks", Data.l(b, "PassMarks"));
        if (old != null) return Reply.text("Exam Updated successfully.");
        Data.table("onlineExams").add(e);
        return Reply.text(s(e, "OnlineExamID"));
    }

    private static Reply delete(Req r) {
        JsonObject e = exam(r.p("ExamID"));
        if (e == null) return Reply.text("Error: Exam not found.");
        if (r.user != null && !s(r.user, "UserName").equalsIgnoreCase(s(e, "UserName"))) return Reply.text("Error: You can only remove exams you posted.");
        if (Data.b(e, "IsFinalized")) return Reply.text("Error: An approved exam cannot be removed.");
        for (JsonObject set : sets(s(e, "OnlineExamID"))) removeSet(set);
        for (JsonObject row : blueprint(s(e, "OnlineExamID"))) removeRow(row);
        Data.table("onlineExams").remove(e);
        return Reply.text("Exam Removed successfully.");
    }

    /** The RCFormatDetail row typeId of the school's report-card format for the class; null if none. */
    private static JsonObject rcDetail(String est, long classId, long typeId) {
        for (JsonObject f : Data.where("reportCardFormats", "EstablishmentCode", est)) {
            if (Data.l(f, "ClassID") != classId) continue;
            for (JsonObject d : Data.rows(f, "Details")) if (Data.l(d, "RCDetailID") == typeId) return d;
        }
        return null;
    }

    // ---- blueprint and sets ---------------------------------------------------------------------

    /** The chapters of the exam's class and subject with their blueprint marks. */
    private static Reply chapterWeightage(Req r) {
        JsonObject e = exam(r.p("ExamID"));
        if (e == null) return Reply.notFound("Exam");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Data.where("chapters", "ClassName", className(e))) {
            if (!subjectName(e).equalsIgnoreCase(s(c, "SubjectName"))) continue;
            long marks = 0;
            for (JsonObject row : blueprint(s(e, "OnlineExamID"))) {
                if (Data.l(row, "ChapterID") == Data.l(c, "ChapterID")) marks += Data.l(row, "Marks") * Data.l(row, "NoOfQuestions");
            }
            JsonObject v = Data.pick(c, "ChapterID", "ChapterName");
            v.addProperty("TotalMarks", marks);
            v.addProperty("isSelected", marks > 0);
            out.add(v);
        }
        out.sort(Comparator.comparingLong(c -> Data.l(c, "ChapterID")));
        return Reply.json(out);
    }

    /**
     * The posted objective rows are the whole blueprint: rows not posted, or posted with 0
     * questions, are removed with their slots and picks; the marks must add up to the exam's
     * objective marks. Every set gets a slot for each row.
     */
    private static Reply saveBlueprint(Req r) {
        JsonObject b = r.json();
        JsonObject e = exam(s(b, "OnlineExamID"));
        if (e == null) return Reply.text("Error: Exam not found.");
        if (Data.b(e, "IsFinalized")) return Reply.text("Error: An approved exam cannot be changed.");
        long sum = 0;
        for (JsonObject q : Data.rows(b, "ObjectiveQuestionSet")) {
            JsonObject c = Data.first("chapters", "ChapterID", s(q, "ChapterID"));
            if (c == null || !className(e).equalsIgnoreCase(s(c, "ClassName")) || !subjectName(e).equalsIgnoreCase(s(c, "SubjectName"))) {
                return Reply.text("Error: A chapter is not of the exam's class and subject.");
            }
            if (Data.l(q, "Marks") <= 0 || Data.l(q, "NoOfQuestions") < 0) return Reply.text("Error: Invalid marks or number of questions.");
            sum += Data.l(q, "Marks") * Data.l(q, "NoOfQuestions");
        }
        if (sum != Data.l(e, "ObjectiveMarks")) {
            return Reply.text("Error: The blueprint adds up to " + sum + " marks, the exam has " + Data.l(e, "ObjectiveMarks") + ".");
        }
        List<JsonObject> keep = new ArrayList<>();
        for (JsonObject q : Data.rows(b, "ObjectiveQuestionSet")) {
            if (Data.l(q, "NoOfQuestions") == 0) continue;
            JsonObject row = null;
            for (JsonObject x : blueprint(s(e, "OnlineExamID"))) {
                if (s(x, "QuestionSetID").equalsIgnoreCase(s(q, "QuestionSetID", ""))
                        || Data.l(x, "ChapterID") == Data.l(q, "ChapterID") && Data.l(x, "Marks") == Data.l(q, "Marks")) row = x;
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("QuestionSetID", Data.newCode("QS"));
                row.addProperty("OnlineExamID", s(e, "OnlineExamID"));
                row.addProperty("QuestionType", "objective");
                Data.table("examQuestionSets").add(row);
            }
            row.addProperty("ChapterID", Data.l(q, "ChapterID"));
            row.addProperty("Marks", Data.l(q, "Marks"));
            row.addProperty("NoOfQuestions", Data.l(q, "NoOfQuestions"));
            keep.add(row);
        }
        for (JsonObject row : blueprint(s(e, "OnlineExamID"))) if (!keep.contains(row)) removeRow(row);
        for (JsonObject set : sets(s(e, "OnlineExamID"))) addSlots(set);
        return Reply.text("Question paper blueprint saved successfully.");
    }

    /** Adds the set's missing slots, one per blueprint row. */
    private static void addSlots(JsonObject set) {
        for (JsonObject row : blueprint(s(set, "OnlineExamID"))) {
            boolean has = false;
            for (JsonObject slot : Data.where("examSetSlots", "OnlineExamSetID", s(set, "OnlineExamSetID"))) {
                has |= s(slot, "QuestionSetID").equalsIgnoreCase(s(row, "QuestionSetID"));
            }
            if (has) continue;
            JsonObject slot = new JsonObject();
            slot.addProperty("QuestionListSetID", Data.newCode("QLS"));
            slot.addProperty("OnlineExamSetID", s(set, "OnlineExamSetID"));
            slot.addProperty("QuestionSetID", s(row, "QuestionSetID"));
            Data.table("examSetSlots").add(slot);
        }
    }

    private static void removeSlot(JsonObject slot) {
        Data.table("examSetQuestions").removeAll(picks(slot));
        Data.table("examSetSlots").remove(slot);
    }

    private static void removeRow(JsonObject row) {
        for (JsonObject slot : Data.where("examSetSlots", "QuestionSetID", s(row, "QuestionSetID"))) removeSlot(slot);
        Data.table("examQuestionSets").remove(row);
    }

    private static void removeSet(JsonObject set) {
        for (JsonObject slot : Data.where("examSetSlots", "OnlineExamSetID", s(set, "OnlineExamSetID"))) removeSlot(slot);
        Data.table("examSets").remove(set);
    }

    private static Reply addSet(Req r) {
        JsonObject e = exam(r.p("ExamID"));
        if (e == null) return Reply.text("Error: Exam not found.");
        if (Data.b(e, "IsFinalized")) return Reply.text("Error: An approved exam cannot be changed.");
        if (blueprint(s(e, "OnlineExamID")).isEmpty()) return Reply.text("Error: Save the question paper blueprint before adding sets.");
        long n = 0;
        for (JsonObject set : sets(s(e, "OnlineExamID"))) n = Math.max(n, Data.l(set, "SetID"));
        JsonObject set = new JsonObject();
        set.addProperty("OnlineExamSetID", Data.newCode("OES"));
        set.addProperty("OnlineExamID", s(e, "OnlineExamID"));
        set.addProperty("SetID", n + 1);
        set.addProperty("UserName", r.p("User"));
        set.addProperty("UserID", r.p("UserID"));
        set.addProperty("TransDate", Data.now());
        Data.table("examSets").add(set);
        addSlots(set);
        return Reply.text("Set added successfully.");
    }

    /** Bank questions of the slot's class, subject, chapter and marks; IsSelected = picked in this slot. */
    private static Reply setQuestions(Req r) {
        JsonObject slot = Data.first("examSetSlots", "QuestionListSetID", r.p("ListSetID"));
        if (slot == null) return Reply.notFound("Set");
        JsonObject row = row(slot);
        JsonObject set = Data.first("examSets", "OnlineExamSetID", s(slot, "OnlineExamSetID"));
        JsonObject e = exam(s(set, "OnlineExamID"));
        List<String> here = new ArrayList<>(), otherSets = new ArrayList<>();
        for (JsonObject p : picks(slot)) here.add(s(p, "QuestionCode"));
        for (JsonObject other : sets(s(e, "OnlineExamID"))) {
            if (other != set) for (JsonObject q : questionsOfSet(other)) otherSets.add(s(q, "QuestionCode"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : Data.table("questionBank")) {
            if (!s(e, "EstablishmentCode").equalsIgnoreCase(s(q, "EstablishmentCode")) || Data.l(q, "ChapterID") != Data.l(row, "ChapterID")
                    || Data.l(q, "Marks") != Data.l(row, "Marks") || !className(e).equalsIgnoreCase(s(q, "ClassName"))
                    || !subjectName(e).equalsIgnoreCase(s(q, "SubjectName"))) continue;
            if (!r.p("QuestionType").isEmpty() && !r.p("QuestionType").equalsIgnoreCase(s(q, "QuestionType"))) continue;
            if (!r.p("username").isEmpty() && !r.p("username").equalsIgnoreCase(s(q, "UserID")) && !r.p("username").equalsIgnoreCase(s(q, "UserName"))) continue;
            if (!r.p("difficulty").isEmpty() && !r.p("difficulty").equalsIgnoreCase(s(q, "DifficultyLevel"))) continue;
            if (r.i("timelimit", 0) != 0 && r.i("timelimit", 0) != Data.l(q, "TimeInMinutes")) continue;
            JsonObject v = QuestionBankApi.view(q);
            if (!Data.matches(v, r.p("searchterm"), "Question")) continue;
            JsonObject out = Data.pick(v, "SchoolName", "ClassName", "Marks", "TimeInMinutes", "QuestionType", "Question", "QuestionFilepath",
                    "Option1", "Option2", "Option3", "Option4", "CorrectAnswer", "QuestionCode", "DifficultyLevel", "TransDate");
            out.addProperty("QuestionListSetID", s(slot, "QuestionListSetID"));
            out.addProperty("Subject", s(v, "SubjectName"));
            out.addProperty("Chapter", s(v, "ChapterName"));
            out.addProperty("IsSelected", here.contains(s(q, "QuestionCode")));
            out.addProperty("IsSelectedInSet", otherSets.contains(s(q, "QuestionCode")));
            rows.add(out);
        }
        rows.sort(QuestionBankApi.newestFirst());
        return Reply.json(Data.paged("QuestionList", rows, r.i("PageNo", 1), r.i("PageSize", 10)));
    }

    /** Picks the question into the slot, or drops it when it is picked already. */
    private static Reply toggleQuestion(Req r) {
        JsonObject b = r.json();
        JsonObject slot = Data.first("examSetSlots", "QuestionListSetID", s(b, "QuestionListSetID"));
        JsonObject q = QuestionBankApi.question(s(b, "QuestionCode"));
        if (slot == null) return Reply.notFound("Set");
        if (q == null) return Reply.notFound("Question");
        JsonObject row = row(slot);
        if (Data.l(q, "ChapterID") != Data.l(row, "ChapterID") || Data.l(q, "Marks") != Data.l(row, "Marks")) {
            return Reply.text(400, "Error: The question is not of this chapter and marks.");
        }
        if (Data.b(exam(s(row, "OnlineExamID")), "IsFinalized")) return Reply.text(400, "Error: An approved exam cannot be changed.");
        for (JsonObject p : picks(slot)) {
            if (s(p, "QuestionCode").equalsIgnoreCase(s(q, "QuestionCode"))) {
                Data.table("examSetQuestions").remove(p);
                return Reply.text("Question removed from the set.");
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("QuestionListSetID", s(slot, "QuestionListSetID"));
        p.addProperty("QuestionCode", s(q, "QuestionCode"));
        p.addProperty("TransDate", Data.now());
        Data.table("examSetQuestions").add(p);
        return Reply.text("Question added to the set.");
    }

    // ---- approval and results -------------------------------------------------------------------

    private static Reply publish(Req r) {
        JsonObject b = r.json();
        JsonObject e = exam(s(b, "OnlineExamID"));
        if (e == null) return Reply.text("Error: Exam not found.");
        JsonObject head = Data.employee(userOf(r, b));
        if (head == null || !Data.b(head, "IsSchoolHead") || !s(head, "EstablishmentCode").equalsIgnoreCase(s(e, "EstablishmentCode"))) {
            return Reply.text("Error: Only the school head can approve exams.");
        }
        if (Data.b(e, "IsFinalized")) return Reply.text("Error: The exam is already approved.");
        if (!examComplete(e)) return Reply.text("Error: Exam preparation is incomplete.");
        e.addProperty("IsFinalized", true);
        e.addProperty("ApprovedBy", s(head, "EmployeeCode"));
        e.addProperty("ApprovedOn", Data.now());
        return Reply.text("Exam approved successfully.");
    }

    /** The students of the exam's class level in its session, with their attempt. */
    private static Reply classStudents(Req r) {
        JsonObject e = exam(r.p("OnlineExamID"));
        if (e == null) return Reply.notFound("Exam");
        String session = s(e, "SchoolSessionCode");
        List<JsonObject[]> students = new ArrayList<>();
        for (JsonObject st : Data.table("students")) {
            JsonObject en = Data.enrolment(st, session);
            JsonObject cls = en == null ? null : Data.schoolClass(s(en, "SchoolClassCode"));
            if (cls != null && Data.l(cls, "ClassID") == r.l("ClassID", -1) && s(e, "EstablishmentCode").equalsIgnoreCase(s(cls, "EstablishmentCode"))) {
                students.add(new JsonObject[]{st, en, cls});
            }
        }
        students.sort(Comparator.comparing((JsonObject[] x) -> s(x[2], "SectionName", "")).thenComparingLong(x -> Data.l(x[1], "RollNo")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject[] x : students) {
            JsonObject attempt = null;
            for (JsonObject a : Data.where("examAttempts", "OnlineExamID", s(e, "OnlineExamID"))) {
                if (s(x[0], "StudentCode").equalsIgnoreCase(s(a, "StudentCode"))) attempt = a;
            }
            JsonObject v = new JsonObject();
            v.addProperty("StudentExamID", s(attempt, "StudentExamID", ""));
            v.addProperty("StudentCode", s(x[0], "StudentCode"));
            v.addProperty("StudentName", Data.fullName(x[0]));
            v.addProperty("RollNo", Data.l(x[1], "RollNo"));
            v.addProperty("ContactNumber", s(x[0], "StudentContactNo", ""));
            v.addProperty("PhotoThumb", s(x[0], "StudentPhoto", ""));
            v.addProperty("HasSubmitted", Data.b(attempt, "IsSubmitted"));
            v.addProperty("Result", s(attempt, "Result", ""));
            v.addProperty("TotalMarksObtained", Data.l(attempt, "ObjectiveMarksObtained") + Data.l(attempt, "SubjectiveMarksObtained"));
            out.add(v);
        }
        return Reply.json(out);
    }

    /** OnlineExamStdExamQuestionView rows: the attempt's set questions with the student's answers. */
    static List<JsonObject> answerSheet(JsonObject attempt) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject set = Data.first("examSets", "OnlineExamSetID", s(attempt, "OnlineExamSetID"));
        for (JsonObject q : questionsOfSet(set)) {
            JsonObject answer = null;
            for (JsonObject a : Data.where("examAnswers", "StudentExamID", s(attempt, "StudentExamID"))) {
                if (s(q, "QuestionCode").equalsIgnoreCase(s(a, "QuestionCode"))) answer = a;
            }
            JsonObject v = Data.pick(QuestionBankApi.view(q), "QuestionCode", "Marks", "QuestionType", "Question", "QuestionFilepath",
                    "Option1", "Option2", "Option3", "Option4", "CorrectAnswer");
            v.addProperty("StudentExamID", s(attempt, "StudentExamID"));
            v.addProperty("MarkedAnswer", Data.l(answer, "MarkedAnswer"));
            v.addProperty("MarksObtained", Data.l(answer, "MarksObtained"));
            for (String f : new String[]{"AnswerFile1", "AnswerFile2", "AnswerFile3", "AnswerFile4"}) v.addProperty(f, s(answer, f, ""));
            out.add(v);
        }
        return out;
    }

    // ---- chapter requests -----------------------------------------------------------------------

    private static Reply requestChapter(Req r) {
        JsonObject b = r.json();
        String name = s(b, "ChapterName", "").trim(), cls = s(b, "ClassName", "").trim(), subject = s(b, "SubjectName", "").trim();
        if (Data.first("classes", "ClassName", cls) == null || Data.first("subjects", "Subject", subject) == null) {
            return Reply.text("Error: Select the class and subject of the chapter.");
        }
        if (name.isEmpty()) return Reply.text("Error: Chapter name cannot be empty.");
        for (JsonObject c : Data.where("chapters", "ChapterName", name)) {
            if (cls.equalsIgnoreCase(s(c, "ClassName")) && subject.equalsIgnoreCase(s(c, "SubjectName"))) return Reply.text("Error: The chapter already exists.");
        }
        for (JsonObject c : Data.where("chapterRequests", "ChapterName", name)) {
            if (cls.equalsIgnoreCase(s(c, "ClassName")) && subject.equalsIgnoreCase(s(c, "SubjectName"))) {
                return Reply.text("Error: The chapter has already been requested.");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("TempChapterID", Data.newId());
        c.addProperty("ChapterName", name);
        c.addProperty("ClassName", cls);
        c.addProperty("SubjectName", subject);
        c.addProperty("LastUpdatedBy", s(b, "LastUpdatedBy", r.user == null ? "" : s(r.user, "UserName")));
        c.addProperty("TransDate", s(b, "TransDate", Data.now()));
        c.addProperty("Status", "Pending");
        Data.table("chapterRequests").add(c);
        return Reply.text("Chapter requested successfully.");
    }
}
