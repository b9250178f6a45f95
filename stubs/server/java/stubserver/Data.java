// Stand-in for the app's REST backend (which can't be had): the in-memory data, seeded from
// seed.json at start, and the small helpers every endpoint group shares.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tables are lists of JsonObject rows named as in seed.json, with keys named as the API's fields,
 * so rows can mostly be returned as they are. Handlers run one at a time (StubServer locks on this
 * class), so the tables need no further locking.
 */
public final class Data {

    /** The API's date-time form. */
    public static final DateTimeFormatter API = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter UI = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);

    private static final Map<String, List<JsonObject>> TABLES = new LinkedHashMap<>();
    private static final Map<String, StoredFile> FILES = new HashMap<>();
    private static final AtomicLong COUNTER = new AtomicLong(10000);
    private static JsonObject settings = new JsonObject();

    private Data() {
    }

    public static final class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    // ---- seed -------------------------------------------------------------------------------

    /**
     * Keys starting with "_" are comments. "settings" is an object, "files" a list of
     * {path, contentType, content | base64}; every other key is a table. Date placeholders in
     * strings are resolved against today (see resolve).
     */
    static void load(String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        JsonObject root = resolve(JsonParser.parseString(text)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getKey().startsWith("_")) continue;
            if (e.getKey().equals("settings")) {
                settings = e.getValue().getAsJsonObject();
            } else if (e.getKey().equals("files")) {
                for (JsonElement f : e.getValue().getAsJsonArray()) {
                    JsonObject o = f.getAsJsonObject();
                    byte[] bytes = o.has("base64") ? Base64.getDecoder().decode(s(o, "base64"))
                            : s(o, "content", "").getBytes(StandardCharsets.UTF_8);
                    putFile(s(o, "path"), s(o, "contentType", contentTypeOf(s(o, "path"))), bytes);
                }
            } else {
                for (JsonElement row : e.getValue().getAsJsonArray()) table(e.getKey()).add(row.getAsJsonObject());
            }
        }
    }

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(today|wd|month|year|now)([+-]\\d+)?(?:/([0-9-]+))?\\}");

    /**
     * Seed strings may hold date placeholders, so the data stays current: {today-3} (days),
     * {wd-2} (the 2nd Mon..Sat day before today), {month+1/05} (day 5 of next month),
     * {year-1/04-01} (1 April last year) give yyyy-MM-dd; {year+0} gives the year alone;
     * {now+5} gives the API date-time 5 minutes after the load, to the minute.
     */
    private static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(resolve(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("{")) {
            Matcher m = PLACEHOLDER.matcher(e.getAsString());
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                int n = m.group(2) == null ? 0 : Integer.parseInt(m.group(2).replace("+", ""));
                m.appendReplacement(out, placeholder(m.group(1), n, m.group(3)));
            }
            m.appendTail(out);
            return new JsonPrimitive(out.toString());
        }
        return e;
    }

    private static String placeholder(String unit, int n, String rest) {
        LocalDate t = today();
        switch (unit) {
            case "today":
                return t.plusDays(n).toString();
            case "wd":
                LocalDate d = t;
                for (int i = 0; i < Math.abs(n); ) {
                    d = d.plusDays(n < 0 ? -1 : 1);
                    if (d.getDayOfWeek() != DayOfWeek.SUNDAY) i++;
                }
                return d.toString();
            case "now":
                return LocalDateTime.now().withSecond(0).withNano(0).plusMinutes(n).format(API);
            case "month":
                LocalDate m = t.withDayOfMonth(1).plusMonths(n);
                return m.withDayOfMonth(Math.min(rest == null ? 1 : Integer.parseInt(rest), m.lengthOfMonth())).toString();
            default:
                int year = t.getYear() + n;
                if (rest == null) return String.valueOf(year);
                String[] md = rest.split("-");
                LocalDate y = LocalDate.of(year, Integer.parseInt(md[0]), 1);
                return y.withDayOfMonth(Math.min(Integer.parseInt(md[1]), y.lengthOfMonth())).toString();
        }
    }

    // ---- tables and rows ----------------------------------------------------------------------

    /** The live table, created empty if the seed has none. */
    public static List<JsonObject> table(String name) {
        List<JsonObject> t = TABLES.get(name);
        if (t == null) TABLES.put(name, t = new ArrayList<>());
        return t;
    }

    public static JsonObject settings() {
        return settings;
    }

    /** The first row whose field equals value, ignoring case; null if none. */
    public static JsonObject first(String table, String field, String value) {
        for (JsonObject o : table(table)) if (value != null && value.equalsIgnoreCase(s(o, field))) return o;
        return null;
    }

    /** Rows whose field equals value, ignoring case. */
    public static List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) if (value != null && value.equalsIgnoreCase(s(o, field))) out.add(o);
        return out;
    }

    /** A field as text (numbers too); null when missing or JSON null. */
    public static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String s(JsonObject o, String field, String def) {
        String v = s(o, field);
        return v == null ? def : v;
    }

    public static long l(JsonObject o, String field) {
        String v = s(o, field);
        return v == null || v.isEmpty() ? 0 : (long) Double.parseDouble(v);
    }

    public static boolean b(JsonObject o, String field) {
        return Boolean.parseBoolean(s(o, field));
    }

    /** A list field as rows (empty when missing). */
    public static List<JsonObject> rows(JsonObject o, String field) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(field);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    /** A copy holding only the given fields (missing ones left out). */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) if (o != null && o.has(f)) out.add(f, o.get(f).deepCopy());
        return out;
    }

    /** A copy without the given fields. */
    public static JsonObject without(JsonObject o, String... fields) {
        JsonObject out = o.deepCopy();
        for (String f : fields) out.remove(f);
        return out;
    }

    public static JsonArray array(Collection<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        for (JsonElement e : rows) a.add(e);
        return a;
    }

    // ---- shared look-ups ----------------------------------------------------------------------

    public static JsonObject userByName(String userName) {
        return first("users", "UserName", userName);
    }

    public static JsonObject userById(String id) {
        return first("users", "Id", id);
    }

    public static boolean isStudent(JsonObject user) {
        return "student".equalsIgnoreCase(s(user, "Role"));
    }

    /** StudentCode and EmployeeCode are the login user name. */
    public static JsonObject student(String code) {
        return first("students", "StudentCode", code);
    }

    public static JsonObject employee(String code) {
        return first("employees", "EmployeeCode", code);
    }

    /** The student or employee record of a login. */
    public static JsonObject person(JsonObject user) {
        return isStudent(user) ? student(s(user, "UserName")) : employee(s(user, "UserName"));
    }

    public static JsonObject school(String est) {
        return first("schools", "EstablishmentCode", est);
    }

    public static JsonObject currentSession(String est) {
        for (JsonObject o : where("sessions", "EstablishmentCode", est)) if (b(o, "IsCurrent")) return o;
        return null;
    }

    public static String currentSessionCode(String est) {
        return s(currentSession(est), "SchoolSessionCode", "");
    }

    public static JsonObject schoolClass(String schoolClassCode) {
        return first("classes", "SchoolClassCode", schoolClassCode);
    }

    public static JsonObject subject(long id) {
        for (JsonObject o : table("subjects")) if (l(o, "SubjectID") == id) return o;
        return null;
    }

    /** A student's enrolment row ({SchoolSessionCode, SchoolClassCode, RollNo, ...}) in a session. */
    public static JsonObject enrolment(JsonObject student, String sessionCode) {
        for (JsonObject o : rows(student, "Sessions")) if (sessionCode != null && sessionCode.equalsIgnoreCase(s(o, "SchoolSessionCode"))) return o;
        return null;
    }

    /** Students enrolled in a class in a session, by roll number. */
    public static List<JsonObject> studentsOfClass(String schoolClassCode, String sessionCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : table("students")) {
            JsonObject en = enrolment(st, sessionCode);
            if (en != null && schoolClassCode.equalsIgnoreCase(s(en, "SchoolClassCode"))) out.add(st);
        }
        out.sort((a, b) -> Long.compare(l(enrolment(a, sessionCode), "RollNo"), l(enrolment(b, sessionCode), "RollNo")));
        return out;
    }

    /** "First Middle Last" of a student or employee record. */
    public static String fullName(JsonObject p) {
        StringBuilder sb = new StringBuilder();
        for (String f : new String[]{"FirstName", "MiddleName", "LastName"}) {
            String v = s(p, f, "").trim();
            if (!v.isEmpty()) sb.append(sb.length() > 0 ? " " : "").append(v);
        }
        return sb.toString();
    }

    /** "X A" or "XI A Science". */
    public static String classLabel(JsonObject cls) {
        String label = s(cls, "ClassName", "") + " " + s(cls, "SectionName", "");
        return s(cls, "StreamName") == null ? label.trim() : (label + " " + s(cls, "StreamName")).trim();
    }

    /** Events a school sees: its own, its district's and the state's. */
    public static List<JsonObject> schoolEvents(String est) {
        JsonObject school = school(est);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : table("events")) {
            String by = s(e, "EventBy", "");
            if (by.equalsIgnoreCase("state")
                    || by.equalsIgnoreCase("district") && school != null && l(e, "DistrictID") == l(school, "DistrictID")
                    || est != null && est.equalsIgnoreCase(s(e, "EstablishmentCode"))) out.add(e);
        }
        return out;
    }

    /**
     * A day's attendance status: the recorded AttStatus of the row in table whose codeField is
     * code, else "Sunday", "Holiday" (a holiday event of the school) or "Not Reported".
     */
    public static String dayStatus(String table, String codeField, String code, String est, LocalDate day) {
        for (JsonObject a : table(table)) {
            if (code.equalsIgnoreCase(s(a, codeField)) && day.equals(day(s(a, "AttendanceDate")))) return s(a, "AttStatus");
        }
        if (day.getDayOfWeek() == DayOfWeek.SUNDAY) return "Sunday";
        for (JsonObject e : schoolEvents(est)) if (b(e, "IsHoliday") && overlaps(e, day, day)) return "Holiday";
        return "Not Reported";
    }

    // ---- dates --------------------------------------------------------------------------------

    public static LocalDate today() {
        return LocalDate.now();
    }

    /** Now in the API form. */
    public static String now() {
        return LocalDateTime.now().withNano(0).format(API);
    }

    /** A day in the API form (midnight). */
    public static String api(LocalDate d) {
        return d.atStartOfDay().format(API);
    }

    /** Parses the API form, "yyyy-MM-dd..." or "dd MMM yyyy"; null if none fits. */
    public static LocalDate day(String text) {
        if (text == null) return null;
        text = text.trim();
        try {
            if (text.matches("\\d{4}-\\d{2}-\\d{2}.*")) return LocalDate.parse(text.substring(0, 10));
            return LocalDate.parse(text, UI);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whether a row's StartDate..EndDate (EndDate missing = one day) meets from..to. */
    public static boolean overlaps(JsonObject o, LocalDate from, LocalDate to) {
        LocalDate start = day(s(o, "StartDate"));
        LocalDate end = day(s(o, "EndDate"));
        if (start == null) return false;
        if (end == null) end = start;
        return !start.isAfter(to) && !end.isBefore(from);
    }

    // ---- lists: search, paging, codes -----------------------------------------------------------

    /** Case-insensitive "contains" over the texts; an empty or null term matches everything. */
    public static boolean matches(String term, String... texts) {
        if (term == null || term.trim().isEmpty()) return true;
        String t = term.trim().toLowerCase(Locale.ROOT);
        for (String x : texts) if (x != null && x.toLowerCase(Locale.ROOT).contains(t)) return true;
        return false;
    }

    public static boolean matches(JsonObject o, String term, String... fields) {
        String[] texts = new String[fields.length];
        for (int i = 0; i < fields.length; i++) texts[i] = s(o, fields[i]);
        return matches(term, texts);
    }

    /** Page pageNo (1-based) of pageSize rows; pageSize <= 0 gives all rows. */
    public static <T> List<T> page(List<T> rows, int pageNo, int pageSize) {
        if (pageSize <= 0) return rows;
        int from = Math.max(0, pageNo - 1) * pageSize;
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /** {listKey: [page rows], TotalRecords: all rows}. */
    public static JsonObject paged(String listKey, List<? extends JsonElement> rows, int pageNo, int pageSize) {
        JsonObject out = new JsonObject();
        out.add(listKey, array(page(rows, pageNo, pageSize)));
        out.addProperty("TotalRecords", rows.size());
        return out;
    }

    /** A new unique code "PREFIX-n". */
    public static String newCode(String prefix) {
        return prefix + "-" + COUNTER.incrementAndGet();
    }

    /** A new unique numeric id (seed ids stay below 10000). */
    public static long newId() {
        return COUNTER.incrementAndGet();
    }

    // ---- files ----------------------------------------------------------------------------------

    private static String fileKey(String path) {
        return path.replaceAll("^/+", "").toLowerCase(Locale.ROOT);
    }

    public static void putFile(String path, String contentType, byte[] bytes) {
        FILES.put(fileKey(path), new StoredFile(contentType, bytes));
    }

    /** The stored file under a relative path (leading "/" and case ignored); null if none. */
    public static StoredFile file(String path) {
        return FILES.get(fileKey(path));
    }

    public static void removeFile(String path) {
        if (path != null) FILES.remove(fileKey(path));
    }

    /** Stores an uploaded part and returns its relative path "Uploads/<code>-<name>". */
    public static String saveUpload(Req.Part part) {
        String name = part.filename == null || part.filename.isEmpty() ? "file" : part.filename.replaceAll(".*[/\\\\]", "");
        String path = "Uploads/" + newCode("F") + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        String type = part.contentType == null || part.contentType.startsWith("multipart/") || part.contentType.equals("application/octet-stream")
                ? contentTypeOf(name) : part.contentType;
        putFile(path, type, part.bytes);
        return path;
    }

    public static String contentTypeOf(String name) {
        String n = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".m4a") || n.endsWith(".aac")) return "audio/mp4";
        if (n.endsWith(".3gp")) return "audio/3gpp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".txt")) return "text/plain";
        if (n.endsWith(".doc")) return "application/msword";
        if (n.endsWith(".docx")) return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        return "application/octet-stream";
    }
}
