/*
 * Drives the assignment and lesson-plan screens end to end. Each test signs in through loginAs,
 * opens a list from MainActivity, follows the activities the app starts, and checks views, toasts
 * and the rows the app wrote to the server's Data tables. Tests seed rows into Data and read them
 * back under a lock on Data.class, so the server's threads never see a table half changed. Most
 * waits pair overlayGone with a view check, because a screen's progress overlay can hide before
 * its list or fields are filled. New titles carry a System.nanoTime suffix, so a row left by
 * another test cannot match. The tall h2000dp screen lets the lists lay out more rows, and shown
 * and cell read only rows that are laid out.
 */
package com.ralritia.emmisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralritia.emmisapp.Assignment.AssignmentClassStudentListActivity;
import com.ralritia.emmisapp.Assignment.ManageAssignmentActivity;
import com.ralritia.emmisapp.Assignment.ManageRemarksActivity;
import com.ralritia.emmisapp.Assignment.StudentAssignmentDetailsActivity;
import com.ralritia.emmisapp.Assignment.StudentAssignmentListActivity;
import com.ralritia.emmisapp.Assignment.TeacherAssignmentDetailsActivity;
import com.ralritia.emmisapp.Assignment.TeacherAssignmentListActivity;
import com.ralritia.emmisapp.LessonPlan.ManageLessonActivity;
import com.ralritia.emmisapp.LessonPlan.TeacherLessonListActivity;
import com.ralritia.emmisapp._helpers.PrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubserver.Data;
import stubserver.StubServer;

/** Assignments (teacher, school head, student) and lesson plans; seed assignments ASN-001..004. */
@Config(qualifiers = "h2000dp")
public class AssignmentTest extends AppTestSupport {

    /**
     * Titles of the seeded assignments. The tests find rows and details screens by these exact
     * texts, so they must match the server's seed data character for character.
     */
    private static final String QUADRATIC = "Quadratic Equations Worksheet", CHEMICAL = "Balancing Chemical Equations",
            LETTER = "A Letter to God: Picture Story", POWER = "Power Sharing in Belgium and Sri Lanka";


    // ---- jobs ---------------------------------------------------------------------------------

    @Test
    public void teacherListsFiltersAddsAndEditsAssignments() {
        // teacher1 posted the first three seeds, while POWER belongs to another teacher, so
        // teacher1's list must leave it out.
        TeacherAssignmentListActivity list = teacherList("teacher1");
        waitFor("teacher1's assignments", () -> overlayGone(list) && shows(list, QUADRATIC) && shows(list, CHEMICAL) && shows(list, LETTER));
        assertFalse(shows(list, POWER));

        // The search icon reveals the search box. type appends "letters", which matches no title,
        // so the list is empty and shows the empty text.
        list.findViewById(R.id.searchIC).performClick();
        type(list, "letters");
        waitFor("the search result", () -> overlayGone(list) && rows(list) == 0 && shows(list, "No Assignments Found."));
        EditText search = list.findViewById(R.id.searchBox);
        // Deleting the last character turns "letters" into "letter", which matches only "A Letter
        // to God". This checks that the search reruns on each edit of the box and uses the text
        // that remains.
        search.getText().delete(search.length() - 1, search.length());
        waitFor("the search on \"letter\"", () -> overlayGone(list) && rows(list) == 1 && shows(list, LETTER));
        list.findViewById(R.id.searchClear).performClick();
        // After the clear button, QUADRATIC showing again proves the filter was dropped and the
        // full list reloaded.
        waitFor("the whole list", () -> overlayGone(list) && shows(list, QUADRATIC));

        // choose waits for the list to reload after the class filter. Picking the subject then
        // loads that class's chapters, and X Mathematics has six in the server data.
        choose(list, R.id.classesSPN, "X A");
        pick(list, R.id.subjectsSPN, "Mathematics");
        waitFor("the chapters of X Mathematics", () -> overlayGone(list) && adapterCount(list, R.id.chaptersSPN) == 6);
        pick(list, R.id.chaptersSPN, "Quadratic Equations");
        waitFor("the chapter filter", () -> overlayGone(list) && rows(list) == 1 && shows(list, QUADRATIC));

        list.findViewById(R.id.addBTN).performClick();
        // The add button starts the form without data, so follow launches it from the intent the
        // app started.
        ManageAssignmentActivity add = follow(ManageAssignmentActivity.class);
        // The form fills its class and subject drop-downs from the network. A pick made before the
        // subject adapter has items would fail with "No item".
        waitFor("classes and subjects", () -> overlayGone(add) && adapterCount(add, R.id.subjectSPN) > 0);
        String title = "Factorisation Drill " + System.nanoTime();
        setText(add, R.id.title, title);
        pick(add, R.id.classSPN, "X A");
        pick(add, R.id.subjectSPN, "Mathematics");
        setText(add, R.id.chapter, "Polynomials");
        add.findViewById(R.id.manageAttachmentBtn).performClick();
        // Item 0 of the attachment menu asks for a typed question, which answerTextDialog then
        // types and confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        answerTextDialog("Factorise x^2 + 7x + 12.");
        // After a question is attached, the attachment button changes from "Add File" to "Open
        // File". The same check follows the photo and PDF uploads below.
        assertEquals("Open File", text(add, R.id.manageAttachmentBtn));
        click(add, "Save");
        waitFor("the saved assignment", add::isFinishing);
        assertEquals("Assignment Added", lastToast());
        // fields joins the named values with "|", so one assertEquals checks seven stored columns.
        // The label "X A" is stored as the class code CLS-10A, and the school code comes from the
        // signed-in teacher.
        JsonObject stored = row("assignments", "AssignmentName", title);
        assertEquals("CLS-10A|Mathematics|Polynomials|Text|Factorise x^2 + 7x + 12.|teacher1|SCH-1001", fields(stored,
                "ClassCode", "Subject", "Chapter", "AssignmentFileType", "AssignmentTextQuestion", "PostedBy", "EstablishmentCode"));

        // The label "All Classes " has a trailing space. pick compares with String.equals, so the
        // space must stay to match the adapter item.
        choose(list, R.id.classesSPN, "All Classes ");
        // The search matches regardless of case, so the lowercased unique title narrows the list
        // to just the new assignment.
        type(list, title.toLowerCase());
        waitFor("the new assignment in the list", () -> overlayGone(list) && rows(list) == 1 && shows(list, title));
        tap(list, title);
        TeacherAssignmentDetailsActivity details = follow(TeacherAssignmentDetailsActivity.class);
        waitFor("the details", () -> overlayGone(details) && text(details, R.id.title).equals(title));
        // Editing opens the same form, which loads the stored assignment by its code and shows the
        // class label and the attached question.
        details.findViewById(R.id.editDetailsBtn).performClick();
        ManageAssignmentActivity edit = follow(ManageAssignmentActivity.class);
        waitFor("the assignment to edit", () -> overlayGone(edit) && text(edit, R.id.title).equals(title));
        assertEquals("X A", text(edit, R.id.classSPN));
        assertEquals("Open File", text(edit, R.id.manageAttachmentBtn));
        setText(edit, R.id.chapter, "Quadratic Equations");
        click(edit, "Save");
        waitFor("the edited assignment", edit::isFinishing);
        assertEquals("Assignment Updated", lastToast());
        // The AssignmentCode is unchanged after the edit, so saving updated the existing row and
        // added no new one.
        assertEquals(stored.get("AssignmentCode"), row("assignments", "AssignmentName", title).get("AssignmentCode"));
        assertEquals("Quadratic Equations|Factorise x^2 + 7x + 12.", fields(stored, "Chapter", "AssignmentTextQuestion"));
    }

    @Test
    public void teacherDetailsShowTheQuestionAndGuardDeleteAndEdit() throws IOException {
        // This assignment is seeded with no submissions, so it is the one that may be edited and
        // deleted at the end.
        String doomed = "Revision Sheet " + System.nanoTime();
        addAssignment(doomed, "teacher1", "CLS-10A");
        TeacherAssignmentListActivity list = teacherList("teacher1");
        waitFor("the list", () -> overlayGone(list) && shows(list, QUADRATIC) && shows(list, doomed));

        // QUADRATIC has one submission in the current session. Delete is refused with a toast and
        // no dialog, and edit is refused too.
        tap(list, QUADRATIC);
        TeacherAssignmentDetailsActivity current = follow(TeacherAssignmentDetailsActivity.class);
        waitFor("the details", () -> overlayGone(current) && text(current, R.id.title).equals(QUADRATIC));
        assertEquals("Question: Solve x^2 - 5x + 6 = 0 by factorisation and check the roots with the quadratic formula.", text(current, R.id.textQuestion));
        assertEquals("X A|Mathematics|Quadratic Equations|1", text(current, R.id.classname) + "|" + text(current, R.id.subject)
                + "|" + text(current, R.id.chapter) + "|" + text(current, R.id.submissionCount));
        current.findViewById(R.id.deleteIC).performClick();
        assertEquals("Cannot delete assignment as students have already submitted", lastToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        current.findViewById(R.id.editDetailsBtn).performClick();
        assertEquals("Students have already submitted so cannot edit !", lastToast());

        // The list activity stays alive under the details screens because the test holds it
        // through keep, so its rows can still be tapped to open the next assignment.
        tap(list, CHEMICAL);
        TeacherAssignmentDetailsActivity previous = follow(TeacherAssignmentDetailsActivity.class);
        waitFor("the details", () -> overlayGone(previous) && text(previous, R.id.title).equals(CHEMICAL));
        assertEquals("0", text(previous, R.id.submissionCount));
        // CHEMICAL's question is a PDF. Opening it starts ACTION_VIEW on the downloaded copy, and
        // assertOpened checks that intent.
        click(previous, "Open Question");
        assertOpened("assignment-chemical-reactions.pdf", "application/pdf");
        previous.findViewById(R.id.deleteIC).performClick();
        assertEquals("Cannot delete assignment as students had submitted in previous session", lastToast());
        AlertDialog warn = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(warn).getMessage().toString().contains("students had submitted in previous session"));
        warn.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        previous.findViewById(R.id.editDetailsBtn).performClick();
        assertEquals("Students had submitted in previous year so cannot edit !", lastToast());
        assertNotNull(row("assignments", "AssignmentCode", "ASN-002"));

        // LETTER's question is an image. The image panel shows instead of the file button, and the
        // thumbnail opens the PNG.
        tap(list, LETTER);
        TeacherAssignmentDetailsActivity image = follow(TeacherAssignmentDetailsActivity.class);
        waitFor("the details", () -> overlayGone(image) && text(image, R.id.title).equals(LETTER));
        assertEquals(View.VISIBLE, image.findViewById(R.id.imageQuestionLL).getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.fileQuestion).getVisibility());
        image.findViewById(R.id.questionThumb).performClick();
        assertOpened("assignment-letter-to-god.png", "image/png");

        tap(list, doomed);
        TeacherAssignmentDetailsActivity free = follow(TeacherAssignmentDetailsActivity.class);
        waitFor("the details", () -> overlayGone(free) && text(free, R.id.title).equals(doomed));
        free.findViewById(R.id.editDetailsBtn).performClick();
        // Edit is allowed here. nextStarted takes the started intent without launching it, and the
        // test checks it carries this row's code as "assignmentCode".
        assertEquals(row("assignments", "AssignmentName", doomed).get("AssignmentCode").getAsString(),
                nextStarted().getStringExtra("assignmentCode"));
        free.findViewById(R.id.deleteIC).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete this assignment ?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", free::isFinishing);
        assertEquals("Assignment Removed", lastToast());
        assertNull(row("assignments", "AssignmentName", doomed));
    }

    @Test
    public void submissionStatusListsTheClassAndOpensSubmittedAnswers() {
        AssignmentClassStudentListActivity students = submissionsOf("teacher1", QUADRATIC);
        // shown counts only rows laid out in the RecyclerView, so four students of class X A must
        // fit on the tall screen.
        waitFor("the class X A", () -> overlayGone(students) && shown(students, R.id.list_view_students, R.id.studentName).size() == 4);
        // cell finds the row by the student's name, climbs to the clickable row, and reads another
        // field of that same row.
        assertEquals("Submitted", cell(students, "Pema Bhutia", R.id.status));
        assertEquals("Not Submitted|1|9800000101", cell(students, "Aarav Sharma", R.id.status) + "|"
                + cell(students, "Aarav Sharma", R.id.rollNo) + "|" + cell(students, "Aarav Sharma", R.id.contactNo));
        assertEquals("Not Submitted", cell(students, "Kiran Rai", R.id.status));

        students.findViewById(R.id.searchIC).performClick();
        type(students, "pema");
        waitFor("the search", () -> overlayGone(students) && rows(students, R.id.list_view_students) == 1 && shows(students, "Pema Bhutia"));
        students.findViewById(R.id.searchClear).performClick();
        waitFor("the whole class", () -> overlayGone(students) && rows(students, R.id.list_view_students) == 4);
        // A student who has not submitted cannot be opened, and the tap only shows a toast.
        tap(students, "Aarav Sharma");
        assertEquals("Student has not submitted assignment", lastToast());
        tap(students, "Pema Bhutia");
        ManageRemarksActivity answers = follow(ManageRemarksActivity.class);
        waitFor("Pema's answers", () -> overlayGone(answers) && text(answers, R.id.title).equals(QUADRATIC));
        assertEquals("Answers by Pema Bhutia", text(answers, R.id.answerHeading));
        // The seeded submission holds two answer files, so the second answer panel shows and the
        // third stays hidden.
        assertEquals(View.VISIBLE, answers.findViewById(R.id.answer2LL).getVisibility());
        assertEquals(View.GONE, answers.findViewById(R.id.answer3LL).getVisibility());
    }

    @Test
    public void teacherOpensAnswersAndGivesRemarksTheStudentSees() {
        AssignmentClassStudentListActivity students = submissionsOf("teacher1", QUADRATIC);
        waitFor("the class", () -> overlayGone(students) && shows(students, "Pema Bhutia"));
        tap(students, "Pema Bhutia");
        ManageRemarksActivity answers = follow(ManageRemarksActivity.class);
        waitFor("Pema's answers", () -> overlayGone(answers) && text(answers, R.id.title).equals(QUADRATIC));
        // The answer buttons open the stored files with ACTION_VIEW: the first answer is a PDF and
        // the second a PNG.
        answers.findViewById(R.id.manageAttachmentBtn1).performClick();
        assertOpened("answer-student2-quadratic-1.pdf", "application/pdf");
        answers.findViewById(R.id.manageAttachmentBtn2).performClick();
        assertOpened("answer-student2-quadratic-2.png", "image/png");

        // Two remarks in a row check that the dialog is prefilled with the current remark. The
        // first call returns "" and the second returns the first remark.
        String first = "Roots right, show the check " + System.nanoTime(), second = "Well done " + System.nanoTime();
        for (String remark : new String[]{first, second}) {
            click(answers, "Give Remarks");
            assertEquals(remark.equals(first) ? "" : first, answerTextDialog(remark));
            waitFor("the remarks", () -> overlayGone(answers) && text(answers, R.id.remarks).equals(remark));
            assertEquals("Remarks Added", lastToast());
        }
        // SUB-001 is the seeded submission. Only the latest remark is kept on the server.
        assertEquals(second, row("assignmentSubmissions", "AssignmentSubmissionCode", "SUB-001").get("Remarks").getAsString());

        // Clears the teacher's stored login in the app's preferences before the same app signs in
        // again as the student.
        new PrefManager(answers).deleteUserLoginInfo();
        StudentAssignmentDetailsActivity own = studentAssignment("student2", QUADRATIC);
        assertEquals(second, text(own, R.id.remarks));
        // The student sees the teacher's latest remark in place of "Pending". The two submitted
        // files read "Open File", and the next empty slot offers "Add File".
        assertEquals("Your answers : |Open File|Open File|Add File", text(own, R.id.submitAnswerHeading) + "|"
                + text(own, R.id.manageAttachmentBtn1) + "|" + text(own, R.id.manageAttachmentBtn2) + "|" + text(own, R.id.manageAttachmentBtn3));
    }

    @Test
    public void schoolHeadSeesEveryAssignmentWithoutEditOrRemarks() {
        // head1 has its own password. Teachers and students share theirs, as the login calls in
        // the helpers show.
        MainActivity main = login("head1", "Head@1234");
        // The school-head flag is stored by a network call after sign-in, so the test waits for it
        // before opening the school head's list.
        waitFor("the school head flag", () -> new PrefManager(main).getIsSchoolHead());
        // The click handler is called directly with a null view, as a button tap would call it.
        main.gotoSchoolHeadManageAssignment(null);
        TeacherAssignmentListActivity list = follow(TeacherAssignmentListActivity.class);
        waitFor("the school's assignments", () -> overlayGone(list) && rows(list) > 0);
        list.findViewById(R.id.searchIC).performClick();
        type(list, "power sharing");
        waitFor("teacher2's assignment", () -> overlayGone(list) && shows(list, POWER));
        // setText replaces the whole query, whereas type appends to it.
        setText(list, R.id.searchBox, "quadratic equations worksheet");
        waitFor("teacher1's assignment", () -> overlayGone(list) && rows(list) == 1 && shows(list, QUADRATIC));
        tap(list, QUADRATIC);
        TeacherAssignmentDetailsActivity details = follow(TeacherAssignmentDetailsActivity.class);
        // Waiting for the submission count of "1" proves the details came from the server before
        // their visibility is checked.
        waitFor("the details", () -> overlayGone(details) && text(details, R.id.submissionCount).equals("1"));
        assertEquals(View.GONE, details.findViewById(R.id.editDetailsBtn).getVisibility());
        tap(details, "View");
        AssignmentClassStudentListActivity students = follow(AssignmentClassStudentListActivity.class);
        waitFor("the class", () -> overlayGone(students) && shows(students, "Pema Bhutia"));
        tap(students, "Pema Bhutia");
        ManageRemarksActivity answers = follow(ManageRemarksActivity.class);
        waitFor("the answers", () -> overlayGone(answers) && text(answers, R.id.title).equals(QUADRATIC));
        assertEquals(View.VISIBLE, answers.findViewById(R.id.answer1LL).getVisibility());
        assertEquals(View.GONE, answers.findViewById(R.id.giveRemarksBtn).getVisibility());
    }

    @Test
    public void studentUploadsOpensAndRemovesAnswerFiles() throws IOException {
        MainActivity main = login("student1", "Student@123");
        main.gotoAssignmentList(null);
        StudentAssignmentListActivity list = follow(StudentAssignmentListActivity.class);
        waitFor("the class's assignments", () -> overlayGone(list) && shows(list, QUADRATIC) && shows(list, CHEMICAL) && shows(list, LETTER));
        assertFalse(shows(list, POWER));
        list.findViewById(R.id.searchIC).performClick();
        type(list, "letters");
        waitFor("the search result", () -> overlayGone(list) && rows(list) == 0);
        EditText search = list.findViewById(R.id.searchBox);
        search.getText().delete(search.length() - 1, search.length());
        waitFor("the search on \"letter\"", () -> overlayGone(list) && rows(list) == 1 && shows(list, LETTER));
        list.findViewById(R.id.searchClear).performClick();
        waitFor("the whole list", () -> overlayGone(list) && shows(list, QUADRATIC));
        // The student's subject filter needs no class pick, and X English has five chapters in the
        // server data.
        pick(list, R.id.subjectsSPN, "English");
        waitFor("the chapters of X English", () -> overlayGone(list) && adapterCount(list, R.id.chaptersSPN) == 5);
        pick(list, R.id.chaptersSPN, "A Letter to God");
        waitFor("the chapter filter", () -> overlayGone(list) && rows(list) == 1 && shows(list, LETTER));
        tap(list, LETTER);
        StudentAssignmentDetailsActivity sad = follow(StudentAssignmentDetailsActivity.class);
        waitFor("the details", () -> overlayGone(sad) && text(sad, R.id.title).equals(LETTER));
        assertEquals("X A|English|A Letter to God|Pending|Submit your answer : |Add File", text(sad, R.id.classname) + "|"
                + text(sad, R.id.subject) + "|" + text(sad, R.id.chapter) + "|" + text(sad, R.id.remarks) + "|"
                + text(sad, R.id.submitAnswerHeading) + "|" + text(sad, R.id.manageAttachmentBtn1));
        assertEquals(View.VISIBLE, sad.findViewById(R.id.imageQuestionLL).getVisibility());

        // Five answer slots. buttons[n - 1] is the button for answer n, so n runs from 1 to 5.
        int[] buttons = {R.id.manageAttachmentBtn1, R.id.manageAttachmentBtn2, R.id.manageAttachmentBtn3, R.id.manageAttachmentBtn4, R.id.manageAttachmentBtn5};
        for (int n = 1; n <= 5; n++) {
            sad.findViewById(buttons[n - 1]).performClick();
            // The first answer comes from the gallery. Menu item 1 starts ACTION_PICK, the result
            // is a 500x400 PNG, and crop then runs the crop screen and hands its result back.
            if (n == 1) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
                Intent gallery = nextStarted();
                assertEquals(Intent.ACTION_PICK, gallery.getAction());
                shadowOf(sad).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(500, 400))));
                crop(sad);
            } else {
                // Answers 2 to 5 use menu item 2, which starts ACTION_OPEN_DOCUMENT. Each gets a
                // small PDF with a different line.
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
                Intent picker = nextStarted();
                assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
                shadowOf(sad).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf("Answer page " + n))));
            }
            // A copy of n that the lambda can capture, since n changes in the loop.
            final int count = n;
            // The submission row is created by the first upload, so it is checked for null before
            // its count is read. The wait ends when SubmittedFileCount equals the answers uploaded
            // so far: 1 after the first pass, 5 after the last.
            waitFor("answer file " + n, () -> overlayGone(sad) && text(sad, buttons[count - 1]).equals("Open File") && submission("student1", "ASN-003") != null
                    && Data.l(submission("student1", "ASN-003"), "SubmittedFileCount") == count);
        }
        // With all five slots filled, the heading reads "Your answers : " and no "Add File" button
        // remains.
        assertEquals("Your answers : ", text(sad, R.id.submitAnswerHeading));
        assertNull(findByText(sad.getWindow().getDecorView(), "Add File"));
        JsonObject sub = submission("student1", "ASN-003");
        // Slot 1 is stored as an Image and slot 2 as a File, in session SS-1002, the session the
        // home call stored.
        assertEquals("Image|File|SS-1002", fields(sub, "SubmittedFilePath1Type", "SubmittedFilePath2Type", "SubmittedSession"));
        // The gallery PNG was stored as JPEG, which shows the upload is the cropped output rather
        // than the picked file.
        assertEquals("image/jpeg", Data.file(sub.get("SubmittedFilePath1").getAsString()).contentType);

        sad.findViewById(R.id.manageAttachmentBtn1).performClick();
        assertOpened(".jpg", "image/jpeg");
        sad.findViewById(R.id.manageAttachmentBtn2).performClick();
        assertOpened(".pdf", "application/pdf");
        // Slot 4's remove button is hidden while slot 5 holds a file. After slot 5 is emptied, the
        // count drops from 5 to 4 and slot 4's remove button appears.
        assertEquals(View.GONE, sad.findViewById(R.id.removeAttachmentBtn4).getVisibility());
        sad.findViewById(R.id.removeAttachmentBtn5).performClick();
        waitFor("the last file removed", () -> overlayGone(sad) && text(sad, R.id.manageAttachmentBtn5).equals("Add File"));
        assertEquals("File Removed", lastToast());
        assertEquals(4, Data.l(submission("student1", "ASN-003"), "SubmittedFileCount"));
        assertEquals(View.VISIBLE, sad.findViewById(R.id.removeAttachmentBtn4).getVisibility());
        // Removing a file leaves the remarks at "Pending".
        assertEquals("Pending", text(sad, R.id.remarks));
    }

    @Test
    public void teacherListsOpensEditsAndDeletesTheirLessonPlans() {
        // The controller is kept so back can pause and resume the list, which reloads it as when a
        // screen above it closes.
        ActivityController<TeacherLessonListActivity> screen = lessonList("teacher1");
        TeacherLessonListActivity list = screen.get();
        String roots = "Nature of Roots " + System.nanoTime(), forms = "Quadratic Forms " + System.nanoTime();
        // Dates are relative to today so the plans always start in the future. "roots" runs from
        // start to start+4, and "forms" starts five days later.
        LocalDate start = LocalDate.now().plusDays(3);
        addLesson(screen, roots, start, "Discriminant and the nature of roots, with worked examples.");
        addLesson(screen, forms, start.plusDays(5), "Factorising and completing the square.");
        waitFor("both plans", () -> overlayGone(list) && shows(list, roots) && shows(list, forms));
        JsonObject stored = row("lessonPlans", "TopicName", roots);
        // Dates are stored at midnight in ISO form, e.g. start 2 days after... start+4 as
        // "...T00:00:00". The class label X maps to CLS-10A and the school to SCH-1001.
        assertEquals("teacher1|SCH-1001|CLS-10A|3|" + start + "T00:00:00|" + start.plusDays(4) + "T00:00:00|Discriminant and the nature of roots, with worked examples.",
                fields(stored, "UserCode", "EstablishmentCode", "SchoolClassCode", "SubjectID", "StartDate", "EndDate", "Description"));
        // "forms" starts later and is listed first, so the list puts later plans on top.
        assertEquals(forms, shown(list, R.id.list_view_lessons, R.id.txt_lesson_topic).get(0));
        assertEquals("X - Mathematics", cell(list, roots, R.id.txt_lesson_subject));
        // Rows show dates as "dd MMM yyyy" with US month names, joined by " - ".
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
        assertEquals(start.format(day) + " - " + start.plusDays(4).format(day), cell(list, roots, R.id.txt_lesson_date));

        tap(list, roots);
        ManageLessonActivity edit = follow(ManageLessonActivity.class);
        waitFor("the plan", () -> overlayGone(edit) && text(edit, R.id.title).equals(roots));
        // The edit form shows the stored class, subject and start date.
        assertEquals("X|Mathematics|" + start.format(day), text(edit, R.id.classSPN) + "|" + text(edit, R.id.subjectSPN) + "|" + text(edit, R.id.startDate));
        setText(edit, R.id.title, roots + " revised");
        click(edit, "Save");
        waitFor("the update", edit::isFinishing);
        assertEquals("Lesson Plan Updated", lastToast());
        // Resuming the list reloads it, so the renamed topic replaces the old one.
        back(screen);
        waitFor("the new topic", () -> overlayGone(list) && shows(list, roots + " revised") && !shows(list, roots));

        tap(list, forms);
        ManageLessonActivity delete = follow(ManageLessonActivity.class);
        waitFor("the plan", () -> overlayGone(delete) && text(delete, R.id.title).equals(forms));
        delete.findViewById(R.id.deleteIC).performClick();
        // confirm taps "Yes" on the app's delete dialog, and the form then finishes after the
        // server call.
        confirm();
        waitFor("the delete", delete::isFinishing);
        assertEquals("Lesson Plan Removed", lastToast());
        back(screen);
        waitFor("the list without it", () -> overlayGone(list) && !shows(list, forms) && shows(list, roots + " revised"));
        assertNull(row("lessonPlans", "TopicName", forms));
    }

    // ---- rules and error paths ------------------------------------------------------------------

    @Test
    public void assignmentFormChecksEachFieldAndUploadsPhotoOrPdfQuestions() throws IOException {
        // teacher4 opens the form from its own list. The steps below check each field before
        // anything is saved.
        TeacherAssignmentListActivity list = teacherList("teacher4");
        waitFor("the list", () -> overlayGone(list));
        list.findViewById(R.id.addBTN).performClick();
        ManageAssignmentActivity form = follow(ManageAssignmentActivity.class);
        waitFor("classes and subjects", () -> overlayGone(form) && adapterCount(form, R.id.subjectSPN) > 0);
        String title = "Life Processes Diagram " + System.nanoTime();
        // Each pair holds the toast expected on Save and the field filled just before that Save.
        // The first Save has nothing filled and gets the title error; after the title is filled it
        // gets the class error, and so on to the question error.
        String[][] steps = {{"Title cannot be empty !", null}, {"Please select class !", "title"}, {"Please select subject !", "class"},
                {"Please select chapter !", "subject"}, {"Please select assignment question !", "chapter"}};
        for (String[] step : steps) {
            if ("title".equals(step[1])) setText(form, R.id.title, title);
            if ("class".equals(step[1])) pick(form, R.id.classSPN, "X B");
            if ("subject".equals(step[1])) pick(form, R.id.subjectSPN, "Science");
            if ("chapter".equals(step[1])) setText(form, R.id.chapter, "Life Processes");
            click(form, "Save");
            assertEquals(step[0], lastToast());
        }
        form.findViewById(R.id.manageAttachmentBtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // A question of only spaces is refused with a toast, and the button stays "Add File".
        answerTextDialog("   ");
        assertEquals("Cannot be empty", lastToast());
        assertEquals("Add File", text(form, R.id.manageAttachmentBtn));

        // Grants the camera permission and registers an app for ACTION_IMAGE_CAPTURE, so the app
        // finds a camera and starts the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "CameraActivity";
        shadowOf(form.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        form.findViewById(R.id.manageAttachmentBtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent capture = nextStarted();
        // The capture intent names a FileProvider URI as its output. The test writes a 600x400
        // photo to the Pictures folder under that URI's last path segment, as a camera app would,
        // before reporting RESULT_OK.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.toString().startsWith("content://com.ralritia.emmisapp.provider/"));
        writeImage(new File(form.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()), 600, 400);
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
        crop(form);
        assertEquals("Open File", text(form, R.id.manageAttachmentBtn));
        click(form, "Save");
        waitFor("the saved assignment", form::isFinishing);
        assertEquals("Assignment Added", lastToast());
        JsonObject stored = row("assignments", "AssignmentName", title);
        assertEquals("CLS-10B|Science|Life Processes|Image|teacher4", fields(stored, "ClassCode", "Subject", "Chapter", "AssignmentFileType", "PostedBy"));
        byte[] photo = Data.file(stored.get("AssignmentFilePath").getAsString()).bytes;
        Bitmap cropped = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        // The stored photo has a 4:5 width-to-height ratio. For example, a 400x500 result gives
        // 4*500 = 5*400 = 2000, although the camera image was 600x400.
        assertEquals(4 * cropped.getHeight(), 5 * cropped.getWidth());

        list.findViewById(R.id.addBTN).performClick();
        ManageAssignmentActivity second = follow(ManageAssignmentActivity.class);
        waitFor("classes and subjects", () -> overlayGone(second) && adapterCount(second, R.id.subjectSPN) > 0);
        String pdfTitle = title + " (PDF)";
        setText(second, R.id.title, pdfTitle);
        pick(second, R.id.classSPN, "X B");
        pick(second, R.id.subjectSPN, "Science");
        setText(second, R.id.chapter, "Life Processes");
        File question = pdf("Draw and label the human digestive system.");
        second.findViewById(R.id.manageAttachmentBtn).performClick();
        // Menu item 3 starts the document picker. The test answers whatever intent comes next with
        // the PDF's file URI.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        shadowOf(second).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(question)));
        // Removing the attachment clears the question, so Save again refuses with the question
        // error until a PDF is picked again.
        second.findViewById(R.id.removeAttachmentBtn).performClick();
        click(second, "Save");
        assertEquals("Please select assignment question !", lastToast());
        second.findViewById(R.id.manageAttachmentBtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        shadowOf(second).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(question)));
        click(second, "Save");
        waitFor("the saved assignment", second::isFinishing);
        JsonObject pdf = row("assignments", "AssignmentName", pdfTitle);
        assertEquals("File", pdf.get("AssignmentFileType").getAsString());
        // The bytes uploaded for the question match the picked file exactly.
        assertEquals(new String(Files.readAllBytes(question.toPath()), StandardCharsets.UTF_8),
                new String(Data.file(pdf.get("AssignmentFilePath").getAsString()).bytes, StandardCharsets.UTF_8));
    }

    @Test
    public void listsPageByTensAndSearchKeepsTheRemainingText() {
        // The nanoTime stamp keeps these student codes unique across tests.
        long stamp = System.nanoTime();
        // Eleven students in class CLS-12C for session SS-1002, with roll numbers 1 to 11 and last
        // names Paging01 to Paging11. Eleven rows need a second page when pages hold ten.
        synchronized (Data.class) {
            for (int i = 1; i <= 11; i++) {
                JsonObject st = new JsonObject();
                st.addProperty("StudentCode", "pg" + stamp + "-" + i);
                st.addProperty("EstablishmentCode", "SCH-1001");
                st.addProperty("FirstName", "Ritu");
                st.addProperty("LastName", String.format("Paging%02d", i));
                JsonObject en = new JsonObject();
                en.addProperty("SchoolSessionCode", "SS-1002");
                en.addProperty("SchoolClassCode", "CLS-12C");
                en.addProperty("RollNo", i);
                JsonArray sessions = new JsonArray();
                sessions.add(en);
                st.add("Sessions", sessions);
                Data.table("students").add(st);
            }
        }
        // Eleven assignments for teacher3, so the list must load a second page to show them all.
        for (int i = 1; i <= 11; i++) addAssignment(String.format("Paging Task %02d", i), "teacher3", "CLS-12C");
        TeacherAssignmentListActivity list = teacherList("teacher3");
        // scrolledRows scrolls to the end, which loads the next page, and returns 11 only once
        // that page is in and no loading row remains.
        waitFor("two pages of assignments", () -> overlayGone(list) && scrolledRows(list, R.id.list_view_assignment) == 11
                && shown(list, R.id.list_view_assignment, R.id.title).contains("Paging Task 01"));

        tap(list, "Paging Task 05");
        TeacherAssignmentDetailsActivity details = follow(TeacherAssignmentDetailsActivity.class);
        waitFor("the details", () -> overlayGone(details) && text(details, R.id.submissionCount).equals("0"));
        tap(details, "View");
        AssignmentClassStudentListActivity students = follow(AssignmentClassStudentListActivity.class);
        waitFor("two pages of students", () -> overlayGone(students) && scrolledRows(students, R.id.list_view_students) == 11
                && shown(students, R.id.list_view_students, R.id.studentName).size() == 11);
        List<String> names = shown(students, R.id.list_view_students, R.id.studentName);
        // Eleven distinct names show that joining the two pages neither repeated nor dropped a
        // student.
        assertEquals(11, names.stream().distinct().count());
        assertTrue(names.contains("Ritu Paging11"));

        students.findViewById(R.id.searchIC).performClick();
        // "paging10" matches one student. Deleting the last character leaves "paging1", which
        // matches Paging10 and Paging11 but not Paging01.
        type(students, "paging10");
        waitFor("the search", () -> overlayGone(students) && rows(students, R.id.list_view_students) == 1);
        EditText search = students.findViewById(R.id.searchBox);
        search.getText().delete(search.length() - 1, search.length());
        waitFor("the search on \"paging1\"", () -> overlayGone(students) && rows(students, R.id.list_view_students) == 2
                && shows(students, "Ritu Paging10") && shows(students, "Ritu Paging11"));
    }

    /**
     * The shorter h640dp screen lays out fewer rows, so the test can scroll the list to its end.
     */
    @Test
    @Config(qualifiers = "h640dp")
    public void teacherListPagesOnAfterTheTokenExpiresAndOffersNoChaptersOfTheFormerSubject() {
        // With ASN-004, teacher2 then has twelve assignments: ten on the first page and two on the
        // second.
        for (int i = 1; i <= 11; i++) addAssignment(String.format("Token Task %02d", i), "teacher2", "CLS-11A");
        TeacherAssignmentListActivity list = teacherList("teacher2");
        waitFor("the first page", () -> overlayGone(list) && rows(list) == 10);
        // After the tokens are forgotten, the second page's request must sign in again before it
        // can return the last two rows.
        StubServer.forgetTokens();
        waitFor("the second page after signing in again", () -> scrolledRows(list, R.id.list_view_assignment) == 12);

        choose(list, R.id.classesSPN, "X A");
        pick(list, R.id.subjectsSPN, "Mathematics");
        waitFor("the chapters of X Mathematics", () -> overlayGone(list) && adapterCount(list, R.id.chaptersSPN) == 6);
        AutoCompleteTextView subjects = list.findViewById(R.id.subjectsSPN);
        // The English item is clicked through the listener without idling the looper, so the
        // chapter list is checked while English's chapters are still loading.
        int english = ((ArrayAdapter<String>) subjects.getAdapter()).getPosition("English");
        subjects.getOnItemClickListener().onItemClick(null, null, english, english);
        // X Mathematics's six chapters must be cleared as soon as the subject changes, not left on
        // offer until English's arrive.
        assertEquals("chapters offered while those of English load", 0, adapterCount(list, R.id.chaptersSPN));
        waitFor("the chapters of X English", () -> overlayGone(list) && adapterCount(list, R.id.chaptersSPN) == 5);
    }

    @Test
    public void lessonPlanFormChecksEachFieldInOrder() {
        // The seven expected toasts come in the order the form checks its fields. Each step fills
        // one more field before Save.
        ManageLessonActivity lesson = lessonForm(lessonList("teacher2"));
        String topic = "Unchecked Topic " + System.nanoTime();
        LocalDate day = LocalDate.now().plusDays(10);
        String[] expected = {"Title cannot be empty !", "Please select class !", "Please select subject !", "Please select start date !",
                "Please select end date !", "Start date cannot be after end date !", "Description cannot be empty !"};
        for (int step = 0; step < expected.length; step++) {
            if (step == 1) setText(lesson, R.id.title, topic);
            if (step == 2) pick(lesson, R.id.classSPN, "VII");
            if (step == 3) pick(lesson, R.id.subjectSPN, "Science");
            if (step == 4) pickDate(lesson, R.id.startDate, day);
            // An end date a day before the start date triggers the order error. The next step sets
            // it to the start day, so only the description is left.
            if (step == 5) pickDate(lesson, R.id.endDate, day.minusDays(1));
            if (step == 6) pickDate(lesson, R.id.endDate, day);
            click(lesson, "Save");
            assertEquals(expected[step], lastToast());
        }
        // No step passed every check, so the form stays open and no plan was stored.
        assertFalse(lesson.isFinishing());
        assertNull(row("lessonPlans", "TopicName", topic));
    }

    @Test
    public void lessonPlanListShowsTheEmptyTextAndLoadsTheNextPageOnScroll() {
        // teacher3 has no plans at first, so the empty text shows.
        TeacherLessonListActivity list = lessonList("teacher3").get();
        waitFor("the empty list", () -> overlayGone(list) && list.findViewById(R.id.txt_empty).getVisibility() == View.VISIBLE);
        // Twelve plans with the same dates and fresh IDs, added in order from 1 to 12, so two
        // pages of ten are needed.
        synchronized (Data.class) {
            for (int i = 1; i <= 12; i++) {
                JsonObject l = new JsonObject();
                l.addProperty("LessonPlanID", String.valueOf(Data.newId()));
                l.addProperty("UserCode", "teacher3");
                l.addProperty("SchoolClassCode", "CLS-10A");
                l.addProperty("SubjectID", 3);
                l.addProperty("TopicName", "Paged Plan " + i);
                l.addProperty("StartDate", LocalDate.now() + "T00:00:00");
                l.addProperty("EndDate", LocalDate.now() + "T00:00:00");
                Data.table("lessonPlans").add(l);
            }
        }
        // The swipe-refresh listener is called directly to reload the list with the new rows.
        refresh(list);
        waitFor("both pages", () -> overlayGone(list) && scrolledRows(list, R.id.list_view_lessons) == 12);
        assertEquals(View.GONE, list.findViewById(R.id.txt_empty).getVisibility());
        List<String> newestFirst = new ArrayList<>();
        // With equal dates, the plans are expected from the last added to the first: Paged Plan 12
        // down to Paged Plan 1.
        for (int i = 12; i >= 1; i--) newestFirst.add("Paged Plan " + i);
        assertEquals(newestFirst, shown(list, R.id.list_view_lessons, R.id.txt_lesson_topic));
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** Signs in and waits for the home call that stores the school and session. */
    private static MainActivity login(String user, String password) {
        // The home tab's overlay can hide before the session code is stored, and screens that ask
        // by session need that code.
        MainActivity main = loginAs(user, password);
        waitFor("the home details", () -> !new PrefManager(main).getCurrentSessionCode().isEmpty());
        return main;
    }

    private static TeacherAssignmentListActivity teacherList(String teacher) {
        // Teachers share one password, and the list is opened through MainActivity's handler with
        // a null view.
        login(teacher, "Teacher@123").gotoAssignmentList(null);
        return follow(TeacherAssignmentListActivity.class);
    }

    private static AssignmentClassStudentListActivity submissionsOf(String teacher, String title) {
        TeacherAssignmentListActivity list = teacherList(teacher);
        waitFor("the list", () -> overlayGone(list) && shows(list, title));
        tap(list, title);
        TeacherAssignmentDetailsActivity details = follow(TeacherAssignmentDetailsActivity.class);
        waitFor("the details", () -> overlayGone(details) && text(details, R.id.title).equals(title));
        tap(details, "View");
        return follow(AssignmentClassStudentListActivity.class);
    }

    private static StudentAssignmentDetailsActivity studentAssignment(String student, String title) {
        login(student, "Student@123").gotoAssignmentList(null);
        StudentAssignmentListActivity list = follow(StudentAssignmentListActivity.class);
        waitFor("the list", () -> overlayGone(list) && shows(list, title));
        tap(list, title);
        StudentAssignmentDetailsActivity details = follow(StudentAssignmentDetailsActivity.class);
        waitFor("the details", () -> overlayGone(details) && text(details, R.id.title).equals(title));
        return details;
    }

    /** The lesson plan list, opened from the Teach tab's card. */
    private static ActivityController<TeacherLessonListActivity> lessonList(String teacher) {
        // The lesson plan card sits on the tab selected below, so that tab is shown before the
        // card is clicked.
        MainActivity main = login(teacher, "Teacher@123");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.learn);
        main.findViewById(R.id.cardLessonPlan).performClick();
        ActivityController<TeacherLessonListActivity> list = followKept(TeacherLessonListActivity.class);
        // Waits for the list's first load, so tests start from a filled or empty list rather than
        // a loading one.
        loaded(list.get());
        return list;
    }

    /** The lesson plan form, opened from the list's add button. */
    private static ManageLessonActivity lessonForm(ActivityController<TeacherLessonListActivity> list) {
        list.get().findViewById(R.id.addBTN).performClick();
        ManageLessonActivity lesson = follow(ManageLessonActivity.class);
        // Classes and subjects come from the network. Picks fail until the subject drop-down has
        // items.
        waitFor("classes and subjects", () -> overlayGone(lesson) && adapterCount(lesson, R.id.subjectSPN) > 0);
        return lesson;
    }

    /** Saves a new four-day plan for class X, Mathematics, and returns to the list. */
    private static void addLesson(ActivityController<TeacherLessonListActivity> list, String topic, LocalDate start, String description) {
        // Each plan is for class X, Mathematics, and ends four days after it starts.
        ManageLessonActivity lesson = lessonForm(list);
        setText(lesson, R.id.title, topic);
        pick(lesson, R.id.classSPN, "X");
        pick(lesson, R.id.subjectSPN, "Mathematics");
        pickDate(lesson, R.id.startDate, start);
        pickDate(lesson, R.id.endDate, start.plusDays(4));
        setText(lesson, R.id.description, description);
        click(lesson, "Save");
        waitFor("the saved lesson plan", lesson::isFinishing);
        assertEquals("Lesson Plan Added", lastToast());
        // Resumes the list, as when the form above it closes, so the new plan is fetched.
        back(list);
    }

    /** An assignment stored on the server as if saved earlier (for delete and paging). */
    private static void addAssignment(String title, String teacher, String classCode) {
        // Held while building and adding the row, so the server never serves a partly added
        // assignment.
        synchronized (Data.class) {
            JsonObject a = new JsonObject();
            // Data.newCode gives each seeded assignment its own code, so delete and paging act on
            // distinct rows.
            a.addProperty("AssignmentCode", Data.newCode("ASN"));
            a.addProperty("AssignmentName", title);
            a.addProperty("EstablishmentCode", "SCH-1001");
            a.addProperty("ClassCode", classCode);
            a.addProperty("Subject", "Mathematics");
            a.addProperty("Chapter", "Real Numbers");
            a.addProperty("AssignmentFileType", "Text");
            a.addProperty("AssignmentTextQuestion", "Prove that the square root of 2 is irrational.");
            a.addProperty("PostedBy", teacher);
            a.addProperty("TransDate", Data.now());
            Data.table("assignments").add(a);
        }
    }

    /**
     * Returns the first row whose field equals the value, or null, which the deletion checks
     * assert.
     */
    private static JsonObject row(String table, String field, String value) {
        synchronized (Data.class) {
            return Data.first(table, field, value);
        }
    }

    /**
     * Scans one assignment's submissions for the student's, or returns null before the first
     * upload.
     */
    private static JsonObject submission(String student, String assignmentCode) {
        synchronized (Data.class) {
            for (JsonObject s : Data.where("assignmentSubmissions", "AssignmentCode", assignmentCode)) {
                if (student.equals(Data.s(s, "SubmittedBy"))) return s;
            }
            return null;
        }
    }

    private static String fields(JsonObject o, String... names) {
        StringBuilder sb = new StringBuilder();
        // The "|" separator is added before every name but the first, e.g. "Text|teacher1" for two
        // fields.
        for (String n : names) sb.append(sb.length() > 0 ? "|" : "").append(Data.s(o, n));
        return sb.toString();
    }

    /**
     * Each screen has a progress_overlay view. Its visibility is GONE once a load ends.
     */
    private static boolean overlayGone(Activity a) {
        return a.findViewById(R.id.progress_overlay).getVisibility() == View.GONE;
    }

    private static boolean shows(Activity a, String text) {
        return findByText(a.getWindow().getDecorView(), text) != null;
    }

    /**
     * The assignment lists' RecyclerView, the default for rows.
     */
    private static int rows(Activity a) {
        return rows(a, R.id.list_view_assignment);
    }

    private static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // A list whose adapter is not yet set counts as zero rows.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Scrolls the list to its end, as the user does to load the next page; its row count, or -1 while a page loads. */
    private static int scrolledRows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        int n = rows(a, id);
        // An empty list returns 0 without scrolling, since there is no position to scroll to.
        if (n == 0) return 0;
        rv.scrollToPosition(n - 1);
        // While a page loads, the last item's view type differs from the first row's, so the
        // result is -1. For example, 10 rows plus a loading item gives 11 items and -1; after the
        // next page arrives, 11 matching rows give 11.
        return rv.getAdapter().getItemViewType(n - 1) == rv.getAdapter().getItemViewType(0) ? n : -1;
    }

    /** The texts of a view in the list rows laid out on screen. */
    private static List<String> shown(Activity a, int listId, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = a.findViewById(listId);
        // Only the children laid out on screen are read, so the result depends on the screen
        // height and scroll position.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView v = rv.getChildAt(i).findViewById(id);
            if (v != null) out.add(String.valueOf(v.getText()));
        }
        return out;
    }

    private static int adapterCount(Activity a, int id) {
        android.widget.AutoCompleteTextView v = a.findViewById(id);
        return v.getAdapter() == null ? 0 : v.getAdapter().getCount();
    }

    /** The text of a view in the list row that shows this name. */
    private static String cell(Activity a, String name, int id) {
        View v = findByText(a.getWindow().getDecorView(), name);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The lookup starts at the row, so it reads this row's view and not the same id in another
        // row.
        return text(v, id);
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** Taps the view showing this text, or the row or panel around it that handles the tap. */
    private static void tap(Activity a, String text) {
        View v = findByText(a.getWindow().getDecorView(), text);
        // The text may sit in a row or panel whose parent handles the tap, so the loop climbs
        // until it finds a view with a click listener.
        assertNotNull("Nothing shows \"" + text + "\"", v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Runs the tasks the click posted, such as starting an activity or a network call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a list filter and waits for the list it reloads. */
    private static void choose(Activity a, int id, String label) {
        pick(a, id, label);
        waitFor("the list", () -> overlayGone(a));
    }

    private static void setText(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void type(Activity a, String text) {
        EditText box = a.findViewById(R.id.searchBox);
        // Appends to the box's current text, so callers clear the box or rely on it being empty.
        box.getText().append(text);
    }

    /** Types into the text dialog last shown (question or remarks), presses its positive button and returns the prefilled text. */
    private static String answerTextDialog(String text) {
        // The question and remarks dialogs are AppCompat dialogs, which ShadowAlertDialog does not
        // track, so the latest dialog of any kind is taken.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = find(dialog.getWindow().getDecorView(), EditText.class);
        // The prefilled text is read before it is overwritten, so the caller can check what the
        // dialog showed.
        String before = String.valueOf(field.getText());
        field.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return before;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // A depth-first search that returns the first view of the type, here the dialog's single
        // EditText.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Sets a date through the field's date picker dialog. */
    private static void pickDate(Activity a, int id, LocalDate day) {
        a.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so a March date passes 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** Waits for the file to be opened in a viewer: ACTION_VIEW on the FileProvider URI of the local copy. */
    private static void assertOpened(String nameEnd, String type) {
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String uri = String.valueOf(view.getData());
        // For uploaded files, only the extension of the local copy's name is known, so callers
        // pass just ".jpg" or ".pdf".
        assertTrue(uri, uri.startsWith("content://com.ralritia.emmisapp.provider/") && uri.endsWith(nameEnd));
        assertEquals(type, view.getType());
    }

    private static File image(int width, int height) throws IOException {
        // Temporary files go in the app's cache directory, so the app can read them through a file
        // URI.
        File f = File.createTempFile("gallery", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        writeImage(f, width, height);
        return f;
    }

    private static void writeImage(File f, int width, int height) throws IOException {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid-colour bitmap saved as PNG, whose quality value has no effect because PNG is
        // lossless.
        b.eraseColor(0xFF3366AA);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static File pdf(String line) throws IOException {
        File f = File.createTempFile("document", ".pdf", RuntimeEnvironment.getApplication().getCacheDir());
        // A minimal PDF whose text line differs per file, so the uploaded bytes can be compared
        // with the picked file.
        Files.write(f.toPath(), ("%PDF-1.4\n% " + line + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8));
        return f;
    }
}
