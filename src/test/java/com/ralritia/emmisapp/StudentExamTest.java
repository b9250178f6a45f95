/*
 * Takes a student through online exams end to end: the exam list and its statuses, the details
 * screen and its countdown, the answer screen with its per-question timer, break and penalty,
 * submission now or later, then the results and answer sheet. exam adds an exam to the server's
 * tables with a start time relative to now. Tests read the server's rows back through attempt and
 * answers and the device's Room tables through the view models. Timers run on the paused main
 * looper, so later advances its clock, and offline sends every connection to a closed port for the
 * steps it runs. PrefManager holds the attempt and exam in progress, which several tests check are
 * set or cleared.
 */
package com.ralritia.emmisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralritia.emmisapp.ExamStudentSection.StdExamDetailsActivity;
import com.ralritia.emmisapp.ExamStudentSection.StdResultViewActivity;
import com.ralritia.emmisapp.ExamStudentSection.StudentAnswerMarkingActivity;
import com.ralritia.emmisapp.ExamStudentSection.StudentCompletedExamListActivity;
import com.ralritia.emmisapp.ExamStudentSection.StudentExamListActivity;
import com.ralritia.emmisapp.ExamStudentSection.SubmitExamOnlineActivity;
import com.ralritia.emmisapp._dataModels.QuestionBank.QuestionBankView;
import com.ralritia.emmisapp._database.entities.ExamsPendingSubmission;
import com.ralritia.emmisapp._database.viewmodels.ExamAnswersViewModel;
import com.ralritia.emmisapp._database.viewmodels.ExamQuestionsViewModel;
import com.ralritia.emmisapp._database.viewmodels.ExamsPendingSubmissionViewModel;
import com.ralritia.emmisapp._helpers.PrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import stubserver.Data;

public class StudentExamTest extends ExamTestSupport {

    @Test
    public void myExamsShowWhereEachStands() {
        // Starts a week from now, so it shows as Upcoming.
        String id = exam("i10 Next Week", 7 * 24 * 60, 112, 1, 1);
        // Began five minutes ago and is still within its hour, so it shows as Ongoing.
        exam("i10 Under Way", -5, 112, 1, 1);
        // Began ninety minutes ago, past its hour, yet shows as Ongoing because the prefs name it
        // as the exam entered.
        String left = exam("i10 Left Earlier", -90, 112, 1, 1);
        String unsent = exam("i10 Not Sent", -5, 112, 1, 1);
        // what the app kept from earlier: an exam entered and left, answers of another not sent
        prefs().setPresentExamID(left);
        // Pending submissions are kept in Room; this one shows as Pending Submission, in red.
        keep(new ExamsPendingSubmissionViewModel(app())).insert(new ExamsPendingSubmission(unsent, "SE-i10"));
        StudentExamListActivity list = myExams(signIn("student1", "Student@123"));

        // The expected date and time come from the stored start, formatted as the list shows them.
        LocalDateTime start = LocalDateTime.parse(Data.s(stored("onlineExams", "OnlineExamID", id), "StartTime"), Data.API);
        assertEquals("i10 Next Week|Simple Test|X - Mathematics|" + start.format(DateTimeFormatter.ofPattern("dd MMM yyyy|hh:mm a", Locale.US))
                + "|1|2|Upcoming", fields(row(list, "i10 Next Week"), R.id.examName, R.id.term, R.id.subjectClass, R.id.date, R.id.time,
                R.id.fullMarks, R.id.passMarks, R.id.status));
        assertEquals("Ongoing", text(row(list, "i10 Under Way"), R.id.status));
        assertEquals("Completed", text(row(list, "Class Test: Polynomials"), R.id.status));
        assertEquals("Ongoing", text(row(list, "i10 Left Earlier"), R.id.status));
        View pending = row(list, "i10 Not Sent");
        assertEquals("Pending Submission", text(pending, R.id.status));
        assertEquals(list.getResources().getColor(R.color.red), ((TextView) pending.findViewById(R.id.status)).getCurrentTextColor());

        // The seeded Class Test: Polynomials is already done, so tapping it only shows a message.
        tap(list, "Class Test: Polynomials");
        assertEquals("Exam has been completed !", lastToast());
        // A pending exam goes straight to the submit screen, with its details in the extras.
        tap(list, "i10 Not Sent");
        Intent submit = nextStarted();
        assertEquals(SubmitExamOnlineActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals(unsent + "|i10 Not Sent|X|Mathematics|Simple Test", String.join("|", submit.getStringExtra("OnlineExamID"),
                submit.getStringExtra("ExamName"), submit.getStringExtra("ClassName"), submit.getStringExtra("SubjectName"), submit.getStringExtra("ExamType")));
    }

    @Test
    public void anExamStartsAtItsStartTime() {
        // Starts in two minutes; the triple (113, 2, 2) adds 2 × 2 = 4 to the total, the full
        // marks the details show.
        String id = exam("i10 Starts Soon", 2, 113, 2, 2);
        StudentExamListActivity list = myExams(signIn("student1", "Student@123"));
        assertEquals("Upcoming", text(row(list, "i10 Starts Soon"), R.id.status));
        tap(list, "i10 Starts Soon");
        StdExamDetailsActivity details = follow(StdExamDetailsActivity.class);
        loaded(details);
        assertEquals("i10 Starts Soon|X|Mathematics|4|2", fields(details, R.id.examName, R.id.className, R.id.subject, R.id.fullMarks, R.id.passMarks));
        // With just under two minutes to go the button counts in minutes, such as 01:59 mins left.
        assertTrue(text(details, R.id.startExamBtn), text(details, R.id.startExamBtn).matches("01:\\d\\d mins left"));
        details.findViewById(R.id.startExamBtn).performClick();
        assertEquals("Cannot begin exam till start time", lastToast());
        // 61 seconds on, under a minute is left and the text counts in seconds.
        later(Duration.ofSeconds(61));
        assertTrue(text(details, R.id.startExamBtn).matches("\\d\\d secs left"));

        // the start time comes (on the server's clock too), but the device has lost its network
        synchronized (Data.class) {
            Data.first("onlineExams", "OnlineExamID", id).addProperty("StartTime", Data.now());
        }
        // Another minute takes the device's clock past its start time as well.
        later(Duration.ofSeconds(60));
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the start is refused with a message; the old network info is then
        // put back for the next try.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(details, "Start Exam");
        assertEquals("You need an active internet connection !", lastToast());
        shadowOf(cm).setActiveNetworkInfo(network);
        click(details, "Start Exam");
        StudentAnswerMarkingActivity answer = follow(StudentAnswerMarkingActivity.class);

        // The server's attempt ID and the exam ID are both saved in the prefs.
        JsonObject attempt = attempt(id, "student1");
        assertEquals(Data.s(attempt, "StudentExamID") + "|" + id, prefs().getStdExamID() + "|" + prefs().getPresentExamId());
        // The questions are kept in Room for the attempt; the second, QB-1010, has its image saved
        // into Pictures, and its path names that local file.
        List<QuestionBankView> questions = keep(new ExamQuestionsViewModel(app())).getAllQuestionsByStdExamID(prefs().getStdExamID());
        assertEquals(2, questions.size());
        QuestionBankView image = questions.get(1);
        assertEquals("QB-1010|true", image.QuestionCode + "|" + image.IsDownloaded);
        File local = new File(app().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "qb-polynomial-graph.png");
        assertEquals(local.getPath(), image.QuestionFilepath);
        assertEquals(Data.file("Uploads/qb-polynomial-graph.png").bytes.length, local.length());
        assertEquals("Ques No: 1/2|" + questions.get(0).Question, fields(answer, R.id.questionNo, R.id.question));
    }

    @Test
    public void questionsAreAnsweredOneAtATime() {
        // Two triples, so total is 1 × 2 + 2 × 2 = 6; the answer screen numbers four questions.
        String id = exam("i10 Answered", -5, 112, 1, 2, 113, 2, 2);
        MainActivity main = signIn("student1", "Student@123");
        StudentAnswerMarkingActivity answer = begin(myExams(main), "i10 Answered");
        // A zero advance runs the queued tasks; the timer may have ticked once already, hence
        // 01:00 or 00:59.
        later(Duration.ZERO);
        assertTrue(fields(answer, R.id.questionNo, R.id.timeRemaining).matches("Ques No: 1/4\\|Time: 0(1:00|0:59)"));
        click(answer, "Save Answer");
        assertEquals("Please select an answer", lastToast());
        tick(answer, R.id.option3Check);
        click(answer, "Save Answer");

        // a True/False question; its time stands still during the one break, then runs out
        assertEquals("Ques No: 2/4|True|False", fields(answer, R.id.questionNo, R.id.option1, R.id.option2));
        assertEquals(View.GONE, answer.findViewById(R.id.option3LL).getVisibility());
        // 20 seconds are used, leaving 40.
        later(Duration.ofSeconds(20));
        click(answer, "Time Out");
        assertEquals(View.VISIBLE, answer.findViewById(R.id.timeOutLL).getVisibility());
        // After four minutes of break one minute is left, and the question still has 40 seconds,
        // so its time did not run.
        later(Duration.ofMinutes(4));
        assertEquals("Break Time: 01:00|Time: 00:40", fields(answer, R.id.timeOutTimerTxt, R.id.timeRemaining));
        click(answer, "Time Out");
        assertEquals("Already used", lastToast());
        // The last minute ends the break and the question's time runs again.
        later(Duration.ofMinutes(1));
        assertEquals(View.GONE, answer.findViewById(R.id.timeOutLL).getVisibility());
        assertTrue(text(answer, R.id.timeRemaining).matches("Time: 00:(40|39)"));
        // Its 40 seconds run out and the next question shows without an answer saved.
        later(Duration.ofSeconds(40));
        assertEquals("Ques No: 3/4", text(answer, R.id.questionNo));
        tick(answer, R.id.option3Check);
        click(answer, "Save Answer");

        // the last one has an image, which opens; leaving and coming back costs the question
        answer.findViewById(R.id.imageQuestionLL).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW + "|image/png", view.getAction() + "|" + view.getType());
        assertTrue(view.getData().getPath().endsWith("Pictures/qb-polynomial-graph.png"));
        // Backing out and confirming leaves the exam; continuing it brings a Penalty dialog, and
        // confirming that submits.
        answer.onBackPressed();
        confirm();
        StudentExamListActivity list = myExams(main);
        tap(list, "i10 Answered");
        StdExamDetailsActivity details = follow(StdExamDetailsActivity.class);
        loaded(details);
        click(details, "Continue Exam");
        StudentAnswerMarkingActivity again = follow(StudentAnswerMarkingActivity.class);
        assertEquals("Penalty", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        String attempt = prefs().getStdExamID();
        confirm();
        waitFor("the submission", again::isFinishing);
        assertEquals("You have completed your exam successfully", lastToast());

        // Objective marks of 3 give a pass.
        assertEquals("true|3|Passed", values(attempt(id, "student1"), "IsSubmitted", "ObjectiveMarksObtained", "Result"));
        // Code to marked/obtained: QB-1001 option 3 scored 1, QB-1002 timed out as 0, QB-1009
        // option 3 scored 2, and QB-1010 marked -1 for the penalty.
        assertEquals("{QB-1001=3/1, QB-1002=0/0, QB-1009=3/2, QB-1010=-1/0}", answers(attempt));
        // Submitted answers are cleared from Room and both prefs are emptied.
        assertEquals(0, keep(new ExamAnswersViewModel(app())).getAllAnswersByStdExamID(attempt).size());
        assertEquals("|", prefs().getStdExamID() + "|" + prefs().getPresentExamId());
    }

    @Test
    public void answersThatCouldNotBeSentAreSubmittedLater() {
        String id = exam("i10 Sent Later", -5, 114, 3, 1);
        String other = exam("i10 In Progress", -5, 112, 1, 2);
        MainActivity main = signIn("student1", "Student@123");
        StudentAnswerMarkingActivity answer = begin(myExams(main), "i10 Sent Later");
        String attempt = prefs().getStdExamID();
        tick(answer, R.id.option2Check);
        // The last answer ends the exam while offline, so the submission fails and the answers are
        // kept.
        offline(() -> {
            click(answer, "Save Answer");
            waitFor("the exam to close", answer::isFinishing);
        });
        assertEquals("Your answers have not been submitted, make sure you submit them asap", lastToast());
        assertEquals("false", Data.s(attempt(id, "student1"), "IsSubmitted"));

        // another exam is in progress when the pending one is sent
        StudentExamListActivity list = myExams(main);
        assertEquals("Pending Submission", text(row(list, "i10 Sent Later"), R.id.status));
        // A second exam is begun, answered once and left, so its attempt stays in the prefs.
        StudentAnswerMarkingActivity inProgress = begin(list, "i10 In Progress");
        String otherAttempt = prefs().getStdExamID();
        tick(inProgress, R.id.option1Check);
        click(inProgress, "Save Answer");
        inProgress.onBackPressed();
        confirm();
        tap(myExams(main), "i10 Sent Later");
        SubmitExamOnlineActivity submit = follow(SubmitExamOnlineActivity.class);
        assertEquals("i10 Sent Later|X|Mathematics|Simple Test", fields(submit, R.id.examName, R.id.className, R.id.subject, R.id.examType));
        click(submit, "Submit Exam");
        waitFor("the submission", submit::isFinishing);
        assertEquals("You have submitted your exam successfully", lastToast());

        // Option 2 on QB-1013 scored 0, so the exam is failed.
        assertEquals("true|0|Failed", values(attempt(id, "student1"), "IsSubmitted", "ObjectiveMarksObtained", "Result"));
        assertEquals("{QB-1013=2/0}", answers(attempt));
        ExamAnswersViewModel room = keep(new ExamAnswersViewModel(app()));
        // Only the sent attempt's answers and pending row go; the other attempt keeps its one
        // answer and stays the one in progress.
        assertEquals(0, room.getAllAnswersByStdExamID(attempt).size());
        assertEquals(0, keep(new ExamsPendingSubmissionViewModel(app())).getAllExamsPendingSubmission().size());
        assertEquals(1, room.getAllAnswersByStdExamID(otherAttempt).size());
        assertEquals(otherAttempt + "|" + other, prefs().getStdExamID() + "|" + prefs().getPresentExamId());
    }

    @Test
    public void resultsOpenTheAnswerSheet() {
        signIn("student2", "Student@123").gotoExamResults(null);
        StudentCompletedExamListActivity results = follow(StudentCompletedExamListActivity.class);
        loaded(results);
        View row = itemWith(results.findViewById(R.id.list_view_exam_list), R.id.examName, "Class Test: Polynomials");
        // The seeded result is dated yesterday, formatted as the list shows dates.
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US));
        assertEquals("Simple Test|X - Mathematics|" + yesterday + "|10:02 AM - 10:14 AM (12 Minutes)|5|2|Passed",
                fields(row, R.id.term, R.id.subjectClass, R.id.date, R.id.time, R.id.fullMarks, R.id.passMarks, R.id.result));
        row.findViewById(R.id.llStudentExam).performClick();
        StdResultViewActivity sheet = follow(StdResultViewActivity.class);
        loaded(sheet);
        assertEquals("Class Test: Polynomials|3/5|2|Passed", fields(sheet, R.id.examName, R.id.marksScored, R.id.passMarks, R.id.result));
        ListView answers = sheet.findViewById(R.id.list_view_student_answers);
        // Three answers; the third is the graph question marked wrong, 0 of 2.
        assertEquals(3, answers.getAdapter().getCount());
        assertEquals("Q3. How many zeroes does the polynomial in the graph have?|Option 3|Option 2|0/2",
                fields(item(answers, 2), R.id.question, R.id.correctOption, R.id.markedOption, R.id.marksScored));
    }

    @Test
    public void bothExamListsPulledDownAgainCanBeScrolledWhileTheyReload() {
        for (int i = 0; i < 4; i++) {  // four exams more in each list, which then scroll
            // Began two hours ago, so each exam has ended.
            String id = exam("i19 Scrolled " + i, -120, 112, 1, 2);
            synchronized (Data.class) {
                // A finished attempt by student2 for each exam, so it also appears in the results.
                Data.table("examAttempts").add(json("StudentExamID", "SE-i19-" + i, "OnlineExamID", id, "OnlineExamSetID",
                        Data.s(Data.first("examSets", "OnlineExamID", id), "OnlineExamSetID"), "StudentCode", "student2",
                        "StdStartTime", Data.now(), "SubmissionTime", Data.now(), "IsSubmitted", true, "MarksFinalized", true,
                        "ObjectiveMarksObtained", 0, "SubjectiveMarksObtained", 0, "Result", "Failed"));
            }
        }
        MainActivity main = signIn("student2", "Student@123");
        main.gotoExamResults(null);
        StudentCompletedExamListActivity results = follow(StudentCompletedExamListActivity.class);
        loaded(results);
        // The result list and the exam list get the same check.
        for (Activity screen : new Activity[] {results, myExams(main)}) {
            ListView exams = screen.findViewById(R.id.list_view_exam_list);
            int shown = exams.getAdapter().getCount();
            synchronized (Data.class) {  // the server answers no load before the scroll
                refresh(screen);
                // Scrolling a whole height happens while the refresh still waits for the server.
                exams.scrollListBy(exams.getHeight());
                shadowOf(Looper.getMainLooper()).idle();
            }
            loaded(screen);
            // After the reload the list holds the same count, with no row added twice or lost.
            assertEquals(shown, exams.getAdapter().getCount());
        }
    }

    @Test
    public void anAnswerSheetPulledDownWhileLoadingShowsEachAnswerOnce() throws InterruptedException {
        signIn("student2", "Student@123").gotoExamResults(null);
        StudentCompletedExamListActivity results = follow(StudentCompletedExamListActivity.class);
        loaded(results);
        itemWith(results.findViewById(R.id.list_view_exam_list), R.id.examName, "Class Test: Polynomials").findViewById(R.id.llStudentExam).performClick();
        StdResultViewActivity sheet;
        synchronized (Data.class) {  // the server answers no load before the pull
            sheet = follow(StdResultViewActivity.class);
            refresh(sheet);
        }
        ListView answers = sheet.findViewById(R.id.list_view_student_answers);
        // Waits for two adapters, the first load and the pull's reload.
        loads(answers, 2);
        // Still three answers, not six.
        assertEquals(3, answers.getAdapter().getCount());
    }

    @Test
    public void anAnswerSheetNamesEveryMarkedCode() {
        String id = exam("i10 Marked Codes", -120, 112, 1, 2, 113, 2, 1);
        synchronized (Data.class) {
            // A submitted attempt by student3, with three answers written straight into the
            // server's tables.
            Data.table("examAttempts").add(json("StudentExamID", "SE-i10-codes", "OnlineExamID", id, "OnlineExamSetID",
                    Data.s(Data.first("examSets", "OnlineExamID", id), "OnlineExamSetID"), "StudentCode", "student3",
                    "StdStartTime", Data.now(), "SubmissionTime", Data.now(), "IsSubmitted", true, "MarksFinalized", true,
                    "ObjectiveMarksObtained", 0, "SubjectiveMarksObtained", 0, "Result", "Failed"));
            String[] codes = {"QB-1001", "QB-1002", "QB-1009"};
            int[] marked = {0, -1, 7};  // time up, penalty and a code the app does not know
            for (int i = 0; i < 3; i++) {
                Data.table("examAnswers").add(json("StudentExamID", "SE-i10-codes", "QuestionCode", codes[i], "MarkedAnswer", marked[i], "MarksObtained", 0));
            }
        }
        signIn("student3", "Student@123").gotoExamResults(null);
        StudentCompletedExamListActivity results = follow(StudentCompletedExamListActivity.class);
        loaded(results);
        itemWith(results.findViewById(R.id.list_view_exam_list), R.id.examName, "i10 Marked Codes").findViewById(R.id.llStudentExam).performClick();
        StdResultViewActivity sheet = follow(StdResultViewActivity.class);
        loaded(sheet);
        ListView answers = sheet.findViewById(R.id.list_view_student_answers);
        String[] rows = new String[3];
        for (int i = 0; i < 3; i++) rows[i] = fields(item(answers, i), R.id.correctOption, R.id.markedOption, R.id.marksScored);
        // 0 shows as Time Up, -1 as Penalty, and 7, a value with no option, as NA.
        assertEquals("Option 3|Time Up|0/1, Option 1|Penalty|0/1, Option 3|NA|0/2", String.join(", ", rows));
    }

    @Test
    public void anotherExamDropsTheOneLeftAndARestartGetsTheSameAttempt() {
        String id = exam("i10 Left Midway", -5, 112, 1, 2);
        exam("i10 Taken Instead", -5, 114, 3, 1);
        MainActivity main = signIn("student1", "Student@123");
        StudentAnswerMarkingActivity answer = begin(myExams(main), "i10 Left Midway");
        String attempt = prefs().getStdExamID();
        tick(answer, R.id.option3Check);
        click(answer, "Save Answer");
        answer.onBackPressed();
        confirm();

        StudentExamListActivity list = myExams(main);
        assertEquals("Ongoing", text(row(list, "i10 Left Midway"), R.id.status));
        // Tapping another exam warns that one was left; confirming drops the left exam's saved
        // answers and clears the prefs.
        tap(list, "i10 Taken Instead");
        assertTrue(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Its seems you were attending another exam before"));
        confirm();
        StdExamDetailsActivity other = follow(StdExamDetailsActivity.class);
        loaded(other);
        assertEquals("i10 Taken Instead|Start Exam", fields(other, R.id.examName, R.id.startExamBtn));
        assertEquals(0, keep(new ExamAnswersViewModel(app())).getAllAnswersByStdExamID(attempt).size());
        assertEquals("|", prefs().getStdExamID() + "|" + prefs().getPresentExamId());

        // the exam left is started afresh on this device; the server gives back the same attempt
        StudentAnswerMarkingActivity again = begin(list, "i10 Left Midway");
        // A zero advance runs the queued tasks of the new start.
        later(Duration.ZERO);
        assertEquals(attempt, prefs().getStdExamID());
        // Still one attempt on the server for this exam.
        assertEquals(1, storedCount("examAttempts", "OnlineExamID", id));
        assertEquals("Ques No: 1/2", text(again, R.id.questionNo));
    }

    @Test
    public void aSubmissionRefusedWith403IsTriedOnceMoreAndKeptForLater() {
        String id = exam("i10 Withheld", -5, 114, 3, 1);
        MainActivity main = signIn("student1", "Student@123");
        StudentAnswerMarkingActivity answer = begin(myExams(main), "i10 Withheld");
        String attempt = prefs().getStdExamID();
        synchronized (Data.class) {
            // Locking the attempt makes the server refuse the submission; Refused counts each try.
            Data.first("examAttempts", "StudentExamID", attempt).addProperty("Locked", true);
        }
        tick(answer, R.id.option2Check);
        click(answer, "Save Answer");
        waitFor("the exam to close", answer::isFinishing);
        assertEquals("Your answers have not been submitted, make sure you submit them asap", lastToast());
        // Refused is 2 after the first send and one more try.
        assertEquals("false|2", values(attempt(id, "student1"), "IsSubmitted", "Refused"));

        tap(myExams(main), "i10 Withheld");
        SubmitExamOnlineActivity submit = follow(SubmitExamOnlineActivity.class);
        click(submit, "Submit Exam");
        waitFor("the refusal", () -> "Error submitting exam !".equals(lastToast()));
        // Two more refusals from the submit screen, which stays open with the answer still kept in
        // Room.
        assertEquals("false|4", values(attempt(id, "student1"), "IsSubmitted", "Refused"));
        assertFalse(submit.isFinishing());
        assertEquals(1, keep(new ExamAnswersViewModel(app())).getAllAnswersByStdExamID(attempt).size());
    }

    @Test
    public void aTurnedAnswerScreenLeavesNoTimerOfItsOwnRunning() {
        String id = exam("i10 Turned", -5, 112, 1, 1);
        tap(myExams(signIn("student1", "Student@123")), "i10 Turned");
        StdExamDetailsActivity details = follow(StdExamDetailsActivity.class);
        loaded(details);
        click(details, "Start Exam");
        // followKept keeps the controller, so the screen can be recreated.
        ActivityController<StudentAnswerMarkingActivity> screen = followKept(StudentAnswerMarkingActivity.class);
        String attempt = prefs().getStdExamID();
        // the last minute of a question shows in red
        later(Duration.ofSeconds(1));
        TextView time = screen.get().findViewById(R.id.timeRemaining);
        // The last minute of a question shows in red.
        assertEquals(screen.get().getResources().getColor(R.color.red), time.getCurrentTextColor());

        // the device is turned: the screen is made anew and its question's time runs out
        screen.recreate();
        StudentAnswerMarkingActivity again = keep(screen.get());
        // Two minutes is past the question's time, so the new screen shows the penalty and
        // submits.
        later(Duration.ofMinutes(2));
        assertEquals("Penalty", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        confirm();
        waitFor("the submission", again::isFinishing);
        assertEquals("You have completed your exam successfully", lastToast());
        // A single -1/0 answer means only the new screen's timer marked the question.
        assertEquals("{QB-1001=-1/0}", answers(attempt));
        assertEquals("true", Data.s(attempt(id, "student1"), "IsSubmitted"));
    }

    // ---- helpers ----------------------------------------------------------------------------------

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static PrefManager prefs() {
        return new PrefManager(app());
    }

    /** An approved exam of class X Mathematics (see addExam) starting in so many minutes, for an hour. */
    static String exam(String name, int startsIn, long... rows) {
        long total = 0;
        // rows holds triples, and total sums the second times the third of each: (112, 1, 2, 113,
        // 2, 2) gives 1 × 2 + 2 × 2 = 6.
        for (int i = 0; i < rows.length; i += 3) total += rows[i + 1] * rows[i + 2];
        String id = addExam(name, 10, 3, total, true, true, rows);
        // withNano(0) keeps the stored start to whole seconds.
        LocalDateTime start = LocalDateTime.now().withNano(0).plusMinutes(startsIn);
        synchronized (Data.class) {
            JsonObject e = Data.first("onlineExams", "OnlineExamID", id);
            e.addProperty("StartTime", start.format(Data.API));
            // ValidTill closes the exam an hour after its start.
            e.addProperty("ValidTill", start.plusMinutes(60).format(Data.API));
        }
        return id;
    }

    static StudentExamListActivity myExams(MainActivity main) {
        main.gotoExam(null);
        StudentExamListActivity list = follow(StudentExamListActivity.class);
        loaded(list);
        return list;
    }

    static View row(StudentExamListActivity list, String name) {
        return itemWith(list.findViewById(R.id.list_view_exam_list), R.id.examName, name);
    }

    static void tap(StudentExamListActivity list, String name) {
        row(list, name).findViewById(R.id.llStudentExam).performClick();
        // Idling runs the click's dialogs and started activities before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the list: the exam's details, "Start Exam" and the answer screen it opens. */
    static StudentAnswerMarkingActivity begin(StudentExamListActivity list, String name) {
        tap(list, name);
        StdExamDetailsActivity details = follow(StdExamDetailsActivity.class);
        loaded(details);
        click(details, "Start Exam");
        return follow(StudentAnswerMarkingActivity.class);
    }

    /** Runs the main looper one task at a time until the list has been given n adapters, one per load. */
    static void loads(ListView list, int n) throws InterruptedException {
        // 15-second wall-clock limit before the assertion fails.
        long deadline = System.currentTimeMillis() + 15000;
        for (ListAdapter shown = list.getAdapter(); n > 0; ) {
            assertTrue("Timed out waiting for " + n + " more loads", System.currentTimeMillis() < deadline);
            // When idle it sleeps 10 ms to let background replies post; otherwise it runs exactly
            // one task, so each adapter change is seen.
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10);
            else shadowOf(Looper.getMainLooper()).runOneTask();
            // Each new adapter object counts as one load.
            if (list.getAdapter() != shown) {
                shown = list.getAdapter();
                n--;
            }
        }
    }

    static void tick(Activity screen, int checkBox) {
        screen.findViewById(checkBox).performClick();
    }

    /** Lets the (paused) main looper's clock run on, as the exam's timers count. */
    static void later(Duration time) {
        // idleFor moves the looper's clock on and runs the tasks that come due; idle then runs
        // whatever they posted.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JsonObject attempt(String examId, String student) {
        synchronized (Data.class) {
            for (JsonObject a : Data.where("examAttempts", "OnlineExamID", examId)) {
                // A deep copy is returned, so later changes on the server don't show in it; null
                // when the student has no attempt.
                if (student.equals(Data.s(a, "StudentCode"))) return a.deepCopy();
            }
            return null;
        }
    }

    /** The answers the server stored for an attempt, question code to "marked/marks obtained". */
    static String answers(String attempt) {
        // TreeMap sorts by code, so the string always lists codes in the same order.
        TreeMap<String, String> out = new TreeMap<>();
        synchronized (Data.class) {
            for (JsonObject a : Data.where("examAnswers", "StudentExamID", attempt)) {
                out.put(Data.s(a, "QuestionCode"), Data.s(a, "MarkedAnswer") + "/" + Data.s(a, "MarksObtained"));
            }
        }
        return out.toString();
    }

    /** Runs the steps with the server out of reach, as when the device loses its network: every connection goes to a closed port. */
    static void offline(Runnable steps) {
        ProxySelector was = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            steps.run();
        } finally {
            ProxySelector.setDefault(was);
        }
    }
}
