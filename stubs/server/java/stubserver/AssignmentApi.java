// Stand-in for the app's REST backend (which can't be had): assignments, the students' answer
// submissions (up to five files each, per session) and the teachers' remarks.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Data.s;

final class AssignmentApi {

    private static final String A = "assignments", SUB = "assignmentSubmissions";

    private AssignmentApi() {
    }

    static void register(StubServer s) {
        String p = "api/edutech/assignment/";
        s.route("GET", p + "AssignmentList", AssignmentApi::list);
        s.route("GET", p + "AssignmentByCode", r -> {
            JsonObject a = Data.first(A, "AssignmentCode", r.p("code"));
            return a == null ? Reply.notFound("Assignment") : Reply.json(view(a));
        });
        s.route("POST", p + "Save", r -> save(r.json(), null));
        s.route("POST", p + "SaveFile", r -> {
            Req.Part file = r.file();
            if (file == null) return Reply.text("Error: No file uploaded.");
            JsonObject b = new JsonObject();
            for (String f : new String[]{"AssignmentCode", "AssignmentName", "ClassCode", "EstablishmentCode", "Subject", "Chapter", "AssignmentFileType", "PostedBy"}) {
                b.addProperty(f, r.p(f));
            }
            return save(b, file);
        });
        s.route("DELETE", p + "AssignmentDelete", AssignmentApi::delete);
        s.route("GET", p + "TeacherAssignmentDetailsByCode", AssignmentApi::teacherDetails);
        s.route("GET", p + "GetAssignmentClassStudents", AssignmentApi::classStudents);
        s.route("GET", p + "AssignmentAndSubmissionDetails", AssignmentApi::submissionDetails);
        s.route("POST", p + "SaveAssignmentSubmission", AssignmentApi::saveSubmission);
        s.route("POST", p + "AssignmentSubmissionAddFile", AssignmentApi::addFile);
        s.route("DELETE", p + "AssignmentSubmissionDeleteFile", AssignmentApi::deleteFile);
        s.route("DELETE", p + "DeleteAssignmentSubmission", r -> {
            JsonObject sub = Data.first(SUB, "AssignmentSubmissionCode", r.p("code"));
            if (sub == null) return Reply.notFound("Submission");
            removeSubmission(sub);
            return Reply.text("Submission Removed");
        });
        s.route("POST", p + "ManageRemarks", r -> {
            JsonObject sub = Data.first(SUB, "AssignmentSubmissionCode", r.p("AssignmentSubmissionCode"));
            if (sub == null) return Reply.notFound("Submission");
            sub.addProperty("Remarks", r.p("Remarks").trim());
            return Reply.text("Remarks Added");
        });
    }

    /** AssignmentView: the row plus its class's names. */
    private static JsonObject view(JsonObject a) {
        JsonObject out = a.deepCopy();
        JsonObject cls = Data.schoolClass(s(a, "ClassCode"));
        out.addProperty("ClassName", s(cls, "ClassName"));
        out.addProperty("SectionName", s(cls, "SectionName"));
        out.addProperty("StreamName", s(cls, "StreamName"));
        return out;
    }

    /** Empty filters match everything; Subject and Chapter are names; newest first. */
    private static Reply list(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : Data.table(A)) {
            if (eqOrEmpty(r.p("EstablishmentCode"), a, "EstablishmentCode") && eqOrEmpty(r.p("UserName"), a, "PostedBy")
                    && eqOrEmpty(r.p("ClassCode"), a, "ClassCode") && eqOrEmpty(r.p("Subject"), a, "Subject")
                    && eqOrEmpty(r.p("Chapter"), a, "Chapter")
                    && Data.matches(a, r.p("SearchTerm"), "AssignmentName", "Chapter", "Subject", "AssignmentTextQuestion")) {
                rows.add(0, view(a));
            }
        }
        rows.sort(Comparator.comparing((JsonObject a) -> s(a, "TransDate", "")).reversed());
        return Reply.json(Data.paged("AssignmentList", rows, r.i("PageNo", 1), r.i("PageSize", 10)));
    }

    private static boolean eqOrEmpty(String value, JsonObject row, String field) {
        return value.trim().isEmpty() || value.trim().equalsIgnoreCase(s(row, field));
    }

    /** Insert (empty code) or update; a new file replaces the old one, a text question drops it. */
    private static Reply save(JsonObject b, Req.Part file) {
        if (s(b, "AssignmentName", "").trim().isEmpty()) return Reply.text("Error: Assignment name is required.");
        if (Data.schoolClass(s(b, "ClassCode")) == null) return Reply.text("Error: Class not found.");
        if (s(b, "Subject", "").isEmpty() || s(b, "Chapter", "").isEmpty()) return Reply.text("Error: Subject and chapter are required.");
        String type = s(b, "AssignmentFileType", "");
        boolean text = type.equalsIgnoreCase("Text");
        if (file == null && (text ? s(b, "AssignmentTextQuestion", "") : s(b, "AssignmentFilePath", "")).isEmpty()) {
            return Reply.text("Error: Assignment question is required.");
        }
        String code = s(b, "AssignmentCode", "");
        JsonObject a = code.isEmpty() ? new JsonObject() : Data.first(A, "AssignmentCode", code);
        if (a == null) return Reply.notFound("Assignment");
        String oldPath = s(a, "AssignmentFilePath");
        String path = file != null ? Data.saveUpload(file) : text ? null : s(b, "AssignmentFilePath");
        if (oldPath != null && !oldPath.equals(path)) Data.removeFile(oldPath);
        for (String f : new String[]{"AssignmentName", "EstablishmentCode", "ClassCode", "Subject", "Chapter", "AssignmentFileType", "PostedBy"}) {
            a.addProperty(f, s(b, f, "").trim());
        }
        a.addProperty("AssignmentTextQuestion", text ? s(b, "AssignmentTextQuestion").trim() : null);
        a.addProperty("AssignmentFilePath", path);
        if (code.isEmpty()) {
            a.addProperty("AssignmentCode", Data.newCode("ASN"));
            a.addProperty("TransDate", Data.now());
            Data.table(A).add(a);
            return Reply.text("Assignment Added");
        }
        return Reply.text("Assignment Updated");
    }

    private static Reply delete(Req r) {
        JsonObject a = Data.first(A, "AssignmentCode", r.p("code"));
        if (a == null) return Reply.notFound("Assignment");
        for (JsonObject sub : Data.where(SUB, "AssignmentCode", s(a, "AssignmentCode"))) removeSubmission(sub);
        Data.removeFile(s(a, "AssignmentFilePath"));
        Data.table(A).remove(a);
        return Reply.text("Assignment Removed");
    }

    private static Reply teacherDetails(Req r) {
        JsonObject a = Data.first(A, "AssignmentCode", r.p("AssignmentCode"));
        if (a == null) return Reply.notFound("Assignment");
        List<JsonObject> subs = Data.where(SUB, "AssignmentCode", s(a, "AssignmentCode"));
        JsonObject out = view(a);
        out.addProperty("CurrentSessionSubmissionCount", subs.stream().filter(x -> r.p("CurrentSessionCode").equalsIgnoreCase(s(x, "SubmittedSession"))).count());
        out.addProperty("AllSessionSubmissionCount", subs.size());
        return Reply.json(out);
    }

    /** The student's submission of an assignment in a session; null if none. */
    private static JsonObject submission(String assignmentCode, String student, String session) {
        for (JsonObject x : Data.where(SUB, "AssignmentCode", assignmentCode)) {
            if (student.equalsIgnoreCase(s(x, "SubmittedBy")) && session.equalsIgnoreCase(s(x, "SubmittedSession"))) return x;
        }
        return null;
    }

    /** The class's students in the session, by roll number, with their submitted file count. */
    private static Reply classStudents(Req r) {
        String session = r.p("CurrentSessionCode");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject st : Data.studentsOfClass(r.p("ClassCode"), session)) {
            String name = Data.fullName(st);
            if (!Data.matches(r.p("Sterm"), name, s(st, "StudentCode"))) continue;
            JsonObject sub = submission(r.p("AssignmentCode"), s(st, "StudentCode"), session);
            JsonObject row = new JsonObject();
            row.addProperty("StudentCode", s(st, "StudentCode"));
            row.addProperty("StudentName", name);
            row.addProperty("RollNo", Data.l(Data.enrolment(st, session), "RollNo"));
            row.addProperty("ContactNumber", s(st, "StudentContactNo"));
            row.addProperty("PhotoThumb", s(st, "StudentPhoto"));
            row.addProperty("SubmittedFileCount", Data.l(sub, "SubmittedFileCount"));
            rows.add(row);
        }
        return Reply.json(Data.paged("StudentList", rows, r.i("PageNo", 1), r.i("PageSize", 10)));
    }

    /** AssignmentAndSubmissionView; AssignmentSubmissionCode stays null and the count 0 without a submission. */
    private static Reply submissionDetails(Req r) {
        JsonObject a = Data.first(A, "AssignmentCode", r.p("AssignmentCode"));
        if (a == null) return Reply.notFound("Assignment");
        JsonObject out = view(a);
        JsonObject sub = submission(s(a, "AssignmentCode"), r.p("UserName"), r.p("SessionCode"));
        if (sub != null) {
            for (String f : sub.keySet()) if (!f.equals("AssignmentCode")) out.add(f, sub.get(f));
        } else {
            out.addProperty("SubmittedFileCount", 0);
        }
        return Reply.json(out);
    }

    /** Creates the submission with its first file. */
    private static Reply saveSubmission(Req r) {
        JsonObject a = Data.first(A, "AssignmentCode", r.p("AssignmentCode"));
        if (a == null) return Reply.notFound("Assignment");
        if (r.file() == null) return Reply.text("Error: No file uploaded.");
        if (r.p("SubmittedBy").isEmpty() || r.p("SubmittedSession").isEmpty()) return Reply.text("Error: Student and session are required.");
        if (submission(s(a, "AssignmentCode"), r.p("SubmittedBy"), r.p("SubmittedSession")) != null) {
            return Reply.text("Error: A submission already exists, add the file to it.");
        }
        JsonObject sub = new JsonObject();
        sub.addProperty("AssignmentSubmissionCode", Data.newCode("SUB"));
        sub.addProperty("AssignmentCode", s(a, "AssignmentCode"));
        sub.addProperty("SubmittedBy", r.p("SubmittedBy"));
        sub.addProperty("SubmittedSession", r.p("SubmittedSession"));
        sub.addProperty("SubmittedOn", Data.now());
        sub.addProperty("SubmittedFileCount", 1);
        sub.addProperty("SubmittedFilePath1", Data.saveUpload(r.file()));
        sub.addProperty("SubmittedFilePath1Type", r.p("SubmittedFilePath1Type"));
        sub.addProperty("Remarks", r.p("Remarks"));
        Data.table(SUB).add(sub);
        return Reply.text("Submission Added");
    }

    /** Fills the next slot (SubmittedFileNo must be count + 1, at most 5). */
    private static Reply addFile(Req r) {
        JsonObject sub = Data.first(SUB, "AssignmentSubmissionCode", r.p("AssignmentSubmissionCode"));
        if (sub == null) return Reply.notFound("Submission");
        if (r.file() == null) return Reply.text("Error: No file uploaded.");
        int n = r.i("SubmittedFileNo", 0);
        if (n != Data.l(sub, "SubmittedFileCount") + 1 || n > 5) return Reply.text("Error: File " + n + " cannot be added.");
        sub.addProperty("SubmittedFilePath" + n, Data.saveUpload(r.file()));
        sub.addProperty("SubmittedFilePath" + n + "Type", r.p("SubmittedFilePathType"));
        sub.addProperty("SubmittedFileCount", n);
        sub.addProperty("SubmittedOn", Data.now());
        return Reply.text("File Added");
    }

    /** Clears the last slot (SubmittedFileNo must be the count). */
    private static Reply deleteFile(Req r) {
        JsonObject sub = Data.first(SUB, "AssignmentSubmissionCode", r.p("AssignmentSubmissionCode"));
        if (sub == null) return Reply.notFound("Submission");
        int n = r.i("SubmittedFileNo", 0);
        if (n < 1 || n != Data.l(sub, "SubmittedFileCount")) return Reply.text("Error: Only the last file can be removed.");
        Data.removeFile(s(sub, "SubmittedFilePath" + n));
        sub.remove("SubmittedFilePath" + n);
        sub.remove("SubmittedFilePath" + n + "Type");
        sub.addProperty("SubmittedFileCount", n - 1);
        return Reply.text("File Removed");
    }

    private static void removeSubmission(JsonObject sub) {
        for (int i = 1; i <= 5; i++) Data.removeFile(s(sub, "SubmittedFilePath" + i));
        Data.table(SUB).remove(sub);
    }
}
