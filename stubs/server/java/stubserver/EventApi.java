// Stand-in for the app's REST backend (which can't be had): school, district and state events.
package stubserver;

import com.google.gson.JsonObject;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Data.s;

final class EventApi {

    private EventApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/sqem/event/GetSchoolEventDatesInMonthApp", r -> {
            try {
                LocalDate from = LocalDate.of(r.i("Year", 0), r.i("Month", 0), 1);
                return list(r.p("EstablishmentCode"), from, from.plusMonths(1).minusDays(1));
            } catch (DateTimeException e) {
                return Reply.text(400, "Error: Invalid month or year.");
            }
        });
        s.route("GET", "/api/sqem/event/GetSchoolEventDatesInYearApp", r -> {
            int year = r.i("Year", Data.today().getYear());
            return list(r.p("EstablishmentCode"), LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31));
        });
        s.route("GET", "/api/sqem/event/GetSchoolEventsDetailsByCodeApp", EventApi::detail);
    }

    /** EventViewApp of an events row. */
    static JsonObject view(JsonObject e) {
        return Data.pick(e, "EventCode", "Title", "Description", "StartDate", "EndDate", "IsHoliday", "IsInovativePractice", "EventBy");
    }

    /** The school's events meeting from..to, by StartDate. */
    private static Reply list(String est, LocalDate from, LocalDate to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : Data.schoolEvents(est)) if (Data.overlaps(e, from, to)) out.add(view(e));
        out.sort(Comparator.comparing((JsonObject e) -> s(e, "StartDate", "")).thenComparing(e -> s(e, "EndDate", "")));
        return Reply.json(out);
    }

    /**
     * SchoolEventDetailModel: the event with the asking school's name and district. An event that
     * is not for that school is refused with 403.
     */
    private static Reply detail(Req r) {
        JsonObject e = Data.first("events", "EventCode", r.p("code"));
        String est = r.p("EstablishmentCode").isEmpty() ? s(e, "EstablishmentCode") : r.p("EstablishmentCode");
        if (e == null) return Reply.notFound("Event");
        if (est != null && !Data.schoolEvents(est).contains(e)) return Reply.text(403, "Error: This event is not for your school.");
        JsonObject out = e.deepCopy();
        JsonObject school = Data.school(est);
        out.addProperty("EstablishmentCode", est);
        out.addProperty("SchoolName", s(school, "SchoolName"));
        out.addProperty("DistrictName", s(school, "DistrictName"));
        out.addProperty("DistrictID", Data.l(school, "DistrictID"));
        out.addProperty("Description", escaped(s(e, "Description")));
        return Reply.json(out);
    }

    /** Rich texts go out HTML-escaped, as the app decodes them once before rendering them as HTML. */
    static String escaped(String html) {
        return html == null ? null : html.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
