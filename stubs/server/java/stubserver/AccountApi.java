// Stand-in for the app's REST backend (which can't be had): sign-in, OTPs, passwords, account
// activation, device registration, profiles and bio-data. A student or employee record marked
// "Withheld" gets 403 for its profile and bio-data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubserver.Data.s;

final class AccountApi {

    private AccountApi() {
    }

    static void register(StubServer s) {
        s.route("POST", "Login", AccountApi::login);
        s.route("POST", "SigninWithID", AccountApi::signinWithId);
        s.route("POST", "CheckOTP", AccountApi::checkOtp);
        s.route("GET", "ResendOTP", AccountApi::resendOtp);
        s.route("POST", "ForgotPasswordRequestOTP", AccountApi::forgotPasswordRequestOtp);
        s.route("POST", "ForgotPasswordCheckOTP", AccountApi::forgotPasswordCheckOtp);
        s.route("POST", "ChangePassword", AccountApi::changePassword);
        s.route("POST", "api/sis/student/ActivateAccount", r -> activate(r, true));
        s.route("POST", "api/eis/Employee/ActivateAccount", r -> activate(r, false));
        s.route("POST", "api/edutech/miscellaneous/RegisterDeviceID", AccountApi::registerDevice);
        s.route("GET", "api/edutech/miscellaneous/StudentProfileDetails", AccountApi::studentProfile);
        s.route("GET", "api/edutech/miscellaneous/TeacherProfileDetails", AccountApi::teacherProfile);
        s.route("GET", "api/sis/student/StudentBioData", AccountApi::studentBioData);
        s.route("GET", "api/eis/Employee/EmpBioData", AccountApi::empBioData);
    }

    private static boolean clientOk(String id, String secret) {
        return s(Data.settings(), "ClientID", "").equals(id) && s(Data.settings(), "ClientSecret", "").equals(secret);
    }

    /** {email, phone, guardian phone} of a login, from its student or employee record. */
    private static String[] contacts(JsonObject user) {
        JsonObject p = Data.person(user);
        return Data.isStudent(user)
                ? new String[]{s(p, "StudentEmail"), s(p, "StudentContactNo"), s(p, "GuardianContactNo")}
                : new String[]{s(p, "EmailID"), s(p, "ContactNo"), null};
    }

    /** "<id>@@<email>@@..." style list with "NA" for empty values. */
    private static String idAndContacts(JsonObject user, String sep) {
        StringBuilder sb = new StringBuilder(s(user, "Id"));
        for (String c : contacts(user)) sb.append(sep).append(c == null || c.isEmpty() ? "NA" : c);
        return sb.toString();
    }

    private static Reply login(Req r) {
        if (!clientOk(r.p("clientID"), r.p("clientSecret"))) return Reply.text(400, "Error: Invalid client.");
        JsonObject user = Data.userByName(r.p("username").trim());
        if (user == null) return Reply.text(400, "Invalid username.");
        if (!s(user, "Password", "").equals(r.p("password"))) return Reply.text(400, "Invalid password.");
        return signIn(user);
    }

    private static Reply signinWithId(Req r) {
        if (!clientOk(r.p("clientID"), r.p("clientSecret"))) return Reply.text(400, "Error: Invalid client.");
        JsonObject user = Data.userById(r.p("UserID").trim());
        return user == null ? Reply.text(400, "Invalid user.") : signIn(user);
    }

    /** A new token and the ProfileViewModelApp; a user not yet activated gets an OTP and not_activated. */
    private static Reply signIn(JsonObject user) {
        if (!Data.b(user, "Activated")) {
            StubServer.newOtp(user, "Register");
            return Reply.text(400, "not_activated:" + idAndContacts(user, ":"));
        }
        String[] c = contacts(user);
        JsonObject out = new JsonObject();
        out.addProperty("id", s(user, "Id"));
        out.addProperty("userName", s(user, "UserName"));
        out.addProperty("fullName", Data.fullName(Data.person(user)));
        out.addProperty("role", s(user, "Role"));
        out.addProperty("email", c[0]);
        out.addProperty("phoneNo", c[1]);
        out.addProperty("guardianPhoneNo", c[2]);
        out.addProperty("token", StubServer.issueToken(user));
        out.addProperty("appVersion", Data.l(Data.settings(), "AppVersion"));
        out.addProperty("expiry", Data.l(Data.settings(), "TokenExpiry"));
        return Reply.json(out);
    }

    private static Reply checkOtp(Req r) {
        JsonObject b = r.json();
        if (!clientOk(s(b, "ClientID"), s(b, "ClientSecret"))) return Reply.text("Operation Error: Invalid client.");
        JsonObject user = Data.userById(s(b, "UserID"));
        if (user == null) return Reply.text("Operation Error: Unknown user.");
        if (!StubServer.takeOtp(user, s(b, "Purpose", "Register"), s(b, "OTP"))) return Reply.text("Invalid OTP.");
        user.addProperty("Activated", true);
        return Reply.text("Account activated successfully.");
    }

    private static Reply resendOtp(Req r) {
        JsonObject user = Data.userById(r.p("UserId"));
        if (user == null) return Reply.text("Error: Unknown user.");
        StubServer.newOtp(user, r.p("Purpose").isEmpty() ? "Register" : r.p("Purpose"));
        return Reply.text("OTP sent successfully");
    }

    private static Reply forgotPasswordRequestOtp(Req r) {
        if (!clientOk(r.p("clientID"), r.p("clientSecret"))) return Reply.text(400, "Error: Invalid client.");
        JsonObject user = Data.userByName(r.p("username").trim());
        if (user == null) return Reply.text(400, "Invalid username.");
        StubServer.newOtp(user, "ResetPassword");
        return Reply.text("OTP sent@@" + idAndContacts(user, "@@"));
    }

    private static Reply forgotPasswordCheckOtp(Req r) {
        JsonObject b = r.json();
        if (!clientOk(s(b, "ClientID"), s(b, "ClientSecret"))) return Reply.text("Error: Invalid client.");
        JsonObject user = Data.userById(s(b, "UserID"));
        if (user == null) return Reply.text("Error: Unknown user.");
        if (s(b, "NewPassword", "").isEmpty()) return Reply.text("Error: New password cannot be empty.");
        if (!StubServer.takeOtp(user, s(b, "Purpose", "ResetPassword"), s(b, "OTP"))) return Reply.text("Error: Invalid OTP.");
        user.addProperty("Password", s(b, "NewPassword"));
        return Reply.text("Success");
    }

    private static Reply changePassword(Req r) {
        JsonObject b = r.json();
        JsonObject user = Data.userById(s(b, "Id"));
        if (user == null) return Reply.text("Error: Unknown user.");
        if (r.user != null && r.user != user) return Reply.text("Error: You can only change your own password.");
        if (!s(user, "Password", "").equals(s(b, "OldPassword"))) return Reply.text("Error: Current password is incorrect.");
        if (s(b, "NewPassword", "").isEmpty()) return Reply.text("Error: New password cannot be empty.");
        user.addProperty("Password", s(b, "NewPassword"));
        return Reply.text("Password changed successfully.");
    }

    private static Reply activate(Req r, boolean student) {
        JsonObject user = Data.userByName(r.p("code"));
        if (user == null || Data.isStudent(user) != student) return Reply.text("Error: " + (student ? "Student" : "Employee") + " not found.");
        user.addProperty("Activated", true);
        return Reply.text("Success");
    }

    /** Keeps each FCM device id with the user who registered it last. */
    private static Reply registerDevice(Req r) {
        JsonObject b = r.json();
        JsonObject user = Data.userByName(s(b, "UserName"));
        if (user == null) return Reply.text("Error: Unknown user.");
        if (s(b, "DeviceID", "").isEmpty()) return Reply.text("Error: Device ID missing.");
        Data.table("devices").removeIf(d -> s(b, "DeviceID").equals(s(d, "DeviceID")));
        JsonObject d = Data.pick(b, "DeviceID");
        d.addProperty("UserName", s(user, "UserName"));
        d.addProperty("TransDate", Data.now());
        Data.table("devices").add(d);
        return Reply.text("Success");
    }

    /** The student's enrolment in the current session, else the last one. */
    private static JsonObject latestEnrolment(JsonObject st) {
        JsonObject en = Data.enrolment(st, Data.currentSessionCode(s(st, "EstablishmentCode")));
        return en != null || Data.rows(st, "Sessions").isEmpty() ? en : Data.rows(st, "Sessions").get(Data.rows(st, "Sessions").size() - 1);
    }

    private static Reply studentProfile(Req r) {
        JsonObject st = Data.student(r.p("StudentCode"));
        if (st == null) return Reply.notFound("Student");
        if (Data.b(st, "Withheld")) return Reply.empty(403);
        JsonObject en = latestEnrolment(st);
        JsonObject out = Data.pick(st, "StudentPhoto", "GenderName", "StudentEmail", "StudentContactNo", "GuardianContactNo");
        out.addProperty("StudentName", Data.fullName(st));
        out.addProperty("SchoolName", s(Data.school(s(st, "EstablishmentCode")), "SchoolName"));
        out.addProperty("Class", en == null ? "" : Data.classLabel(Data.schoolClass(s(en, "SchoolClassCode"))));
        out.addProperty("RollNo", Data.l(en, "RollNo"));
        return Reply.json(out);
    }

    private static Reply teacherProfile(Req r) {
        JsonObject emp = Data.employee(r.p("EmpCode"));
        if (emp == null) return Reply.notFound("Employee");
        if (Data.b(emp, "Withheld")) return Reply.empty(403);
        JsonObject out = Data.pick(emp, "EmpPhoto", "DesignationName", "SubDesignationName", "GenderName", "EmailID", "ContactNo");
        out.addProperty("TeacherName", Data.fullName(emp));
        out.addProperty("SchoolName", s(Data.school(s(emp, "EstablishmentCode")), "SchoolName"));
        return Reply.json(out);
    }

    /** SISStudentDetailView: the student record plus its latest session, CWSN and school rows. */
    private static Reply studentBioData(Req r) {
        JsonObject st = Data.student(r.p("StudentCode"));
        if (st == null) return Reply.notFound("Student");
        if (Data.b(st, "Withheld")) return Reply.empty(403);
        JsonObject user = Data.userByName(s(st, "StudentCode"));
        JsonObject en = latestEnrolment(st);
        JsonObject basic = Data.without(st, "Sessions", "CWSNDetails", "SchoolDetails");
        basic.addProperty("RollNo", Data.l(en, "RollNo"));
        basic.addProperty("ISUserID", s(user, "Id"));
        basic.addProperty("HasActivatedAccount", Data.b(user, "Activated"));
        JsonObject out = new JsonObject();
        out.add("BasicDetail", basic);
        if (en != null) {
            JsonObject session = en.deepCopy();
            JsonObject cls = Data.schoolClass(s(en, "SchoolClassCode"));
            session.addProperty("StudentCode", s(st, "StudentCode"));
            session.addProperty("EstablishmentCode", s(cls, "EstablishmentCode"));
            session.addProperty("SessionName", s(Data.first("sessions", "SchoolSessionCode", s(en, "SchoolSessionCode")), "SessionName"));
            for (String f : new String[]{"ClassID", "ClassName", "SectionName", "StreamName"}) {
                if (cls != null && cls.has(f)) session.add(f, cls.get(f));
            }
            out.add("LatestSession", session);
        }
        out.add("CWSNDetails", Data.array(Data.rows(st, "CWSNDetails")));
        out.add("SchoolDetails", Data.array(Data.rows(st, "SchoolDetails")));
        return Reply.json(out);
    }

    /** EISEmpDetailView: the employee record split into its basic part and the detail parts. */
    private static Reply empBioData(Req r) {
        JsonObject emp = Data.employee(r.p("EmpCode"));
        if (emp == null) return Reply.notFound("Employee");
        if (Data.b(emp, "Withheld")) return Reply.empty(403);
        String[] lists = {"EducationDtls", "ProfessionalDtls", "SpecialDtls", "TrainingDtls"};
        JsonObject out = new JsonObject();
        JsonObject basic = Data.without(emp, "EducationDtls", "ProfessionalDtls", "SpecialDtls", "TrainingDtls", "ServiceDtls", "UDISEDtls");
        basic.addProperty("HasActivatedAccount", Data.b(Data.userByName(s(emp, "EmployeeCode")), "Activated"));
        out.add("BasicDtls", basic);
        for (String f : lists) out.add(f, emp.has(f) ? emp.get(f) : new JsonArray());
        out.add("ServiceDtls", emp.get("ServiceDtls"));
        out.add("UDISEDtls", emp.get("UDISEDtls"));
        return Reply.json(out);
    }
}
