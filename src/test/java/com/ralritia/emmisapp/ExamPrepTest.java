/*
 * Exercises a teacher preparing an online exam on the stub server, screen by screen: the exam
 * list, the exam form, chapter choice, the marks blueprint, sets and their question slots,
 * question selection, and review before submission. The private helpers chain those screens.
 * openChapters saves an existing exam's form unchanged to reach the chapter screen, and openSets
 * continues through a saved blueprint to the set list, returning an ActivityController so a later
 * back can resume it. Several tests click Save repeatedly and collect one toast per click to check
 * the order in which a form validates its fields. Others drop the server's tokens or start
 * overlapping reloads to check that the screens recover.
 */
package com.ralritia.emmisapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralritia.emmisapp.ExamTeacherSection.AddQuestionActivity;
import com.ralritia.emmisapp.ExamTeacherSection.CompleteSetActivity;
import com.ralritia.emmisapp.ExamTeacherSection.ExamChapterSelectActivity;
import com.ralritia.emmisapp.ExamTeacherSection.ExamListActivity;
import com.ralritia.emmisapp.ExamTeacherSection.ManageExamActivity;
import com.ralritia.emmisapp.ExamTeacherSection.QuestionPaperBlueprintActivity;
import com.ralritia.emmisapp.ExamTeacherSection.ReviewExamActivity;
import com.ralritia.emmisapp.ExamTeacherSection.SelectQuestionActivity;
import com.ralritia.emmisapp.ExamTeacherSection.SetActivity;
import com.ralritia.emmisapp.QuestionBank.QuestionDetailActivity;
import com.ralritia.emmisapp._dataModels.Exam.ChapterWeightage;
import com.ralritia.emmisapp._dataModels.Exam.ChapterWeightageModelForEL;
import com.ralritia.emmisapp._dataModels.Exam.QuestionSetModelForEL;

import org.eazegraph.lib.charts.PieChart;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import stubserver.Data;
import stubserver.StubServer;

public class ExamPrepTest extends ExamTestSupport {

    /** Opens teacher1's exam from the list and saves its details unchanged: the chapter screen follows. */
    private static Object field(Object owner, String name) {
        // Reads a field by reflection; getDeclaredField looks only at the object's own class and
        // not its superclasses, and any reflection failure becomes an AssertionError so the
        // calling test fails here.
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ExamChapterSelectActivity openChapters(String name) {
        open(openExams(), name);
        ManageExamActivity form = follow(ManageExamActivity.class);
        // The exam type box fills after an asynchronous load; saving before it has text would be
        // refused with "Select exam type !" instead of reaching the chapter screen.
        waitFor("the exam type", () -> !text(form, R.id.subTermSPN).isEmpty());
        loaded(form);
        click(form, "Save");
        ExamChapterSelectActivity chapters = follow(ExamChapterSelectActivity.class);
        loaded(chapters);
        return chapters;
    }

    /** From the chapter screen with its blueprint chapters ticked, through the saved blueprint to the sets. */
    private static ActivityController<SetActivity> openSets(String name) {
        // Relies on the exam's blueprint chapters already being ticked on the chapter screen,
        // since Next is refused while nothing is ticked.
        click(openChapters(name), "Next");
        QuestionPaperBlueprintActivity blueprint = follow(QuestionPaperBlueprintActivity.class);
        loaded(blueprint);
        click(blueprint, "Save Blueprint");
        // followKept keeps the controller, so tests can bring the set screen back to the front
        // after its child screens finish.
        ActivityController<SetActivity> sets = followKept(SetActivity.class);
        loaded(sets.get());
        return sets;
    }

    private static void tick(ExamChapterSelectActivity chapters, String chapter) {
        // Clicking the checkbox toggles it, so calling this twice for one chapter unticks it
        // again.
        itemWith(chapters.findViewById(R.id.chapters_view), R.id.chapterName, chapter).findViewById(R.id.checkChapter).performClick();
    }

    /** Taps + (or - for a negative number) of a chapter's mark value in the blueprint. */
    private static void change(QuestionPaperBlueprintActivity blueprint, String chapter, int marks, int times) {
        // Clicks only the child rows whose Marks equal the given value, under every group named
        // after the chapter; for example change(b, "Polynomials", 2, 2) presses + twice on the
        // 2-mark row of Polynomials.
        ExpandableListView view = blueprint.findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = view.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (!chapter.equals(((ChapterWeightageModelForEL) adapter.getGroup(g)).ChapterName)) continue;
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (((QuestionSetModelForEL) adapter.getChild(g, c)).Marks != marks) continue;
                // A fresh child view is built from the adapter with no recycled view, so the
                // clicks reach the adapter's listeners even if the row is not on screen.
                View row = adapter.getChildView(g, c, false, null, view);
                for (int i = 0; i < Math.abs(times); i++) row.findViewById(times > 0 ? R.id.incrementbtn : R.id.decrementbtn).performClick();
            }
        }
    }

    private static int items(Activity screen, int id) {
        ListView list = screen.findViewById(id);
        // Returns 0 before an adapter is attached, so waitFor conditions can poll a list that has
        // not loaded yet.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static void tickQuestion(SelectQuestionActivity select, String code, int selected) {
        rowWith(select.findViewById(R.id.list_view_question), R.id.code, code).findViewById(R.id.checkQuestion).performClick();
        // Waits on the counter text, which changes only after the tick is handled, so the expected
        // value is the running total after this tick.
        waitFor(code + " to be picked", () -> text(select, R.id.questionsSelectedTXT).equals("Questions Selected: " + selected));
    }

    @Test
    public void examListFiltersSearchesPagesAndOpensRows() {
        // Eleven of teacher1's paging exams plus one approved quiz give a list that pages after
        // ten rows.
        for (int i = 1; i <= 11; i++) addExam("i9 Paging Exam " + i, 10, 3, 1, false, false, 112, 1, 1);
        addExam("i9 Approved Quiz", 10, 3, 1, true, true, 112, 1, 1);
        ExamListActivity list = openExams();
        RecyclerView rows = list.findViewById(R.id.list_view_exam);
        // The first search for another teacher's exam shows the empty text, and only switching to
        // "Posted By Everyone" brings it up, so the posted-by filter and the query apply together.
        list.manipulateSearchBar(null);
        search(list, "half yearly");
        assertEquals(View.VISIBLE, list.findViewById(R.id.txt_empty).getVisibility());
        filter(list, R.id.postedBySPN, "Posted By Everyone");
        assertEquals(Arrays.asList("Half Yearly Science"), column(rows, R.id.examName));
        // Removing one character from the query must leave the same single match.
        backspace(list);
        assertEquals(Arrays.asList("Half Yearly Science"), column(rows, R.id.examName));
        View other = row(rows, 0);
        assertEquals("Half Yearly - Term 1|X - Science|20|8|No|No",
                fields(other, R.id.term, R.id.subjectClass, R.id.fullMarks, R.id.passMarks, R.id.isCompleted, R.id.isApproved));
        // Rows posted by another user are listed but refuse editing.
        other.findViewById(R.id.examLL).performClick();
        assertEquals("Cannot edit exams posted by others.", lastToast());

        search(list, "");
        filter(list, R.id.classesSPN, "X");
        filter(list, R.id.subjectsSPN, "Science");
        assertTrue(column(rows, R.id.examName).contains("Half Yearly Science"));
        assertTrue(column(rows, R.id.subjectClass).stream().allMatch("X - Science"::equals));

        filter(list, R.id.subjectsSPN, "Mathematics");
        filter(list, R.id.postedBySPN, "Posted By Me");
        // With Posted By Me, Mathematics and this query, only the eleven paging exams match; the
        // first page holds ten, scrolling to row 9 loads the eleventh, and no name repeats across
        // pages.
        search(list, "i9 paging");
        assertEquals(10, count(rows));
        rows.scrollToPosition(9);
        waitForRows(rows, 11);
        assertEquals(11, new HashSet<>(column(rows, R.id.examName)).size());

        // An approved exam refuses editing, while an unapproved one opens the form with its
        // OnlineExamID in the intent.
        open(list, "i9 Approved Quiz");
        assertEquals("Exam approved, you can check results after students have appeared for exam !", lastToast());
        open(list, "Weekly Test: Quadratic Equations");
        assertEquals("OE-1004", follow(ManageExamActivity.class).getIntent().getStringExtra("OnlineExamID"));
    }

    @Test
    public void examListPagesOnAfterTheTokenExpired() {
        for (int i = 1; i <= 11; i++) addExam("i9 Expired Page Exam " + i, 10, 3, 1, false, false, 112, 1, 1);
        ExamListActivity list = openExams();
        RecyclerView rows = list.findViewById(R.id.list_view_exam);
        search(list, "i9 expired page");
        assertEquals(10, count(rows));
        // Tokens are dropped after the first page, so the next-page request must recover from a
        // rejected token.
        StubServer.forgetTokens();
        rows.scrollToPosition(9);
        waitForRows(rows, 11);
        assertEquals(11, new HashSet<>(column(rows, R.id.examName)).size());
    }

    @Test
    public void createEditAndDeleteAnExam() {
        ExamListActivity list = openExams();
        list.addContent(null);
        ManageExamActivity form = follow(ManageExamActivity.class);
        loaded(form);
        // Exam types depend on the class, so opening that box before a class is picked only yields
        // a toast.
        form.findViewById(R.id.subTermSPN).performClick();
        assertEquals("Please select class first!", lastToast());
        String date = LocalDate.now().plusDays(6).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US));
        // Each step runs after a Save, so toasts[i] is the refusal for the form as it stood before
        // step i: toasts[5] comes before any pass marks, toasts[6] after 12 was typed against 10
        // total marks, and step 6 then corrects it to 4.
        Runnable[] steps = {
                () -> type(form, R.id.examName, "i9 Annual Social Science"),
                () -> pick(form, R.id.classSPN, "X"),
                () -> pick(form, R.id.subjectSPN, "Social Science"),
                () -> pick(form, R.id.subTermSPN, "Annual - Term 2"),
                () -> type(form, R.id.totalMarks, "10"),
                () -> type(form, R.id.passMarks, "12"),
                () -> type(form, R.id.passMarks, "4"),
                () -> type(form, R.id.date, date),
                () -> type(form, R.id.startTime, "9:30"),
        };
        String[] toasts = new String[steps.length];
        for (int i = 0; i < steps.length; i++) {
            click(form, "Save");
            toasts[i] = lastToast();
            steps[i].run();
            loaded(form);
        }
        assertArrayEquals(new String[]{"Enter exam name !", "Select Class !", "Select Subject !", "Select exam type !", "Enter total marks",
                "Enter pass marks !", "Pass marks cannot be more than total marks !", "Select date !", "Select start time !"}, toasts);
        // With every field valid, this Save stores the exam and opens chapter choice carrying its
        // id and total marks.
        click(form, "Save");
        ExamChapterSelectActivity chapters = follow(ExamChapterSelectActivity.class);
        assertEquals("Saved", lastToast());
        String id = chapters.getIntent().getStringExtra("OnlineExamID");
        assertEquals(10, chapters.getIntent().getIntExtra("TotalMarks", 0));
        JsonObject exam = stored("onlineExams", "OnlineExamID", id);
        String day = LocalDate.now().plusDays(6).toString();
        // The 9:30 start is stored as an ISO date-time, ValidTill is one hour later at 10:30, and
        // the 10 total marks are stored as ObjectiveMarks.
        assertEquals("i9 Annual Social Science|10|5|Annual - Term 2|104|" + day + "T09:30:00|" + day + "T10:30:00|10|4|teacher1|false",
                values(exam, "ExamName", "ClassID", "SubjectID", "ExamType", "ExamTypeID", "StartTime", "ValidTill", "ObjectiveMarks",
                        "PassMarks", "UserName", "IsFinalized"));

        list.addContent(null);
        ManageExamActivity again = follow(ManageExamActivity.class);
        loaded(again);
        type(again, R.id.examName, "i9 Another Annual Test");
        filter(again, R.id.classSPN, "X");
        pick(again, R.id.subjectSPN, "Social Science");
        pick(again, R.id.subTermSPN, "Annual - Term 2");
        type(again, R.id.totalMarks, "20");
        type(again, R.id.passMarks, "8");
        type(again, R.id.date, date);
        // A second exam for class X on the same date must be refused as overlapping, and the form
        // must stay open.
        type(again, R.id.startTime, "11:0");
        click(again, "Save");
        waitFor("the duplicate refusal", () -> "Overlapping date and time of exam for same class is not allowed !!".equals(lastToast()));
        assertFalse(again.isFinishing());

        open(list, "i9 Annual Social Science");
        ManageExamActivity edit = follow(ManageExamActivity.class);
        // In edit mode the exam type arrives later than the other fields, so the test waits for it
        // before reading the form.
        waitFor("the exam type", () -> "Annual - Term 2".equals(text(edit, R.id.subTermSPN)));
        assertEquals("X|Social Science|10|4|" + date + "|9:30",
                fields(edit, R.id.classSPN, R.id.subjectSPN, R.id.totalMarks, R.id.passMarks, R.id.date, R.id.startTime));
        type(edit, R.id.examName, "i9 Annual Social Science Test");
        click(edit, "Save");
        // Saving an edited exam keeps its OnlineExamID and updates the stored name.
        assertEquals(id, follow(ExamChapterSelectActivity.class).getIntent().getStringExtra("OnlineExamID"));
        assertEquals("i9 Annual Social Science Test", Data.s(stored("onlineExams", "OnlineExamID", id), "ExamName"));

        open(list, "i9 Annual Social Science Test");
        ManageExamActivity delete = follow(ManageExamActivity.class);
        loaded(delete);
        // Deleting needs a confirmation, after which the form finishes and the stored row is gone.
        delete.deleteExam(null);
        confirm();
        waitFor("the exam to be removed", delete::isFinishing);
        assertEquals("Exam Removed successfully.", lastToast());
        assertNull(stored("onlineExams", "OnlineExamID", id));
    }

    @Test
    public void aRefreshedFormOffersNoExamTypeOfTheClassBefore() {
        ExamListActivity list = openExams();
        list.addContent(null);
        ManageExamActivity form = follow(ManageExamActivity.class);
        loaded(form);
        filter(form, R.id.classSPN, "X");
        // Picking class X fills the exam type choices.
        assertTrue(((AutoCompleteTextView) form.findViewById(R.id.subTermSPN)).getAdapter().getCount() > 0);
        // After a refresh the exam type list is empty until a class is picked again, after which
        // the choices return.
        refresh(form);
        loaded(form);
        assertEquals(0, ((AutoCompleteTextView) form.findViewById(R.id.subTermSPN)).getAdapter().getCount());
        filter(form, R.id.classSPN, "X");
        pick(form, R.id.subTermSPN, "Annual - Term 2");
        assertEquals("Annual - Term 2", text(form, R.id.subTermSPN));
    }

    @Test
    public void chooseChaptersAndRequestAMissingOne() {
        addExam("i9 Chapter Choice", 10, 3, 5, false, false);
        ExamChapterSelectActivity chapters = openChapters("i9 Chapter Choice");
        ListView list = chapters.findViewById(R.id.chapters_view);
        // The exam's class and subject offer five chapters, none of them ticked at first.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Quadratic Equations", text(item(list, 3), R.id.chapterName));
        assertFalse(((CheckBox) item(list, 3).findViewById(R.id.checkChapter)).isChecked());
        click(chapters, "Next");
        assertEquals("At least one chapter needs to be selected to move ahead!", lastToast());
        tick(chapters, "Real Numbers");
        tick(chapters, "Polynomials");

        // The class and subject lists load after the chapters, once the overlay is already gone.
        waitFor("the class and subject lists", () -> "loaded".equals(field(chapters, "subjectsLoadedStatus")));
        // The request dialog is filled and sent twice with the same chapter: the first reply
        // succeeds and the second is refused as already requested.
        for (String expected : new String[]{"Successfully requested", "Error: The chapter has already been requested."}) {
            chapters.findViewById(R.id.helpIC).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            choose(dialog.findViewById(R.id.classSPN), "X");
            choose(dialog.findViewById(R.id.subjectSPN), "Mathematics");
            type(dialog, R.id.chapter, "i9 Triangles");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("the request reply", () -> expected.equals(lastToast()));
        }
        JsonObject request = stored("chapterRequests", "ChapterName", "i9 Triangles");
        assertEquals("X|Mathematics|teacher1|Pending", values(request, "ClassName", "SubjectName", "LastUpdatedBy", "Status"));

        click(chapters, "Next");
        // Next passes the ticked chapters in tick order, together with the exam's total marks.
        Intent blueprint = nextStarted();
        List<String> picked = new ArrayList<>();
        for (ChapterWeightage c : blueprint.<ChapterWeightage>getParcelableArrayListExtra("ChapterList")) picked.add(c.ChapterName);
        assertEquals(Arrays.asList("Real Numbers", "Polynomials"), picked);
        assertEquals(5, blueprint.getIntExtra("TotalMarks", 0));
    }

    @Test
    public void configureTheBlueprint() {
        String id = addExam("i9 Blueprint Build", 10, 3, 5, false, false);
        ExamChapterSelectActivity chapters = openChapters("i9 Blueprint Build");
        tick(chapters, "Real Numbers");
        tick(chapters, "Polynomials");
        click(chapters, "Next");
        QuestionPaperBlueprintActivity blueprint = follow(QuestionPaperBlueprintActivity.class);
        loaded(blueprint);
        // Nothing is configured yet, so Save Blueprint is refused until the configured marks reach
        // the total.
        assertEquals("Total Marks: 5 / Marks Configured: 0", text(blueprint, R.id.totalMarksTXT) + " / " + text(blueprint, R.id.marksConfiguredTXT));
        ExpandableListAdapter adapter = ((ExpandableListView) blueprint.findViewById(R.id.expandableListView)).getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        // Each chapter group offers eight mark values as its children.
        assertEquals(8, adapter.getChildrenCount(0));
        click(blueprint, "Save Blueprint");
        assertEquals("Blueprint configuration incomplete !", lastToast());
        // Traced: Real Numbers 1-mark +1 gives 1, and the 3-mark -1 from zero adds nothing;
        // Polynomials 2-mark +2 gives 4 and 5-mark +1 gives 5, for 10 in all. Taking back the
        // 5-mark leaves 5, equal to the total.
        change(blueprint, "Real Numbers", 1, 1);
        change(blueprint, "Real Numbers", 3, -1);
        change(blueprint, "Polynomials", 2, 2);
        change(blueprint, "Polynomials", 5, 1);
        assertEquals("Marks Configured: 10", text(blueprint, R.id.marksConfiguredTXT));
        change(blueprint, "Polynomials", 5, -1);
        assertEquals("Marks Configured: 5", text(blueprint, R.id.marksConfiguredTXT));
        click(blueprint, "Save Blueprint");
        assertEquals(id, follow(SetActivity.class).getIntent().getStringExtra("OnlineExamID"));
        assertEquals("Question Paper Blueprint saved.", lastToast());
        List<String> rows = new ArrayList<>();
        synchronized (Data.class) {
            // Reads the saved blueprint rows as chapter x marks x count while holding the
            // Data.class lock, and sorts them because the table order is not part of the check.
            for (JsonObject r : Data.where("examQuestionSets", "OnlineExamID", id)) {
                rows.add(Data.s(r, "ChapterID") + "x" + Data.s(r, "Marks") + "x" + Data.s(r, "NoOfQuestions"));
            }
        }
        rows.sort(null);
        assertEquals(Arrays.asList("112x1x1", "113x2x2"), rows);
    }

    @Test
    public void fillASetWithBankAndNewQuestions() {
        addExam("i9 Set Filling", 10, 3, 5, false, false, 112, 1, 1, 113, 2, 2);
        ActivityController<SetActivity> setScreen = openSets("i9 Set Filling");
        SetActivity sets = setScreen.get();
        // Review is refused while no set is complete.
        click(sets, "Review");
        assertEquals("Please add sets and complete all sets first!", lastToast());
        sets.addContent(null);
        waitFor("one set", () -> items(sets, R.id.list_view_set) == 1);
        assertEquals("Set added successfully.", lastToast());
        sets.addContent(null);
        waitFor("two sets", () -> items(sets, R.id.list_view_set) == 2);
        ListView list = sets.findViewById(R.id.list_view_set);
        assertEquals("Set 2|Incomplete", fields(item(list, 1), R.id.txt_set_title, R.id.setStatus));
        // Deletion goes through a confirmation; the wait needs both the shorter list and the
        // toast, since either may come first.
        sets.deleteSet(item(list, 1).findViewById(R.id.deleteSetIC));
        confirm();
        waitFor("the set to be deleted", () -> items(sets, R.id.list_view_set) == 1 && "Set deleted successfully.".equals(lastToast()));
        item(list, 0).findViewById(R.id.llset).performClick();

        ActivityController<CompleteSetActivity> slotScreen = followKept(CompleteSetActivity.class);
        loaded(slotScreen.get());
        ListView slots = slotScreen.get().findViewById(R.id.list_view_complete_blueprint);
        // Slot rows are named by chapter and marks; Polynomials at 2 marks needs two questions.
        View poly = itemWith(slots, R.id.chapterName, "Polynomials (2 Marks)");
        assertEquals("Questions Required: 2|Questions Selected: 0|Incomplete", fields(poly, R.id.questionsRequired, R.id.questionsSelected, R.id.status));
        poly.findViewById(R.id.completeBlueprintLL).performClick();

        ActivityController<SelectQuestionActivity> selectScreen = followKept(SelectQuestionActivity.class);
        SelectQuestionActivity select = selectScreen.get();
        loaded(select);
        RecyclerView rows = select.findViewById(R.id.list_view_question);
        assertTrue(column(rows, R.id.code).containsAll(Arrays.asList("QB-1009", "QB-1010")));
        assertEquals("Questions Required: 2", text(select, R.id.questionsRequiredTXT));
        // Next is refused until the number ticked equals the number required.
        click(select, "Next");
        assertEquals("Please make sure no. of selected questions is equal to no. of required questions.", lastToast());
        select.manipulateSearchBar(null);
        // A search followed by one backspace must still match only QB-1009.
        search(select, "zero of");
        backspace(select);
        assertEquals(Arrays.asList("QB-1009"), column(rows, R.id.code));
        search(select, "");
        // QB-1010 is not teacher1's, so "Posted By Me" hides it.
        filter(select, R.id.postedBySPN, "Posted By Me");
        assertTrue(column(rows, R.id.code).contains("QB-1009") && !column(rows, R.id.code).contains("QB-1010"));
        tickQuestion(select, "QB-1009", 1);
        // Clicking the row outside its checkbox opens the question's detail, where the owner sees
        // the edit button.
        rowWith(rows, R.id.code, "QB-1009").performClick();
        QuestionDetailActivity detail = follow(QuestionDetailActivity.class);
        loaded(detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.editBtn).getVisibility());

        // Adds a new question for this slot; the form's heading carries the slot's marks.
        select.addContent(null);
        AddQuestionActivity add = follow(AddQuestionActivity.class);
        assertEquals("2 Marks Questions", text(add, R.id.heading));
        // As with the exam form, each Save comes before its step, so a zero time is refused after
        // an empty one, and the question text is the last field reported missing.
        Runnable[] steps = {
                () -> pick(add, R.id.difficultySPN, "Easy"),
                () -> type(add, R.id.time, "0"),
                () -> type(add, R.id.time, "2"),
                () -> type(add, R.id.question, "i9 x² − 4 has two zeroes."),
        };
        String[] toasts = new String[steps.length];
        for (int i = 0; i < steps.length; i++) {
            click(add, "Save");
            toasts[i] = lastToast();
            steps[i].run();
        }
        assertArrayEquals(new String[]{"Please select difficulty !", "Time cannot be empty !", "Time cannot be zero !", "Please type your question !"}, toasts);
        // The True choice is stored as CorrectAnswer 1, with the slot's chapter 113 and 2 marks.
        pick(add, R.id.trueFalseSPN, "True");
        click(add, "Save");
        waitFor("the question to be added", add::isFinishing);
        assertEquals("Question added successfully.", lastToast());
        JsonObject added = stored("questionBank", "Question", "i9 x² − 4 has two zeroes.");
        assertEquals("X|Mathematics|113|2|True/False|1|teacher1", values(added, "ClassName", "SubjectName", "ChapterID", "Marks", "QuestionType",
                "CorrectAnswer", "UserName"));

        // Returning to the kept selection screen must reload the list, so the new question appears
        // and can be ticked as the second of two.
        back(selectScreen);
        waitFor("the new question in the list", () -> column(rows, R.id.code).contains(Data.s(added, "QuestionCode")));
        tickQuestion(select, Data.s(added, "QuestionCode"), 2);
        assertEquals("Questions successfully selected !", lastToast());
        // With 2 of 2 ticked, Next finishes the selection screen.
        click(select, "Next");
        assertTrue(select.isFinishing());

        // Back on the slot list, the reloaded rows show Polynomials as complete; Real Numbers then
        // takes a single 1-mark pick.
        back(slotScreen);
        loaded(slotScreen.get());
        View done = itemWith(slots, R.id.chapterName, "Polynomials (2 Marks)");
        assertEquals("Questions Selected: 2|Completed", fields(done, R.id.questionsSelected, R.id.status));
        itemWith(slots, R.id.chapterName, "Real Numbers (1 Marks)").findViewById(R.id.completeBlueprintLL).performClick();
        SelectQuestionActivity real = follow(SelectQuestionActivity.class);
        loaded(real);
        tickQuestion(real, "QB-1003", 1);
        click(real, "Next");
        assertTrue(real.isFinishing());

        back(slotScreen);
        loaded(slotScreen.get());
        assertEquals("Completed", text(itemWith(slots, R.id.chapterName, "Real Numbers (1 Marks)"), R.id.status));
        // The set is complete once both slots are, and the added question sits in exactly one
        // stored set-question row.
        back(setScreen);
        loaded(sets);
        assertEquals("Completed", text(item(list, 0), R.id.setStatus));
        assertEquals(1, storedCount("examSetQuestions", "QuestionCode", Data.s(added, "QuestionCode")));
    }

    private static ReviewExamActivity review() {
        ReviewExamActivity review = follow(ReviewExamActivity.class);
        // The review screen's set list fills asynchronously, so callers get the screen only once
        // at least one set is shown.
        waitFor("the sets of the review", () -> items(review, R.id.listview_set) > 0);
        return review;
    }

    @Test
    public void reviewAndFinishTheExam() {
        // The seeded exam reaches the set screen with one completed set; adding another gives an
        // incomplete second set.
        String id = addExam("i9 Review Ready", 10, 3, 5, true, false, 112, 1, 1, 113, 2, 2);
        SetActivity sets = openSets("i9 Review Ready").get();
        waitFor("the completed set", () -> items(sets, R.id.list_view_set) == 1);
        sets.addContent(null);
        waitFor("a second set", () -> items(sets, R.id.list_view_set) == 2);
        click(sets, "Review");
        ReviewExamActivity review = review();
        String day = LocalDate.now().plusDays(10).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US));
        // The exam date is ten days ahead in the seeded data, formatted as the screen shows it.
        assertEquals("i9 Review Ready|X|Mathematics|Simple Test|" + day + "|10:00 AM|11:00 AM|5|2|Pending Approval",
                fields(review, R.id.examName, R.id.examClass, R.id.examSubject, R.id.examType, R.id.examDate, R.id.examStartTime,
                        R.id.examEndTime, R.id.examFullMarks, R.id.examPassMarks, R.id.examStatus));
        // Two chapters give two pie slices; Polynomials shows 4 marks from its two 2-mark
        // questions.
        assertEquals(2, ((PieChart) review.findViewById(R.id.piechart)).getData().size());
        GridView legend = review.findViewById(R.id.grid_chapters);
        List<String> chapters = new ArrayList<>();
        for (int i = 0; i < legend.getAdapter().getCount(); i++) chapters.add(text(legend.getAdapter().getView(i, null, legend), R.id.chapname));
        assertEquals(new HashSet<>(Arrays.asList("Real Numbers\n(1 Marks)", "Polynomials\n(4 Marks)")), new HashSet<>(chapters));
        ListView setList = review.findViewById(R.id.listview_set);
        assertEquals("Completed|Incomplete", text(item(setList, 0), R.id.setStatus) + "|" + text(item(setList, 1), R.id.setStatus));
        // Submission is refused while any set is incomplete, so the test goes back, deletes the
        // second set and reviews again.
        click(review, "Submit for Approval");
        assertEquals("Please complete all sets first.", lastToast());

        review.modifySets(null);
        SetActivity again = follow(SetActivity.class);
        waitFor("the sets", () -> items(again, R.id.list_view_set) == 2);
        again.deleteSet(item(again.findViewById(R.id.list_view_set), 1).findViewById(R.id.deleteSetIC));
        confirm();
        waitFor("one set left", () -> items(again, R.id.list_view_set) == 1);
        click(again, "Review");
        ReviewExamActivity ready = review();
        click(ready, "Submit for Approval");
        // Submitting returns the teacher to MainActivity but leaves IsFinalized false, and one set
        // stays stored.
        assertEquals("Thank you! Exam will be approved by admin soon", lastToast());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("false", Data.s(stored("onlineExams", "OnlineExamID", id), "IsFinalized"));
        assertEquals(1, storedCount("examSets", "OnlineExamID", id));
    }

    /** Runs the main looper a second longer, for replies still on their way. */
    private static void settle() {
        // The deadline is measured on the wall clock, so waitFor keeps running the looper until a
        // full second has passed.
        long end = System.currentTimeMillis() + 1000;
        waitFor("a second to pass", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void overlappingSetLoadsAndTwoBacksOpenTheBlueprintOnce() {
        addExam("i9 Set Reloads", 10, 3, 5, true, false, 112, 1, 1, 113, 2, 2);
        SetActivity sets = openSets("i9 Set Reloads").get();
        waitFor("the set", () -> items(sets, R.id.list_view_set) == 1);
        // Two refreshes start two overlapping loads; once both replies have landed, the list must
        // still hold one set and not two copies.
        refresh(sets);
        refresh(sets);
        settle();
        assertEquals(1, items(sets, R.id.list_view_set));
        // Two quick back presses must start the blueprint screen only once: one started intent,
        // and none left after settling.
        sets.onBackPressed();
        sets.onBackPressed();
        assertEquals(QuestionPaperBlueprintActivity.class.getName(), nextStarted().getComponent().getClassName());
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static JsonObject bankQuestion(long chapter, int n) {
        // Builds a 1-mark True/False question for class II Computer Science in the given chapter;
        // the number n in its text lets a search single out one question.
        return json("QuestionCode", Data.newCode("QB"), "EstablishmentCode", "SCH-1001", "ClassName", "II", "SubjectName", "Computer Science",
                "ChapterID", chapter, "Question", "i9 Long chapter question " + n, "QuestionType", "True/False", "Marks", 1, "TimeInMinutes", 1,
                "DifficultyLevel", "Easy", "CorrectAnswer", 1, "QuestionFilepath", "", "UserName", "teacher1", "UserID", "U2001", "TransDate", Data.now());
    }

    @Test
    public void aSlotOfMoreThan127QuestionsIsCompleted() {
        // Adds the chapter and 129 questions before addExam and the 130th after it, then finds the
        // exam's slot through its question set row.
        long chapter = Data.newId();
        JsonObject last = bankQuestion(chapter, 130);
        String slot;
        synchronized (Data.class) {
            Data.table("chapters").add(json("ChapterID", chapter, "ChapterName", "i9 Long Chapter", "ClassName", "II", "SubjectName", "Computer Science"));
            for (int i = 1; i < 130; i++) Data.table("questionBank").add(bankQuestion(chapter, i));
            String id = addExam("i9 Long Slot", 2, 7, 130, true, false, chapter, 1, 130);
            Data.table("questionBank").add(last);
            slot = Data.s(Data.first("examSetSlots", "QuestionSetID", Data.s(Data.first("examQuestionSets", "OnlineExamID", id), "QuestionSetID")),
                    "QuestionListSetID");
        }
        signIn("teacher1", "Teacher@123");
        // The intent carries what the slot screen would pass: slot id, 130 required, 129 already
        // selected, marks, class, subject and chapter.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectQuestionActivity.class).putExtra("ListSetID", slot)
                .putExtra("RequiredCount", 130).putExtra("SelectedCount", 129).putExtra("QuestionType", "1 Marks Questions")
                .putExtra("Class", "II").putExtra("Subject", "Computer Science").putExtra("ChapterID", chapter).putExtra("Marks", 1);
        SelectQuestionActivity select = launch(open);
        loaded(select);
        // The search brings the 130th question into view, and ticking it must raise the count from
        // 129 to 130, past 127.
        search(select, "question 130");
        tickQuestion(select, Data.s(last, "QuestionCode"), 130);
        assertEquals("Questions successfully selected !", lastToast());
        click(select, "Next");
        assertTrue(select.isFinishing());

        // Reopening with the slot already full must let Next finish without another tick.
        SelectQuestionActivity again = launch(new Intent(open).putExtra("SelectedCount", 130));
        loaded(again);
        click(again, "Next");
        assertTrue(again.isFinishing());
    }
}
