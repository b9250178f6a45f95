// Stand-in for the app's REST backend (which can't be had): teachers' daily feeds for a class.
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.Data.s;

/**
 * Table "dailyFeeds" holds utblEDUTeacherDailyFeed rows: a feed for one class and subject, posted
 * by an employee (PostedBy = EmployeeCode). FeedType is "Text" (no file) or "Image", "Audio",
 * "File" with FeedFilePath the relative path of a stored file; FeedDate is in the API form.
 */
final class DailyFeedApi {

    private DailyFeedApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/edutech/dailyfeed/StdList", r -> list(r, f -> true));
        s.route("GET", "/api/edutech/dailyfeed/MyList", r -> list(r, f -> r.p("UserCode").equalsIgnoreCase(s(f, "PostedBy"))));
        s.route("GET", "/api/edutech/dailyfeed/GetDailyFeeds", r -> list(r, f -> r.p("SchoolID").isEmpty() || r.p("SchoolID").equalsIgnoreCase(s(f, "EstablishmentCode"))));
        s.route("GET", "/api/edutech/dailyfeed/FeedInfoByCode", r -> {
            JsonObject f = Data.first("dailyFeeds", "DailyFeedCode", r.p("code"));
            if (f == null) return Reply.notFound("Daily feed");
            return notOfTheirClass(r.user, f) ? Reply.empty(403) : Reply.json(view(f));
        });
        s.route("POST", "/api/edutech/dailyfeed/save", r -> save(r.json(), null));
        s.route("POST", "/api/edutech/dailyfeed/SaveFile", r -> {
            if (r.file() == null) return Reply.text("Error: No file was uploaded.");
            JsonObject b = new JsonObject();
            for (String f : new String[]{"DailyFeedCode", "EstablishmentCode", "SchoolClassCode", "SubjectID", "FeedDate", "FeedTitle", "FeedMessage", "FeedType", "PostedBy"}) {
                b.addProperty(f, r.p(f));
            }
            return save(b, r.file());
        });
        s.route("DELETE", "/api/edutech/dailyfeed/Delete", r -> {
            JsonObject f = Data.first("dailyFeeds", "DailyFeedCode", r.p("code"));
            if (f == null) return Reply.notFound("Daily feed");
            Data.table("dailyFeeds").remove(f);
            Data.removeFile(s(f, "FeedFilePath"));
            return Reply.text("Daily Feed Removed Successfully.");
        });
    }

    /** A student reads only the feeds of their class in the school's current session. */
    private static boolean notOfTheirClass(JsonObject user, JsonObject f) {
        JsonObject student = user == null || !Data.isStudent(user) ? null : Data.person(user);
        if (student == null) return false;
        JsonObject en = Data.enrolment(student, Data.currentSessionCode(s(student, "EstablishmentCode")));
        return en == null || !s(en, "SchoolClassCode").equalsIgnoreCase(s(f, "SchoolClassCode"));
    }

    /** DailyFeedView: the row with its class, subject, teacher and school names. */
    private static JsonObject view(JsonObject f) {
        JsonObject out = f.deepCopy();
        JsonObject cls = Data.schoolClass(s(f, "SchoolClassCode"));
        for (String field : new String[]{"ClassName", "SectionName", "StreamName"}) {
            if (cls != null && cls.has(field)) out.add(field, cls.get(field));
        }
        out.addProperty("SubjectName", s(Data.subject(Data.l(f, "SubjectID")), "Subject"));
        out.addProperty("TeacherName", Data.fullName(Data.employee(s(f, "PostedBy"))));
        out.addProperty("SchoolName", s(Data.school(s(f, "EstablishmentCode")), "SchoolName"));
        return out;
    }

    /**
     * DailyFeedAPIModel: the feeds that pass the endpoint's own filter and the shared ones (ClassID,
     * SubjectID, FeedDate, SearchTerm; empty or 0 = any), newest first, paged.
     */
    private static Reply list(Req r, Predicate<JsonObject> filter) {
        LocalDate day = Data.day(r.p("FeedDate"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : Data.table("dailyFeeds")) {
            if (filter.test(f)
                    && (r.p("ClassID").isEmpty() || r.p("ClassID").equalsIgnoreCase(s(f, "SchoolClassCode")))
                    && (r.l("SubjectID", 0) == 0 || r.l("SubjectID", 0) == Data.l(f, "SubjectID"))
                    && (day == null || day.equals(Data.day(s(f, "FeedDate"))))
                    && Data.matches(f, r.p("SearchTerm"), "FeedTitle", "FeedMessage")) out.add(view(f));
        }
        out.sort(Comparator.comparing((JsonObject f) -> s(f, "FeedDate", "")).thenComparing(f -> s(f, "TransDate", "")).reversed());
        return Reply.json(Data.paged("FeedList", out, r.i("PageNo", 1), r.i("PageSize", 10)));
    }

    /**
     * Inserts (empty DailyFeedCode) or updates a feed. An uploaded file becomes its attachment of
     * the sent FeedType; without one, FeedType "Text" (any case) drops the file, and another type
     * keeps the path it was sent. FeedDate may come in the API form or as "dd MMM yyyy".
     */
    private static Reply save(JsonObject b, Req.Part file) {
        LocalDate date = Data.day(s(b, "FeedDate"));
        String type = s(b, "FeedType", "").trim();
        if (Data.schoolClass(s(b, "SchoolClassCode")) == null) return Reply.text("Error: Please select a class.");
        if (Data.subject(Data.l(b, "SubjectID")) == null) return Reply.text("Error: Please select a subject.");
        if (date == null) return Reply.text("Error: Invalid feed date.");
        if (s(b, "FeedTitle", "").trim().isEmpty()) return Reply.text("Error: Title cannot be empty.");
        if (s(b, "FeedMessage", "").trim().isEmpty()) return Reply.text("Error: Message cannot be empty.");
        boolean text = file == null && (type.isEmpty() || type.equalsIgnoreCase("Text"));
        if (!text && !type.matches("(?i)Image|Audio|File")) return Reply.text("Error: Unknown feed type " + type + ".");
        if (file == null && !text && Data.file(s(b, "FeedFilePath", "")) == null) return Reply.text("Error: The attached file was not found.");
        String code = s(b, "DailyFeedCode", "");
        JsonObject f = code.isEmpty() ? new JsonObject() : Data.first("dailyFeeds", "DailyFeedCode", code);
        if (f == null) return Reply.notFound("Daily feed");
        String oldPath = s(f, "FeedFilePath", "");
        String path = file != null ? Data.saveUpload(file) : text ? "" : s(b, "FeedFilePath");
        if (!oldPath.isEmpty() && !oldPath.equals(path)) Data.removeFile(oldPath);
        if (code.isEmpty()) f.addProperty("DailyFeedCode", Data.newCode("DF"));
        f.addProperty("EstablishmentCode", s(Data.schoolClass(s(b, "SchoolClassCode")), "EstablishmentCode"));
        f.addProperty("SchoolClassCode", s(Data.schoolClass(s(b, "SchoolClassCode")), "SchoolClassCode"));
        f.addProperty("SubjectID", Data.l(b, "SubjectID"));
        f.addProperty("FeedDate", Data.api(date));
        f.addProperty("FeedType", text ? "Text" : Character.toUpperCase(type.charAt(0)) + type.substring(1).toLowerCase());
        f.addProperty("FeedTitle", s(b, "FeedTitle").trim());
        f.addProperty("FeedMessage", s(b, "FeedMessage").trim());
        f.addProperty("FeedFilePath", path);
        f.addProperty("PostedBy", s(b, "PostedBy"));
        f.addProperty("TransDate", Data.now());
        if (code.isEmpty()) {
            Data.table("dailyFeeds").add(f);
            return Reply.text("Daily Feed Added Successfully.");
        }
        return Reply.text("Daily Feed Updated Successfully.");
    }
}
