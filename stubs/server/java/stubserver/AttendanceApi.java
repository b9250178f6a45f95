// Stand-in for the app's REST backend (which can't be had): own attendance of students and
// employees, and taking attendance of a class or of the staff, online and by offline sync.
package stubserver;

import com.google.gson.JsonObject;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import static stubserver.Data.s;

/**
 * Table "studentAttendance" holds one row per student and day {StudentCode, SchoolClassCode,
 * AttendanceDate, AttStatus, LastUpdatedBy}; "employeeAttendance" one per employee and day
 * {EmployeeCode, EstablishmentCode, AttendanceDate, AttStatus, LastUpdatedBy}. A day without a
 * row is "Not Reported" (or Sunday / Holiday). A day's percentage is the share of its rows that
 * are "Present".
 */
final class AttendanceApi {

    private static final DateTimeFormatter CODE_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private AttendanceApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/sis/student/SchoolStudentAttendanceApp", AttendanceApi::studentOwn);
        s.route("GET", "/api/eis/employee/SchoolEmpAttendanceApp", AttendanceApi::employeeOwn);
        s.route("GET", "api/sis/student/monthattendance", AttendanceApi::classMonth);
        s.route("GET", "api/sis/student/attendancedetails", AttendanceApi::classDay);
        s.route("POST", "api/sis/student/saveattendance", AttendanceApi::saveClassDay);
        s.route("GET", "api/eis/employee/monthattendance", AttendanceApi::staffMonth);
        s.route("GET", "api/eis/employee/attendancedetails", AttendanceApi::staffDay);
        s.route("POST", "api/eis/employee/saveattendance", AttendanceApi::saveStaffDay);
        s.route("POST", "api/eis/employee/syncattendance", AttendanceApi::sync);
    }

    // ---- own attendance ---------------------------------------------------------------------------

    /**
     * The days of the sessions the student was enrolled in. SchoolClassCode (the class the app
     * knows now) must be one of them; a day's status is the student's, whatever class recorded it.
     */
    private static Reply studentOwn(Req r) {
        JsonObject st = Data.student(r.p("StudentCode"));
        if (st == null) return Reply.notFound("Student");
        String est = r.p("EstablishmentCode").isEmpty() ? s(st, "EstablishmentCode") : r.p("EstablishmentCode");
        List<JsonObject> sessions = new ArrayList<>();
        boolean inClass = r.p("SchoolClassCode").isEmpty();
        for (JsonObject ss : Data.where("sessions", "EstablishmentCode", est)) {
            JsonObject en = Data.enrolment(st, s(ss, "SchoolSessionCode"));
            if (en != null) sessions.add(ss);
            inClass |= en != null && r.p("SchoolClassCode").equalsIgnoreCase(s(en, "SchoolClassCode"));
        }
        if (!inClass) return Reply.text(404, "Error: " + s(st, "StudentCode") + " was never in class " + r.p("SchoolClassCode") + ".");
        return own(r, "StudentCode", s(st, "StudentCode"), sessions, d -> Data.dayStatus("studentAttendance", "StudentCode", s(st, "StudentCode"), est, d));
    }

    /** An unrecorded working day of an approved leave shows the leave type. */
    private static Reply employeeOwn(Req r) {
        JsonObject emp = Data.employee(r.p("EmployeeCode"));
        if (emp == null) return Reply.notFound("Employee");
        String est = r.p("EstablishmentCode").isEmpty() ? s(emp, "EstablishmentCode") : r.p("EstablishmentCode");
        String code = s(emp, "EmployeeCode");
        return own(r, "EmployeeCode", code, Data.where("sessions", "EstablishmentCode", est), d -> {
            String status = Data.dayStatus("employeeAttendance", "EmployeeCode", code, est, d);
            JsonObject leave = approvedLeave(code, d);
            return leave != null && status.equals("Not Reported") ? s(leave, "LeaveType") : status;
        });
    }

    /**
     * One row per session day of the year (or of Month in it), newest first, up to today (today
     * only once it is recorded); the day counters cover all of them, the list is paged.
     */
    private static Reply own(Req r, String codeField, String code, List<JsonObject> sessions, Function<LocalDate, String> dayStatus) {
        LocalDate from;
        int month = r.i("Month", 0);
        try {
            from = LocalDate.of(r.i("Year", Data.today().getYear()), Math.max(month, 1), 1);
        } catch (DateTimeException e) {
            return Reply.text(400, "Error: Invalid month or year.");
        }
        LocalDate to = month == 0 ? from.plusYears(1).minusDays(1) : from.plusMonths(1).minusDays(1);
        LocalDate last = Data.today();
        if (dayStatus.apply(last).equals("Not Reported")) last = last.minusDays(1);
        if (to.isAfter(last)) to = last;
        List<JsonObject> rows = new ArrayList<>();
        int present = 0, absent = 0, notReported = 0;
        for (LocalDate d = to; !d.isBefore(from); d = d.minusDays(1)) {
            boolean inSession = false;
            for (JsonObject ss : sessions) inSession |= Data.overlaps(ss, d, d);
            if (!inSession) continue;
            String status = dayStatus.apply(d);
            if (status.equalsIgnoreCase("Present")) present++;
            else if (status.equalsIgnoreCase("Absent")) absent++;
            else if (status.equalsIgnoreCase("Not Reported")) notReported++;
            JsonObject row = new JsonObject();
            row.addProperty(codeField, code);
            row.addProperty("AttendanceDate", Data.api(d));
            row.addProperty("AttStatus", status);
            rows.add(row);
        }
        JsonObject out = Data.paged("AttendanceList", rows, r.i("PageNo", 1), r.i("PageSize", 30));
        out.addProperty("NoOfDaysPresent", present);
        out.addProperty("NoOfDaysAbsent", absent);
        out.addProperty("NoOfDaysNotReported", notReported);
        return Reply.json(out);
    }

    // ---- taking attendance ------------------------------------------------------------------------

    /** The rows of a table recorded on a day whose field equals value. */
    private static List<JsonObject> recorded(String table, String field, String value, LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Data.where(table, field, value)) if (day.equals(Data.day(s(a, "AttendanceDate")))) out.add(a);
        return out;
    }

    /** The share of Present rows (integer percent), null when nothing is recorded. */
    private static Integer percent(List<JsonObject> rows) {
        if (rows.isEmpty()) return null;
        int present = 0;
        for (JsonObject a : rows) if ("Present".equalsIgnoreCase(s(a, "AttStatus"))) present++;
        return present * 100 / rows.size();
    }

    /** The days 1..end of the month, up to today; null for a bad month or year. */
    private static List<LocalDate> monthDays(Req r) {
        List<LocalDate> out = new ArrayList<>();
        try {
            LocalDate first = LocalDate.of(r.i("Year", 0), r.i("Month", 0), 1);
            for (LocalDate d = first; d.getMonth() == first.getMonth() && !d.isAfter(Data.today()); d = d.plusDays(1)) out.add(d);
            return out;
        } catch (DateTimeException e) {
            return null;
        }
    }

    /** Sets one person's status on a day: updates the row of codeField/code on that day or adds one. */
    private static void record(String table, String codeField, String code, LocalDate day, String status, String by, String ownerField, String owner) {
        JsonObject row = null;
        for (JsonObject a : Data.where(table, codeField, code)) if (day.equals(Data.day(s(a, "AttendanceDate")))) row = a;
        if (row == null) {
            row = new JsonObject();
            row.addProperty(codeField, code);
            Data.table(table).add(row);
        }
        row.addProperty(ownerField, owner);
        row.addProperty("AttendanceDate", Data.api(day));
        row.addProperty("AttStatus", status);
        row.addProperty("LastUpdatedBy", by);
    }

    /** The class's students this session, by roll number: the roster a day is taken for. */
    private static List<JsonObject> roster(JsonObject cls) {
        return Data.studentsOfClass(s(cls, "SchoolClassCode"), Data.currentSessionCode(s(cls, "EstablishmentCode")));
    }

    private static Reply classMonth(Req r) {
        JsonObject cls = Data.schoolClass(r.p("ClassCode"));
        if (cls == null) return Reply.notFound("Class");
        List<LocalDate> days = monthDays(r);
        if (days == null) return Reply.text(400, "Error: Invalid month or year.");
        List<JsonObject> out = new ArrayList<>();
        for (LocalDate d : days) {
            List<JsonObject> rows = recorded("studentAttendance", "SchoolClassCode", s(cls, "SchoolClassCode"), d);
            JsonObject row = Data.pick(cls, "SchoolClassCode", "ClassName", "SectionName", "StreamName");
            row.addProperty("AttendanceDate", Data.api(d));
            row.addProperty("StudentAttCode", rows.isEmpty() ? null : "SA-" + s(cls, "SchoolClassCode") + "-" + d.format(CODE_DAY));
            row.addProperty("AttPercentage", percent(rows));
            out.add(row);
        }
        return Reply.json(out);
    }

    private static Reply classDay(Req r) {
        JsonObject cls = Data.schoolClass(r.p("ClassCode"));
        LocalDate day = Data.day(r.p("AttDate"));
        if (cls == null) return Reply.notFound("Class");
        if (day == null) return Reply.text(400, "Error: Invalid date.");
        String session = Data.currentSessionCode(s(cls, "EstablishmentCode"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : roster(cls)) {
            List<JsonObject> rows = recorded("studentAttendance", "StudentCode", s(st, "StudentCode"), day);
            String status = rows.isEmpty() ? "Not Reported" : s(rows.get(0), "AttStatus");
            JsonObject row = Data.pick(st, "StudentCode", "FirstName", "MiddleName", "LastName", "FatherName");
            row.addProperty("RollNo", Data.l(Data.enrolment(st, session), "RollNo"));
            row.addProperty("AttStatus", status);
            row.addProperty("IsPresent", status.equalsIgnoreCase("Present"));
            out.add(row);
        }
        return Reply.json(out);
    }

    /** Every student sent is marked Present or Absent (IsPresent missing = Absent). */
    private static Reply saveClassDay(Req r) {
        JsonObject b = r.json();
        JsonObject cls = Data.schoolClass(s(b, "SchoolClassCode"));
        LocalDate day = Data.day(s(b, "AttendanceDate"));
        if (cls == null) return Reply.text(400, "Error: Class not found.");
        if (day == null) return Reply.text(400, "Error: Invalid attendance date.");
        List<JsonObject> types = Data.rows(b, "StudentAttendanceTypes");
        List<JsonObject> roster = roster(cls);
        for (JsonObject t : types) {
            if (!roster.contains(Data.student(s(t, "StudentCode")))) return Reply.text(400, "Error: Student " + s(t, "StudentCode") + " is not in this class.");
        }
        for (JsonObject t : types) {
            record("studentAttendance", "StudentCode", s(Data.student(s(t, "StudentCode")), "StudentCode"), day,
                    Data.b(t, "IsPresent") ? "Present" : "Absent", s(b, "LastUpdatedBy"), "SchoolClassCode", s(cls, "SchoolClassCode"));
        }
        return Reply.text("Attendance saved successfully for " + types.size() + " students.");
    }

    private static Reply staffMonth(Req r) {
        if (Data.school(r.p("EstCode")) == null) return Reply.notFound("School");
        List<LocalDate> days = monthDays(r);
        if (days == null) return Reply.text(400, "Error: Invalid month or year.");
        String est = s(Data.school(r.p("EstCode")), "EstablishmentCode");
        List<JsonObject> out = new ArrayList<>();
        for (LocalDate d : days) {
            List<JsonObject> rows = recorded("employeeAttendance", "EstablishmentCode", est, d);
            JsonObject row = new JsonObject();
            row.addProperty("AttendanceDate", Data.api(d));
            row.addProperty("EstablishmentCode", est);
            row.addProperty("EmpAttendanceCode", rows.isEmpty() ? null : "EA-" + est + "-" + d.format(CODE_DAY));
            row.addProperty("AttPercentage", percent(rows));
            row.addProperty("LastUpdatedBy", rows.isEmpty() ? null : s(rows.get(rows.size() - 1), "LastUpdatedBy"));
            out.add(row);
        }
        return Reply.json(out);
    }

    /** The employee's approved leave covering the day, null if none. */
    static JsonObject approvedLeave(String employeeCode, LocalDate day) {
        for (JsonObject l : Data.where("leaves", "EmployeeCode", employeeCode)) {
            LocalDate from = Data.day(s(l, "LeaveFrom")), to = Data.day(s(l, "LeaveTo"));
            if ("Approved".equalsIgnoreCase(s(l, "LeaveStatus")) && from != null && to != null && !day.isBefore(from) && !day.isAfter(to)) return l;
        }
        return null;
    }

    /** Whether the signed-in user may see and set the staff's attendance (no token: yes). */
    private static boolean manager(Req r) {
        return r.user == null || Data.b(Data.person(r.user), "CanManageAttendance");
    }

    private static Reply staffDay(Req r) {
        LocalDate day = Data.day(r.p("AttDate"));
        if (!manager(r)) return Reply.text(403, "Error: Only an attendance manager can see the staff's attendance.");
        if (Data.school(r.p("EstCode")) == null) return Reply.notFound("School");
        if (day == null) return Reply.text(400, "Error: Invalid date.");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject emp : Data.where("employees", "EstablishmentCode", r.p("EstCode"))) {
            JsonObject leave = approvedLeave(s(emp, "EmployeeCode"), day);
            List<JsonObject> rows = recorded("employeeAttendance", "EmployeeCode", s(emp, "EmployeeCode"), day);
            String status = leave != null ? s(leave, "LeaveType") : rows.isEmpty() ? "Not Reported" : s(rows.get(0), "AttStatus");
            JsonObject row = Data.pick(emp, "EmployeeCode", "FirstName", "MiddleName", "LastName");
            row.addProperty("GpfcpfEmpNo", s(emp, "GPFCPFEmpNo"));
            row.addProperty("AttStatus", status);
            row.addProperty("IsPresent", status.equalsIgnoreCase("Present"));
            row.addProperty("IsLeaveApplied", leave != null);
            out.add(row);
        }
        return Reply.json(out);
    }

    /**
     * The status stored for an employee: the leave type on an approved leave, else the status
     * sent; a status left unset ("" / Not Reported) is Absent.
     */
    private static String staffStatus(String employeeCode, LocalDate day, String sent) {
        JsonObject leave = approvedLeave(employeeCode, day);
        if (leave != null) return s(leave, "LeaveType");
        return sent == null || sent.trim().isEmpty() || sent.equalsIgnoreCase("Not Reported") ? "Absent" : sent.trim();
    }

    /** Trusts AttStatus; IsPresent is not read. */
    private static Reply saveStaffDay(Req r) {
        JsonObject b = r.json();
        String est = s(b, "EstablishmentCode");
        LocalDate day = Data.day(s(b, "AttendanceDate"));
        if (!manager(r)) return Reply.text(403, "Error: Only an attendance manager can set the staff's attendance.");
        if (Data.school(est) == null) return Reply.text(400, "Error: School not found.");
        if (day == null) return Reply.text(400, "Error: Invalid attendance date.");
        List<JsonObject> types = Data.rows(b, "EmpAttendanceTypes");
        for (JsonObject t : types) {
            JsonObject emp = Data.employee(s(t, "EmployeeCode"));
            if (emp == null || !est.equalsIgnoreCase(s(emp, "EstablishmentCode"))) return Reply.text(400, "Error: Employee " + s(t, "EmployeeCode") + " is not in this school.");
        }
        for (JsonObject t : types) {
            String code = s(Data.employee(s(t, "EmployeeCode")), "EmployeeCode");
            record("employeeAttendance", "EmployeeCode", code, day, staffStatus(code, day, s(t, "AttStatus")), s(b, "LastUpdatedBy"), "EstablishmentCode", s(Data.school(est), "EstablishmentCode"));
        }
        return Reply.text("Employee attendance saved successfully for " + types.size() + " employees.");
    }

    /** Records saved offline: all are checked first, then all stored; a bad one stores nothing. */
    private static Reply sync(Req r) {
        JsonObject b = r.json();
        List<JsonObject> students = Data.rows(b, "StudentAttRecords"), staff = Data.rows(b, "EmpAttRecords");
        for (JsonObject a : students) {
            if (Data.day(s(a, "AttendanceDate")) == null || Data.schoolClass(s(a, "SchoolClassCode")) == null || Data.student(s(a, "StudentCode")) == null) {
                return Reply.text(400, "Error: Invalid student record " + a + ".");
            }
        }
        for (JsonObject a : staff) {
            JsonObject emp = Data.employee(s(a, "EmployeeCode"));
            if (Data.day(s(a, "AttendanceDate")) == null || emp == null || !s(emp, "EstablishmentCode").equalsIgnoreCase(s(a, "EstablishmentCode"))) {
                return Reply.text(400, "Error: Invalid employee record " + a + ".");
            }
        }
        for (JsonObject a : students) {
            String status = s(a, "AttStatus", "").trim().isEmpty() ? "Absent" : s(a, "AttStatus").trim();
            record("studentAttendance", "StudentCode", s(Data.student(s(a, "StudentCode")), "StudentCode"), Data.day(s(a, "AttendanceDate")),
                    status, s(b, "LastUpdatedBy"), "SchoolClassCode", s(Data.schoolClass(s(a, "SchoolClassCode")), "SchoolClassCode"));
        }
        for (JsonObject a : staff) {
            JsonObject emp = Data.employee(s(a, "EmployeeCode"));
            LocalDate day = Data.day(s(a, "AttendanceDate"));
            record("employeeAttendance", "EmployeeCode", s(emp, "EmployeeCode"), day, staffStatus(s(emp, "EmployeeCode"), day, s(a, "AttStatus")),
                    s(b, "LastUpdatedBy"), "EstablishmentCode", s(emp, "EstablishmentCode"));
        }
        return Reply.text("Attendance synced successfully: " + students.size() + " student and " + staff.size() + " employee records.");
    }
}
