/*
 * Robolectric tests of the main screen's bottom navigation for each role signed in against the
 * stub server: a student, a class teacher, a school head, a plain teacher and a department admin,
 * plus the teachers' quiz list. Each test signs in and waits for the home data that decides which
 * role tabs are visible. It then switches tabs with tab, taps cards with cards and home-screen
 * links with viewAll, and checks that each one opens the expected screen. The role also sets the
 * Learn tab's title, which cards a tab leaves out, and what the back key does.
 */
package com.ralritia.emmisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralritia.emmisapp.TeachersQuiz.TQTeacherListActivity;
import com.ralritia.emmisapp._fragments.bottomNav.TeacherHomeFragment;
import com.ralritia.emmisapp._helpers.PrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import stubserver.Data;

public class MainTabsTest extends HomeAreaTestSupport {

    /**
     * Looks the menu up again on each call, so visibility and checked state are read as they are
     * at that moment.
     */
    static Menu menu(MainActivity main) {
        return ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu();
    }

    /**
     * Draining the main looper after selecting the item lets the tab's fragment show before the
     * test looks for its views.
     */
    static void tab(MainActivity main, int id) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps each card (text) and checks the screen it opens (class below the app package). */
    static void cards(MainActivity main, String... textAndScreen) {
        // Arguments come in pairs: card text at an even index and its screen at the next index. An
        // odd count fails on the missing screen. With four arguments, i takes 0 and then 2.
        for (int i = 0; i < textAndScreen.length; i += 2) {
            tap(main, textAndScreen[i]);
            started(textAndScreen[i + 1]);
        }
    }

    /**
     * Clicks a home-screen link by its view id rather than by its text, then checks the screen it
     * started.
     */
    static void viewAll(MainActivity main, int id, String screen) {
        main.findViewById(id).performClick();
        started(screen);
    }

    @Test
    public void studentTabsOpenTheStudentScreens() {
        MainActivity main = loginAs("student1", "Student@123");
        // The school section turning visible means the home data has arrived, so the role tabs are
        // settled.
        waitFor("the home data", () -> main.findViewById(R.id.schoolLL).getVisibility() == View.VISIBLE);
        // A student sees neither role tab.
        assertFalse(menu(main).findItem(R.id.classTeacher).isVisible() || menu(main).findItem(R.id.manageAttendance).isVisible());
        // The same menu item is titled Learn for a student and Teach for a teacher.
        assertEquals("Learn", menu(main).findItem(R.id.learn).getTitle().toString());
        viewAll(main, R.id.noticeViewAll, "Notices.NoticeListActivity");
        viewAll(main, R.id.eventViewAll, "EventCalendar.EventCalendarActivity");
        viewAll(main, R.id.routineViewAll, "Routine.StudentClassRoutineActivity");
        viewAll(main, R.id.attendanceViewAll, "Attendance.StudentAttendanceListActivity");

        tab(main, R.id.learn);
        // The student's Learn tab has no Lesson Plan card, unlike the class teacher's.
        assertNull(findByText(main.getWindow().getDecorView(), "Lesson Plan"));
        cards(main, "Daily Feed", "DailyFeed.StudentDailyFeedListActivity",
                "Study Material", "StudyMaterials.StudentSMListActivity",
                "Assignments", "Assignment.StudentAssignmentListActivity",
                "Routine", "Routine.StudentClassRoutineActivity");
        tap(main, "Events");
        // Events is tapped separately because its screen must also carry a Year extra equal to
        // this year; if the extra were absent, the default 0 would fail the check.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), started("EventCalendar.EventListActivity").getIntExtra("Year", 0));

        tab(main, R.id.assessment);
        // Question Bank is a teacher card, so the student's assessment tab must not show it.
        assertNull(findByText(main.getWindow().getDecorView(), "Question Bank"));
        cards(main, "My Exams", "ExamStudentSection.StudentExamListActivity",
                "Exam Results", "ExamStudentSection.StudentCompletedExamListActivity",
                "Report Card", "ReportCard.StudentRCListActivity");

        // Back on another tab returns home, back on home closes.
        main.onBackPressed();
        // Idling lets the switch to the home tab settle before the checked item and the school
        // section are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu(main).findItem(R.id.home).isChecked());
        assertEquals(View.VISIBLE, main.findViewById(R.id.schoolLL).getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void classTeacherGetsTheTeachAndClassTeacherTabs() {
        MainActivity main = loginAs("teacher1", "Teacher@123");
        // The test waits on the tab itself because it turns visible after sign-in, not at once.
        waitFor("the class-teacher tab", () -> menu(main).findItem(R.id.classTeacher).isVisible());
        assertFalse(menu(main).findItem(R.id.manageAttendance).isVisible());
        assertEquals("Teach", menu(main).findItem(R.id.learn).getTitle().toString());
        viewAll(main, R.id.routineViewAll, "Routine.TeacherClassRoutineActivity");
        viewAll(main, R.id.attendanceViewAll, "Attendance.TeacherAttendanceListActivity");

        tab(main, R.id.learn);
        cards(main, "Daily Feed", "DailyFeed.TeacherDailyFeedListActivity",
                "Study Material", "StudyMaterials.TeacherSMListActivity",
                "Assignments", "Assignment.TeacherAssignmentListActivity",
                "Routine", "Routine.TeacherClassRoutineActivity",
                "Events", "EventCalendar.EventListActivity",
                "Lesson Plan", "LessonPlan.TeacherLessonListActivity",
                "Class Routine", "Routine.TeacherqClassRoutineActivity");
        // Opening the teacher's cards leaves the school-head-manage flag false; the school head
        // test expects it true after the manage cards.
        assertFalse(new PrefManager(main).getGoingVIASchoolHeadManage());

        tab(main, R.id.assessment);
        // Exam Results is a student card and is absent from the teacher's assessment tab.
        assertNull(findByText(main.getWindow().getDecorView(), "Exam Results"));
        cards(main, "Question Bank", "QuestionBank.QuestionBankListActivity", "Exams", "ExamTeacherSection.ExamListActivity");

        tab(main, R.id.classTeacher);
        cards(main, "Manage Attendance", "ManageAttendance.ClassTeacherManageAttendanceActivity",
                "Report Card Classes", "ReportCard.ClassListActivity");
        // Back from a role tab returns home, the same as back from the Learn or assessment tab.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu(main).findItem(R.id.home).isChecked());
    }

    @Test
    public void schoolHeadGetsTheManageTab() {
        MainActivity main = loginAs("head1", "Head@1234");
        waitFor("the manage tab", () -> menu(main).findItem(R.id.manageAttendance).isVisible());
        assertFalse(menu(main).findItem(R.id.classTeacher).isVisible());
        PrefManager prefs = new PrefManager(main);
        // head1 is stored as both school head and attendance manager, while the class-teacher tab
        // stays hidden.
        assertTrue(prefs.getIsSchoolHead() && prefs.getCanManageAttendance());

        tab(main, R.id.manageAttendance);
        // Study material is managed through the same list screen students use, and assignments
        // through the teacher's list.
        cards(main, "Manage Attendance", "ManageAttendance.AttendanceManagerManageAttendanceActivity",
                "Manage Daily Feeds", "DailyFeed.SchoolHeadManageDailyFeedActivity",
                "Manage Study Material", "StudyMaterials.StudentSMListActivity",
                "Manage Notices", "Notices.NoticePrincipalListActivity",
                "Approve Exams", "ExamTeacherSection.SchoolHeadExamApproveListActivity",
                "Manage Assignments", "Assignment.TeacherAssignmentListActivity");
        assertTrue(prefs.getGoingVIASchoolHeadManage());
    }

    @Test
    public void aHeadNoLongerHeadLosesTheManageRows() {
        // Still attendance manager, so the tab stays, with only its attendance row.
        MainActivity main = loginAs("head1", "Head@1234");
        waitFor("the manage tab", () -> menu(main).findItem(R.id.manageAttendance).isVisible());
        // Visiting the manage tab and then going home leaves the fragment tagged home current, so
        // the cast below finds it.
        tab(main, R.id.manageAttendance);
        tab(main, R.id.home);
        // The stub data is changed under the Data class lock, the same lock the finally block
        // takes to restore it.
        synchronized (Data.class) {
            Data.employee("head1").addProperty("IsSchoolHead", false);
        }
        try {
            ((TeacherHomeFragment) main.getSupportFragmentManager().findFragmentByTag("home")).getHomeData();
            waitFor("the head flag cleared", () -> !new PrefManager(main).getIsSchoolHead());
            tab(main, R.id.manageAttendance);
            // The tab stays with its attendance row, while the school-head rows such as notices
            // are gone.
            assertNotNull(findByText(main.getWindow().getDecorView(), "Manage Attendance"));
            assertNull(findByText(main.getWindow().getDecorView(), "Manage Notices"));
        } finally {
            synchronized (Data.class) {
                Data.employee("head1").addProperty("IsSchoolHead", true);
            }
        }
    }

    @Test
    public void plainTeacherHasNeitherRoleTab() {
        MainActivity main = loginAs("teacher2", "Teacher@123");
        waitFor("the home data", () -> main.findViewById(R.id.schoolLL).getVisibility() == View.VISIBLE);
        assertFalse(menu(main).findItem(R.id.classTeacher).isVisible() || menu(main).findItem(R.id.manageAttendance).isVisible());
        // A plain teacher has no class-teacher class codes stored; the value is an empty string,
        // not null.
        assertEquals("", new PrefManager(main).getClassTeacherClassCodes());
    }

    @Test
    public void aDepartmentAdminLeavesTheMainScreenWithBack() {
        // There is no sign-in here; only the stored role is set before the main screen launches.
        new PrefManager(RuntimeEnvironment.getApplication()).setRole("DeptAdmin");
        MainActivity main = launch(MainActivity.class);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theTeachersQuizListShowsItsBarAndGoesBack() {
        // The screen is launched directly without signing in, and its back view finishes it.
        TQTeacherListActivity quiz = launch(TQTeacherListActivity.class);
        quiz.findViewById(R.id.back).performClick();
        assertTrue(quiz.isFinishing());
    }
}
