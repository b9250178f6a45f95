// Stand-in for the app's REST backend (which can't be had): the student and teacher home
// dashboards and their school details. A record marked "Withheld" gets 403 for its dashboard.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Data.s;

final class HomeApi {

    private HomeApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "api/edutech/miscellaneous/StudentHomeDetailsByCode", HomeApi::studentHome);
        s.route("GET", "api/edutech/miscellaneous/TeacherHomeDetailsByCode", HomeApi::teacherHome);
        s.route("GET", "api/edutech/miscellaneous/StudentSchoolDetailsByCode", r -> {
            JsonObject st = Data.student(r.p("StdCode"));
            return st == null ? Reply.notFound("Student") : Reply.json(studentBasic(st));
        });
        s.route("GET", "api/edutech/miscellaneous/TeacherSchoolDetailsByCode", r -> {
            JsonObject emp = Data.employee(r.p("EmpCode"));
            return emp == null ? Reply.notFound("Employee") : Reply.json(teacherBasic(emp));
        });
    }

    /** StudentSchoolDetail; the class codes are "" when the student has no class this session. */
    private static JsonObject studentBasic(JsonObject st) {
        String est = s(st, "EstablishmentCode");
        String session = Data.currentSessionCode(est);
        JsonObject en = Data.enrolment(st, session);
        JsonObject out = new JsonObject();
        out.addProperty("EstablishmentCode", est);
        out.addProperty("CurrentSessionCode", session);
        out.addProperty("StudentClassCode", s(en, "SchoolClassCode", ""));
        out.addProperty("ClassName", s(Data.schoolClass(s(en, "SchoolClassCode")), "ClassName", ""));
        return out;
    }

    /** TeacherSchoolDetail; ClassTeacherClassCode is the first class the teacher is class teacher of. */
    private static JsonObject teacherBasic(JsonObject emp) {
        String est = s(emp, "EstablishmentCode");
        List<JsonObject> classes = Data.where("classes", "ClassTeacherCode", s(emp, "EmployeeCode"));
        JsonObject out = new JsonObject();
        out.addProperty("EstablishmentCode", est);
        out.addProperty("CurrentSessionCode", Data.currentSessionCode(est));
        out.addProperty("ClassTeacherClassCode", classes.isEmpty() ? "" : s(classes.get(0), "SchoolClassCode"));
        out.addProperty("CanManageAttendance", Data.b(emp, "CanManageAttendance"));
        out.addProperty("IsShoolHead", Data.b(emp, "IsSchoolHead"));
        return out;
    }

    private static Reply studentHome(Req r) {
        JsonObject st = Data.student(r.p("StdCode"));
        if (st == null) return Reply.notFound("Student");
        if (Data.b(st, "Withheld")) return Reply.empty(403);
        JsonObject basic = studentBasic(st);
        String est = s(basic, "EstablishmentCode");
        JsonObject out = dashboard(est);
        out.add("BasicDetails", basic);
        out.add("StudentRoutine", RoutineApi.today("SchoolClassCode", s(basic, "StudentClassCode")));
        out.add("LatestAttendances", attendance("studentAttendance", "StudentCode", s(st, "StudentCode"), est));
        return Reply.json(out);
    }

    private static Reply teacherHome(Req r) {
        JsonObject emp = Data.employee(r.p("EmpCode"));
        if (emp == null) return Reply.notFound("Employee");
        if (Data.b(emp, "Withheld")) return Reply.empty(403);
        JsonObject basic = teacherBasic(emp);
        String est = s(basic, "EstablishmentCode");
        JsonObject out = dashboard(est);
        out.add("BasicDetails", basic);
        JsonArray codes = new JsonArray();
        for (JsonObject c : Data.where("classes", "ClassTeacherCode", s(emp, "EmployeeCode"))) {
            JsonObject code = new JsonObject();
            code.addProperty("ClassTeacherClassCode", s(c, "SchoolClassCode"));
            codes.add(code);
        }
        out.add("ClassTeacherClassCodes", codes);
        out.add("TeacherRoutine", RoutineApi.today("EmployeeCode", s(emp, "EmployeeCode")));
        out.add("LatestAttendances", attendance("employeeAttendance", "EmployeeCode", s(emp, "EmployeeCode"), est));
        return Reply.json(out);
    }

    /** The parts both dashboards share: school, banners, coming events, latest notices, app version. */
    private static JsonObject dashboard(String est) {
        JsonObject settings = Data.settings();
        int n = (int) Math.max(1, Data.l(settings, "HomeListSize"));
        JsonObject out = new JsonObject();
        out.addProperty("role", s(settings, "AppRole", "All"));
        JsonObject school = Data.pick(Data.school(est), "SchoolName", "SchoolLogo");
        if (Data.school(est) != null) school.addProperty("SchoolAboutUs", EventApi.escaped(s(Data.school(est), "SchoolAboutUs")));
        out.add("SchoolDetails", school);
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject b : Data.where("banners", "EstablishmentCode", est)) banners.add(Data.pick(b, "BannerDesc", "BannerFilePath"));
        out.add("LatestBanners", Data.array(banners));
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject e : Data.schoolEvents(est)) if (Data.overlaps(e, Data.today(), LocalDate.MAX)) events.add(EventApi.view(e));
        events.sort(Comparator.comparing(e -> s(e, "StartDate", "")));
        out.add("LatestEvents", Data.array(Data.page(events, 1, n)));
        List<JsonObject> notices = new ArrayList<>();
        for (JsonObject o : Data.where("notices", "EstablishmentCode", est)) {
            if (Data.currentSessionCode(est).equalsIgnoreCase(s(o, "SchoolSessionCode"))) notices.add(o);
        }
        notices.sort(Comparator.comparing((JsonObject o) -> s(o, "NoticeDate", "")).reversed());
        out.add("LatestNotices", Data.array(Data.page(notices, 1, n)));
        out.addProperty("AppVersion", Data.l(settings, "AppVersion"));
        out.addProperty("force", Data.b(settings, "force"));
        return out;
    }

    /** The last HomeAttendanceDays days, newest first; today only once it is recorded. */
    private static JsonArray attendance(String table, String codeField, String code, String est) {
        JsonArray out = new JsonArray();
        LocalDate day = Data.today();
        if (Data.dayStatus(table, codeField, code, est, day).equals("Not Reported")) day = day.minusDays(1);
        for (long i = Math.max(1, Data.l(Data.settings(), "HomeAttendanceDays")); i > 0; i--, day = day.minusDays(1)) {
            JsonObject row = new JsonObject();
            row.addProperty(codeField, code);
            row.addProperty("AttendanceDate", Data.api(day));
            row.addProperty("AttStatus", Data.dayStatus(table, codeField, code, est, day));
            out.add(row);
        }
        return out;
    }
}
