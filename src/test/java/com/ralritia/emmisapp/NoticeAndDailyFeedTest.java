/*
 * Robolectric tests that drive notices and daily feeds against the stub server. They sign in as a
 * student, a teacher or a school head and reach each list through the home screen. Expected row
 * counts are derived by reading the stub tables through Data, mostly under the Data class lock,
 * and the same reads check what each save stored, down to the uploaded file bytes. The helpers at
 * the end wait for lists to finish loading, page through them ten rows at a time, click rows by
 * their visible text and build attachment inputs: pictures from Bitmap, a minimal PDF and written
 * recording bytes.
 */
package com.ralritia.emmisapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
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
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.ralritia.emmisapp.DailyFeed.DailyFeedDetailsActivity;
import com.ralritia.emmisapp.DailyFeed.ManageDailyFeedActivity;
import com.ralritia.emmisapp.DailyFeed.SchoolHeadManageDailyFeedActivity;
import com.ralritia.emmisapp.DailyFeed.StudentDailyFeedListActivity;
import com.ralritia.emmisapp.DailyFeed.TeacherDailyFeedListActivity;
import com.ralritia.emmisapp.Notices.ManageNoticeActivity;
import com.ralritia.emmisapp.Notices.NoticeDetailActivity;
import com.ralritia.emmisapp.Notices.NoticeListActivity;
import com.ralritia.emmisapp.Notices.NoticePrincipalListActivity;
import com.ralritia.emmisapp._dataServices.MyFirebaseMessagingService;
import com.ralritia.emmisapp._helpers.AudioRecorderActivity;
import com.ralritia.emmisapp._helpers.PrefManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.Random;
import java.util.function.Predicate;

import stubserver.Data;
import stubserver.StubServer;

/**
 * Notices and daily feeds, each job from the app's start after login. Helpers of this class:
 * home, rows, waitRows, scrollToEnd, clickRow, search, backspace, saveAndClose, chooseAttachment,
 * crop, image, opened, serverRows, serverRow, countRows.
 */
public class NoticeAndDailyFeedTest extends AppTestSupport {

    /**
     * Matches the text of the date fields. Locale.US keeps month abbreviations in English whatever
     * the machine's default locale, so formatted days compare equal to the screen text.
     */
    private static final DateTimeFormatter PICKER = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
    /**
     * A tiny but well-formed PDF, used as a document attachment and compared byte for byte with
     * what the stub server stores.
     */
    private static final String PDF = "%PDF-1.4\n1 0 obj\n<< /Type /Catalog >>\nendobj\ntrailer\n<< /Root 1 0 R >>\n%%EOF\n";


    // ---- jobs: notices ----------------------------------------------------------------------

    @Test
    public void studentBrowsesNoticesNewestFirstWithSearchPagingAndEmptyText() {
        // Calls the home screen's navigation handler directly with a null view, as a click on its
        // button would.
        home("student1", "Student@123").gotoNoticeList(null);
        NoticeListActivity list = follow(NoticeListActivity.class);
        // Counts the notices of the student's school session straight from the stub data, so the
        // first page should hold min(10, total) rows; with 14 notices that is 10.
        int total = countRows("notices", n -> "SS-1002".equals(Data.s(n, "SchoolSessionCode")));
        waitRows(list, R.id.list_view_notices, Math.min(10, total));
        TextView first = (TextView) rows(list, R.id.list_view_notices).getChildAt(0).findViewById(R.id.txt_notice_title);
        // The newest notice comes first: yesterday's Parent-Teacher Meeting, which carries a file.
        assertEquals("Parent-Teacher Meeting", first.getText().toString());
        View firstRow = (View) first.getParent();
        assertEquals(LocalDate.now().minusDays(1).format(PICKER), ((TextView) firstRow.findViewById(R.id.txt_notice_date)).getText().toString());
        assertEquals(View.VISIBLE, firstRow.findViewById(R.id.txt_notice_attachment).getVisibility());

        // Paging must reach every notice of the session, ten more per scroll.
        scrollToEnd(list, R.id.list_view_notices, total);

        list.manipulateSearchBar(null);
        search(list, "UNIFORM");
        assertEquals(1, rows(list, R.id.list_view_notices).getAdapter().getItemCount());
        // A term typed in capitals is sent to the server in lower case.
        assertEquals("uniform", StubServer.lastRequest("GET", "api/edutech/notice/list").p("SearchTerm"));
        // a deleted character searches for what the box still holds
        backspace(list);
        // UNIFOR still matches only the uniform notice.
        assertEquals(1, rows(list, R.id.list_view_notices).getAdapter().getItemCount());
        assertNotNull(findByText(list.getWindow().getDecorView(), "School Uniform Check"));

        search(list, "no notice says this");
        // A search with no hits shows the empty text and empties the adapter instead of keeping
        // the old rows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.txt_empty).getVisibility());
        assertEquals(0, rows(list, R.id.list_view_notices).getAdapter().getItemCount());

        // Clearing the search reloads the unfiltered first page and hides the empty text again.
        list.findViewById(R.id.searchClear).performClick();
        loaded(list);
        assertEquals(Math.min(10, total), rows(list, R.id.list_view_notices).getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.txt_empty).getVisibility());
    }

    @Test
    public void studentReadsNoticesAndOpensTheAttachmentFromListAndPush() throws IOException {
        home("student1", "Student@123").gotoNoticeList(null);
        NoticeListActivity list = follow(NoticeListActivity.class);
        // Waits for a full first page before tapping, so the target row is drawn.
        waitRows(list, R.id.list_view_notices, 10);
        clickRow(list, "Parent-Teacher Meeting");
        NoticeDetailActivity detail = follow(NoticeDetailActivity.class);
        waitFor("the notice", () -> text(detail, R.id.title).equals("Parent-Teacher Meeting"));
        assertEquals(LocalDate.now().minusDays(1).format(PICKER), text(detail, R.id.postedDate));
        assertTrue(text(detail, R.id.desc).startsWith("All parents are requested"));

        // The first Open File downloads the server's file into app storage and opens it; opened
        // checks both the intent and the copied bytes.
        click(detail, "Open File");
        opened("Uploads/notice-ptm.pdf", "notice-ptm.pdf");
        // the downloaded copy opens at once, without a second download
        click(detail, "Open File");
        // The second tap must start a view intent for the same file name right away, so it is
        // taken directly from the started-activity queue.
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(again);
        assertTrue(again.getData().toString().endsWith("/notice-ptm.pdf"));

        // a push about a notice without a file opens it with no file button
        MyFirebaseMessagingService push = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A data-only push naming the notice type and its code, in the form the messaging service
        // receives it.
        Map<String, String> data = new HashMap<>();
        data.put("type", "Notice");
        data.put("info", "NTC-002");
        push.onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Application.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // The newest notification is the one this push posted; its content intent's saved intent
        // is launched, as the user's tap would launch it.
        Intent tap = shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
        NoticeDetailActivity pushed = launch(tap);
        waitFor("the pushed notice", () -> text(pushed, R.id.title).equals("Sports Meet: House Practice"));
        // The pushed notice has no file, so its file button is hidden.
        assertEquals(View.GONE, pushed.findViewById(R.id.viewFileBtn).getVisibility());
    }

    @Test
    public void schoolHeadAddsEditsAndDeletesANotice() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        String title = "Annual Day Rehearsal";
        String day = LocalDate.now().minusDays(200).format(PICKER);
        home("head1", "Head@1234").gotoSchoolHeadManageNotice(null);
        NoticePrincipalListActivity list = follow(NoticePrincipalListActivity.class);
        loaded(list);
        list.findViewById(R.id.addBTN).performClick();
        ManageNoticeActivity add = follow(ManageNoticeActivity.class);
        assertEquals(View.GONE, add.findViewById(R.id.deleteIC).getVisibility());
        // Save checks the fields in the order title, date, message, with one toast per missing
        // field. Each later Save fills the field the previous toast named.
        click(add, "Save");
        assertEquals("Title cannot be empty !", lastToast());
        ((TextView) add.findViewById(R.id.title)).setText(title);
        click(add, "Save");
        assertEquals("Please select date !", lastToast());
        ((TextView) add.findViewById(R.id.date)).setText(day);
        click(add, "Save");
        assertEquals("Message cannot be empty !", lastToast());
        ((TextView) add.findViewById(R.id.message)).setText("Rehearsal for the annual day in the school hall.");

        // a photo from the camera, cropped by the crop screen and shrunk by the compressor
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The capture intent resolves only if a camera activity is registered; the CAMERA
        // permission is granted first so the camera option can go ahead.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Intent shoot = chooseAttachment(add, "Take photo");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        // Acts as the camera: writes a noisy 900 by 700 JPEG into the URI the app put in
        // EXTRA_OUTPUT, then returns RESULT_OK to the form.
        try (OutputStream out = app.getContentResolver().openOutputStream(shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(image(900, 700, true));
        }
        shadowOf(add).receiveResult(shoot, Activity.RESULT_OK, null);
        crop(add);
        // After cropping, the button offers to open the attached file instead of adding one.
        assertEquals("Open File", text(add, R.id.manageAttachmentBtn));
        saveAndClose(add, "Notice Added Successfully.");

        // serverRow requires exactly one notice with this title, so a double save would fail here.
        JsonObject saved = serverRow("notices", "NoticeTitle", title);
        String photo = Data.s(saved, "NoticeFilePath");
        byte[] stored = Data.file(photo).bytes;
        Bitmap uploaded = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // The crop is square: a 900 by 700 photo comes back with equal width and height.
        assertEquals("cropped 1:1", uploaded.getWidth(), uploaded.getHeight());
        // The stored bytes do not start with the JPEG start marker the crop writes, which shows
        // the large cropped picture went through the compressor.
        assertFalse("re-encoded by the compressor, not the crop's JPEG", stored[0] == (byte) 0xFF && stored[1] == (byte) 0xD8);
        // The picked day is stored as an ISO date with a midnight time.
        assertEquals(LocalDate.now().minusDays(200) + "T00:00:00", Data.s(saved, "NoticeDate"));
        assertEquals("SS-1002", Data.s(saved, "SchoolSessionCode"));
        assertEquals("head1", Data.s(saved, "LastUpdatedBy"));

        // the list (the one every user reads) shows it; edit: open the photo, then swap it for a PDF
        list.manipulateSearchBar(null);
        search(list, "annual day");
        // The new notice's row shows the File Attached marker.
        assertEquals(View.VISIBLE, findByText(list.getWindow().getDecorView(), "File Attached").getVisibility());
        clickRow(list, title);
        ManageNoticeActivity edit = follow(ManageNoticeActivity.class);
        // The edit form loads the notice asynchronously, so the wait covers both the title and the
        // attachment button.
        waitFor("the notice to edit", () -> text(edit, R.id.title).equals(title) && text(edit, R.id.manageAttachmentBtn).equals("Open File"));
        assertEquals(day, text(edit, R.id.date));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.deleteIC).getVisibility());
        click(edit, "Open File");
        // The stored photo opens under its own file name, which is the part of the server path
        // after the last slash.
        opened(photo, photo.substring(photo.lastIndexOf('/') + 1));
        edit.findViewById(R.id.removeAttachmentBtn).performClick();
        assertEquals("Add File", text(edit, R.id.manageAttachmentBtn));
        // The PDF is placed in the external Pictures directory and returned as a FileProvider URI
        // under the app's provider authority, as a document picker would return it.
        File pdf = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "rehearsal-plan.pdf");
        Files.write(pdf.toPath(), PDF.getBytes());
        Intent document = chooseAttachment(edit, "Select document");
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, document.getAction());
        shadowOf(edit).receiveResult(document, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(app, "com.ralritia.emmisapp.provider", pdf)));
        assertEquals("Open File", text(edit, R.id.manageAttachmentBtn));
        ((TextView) edit.findViewById(R.id.message)).setText("Rehearsal plan attached.");
        saveAndClose(edit, "Notice Updated Successfully.");
        saved = serverRow("notices", "NoticeTitle", title);
        assertEquals("Rehearsal plan attached.", Data.s(saved, "NoticeDesc"));
        assertTrue(Data.s(saved, "NoticeFilePath").endsWith(".pdf"));
        // The new file holds exactly the PDF bytes, and the earlier photo is removed from the
        // server's files.
        assertArrayEquals(PDF.getBytes(), Data.file(Data.s(saved, "NoticeFilePath")).bytes);
        assertNull("the replaced photo is gone", Data.file(photo));

        // removing the file and saving drops it
        backspace(list);
        // The search box still holds annual day, so deleting one character reloads the list with
        // the single matching row.
        assertEquals(1, rows(list, R.id.list_view_notices).getAdapter().getItemCount());
        clickRow(list, title);
        ManageNoticeActivity drop = follow(ManageNoticeActivity.class);
        waitFor("the notice to edit", () -> text(drop, R.id.manageAttachmentBtn).equals("Open File"));
        drop.findViewById(R.id.removeAttachmentBtn).performClick();
        saveAndClose(drop, "Notice Updated Successfully.");
        // Saving after removing the file stores an empty path rather than keeping the old one.
        assertEquals("", Data.s(serverRow("notices", "NoticeTitle", title), "NoticeFilePath"));

        // delete after confirming; the same notice still open on a second screen can no longer be deleted
        clickRow(list, title);
        // Two edit screens are opened on the same notice before either one deletes it.
        ManageNoticeActivity delete = follow(ManageNoticeActivity.class);
        clickRow(list, title);
        ManageNoticeActivity stale = follow(ManageNoticeActivity.class);
        waitFor("both screens loaded", () -> text(delete, R.id.title).equals(title) && text(stale, R.id.title).equals(title));
        delete.findViewById(R.id.deleteIC).performClick();
        // Presses the dialog's positive button; the delete happens only after this confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the delete", delete::isFinishing);
        assertEquals("Notice Removed Successfully.", lastToast());
        assertTrue(serverRows("notices", "NoticeTitle", title).isEmpty());
        // The second screen's delete targets a notice that is already gone, so it shows an error
        // toast and stays open.
        stale.findViewById(R.id.deleteIC).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the error", () -> "Error deleting notice !".equals(lastToast()));
        assertFalse(stale.isFinishing());
    }

    @Test
    public void studentScrollsNoticesAfterTheSignInExpired() {
        home("student1", "Student@123").gotoNoticeList(null);
        NoticeListActivity list = follow(NoticeListActivity.class);
        int total = countRows("notices", n -> "SS-1002".equals(Data.s(n, "SchoolSessionCode")));
        waitRows(list, R.id.list_view_notices, 10);
        // the next page is refused once, then asked again with a new token: no loading row stays
        StubServer.forgetTokens();
        // Paging still reaches every row after the refusal.
        scrollToEnd(list, R.id.list_view_notices, total);
        // Every row has view type 0, so no loading row of another type is left in the list.
        for (int i = 0; i < total; i++) {
            assertEquals(0, rows(list, R.id.list_view_notices).getAdapter().getItemViewType(i));
        }
    }

    @Test
    public void schoolHeadSavesANoticeWithoutThePhotoThatCouldNotBeCropped() {
        Application app = RuntimeEnvironment.getApplication();
        String title = "Cleanliness Week";
        home("head1", "Head@1234").gotoSchoolHeadManageNotice(null);
        NoticePrincipalListActivity list = follow(NoticePrincipalListActivity.class);
        loaded(list);
        list.findViewById(R.id.addBTN).performClick();
        ManageNoticeActivity add = follow(ManageNoticeActivity.class);
        ((TextView) add.findViewById(R.id.title)).setText(title);
        ((TextView) add.findViewById(R.id.date)).setText(LocalDate.now().minusDays(250).format(PICKER));
        ((TextView) add.findViewById(R.id.message)).setText("Every class cleans its room and garden.");
        // the gallery lists a photo that can no longer be read, so the crop screen fails
        Intent gallery = chooseAttachment(add, "Choose image from gallery");
        // Returns a URI to a cache file that was never written, so reading it for the crop fails.
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "gone.jpg"))));
        crop(add);
        // The failed crop is reported, and the form keeps no attachment.
        assertEquals("Sorry, Failed to crop image !", lastToast());
        assertEquals("Add File", text(add, R.id.manageAttachmentBtn));
        saveAndClose(add, "Notice Added Successfully.");
        // The save still goes ahead and stores the notice with an empty file path.
        assertEquals("", Data.s(serverRow("notices", "NoticeTitle", title), "NoticeFilePath"));
    }

    // ---- jobs: daily feeds ------------------------------------------------------------------

    @Test
    public void studentBrowsesClassFeedsWithSubjectFilterSearchPagingAndOpensOne() throws IOException {
        home("student1", "Student@123").gotoDailyFeedList(null);
        StudentDailyFeedListActivity list = follow(StudentDailyFeedListActivity.class);
        // Counts the feeds of the student's class, CLS-10A, in the stub data.
        int total = countRows("dailyFeeds", f -> "CLS-10A".equals(Data.s(f, "SchoolClassCode")));
        waitRows(list, R.id.list_view_dailyfeeds, Math.min(10, total));
        View first = rows(list, R.id.list_view_dailyfeeds).getChildAt(0);
        assertEquals("Fractions on a Number Line", ((TextView) first.findViewById(R.id.txt_feed_title)).getText().toString());
        assertEquals("Mathematics - Class X A", ((TextView) first.findViewById(R.id.txt_feed_subject)).getText().toString());
        // The list request names the student's class.
        assertEquals("CLS-10A", StubServer.lastRequest("GET", "api/edutech/dailyfeed/StdList").p("ClassID"));
        scrollToEnd(list, R.id.list_view_dailyfeeds, total);

        list.manipulateFilter(null);
        pick(list, R.id.subjectsSPN, "English");
        loaded(list);
        // The English filter must show exactly the class's feeds with subject ID 1, the ID the
        // test pairs with English.
        assertEquals(countRows("dailyFeeds", f -> "CLS-10A".equals(Data.s(f, "SchoolClassCode")) && Data.l(f, "SubjectID") == 1),
                rows(list, R.id.list_view_dailyfeeds).getAdapter().getItemCount());
        list.manipulateSearchBar(null);
        search(list, "Recitation");
        assertEquals(1, rows(list, R.id.list_view_dailyfeeds).getAdapter().getItemCount());
        // Recitatio still matches one feed.
        backspace(list);
        assertEquals(1, rows(list, R.id.list_view_dailyfeeds).getAdapter().getItemCount());
        search(list, "no feed says this");
        assertEquals(View.VISIBLE, list.findViewById(R.id.txt_empty).getVisibility());
        // Searching again brings back the row to click after the empty result.
        search(list, "recitation");

        clickRow(list, "Poem Recitation");
        DailyFeedDetailsActivity detail = follow(DailyFeedDetailsActivity.class);
        waitFor("the feed", () -> text(detail, R.id.title).equals("Poem Recitation"));
        // The detail shows who posted the feed, the class and subject names, and the feed date,
        // two days back.
        assertEquals("Anita Gurung", text(detail, R.id.postedBy));
        assertEquals("X A", text(detail, R.id.feedClass));
        assertEquals("English", text(detail, R.id.subject));
        assertEquals(LocalDate.now().minusDays(2).format(PICKER), text(detail, R.id.date));
        // Open Audio downloads and opens the recording the same way notices open their files.
        click(detail, "Open Audio");
        opened("Uploads/feed-poem-reading.mp3", "feed-poem-reading.mp3");

        // refresh drops the subject filter and the search
        refresh(list);
        loaded(list);
        // After the refresh, the subject spinner shows All Subjects again, the search box is empty
        // and the first page is back.
        assertEquals("All Subjects", text(list, R.id.subjectsSPN));
        assertEquals("", text(list, R.id.searchBox));
        assertEquals(Math.min(10, total), rows(list, R.id.list_view_dailyfeeds).getAdapter().getItemCount());
    }

    @Test
    public void teacherAddsAnAudioFeedEditsItToTextAndDeletesIt() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        String title = "Mensuration Revision Talk";
        LocalDate day = LocalDate.now().minusDays(3);
        home("teacher1", "Teacher@123").gotoDailyFeedList(null);
        TeacherDailyFeedListActivity list = follow(TeacherDailyFeedListActivity.class);
        loaded(list);
        // A teacher's list holds only the feeds that teacher posted, with a first page of at most
        // 10.
        assertEquals(Math.min(10, countRows("dailyFeeds", f -> "teacher1".equals(Data.s(f, "PostedBy")))),
                rows(list, R.id.list_view_dailyfeeds).getAdapter().getItemCount());
        list.manipulateFilter(null);
        // Only one of teacher1's feeds is for X B.
        pick(list, R.id.classesSPN, "X B");
        loaded(list);
        assertEquals(1, rows(list, R.id.list_view_dailyfeeds).getAdapter().getItemCount());
        assertNotNull(findByText(list.getWindow().getDecorView(), "Coordinate Geometry"));

        list.findViewById(R.id.addBTN).performClick();
        ManageDailyFeedActivity add = follow(ManageDailyFeedActivity.class);
        loaded(add);
        // Save checks class, subject, date, title and message, in that order.
        click(add, "Save");
        assertEquals("Please select class !", lastToast());
        pick(add, R.id.classSPN, "VIII A");
        click(add, "Save");
        assertEquals("Please select subject !", lastToast());
        pick(add, R.id.subjectSPN, "Mathematics");
        click(add, "Save");
        assertEquals("Please select date !", lastToast());
        ((TextView) add.findViewById(R.id.date)).setText(day.format(PICKER));
        click(add, "Save");
        assertEquals("Title cannot be empty !", lastToast());
        ((TextView) add.findViewById(R.id.title)).setText(title);
        click(add, "Save");
        assertEquals("Message cannot be empty !", lastToast());
        ((TextView) add.findViewById(R.id.message)).setText("Listen to the recording before the test.");

        // record audio: the test writes what the microphone would have recorded
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The Record audio option starts the recorder screen with a FileName extra naming where it
        // will save.
        Intent record = chooseAttachment(add, "Record audio");
        AudioRecorderActivity recorder = launch(record);
        recorder.findViewById(R.id.btn_Record).performClick();
        // Takes the part of that path after the last Pictures segment and joins it to this app's
        // external Pictures directory, so the test's bytes land where the recorder named its file.
        String[] after = record.getStringExtra("FileName").split("Pictures");
        byte[] voice = "ID3 recorded lesson audio".getBytes();
        Files.write(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + after[after.length - 1]).toPath(), voice);
        // Yes ends the recorder; its result code and intent are passed to the form as the
        // returning activity result.
        recorder.findViewById(R.id.btn_Yes).performClick();
        shadowOf(add).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        assertEquals("Open File", text(add, R.id.manageAttachmentBtn));
        saveAndClose(add, "Daily Feed Added Successfully.");

        JsonObject saved = serverRow("dailyFeeds", "FeedTitle", title);
        // The saved feed is of type Audio, with the chosen class code and subject ID, posted by
        // the signed-in teacher.
        assertEquals("Audio", Data.s(saved, "FeedType"));
        assertEquals("CLS-08A", Data.s(saved, "SchoolClassCode"));
        assertEquals(3, Data.l(saved, "SubjectID"));
        assertEquals("teacher1", Data.s(saved, "PostedBy"));
        assertEquals(day + "T00:00:00", Data.s(saved, "FeedDate"));
        // Besides the stored row, the multipart request itself must carry the date in the API
        // form: the day plus midnight.
        assertEquals("the multipart save sends the API date", day + "T00:00:00",
                StubServer.lastRequest("POST", "api/edutech/dailyfeed/SaveFile").p("FeedDate"));
        String audio = Data.s(saved, "FeedFilePath");
        // The uploaded file is byte for byte what the test wrote.
        assertArrayEquals(voice, Data.file(audio).bytes);

        // edit: the form comes back filled; removing the recording saves a text feed
        pick(list, R.id.classesSPN, "VIII A");
        // The list was left filtered to X B; the VIII A pick just above brings the new feed into
        // view once the list reloads.
        loaded(list);
        clickRow(list, title);
        ManageDailyFeedActivity edit = follow(ManageDailyFeedActivity.class);
        waitFor("the feed to edit", () -> text(edit, R.id.title).equals(title) && text(edit, R.id.manageAttachmentBtn).equals("Open File"));
        assertEquals("VIII A", text(edit, R.id.classSPN));
        assertEquals("Mathematics", text(edit, R.id.subjectSPN));
        assertEquals(day.format(PICKER), text(edit, R.id.date));
        // Once the recording is removed and the feed saved, the server drops the old audio file,
        // which is checked below by its path.
        edit.findViewById(R.id.removeAttachmentBtn).performClick();
        saveAndClose(edit, "Daily Feed Updated Successfully.");
        saved = serverRow("dailyFeeds", "FeedTitle", title);
        assertEquals("Text", Data.s(saved, "FeedType"));
        assertEquals("", Data.s(saved, "FeedFilePath"));
        assertNull(Data.file(audio));

        clickRow(list, title);
        ManageDailyFeedActivity delete = follow(ManageDailyFeedActivity.class);
        waitFor("the feed to delete", () -> text(delete, R.id.title).equals(title));
        // Deleting needs the confirmation dialog's positive button.
        delete.findViewById(R.id.deleteIC).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the delete", delete::isFinishing);
        assertEquals("Daily Feed Removed Successfully.", lastToast());
        assertTrue(serverRows("dailyFeeds", "FeedTitle", title).isEmpty());
    }

    @Test
    public void teacherAddsAGalleryImageFeedThenSwapsTheImageForAPdf() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        String title = "Plant Cell Diagram";
        home("teacher1", "Teacher@123").gotoDailyFeedList(null);
        TeacherDailyFeedListActivity list = follow(TeacherDailyFeedListActivity.class);
        loaded(list);
        list.findViewById(R.id.addBTN).performClick();
        ManageDailyFeedActivity add = follow(ManageDailyFeedActivity.class);
        loaded(add);
        pick(add, R.id.classSPN, "VIII B");
        pick(add, R.id.subjectSPN, "Science");
        ((TextView) add.findViewById(R.id.date)).setText(LocalDate.now().minusDays(4).format(PICKER));
        ((TextView) add.findViewById(R.id.title)).setText(title);
        ((TextView) add.findViewById(R.id.message)).setText("Draw and label the plant cell.");
        // A flat 300 by 200 PNG in the cache is what the gallery returns.
        File photo = new File(app.getCacheDir(), "cell.png");
        Files.write(photo.toPath(), image(300, 200, false));
        Intent gallery = chooseAttachment(add, "Choose image from gallery");
        // Choosing from the gallery starts an ACTION_PICK, which is answered with a file URI to
        // that PNG.
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        crop(add);
        saveAndClose(add, "Daily Feed Added Successfully.");
        JsonObject saved = serverRow("dailyFeeds", "FeedTitle", title);
        // A cropped picture gives a feed of type Image.
        assertEquals("Image", Data.s(saved, "FeedType"));
        byte[] stored = Data.file(Data.s(saved, "FeedFilePath")).bytes;
        assertEquals((byte) 0xFF, stored[0]);   // the cropped JPEG, small enough to skip the compressor
        assertEquals((byte) 0xD8, stored[1]);

        list.manipulateSearchBar(null);
        // After the backspace, plant cel still matches the one new feed.
        search(list, "plant cell");
        backspace(list);
        assertEquals(1, rows(list, R.id.list_view_dailyfeeds).getAdapter().getItemCount());
        clickRow(list, title);
        ManageDailyFeedActivity edit = follow(ManageDailyFeedActivity.class);
        waitFor("the feed to edit", () -> text(edit, R.id.manageAttachmentBtn).equals("Open File"));
        // The image is removed first so the attachment button reads Add File again, which is the
        // text chooseAttachment taps.
        edit.findViewById(R.id.removeAttachmentBtn).performClick();
        File pdf = new File(app.getCacheDir(), "cell-notes.pdf");
        Files.write(pdf.toPath(), PDF.getBytes());
        Intent document = chooseAttachment(edit, "Select document");
        // A plain file URI to a PDF in the cache is accepted as the document.
        shadowOf(edit).receiveResult(document, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        saveAndClose(edit, "Daily Feed Updated Successfully.");
        saved = serverRow("dailyFeeds", "FeedTitle", title);
        // A document attachment gives a feed of type File.
        assertEquals("File", Data.s(saved, "FeedType"));
        assertArrayEquals(PDF.getBytes(), Data.file(Data.s(saved, "FeedFilePath")).bytes);
    }

    @Test
    public void schoolHeadReadsEveryFeedOfTheSchoolByClassAndSubject() {
        home("head1", "Head@1234").gotoSchoolHeadManageDailyFeed(null);
        SchoolHeadManageDailyFeedActivity list = follow(SchoolHeadManageDailyFeedActivity.class);
        // The head's list covers every feed of establishment SCH-1001, not just one class or one
        // poster.
        int total = countRows("dailyFeeds", f -> "SCH-1001".equals(Data.s(f, "EstablishmentCode")));
        waitRows(list, R.id.list_view_dailyfeeds, Math.min(10, total));
        // findViewById returns null, which shows the head's layout has no add button at all.
        assertNull("read-only: no add button", list.findViewById(R.id.addBTN));
        scrollToEnd(list, R.id.list_view_dailyfeeds, total);

        list.manipulateFilter(null);
        pick(list, R.id.classesSPN, "IX A");
        loaded(list);
        assertEquals(1, rows(list, R.id.list_view_dailyfeeds).getAdapter().getItemCount());
        pick(list, R.id.subjectsSPN, "English");
        loaded(list);
        // IX A has no English feed, so the empty text shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.txt_empty).getVisibility());
        pick(list, R.id.subjectsSPN, "Mathematics");
        loaded(list);
        clickRow(list, "Polynomials");
        DailyFeedDetailsActivity detail = follow(DailyFeedDetailsActivity.class);
        waitFor("the feed", () -> text(detail, R.id.title).equals("Polynomials"));
        assertEquals("Rohan Pradhan", text(detail, R.id.postedBy));
        assertEquals("IX A", text(detail, R.id.feedClass));
        // Polynomials is a text-only feed, so the file button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.viewFileBtn).getVisibility());
    }

    @Test
    public void studentOpensAPushedFeedOfAnotherClass() {
        // Signs in so that the pushed screen opens with a session.
        home("student1", "Student@123");
        // a feed of X B, not the student's X A: the server refuses it even with a new token
        MyFirebaseMessagingService push = Robolectric.setupService(MyFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("type", "DailyFeed");
        data.put("info", "DF-014");
        push.onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Application.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        DailyFeedDetailsActivity detail = launch(shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent());
        // The refusal shows up as the data_error toast.
        waitFor("the refusal", () -> detail.getString(R.string.data_error).equals(lastToast()));
        // The loading overlay is hidden again after the error, and the screen stays open.
        assertEquals(View.GONE, detail.findViewById(R.id.progress_overlay).getVisibility());
        assertFalse("still signed in", detail.isFinishing());
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** Signs in and waits for the home screen to store the school details the lists need. */
    private static MainActivity home(String user, String password) {
        MainActivity main = loginAs(user, password);
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        waitFor("the home screen's school details", () -> !prefs.getEstablishmentCode().isEmpty());
        return main;
    }

    private static RecyclerView rows(Activity activity, int listId) {
        return activity.findViewById(listId);
    }

    /** Waits until the list shows exactly n rows and nothing is loading. */
    private static void waitRows(Activity activity, int listId, int n) {
        // All three must hold at once: overlay gone, adapter attached and exactly n items. A null
        // adapter short-circuits the check before getItemCount is called.
        waitFor(n + " rows", () -> activity.findViewById(R.id.progress_overlay).getVisibility() == View.GONE
                && rows(activity, listId).getAdapter() != null && rows(activity, listId).getAdapter().getItemCount() == n);
    }

    /** Scrolls to the last row until the list holds all total rows, a page of 10 at a time. */
    private static void scrollToEnd(Activity activity, int listId, int total) {
        RecyclerView list = rows(activity, listId);
        // Each pass asks for one more page until the adapter holds total items; if total rows are
        // already shown, the loop does not run.
        while (list.getAdapter().getItemCount() < total) {
            int before = list.getAdapter().getItemCount();
            // Scrolling to the last item is what makes the list ask for the next page.
            list.scrollToPosition(before - 1);
            // A page counts as arrived once the count has grown and the last item is of view type
            // 0, a data row; a loading row at the end keeps the wait going.
            waitFor("the next page", () -> list.getAdapter().getItemCount() > before
                    && list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) == 0);
            // Each page adds up to ten rows. With total 23, before 10 expects min(23, 20) = 20,
            // then before 20 expects min(23, 30) = 23.
            assertEquals(Math.min(total, (before / 10 + 1) * 10), list.getAdapter().getItemCount());
        }
        // Returns to the top and drains the looper, so later lookups by text see the first rows.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the list row that shows this title (the row, not the title, has the handler). */
    private static void clickRow(Activity activity, String title) {
        View view = findByText(activity.getWindow().getDecorView(), title);
        assertNotNull("No row shows " + title, view);
        // Climbs from the matched text view through its parents to the first one with a click
        // listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs what the click posted, such as starting the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the search box and waits for the list to reload. */
    private static void search(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.searchBox)).setText(text);
        // setText starts the list's search as typing would, and loaded waits for the reload.
        loaded(activity);
    }

    /** Deletes the last character of the search box, as the keyboard's delete key does. */
    private static void backspace(Activity activity) {
        Editable text = ((EditText) activity.findViewById(R.id.searchBox)).getText();
        // Precondition: the box is not empty, because deleting from length minus one on an empty
        // text throws.
        text.delete(text.length() - 1, text.length());
        loaded(activity);
    }



    /**
     * Clicks Save, waits until the form finishes, then checks the last toast against the expected
     * reply, such as Notice Added Successfully.
     */
    private static void saveAndClose(Activity activity, String reply) {
        click(activity, "Save");
        waitFor("the save to close the screen", activity::isFinishing);
        assertEquals(reply, lastToast());
    }

    /** Taps the attachment button, picks an option of the dialog and returns the intent it started. */
    private static Intent chooseAttachment(Activity activity, String option) {
        // Taps the button by its Add File text, so it works only while no attachment is set; the
        // edit tests remove the old file first.
        click(activity, "Add File");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            // Items are compared with the option text by their string form; the first match is
            // clicked and the intent it started is returned.
            if (option.equals(String.valueOf(dialog.getListView().getItemAtPosition(i)))) {
                shadowOf(dialog).clickOnItem(i);
                return nextStarted();
            }
        }
        // No list item matched the option.
        throw new AssertionError("No option " + option);
    }


    /** A JPEG (noisy, so it is large) or PNG picture, as a camera or gallery would give. */
    private static byte[] image(int width, int height, boolean jpeg) {
        int[] pixels = new int[width * height];
        // A fixed seed keeps the noisy picture the same on every run.
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // Random opaque colours make the JPEG compress poorly, so the photo is large; the PNG
            // uses one fixed opaque colour.
            pixels[i] = jpeg ? 0xFF000000 | random.nextInt(0xFFFFFF) : 0xFF2E8B57;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 95 applies to JPEG; PNG is lossless and ignores it.
        Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
                .compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 95, out);
        return out.toByteArray();
    }

    /**
     * Waits for the app to open a file: an ACTION_VIEW of a FileProvider URI for the downloaded
     * copy in app storage, whose bytes are the server's file.
     */
    private static void opened(String serverPath, String localName) throws IOException {
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URI must use the app's FileProvider authority and end in the local file name.
        assertTrue(view.getData().toString(), view.getData().toString().startsWith("content://com.ralritia.emmisapp.provider/"));
        assertTrue(view.getData().toString().endsWith("/" + localName));
        // The downloaded copy sits in the app's external Pictures directory under the local name.
        File local = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), localName);
        synchronized (Data.class) {
            // The comparison against the server file's bytes runs under the Data lock.
            assertArrayEquals(Data.file(serverPath).bytes, Files.readAllBytes(local.toPath()));
        }
    }

    /**
     * Reads the matching rows under the Data class lock.
     */
    private static List<JsonObject> serverRows(String table, String field, String value) {
        synchronized (Data.class) {
            return Data.where(table, field, value);
        }
    }

    private static JsonObject serverRow(String table, String field, String value) {
        List<JsonObject> found = serverRows(table, field, value);
        // Exactly one match is required; no match or a duplicate fails.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static int countRows(String table, Predicate<JsonObject> filter) {
        // The whole scan, filter included, runs under the Data class lock.
        synchronized (Data.class) {
            int n = 0;
            for (JsonObject o : Data.table(table)) {
                if (filter.test(o)) {
                    n++;
                }
            }
            return n;
        }
    }
}
