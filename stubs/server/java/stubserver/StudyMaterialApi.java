// Stand-in for the app's REST backend (which can't be had): study materials, their attachments
// and the chapter and topic suggestions.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import static stubserver.Data.s;

/**
 * Table "studyMaterials" holds utblEDUStudyMaterialLink rows (StudyMaterialID, Class, Subject,
 * ChapterName, Topic, SubTopic, ContentType Video/Image/Audio/File/Text, SourceLink, Description,
 * PostedBy = the poster's EmployeeCode, TransDate, approval fields). SourceLink is the YouTube
 * link of a video, the stored file's relative path of an attachment, "" for text.
 */
final class StudyMaterialApi {

    private static final String[] FIELDS = {"StudyMaterialID", "Class", "Subject", "ChapterName", "Topic", "SubTopic",
            "ContentType", "SourceLink", "Description", "PostedBy", "TransDate", "IsApproved", "ApprovedBy", "ApprovedOn",
            "IsRejected", "RejectionRemarks"};

    private StudyMaterialApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/edutech/studymaterial/MyList", StudyMaterialApi::list);
        s.route("GET", "/api/edutech/studymaterial/DetailByID", r -> {
            JsonObject m = Data.first("studyMaterials", "StudyMaterialID", r.p("id"));
            return m == null ? Reply.notFound("Study material") : Reply.json(Data.pick(m, FIELDS));
        });
        s.route("GET", "/api/edutech/studymaterial/GetAutoCompleteChaptersList", r -> {
            TreeSet<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            for (JsonObject c : Data.table("chapters")) names.add(s(c, "ChapterName", ""));
            for (JsonObject m : Data.table("studyMaterials")) names.add(s(m, "ChapterName", ""));
            return suggestions(names, r.p("SearchTerm"));
        });
        s.route("GET", "/api/edutech/studymaterial/GetAutoCompleteTopicsList", r -> {
            TreeSet<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            for (JsonObject m : Data.table("studyMaterials")) names.add(s(m, "Topic", ""));
            return suggestions(names, r.p("SearchTerm"));
        });
        s.route("POST", "/api/edutech/studymaterial/save", r -> save(r.json(), null));
        s.route("POST", "/api/edutech/studymaterial/SaveFile", r -> {
            Req.Part file = r.file();
            if (file == null || file.bytes.length == 0) return Reply.text(400, "Error: No file was uploaded.");
            JsonObject b = new JsonObject();
            for (String f : FIELDS) if (r.has(f)) b.addProperty(f, r.p(f));
            b.addProperty("IsApproved", Boolean.parseBoolean(r.p("IsApproved")));
            return save(b, file);
        });
        s.route("DELETE", "/api/edutech/studymaterial/Delete", r -> {
            JsonObject m = Data.first("studyMaterials", "StudyMaterialID", r.p("id"));
            if (m == null) return Reply.notFound("Study material");
            Data.table("studyMaterials").remove(m);
            if (!"Video".equalsIgnoreCase(s(m, "ContentType"))) Data.removeFile(s(m, "SourceLink"));
            return Reply.text("Study Material Removed Successfully");
        });
    }

    /** StudyMaterialView rows matching the filters ("" = any), newest first, paged. */
    private static Reply list(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Data.table("studyMaterials")) {
            if (!is(r.p("UserEmail"), s(m, "PostedBy")) || !is(r.p("sClass"), s(m, "Class"))
                    || !is(r.p("Subject"), s(m, "Subject")) || !is(r.p("ChapterName"), s(m, "ChapterName"))
                    || !Data.matches(m, r.p("SearchTerm"), "SubTopic", "Topic", "ChapterName", "Description")) continue;
            JsonObject v = Data.pick(m, FIELDS);
            JsonObject poster = Data.employee(s(m, "PostedBy"));
            v.addProperty("PostedByName", Data.fullName(poster));
            v.addProperty("PostedByMobile", s(poster, "ContactNo"));
            v.addProperty("SchoolName", s(Data.school(s(poster, "EstablishmentCode")), "SchoolName"));
            out.add(v);
        }
        out.sort(Comparator.comparing((JsonObject m) -> s(m, "TransDate", "")).thenComparing(m -> s(m, "StudyMaterialID", "")).reversed());
        return Reply.json(Data.paged("StudyMaterialList", out, r.i("PageNo", 1), r.i("PageSize", 10)));
    }

    /** A filter value: "" matches anything, else the same text ignoring case and outer spaces. */
    private static boolean is(String filter, String value) {
        return filter.trim().isEmpty() || filter.trim().equalsIgnoreCase(value == null ? "" : value.trim());
    }

    private static Reply suggestions(TreeSet<String> names, String term) {
        List<JsonObject> out = new ArrayList<>();
        for (String n : names) {
            if (n.isEmpty() || !Data.matches(term, n)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("SuggestedItem", n);
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * Inserts (StudyMaterialID "") or updates a material from a StudyMaterialSaveModel. An uploaded
     * file replaces the attachment (the SourceLink sent with it is the device's path and is
     * ignored). Without a file, a non-video keeps its stored link when the link sent names the same
     * file: the app sends it back with web_url in front, or as the path of its downloaded copy (a
     * text material's "" comes back as web_url itself).
     */
    private static Reply save(JsonObject b, Req.Part file) {
        for (String f : new String[]{"Class", "Subject", "ChapterName", "Topic", "SubTopic", "ContentType"}) {
            if (s(b, f, "").trim().isEmpty()) return Reply.text(400, "Error: " + f + " is required.");
        }
        String id = s(b, "StudyMaterialID", "").trim();
        JsonObject m = id.isEmpty() ? null : Data.first("studyMaterials", "StudyMaterialID", id);
        if (!id.isEmpty() && m == null) return Reply.notFound("Study material");
        String oldLink = m == null || "Video".equalsIgnoreCase(s(m, "ContentType")) ? null : s(m, "SourceLink");
        String link = s(b, "SourceLink", "").trim();
        if (file != null) {
            link = Data.saveUpload(file);
        } else if (oldLink != null && !"Video".equalsIgnoreCase(s(b, "ContentType"))
                && lastSegment(link).equalsIgnoreCase(lastSegment(oldLink))) {
            link = oldLink;
        }
        if (oldLink != null && !oldLink.equals(link)) Data.removeFile(oldLink);
        boolean added = m == null;
        if (added) {
            m = new JsonObject();
            m.addProperty("StudyMaterialID", Data.newCode("SM"));
            m.addProperty("PostedBy", s(b, "PostedBy", "").trim());
            m.addProperty("IsRejected", false);
            Data.table("studyMaterials").add(m);
        }
        for (String f : new String[]{"Class", "Subject", "ChapterName", "Topic", "SubTopic", "ContentType", "Description", "ApprovedBy"}) {
            m.addProperty(f, s(b, f, "").trim());
        }
        m.addProperty("SourceLink", link);
        m.addProperty("IsApproved", Data.b(b, "IsApproved"));
        m.addProperty("ApprovedOn", s(b, "ApprovedOn", "").isEmpty() ? Data.now() : s(b, "ApprovedOn"));
        m.addProperty("TransDate", s(b, "TransDate", "").isEmpty() ? Data.now() : s(b, "TransDate"));
        return Reply.text(added ? "Study Material Added Successfully" : "Study Material Updated Successfully");
    }

    private static String lastSegment(String path) {
        return path.replaceAll(".*[/\\\\]", "");
    }
}
