/*
 * Robolectric tests of the home screen each user sees after signing in against the stub server:
 * the school header and About dialog, the banner, notice and event pagers, today's routine, recent
 * attendance, the stored preferences, the logout of a user without a school, the app update
 * prompt, and replies that arrive after the home is gone. Expected values are read from the
 * server's Data tables. Tests that change a table or the served app version put it back in a
 * finally block, so tests that share the server still see the seed. Most checks start from homeOf,
 * which waits for the asynchronous home load.
 */
package com.ralritia.emmisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralritia.emmisapp.Account.LoginActivity;
import com.ralritia.emmisapp._dataModels.Home.EventView;
import com.ralritia.emmisapp._dataModels.Home.NoticeView;
import com.ralritia.emmisapp._fragments.home.EventFragment;
import com.ralritia.emmisapp._fragments.home.NoticeFragment;
import com.ralritia.emmisapp._helpers.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import stubserver.Data;
import stubserver.StubServer;

public class HomeDashboardTest extends HomeAreaTestSupport {

    static final String SCHOOL = "Hillside Government Senior Secondary School";

    /**
     * Signs in and waits until the header shows a school name, because the home data arrives after
     * the activity starts and earlier checks would see empty views.
     */
    static MainActivity homeOf(String user, String password) {
        MainActivity main = loginAs(user, password);
        waitFor("the home data", () -> schoolName(main).length() > 0);
        return main;
    }

    /** The school name of the header (banner pages have a view of the same id). */
    static String schoolName(MainActivity main) {
        // Searches under schoolLL because a banner page also has a schoolName view, and a plain
        // lookup from the activity could find the banner's caption instead of the header's.
        return text(main.findViewById(R.id.schoolLL), R.id.schoolName);
    }

    /**
     * The on-screen date form: two-digit day, three-letter month, four-digit year. Locale.US keeps
     * the month abbreviation in English whatever the default locale is.
     */
    static String ui(LocalDate day) {
        return day.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US));
    }

    /** Today's periods of a class or teacher in the seed (none on Sunday). */
    static int periodsToday(String field, String value) {
        // Counts the seed routine rows whose Day equals today's short English name (such as
        // "Mon"), ignoring case. On Sunday it returns 0 whatever the table holds.
        DayOfWeek dow = LocalDate.now().getDayOfWeek();
        String day = dow.getDisplayName(java.time.format.TextStyle.SHORT, Locale.US);
        int n = 0;
        for (com.google.gson.JsonObject c : Data.where("routine", field, value)) if (day.equalsIgnoreCase(Data.s(c, "Day"))) n++;
        return dow == DayOfWeek.SUNDAY ? 0 : n;
    }

    /** Recent attendance: 7 days, each status in its colour, the Sunday among them a holiday. */
    static void checkAttendance(MainActivity main) {
        // Each status must be drawn in its own colour: Present green, Absent red, any other status
        // blue. Seven days in a row always include one Sunday, so the sunday flag must be set by
        // the end.
        RecyclerView list = main.findViewById(R.id.list_home_attendance);
        assertEquals(7, list.getAdapter().getItemCount());
        boolean sunday = false;
        for (int i = 0; i < 7; i++) {
            View row = row(list, i);
            String status = text(row, R.id.status);
            int expected = status.equals("Present") ? R.color.green : status.equals("Absent") ? R.color.red : R.color.blue;
            assertEquals(status, color(expected), color(row, R.id.status));
            if (text(row, R.id.day).equals("Sunday")) {
                assertEquals("Holiday", status);
                sunday = true;
            }
        }
        assertTrue(sunday);
    }

    /** The pages of a home pager. */
    static FragmentStatePagerAdapter pages(MainActivity main, int pager) {
        // Assumes the pager's adapter is a FragmentStatePagerAdapter, so that getItem gives the
        // page fragment.
        return (FragmentStatePagerAdapter) ((ViewPager) main.findViewById(pager)).getAdapter();
    }

    /** The pager holds the 5 newest notices of the current session, newest first. */
    static void checkNotices(MainActivity main) {
        // Counts the notices of school SCH-1001 in session SS-1002 straight from the server table.
        // The seed has four of them, and other tests may have added more.
        int n = 0;
        for (com.google.gson.JsonObject o : Data.where("notices", "EstablishmentCode", "SCH-1001")) {
            if ("SS-1002".equals(Data.s(o, "SchoolSessionCode"))) n++;
        }
        assertTrue(n >= 4);
        FragmentStatePagerAdapter notices = pages(main, R.id.noticeViewpager);
        // At most five pages: with 6 matching notices the pager shows 5, with 4 it shows 4.
        assertEquals(Math.min(5, n), notices.getCount());
        // "9" is greater than any date string that starts with a digit, so the first notice always
        // passes. After that, each NoticeDate must be no later than the one before it; the strings
        // are compared as text, which matches time order for a fixed-width date form.
        String last = "9";
        for (int i = 0; i < notices.getCount(); i++) {
            String date = ((NoticeView) notices.getItem(i).getArguments().getParcelable("notice")).NoticeDate;
            assertTrue(date.compareTo(last) <= 0);
            last = date;
        }
    }

    @Test
    public void studentHomeShowsTheSchoolDashboard() {
        MainActivity main = homeOf("student1", "Student@123");
        assertEquals(SCHOOL, schoolName(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.schoolLL).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.aboutHeading).getVisibility());
        // The school logo must have been decoded into a bitmap, not left as a placeholder of
        // another drawable type.
        assertTrue(((ImageView) main.findViewById(R.id.schoolLogo)).getDrawable() instanceof BitmapDrawable);
        assertTrue(text(main, R.id.aboutText).startsWith(SCHOOL + " serves the town"));
        main.findViewById(R.id.aboutText).performClick();
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("About", shadowOf(about).getTitle().toString());
        assertTrue(shadowOf(about).getMessage().toString().contains("streams.\n\nOur aim is learning for every child"));
        about.dismiss();

        // The seed banner, captioned with the school name.
        assertEquals(1, pages(main, R.id.bannersViewpager).getCount());
        View banner = pages(main, R.id.bannersViewpager).getItem(0).getView();
        assertEquals(SCHOOL, text(banner, R.id.schoolName));

        // The session's latest notices (the seed's four and any other test's), newest first; a tap
        // opens the notice.
        checkNotices(main);
        NoticeFragment notice = (NoticeFragment) pages(main, R.id.noticeViewpager).getItem(0);
        assertEquals(notice.NoticeTitle, text(notice.getView(), R.id.title));
        // The first ten characters of the stored date (yyyy-MM-dd) are parsed and reformatted with
        // ui, so the fragment's label must match that form.
        assertEquals(ui(LocalDate.parse(notice.NoticeDate.substring(0, 10))), text(notice.getView(), R.id.date));
        notice.getView().findViewById(R.id.title).performClick();
        // The tap must start the notice detail screen with this notice's code as its extra.
        assertEquals(notice.SchNoticeCode, started("Notices.NoticeDetailActivity").getStringExtra("noticeCode"));

        // Coming events by start date, at most 5; a tap opens the event.
        FragmentStatePagerAdapter events = pages(main, R.id.eventViewpager);
        int n = events.getCount();
        assertTrue(n > 0 && n <= 5);
        // today is midnight, so an event ending later today still counts as coming. The empty last
        // lets the first start date pass; after that, start dates must never go backwards.
        String today = LocalDate.now() + "T00:00:00", last = "";
        for (int i = 0; i < n; i++) {
            EventView e = events.getItem(i).getArguments().getParcelable("event");
            assertTrue(e.EndDate.compareTo(today) >= 0 && e.StartDate.compareTo(last) >= 0);
            last = e.StartDate;
        }
        EventFragment first = (EventFragment) events.getItem(0);
        assertEquals(first.Title, text(first.getView(), R.id.title));
        // The tap goes to the date view rather than the title, which shows that the whole event
        // page opens the event.
        first.getView().findViewById(R.id.date).performClick();
        assertEquals(first.EventCode, started("EventCalendar.EventDetailActivity").getStringExtra("eventCode"));

        // Today's periods of class X A, without the class label.
        RecyclerView routine = main.findViewById(R.id.list_home_routine);
        int periods = periodsToday("SchoolClassCode", "CLS-10A");
        // The empty-routine text shows only when there are no periods, for example on a Sunday.
        assertEquals(periods == 0 ? View.VISIBLE : View.GONE, main.findViewById(R.id.txt_empty_routine).getVisibility());
        if (periods > 0) {
            assertEquals(periods, routine.getAdapter().getItemCount());
            assertEquals("Period 1", text(row(routine, 0), R.id.periodName));
            assertEquals("08:30 AM to 09:10 AM", text(row(routine, 0), R.id.time));
            // A student's routine rows hide the class label, since all of them belong to the
            // student's own class.
            assertEquals(View.GONE, row(routine, 0).findViewById(R.id.classname).getVisibility());
        }
        checkAttendance(main);

        PrefManager prefs = new PrefManager(main);
        assertEquals("SCH-1001", prefs.getEstablishmentCode());
        assertEquals("SS-1002", prefs.getCurrentSessionCode());
        assertEquals("CLS-10A", prefs.getStudentClassCode());
        assertEquals("X", prefs.getStudentClassName());
    }

    @Test
    public void teacherHomeShowsClassesInTheRoutineAndStoresTheRoleFlags() {
        MainActivity main = homeOf("teacher1", "Teacher@123");
        checkNotices(main);
        RecyclerView routine = main.findViewById(R.id.list_home_routine);
        // The teacher's periods are keyed by EmployeeCode, and their rows show a class such as "X
        // A" or "IX B".
        int periods = periodsToday("EmployeeCode", "teacher1");
        if (periods > 0) {
            assertEquals(periods, routine.getAdapter().getItemCount());
            View first = row(routine, 0);
            assertEquals(View.VISIBLE, first.findViewById(R.id.classname).getVisibility());
            assertTrue(text(first, R.id.classname).matches("(IX|X) [AB]"));
            assertEquals("Mathematics", text(first, R.id.subject));
        }
        checkAttendance(main);

        PrefManager prefs = new PrefManager(main);
        assertEquals("SCH-1001", prefs.getEstablishmentCode());
        assertEquals("SS-1002", prefs.getCurrentSessionCode());
        // The class-teacher codes are stored as a list in which each code ends with a comma, here
        // one class: "CLS-10A,".
        assertEquals("CLS-10A,", prefs.getClassTeacherClassCodes());
        assertFalse(prefs.getCanManageAttendance() || prefs.getIsSchoolHead());
    }

    @Test
    public void noBannersGiveTheTwoBundledOnes() {
        java.util.List<com.google.gson.JsonObject> saved;
        synchronized (Data.class) {
            // The seed banners are copied before the table is cleared, so the finally block can
            // restore them whatever the test's outcome.
            saved = new java.util.ArrayList<>(Data.table("banners"));
            Data.table("banners").clear();
        }
        try {
            MainActivity main = homeOf("student2", "Student@123");
            // With no server banners the home shows two bundled pages. They carry no school
            // caption, and the tab indicator stays visible.
            assertEquals(2, pages(main, R.id.bannersViewpager).getCount());
            View first = pages(main, R.id.bannersViewpager).getItem(0).getView();
            assertEquals(View.GONE, first.findViewById(R.id.schoolName).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.bannersTab).getVisibility());
        } finally {
            synchronized (Data.class) {
                Data.table("banners").addAll(saved);
            }
        }
    }

    @Test
    public void userWithoutSchoolIsLoggedOut() {
        MainActivity main = loginAs("student4", "Student@123");
        started("Account.LoginActivity");
        waitFor("the message", () -> "You have not been assigned to your school, contact school admin to rectify your data.".equals(lastToast()));
        assertTrue(main.isFinishing());
        PrefManager prefs = new PrefManager(main);
        // Joining the four values and expecting "" checks that each one is empty; a null would
        // show up as "null" in the joined string.
        assertEquals("", prefs.getToken() + prefs.getUserName() + prefs.getEstablishmentCode() + prefs.getCurrentSessionCode());
        assertEquals("", schoolName(main) + text(main, R.id.aboutText));
    }

    @Test
    public void newerAppVersionAsksForTheUpdate() {
        // The server now offers version 18. The prompt appears before the home fills, so the
        // header is still empty.
        StubServer.setAppVersion(18, false);
        try {
            MainActivity main = loginAs("student3", "Student@123");
            AlertDialog prompt = updatePrompt(null);
            assertEquals("", schoolName(main));
            prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Cancelling stores the declined version, so that this version does not prompt again.
            assertEquals(18, new PrefManager(main).getCanceledAppVersion());

            // Opened again: the cancelled version asks no more and the home fills.
            launch(WelcomeActivity.class);
            MainActivity again = follow(MainActivity.class);
            waitFor("the home data", () -> schoolName(again).length() > 0);
            // No new dialog has appeared: the latest one is still the first prompt, now closed.
            assertTrue(ShadowAlertDialog.getLatestAlertDialog() == prompt && !prompt.isShowing());

            // A forced update asks again, and cancelling it closes the app.
            StubServer.setAppVersion(18, true);
            MainActivity forced = launch(MainActivity.class);
            AlertDialog forcedPrompt = updatePrompt(prompt);
            forcedPrompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("Cannot cancel as update is important, kindly update !", lastToast());
            assertTrue(forced.isFinishing());

            // Update opens the store listing.
            MainActivity update = launch(MainActivity.class);
            updatePrompt(forcedPrompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Update opens the app's store listing through a market: URI and finishes the home.
            assertEquals("market://details?id=com.ralritia.emmisapp", String.valueOf(nextStarted().getData()));
            assertTrue(update.isFinishing());
        } finally {
            // Restores the served version to 17 for the tests that follow.
            StubServer.setAppVersion(17, false);
        }
    }

    @Test
    public void anUpdatedAppIsNotAskedForTheVersionItHas() {
        // The installed app is already at the server's version: neither home asks to update.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 18;
        StubServer.setAppVersion(18, false);
        try {
            MainActivity main = homeOf("student3", "Student@123");
            assertEquals(SCHOOL, schoolName(main));
            AccountTest.profileMenu(main, R.id.logout);
            follow(LoginActivity.class);
            assertEquals(SCHOOL, schoolName(homeOf("teacher2", "Teacher@123")));
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            StubServer.setAppVersion(17, false);
        }
    }

    @Test
    public void bothHomesLeftBeforeTheirReplyLetItPass() {
        // Runs once for a teacher and once for a student, since each role makes its own home
        // request.
        for (String[] user : new String[][] {{"teacher2", "Teacher@123"}, {"student3", "Student@123"}}) {
            MainActivity main = loginAs(user[0], user[1]);
            ActivityController<MainActivity> home;
            synchronized (Data.class) {  // the server answers the home's load after the user has left
                // The home is built and destroyed while this thread holds the Data lock.
                home = Robolectric.buildActivity(MainActivity.class).setup();
                home.pause().stop().destroy();
            }
            // Waits one second of wall-clock time so the late reply is delivered and handled. The
            // test then checks that the home is still destroyed and that logging out still works.
            long until = System.currentTimeMillis() + 1000;
            waitFor("the late reply", () -> System.currentTimeMillis() > until);
            assertTrue(home.get().isDestroyed());
            AccountTest.profileMenu(main, R.id.logout);
            follow(LoginActivity.class);
        }
    }

    static AlertDialog updatePrompt(AlertDialog previous) {
        // Waits for a showing dialog other than previous, because the shadow keeps returning the
        // earlier prompt until a new one is created. The first call passes null.
        waitFor("the update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != previous && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(previous, prompt);
        assertEquals("Update Available", shadowOf(prompt).getTitle().toString());
        return prompt;
    }
}
