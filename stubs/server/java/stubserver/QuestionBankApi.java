// Stand-in for the app's REST backend (which can't be had): the question bank.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Data.s;

/**
 * Table "questionBank": one row per question, keyed as utblEDUQuestionBank (QuestionCode,
 * EstablishmentCode, ClassName, SubjectName, ChapterID, Question, Marks, DifficultyLevel,
 * UserName and UserID of the poster, TransDate, QuestionType "True/False" or "MCQ",
 * QuestionFilepath "" or a stored relative path, CorrectAnswer (MCQ 1..4; True/False 1 = True,
 * 2 = False), Option1..4, TimeInMinutes). Questions picked in an exam set cannot be deleted.
 */
final class QuestionBankApi {

    private QuestionBankApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/edutech/questionbank/QuestionList", QuestionBankApi::list);
        s.route("GET", "/api/edutech/questionbank/QuestionByCodeApp", r -> {
            JsonObject q = question(r.p("code"));
            return q == null ? Reply.notFound("Question") : Reply.json(view(q));
        });
        s.route("POST", "/api/edutech/questionbank/Save", r -> save(r, r.json(), null));
        s.route("POST", "/api/edutech/questionbank/SaveFile", r -> {
            JsonObject b = new JsonObject();
            for (String f : new String[]{"QuestionCode", "EstablishmentCode", "ClassName", "SubjectName", "QuestionType", "Question",
                    "CorrectAnswer", "Option1", "Option2", "Option3", "Option4", "Marks", "TimeInMinutes", "DifficultyLevel",
                    "ChapterID", "UserName", "UserID", "TransDate"}) {
                if (r.has(f)) b.addProperty(f, r.p(f));
            }
            if (r.file() == null) return Reply.text("Error: No file received.");
            return save(r, b, r.file());
        });
        s.route("DELETE", "/api/edutech/questionbank/DeleteQuestion", QuestionBankApi::delete);
    }

    static JsonObject question(String code) {
        return Data.first("questionBank", "QuestionCode", code);
    }

    /** QuestionBankView / QuestionBankDetailModel: the row plus ChapterName, SchoolName and ProfileName (the poster's user name). */
    static JsonObject view(JsonObject q) {
        JsonObject out = q.deepCopy();
        out.addProperty("QuestionFilepath", s(q, "QuestionFilepath", ""));
        out.addProperty("ChapterName", s(Data.first("chapters", "ChapterID", s(q, "ChapterID")), "ChapterName", ""));
        out.addProperty("SchoolName", s(Data.school(s(q, "EstablishmentCode")), "SchoolName", ""));
        out.addProperty("ProfileName", s(q, "UserName"));
        return out;
    }

    /** The signed-in user's school, "" when the request carries no token. */
    static String schoolOf(Req r) {
        return r.user == null ? "" : s(Data.person(r.user), "EstablishmentCode", "");
    }

    private static Reply list(Req r) {
        String est = schoolOf(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : Data.table("questionBank")) {
            if (!est.isEmpty() && !est.equalsIgnoreCase(s(q, "EstablishmentCode"))) continue;
            if (!r.p("usercode").isEmpty() && !r.p("usercode").equalsIgnoreCase(s(q, "UserName"))) continue;
            if (r.l("chapterid", 0) != 0 && r.l("chapterid", 0) != Data.l(q, "ChapterID")) continue;
            if (!r.p("questiontype").isEmpty() && !r.p("questiontype").equalsIgnoreCase(s(q, "QuestionType"))) continue;
            if (!r.p("classname").isEmpty() && !r.p("classname").equalsIgnoreCase(s(q, "ClassName"))) continue;
            if (!r.p("subjectname").isEmpty() && !r.p("subjectname").equalsIgnoreCase(s(q, "SubjectName"))) continue;
            if (r.i("marks", 0) != 0 && r.i("marks", 0) != Data.l(q, "Marks")) continue;
            if (r.i("time", 0) != 0 && r.i("time", 0) != Data.l(q, "TimeInMinutes")) continue;
            if (!r.p("difficulty").isEmpty() && !r.p("difficulty").equalsIgnoreCase(s(q, "DifficultyLevel"))) continue;
            JsonObject v = view(q);
            if (Data.matches(v, r.p("sterm"), "Question", "ChapterName", "SubjectName")) rows.add(v);
        }
        rows.sort(newestFirst());
        return Reply.json(Data.paged("questionlist", rows, r.i("pageno", 1), r.i("pagesize", 10)));
    }

    /** By TransDate, then code, newest first. */
    static Comparator<JsonObject> newestFirst() {
        return Comparator.comparing((JsonObject q) -> s(q, "TransDate", "")).thenComparingLong(q -> codeNumber(s(q, "QuestionCode"))).reversed();
    }

    private static long codeNumber(String code) {
        String digits = code == null ? "" : code.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static int number(JsonObject b, String field) {
        try {
            return Integer.parseInt(s(b, field, "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Create ("" code) or update, from the JSON body or the multipart text parts plus the file. */
    private static Reply save(Req r, JsonObject b, Req.Part file) {
        String code = s(b, "QuestionCode", "").trim();
        JsonObject old = code.isEmpty() ? null : question(code);
        if (!code.isEmpty() && old == null) return Reply.text("Error: Question not found.");
        String user = s(b, "UserName", r.user == null ? "" : s(r.user, "UserName"));
        if (old != null && !user.equalsIgnoreCase(s(old, "UserName"))) return Reply.text("Error: You can only edit questions you posted.");
        String type = s(b, "QuestionType", "").trim();
        int correct = number(b, "CorrectAnswer");
        JsonObject chapter = Data.first("chapters", "ChapterID", String.valueOf(number(b, "ChapterID")));
        if (s(b, "ClassName", "").trim().isEmpty() || s(b, "SubjectName", "").trim().isEmpty()) return Reply.text("Error: Class and subject are required.");
        if (chapter == null || !s(chapter, "ClassName").equalsIgnoreCase(s(b, "ClassName").trim())
                || !s(chapter, "SubjectName").equalsIgnoreCase(s(b, "SubjectName").trim())) return Reply.text("Error: Select a chapter of the class and subject.");
        if (number(b, "Marks") <= 0) return Reply.text("Error: Marks must be more than 0.");
        if (number(b, "TimeInMinutes") <= 0) return Reply.text("Error: Time must be more than 0 minutes.");
        if (!type.equals("True/False") && !type.equals("MCQ")) return Reply.text("Error: Question type must be True/False or MCQ.");
        if (s(b, "Question", "").trim().isEmpty()) return Reply.text("Error: Question cannot be empty.");
        if (type.equals("MCQ") && (s(b, "Option1", "").trim().isEmpty() || s(b, "Option2", "").trim().isEmpty()
                || s(b, "Option3", "").trim().isEmpty() || s(b, "Option4", "").trim().isEmpty())) return Reply.text("Error: An MCQ needs all four options.");
        if (type.equals("MCQ") ? correct < 1 || correct > 4 : correct < 1 || correct > 2) return Reply.text("Error: Select the correct answer.");
        JsonObject q = old == null ? new JsonObject() : old;
        if (old == null) {
            q.addProperty("QuestionCode", Data.newCode("QB"));
            q.addProperty("EstablishmentCode", s(b, "EstablishmentCode", "").isEmpty() ? schoolOf(r) : s(b, "EstablishmentCode"));
            q.addProperty("UserName", user);
            q.addProperty("UserID", s(b, "UserID", r.user == null ? "" : s(r.user, "Id")));
        }
        q.addProperty("ClassName", s(chapter, "ClassName"));
        q.addProperty("SubjectName", s(chapter, "SubjectName"));
        q.addProperty("ChapterID", Data.l(chapter, "ChapterID"));
        q.addProperty("Question", s(b, "Question").trim());
        q.addProperty("QuestionType", type);
        q.addProperty("Marks", number(b, "Marks"));
        q.addProperty("TimeInMinutes", number(b, "TimeInMinutes"));
        q.addProperty("DifficultyLevel", s(b, "DifficultyLevel", ""));
        q.addProperty("CorrectAnswer", correct);
        for (String f : new String[]{"Option1", "Option2", "Option3", "Option4"}) q.addProperty(f, type.equals("MCQ") ? s(b, f, "").trim() : "");
        q.addProperty("TransDate", Data.now());
        String kept = s(b, "QuestionFilepath", "");
        String path = file != null ? Data.saveUpload(file) : kept.equalsIgnoreCase(s(old, "QuestionFilepath")) ? kept : "";
        if (old != null && !s(old, "QuestionFilepath", "").isEmpty() && !s(old, "QuestionFilepath").equalsIgnoreCase(path)) {
            Data.removeFile(s(old, "QuestionFilepath"));
        }
        q.addProperty("QuestionFilepath", path);
        if (old != null) return Reply.text("Question Updated successfully.");
        Data.table("questionBank").add(q);
        return Reply.text("Question added successfully.");
    }

    private static Reply delete(Req r) {
        JsonObject q = question(r.p("code"));
        if (q == null) return Reply.text("Error: Question not found.");
        if (r.user != null && !s(r.user, "UserName").equalsIgnoreCase(s(q, "UserName"))) return Reply.text("Error: You can only delete questions you posted.");
        if (Data.first("examSetQuestions", "QuestionCode", s(q, "QuestionCode")) != null) {
            return Reply.text("Error: This question is picked in an exam set and cannot be deleted.");
        }
        Data.table("questionBank").remove(q);
        Data.removeFile(s(q, "QuestionFilepath"));
        return Reply.text("Question Deleted successfully.");
    }
}
