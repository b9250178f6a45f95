// Stand-in for the app's REST backend (which can't be had): the teachers' lesson plans.
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Data.s;

final class LessonPlanApi {

    private static final String T = "lessonPlans";

    private LessonPlanApi() {
    }

    static void register(StubServer s) {
        String p = "api/edutech/lessonplan/";
        s.route("GET", p + "MyList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : Data.table(T)) if (r.p("UserCode").equalsIgnoreCase(s(l, "UserCode"))) out.add(view(l));
            out.sort(Comparator.comparingLong((JsonObject l) -> Data.l(l, "LessonPlanID")).reversed());
            return Reply.json(Data.paged("LessonList", out, r.i("PageNo", 1), r.i("PageSize", 10)));
        });
        s.route("POST", p + "SaveLessonPlan", LessonPlanApi::save);
        s.route("GET", p + "LessonPlanInfo", r -> {
            JsonObject l = Data.first(T, "LessonPlanID", r.p("id"));
            return l == null ? Reply.notFound("Lesson plan") : Reply.json(view(l));
        });
        s.route("DELETE", p + "DeleteLessonPlan", r -> {
            if (r.user == null) return Reply.empty(401);   // deleting needs a signed-in user
            JsonObject l = Data.first(T, "LessonPlanID", r.p("id"));
            if (l == null) return Reply.notFound("Lesson plan");
            Data.table(T).remove(l);
            return Reply.text("Lesson Plan Removed");
        });
    }

    /** LessonPlanView: the row plus the class, subject and teacher names. */
    private static JsonObject view(JsonObject l) {
        JsonObject out = l.deepCopy();
        out.addProperty("ClassName", s(Data.schoolClass(s(l, "SchoolClassCode")), "ClassName"));
        out.addProperty("SubjectName", s(Data.subject(Data.l(l, "SubjectID")), "Subject"));
        out.addProperty("TeacherName", Data.fullName(Data.employee(s(l, "UserCode"))));
        return out;
    }

    /** Insert (empty LessonPlanID) or update. */
    private static Reply save(Req r) {
        JsonObject b = r.json();
        LocalDate start = Data.day(s(b, "StartDate")), end = Data.day(s(b, "EndDate"));
        if (s(b, "TopicName", "").trim().isEmpty()) return Reply.text("Error: Topic is required.");
        if (Data.schoolClass(s(b, "SchoolClassCode")) == null) return Reply.text("Error: Class not found.");
        if (Data.subject(Data.l(b, "SubjectID")) == null) return Reply.text("Error: Subject not found.");
        if (start == null || end == null) return Reply.text("Error: Start and end dates are required.");
        if (start.isAfter(end)) return Reply.text("Error: Start date cannot be after end date.");
        String id = s(b, "LessonPlanID", "");
        JsonObject l = id.isEmpty() ? new JsonObject() : Data.first(T, "LessonPlanID", id);
        if (l == null) return Reply.notFound("Lesson plan");
        for (String f : new String[]{"EstablishmentCode", "UserCode", "SchoolClassCode", "TopicName", "Description"}) {
            l.addProperty(f, s(b, f, "").trim());
        }
        l.addProperty("SubjectID", Data.l(b, "SubjectID"));
        l.addProperty("StartDate", Data.api(start));
        l.addProperty("EndDate", Data.api(end));
        l.addProperty("TransDate", Data.now());
        if (!id.isEmpty()) return Reply.text("Lesson Plan Updated");
        l.addProperty("LessonPlanID", String.valueOf(Data.newId()));
        Data.table(T).add(l);
        return Reply.text("Lesson Plan Added");
    }
}
