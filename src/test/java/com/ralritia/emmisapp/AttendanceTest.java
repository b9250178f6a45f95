/*
 * Drives the attendance, leave and attendance-management screens of the app end to end under
 * Robolectric: each test logs in, moves from activity to activity with follow, and checks what the
 * screens show against the records held in the Data tables. The tests share those static tables,
 * so every read or write of them is done under the Data class lock, and any test that changes a
 * flag restores it. Dates are computed from today with workingDayBack, and each marking test uses
 * its own day so that no test depends on the order in which the tests run. The helpers at the end
 * bind adapter rows directly and re-pick spinner filters, so assertions see the rows a list would
 * bind rather than only the views on screen.
 */
package com.ralritia.emmisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralritia.emmisapp.Attendance.LeaveDetailsActivity;
import com.ralritia.emmisapp.Attendance.ManageLeaveActivity;
import com.ralritia.emmisapp.Attendance.StudentAttendanceListActivity;
import com.ralritia.emmisapp.Attendance.TeacherAttendanceListActivity;
import com.ralritia.emmisapp.Attendance.TeacherLeaveListActivity;
import com.ralritia.emmisapp.ManageAttendance.AttendanceActivity;
import com.ralritia.emmisapp.ManageAttendance.AttendanceManagerManageAttendanceActivity;
import com.ralritia.emmisapp.ManageAttendance.ClassTeacherManageAttendanceActivity;
import com.ralritia.emmisapp.ManageAttendance.EmpManageAttendanceActivity;
import com.ralritia.emmisapp.ManageAttendance.ManageAttendanceActivity;
import com.ralritia.emmisapp._database.viewmodels.RStudentAttendanceViewModel;
import com.ralritia.emmisapp._helpers.PrefManager;

import org.eazegraph.lib.charts.PieChart;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormatSymbols;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubserver.Data;
import stubserver.StubServer;

/**
 * Attendance, leave and attendance management from login on, against the stand-in server. Days
 * are built relative to today: a past day with no attendance yet can be marked, one with
 * attendance is locked. Each test marks its own day (the n-th working day back) so none depends on
 * another. Offline is the device's part: the test switches the network off in Robolectric's
 * connectivity shadow, and the app then works from Room.
 */
public class AttendanceTest extends AppTestSupport {

    /**
     * Establishment code of the seeded school: used to count its classes for the picker, to tag a
     * leave inserted by hand, and to work out the first student's day status.
     */
    private static final String EST = "SCH-1001";


    // ---- job 1: my attendance ------------------------------------------------------------------

    @Test
    public void studentSeesTheDaysOfAMonthColouredWithCountsAndChart() {
        // The wait holds the test until the home screen has stored the student's class code in
        // PrefManager, and only then opens attendance.
        MainActivity main = loginAs("student1", "Student@123");
        waitFor("the home details", () -> !new PrefManager(main).getStudentClassCode().isEmpty());
        main.gotoAttendance(null);
        StudentAttendanceListActivity a = follow(StudentAttendanceListActivity.class);
        idle(a);
        // The month of this day is the one picked in the filters below, so the list shows a month
        // that holds at least one seeded absence.
        LocalDate absentDay = workingDayBack(3); // seed: student1 absent
        pick(a, R.id.yearsSPN, String.valueOf(absentDay.getYear()));
        idle(a);
        pick(a, R.id.monthsSPN, monthName(absentDay));
        idle(a);

        LocalDate first = absentDay.withDayOfMonth(1);
        // The range counted ends today only if the first student already has some status other
        // than Not Reported today; otherwise it ends yesterday, since a day with no record yet
        // does not appear in the list.
        LocalDate last = student1Day(LocalDate.now()).equals("Not Reported") ? LocalDate.now().minusDays(1) : LocalDate.now();
        // Clamps the end of the range to the last day of the picked month when that month is
        // earlier than today's. For example, with the absent day near the end of one month and
        // today early in the next, the end moves back to that month's last day.
        if (last.isAfter(first.plusMonths(1).minusDays(1))) last = first.plusMonths(1).minusDays(1);
        // Sunday and Holiday fall into none of these three counters, so they are not counted as
        // working days.
        int present = 0, absent = 0, notReported = 0;
        for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
            String st = student1Day(d);
            present += st.equals("Present") ? 1 : 0;
            absent += st.equals("Absent") ? 1 : 0;
            notReported += st.equals("Not Reported") ? 1 : 0;
        }
        List<View> rows = rows(a.findViewById(R.id.list_view_student_attendance));
        // The list holds at most thirty rows. For example, a range ending on the 31st gives 30
        // rows, and one ending on the 12th gives 12.
        assertEquals(Math.min(30, last.getDayOfMonth()), rows.size());
        for (int i = 0; i < rows.size(); i++) {
            // Rows run newest first, so row i is the end day minus i days.
            LocalDate d = last.minusDays(i);
            String st = student1Day(d);
            // The screen shows a Not Reported day as Absent; Sunday and Holiday keep their own
            // text and are expected in blue.
            String shown = st.equals("Not Reported") ? "Absent" : st;
            TextView status = rows.get(i).findViewById(R.id.status);
            assertEquals(shown(d), text(rows.get(i), R.id.date));
            assertEquals(shown, status.getText().toString());
            assertEquals(color(shown.equals("Present") ? R.color.green : shown.equals("Absent") ? R.color.red : R.color.blue), status.getCurrentTextColor());
        }
        // Besides checking the seed, this guarantees at least one working day, so the percentage
        // divisions below never divide by zero.
        assertTrue(absent >= 1);
        int working = present + absent + notReported;
        assertEquals("Present - " + present, text(a, R.id.present));
        // The Absent label adds the Not Reported days in, while the Not Reported label still shows
        // them on their own.
        assertEquals("Absent - " + (absent + notReported), text(a, R.id.absent));
        assertEquals("Not Reported - " + notReported, text(a, R.id.notReported));
        assertEquals("Total Working Days - " + working, text(a, R.id.total));
        PieChart chart = a.findViewById(R.id.piechart);
        // The expected slices use integer division, so both round down and their sum can fall
        // short of 100. For example, 7 present of 9 working days gives 77 and the other 2 give 22.
        assertEquals(present * 100 / working, (int) chart.getData().get(0).getValue());
        assertEquals((absent + notReported) * 100 / working, (int) chart.getData().get(1).getValue());

        // The chart panel and the filter panel are checked as exclusive: opening the filter hides
        // a chart that was just opened.
        a.manipulateChart(null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.chartLL).getVisibility());
        a.manipulateFilter(null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.compFilterLL).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.chartLL).getVisibility());

        // a year without records: no figures of the month before stay
        pick(a, R.id.yearsSPN, String.valueOf(LocalDate.now().getYear() - 5));
        // The same PieChart instance is checked again below, so its slices must be cleared rather
        // than a new chart being built.
        idle(a);
        assertEquals("No Attendance Records Found.", text(a, R.id.txt_empty));
        assertEquals("Present - 0", text(a, R.id.present));
        assertEquals("Total Working Days - 0", text(a, R.id.total));
        assertTrue(chart.getData().isEmpty());
    }

    @Test
    public void teacherPagesThroughLastYearByThirtyAndAYearWithoutSessionIsEmpty() {
        // The teacher's home details are complete once PrefManager holds an establishment code.
        MainActivity main = loginAs("teacher1", "Teacher@123");
        waitFor("the home details", () -> !new PrefManager(main).getEstablishmentCode().isEmpty());
        main.gotoAttendance(null);
        TeacherAttendanceListActivity a = follow(TeacherAttendanceListActivity.class);
        idle(a);
        int year = LocalDate.now().getYear() - 1;
        pick(a, R.id.yearsSPN, String.valueOf(year));
        idle(a);
        RecyclerView list = a.findViewById(R.id.list_view_teacher_attendance);
        // Last year is shown thirty days at a time, starting from the newest day.
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals(shown(LocalDate.of(year, 12, 31)), text(rows(list).get(0), R.id.date));

        // Scrolling to the last row of the first page, with the list laid out at a fixed size, is
        // followed by a wait until both the adapter and the bound rows reach 60, that is, a second
        // page of 30.
        list.scrollToPosition(29);
        layout(list);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 60 && rows(list).size() == 60);
        List<View> rows = rows(list);
        // The first page covers 31 December back to 2 December, so row 30 is 1 December.
        assertEquals(shown(LocalDate.of(year, 12, 1)), text(rows.get(30), R.id.date));
        LocalDate sunday = LocalDate.of(year, 12, 31);
        while (sunday.getDayOfWeek() != DayOfWeek.SUNDAY) sunday = sunday.minusDays(1);
        // Row i is 31 December minus i days, so the last Sunday of December sits at index 31 minus
        // its day of month. For example, a Sunday on the 29th is at index 2.
        assertEquals("Sunday", text(rows.get(31 - sunday.getDayOfMonth()), R.id.status));

        // Five years back has no session for the teacher, so the list, counters and chart must all
        // be empty.
        pick(a, R.id.yearsSPN, String.valueOf(year - 5));
        idle(a);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.txt_empty).getVisibility());
        assertEquals("No Attendance Records Found.", text(a, R.id.txt_empty));
        assertEquals("Present - 0", text(a, R.id.present));
        assertEquals("Total Working Days - 0", text(a, R.id.total));
        assertTrue(((PieChart) a.findViewById(R.id.piechart)).getData().isEmpty());
    }

    @Test
    public void studentWithoutAClassThisSessionGetsTheMessageAndNoList() {
        // All reads and writes of Data in this test happen under the Data class lock, so code that
        // locks the same monitor never sees a half-built record.
        synchronized (Data.class) {
            // A new account with the Student role, whose user name matches the student code set
            // below so the login resolves to this student record.
            JsonObject user = new JsonObject();
            user.addProperty("Id", "U7901");
            user.addProperty("UserName", "i7student");
            user.addProperty("Password", "Student@123");
            user.addProperty("Role", "Student");
            user.addProperty("Activated", true);
            Data.table("users").add(user);
            // deepCopy keeps the changes below from altering the seeded student3 record.
            JsonObject st = Data.student("student3").deepCopy();
            st.addProperty("StudentCode", "i7student");
            st.addProperty("FirstName", "Tashi");
            JsonArray sessions = new JsonArray();
            // A fresh array replaces the copied Sessions, keeping only their first entry.
            sessions.add(Data.rows(st, "Sessions").get(0)); // last session only: not promoted
            st.add("Sessions", sessions);
            Data.table("students").add(st);
        }
        MainActivity main = loginAs("i7student", "Student@123");
        waitFor("the home details", () -> !new PrefManager(main).getEstablishmentCode().isEmpty());
        main.gotoAttendance(null);
        StudentAttendanceListActivity a = follow(StudentAttendanceListActivity.class);
        // The screen shows the toast and the empty text, and the list never gets an adapter.
        assertEquals("You have not been promoted to new class, please contact admin", lastToast());
        assertEquals("No Attendance Records Found.", text(a, R.id.txt_empty));
        assertEquals(View.VISIBLE, a.findViewById(R.id.txt_empty).getVisibility());
        assertNull(((RecyclerView) a.findViewById(R.id.list_view_student_attendance)).getAdapter());
    }

    // ---- job 2: my leaves ----------------------------------------------------------------------

    @Test
    public void teacherListsFiltersAndAppliesForLeaves() {
        // The leave list opens with every status shown, so the seeded pending leave is found among
        // all rows.
        TeacherLeaveListActivity list = openLeaves();
        LocalDate today = LocalDate.now();
        View pending = leaveRow(list, "Reason: Sister's wedding");
        assertEquals("Earn Leave", text(pending, R.id.txt_leave_title));
        // A leave spanning several days shows its first and last day joined by a dash.
        assertEquals("Date: " + shown(today.plusDays(10)) + " - " + shown(today.plusDays(12)), text(pending, R.id.txt_date));
        assertEquals("Status: Pending Approval", text(pending, R.id.txt_status));

        // Filtering by Approved leaves the two seeded approved leaves.
        pick(list, R.id.leaveStatusSPN, "Approved");
        idle(list);
        List<View> rows = rows(list.findViewById(R.id.list_view_teacher_leave));
        assertEquals(2, rows.size());
        for (View row : rows) assertEquals("Status: Approved", text(row, R.id.txt_status));
        // The status and type filters combine: Approved together with Study Leave leaves one row.
        pick(list, R.id.leaveTypeSPN, "Study Leave");
        idle(list);
        rows = rows(list.findViewById(R.id.list_view_teacher_leave));
        assertEquals(1, rows.size());
        assertEquals("Reason: Workshop on teaching mathematics", text(rows.get(0), R.id.txt_leave_reason));
        // With the status and type filters still set, picking the current year as the session
        // leaves no rows and shows the empty text.
        pick(list, R.id.sessionsSPN, String.valueOf(today.getYear()));
        idle(list);
        assertEquals(0, rows(list.findViewById(R.id.list_view_teacher_leave)).size());
        assertEquals("No Leave Records Found.", text(list, R.id.txt_empty));

        list.addContent(null);
        ManageLeaveActivity form = follow(ManageLeaveActivity.class);
        // A new leave has nothing to delete, so the delete icon is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.deleteIC).getVisibility());
        pick(form, R.id.leaveTypeSPN, "Medical Leave");
        // Dates are typed in the same display format the list uses.
        setText(form, R.id.startDate, shown(today.plusDays(30)));
        setText(form, R.id.endDate, shown(today.plusDays(31)));
        setText(form, R.id.reason, "Knee surgery i7-apply");
        click(form, "Save");
        waitFor("the leave to be saved", form::isFinishing);
        assertEquals("Leave applied successfully.", lastToast());
        // The saved record is looked up by its unique reason; its dates are checked in the
        // Data.api format, not the display format.
        JsonObject saved = leave("Knee surgery i7-apply");
        assertEquals("teacher1", Data.s(saved, "EmployeeCode"));
        assertEquals("Medical Leave", Data.s(saved, "LeaveType"));
        assertEquals("Pending Approval", Data.s(saved, "LeaveStatus"));
        assertEquals(Data.api(today.plusDays(30)), Data.s(saved, "LeaveFrom"));
        assertEquals(Data.api(today.plusDays(31)), Data.s(saved, "LeaveTo"));
    }

    @Test
    public void pendingLeaveOpensForEditAndDeleteDecidedOnesShowTheirDetails() {
        // A pending leave of one day is inserted straight into the leaves table, so this test does
        // not depend on the apply flow.
        LocalDate day = LocalDate.now().plusDays(50);
        JsonObject own = new JsonObject();
        synchronized (Data.class) {
            own.addProperty("LeaveID", Data.newId());
            own.addProperty("EmployeeCode", "teacher1");
            own.addProperty("EstablishmentCode", EST);
            own.addProperty("TransDate", Data.now());
            own.addProperty("LeaveType", "Casual Leave");
            own.addProperty("LeaveFrom", Data.api(day));
            own.addProperty("LeaveTo", Data.api(day));
            own.addProperty("LeaveReason", "Court hearing i7-edit");
            own.addProperty("LeaveStatus", "Pending Approval");
            Data.table("leaves").add(own);
        }
        TeacherLeaveListActivity list = openLeaves();
        View row = leaveRow(list, "Reason: Court hearing i7-edit");
        // When the first and last days are equal, the row shows a single date with no dash.
        assertEquals("Date: " + shown(day), text(row, R.id.txt_date));
        // Tapping a pending leave opens the form in edit mode, where the delete icon is shown and
        // the fields are filled from the record.
        row.performClick();
        ManageLeaveActivity form = follow(ManageLeaveActivity.class);
        waitFor("the leave to load", () -> text(form, R.id.reason).equals("Court hearing i7-edit"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.deleteIC).getVisibility());
        assertEquals("Casual Leave", text(form, R.id.leaveTypeSPN));
        assertEquals(shown(day), text(form, R.id.startDate));
        setText(form, R.id.reason, "Court hearing, second date i7-edit");
        click(form, "Save");
        waitFor("the leave to be saved", form::isFinishing);
        assertEquals("Leave updated successfully.", lastToast());
        // The assertion reads the inserted object itself, so it passes only if the update changes
        // that stored object in place.
        assertEquals("Court hearing, second date i7-edit", Data.s(own, "LeaveReason"));

        // approved meanwhile: the server refuses, the form shows its reply and stays open
        pick(list, R.id.leaveStatusSPN, "Pending Approval");
        idle(list);
        // The edited leave is still pending, so it is listed under the Pending Approval filter.
        leaveRow(list, "Reason: Court hearing, second date i7-edit").performClick();
        ManageLeaveActivity again = follow(ManageLeaveActivity.class);
        waitFor("the leave to load", () -> text(again, R.id.startDate).equals(shown(day)));
        // The status is changed after the form has loaded, so the form still treats the leave as
        // editable and only the server's reply refuses the save.
        synchronized (Data.class) {
            own.addProperty("LeaveStatus", "Approved");
        }
        click(again, "Save");
        waitFor("the reply", () -> "Error: Only a pending leave can be changed.".equals(lastToast()));
        // Deleting a leave that is no longer pending is refused in the same way, and the form
        // stays open.
        again.deleteSelfLeave(null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete leave ?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the reply", () -> "Error: Only a pending leave can be deleted.".equals(lastToast()));
        assertFalse(again.isFinishing());
        // Once the leave is pending again, the same delete goes through, closes the form and
        // removes the record.
        synchronized (Data.class) {
            own.addProperty("LeaveStatus", "Pending Approval");
        }
        again.deleteSelfLeave(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the leave to be deleted", again::isFinishing);
        assertEquals("Leave Removed successfully.", lastToast());
        assertNull(leave("Court hearing, second date i7-edit"));

        // Decided leaves open a read-only details screen instead of the form.
        pick(list, R.id.leaveStatusSPN, "All Leaves");
        idle(list);
        leaveRow(list, "Reason: Family function in the village").performClick();
        LeaveDetailsActivity approved = follow(LeaveDetailsActivity.class);
        waitFor("the details", () -> text(approved, R.id.leaveStatus).equals("Approved"));
        assertEquals("Casual Leave", text(approved, R.id.leaveType));
        assertEquals(shown(LocalDate.now().minusDays(20)), text(approved, R.id.startDate));
        // The approved leave shows its decision date with an Approved label and hides the remarks
        // section.
        assertEquals("Approved On: ", text(approved, R.id.statusChangeDateLabel));
        assertEquals(shown(LocalDate.now().minusDays(22)), text(approved, R.id.statusChangeDate));
        assertEquals(View.GONE, approved.findViewById(R.id.remarksLL).getVisibility());
        leaveRow(list, "Reason: Dental treatment").performClick();
        LeaveDetailsActivity declined = follow(LeaveDetailsActivity.class);
        waitFor("the details", () -> text(declined, R.id.leaveStatus).equals("Declined"));
        // The declined leave shows a Rejected label and the remarks section with the reason it was
        // declined.
        assertEquals("Rejected On: ", text(declined, R.id.statusChangeDateLabel));
        assertEquals(shown(LocalDate.now().minusDays(42)), text(declined, R.id.statusChangeDate));
        assertEquals("Unit tests on these days, please take an appointment after them.", text(declined, R.id.rejectionRemarks));
        assertEquals(View.VISIBLE, declined.findViewById(R.id.remarksLL).getVisibility());
    }

    @Test
    public void leaveFormChecksTypeDatesAndReasonInOrder() {
        TeacherLeaveListActivity list = openLeaves();
        // The table size is taken before the form opens, so the final check proves that none of
        // the failed saves stored a leave.
        int leaves = Data.table("leaves").size();
        list.addContent(null);
        ManageLeaveActivity form = follow(ManageLeaveActivity.class);
        // Text typed into the type field does not count as a selection, so the first check still
        // fails.
        setText(form, R.id.leaveTypeSPN, "Casual Leave"); // typed, not picked
        click(form, "Save");
        assertEquals("Please select leave type !", lastToast());
        pick(form, R.id.leaveTypeSPN, "Casual Leave");
        click(form, "Save");
        assertEquals("Please select start date !", lastToast());
        LocalDate start = LocalDate.now().plusDays(60);
        // The date is set through the picker dialog; DatePickerDialog months are zero-based, hence
        // the minus one.
        form.manipulateDatePicker(null);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitFor("the picked date", () -> text(form, R.id.startDate).equals(shown(start)));
        click(form, "Save");
        assertEquals("Please select end date !", lastToast());
        // The checks run in a fixed order: type, start date, end date, end not before start, then
        // reason; each save stops at the first one that fails.
        setText(form, R.id.endDate, shown(start.minusDays(1)));
        click(form, "Save");
        assertEquals("End date cannot be before start date !", lastToast());
        setText(form, R.id.endDate, shown(start));
        click(form, "Save");
        assertEquals("reason cannot be empty !", lastToast());
        assertFalse(form.isFinishing());
        assertEquals(leaves, Data.table("leaves").size());
    }

    // ---- job 3: pick a class -------------------------------------------------------------------

    @Test
    public void managerSeesEveryClassAndEmployeesClassTeacherOnlyTheirClass() {
        // This login can manage attendance, and the wait ends once PrefManager holds that right.
        MainActivity main = loginAs("head1", "Head@1234");
        waitFor("the home details", () -> new PrefManager(main).getCanManageAttendance());
        assertTrue(((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu().findItem(R.id.manageAttendance).isVisible());
        main.gotoManageAttendanceManager(null);
        AttendanceManagerManageAttendanceActivity picker = follow(AttendanceManagerManageAttendanceActivity.class);
        List<String> tiles = tiles(picker);
        // The picker shows one Employee tile first and then one tile for each class of the
        // establishment.
        assertEquals(1 + Data.where("classes", "EstablishmentCode", EST).size(), tiles.size());
        assertEquals("Employee", tiles.get(0));
        assertTrue(tiles.contains("Class XI AScience"));
        tapTile(picker, "Class X A");
        AttendanceActivity overview = follow(AttendanceActivity.class);
        assertEquals("CLS-10A", overview.getIntent().getStringExtra("ClassCode"));
        // The class label is shown with a trailing space.
        assertEquals("Class X A ", text(overview, R.id.text_class_label));

        main.logout();
        nextStarted();
        MainActivity teacher = loginAs("teacher1", "Teacher@123");
        waitFor("the home details", () -> !new PrefManager(teacher).getClassTeacherClassCodes().isEmpty());
        BottomNavigationView nav = teacher.findViewById(R.id.bottom_navigation);
        // A class teacher gets the class-teacher item but not the manager item in the bottom
        // navigation.
        assertTrue(nav.getMenu().findItem(R.id.classTeacher).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.manageAttendance).isVisible());
        teacher.gotoManageAttendanceClassTeacher(null);
        ClassTeacherManageAttendanceActivity own = follow(ClassTeacherManageAttendanceActivity.class);
        List<String> ownTiles = tiles(own);
        // The class-teacher picker shows only the teacher's own class and no Employee tile.
        assertEquals(1, ownTiles.size());
        assertEquals("Class X A", ownTiles.get(0));
    }

    // ---- job 4: month overview -----------------------------------------------------------------

    @Test
    public void monthOverviewShowsEachDaysPercentNaOrSundayForAClassAndForEmployees() {
        MainActivity main = loginAs("head1", "Head@1234");
        waitFor("the home details", () -> new PrefManager(main).getCanManageAttendance());
        main.gotoManageAttendanceManager(null);
        AttendanceManagerManageAttendanceActivity picker = follow(AttendanceManagerManageAttendanceActivity.class);
        tapTile(picker, "Class X A");
        AttendanceActivity overview = follow(AttendanceActivity.class);
        idle(overview);
        // The overview lists the current month up to today, one row per day.
        int days = LocalDate.now().getDayOfMonth();
        assertEquals(days, ((ListView) overview.findViewById(R.id.attendance_view)).getAdapter().getCount());
        // seed: X A all present on wd-1, student2 absent on wd-2
        assertEquals("100 %", percentShown(overview, workingDayBack(1)));
        // This figure is consistent with two of three students present, rounded down.
        assertEquals("66 %", percentShown(overview, workingDayBack(2)));
        // A day thirty days back has no records; it is moved off a Sunday so it shows NA and not
        // SUNDAY.
        LocalDate none = LocalDate.now().minusDays(30);
        if (none.getDayOfWeek() == DayOfWeek.SUNDAY) none = none.minusDays(1);
        assertEquals("NA", percentShown(overview, none));
        // Searching starts yesterday, so the Sunday found is the latest one before today.
        LocalDate sunday = LocalDate.now().minusDays(1);
        while (sunday.getDayOfWeek() != DayOfWeek.SUNDAY) sunday = sunday.minusDays(1);
        assertEquals("SUNDAY", percentShown(overview, sunday));
        TextView percent = overviewRow(overview, sunday).findViewById(R.id.text_percent);
        assertEquals(color(R.color.red), percent.getCurrentTextColor());
        // Tapping a Sunday only shows a toast, and no activity is started.
        tapDay(overview, sunday);
        assertEquals("Selected Date Is Sunday", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Tapping a working day opens the class marking screen for that date.
        tapDay(overview, workingDayBack(1));
        ManageAttendanceActivity day = follow(ManageAttendanceActivity.class);
        assertEquals(shown(workingDayBack(1)), text(day, R.id.text_date_label));

        // The picker activity is still held, so its Employee tile opens a second overview for
        // staff.
        tapTile(picker, "Employee");
        AttendanceActivity staff = follow(AttendanceActivity.class);
        idle(staff);
        assertEquals("Employees", text(staff, R.id.text_class_label));
        // seed: every employee present on wd-1, teacher3 absent on wd-2
        assertEquals("100 %", percentShown(staff, workingDayBack(1)));
        // 83 is five of six employees present, rounded down.
        assertEquals("83 %", percentShown(staff, workingDayBack(2)));
        tapDay(staff, workingDayBack(2));
        EmpManageAttendanceActivity staffDay = follow(EmpManageAttendanceActivity.class);
        // The staff marking screen gets the date in the Data.api format and the percentage as an
        // int extra.
        assertEquals(Data.api(workingDayBack(2)), staffDay.getIntent().getStringExtra("AttDate"));
        assertEquals(83, staffDay.getIntent().getIntExtra("AttdPercent", 0));
    }

    @Test
    public void classOverviewSignsInAgainWhenTheTokenHasExpired() {
        MainActivity main = loginAs("head1", "Head@1234");
        waitFor("the home details", () -> new PrefManager(main).getCanManageAttendance());
        main.gotoManageAttendanceManager(null);
        AttendanceManagerManageAttendanceActivity picker = follow(AttendanceManagerManageAttendanceActivity.class);
        // The tiles are loaded first, so only the overview's own requests run with the forgotten
        // tokens; 100 % then shows the app signed in again and got the data.
        tiles(picker);
        StubServer.forgetTokens();
        tapTile(picker, "Class X A");
        AttendanceActivity overview = follow(AttendanceActivity.class);
        idle(overview);
        assertEquals("100 %", percentShown(overview, workingDayBack(1)));
    }

    // ---- job 5: mark a class -------------------------------------------------------------------

    @Test
    public void aDayEmptyOfflineGetsItsSaveButtonWhenARefreshOnlineLoadsThePeople() {
        // Working day 15 is used by no other test, so it starts with no attendance.
        LocalDate day = workingDayBack(15);
        MainActivity main = loginAs("head1", "Head@1234");
        waitFor("the home details", () -> new PrefManager(main).getCanManageAttendance());
        main.gotoManageAttendanceManager(null);
        AttendanceManagerManageAttendanceActivity picker = follow(AttendanceManagerManageAttendanceActivity.class);
        tapTile(picker, "Class X A");
        AttendanceActivity overview = follow(AttendanceActivity.class);
        idle(overview);
        // The month is loaded while online, so the tap after going offline finds the row without a
        // reload.
        overviewRow(overview, day);
        // offline, and the class's roster not kept yet: nobody to mark
        setOnline(false);
        tapDay(overview, day);
        ManageAttendanceActivity mark = follow(ManageAttendanceActivity.class);
        // With no roster stored for the day, the save button is INVISIBLE, which differs from GONE
        // on a locked day.
        assertEquals(View.INVISIBLE, mark.findViewById(R.id.button_save_attendance).getVisibility());
        setOnline(true);
        // A refresh asks for confirmation and then loads the roster online, which brings back the
        // save button.
        refresh(mark);
        confirm();
        idle(mark);
        assertEquals("Current Status - Not Reported", status(mark, "Aarav  Sharma"));
        assertEquals(View.VISIBLE, mark.findViewById(R.id.button_save_attendance).getVisibility());

        // The same flow for employees: offline without a stored roster, then a refresh online.
        tapTile(picker, "Employee");
        AttendanceActivity staffOverview = follow(AttendanceActivity.class);
        idle(staffOverview);
        overviewRow(staffOverview, day);
        setOnline(false);
        tapDay(staffOverview, day);
        EmpManageAttendanceActivity staff = follow(EmpManageAttendanceActivity.class);
        assertEquals(View.INVISIBLE, staff.findViewById(R.id.button_save_attendance).getVisibility());
        setOnline(true);
        refresh(staff);
        confirm();
        idle(staff);
        assertEquals("Current Status - Not Reported", status(staff, "Suresh  Chettri"));
        assertEquals(View.VISIBLE, staff.findViewById(R.id.button_save_attendance).getVisibility());
    }

    @Test
    public void classTeacherMarksAPastDayOnceAndItIsLockedAfterwards() {
        LocalDate day = workingDayBack(9);
        MainActivity main = loginAs("teacher1", "Teacher@123");
        // The teacher's home details are complete once PrefManager holds class-teacher class
        // codes.
        waitFor("the home details", () -> !new PrefManager(main).getClassTeacherClassCodes().isEmpty());
        main.gotoManageAttendanceClassTeacher(null);
        tapTile(follow(ClassTeacherManageAttendanceActivity.class), "Class X A");
        AttendanceActivity overview = follow(AttendanceActivity.class);
        idle(overview);
        // The day has no attendance yet, so it can be marked.
        assertEquals("NA", percentShown(overview, day));
        tapDay(overview, day);
        ManageAttendanceActivity mark = follow(ManageAttendanceActivity.class);
        idle(mark);
        assertEquals("Kindly select student to change status, not reported will be marked as absent.", text(mark, R.id.titleSupporting));
        assertEquals("Current Status - Not Reported", status(mark, "Aarav  Sharma"));
        // A tap moves a student from Not Reported to Present and a second tap to Absent, so the
        // student tapped twice ends Absent and the untouched student stays Not Reported.
        tapStudent(mark, "Aarav  Sharma");
        tapStudent(mark, "Pema  Bhutia");
        tapStudent(mark, "Pema  Bhutia");
        tapStudent(mark, "Sonam  Lepcha");
        assertEquals("Current Status - Present", status(mark, "Aarav  Sharma"));
        assertEquals("Current Status - Absent", status(mark, "Pema  Bhutia"));
        assertEquals(color(R.color.green), background(mark, "Aarav  Sharma"));
        assertEquals(color(R.color.pink), background(mark, "Pema  Bhutia"));
        // An untouched row keeps a white background; Present is green and Absent pink.
        assertEquals(color(R.color.white), background(mark, "Kiran  Rai"));
        mark.findViewById(R.id.button_save_attendance).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to save attendance ?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the attendance to be saved", mark::isFinishing);
        // All four students are saved, and the untouched one is stored as Absent, as the
        // supporting text says.
        assertEquals("Attendance saved successfully for 4 students.", lastToast());
        assertEquals("Present", studentStatus("student1", day));
        assertEquals("Absent", studentStatus("student2", day));
        assertEquals("Present", studentStatus("student3", day));
        assertEquals("Absent", studentStatus("newstudent", day));

        // Two present of four gives 50 %.
        assertEquals("50 %", percentShown(overview, day));
        tapDay(overview, day);
        // Once a past day has attendance, the screen locks: the text changes, the save button is
        // GONE, and a tap only shows a toast without changing the status.
        ManageAttendanceActivity locked = follow(ManageAttendanceActivity.class);
        idle(locked);
        assertEquals("Attendance cannot be changed on past dates.", text(locked, R.id.titleSupporting));
        assertEquals(View.GONE, locked.findViewById(R.id.button_save_attendance).getVisibility());
        tapStudent(locked, "Pema  Bhutia");
        assertEquals("Attendance cannot be changed on past dates", lastToast());
        assertEquals("Current Status - Absent", status(locked, "Pema  Bhutia"));
    }

    // ---- job 6: set employees' statuses --------------------------------------------------------

    @Test
    public void headSetsEmployeeStatusesButNotForOneOnApprovedLeave() {
        // A Sunday is moved forward a day rather than back, which keeps the day inside the same
        // leave.
        LocalDate day = LocalDate.now().minusDays(19); // inside teacher1's approved casual leave
        if (day.getDayOfWeek() == DayOfWeek.SUNDAY) day = day.plusDays(1);
        MainActivity main = loginAs("head1", "Head@1234");
        waitFor("the home details", () -> new PrefManager(main).getCanManageAttendance());
        main.gotoManageAttendanceManager(null);
        tapTile(follow(AttendanceManagerManageAttendanceActivity.class), "Employee");
        AttendanceActivity overview = follow(AttendanceActivity.class);
        idle(overview);
        // The day has no employee attendance yet.
        assertEquals("NA", percentShown(overview, day));
        tapDay(overview, day);
        EmpManageAttendanceActivity mark = follow(EmpManageAttendanceActivity.class);
        idle(mark);
        assertEquals("Select person to change status", text(mark, R.id.titleSupporting));
        // An employee on approved leave is shown with the leave type as status, in blue, and
        // tapping that row is refused.
        assertEquals("Current Status - Casual Leave", status(mark, "Rohan  Pradhan"));
        assertEquals(color(R.color.blue), background(mark, "Rohan  Pradhan"));
        tapStudent(mark, "Rohan  Pradhan");
        assertEquals("Leave has been applied, so status cannot be updated.", lastToast());
        // Employee statuses are chosen from a dialog rather than cycled by taps.
        setStatus(mark, "Anita  Gurung", "Training");
        setStatus(mark, "Suresh  Chettri", "Present");
        assertEquals("Current Status - Training", status(mark, "Anita  Gurung"));
        assertEquals(color(R.color.green), background(mark, "Suresh  Chettri"));
        mark.findViewById(R.id.button_save_attendance).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the attendance to be saved", mark::isFinishing);
        // All six employees are saved: the ones on leave keep the leave type and the untouched
        // ones become Absent.
        assertEquals("Employee attendance saved successfully for 6 employees.", lastToast());
        assertEquals("Casual Leave", staffStatus("teacher1", day));
        assertEquals("Training", staffStatus("teacher2", day));
        assertEquals("Present", staffStatus("teacher3", day));
        assertEquals("Absent", staffStatus("teacher4", day));
        // Only Present counts towards the percentage: one of six gives 16 %, rounded down;
        // Training and Casual Leave do not count.
        assertEquals("16 %", percentShown(overview, day));
    }

    @Test
    public void staffDayOfAManagerWhoseRightIsWithdrawnShowsTheErrorAfterOneRetry() {
        // Working day 16 belongs to this test alone.
        LocalDate day = workingDayBack(16);
        MainActivity main = loginAs("head1", "Head@1234");
        waitFor("the home details", () -> new PrefManager(main).getCanManageAttendance());
        main.gotoManageAttendanceManager(null);
        tapTile(follow(AttendanceManagerManageAttendanceActivity.class), "Employee");
        AttendanceActivity overview = follow(AttendanceActivity.class);
        idle(overview);
        tapDay(overview, day);
        EmpManageAttendanceActivity mark = follow(EmpManageAttendanceActivity.class);
        idle(mark);
        setStatus(mark, "Suresh  Chettri", "Present");
        synchronized (Data.class) {
            // The right is withdrawn after the marking screen has loaded, so only the save request
            // meets it.
            Data.employee("head1").addProperty("CanManageAttendance", false);
        }
        // The finally block gives the right back even if an assertion fails, since the Data tables
        // stay in place for the tests that follow.
        try {
            // the server answers 403 although the app signs in again: one retry, then the error
            mark.findViewById(R.id.button_save_attendance).performClick();
            confirm();
            idle(mark);
            assertEquals("Failed to Retrieve Data", lastToast());
            assertFalse(mark.isFinishing());
            // The refused save stored nothing on the server.
            assertEquals("Not Reported", staffStatus("teacher3", day));
            // Clearing the toasts makes the next assertion see a new toast from the refresh rather
            // than the one from the save.
            ShadowToast.reset();
            refresh(mark);
            confirm();
            idle(mark);
            assertEquals("Failed to Retrieve Data", lastToast());
        } finally {
            synchronized (Data.class) {
                Data.employee("head1").addProperty("CanManageAttendance", true);
            }
        }
    }

    // ---- job 7: offline ------------------------------------------------------------------------

    @Test
    public void offlineTheScreensWorkFromRoomAndTheSaveIsSyncedWhenOnlineAgain() {
        // Working day 12 belongs to this test alone.
        LocalDate day = workingDayBack(12);
        MainActivity main = loginAs("head1", "Head@1234");
        waitFor("the home details", () -> new PrefManager(main).getCanManageAttendance());
        // online once: the classes, the month and the day's roster go into Room
        main.gotoManageAttendanceManager(null);
        tapTile(follow(AttendanceManagerManageAttendanceActivity.class), "Class X A");
        AttendanceActivity overview = follow(AttendanceActivity.class);
        idle(overview);
        assertEquals("100 %", percentShown(overview, workingDayBack(1)));
        tapDay(overview, day);
        idle(follow(ManageAttendanceActivity.class));
        // A new picker is launched here because the earlier one has been left behind by the
        // screens opened since.
        tapTile(launch(new Intent(RuntimeEnvironment.getApplication(), AttendanceManagerManageAttendanceActivity.class)), "Employee");
        AttendanceActivity staffOverview = follow(AttendanceActivity.class);
        idle(staffOverview);
        tapDay(staffOverview, day);
        idle(follow(EmpManageAttendanceActivity.class));

        // From here on the connectivity service reports no active network.
        setOnline(false);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AttendanceManagerManageAttendanceActivity.class);
        AttendanceManagerManageAttendanceActivity picker = launch(start);
        List<String> tiles = tiles(picker);
        // The picker shows the same tiles offline as online.
        assertEquals(1 + Data.where("classes", "EstablishmentCode", EST).size(), tiles.size());
        assertEquals("Employee", tiles.get(0));
        tapTile(picker, "Class X A");
        AttendanceActivity offline = follow(AttendanceActivity.class);
        assertEquals("100 %", percentShown(offline, workingDayBack(1)));
        // The day loaded while online still has no attendance, so offline it shows NA.
        assertEquals("NA", percentShown(offline, day));
        tapDay(offline, day);
        ManageAttendanceActivity mark = follow(ManageAttendanceActivity.class);
        assertEquals("Current Status - Not Reported", status(mark, "Aarav  Sharma"));
        tapStudent(mark, "Aarav  Sharma");
        tapStudent(mark, "Sonam  Lepcha");
        mark.findViewById(R.id.button_save_attendance).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the attendance to be saved", mark::isFinishing);
        // The offline save shows a different toast, the local overview already counts it as 50 %,
        // and the server still has no record for the day.
        assertEquals("Student Attendance Saved.", lastToast());
        assertEquals("50 %", percentShown(offline, day));
        assertEquals("Not Reported", studentStatus("student1", day));
        // employees: a status picked in the dialog is what is stored offline
        tapTile(launch(start), "Employee");
        AttendanceActivity staffOffline = follow(AttendanceActivity.class);
        assertEquals("NA", percentShown(staffOffline, day));
        tapDay(staffOffline, day);
        EmpManageAttendanceActivity staff = follow(EmpManageAttendanceActivity.class);
        setStatus(staff, "Suresh  Chettri", "Present");
        setStatus(staff, "Anita  Gurung", "Present");
        // Picking a second status for the same employee replaces the first, so only one employee
        // ends Present: one of six gives 16 %.
        setStatus(staff, "Anita  Gurung", "Absent");
        staff.findViewById(R.id.button_save_attendance).performClick();
        confirm();
        waitFor("the employee attendance to be saved", staff::isFinishing);
        assertEquals("Employee Attendance Saved.", lastToast());
        assertEquals("16 %", percentShown(staffOffline, day));

        setOnline(true);
        // Launching the picker again once online is followed by a wait until the server holds the
        // offline records.
        launch(start);
        waitFor("the sync", () -> "Present".equals(studentStatus("student1", day)));
        assertEquals("Absent", studentStatus("student2", day));
        assertEquals("Present", studentStatus("student3", day));
        assertEquals("Absent", studentStatus("newstudent", day));
        assertEquals("Present", staffStatus("teacher3", day));
        assertEquals("Absent", staffStatus("teacher2", day));
        // The sync reply counts four student and six employee records, the same counts the two
        // offline saves stored.
        waitFor("the sync reply", () -> "Attendance synced successfully: 4 student and 6 employee records.".equals(lastToast()));
        // No student records are left waiting for a sync after the reply.
        assertTrue(keep(new RStudentAttendanceViewModel(RuntimeEnvironment.getApplication())).getUnsynceStudentRecords().isEmpty());
        // The first overview, opened online at the start of the test, reloads its month and shows
        // the synced 50 %.
        assertEquals("50 %", percentShown(overview, day));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The n-th day before today that is not a Sunday (the seed's {wd-n}). */
    private static LocalDate workingDayBack(int n) {
        // Counts only days that are not Sundays. For example, from a Tuesday with n = 2: Monday
        // counts as one, Sunday is skipped, Saturday counts as two and is returned; n = 0 returns
        // today.
        LocalDate d = LocalDate.now();
        for (int i = 0; i < n; ) {
            d = d.minusDays(1);
            if (d.getDayOfWeek() != DayOfWeek.SUNDAY) i++;
        }
        return d;
    }

    private static String shown(LocalDate d) {
        // Locale.US keeps the three-letter month name English whatever the device locale is.
        return d.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US));
    }

    private static String monthName(LocalDate d) {
        // Month names come from the default locale, the same as the month spinner's entries are
        // expected to use; months are one-based and the array is zero-based.
        return new DateFormatSymbols().getMonths()[d.getMonthValue() - 1];
    }

    private static int color(int res) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), res);
    }

    private static String text(View root, int id) {
        // String.valueOf turns the CharSequence, which may be styled, into plain text for
        // comparisons.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /**
     * The text is set directly, not picked from a spinner or dialog, which the leave form checks
     * tell apart.
     */
    private static void setText(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Waits until the screen's loading overlay is hidden. */
    private static void idle(Activity a) {
        // Fails through waitFor if the overlay never hides.
        waitFor("loading", () -> a.findViewById(R.id.progress_overlay).getVisibility() == View.GONE);
    }

    private static void layout(View v) {
        // A fixed 480 by 800 size gives the list bounds, so its rows can be laid out and scrolled.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** The device's network, as the connectivity service reports it. */
    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app treats as offline.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Every row of a RecyclerView, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static List<View> rows(RecyclerView list) {
        // A fresh holder is created and bound for each position, so rows outside the screen are
        // returned too; a null adapter gives an empty list.
        List<View> out = new ArrayList<>();
        // The raw cast lets bindViewHolder accept holders of the adapter's own type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            out.add(h.itemView);
        }
        return out;
    }

    /** student1's status on a day as the server works it out (recorded, Sunday, Holiday, Not Reported). */
    private static String student1Day(LocalDate d) {
        synchronized (Data.class) {
            return Data.dayStatus("studentAttendance", "StudentCode", "student1", EST, d);
        }
    }

    /** The recorded status, "Not Reported" when none. */
    private static String studentStatus(String code, LocalDate d) {
        return recorded("studentAttendance", "StudentCode", code, d);
    }

    private static String staffStatus(String code, LocalDate d) {
        return recorded("employeeAttendance", "EmployeeCode", code, d);
    }

    private static String recorded(String table, String field, String code, LocalDate d) {
        synchronized (Data.class) {
            // The first record of the code whose attendance date falls on the day decides the
            // result.
            for (JsonObject a : Data.where(table, field, code)) if (d.equals(Data.day(Data.s(a, "AttendanceDate")))) return Data.s(a, "AttStatus");
            return "Not Reported";
        }
    }

    private static JsonObject leave(String reason) {
        synchronized (Data.class) {
            // Returns null when no leave has that reason, which the delete test relies on.
            return Data.first("leaves", "LeaveReason", reason);
        }
    }

    /** teacher1's leave list, opened from the profile menu. */
    private static TeacherLeaveListActivity openLeaves() {
        MainActivity main = loginAs("teacher1", "Teacher@123");
        // The profile popup is opened from the login icon, and the My Leave item's listener is
        // called directly, as a tap on it would.
        main.clickProfile(main.findViewById(R.id.loginIC));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.myLeave));
        TeacherLeaveListActivity list = follow(TeacherLeaveListActivity.class);
        idle(list);
        return list;
    }

    private static View leaveRow(TeacherLeaveListActivity list, String reason) {
        for (View row : rows(list.findViewById(R.id.list_view_teacher_leave))) {
            if (text(row, R.id.txt_leave_reason).equals(reason)) return row;
        }
        // Fails the test with the reason it searched for instead of returning null.
        throw new AssertionError("No leave row with " + reason);
    }

    private static List<String> tiles(Activity picker) {
        GridView grid = picker.findViewById(R.id.class_view);
        // Waits until the grid has at least one tile, since the classes arrive after the screen
        // starts.
        waitFor("the classes", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        List<String> out = new ArrayList<>();
        // Each tile's view is built from the adapter, so labels are read even for tiles not on
        // screen.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) out.add(text(grid.getAdapter().getView(i, null, grid), R.id.category));
        return out;
    }

    private static void tapTile(Activity picker, String label) {
        GridView grid = picker.findViewById(R.id.class_view);
        int i = tiles(picker).indexOf(label);
        assertTrue("No tile " + label, i >= 0);
        // The item click carries the tile's index as both its position and its id.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    /** The row of a ListView whose view idText shows text, as an item click sends it. */
    private static int position(AdapterView<?> list, int idText, String text) {
        // Each row is built from the adapter to read its text; -1 means no row matched.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(list.getAdapter().getView(i, null, list), idText).equals(text)) return i;
        }
        return -1;
    }

    private static void tapRow(AdapterView<?> list, int i) {
        // Fails the test here when the row was not found.
        assertTrue(i >= 0);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** Picks d's year and month in an overview's filter, if not shown yet, and returns d's row. */
    private static View overviewRow(AttendanceActivity overview, LocalDate d) {
        ListView list = overview.findViewById(R.id.attendance_view);
        // The year is picked only if it differs from the one shown; the month is picked whenever
        // the row is missing, and each pick waits for loading to finish.
        if (position(list, R.id.text_date, shown(d)) < 0) {
            if (!text(overview, R.id.yearsSPN).equals(String.valueOf(d.getYear()))) {
                pick(overview, R.id.yearsSPN, String.valueOf(d.getYear()));
                idle(overview);
            }
            pick(overview, R.id.monthsSPN, monthName(d));
            idle(overview);
        }
        int i = position(list, R.id.text_date, shown(d));
        assertTrue("No row for " + d, i >= 0);
        return list.getAdapter().getView(i, null, list);
    }

    /** The day's percentage as the overview shows it now (the month is picked again, so it reloads). */
    private static String percentShown(AttendanceActivity overview, LocalDate d) {
        ListView list = overview.findViewById(R.id.attendance_view);
        // If the row is already listed, the month is picked again so figures saved from other
        // screens are reloaded; otherwise overviewRow loads the month itself.
        if (position(list, R.id.text_date, shown(d)) >= 0) {
            pick(overview, R.id.monthsSPN, monthName(d));
            idle(overview);
        }
        return text(overviewRow(overview, d), R.id.text_percent);
    }

    private static void tapDay(AttendanceActivity overview, LocalDate d) {
        // The row's position is looked up again after overviewRow, since loading a month may have
        // replaced the list's contents.
        overviewRow(overview, d);
        ListView list = overview.findViewById(R.id.attendance_view);
        tapRow(list, position(list, R.id.text_date, shown(d)));
    }

    /**
     * Used for students and employees alike, since both marking screens list people in the same
     * view by name.
     */
    private static void tapStudent(Activity mark, String name) {
        ListView list = mark.findViewById(R.id.attendance_view);
        tapRow(list, position(list, R.id.text_name, name));
    }

    private static View person(Activity mark, String name) {
        ListView list = mark.findViewById(R.id.attendance_view);
        // Waits until the roster has loaded before searching it by name.
        waitFor("the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        int i = position(list, R.id.text_name, name);
        assertTrue("No row for " + name, i >= 0);
        return list.getAdapter().getView(i, null, list);
    }

    private static String status(Activity mark, String name) {
        return text(person(mark, name), R.id.text_status);
    }

    private static int background(Activity mark, String name) {
        // The status background is a plain colour drawable, read as the colour int that color
        // returns.
        return ((ColorDrawable) person(mark, name).findViewById(R.id.text_status).getBackground()).getColor();
    }

    /** Taps an employee and picks a status in the "Select Status" dialog. */
    private static void setStatus(EmpManageAttendanceActivity mark, String name, String value) {
        // The tap opens the status dialog for that person, and the dialog's title is checked
        // before an option is chosen.
        tapStudent(mark, name);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select Status", String.valueOf(shadowOf(dialog).getTitle()));
        ListView options = dialog.getListView();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // The matching option's inner status view is clicked, not the list item, and the
            // search stops at the first match; the test fails if none matches.
            View option = options.getAdapter().getView(i, null, options);
            if (text(option, R.id.status).equals(value)) {
                option.findViewById(R.id.status).performClick();
                return;
            }
        }
        fail("No status " + value);
    }
}
