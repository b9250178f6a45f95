package com.ralritia.emmisapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralritia.emmisapp.ExamTeacherSection.ExamListActivity;
import com.ralritia.emmisapp._helpers.PrefManager;


import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.Data;
import stubserver.Reply;

/**
 * What the question-bank and exam tests share: sign-in that waits for the home details, rows of
 * the recycler and list views, drop-downs outside the activity's own views, dialogs, and exams
 * put straight into the stand-in server's tables.
 */
public abstract class ExamTestSupport extends AppTestSupport {


    /** Signs in and waits until the home screen has stored the school and session. */
    static MainActivity signIn(String user, String password) {
        MainActivity main = loginAs(user, password);
        PrefManager prefs = new PrefManager(main);
        waitFor("the home details", () -> !prefs.getCurrentSessionCode().isEmpty());
        return main;
    }

    static ExamListActivity openExams() {
        signIn("teacher1", "Teacher@123").gotoExam(null);
        ExamListActivity list = follow(ExamListActivity.class);
        loaded(list);
        return list;
    }

    static void search(Activity list, String term) {
        type(list, R.id.searchBox, term);
        loaded(list);
    }

    /** Taps the exam row showing this name. */
    static void open(Activity list, String name) {
        search(list, name);
        rowWith(list.findViewById(R.id.list_view_exam), R.id.examName, name).findViewById(R.id.examLL).performClick();
    }


    /** Picks a drop-down item and waits for the reload it starts. */
    static void filter(Activity screen, int id, String label) {
        pick(screen, id, label);
        loaded(screen);
    }

    /** A row of a recycler view as the list shows it: a view holder bound to that position. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Waits until the list holds n rows, the last one not the loading row of the next page. */
    static void waitForRows(RecyclerView list, int n) {
        waitFor(n + " rows", () -> count(list) == n && list.getAdapter().getItemViewType(n - 1) == 0);
    }

    /** One field of every row of a recycler view. */
    static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) out.add(text(row(list, i), id));
        return out;
    }

    /** The first row whose field shows this text. */
    static View rowWith(RecyclerView list, int id, String text) {
        for (int i = 0; i < count(list); i++) {
            View row = row(list, i);
            if (text.equals(text(row, id))) return row;
        }
        throw new AssertionError("No row shows " + text + ", rows: " + column(list, id));
    }

    /** A row of a list view, as its adapter makes it. */
    static View item(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static View itemWith(ListView list, int id, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = item(list, i);
            if (text.equals(text(row, id))) return row;
        }
        throw new AssertionError("No list row shows " + text);
    }

    static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** The texts of these fields under root, joined by "|". */
    static String fields(View root, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(text(root, id));
        return String.join("|", out);
    }

    static String fields(Activity screen, int... ids) {
        return fields(screen.getWindow().getDecorView(), ids);
    }

    /** A server row's fields, joined by "|". */
    static String values(JsonObject row, String... fields) {
        List<String> out = new ArrayList<>();
        for (String f : fields) out.add(Data.s(row, f));
        return String.join("|", out);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /** Deletes the last character of the search box, as the backspace key does. */
    static void backspace(Activity screen) {
        EditText box = screen.findViewById(R.id.searchBox);
        box.getText().delete(box.length() - 1, box.length());
        loaded(screen);
    }

    /** Picks a drop-down item of a view outside the activity's layout (e.g. in a dialog). */
    static void choose(AutoCompleteTextView view, String label) {
        ListAdapter adapter = view.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (label.equals(String.valueOf(adapter.getItem(i)))) {
                ListView list = new ListView(view.getContext());
                list.setAdapter(adapter);
                view.setText(label, false);
                view.getOnItemClickListener().onItemClick(list, null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("No item " + label);
    }

    /** A server table row by field, read under the server's lock. */
    static JsonObject stored(String table, String field, String value) {
        synchronized (Data.class) {
            JsonObject row = Data.first(table, field, value);
            return row == null ? null : row.deepCopy();
        }
    }

    static int storedCount(String table, String field, String value) {
        synchronized (Data.class) {
            return Data.where(table, field, value).size();
        }
    }

    /** A server table row from field, value pairs. */
    static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], Reply.GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    /**
     * Puts an exam of teacher1 ("Simple Test", ten days ahead) into the server's tables and
     * returns its id. rows are chapter, marks, number-of-questions triples of its blueprint; with
     * a set, the set's slots are filled with the first bank questions that fit.
     */
    static String addExam(String name, long classId, long subjectId, long total, boolean withSet, boolean finalized, long... rows) {
        synchronized (Data.class) {
            String id = Data.newCode("OE"), set = Data.newCode("OES");
            LocalDate day = LocalDate.now().plusDays(10);
            Data.table("onlineExams").add(json("OnlineExamID", id, "EstablishmentCode", "SCH-1001", "SchoolSessionCode", "SS-1002",
                    "ClassID", classId, "SubjectID", subjectId, "ExamName", name, "ExamType", "Simple Test", "ExamTypeID", 0, "ExamTerm", "",
                    "StartTime", day.atTime(10, 0).format(Data.API), "ValidTill", day.atTime(11, 0).format(Data.API), "TransDate", Data.now(),
                    "UserID", "U2001", "UserName", "teacher1", "IsFinalized", finalized, "ObjectiveMarks", total, "SubjectiveMarks", 0, "PassMarks", 2));
            if (withSet) Data.table("examSets").add(json("OnlineExamSetID", set, "OnlineExamID", id, "SetID", 1));
            for (int i = 0; i < rows.length; i += 3) {
                String qs = Data.newCode("QS"), qls = Data.newCode("QLS");
                Data.table("examQuestionSets").add(json("QuestionSetID", qs, "OnlineExamID", id, "QuestionType", "objective",
                        "ChapterID", rows[i], "Marks", rows[i + 1], "NoOfQuestions", rows[i + 2]));
                if (!withSet) continue;
                Data.table("examSetSlots").add(json("QuestionListSetID", qls, "OnlineExamSetID", set, "QuestionSetID", qs));
                int picked = 0;
                for (JsonObject b : Data.where("questionBank", "ChapterID", String.valueOf(rows[i]))) {
                    if (picked < rows[i + 2] && Data.l(b, "Marks") == rows[i + 1]) {
                        Data.table("examSetQuestions").add(json("QuestionListSetID", qls, "QuestionCode", Data.s(b, "QuestionCode")));
                        picked++;
                    }
                }
            }
            return id;
        }
    }
}
