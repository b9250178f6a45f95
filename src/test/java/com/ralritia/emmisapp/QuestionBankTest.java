/*
 * Drives a signed-in teacher through the question-bank screens and checks what shows against the
 * rows and files the server keeps in Data. Each test starts at openBank, then works the filter
 * spinners, the search box, paging and row clicks, and follows each started activity to the detail
 * screen or the edit form. The add, edit and delete test presses Save once per missing field and
 * checks the form's messages in order. It attaches an image through the gallery dialog and crop
 * step, and reads the stored question back. Direct reads and writes of Data tables and files run
 * under the Data class lock.
 */
package com.ralritia.emmisapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralritia.emmisapp.QuestionBank.ManageQuestionBankActivity;
import com.ralritia.emmisapp.QuestionBank.QuestionBankListActivity;
import com.ralritia.emmisapp.QuestionBank.QuestionDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

public class QuestionBankTest extends ExamTestSupport {

    /**
     * Signs in as teacher1, opens the bank from the main screen and waits for the list's first
     * load, so callers can count rows at once.
     */
    private static QuestionBankListActivity openBank() {
        signIn("teacher1", "Teacher@123").gotoQuestionBank(null);
        QuestionBankListActivity list = follow(QuestionBankListActivity.class);
        loaded(list);
        return list;
    }

    /**
     * True when every text equals value; an empty list also gives true, so callers that need rows
     * check the count or the codes as well.
     */
    private static boolean all(List<String> texts, String value) {
        return texts.stream().allMatch(value::equals);
    }

    @Test
    public void bankListFiltersSearchesPagesAndOpensQuestions() {
        QuestionBankListActivity list = openBank();
        RecyclerView rows = list.findViewById(R.id.list_view_question);
        // Rows the server holds for this establishment; paging can never show more than this.
        int total = storedCount("questionBank", "EstablishmentCode", "SCH-1001");
        assertEquals(10, count(rows));
        // Scrolling to the tenth row asks for the next page, so the list grows to 20 rows, or to
        // total when fewer are stored.
        rows.scrollToPosition(9);
        waitForRows(rows, Math.min(20, total));
        // Codes are unique across the shown rows, so the second page repeated no row of the first.
        assertEquals(count(rows), new HashSet<>(column(rows, R.id.code)).size());

        // Filters narrow step by step through their spinners: class, subject, chapter, question
        // type, then marks.
        filter(list, R.id.classesSPN, "X");
        filter(list, R.id.subjectsSPN, "Mathematics");
        filter(list, R.id.chaptersSPN, "Polynomials");
        filter(list, R.id.questionTypeSPN, "MCQ");
        filter(list, R.id.marksSPN, "2");
        // Both seeded two-mark MCQ questions of this chapter stay in the list, and every row keeps
        // the chosen values.
        assertTrue(column(rows, R.id.code).containsAll(Arrays.asList("QB-1009", "QB-1010")));
        assertTrue(all(column(rows, R.id.chapter), "Polynomials") && all(column(rows, R.id.type), "MCQ") && all(column(rows, R.id.marks), "2"));
        filter(list, R.id.difficultySPN, "Difficult");
        filter(list, R.id.timeSPN, "3");
        assertTrue(column(rows, R.id.code).contains("QB-1010"));
        assertTrue(all(column(rows, R.id.difficulty), "Difficult") && all(column(rows, R.id.time), "3"));
        // Posted By Me keeps only teacher1's rows, so QB-1010 drops out.
        filter(list, R.id.postedBySPN, "Posted By Me");
        assertFalse(column(rows, R.id.code).contains("QB-1010"));
        assertTrue(all(column(rows, R.id.postedByCode), "teacher1"));

        // Posted-by, difficulty and time go back to their All choices before the search, while
        // class, subject, chapter, type and marks stay set.
        filter(list, R.id.postedBySPN, "Posted By Everyone");
        filter(list, R.id.difficultySPN, "All Difficulties");
        filter(list, R.id.timeSPN, "All Time Limits (mins)");
        // The search bar is opened before search types into it.
        list.manipulateSearchBar(null);
        search(list, "Graph");
        assertEquals(Arrays.asList("QB-1010"), column(rows, R.id.code));
        // A question of another teacher opens the read-only detail screen, with its code passed in
        // the questionCode extra.
        rowWith(rows, R.id.code, "QB-1010").performClick();
        assertEquals("QB-1010", follow(QuestionDetailActivity.class).getIntent().getStringExtra("questionCode"));
        search(list, "zero of");
        // QB-1009 opens the edit form instead, again with its code in questionCode.
        rowWith(rows, R.id.code, "QB-1009").performClick();
        assertEquals("QB-1009", follow(ManageQuestionBankActivity.class).getIntent().getStringExtra("questionCode"));
    }

    @Test
    public void chapterAndSearchFiltersFollowTheirBoxes() {
        QuestionBankListActivity list = openBank();
        RecyclerView rows = list.findViewById(R.id.list_view_question);
        filter(list, R.id.classesSPN, "X");
        filter(list, R.id.subjectsSPN, "Mathematics");
        filter(list, R.id.chaptersSPN, "Polynomials");
        // A new subject drops the chapter filter along with its label.
        filter(list, R.id.subjectsSPN, "Science");
        assertEquals("All Chapters", text(list, R.id.chaptersSPN));
        // count > 0 stops all() from passing on an empty list.
        assertTrue(count(rows) > 0 && all(column(rows, R.id.subjectClass), "X - Science"));
        // Deleting a character searches for the text left in the box.
        list.manipulateSearchBar(null);
        search(list, "litmus");
        assertEquals(Arrays.asList("QB-1021"), column(rows, R.id.code));
        // After one backspace the shorter text is searched again and still matches only QB-1021.
        backspace(list);
        assertEquals(Arrays.asList("QB-1021"), column(rows, R.id.code));
    }

    /** The gallery hands back an image file and the crop stand-in crops it, as on a device. */
    private static void attachImage(ManageQuestionBankActivity form) throws Exception {
        // The picture is written into the app's external Pictures folder from the bytes of a file
        // held by Data.
        File image = new File(form.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "i9-gallery.png");
        synchronized (Data.class) {
            Files.write(image.toPath(), Data.file("Uploads/qb-polynomial-graph.png").bytes);
        }
        pickFromGallery(form, image);
        // The attachment button's label turns to Open Image only once an image is attached.
        waitFor("the image to be attached", () -> "Open Image".equals(text(form, R.id.manageAttachmentBtn)));
    }

    /** The gallery hands back this file, and the crop stand-in is run on it. */
    private static void pickFromGallery(ManageQuestionBankActivity form, File image) {
        form.manageAttachment(null);
        // The dialog's item at index 1 is the gallery choice, and it must start an ACTION_PICK
        // intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = nextStarted();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery result comes back as RESULT_OK with the file's URI, and crop then runs on
        // that result.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        crop(form);
    }

    @Test
    public void addEditAndDeleteABankQuestion() throws Exception {
        QuestionBankListActivity list = openBank();
        RecyclerView rows = list.findViewById(R.id.list_view_question);
        list.addContent(null);
        ManageQuestionBankActivity form = follow(ManageQuestionBankActivity.class);
        loaded(form);
        // One message per Save press; the array is as long as steps.
        String[] toasts = new String[8];
        // Each step fills the field whose message the previous Save showed, so the messages come
        // out in the order the form checks its fields.
        Runnable[] steps = {
                () -> pick(form, R.id.classSPN, "X"),
                () -> pick(form, R.id.subjectSPN, "Mathematics"),
                () -> pick(form, R.id.difficultySPN, "Medium"),
                () -> pick(form, R.id.chapterSPN, "Arithmetic Progressions"),
                () -> pick(form, R.id.marksSPN, "3"),
                () -> type(form, R.id.time, "0"),
                () -> type(form, R.id.time, "3"),
                () -> pick(form, R.id.questionTypeSPN, "MCQ"),
        };
        // Save runs before each step, so toasts[i] is the message with steps 0 to i-1 done:
        // toasts[6] follows typing time 0 and reads Time cannot be zero, and step 6 then types 3.
        for (int i = 0; i < toasts.length; i++) {
            click(form, "Save");
            toasts[i] = lastToast();
            steps[i].run();
            // Waits after each step for any load the pick starts before the next Save.
            loaded(form);
        }
        assertArrayEquals(new String[]{"Please select class !", "Please select subject !", "Please select difficulty !",
                "Please select chapter !", "Marks cannot be empty !", "Time cannot be empty !", "Time cannot be zero !",
                "Please type your question !"}, toasts);
        String question = "i9 The 10th term of the AP 2, 5, 8, ... is";
        type(form, R.id.question, question);
        String[] options = {"29", "30", "31", "32"};
        int[] ids = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
        for (int i = 0; i < 4; i++) type(form, ids[i], options[i]);
        // Option 1 is stored as CorrectAnswer 1, as the check below shows.
        pick(form, R.id.mcqCorrectOptionSPN, "Option 1");
        // A time too large for the question's time field is refused with a message.
        type(form, R.id.time, "40000");
        click(form, "Save");
        assertEquals("Please enter a valid time !", lastToast());
        type(form, R.id.time, "3");
        attachImage(form);
        click(form, "Save");
        // The form finishes only after the server has added the question.
        waitFor("the question to be added", form::isFinishing);
        assertEquals("Question added successfully.", lastToast());
        JsonObject q = stored("questionBank", "Question", question);
        // The values are joined with "|" in the order named: type, marks, minutes, the ID of the
        // chapter picked above, the correct option, the poster, the difficulty and the third
        // option's text.
        assertEquals("MCQ|3|3|116|1|teacher1|Medium|31", values(q, "QuestionType", "Marks", "TimeInMinutes", "ChapterID", "CorrectAnswer",
                "UserName", "DifficultyLevel", "Option3"));
        // The stored path must name an image file the server now holds.
        String image = Data.s(q, "QuestionFilepath");
        synchronized (Data.class) {
            assertNotNull(Data.file(image));
        }

        // The new question is found by search and reopened; its own rows open the edit form.
        list.manipulateSearchBar(null);
        search(list, "10th term of the AP");
        rowWith(rows, R.id.code, Data.s(q, "QuestionCode")).performClick();
        ManageQuestionBankActivity edit = follow(ManageQuestionBankActivity.class);
        // The chapter spinner is filled in only after its list loads, so the test waits for it
        // before reading the form.
        waitFor("the chapter to be restored", () -> "Arithmetic Progressions".equals(text(edit, R.id.chapterSPN)));
        assertEquals("Open Image", text(edit, R.id.manageAttachmentBtn));
        assertEquals("30", text(edit, R.id.option2));
        pick(edit, R.id.marksSPN, "4");
        // The current image is removed before the unreadable file is picked.
        edit.removeAttachment(null);
        // A gallery image that can't be read leaves the question without an image.
        pickFromGallery(edit, new File(edit.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "i9-deleted.png"));
        assertEquals("Sorry, Failed to crop image !", lastToast());
        // After the failed crop the button reads Add Image again.
        assertEquals("Add Image", text(edit, R.id.manageAttachmentBtn));
        click(edit, "Save");
        waitFor("the question to be updated", edit::isFinishing);
        assertEquals("Question Updated successfully.", lastToast());
        q = stored("questionBank", "Question", question);
        assertEquals("4", Data.s(q, "Marks"));
        // Saving without an image empties the path, and the old image file is no longer held.
        assertEquals("", Data.s(q, "QuestionFilepath"));
        synchronized (Data.class) {
            assertNull(Data.file(image));
        }

        // The list behind the form still has the row, so clicking it opens a third form, used for
        // the delete.
        rowWith(rows, R.id.code, Data.s(q, "QuestionCode")).performClick();
        ManageQuestionBankActivity delete = follow(ManageQuestionBankActivity.class);
        loaded(delete);
        delete.deleteQuestion(null);
        // confirm accepts the delete dialog.
        confirm();
        waitFor("the question to be deleted", delete::isFinishing);
        assertEquals("Question Deleted successfully.", lastToast());
        assertNull(stored("questionBank", "Question", question));
    }

    @Test
    public void theNextPageLoadsOnceAfterTheSessionExpired() {
        QuestionBankListActivity list = openBank();
        RecyclerView rows = list.findViewById(R.id.list_view_question);
        int total = storedCount("questionBank", "EstablishmentCode", "SCH-1001");
        // Tokens are dropped before the scroll asks for page two; waitForRows then needs that
        // page, 20 rows or total, to arrive anyway.
        StubServer.forgetTokens();
        rows.scrollToPosition(9);
        waitForRows(rows, Math.min(20, total));
    }

    @Test
    public void deleteRefusedByTheServerKeepsTheQuestion() {
        QuestionBankListActivity list = openBank();
        RecyclerView rows = list.findViewById(R.id.list_view_question);
        list.manipulateSearchBar(null);
        search(list, "irrational");
        rowWith(rows, R.id.code, "QB-1001").performClick();
        ManageQuestionBankActivity picked = follow(ManageQuestionBankActivity.class);
        loaded(picked);
        picked.deleteQuestion(null);
        confirm();
        // The refusal comes as a toast starting with Error; the form stays open and the row stays
        // stored.
        waitFor("the refusal", () -> lastToast() != null && lastToast().startsWith("Error"));
        assertEquals("Error: This question is picked in an exam set and cannot be deleted.", lastToast());
        assertFalse(picked.isFinishing());
        assertNotNull(stored("questionBank", "QuestionCode", "QB-1001"));
    }

    @Test
    public void viewAnotherTeachersQuestionAndOpenItsImage() throws Exception {
        QuestionBankListActivity list = openBank();
        list.manipulateSearchBar(null);
        search(list, "graph");
        // QB-1010 belongs to another teacher, so the detail screen opens with edit and delete
        // hidden.
        rowWith(list.findViewById(R.id.list_view_question), R.id.code, "QB-1010").performClick();
        QuestionDetailActivity detail = follow(QuestionDetailActivity.class);
        loaded(detail);
        assertEquals("How many zeroes does the polynomial in the graph have?", text(detail, R.id.question));
        // Twelve shown values joined with "|", from the question type down to the posting school.
        assertEquals("MCQ|0|1|2|3|Option 3|X - Mathematics|Polynomials|2|3 minutes|Difficult|Hillside Government Senior Secondary School",
                fields(detail, R.id.questionType, R.id.option1, R.id.option2, R.id.option3, R.id.option4, R.id.correctAnswerMCQ,
                        R.id.classSubject, R.id.chapter, R.id.marks, R.id.time, R.id.difficulty, R.id.postedBy));
        assertEquals(View.GONE, detail.findViewById(R.id.editBtn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.deleteBtn).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.thumb).getVisibility());

        // Tapping the thumbnail saves the image into Pictures and opens it with ACTION_VIEW; the
        // URI is passed as the message so a failure shows it.
        detail.findViewById(R.id.thumb).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString(), view.getData().getPath().contains("Pictures"));
        // The saved copy must match the server's file byte for byte.
        File local = new File(detail.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qb-polynomial-graph.png");
        synchronized (Data.class) {
            assertArrayEquals(Data.file("Uploads/qb-polynomial-graph.png").bytes, Files.readAllBytes(local.toPath()));
        }
    }
}
