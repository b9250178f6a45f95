/*
 * Robolectric tests drive the event screens as a logged-in student: the month calendar, the year
 * list and the event detail page. Each test logs in, opens a screen from MainActivity, waits until
 * a list adapter or a title has content, then reads views by id, by text or by reflection. The
 * static helpers find a day cell by walking up from the month heading and the day number, read the
 * cell's marker colours, and build "dd Mon" strings to compare against row texts. The assertions
 * expect fixture events on fixed days of the current month and year.
 */
package com.ralritia.emmisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralritia.emmisapp.EventCalendar.EventCalendarActivity;
import com.ralritia.emmisapp.EventCalendar.EventDetailActivity;
import com.ralritia.emmisapp.EventCalendar.EventListActivity;
import com.ralritia.emmisapp._calendarView.helpers.MultipleTriangleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class EventsTest extends HomeAreaTestSupport {

    static String monthTitle(Calendar month) {
        // Joins the default-locale full month name and the year, so month index 2 gives "March"
        // and then the year; day() searches for this exact text, so it must match the calendar's
        // own heading.
        return new DateFormatSymbols().getMonths()[month.get(Calendar.MONTH)] + " " + month.get(Calendar.YEAR);
    }

    /** The day cell of the shown month page. */
    static View day(EventCalendarActivity calendar, Calendar month, int day) {
        // Searching the whole window for the heading picks the page of the requested month; if no
        // such page is drawn, the failure names the month.
        View title = findByText(calendar.getWindow().getDecorView(), monthTitle(month));
        assertNotNull("No page for " + monthTitle(month), title);
        // Searching only under the heading's parent keeps day numbers on other month pages out of
        // the match; the cell is the parent of the number's text view and holds the v_notes marker
        // view.
        View cell = findByText((View) title.getParent(), String.valueOf(day));
        return (View) cell.getParent();
    }

    /** The colours of the markers drawn in a day cell. */
    @SuppressWarnings("unchecked")
    static List<Integer> marks(View cell) {
        try {
            // Reads the private colors field of the cell's v_notes view; a renamed field is
            // reported as an AssertionError that wraps the reflection exception.
            Field f = MultipleTriangleView.class.getDeclaredField("colors");
            f.setAccessible(true);
            return (List<Integer>) f.get(cell.findViewById(R.id.v_notes));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** "date title" of the drawn rows of a list (rows with a shown title). */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // The adapter is checked on every pass, so an unset adapter gives an empty list and
        // waitFor can poll rows() before loading finishes.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            // Rows with a hidden name are skipped; date and name are joined with no separator, so
            // the ": " in the expected strings must come from the row texts.
            if (row.findViewById(R.id.holidayname).getVisibility() == View.VISIBLE) {
                out.add(text(row, R.id.holidaydate) + text(row, R.id.holidayname));
            }
        }
        return out;
    }

    static String mmm(Calendar month, int day) {
        // Gives two digits, a space and the US short month name, so day 3 of month index 2 gives
        // "03 Mar"; the fixed US locale keeps the abbreviation the same on any default locale.
        return String.format("%02d ", day) + new DateFormatSymbols(java.util.Locale.US).getShortMonths()[month.get(Calendar.MONTH)];
    }

    @Test
    public void calendarMarksTheMonthsEvents() {
        MainActivity main = loginAs("student1", "Student@123");
        main.gotoEventCalendar(null);
        EventCalendarActivity calendar = follow(EventCalendarActivity.class);
        ListView list = calendar.findViewById(R.id.list_view_holidaylist);
        // The adapter has to be set before markers and rows are read, so everything below waits
        // for it.
        waitFor("the month's events", () -> list.getAdapter() != null);
        Calendar month = Calendar.getInstance();
        int red = color(android.R.color.holo_red_light), green = color(R.color.green);

        // Day 9 falls inside the meet listed from the 8th to the 10th, so an event spanning
        // several days marks each day it covers; day 14 holds two events and gets two markers.
        assertEquals(Arrays.asList(green), marks(day(calendar, month, 3)));
        assertEquals(Arrays.asList(green), marks(day(calendar, month, 9)));
        assertEquals(Arrays.asList(green, green), marks(day(calendar, month, 14)));
        // Only the first marker of day 25 is checked: red for the state holiday.
        assertEquals(red, (int) marks(day(calendar, month, 25)).get(0));
        assertTrue(marks(day(calendar, month, 18)).isEmpty());  // another district's event

        List<String> rows = rows(list);
        assertTrue(rows.contains(mmm(month, 3) + ": Parent-Teacher Meeting"));
        assertTrue(rows.contains(mmm(month, 8) + " to " + mmm(month, 10) + ": Annual Sports Meet"));
        assertTrue(rows.contains(mmm(month, 25) + ": State Holiday: Local Festival"));
        // The whole list text must not mention "North District", so events of other districts are
        // left out.
        assertFalse(rows.toString().contains("North District"));
        View festival = row(list, rows.indexOf(mmm(month, 25) + ": State Holiday: Local Festival"));
        assertEquals(color(R.color.red), color(festival, R.id.holidayname));
        waitFor("the list drawn", () -> calendar.findViewById(R.id.txt_holidays).getVisibility() == View.GONE);

        // One event: its detail. Several: a choice. None: nothing.
        day(calendar, month, 3).performClick();
        // A day with one event opens the detail screen directly, passing that event's code.
        assertEquals("EVT-001", started("EventCalendar.EventDetailActivity").getStringExtra("eventCode"));
        day(calendar, month, 14).performClick();
        // A day with two events opens a dialog titled "Select Event" with numbered entries
        // instead.
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select Event", shadowOf(choice).getTitle().toString());
        ListView options = choice.getListView();
        assertEquals(2, options.getAdapter().getCount());
        assertEquals("1. Science Exhibition", text(row(options, 0), R.id.holidayname));
        row(options, 1).findViewById(R.id.holidayname).performClick();
        // Idling the main looper lets the dismiss and the activity start run before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(choice.isShowing());
        assertEquals("EVT-014", started("EventCalendar.EventDetailActivity").getStringExtra("eventCode"));
        day(calendar, month, 18).performClick();
        // Day 18 holds only another district's event, so tapping it starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Next month: its events are loaded and marked.
        calendar.findViewById(R.id.ib_next_month).performClick();
        // Cloning leaves month unchanged, and add rolls December over to January of the next year,
        // which is why the last check uses next's year.
        Calendar next = (Calendar) month.clone();
        next.add(Calendar.MONTH, 1);
        // The next month's events arrive later, so the test polls the list for one of them.
        waitFor("next month's events", () -> rows(list).contains(mmm(next, 12) + ": District Sports Trials"));
        assertEquals(Arrays.asList(green), marks(day(calendar, next, 12)));

        // Each tap on expandhollist switches calmain between hidden and shown.
        calendar.findViewById(R.id.expandhollist).performClick();
        assertEquals(View.GONE, calendar.findViewById(R.id.calmain).getVisibility());
        calendar.findViewById(R.id.expandhollist).performClick();
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.calmain).getVisibility());

        calendar.findViewById(R.id.viewall).performClick();
        // A default of 0 makes a missing "Year" extra fail the comparison.
        assertEquals(next.get(Calendar.YEAR), started("EventCalendar.EventListActivity").getIntExtra("Year", 0));
    }

    @Test
    public void yearListGroupsTheEventsByMonth() {
        MainActivity main = loginAs("student1", "Student@123");
        main.gotoEventList(null);
        EventListActivity events = follow(EventListActivity.class);
        ListView list = events.findViewById(R.id.list_view_eventlist);
        waitFor("the year's events", () -> list.getAdapter() != null);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals("Holiday List for " + year, text(events, R.id.title));

        List<String> titles = new ArrayList<>();
        String lastMonth = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            String start = ((com.ralritia.emmisapp._dataModels.EventCalendar.EventViewApp) list.getAdapter().getItem(i)).StartDate;
            // The first seven characters of StartDate are taken as a year-month key; for a
            // fixed-width yyyy-MM prefix, string order equals time order.
            String month = start.substring(0, 7);
            assertTrue(month.compareTo(lastMonth) >= 0);
            // A month heading shows only on the first row of each month; the first row always
            // shows one because lastMonth starts empty.
            assertEquals(month.equals(lastMonth) ? View.GONE : View.VISIBLE, row.findViewById(R.id.monthheading).getVisibility());
            lastMonth = month;
            titles.add(text(row, R.id.holidayname));
            if (titles.size() == 1) {
                // The numeric month after the dash is one-based, so "03" maps to array index 2,
                // the full name "March".
                assertEquals(new DateFormatSymbols().getMonths()[Integer.parseInt(month.substring(5)) - 1], text(row, R.id.monthheading));
            }
            // Named public holidays must be red and Teachers' Day golden; the colours of other
            // rows are not checked.
            boolean holiday = Arrays.asList("Republic Day", "Independence Day", "Gandhi Jayanti").contains(titles.get(i));
            if (holiday || titles.get(i).equals("Teachers' Day")) {
                assertEquals(color(holiday ? R.color.red : R.color.golden), color(row, R.id.holidayname));
            }
        }
        assertTrue(titles.containsAll(Arrays.asList("Republic Day", "Independence Day", "Teachers' Day", "Gandhi Jayanti", "Winter Vacation", "Annual Sports Meet")));
        assertFalse(titles.contains("North District Science Fair"));
        assertEquals(View.GONE, events.findViewById(R.id.txt_empty).getVisibility());

        // A tap opens the event.
        row(list, titles.indexOf("Annual Sports Meet")).findViewById(R.id.eventLL).performClick();
        EventDetailActivity detail = follow(EventDetailActivity.class);
        waitFor("the event", () -> text(detail, R.id.title).length() > 0);
        assertEquals("Annual Sports Meet", text(detail, R.id.title));
        Calendar month = Calendar.getInstance();
        // Unlike the calendar list, the detail date adds the year to each end, e.g. "08 Mar" plus
        // the year, "to", "10 Mar" plus the year.
        assertEquals(mmm(month, 8) + " " + year + " to " + mmm(month, 10) + " " + year, text(detail, R.id.date));
        assertTrue(text(detail, R.id.desc).contains("school ground.\n\nDay 1: heats\n\nDay 2: field events\n\nDay 3: finals and prizes"));
        // The holiday block is hidden for an ordinary event but shown for the state holiday
        // further down.
        assertEquals(View.GONE, detail.findViewById(R.id.holidayLL).getVisibility());
        assertEquals(HomeDashboardTest.SCHOOL, text(detail, R.id.applicableTo));

        // A year without events.
        EventListActivity empty = launch(new Intent(events, EventListActivity.class).putExtra("Year", 1990));
        waitFor("the empty text", () -> empty.findViewById(R.id.txt_empty).getVisibility() == View.VISIBLE);
        assertNull(((ListView) empty.findViewById(R.id.list_view_eventlist)).getAdapter());
    }

    @Test
    public void eventDetailNamesWhoTheEventIsFor() {
        MainActivity main = loginAs("student1", "Student@123");
        EventDetailActivity district = detail(main, "EVT-004");
        assertEquals("District Level Quiz Competition", text(district, R.id.title));
        assertEquals("South District", text(district, R.id.applicableTo));
        EventDetailActivity state = detail(main, "EVT-005");
        // A one-day event shows a single date, formatted by HomeDashboardTest.ui for the 25th of
        // this month.
        assertEquals(HomeDashboardTest.ui(java.time.LocalDate.now().withDayOfMonth(25)), text(state, R.id.date));
        assertEquals("Entire State", text(state, R.id.applicableTo));
        assertEquals(View.VISIBLE, state.findViewById(R.id.holidayLL).getVisibility());
        assertEquals("Schools stay closed across the state.", text(state, R.id.desc).trim());

        // Another district's event, or no such event: the data error.
        EventDetailActivity other = launch(new Intent(main, EventDetailActivity.class).putExtra("eventCode", "EVT-008"));
        waitFor("the error", () -> other.getString(R.string.data_error).equals(lastToast()));
        assertEquals("", text(other, R.id.title));
    }

    static EventDetailActivity detail(MainActivity main, String code) {
        // Waits until the title has text, so this helper serves only codes that load; error cases
        // launch the activity directly.
        EventDetailActivity detail = launch(new Intent(main, EventDetailActivity.class).putExtra("eventCode", code));
        waitFor("the event", () -> text(detail, R.id.title).length() > 0);
        return detail;
    }
}
