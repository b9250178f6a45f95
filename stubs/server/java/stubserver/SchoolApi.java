// Stand-in for the app's REST backend (which can't be had): the shared lists of classes,
// subjects and chapters.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Data.s;

final class SchoolApi {

    private SchoolApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/eiis/School/SchoolClassAll", SchoolApi::schoolClasses);
        s.route("GET", "/api/edutech/studymaterial/Subjects", r -> {
            List<JsonObject> out = new ArrayList<>(Data.table("subjects"));
            out.sort(Comparator.comparingLong(o -> Data.l(o, "SubjectID")));
            return Reply.json(out);
        });
        s.route("GET", "/api/edutech/chapter/ChapterListFilter", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Data.table("chapters")) {
                if ((r.p("ClassName").isEmpty() || r.p("ClassName").trim().equalsIgnoreCase(s(c, "ClassName")))
                        && (r.p("SubjectName").isEmpty() || r.p("SubjectName").trim().equalsIgnoreCase(s(c, "SubjectName")))) out.add(c);
            }
            out.sort(Comparator.comparingLong(o -> Data.l(o, "ChapterID")));
            return Reply.json(out);
        });
        s.route("GET", "/api/configuration/SchoolMaster/AllClasses", r -> {
            Map<Long, JsonObject> out = new LinkedHashMap<>();
            for (JsonObject c : sortedClasses("")) {
                if (out.containsKey(Data.l(c, "ClassID"))) continue;
                JsonObject m = Data.pick(c, "ClassID", "ClassName", "ClassLevelID");
                m.addProperty("UDISECode", s(c, "ClassID"));
                m.addProperty("IsDefault", true);
                m.addProperty("SequenceNo", Data.l(c, "ClassID"));
                out.put(Data.l(c, "ClassID"), m);
            }
            return Reply.json(out.values());
        });
    }

    /** The school's classes (all when est is ""), by class, stream and section. */
    static List<JsonObject> sortedClasses(String est) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Data.table("classes")) if (est.isEmpty() || est.equalsIgnoreCase(s(c, "EstablishmentCode"))) out.add(c);
        out.sort(Comparator.comparingLong((JsonObject c) -> Data.l(c, "ClassID")).thenComparing(c -> s(c, "SectionName", "")));
        return out;
    }

    /** EIISSchoolClassView rows; the same route answers api/eiis/school/schoolclassall. */
    private static Reply schoolClasses(Req r) {
        return Reply.json(sortedClasses(r.p("EstCode")));
    }
}
