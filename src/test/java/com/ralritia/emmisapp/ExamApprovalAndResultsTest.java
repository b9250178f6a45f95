/*
 * Drives the exam screens end to end against a stub server, covering the school head's approval
 * flow and what a teacher sees once students have results. Each test seeds rows through the
 * inherited helpers or edits Data's tables directly, signs in, and walks the activities with
 * follow and loaded. It then asserts on toasts, on view fields joined with "|", and on the stored
 * JSON rows. StubServer.forgetTokens is called mid-flow so that the next request meets a token the
 * server no longer accepts. Direct Data edits hold the Data.class lock.
 */
package com.ralritia.emmisapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralritia.emmisapp.ExamStudentSection.StdResultViewActivity;
import com.ralritia.emmisapp.ExamTeacherSection.ExamClassStudentsListActivity;
import com.ralritia.emmisapp.ExamTeacherSection.ExamListActivity;
import com.ralritia.emmisapp.ExamTeacherSection.ReviewExamActivity;
import com.ralritia.emmisapp.ExamTeacherSection.SchoolHeadExamApproveActivity;
import com.ralritia.emmisapp.ExamTeacherSection.SchoolHeadExamApproveListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubserver.Data;
import stubserver.StubServer;

public class ExamApprovalAndResultsTest extends ExamTestSupport {

    @Test
    public void schoolHeadApprovesACompleteExam() {
        // The two seeded exams differ only in the approved flag, so one is offered for approval
        // and the other must be refused with "Already approved.".
        addExam("i9 Ready For Approval", 10, 3, 5, true, false, 112, 1, 1, 113, 2, 2);
        addExam("i9 Approved Earlier", 10, 3, 5, true, true, 112, 1, 1, 113, 2, 2);
        MainActivity main = signIn("head1", "Head@1234");
        main.gotoSchoolHeadApproveExamList(null);
        SchoolHeadExamApproveListActivity list = follow(SchoolHeadExamApproveListActivity.class);
        loaded(list);
        filter(list, R.id.postedBySPN, "Posted By Everyone");
        // "Half Yearly Science" is incomplete in the seeded data, so opening it only raises a
        // toast and the list stays in front.
        open(list, "Half Yearly Science");
        assertEquals("Exam preparation is incomplete, please contact teacher to complete it and then approve.", lastToast());
        open(list, "i9 Approved Earlier");
        assertEquals("Already approved.", lastToast());
        // The query is lower case while the name is mixed case, so the list must match regardless
        // of case.
        search(list, "i9 ready for approval");
        View ready = row(list.findViewById(R.id.list_view_exam), 0);
        assertEquals("i9 Ready For Approval|Yes|No", fields(ready, R.id.examName, R.id.isCompleted, R.id.isApproved));
        ready.findViewById(R.id.examLL).performClick();
        SchoolHeadExamApproveActivity approve = follow(SchoolHeadExamApproveActivity.class);
        loaded(approve);
        assertEquals("i9 Ready For Approval|X|Mathematics|Simple Test|10:00 AM|5|2", fields(approve, R.id.examName, R.id.className,
                R.id.subject, R.id.examType, R.id.startTime, R.id.fullMarks, R.id.passMarks));
        // Approve finishes the screen once the server answers; waiting on isFinishing keeps the
        // toast and store checks from running before that reply.
        click(approve, "Approve");
        waitFor("the approval", approve::isFinishing);
        assertEquals("Exam approved successfully.", lastToast());
        JsonObject exam = stored("onlineExams", "ExamName", "i9 Ready For Approval");
        // The stored row records both the finalized flag and the user name of the approving head.
        assertEquals("true|head1", values(exam, "IsFinalized", "ApprovedBy"));

        // The same exam, seen from the teacher's list, now shows as completed and approved and
        // answers a click with a toast instead of the form.
        main.gotoExam(null);
        ExamListActivity teacherList = follow(ExamListActivity.class);
        loaded(teacherList);
        filter(teacherList, R.id.postedBySPN, "Posted By Everyone");
        search(teacherList, "i9 ready for approval");
        View row = row(teacherList.findViewById(R.id.list_view_exam), 0);
        assertEquals("Yes|Yes", fields(row, R.id.isCompleted, R.id.isApproved));
        row.findViewById(R.id.examLL).performClick();
        assertEquals("Exam approved, you can check results after students have appeared for exam !", lastToast());
    }

    @Test
    public void approvalIsSentAgainAfterATokenRefresh() {
        String id = addExam("i9 Approved After Refresh", 10, 3, 5, true, false, 112, 1, 1, 113, 2, 2);
        signIn("head1", "Head@1234");
        // Opens the approval screen directly by OnlineExamID, skipping the list.
        SchoolHeadExamApproveActivity approve = launch(new Intent(RuntimeEnvironment.getApplication(), SchoolHeadExamApproveActivity.class)
                .putExtra("OnlineExamID", id));
        loaded(approve);
        // Dropping the tokens after the screen has loaded makes Approve the first request to meet
        // a rejected token; the test passes only if that request still finalizes the exam.
        StubServer.forgetTokens();
        click(approve, "Approve");
        waitFor("the approval", approve::isFinishing);
        assertEquals("Exam approved successfully.", lastToast());
        assertEquals("true", Data.s(stored("onlineExams", "OnlineExamID", id), "IsFinalized"));
    }

    @Test
    public void approvalListPagesOnAfterTheTokenExpired() {
        // Eleven matching exams are one more than the first page of ten asserted below.
        for (int i = 1; i <= 11; i++) addExam("i9 Head Page Exam " + i, 10, 3, 1, false, false, 112, 1, 1);
        signIn("head1", "Head@1234").gotoSchoolHeadApproveExamList(null);
        SchoolHeadExamApproveListActivity list = follow(SchoolHeadExamApproveListActivity.class);
        loaded(list);
        filter(list, R.id.postedBySPN, "Posted By Everyone");
        search(list, "i9 head page");
        RecyclerView rows = list.findViewById(R.id.list_view_exam);
        assertEquals(10, count(rows));
        // Tokens are dropped between pages, so the next-page request started by scrolling to row 9
        // must get past a rejected token to bring in the 11th row.
        StubServer.forgetTokens();
        rows.scrollToPosition(9);
        waitForRows(rows, 11);
    }

    @Test
    public void approvalShowsTheFullMarksOfBothParts() {
        String id = addExam("i9 Mixed Marks", 10, 3, 5, true, false, 112, 1, 1, 113, 2, 2);
        // Adds a subjective part to the stored exam while holding the Data.class lock.
        synchronized (Data.class) {
            Data.first("onlineExams", "OnlineExamID", id).addProperty("SubjectiveMarks", 10);
        }
        signIn("head1", "Head@1234");
        SchoolHeadExamApproveActivity approve = launch(new Intent(RuntimeEnvironment.getApplication(), SchoolHeadExamApproveActivity.class)
                .putExtra("OnlineExamID", id));
        loaded(approve);
        // Full marks add both parts: 5 objective plus 10 subjective gives 15.
        assertEquals("15", text(approve, R.id.fullMarks));
    }

    @Test
    public void teacherSeesTheClassResultsAndAnAnswerSheet() throws Exception {
        ExamListActivity list = openExams();
        open(list, "Class Test: Polynomials");
        ExamClassStudentsListActivity results = follow(ExamClassStudentsListActivity.class);
        loaded(results);
        ListView students = results.findViewById(R.id.list_view_student_list);
        // A student who has not submitted shows no result block and gets a toast instead of an
        // answer sheet.
        View notYet = itemWith(students, R.id.studentName, "Aarav Sharma");
        assertEquals("1|9800000101|Not Submitted", fields(notYet, R.id.rollNo, R.id.contactNo, R.id.status));
        assertEquals(View.GONE, notYet.findViewById(R.id.resultLL).getVisibility());
        notYet.findViewById(R.id.studentLL).performClick();
        assertEquals("Student has not submitted answers", lastToast());
        View done = itemWith(students, R.id.studentName, "Pema Bhutia");
        // 3 marks against pass marks of 2 gives Passed, drawn in the green colour resource.
        assertEquals("Submitted|3|Passed", fields(done, R.id.status, R.id.marksObtained, R.id.result));
        assertEquals(results.getResources().getColor(R.color.green), ((android.widget.TextView) done.findViewById(R.id.result)).getCurrentTextColor());
        done.findViewById(R.id.studentLL).performClick();

        StdResultViewActivity sheet = follow(StdResultViewActivity.class);
        loaded(sheet);
        // The sheet's 3/5 is the sum of the answer rows below: 1/1 + 2/2 + 0/2.
        assertEquals("Class Test: Polynomials|X|Mathematics|Simple Test|3/5|2|Passed", fields(sheet, R.id.examName, R.id.className,
                R.id.subject, R.id.examType, R.id.marksScored, R.id.passMarks, R.id.result));
        ListView answers = sheet.findViewById(R.id.list_view_student_answers);
        assertEquals(3, answers.getAdapter().getCount());
        String[] rows = new String[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = fields(item(answers, i), R.id.question, R.id.correctOption, R.id.markedOption, R.id.marksScored);
        }
        assertArrayEquals(new String[]{
                "Q1. The degree of the polynomial 3x² + 2x − 5 is|Option 3|Option 3|1/1",
                "Q2. If 2 is a zero of x² − 5x + k, then k is|Option 3|Option 3|2/2",
                "Q3. How many zeroes does the polynomial in the graph have?|Option 3|Option 2|0/2"}, rows);
        // Only the third question carries an image; clicking it must start an ACTION_VIEW intent
        // for that file and leave a non-empty copy in the app's external pictures directory.
        View image = item(answers, 2).findViewById(R.id.questionImage);
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().getPath().endsWith("qb-polynomial-graph.png"));
        File local = new File(sheet.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "qb-polynomial-graph.png");
        assertTrue(Files.size(local.toPath()) > 0);
    }

    @Test
    public void reviewColoursChaptersPastTheTwentieth() {
        String chapter = "i9 Chapter 21";
        synchronized (Data.class) {
            // Inserts 21 chapters for class I Computer Science, so the exam's only chapter is the
            // twenty-first one added.
            for (int i = 1; i <= 21; i++) {
                Data.table("chapters").add(json("ChapterID", Data.newId(), "ChapterName", "i9 Chapter " + i, "ClassName", "I", "SubjectName", "Computer Science"));
            }
        }
        long last = Data.l(stored("chapters", "ChapterName", chapter), "ChapterID");
        String id = addExam("i9 Many Chapters", 1, 7, 1, false, false, last, 1, 1);
        signIn("teacher1", "Teacher@123");
        ReviewExamActivity review = launch(new Intent(RuntimeEnvironment.getApplication(), ReviewExamActivity.class).putExtra("OnlineExamID", id));
        GridView legend = review.findViewById(R.id.grid_chapters);
        // The legend fills after a server reply, so the test polls until its adapter holds the
        // single chapter before reading the label.
        waitFor("the chapter legend", () -> legend.getAdapter() != null && legend.getAdapter().getCount() == 1);
        assertEquals(chapter + "\n(1 Marks)", text(legend.getAdapter().getView(0, null, legend), R.id.chapname));
    }
}
