// Stand-in for the app's REST backend (which can't be had): class and teacher timetables.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Data.s;

/**
 * Table "periods" holds a school's periods (ClassPeriodID, PeriodName, StartTime, EndTime,
 * SequenceNo); table "routine" one cell per class, day (Mon..Sat), period: SubjectID and the
 * teaching EmployeeCode.
 */
final class RoutineApi {

    private static final String[] DAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    private RoutineApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/edutech/ClassRoutine/Routine", r ->
                Reply.json(week(r.p("SchoolID"), Data.where("routine", "SchoolClassCode", r.p("ClassID")), false)));
        s.route("GET", "/api/edutech/ClassRoutine/TeacherRoutine", r -> {
            List<JsonObject> cells = new ArrayList<>();
            for (JsonObject c : Data.where("routine", "EmployeeCode", r.p("EmployeeCode"))) {
                String est = s(Data.schoolClass(s(c, "SchoolClassCode")), "EstablishmentCode");
                if (r.p("SchoolID").isEmpty() || r.p("SchoolID").equalsIgnoreCase(est)) cells.add(c);
            }
            return Reply.json(week(r.p("SchoolID"), cells, true));
        });
    }

    private static List<JsonObject> periods(String est) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Data.table("periods")) if (est.isEmpty() || est.equalsIgnoreCase(s(p, "EstablishmentCode"))) out.add(p);
        out.sort(Comparator.comparingLong(p -> Data.l(p, "SequenceNo")));
        return out;
    }

    /**
     * ClassRoutineView rows, in period order, for the periods that have cells. A day cell joins
     * strict "Subject@x^y" triples with "^": x the teacher code and y the teacher's name, or, in
     * the teacher's view, x the class code and y the class. No cells: no rows.
     */
    private static JsonArray week(String est, List<JsonObject> cells, boolean teacherView) {
        JsonArray out = new JsonArray();
        if (cells.isEmpty()) return out;
        for (JsonObject p : periods(est)) {
            JsonObject row = Data.pick(p, "ClassPeriodID", "PeriodName", "StartTime", "EndTime");
            boolean any = false;
            for (String day : DAYS) {
                StringBuilder sb = new StringBuilder();
                for (JsonObject c : cells) {
                    if (Data.l(c, "ClassPeriodID") != Data.l(p, "ClassPeriodID") || !day.equalsIgnoreCase(s(c, "Day"))) continue;
                    String x = teacherView ? s(c, "SchoolClassCode") : s(c, "EmployeeCode");
                    String y = teacherView ? Data.classLabel(Data.schoolClass(x)) : Data.fullName(Data.employee(x));
                    sb.append(sb.length() > 0 ? "^" : "").append(field(s(Data.subject(Data.l(c, "SubjectID")), "Subject")))
                            .append('@').append(field(x)).append('^').append(field(y));
                }
                if (sb.length() > 0) {
                    row.addProperty(day, sb.toString());
                    any = true;
                }
            }
            if (any || !teacherView) out.add(row);
        }
        return out;
    }

    /** A triple field: never empty and free of the separators. */
    private static String field(String v) {
        return v == null || v.trim().isEmpty() ? "-" : v.replaceAll("[@^]", " ");
    }

    /** Today's periods (ClassRoutineModel) of the cells whose field equals value; none on Sunday. */
    static JsonArray today(String field, String value) {
        JsonArray out = new JsonArray();
        DayOfWeek dow = Data.today().getDayOfWeek();
        if (dow == DayOfWeek.SUNDAY) return out;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Data.where("routine", field, value)) {
            if (!DAYS[dow.getValue() - 1].equalsIgnoreCase(s(c, "Day"))) continue;
            JsonObject p = Data.first("periods", "ClassPeriodID", s(c, "ClassPeriodID"));
            JsonObject cls = Data.schoolClass(s(c, "SchoolClassCode"));
            JsonObject row = Data.pick(p, "PeriodName", "StartTime", "EndTime", "SequenceNo");
            row.add("SchoolClassCode", c.get("SchoolClassCode"));
            row.addProperty("SubjectName", s(Data.subject(Data.l(c, "SubjectID")), "Subject"));
            for (String f : new String[]{"ClassName", "SectionName", "StreamName"}) if (cls != null && cls.has(f)) row.add(f, cls.get(f));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong(r -> Data.l(r, "SequenceNo")));
        for (JsonObject r : rows) {
            r.remove("SequenceNo");
            out.add(r);
        }
        return out;
    }
}
