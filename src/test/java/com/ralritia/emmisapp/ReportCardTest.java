/*
 * Checks the report-card screens for students and class teachers against the data the server keeps
 * in Data. A student goes from the main screen to a list of report-card keys, one per class and
 * session, then to a key's terms; tapping a term opens its PDF or shows an error. Tests also seed
 * a key with published and unpublished terms, drop tokens before loading, pull to refresh twice in
 * a row, and open a class teacher's grid of classes. rows reads the shown list cells and settled
 * waits past a second pending reply.
 */
package com.ralritia.emmisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.ralritia.emmisapp.ReportCard.ClassListActivity;
import com.ralritia.emmisapp.ReportCard.StudentRCListActivity;
import com.ralritia.emmisapp.ReportCard.StudentRCTermListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

public class ReportCardTest extends AppTestSupport {


    @Test
    public void studentOpensATermReportCardOfAPastSession() throws Exception {
        MainActivity main = loginAs("student1", "Student@123");
        main.gotoRC(null);
        StudentRCListActivity keys = follow(StudentRCListActivity.class);
        ListView list = keys.findViewById(R.id.list_view_reportcard);
        // Session names follow the current year: the newer key shows this year and the class IX
        // key the year before.
        int year = LocalDate.now().getYear();
        assertEquals(Arrays.asList("Class X A|Session: " + year, "Class IX A|Session: " + (year - 1)),
                rows(list, R.id.stdClass, R.id.sessionName));
        // The row at index 1 is the past session's class IX key.
        list.getChildAt(1).findViewById(R.id.studentRCLL).performClick();
        StudentRCTermListActivity terms = follow(StudentRCTermListActivity.class);
        ListView termList = terms.findViewById(R.id.list_view_rcterm);
        assertEquals(Arrays.asList("Term 1", "Term 2", "Consolidated"), rows(termList, R.id.term));
        ((View) termList.getChildAt(1).findViewById(R.id.term).getParent()).performClick();
        // The click goes to the parent of the Term 2 text; assertOpened checks the file name, the
        // PDF type and that its bytes match the server's file.
        StudyMaterialTest.assertOpened(terms, "RC-student1-IXA-term2.pdf", "application/pdf", "Uploads/ReportCards/RC-student1-IXA-term2.pdf");
    }

    @Test
    public void onlyPublishedTermsAreListedAndMissingFilesAreReported() {
        // nanoTime makes the key code unique, so it can't clash with keys seeded by other runs.
        String code = "RC-student2-" + System.nanoTime();
        // The seed rows go in under the Data lock that guards the shared tables.
        synchronized (Data.class) {
            JsonObject key = new JsonObject();
            key.addProperty("StdRCCode", code);
            key.addProperty("StudentCode", "student2");
            key.addProperty("SchoolSessionCode", "SS-1001");
            key.addProperty("SchoolClassCode", "CLS-09A");
            Data.table("reportCardKeys").add(key);
            // Two published terms, one whose file is never stored and one whose file is empty, and
            // an unpublished Final term that must not be listed.
            String[][] terms = {{"1", "Term 1", "true", "Uploads/ReportCards/" + code + "-gone.pdf"},
                    {"2", "Term 2", "true", "Uploads/ReportCards/" + code + "-empty.pdf"}, {"-1", "Final", "false", null}};
            for (String[] t : terms) {
                JsonObject term = new JsonObject();
                term.addProperty("StdRCCode", code);
                term.addProperty("TermID", Long.parseLong(t[0]));
                term.addProperty("TermName", t[1]);
                term.addProperty("IsPublished", Boolean.parseBoolean(t[2]));
                term.addProperty("FilePath", t[3]);
                Data.table("reportCardTerms").add(term);
            }
            // Only the -empty file is stored, with zero bytes.
            Data.putFile("Uploads/ReportCards/" + code + "-empty.pdf", "application/pdf", new byte[0]);
        }
        MainActivity main = loginAs("student2", "Student@123");
        main.gotoRC(null);
        StudentRCListActivity keys = follow(StudentRCListActivity.class);
        ListView list = keys.findViewById(R.id.list_view_reportcard);
        // student2 has two keys: the seeded one and one more.
        assertEquals(2, rows(list, R.id.stdRCCode).size());
        // The seeded key's row is found by its code, not by position.
        list.getChildAt(rows(list, R.id.stdRCCode).indexOf(code)).findViewById(R.id.studentRCLL).performClick();
        StudentRCTermListActivity terms = follow(StudentRCTermListActivity.class);
        ListView termList = terms.findViewById(R.id.list_view_rcterm);
        assertEquals(Arrays.asList("Term 1", "Term 2"), rows(termList, R.id.term));
        ((View) termList.getChildAt(0).findViewById(R.id.term).getParent()).performClick();
        // Term 1's file was never stored, which gives the download error.
        waitFor("the error", () -> terms.getString(R.string.download_error).equals(lastToast()));
        ((View) termList.getChildAt(1).findViewById(R.id.term).getParent()).performClick();
        // Term 2's file is stored but empty, which gives the missing-file message.
        waitFor("the error", () -> terms.getString(R.string.file_missing).equals(lastToast()));
        // Neither failure started an activity to show the file.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void studentWithoutReportCardsSeesTheEmptyListAfterATokenRefresh() {
        MainActivity main = loginAs("student3", "Student@123");
        // Tokens are dropped before the list loads, so the load must go through a token refresh
        // and still end on the empty message with the overlay hidden.
        StubServer.forgetTokens();
        main.gotoRC(null);
        StudentRCListActivity keys = follow(StudentRCListActivity.class);
        waitFor("the empty list", () -> keys.findViewById(R.id.txt_empty).getVisibility() == View.VISIBLE);
        assertEquals("No Report Cards Found.", text(keys, R.id.txt_empty));
        assertEquals(View.GONE, keys.findViewById(R.id.progress_overlay).getVisibility());
    }

    @Test
    public void studentPullsToRefreshWhileTheReportCardsLoad() {
        MainActivity main = loginAs("student1", "Student@123");
        main.gotoRC(null);
        StudentRCListActivity keys = follow(StudentRCListActivity.class);
        loaded(keys);
        // a second pull before the first one's cards have come
        refresh(keys);
        refresh(keys);
        // settled also lets the second reply come, so rows added twice would show.
        settled(keys);
        ListView list = keys.findViewById(R.id.list_view_reportcard);
        // Two cards and not four: the second refresh did not stack its cards on the first's.
        assertEquals(2, list.getAdapter().getCount());
        list.getChildAt(1).findViewById(R.id.studentRCLL).performClick();
        StudentRCTermListActivity terms = follow(StudentRCTermListActivity.class);
        loaded(terms);
        refresh(terms);
        refresh(terms);
        settled(terms);
        // Three terms, the count student1's past key lists, again with no duplicates.
        assertEquals(3, ((ListView) terms.findViewById(R.id.list_view_rcterm)).getAdapter().getCount());
    }

    @Test
    public void classTeacherOpensTheSchoolClassListFromTheClassTeacherTab() {
        MainActivity main = loginAs("teacher1", "Teacher@123");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.classTeacher);
        // Picking the tab in the bottom navigation shows the report-card card only once its page
        // is laid out.
        waitFor("the class teacher tab", () -> main.findViewById(R.id.cardReportCard).isShown());
        main.findViewById(R.id.cardReportCard).performClick();
        ClassListActivity classes = follow(ClassListActivity.class);
        GridView grid = classes.findViewById(R.id.list_view_class);
        waitFor("the classes", () -> grid.getAdapter() != null && grid.getChildCount() > 0);
        // 26 classes in all; rows reads only shown cells, so index 3 is the fourth cell shown.
        assertEquals(26, grid.getAdapter().getCount());
        assertEquals("I|Class I A", rows(grid, R.id.className, R.id.classFullName).get(0));
        assertEquals("II|Class II B", rows(grid, R.id.className, R.id.classFullName).get(3));
    }

    /** Waits for the screen to load, then half a second more for the reply of the other request. */
    private static void settled(android.app.Activity screen) {
        loaded(screen);
        // Half a second by the wall clock; waitFor keeps the looper going until it has passed.
        long until = System.currentTimeMillis() + 500;
        waitFor("the other reply", () -> System.currentTimeMillis() > until);
    }

    /** The shown rows' texts of these views, joined with "|"; waits for rows to show. */
    private static List<String> rows(android.widget.AbsListView list, int... ids) {
        // Only cells the list has laid out are read, so rows past the visible area are left out.
        waitFor("rows", () -> list.getChildCount() > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            // The separator goes before every text but the first, so ids (a, b) give "a|b"; the
            // check is on the builder's length, so an empty first text drops it too.
            for (int id : ids) sb.append(sb.length() > 0 ? "|" : "").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
            out.add(sb.toString());
        }
        return out;
    }
}
