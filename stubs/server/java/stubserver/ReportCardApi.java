// Stand-in for the app's REST backend (which can't be had): students' report cards.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Data.s;

/**
 * Table "reportCardKeys" holds one row per student, session and class (StdRCCode, StudentCode,
 * SchoolSessionCode, SchoolClassCode); table "reportCardTerms" the term cards of a key (StdRCCode,
 * TermID, -1 for the consolidated card, TermName, IsPublished, FilePath of the stored PDF).
 */
final class ReportCardApi {

    private ReportCardApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/edutech/ReportCardMarksEntry/GetStdRCKeysByStdCode", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : Data.where("reportCardKeys", "StudentCode", r.p("StudentCode"))) {
                JsonObject v = Data.pick(k, "SchoolSessionCode", "SchoolClassCode", "StdRCCode");
                v.addProperty("SessionName", s(Data.first("sessions", "SchoolSessionCode", s(k, "SchoolSessionCode")), "SessionName"));
                v.addProperty("ClassName", Data.classLabel(Data.schoolClass(s(k, "SchoolClassCode"))));
                out.add(v);
            }
            out.sort(Comparator.comparing((JsonObject v) -> s(v, "SessionName", "")).reversed());
            return Reply.json(out);
        });
        s.route("GET", "/api/edutech/ReportCardMarksEntry/GetPublishedRCByCode", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : Data.where("reportCardTerms", "StdRCCode", r.p("StdRCCode"))) {
                if (Data.b(t, "IsPublished")) out.add(Data.pick(t, "StdRCCode", "TermID", "TermName", "FilePath"));
            }
            // Terms in order, the consolidated card (-1) last.
            out.sort(Comparator.comparingLong(t -> Data.l(t, "TermID") < 0 ? Long.MAX_VALUE : Data.l(t, "TermID")));
            return Reply.json(out);
        });
    }
}
