/*
 * Checks the weekly class routine as a student sees it, as a teacher sees their own periods, and
 * as a teacher sees a class picked from a spinner. Each routine screen has six weekday tabs over a
 * ViewPager: tabs reads their titles, and day selects a page, idles the main looper and reads each
 * row of that page's list as "period | time | subjects". filled drops rows with an empty subject,
 * leaving the periods in use. Tests wait for the class or establishment code to be saved in
 * PrefManager before opening a routine, and clearing the student's code makes the screen show a
 * message and empty days.
 */
package com.ralritia.emmisapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ralritia.emmisapp.Routine.StudentClassRoutineActivity;
import com.ralritia.emmisapp.Routine.TeacherClassRoutineActivity;
import com.ralritia.emmisapp.Routine.TeacherqClassRoutineActivity;
import com.ralritia.emmisapp._helpers.PrefManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutineTest extends HomeAreaTestSupport {

    /** The tab titles of a routine screen. */
    static List<String> tabs(Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.tabs_routine);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(String.valueOf(tabs.getTabAt(i).getText()));
        return out;
    }

    /** Shows a weekday tab and returns its rows as "period | time | subjects". */
    static List<String> day(Activity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager_routine);
        // false turns off the smooth scroll, so the page changes at once.
        pager.setCurrentItem(tab, false);
        // Idling lets the pager create and lay out the chosen page.
        shadowOf(Looper.getMainLooper()).idle();
        // The page the pager shows for this tab.
        View view = ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
        // finishUpdate closes the update that instantiateItem began on the adapter.
        pager.getAdapter().finishUpdate(pager);
        ListView list = view.findViewById(R.id.list_view_routine);
        List<String> out = new ArrayList<>();
        // A hidden list counts as no rows, so a day with no routine gives an empty result.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            out.add(text(row, R.id.txt_routine_period) + " | " + text(row, R.id.txt_routine_duration) + " | " + text(row, R.id.txt_routine_subject));
        }
        return out;
    }

    /**
     * The six tab titles, Monday to Saturday.
     */
    static final List<String> WEEK = Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri", "Sat");

    @Test
    public void studentSeesTheClassTimetable() {
        MainActivity main = loginAs("student1", "Student@123");
        // The routine screen reads the class code from the prefs, so the home data must be saved
        // first.
        waitFor("the home data", () -> !new PrefManager(main).getStudentClassCode().isEmpty());
        main.gotoRoutine(null);
        StudentClassRoutineActivity routine = follow(StudentClassRoutineActivity.class);
        waitFor("the routine", () -> tabs(routine).size() == 6);
        assertEquals(WEEK, tabs(routine));
        List<String> mon = day(routine, 0);
        assertEquals(7, mon.size());
        assertEquals("Period 1 | 08:30 AM - 09:10 AM | Mathematics", mon.get(0));
        assertEquals("Period 7 | 01:25 PM - 02:05 PM | Nepali", mon.get(6));
        List<String> sat = day(routine, 5);
        assertEquals("Period 4 | 10:45 AM - 11:25 AM | English", sat.get(3));
        // A free period keeps its row, with an empty subject.
        assertEquals("Period 5 | 11:25 AM - 12:05 PM | ", sat.get(4));

        // Not promoted (no class this session): a message and empty days.
        new PrefManager(main).setStudentClassCode("");
        main.gotoRoutine(null);
        StudentClassRoutineActivity none = follow(StudentClassRoutineActivity.class);
        assertEquals("Academic session not configured or you have not been promoted !", lastToast());
        assertEquals(WEEK, tabs(none));
        assertEquals(0, day(none, 0).size());
    }

    @Test
    public void teacherSeesTheirOwnPeriods() {
        MainActivity main = loginAs("teacher1", "Teacher@123");
        waitFor("the home data", () -> !new PrefManager(main).getEstablishmentCode().isEmpty());
        main.gotoRoutine(null);
        TeacherClassRoutineActivity routine = follow(TeacherClassRoutineActivity.class);
        waitFor("the routine", () -> tabs(routine).size() == 6);
        List<String> mon = day(routine, 0);
        assertEquals("Period 1 | 08:30 AM - 09:10 AM | Mathematics - X A", mon.get(0));
        assertEquals("Period 3 | 09:50 AM - 10:30 AM | Mathematics - IX A", mon.get(2));
        assertEquals("Period 5 | 11:25 AM - 12:05 PM | Mathematics - X B", mon.get(4));
        // Period 2 is free for teacher1 on Monday, so its subject part is empty.
        assertEquals("Period 2 | 09:10 AM - 09:50 AM | ", mon.get(1));
        assertEquals(Arrays.asList("Period 3 | 09:50 AM - 10:30 AM | Mathematics - X A"), filled(day(routine, 5)));
    }

    /**
     * A row with no subject ends in "| ", so those are dropped and the rest keep their order.
     */
    static List<String> filled(List<String> rows) {
        List<String> out = new ArrayList<>();
        for (String r : rows) if (!r.endsWith("| ")) out.add(r);
        return out;
    }

    @Test
    public void teacherPicksAClassFromTheTeachTab() {
        MainActivity main = loginAs("teacher1", "Teacher@123");
        waitFor("the home data", () -> !new PrefManager(main).getEstablishmentCode().isEmpty());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.learn);
        // Idling lets the tab's page show before its Class Routine entry is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(main, "Class Routine");
        TeacherqClassRoutineActivity routine = follow(TeacherqClassRoutineActivity.class);
        // The first class, I A, loads first and has no Monday periods.
        waitFor("the first class", () -> text(routine, R.id.classesSPN).equals("I A") && tabs(routine).size() == 6);
        assertEquals(0, day(routine, 0).size());

        pick(routine, R.id.classesSPN, "X A");
                // Waits until X A's seven Monday periods have replaced the empty list.
                waitFor("X A's routine", () -> day(routine, 0).size() == 7);
        assertEquals("Period 1 | 08:30 AM - 09:10 AM | Mathematics - Rohan Pradhan", day(routine, 0).get(0));
        assertEquals("Period 2 | 09:10 AM - 09:50 AM | English - Anita Gurung", day(routine, 0).get(1));

        pick(routine, R.id.classesSPN, "IX A");
        // In IX A only one Monday period has a subject.
        waitFor("IX A's routine", () -> filled(day(routine, 0)).size() == 1);
        assertEquals(Arrays.asList("Period 3 | 09:50 AM - 10:30 AM | Mathematics - Rohan Pradhan"), filled(day(routine, 0)));
        pick(routine, R.id.classesSPN, "XI AScience");
        // A class with no routine leaves Monday empty.
        waitFor("XI A's empty routine", () -> day(routine, 0).isEmpty());
    }
}
