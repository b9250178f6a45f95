// Stand-in for the app's REST backend (which can't be had): the school's notice board.
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Data.s;

/**
 * Table "notices" (shared with the home dashboards) holds utblEDUSchoolNotice rows; NoticeDate is
 * kept in the API form and NoticeFilePath is "" or the relative path of a stored file.
 */
final class NoticeApi {

    private NoticeApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/edutech/notice/list", NoticeApi::list);
        s.route("GET", "/api/edutech/notice/noticebycode", r -> {
            JsonObject n = Data.first("notices", "SchNoticeCode", r.p("Code"));
            return n == null ? Reply.notFound("Notice") : Reply.json(view(n));
        });
        s.route("POST", "/api/edutech/notice/save", r -> save(r.json(), null));
        s.route("POST", "/api/edutech/notice/SaveFile", r -> {
            if (r.file() == null) return Reply.text("Error: No file was uploaded.");
            JsonObject b = new JsonObject();
            for (String f : new String[]{"SchNoticeCode", "EstablishmentCode", "SchoolSessionCode", "NoticeTitle", "NoticeDesc", "NoticeDate", "LastUpdatedBy"}) {
                b.addProperty(f, r.p(f));
            }
            return save(b, r.file());
        });
        s.route("DELETE", "/api/edutech/notice/Delete", r -> {
            JsonObject n = Data.first("notices", "SchNoticeCode", r.p("Code"));
            if (n == null) return Reply.notFound("Notice");
            Data.table("notices").remove(n);
            Data.removeFile(s(n, "NoticeFilePath"));
            return Reply.text("Notice Removed Successfully.");
        });
    }

    /** SchoolNoticeView: the row with its session and school names. */
    private static JsonObject view(JsonObject n) {
        JsonObject out = n.deepCopy();
        out.addProperty("SessionName", s(Data.first("sessions", "SchoolSessionCode", s(n, "SchoolSessionCode")), "SessionName"));
        out.addProperty("SchoolName", s(Data.school(s(n, "EstablishmentCode")), "SchoolName"));
        return out;
    }

    /** NoticeViewModel: the school's notices of the session, searched, newest first, paged. */
    private static Reply list(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : Data.table("notices")) {
            if ((r.p("SchoolID").isEmpty() || r.p("SchoolID").equalsIgnoreCase(s(n, "EstablishmentCode")))
                    && (r.p("SessionID").isEmpty() || r.p("SessionID").equalsIgnoreCase(s(n, "SchoolSessionCode")))
                    && Data.matches(n, r.p("SearchTerm"), "NoticeTitle", "NoticeDesc")) out.add(view(n));
        }
        out.sort(Comparator.comparing((JsonObject n) -> s(n, "NoticeDate", "")).thenComparing(n -> s(n, "TransDate", "")).reversed());
        return Reply.json(Data.paged("NoticeList", out, r.i("PageNo", 1), r.i("PageSize", 10)));
    }

    /**
     * Inserts (empty SchNoticeCode) or updates a notice. With an uploaded file the notice gets it;
     * without one it keeps the path it was sent, and "" drops its file.
     */
    private static Reply save(JsonObject b, Req.Part file) {
        String title = s(b, "NoticeTitle", "").trim();
        LocalDate date = Data.day(s(b, "NoticeDate"));
        if (title.isEmpty()) return Reply.text("Error: Title cannot be empty.");
        if (date == null) return Reply.text("Error: Invalid notice date.");
        if (s(b, "NoticeDesc", "").trim().isEmpty()) return Reply.text("Error: Message cannot be empty.");
        if (Data.school(s(b, "EstablishmentCode")) == null) return Reply.text("Error: Unknown school.");
        if (Data.first("sessions", "SchoolSessionCode", s(b, "SchoolSessionCode")) == null) {
            return Reply.text("Error: Current academic session has not been added.");
        }
        String code = s(b, "SchNoticeCode", "");
        JsonObject n = code.isEmpty() ? new JsonObject() : Data.first("notices", "SchNoticeCode", code);
        if (n == null) return Reply.notFound("Notice");
        String oldPath = s(n, "NoticeFilePath", "");
        String path = file != null ? Data.saveUpload(file) : s(b, "NoticeFilePath", "");
        if (!oldPath.isEmpty() && !oldPath.equals(path)) Data.removeFile(oldPath);
        if (code.isEmpty()) n.addProperty("SchNoticeCode", Data.newCode("NTC"));
        n.addProperty("EstablishmentCode", s(b, "EstablishmentCode"));
        n.addProperty("SchoolSessionCode", s(b, "SchoolSessionCode"));
        n.addProperty("NoticeDate", Data.api(date));
        n.addProperty("NoticeTitle", title);
        n.addProperty("NoticeDesc", s(b, "NoticeDesc").trim());
        n.addProperty("NoticeFilePath", path);
        n.addProperty("TransDate", Data.now());
        n.addProperty("LastUpdatedBy", s(b, "LastUpdatedBy"));
        if (code.isEmpty()) {
            Data.table("notices").add(n);
            return Reply.text("Notice Added Successfully.");
        }
        return Reply.text("Notice Updated Successfully.");
    }
}
