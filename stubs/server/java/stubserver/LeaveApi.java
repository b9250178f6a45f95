// Stand-in for the app's REST backend (which can't be had): employees' own leave applications.
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static stubserver.Data.s;

/**
 * Table "leaves": {LeaveID, EmployeeCode, EstablishmentCode, TransDate, LeaveType, LeaveFrom,
 * LeaveTo, LeaveReason, LeaveStatus (Pending Approval / Approved / Declined), ApprovedOn,
 * ApprovedBy, RejectedOn, RejectedBy, RejectionRemarks}. Only a pending leave can be changed or
 * deleted; an approved one sets the employee's attendance on its days (AttendanceApi).
 */
final class LeaveApi {

    private static final List<String> TYPES = Arrays.asList("Medical Leave", "Casual Leave", "Committed Leave", "Study Leave", "Earn Leave", "Half Pay Leave");
    private static final String PENDING = "Pending Approval";

    private LeaveApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/eis/employee/GetEmployeeSelfLeavesPaged", LeaveApi::list);
        s.route("GET", "/api/eis/employee/GetEmpSelfLeaveDetailsByLeaveIDApp", r -> {
            JsonObject l = Data.first("leaves", "LeaveID", r.p("LeaveID"));
            return l == null ? Reply.notFound("Leave") : Reply.json(view(l));
        });
        s.route("GET", "/api/eis/employee/GetEmpSelfLeaveDetailsByLeaveID", r -> {
            JsonObject l = Data.first("leaves", "LeaveID", r.p("LeaveID"));
            if (l == null || !r.p("EmployeeCode").equalsIgnoreCase(s(l, "EmployeeCode"))) return Reply.notFound("Leave");
            JsonObject out = Data.pick(l, "LeaveID", "EmployeeCode", "EstablishmentCode", "TransDate", "LeaveType", "LeaveFrom", "LeaveTo", "LeaveReason");
            out.addProperty("EmployeeName", Data.fullName(Data.employee(s(l, "EmployeeCode"))));
            return Reply.json(out);
        });
        s.route("POST", "/api/eis/employee/SaveEmpSelfLeaveDetails", LeaveApi::save);
        s.route("DELETE", "/api/eis/employee/DeleteEmpSelfLeaveDetails", r -> {
            JsonObject l = Data.first("leaves", "LeaveID", r.p("LeaveID"));
            if (l == null) return Reply.notFound("Leave");
            if (!PENDING.equalsIgnoreCase(s(l, "LeaveStatus"))) return Reply.text("Error: Only a pending leave can be deleted.");
            Data.table("leaves").remove(l);
            return Reply.text("Leave Removed successfully.");
        });
    }

    /** EISEmpAllSelfLeaveViewModel of a leaves row. */
    private static JsonObject view(JsonObject l) {
        return Data.pick(l, "LeaveID", "TransDate", "LeaveType", "LeaveFrom", "LeaveTo", "LeaveReason", "LeaveStatus",
                "ApprovedOn", "ApprovedBy", "RejectedOn", "RejectedBy", "RejectionRemarks");
    }

    /** Whether a day of the leave falls in the year (0 = any) and month (0 = any). */
    private static boolean meets(JsonObject l, int year, int month) {
        LocalDate from = Data.day(s(l, "LeaveFrom")), to = Data.day(s(l, "LeaveTo"));
        if (from == null) return false;
        if (to == null || to.isBefore(from)) to = from;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if ((year == 0 || d.getYear() == year) && (month == 0 || d.getMonthValue() == month)) return true;
        }
        return false;
    }

    /** The employee's leaves, filtered by type, status, Session (a year) and LeaveMonth, newest first. */
    private static Reply list(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : Data.where("leaves", "EmployeeCode", r.p("EmployeeCode"))) {
            if ((r.p("LeaveType").isEmpty() || r.p("LeaveType").equalsIgnoreCase(s(l, "LeaveType")))
                    && (r.p("LeaveStatus").isEmpty() || r.p("LeaveStatus").equalsIgnoreCase(s(l, "LeaveStatus")))
                    && meets(l, r.i("Session", 0), r.i("LeaveMonth", 0))) rows.add(l);
        }
        rows.sort(Comparator.comparing((JsonObject l) -> s(l, "LeaveFrom", "")).thenComparingLong(l -> Data.l(l, "LeaveID")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : rows) out.add(view(l));
        return Reply.json(Data.paged("leaves", out, r.i("PageNo", 1), r.i("PageSize", 30)));
    }

    /** LeaveID 0 applies for a new leave (Pending Approval); another id changes a pending one. */
    private static Reply save(Req r) {
        JsonObject b = r.json();
        JsonObject emp = Data.employee(s(b, "EmployeeCode"));
        LocalDate from = Data.day(s(b, "LeaveFrom")), to = Data.day(s(b, "LeaveTo"));
        if (emp == null) return Reply.text("Error: Employee not found.");
        if (!TYPES.contains(s(b, "LeaveType", "").trim())) return Reply.text("Error: Please choose a leave type.");
        if (from == null || to == null) return Reply.text("Error: Invalid leave dates.");
        if (to.isBefore(from)) return Reply.text("Error: End date cannot be before start date.");
        if (s(b, "LeaveReason", "").trim().isEmpty()) return Reply.text("Error: Reason cannot be empty.");
        JsonObject l;
        if (Data.l(b, "LeaveID") == 0) {
            l = new JsonObject();
            l.addProperty("LeaveID", Data.newId());
            l.addProperty("EmployeeCode", s(emp, "EmployeeCode"));
            l.addProperty("EstablishmentCode", s(emp, "EstablishmentCode"));
            l.addProperty("LeaveStatus", PENDING);
            Data.table("leaves").add(l);
        } else {
            l = Data.first("leaves", "LeaveID", s(b, "LeaveID"));
            if (l == null || !s(emp, "EmployeeCode").equalsIgnoreCase(s(l, "EmployeeCode"))) return Reply.text("Error: Leave not found.");
            if (!PENDING.equalsIgnoreCase(s(l, "LeaveStatus"))) return Reply.text("Error: Only a pending leave can be changed.");
        }
        l.addProperty("TransDate", s(b, "TransDate", Data.now()));
        l.addProperty("LeaveType", s(b, "LeaveType").trim());
        l.addProperty("LeaveFrom", Data.api(from));
        l.addProperty("LeaveTo", Data.api(to));
        l.addProperty("LeaveReason", s(b, "LeaveReason").trim());
        return Reply.text(Data.l(b, "LeaveID") == 0 ? "Leave applied successfully." : "Leave updated successfully.");
    }
}
