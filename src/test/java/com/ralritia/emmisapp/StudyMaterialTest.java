/*
 * Robolectric tests that drive the study material screens against the in-process StubServer and
 * its Data tables, checking both what the screens show and what the server stores. Each test signs
 * in through the helpers, reaches a list screen, filters or searches it, then opens a row into the
 * details screen or the add/edit form. Tests that create records give them a subtopic ending in
 * System.nanoTime(), so that stored() finds only the record that test made. Reads of Data are made
 * while holding the lock on Data.class. newMaterial saves the teacher list in a field, and
 * teacherUploadsAPdfThenEditsAndDeletesIt later searches and opens rows through that field.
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
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.JsonObject;
import com.ralritia.emmisapp.StudyMaterials.ManageStudyMaterialActivity;
import com.ralritia.emmisapp.StudyMaterials.SMDetailsActivity;
import com.ralritia.emmisapp.StudyMaterials.StudentSMListActivity;
import com.ralritia.emmisapp.StudyMaterials.TeacherSMListActivity;
import com.ralritia.emmisapp._helpers.YoutubePlayerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import stubserver.Data;
import stubserver.StubServer;

/**
 * The navigation and waiting calls used here but not declared here (loginAs, follow, loaded, pick,
 * click, waitFor, lastToast, nextStarted and the one-argument crop) come from AppTestSupport.
 */
public class StudyMaterialTest extends AppTestSupport {

    /**
     * Server-side path of a worksheet in Data's files; it is read both for the expected bytes and
     * as the path assertOpened compares against the copy on the device.
     */
    static final String WORKSHEET = "Uploads/StudyMaterials/prime-factorisation-worksheet.pdf";

    @Test
    public void studentBrowsesByClassSubjectAndChapterPagedByTen() {
        StudentSMListActivity list = studyList("student1", "Student@123", StudentSMListActivity.class);
        RecyclerView rv = list.findViewById(R.id.list_view_studymaterials);
        // With no filter the list holds exactly one page, which is 10 rows.
        assertEquals(10, titles(rv).size());
        pick(list, R.id.classesSPN, "X");
        loaded(list);
        pick(list, R.id.subjectsSPN, "Mathematics");
        loaded(list);
        List<String> page1 = titles(rv);
        assertEquals(10, page1.size());
        assertEquals("Proving root 2 is irrational", page1.get(0));
        rv.scrollToPosition(9);
        // Scrolling to position 9, the last row of page 1, asks for the next page. titles()
        // reports null for the loading row, so the wait needs 12 rows and no null. 12 is the whole
        // of X Mathematics, so page 2 holds 2 rows.
        waitFor("page 2", () -> titles(rv).size() == 12 && !titles(rv).contains(null));
        assertEquals("Euclid's division algorithm explained", titles(rv).get(11));
        // The chapters of X Mathematics fill the chapter filter once class and subject are picked.
        assertEquals(Arrays.asList("All Chapters", "Real Numbers", "Polynomials", "Pair of Linear Equations in Two Variables",
                "Quadratic Equations", "Arithmetic Progressions"), items(list.findViewById(R.id.chaptersSPN)));
        pick(list, R.id.chaptersSPN, "Quadratic Equations");
        loaded(list);
        assertEquals(Arrays.asList("Discriminant and nature of roots", "Deriving the quadratic formula",
                "Solving quadratics by factorisation"), titles(rv));
        View row = row(rv, "Deriving the quadratic formula");
        assertEquals("Mathematics - Class X", text(row, R.id.txt_sm_subject_class));
        assertEquals("Quadratic Formula", text(row, R.id.topic));
    }

    @Test
    public void studentSearchesEmptiesAndRefreshesTheList() {
        StudentSMListActivity list = studyList("student1", "Student@123", StudentSMListActivity.class);
        RecyclerView rv = list.findViewById(R.id.list_view_studymaterials);
        // Tapping the chapter filter before class and subject are chosen only shows a toast.
        list.findViewById(R.id.chaptersSPN).performClick();
        assertEquals("Class and subject needs to be selected first !", lastToast());
        // Upper-case input still matches lower-case titles, and the matches span chapters: the
        // fourth title is not from Quadratic Equations.
        search(list, "QUADRATIC");
        assertEquals(Arrays.asList("Discriminant and nature of roots", "Deriving the quadratic formula",
                "Solving quadratics by factorisation", "Graphs of quadratic polynomials"), titles(rv));
        // Deleting a character searches for the text left in the box.
        EditText box = list.findViewById(R.id.searchBox);
        // Removing one character leaves "QUADRATI", which still matches the same 4 rows.
        box.getText().delete(box.length() - 1, box.length());
        loaded(list);
        assertEquals(4, titles(rv).size());
        // The class filter combines with the search text, and no class IX material matches it, so
        // the empty label must appear.
        pick(list, R.id.classesSPN, "IX");
        loaded(list);
        assertTrue(titles(rv).isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.txt_empty).getVisibility());
        assertEquals("No Study Materials Records Found.", text(list, R.id.txt_empty));
        // Refresh clears the search text and the class filter and hides the empty label, which
        // brings back the unfiltered first page of 10.
        refresh(list);
        loaded(list);
        assertEquals(10, titles(rv).size());
        assertEquals("", text(list, R.id.searchBox));
        assertEquals("All Classes", text(list, R.id.classesSPN));
        assertEquals(View.GONE, list.findViewById(R.id.txt_empty).getVisibility());
    }

    @Test
    public void studentScrollsToTheNextPageAfterTheSessionExpired() {
        StudentSMListActivity list = studyList("student1", "Student@123", StudentSMListActivity.class);
        RecyclerView rv = list.findViewById(R.id.list_view_studymaterials);
        int total;
        // Same lock that stored() takes before reading Data.
        synchronized (Data.class) {
            total = Data.table("studyMaterials").size();
        }
        // The server drops every session token, so the page-2 request below still has to load even
        // though the login token is no longer known to the server.
        StubServer.forgetTokens();
        rv.scrollToPosition(9);
        waitFor("page 2", () -> titles(rv).size() > 10 && !titles(rv).contains(null));
        // Page 2 may be partial: with 12 materials in total the list shows min(20, 12) = 12 rows,
        // with 25 or more it shows 20.
        assertEquals(Math.min(20, total), titles(rv).size());
    }

    @Test
    public void teacherFiltersPostedByMeAndOpensOwnRowsForEditingOthersForReading() {
        TeacherSMListActivity list = studyList("teacher2", "Teacher@123", TeacherSMListActivity.class);
        RecyclerView rv = list.findViewById(R.id.list_view_studymaterials);
        // The five materials posted by teacher2.
        pick(list, R.id.postedbyUserSPN, "Posted By Me");
        loaded(list);
        assertEquals(Arrays.asList("Sum of the first n terms", "Audio reading of A Letter to God", "Discriminant and nature of roots",
                "Elimination method practice set", "Solving pairs of equations by graphing"), titles(rv));
        pick(list, R.id.classesSPN, "X");
        loaded(list);
        pick(list, R.id.subjectsSPN, "Mathematics");
        loaded(list);
        pick(list, R.id.chaptersSPN, "Quadratic Equations");
        loaded(list);
        assertEquals(Arrays.asList("Discriminant and nature of roots"), titles(rv));
        open(rv, "Discriminant and nature of roots");
        // The user's own row opens the edit form, and the material's code is passed as the SMCode
        // extra.
        Intent own = nextStarted();
        assertEquals(ManageStudyMaterialActivity.class.getName(), own.getComponent().getClassName());
        assertEquals("SM-0009", own.getStringExtra("SMCode"));
        // Going back to everyone's posts keeps the class, subject and chapter filters, so the 3
        // Quadratic Equations rows show.
        pick(list, R.id.postedbyUserSPN, "Posted By Everyone");
        loaded(list);
        assertEquals(3, titles(rv).size());
        open(rv, "Deriving the quadratic formula");
        // A row posted by someone else opens the read-only details screen instead of the form.
        SMDetailsActivity details = follow(SMDetailsActivity.class);
        loaded(details);
        assertEquals("teacher1", text(details, R.id.postedBy));
        // This material has neither a file nor a video, so both the file button and the video
        // section stay hidden.
        assertEquals(View.GONE, details.findViewById(R.id.viewFileBtn).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.youtubeAttachLL).getVisibility());
    }

    @Test
    public void studentWatchesAVideoAndOpensAnAttachedFile() throws Exception {
        StudentSMListActivity list = studyList("student1", "Student@123", StudentSMListActivity.class);
        SMDetailsActivity video = openDetails(list, "euclid", "Euclid's division algorithm explained");
        assertEquals("X - Mathematics", text(video, R.id.classSubject));
        assertEquals("Real Numbers", text(video, R.id.chapter));
        assertEquals("Euclid's Division Lemma", text(video, R.id.topic));
        assertEquals("teacher1", text(video, R.id.postedBy));
        assertEquals("A worked video on finding the HCF with Euclid's division algorithm.", text(video, R.id.desc));
        assertEquals(View.VISIBLE, video.findViewById(R.id.youtubeThumbRL).getVisibility());
        video.findViewById(R.id.thumb).performClick();
        YoutubePlayerActivity player = follow(YoutubePlayerActivity.class);
        // The player view's text carries the video id that the activity handed to it, taken from
        // the material's link.
        assertEquals("YouTube video: Ek4LsPn3Xwq", ((YouTubePlayerView) player.findViewById(R.id.youtube_player_view)).getText().toString());

        SMDetailsActivity file = openDetails(list, "prime factorisation", "Prime factorisation worksheet");
        click(file, "Open File");
        // The worksheet has to be downloaded and opened as a PDF, and the copy on the device must
        // match the server's bytes.
        assertOpened(file, "prime-factorisation-worksheet.pdf", "application/pdf", WORKSHEET);
    }

    @Test
    public void detailsPlayShortLinksRefuseOtherLinksAndOpenImagesAudioAndLocalCopies() throws Exception {
        MainActivity main = loginAs("head1", "Head@1234");
        // The school head's entry leads to the student list screen, not the teacher one.
        main.gotoSchoolHeadManageStudyMaterial(null);
        StudentSMListActivity list = follow(StudentSMListActivity.class);
        loaded(list);
        SMDetailsActivity shortLink = openDetails(list, "by graphing", "Solving pairs of equations by graphing");
        // This material's link is in short form; the id it carries must still reach the player.
        shortLink.findViewById(R.id.thumb).performClick();
        YoutubePlayerActivity player = follow(YoutubePlayerActivity.class);
        assertEquals("YouTube video: Gp7Lq2Rd9Tk", ((YouTubePlayerView) player.findViewById(R.id.youtube_player_view)).getText().toString());

        SMDetailsActivity other = openDetails(list, "coulomb", "Coulomb's law demonstration");
        other.findViewById(R.id.thumb).performClick();
        assertEquals("Not a valid youtube link !", lastToast());
        // A link that is not a YouTube link gives only a toast and starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        SMDetailsActivity image = openDetails(list, "chemical reactions", "Types of chemical reactions chart");
        click(image, "Open Image");
        assertOpened(image, "types-of-chemical-reactions.png", "image/png", "Uploads/StudyMaterials/types-of-chemical-reactions.png");
        // The copy now on the device opens at once, without a download.
        click(image, "Open Image");
        // No assertOpened here, because the second tap starts a viewer without any new download to
        // check.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        SMDetailsActivity audio = openDetails(list, "letter to god", "Audio reading of A Letter to God");
        click(audio, "Open Audio");
        assertOpened(audio, "a-letter-to-god-reading.mp3", "audio/mpeg", "Uploads/StudyMaterials/a-letter-to-god-reading.mp3");
    }

    @Test
    public void teacherAddsAVideoMaterialWithServerSuggestions() {
        // The timestamp makes the subtopic unique, so stored() cannot find a record left by
        // another test or another run.
        String subTopic = "Plane mirror images " + System.nanoTime();
        ManageStudyMaterialActivity form = newMaterial("teacher1", "Teacher@123");
        // The chapter and topic suggestions come from the server and are loaded before the form
        // counts as loaded.
        assertTrue(items(form.findViewById(R.id.chapterAutoComplete)).contains("Light: Reflection and Refraction"));
        assertTrue(items(form.findViewById(R.id.topicAutoComplete)).contains("Coulomb's Law"));
        fill(form, "X", "Science", "Light: Reflection and Refraction", "Plane Mirrors", subTopic);
        chooseAttachment(form, "Youtube Video");
        youtubeLink("https://www.youtube.com/watch?v=Mr7Pl4Ne2Qx");
        // Once a valid link is accepted, the attachment button switches from "Add File" to "Open
        // File".
        assertEquals("Open File", text(form, R.id.manageAttachmentBtn));
        click(form, "Save");
        // The form finishes only when the save succeeds.
        waitFor("saved", form::isFinishing);
        assertEquals("Study Material Added Successfully", lastToast());
        JsonObject m = stored(subTopic);
        assertEquals("Video", Data.s(m, "ContentType"));
        assertEquals("https://www.youtube.com/watch?v=Mr7Pl4Ne2Qx", Data.s(m, "SourceLink"));
        assertEquals("teacher1", Data.s(m, "PostedBy"));
        // Joining the four fields with "|" checks all of them in one comparison.
        assertEquals("X|Science|Light: Reflection and Refraction|Plane Mirrors",
                Data.s(m, "Class") + "|" + Data.s(m, "Subject") + "|" + Data.s(m, "ChapterName") + "|" + Data.s(m, "Topic"));
    }

    @Test
    public void formChecksRunInOrderAndAGalleryPhotoCanBeRemoved() throws Exception {
        ManageStudyMaterialActivity form = newMaterial("teacher1", "Teacher@123");
        assertEquals(View.GONE, form.findViewById(R.id.deleteIC).getVisibility());
        String[] toasts = {"Please select class !", "Please select subject !", "Please enter chapter name !",
                "Please enter topic name !", "Please enter sub topic name !", "Please select attachment !"};
        // Each pass fills one more field before saving, so the toast is always the first check
        // still failing. For i = 2, class and subject are set and the chapter is empty, which
        // gives "Please enter chapter name !".
        for (int i = 0; i < toasts.length; i++) {
            if (i == 1) pick(form, R.id.classSPN, "VIII");
            if (i == 2) pick(form, R.id.subjectSPN, "Science");
            if (i == 3) ((TextView) form.findViewById(R.id.chapterAutoComplete)).setText("Light");
            if (i == 4) ((TextView) form.findViewById(R.id.topicAutoComplete)).setText("Shadows");
            if (i == 5) ((TextView) form.findViewById(R.id.subtopicET)).setText("Shadow lengths");
            click(form, "Save");
            assertEquals(toasts[i], lastToast());
        }
        chooseAttachment(form, "Youtube Video");
        // A link on another host is refused, and the button stays at "Add File".
        youtubeLink("https://example.com/watch?v=Mr7Pl4Ne2Qx");
        assertEquals("Invalid youtube link !", lastToast());
        assertEquals("Add File", text(form, R.id.manageAttachmentBtn));

        chooseAttachment(form, "Choose image from gallery");
        Intent gallery = nextStarted();
        // The gallery option starts an ACTION_PICK intent; the photo it returns is fed back as its
        // result.
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = new File(form.getCacheDir(), "shadow.png");
        // Real PNG bytes are written to the cache so the crop step has an image to work on.
        Files.write(photo.toPath(), Data.file("Uploads/StudyMaterials/quadratic-polynomial-graphs.png").bytes);
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // crop also checks that the crop started on the picked photo.
        crop(form, Uri.fromFile(photo));
        assertEquals("Open File", text(form, R.id.manageAttachmentBtn));
        // Removing the attachment resets the button and hides the remove button, so the next save
        // fails the attachment check again.
        form.findViewById(R.id.removeAttachmentBtn).performClick();
        assertEquals("Add File", text(form, R.id.manageAttachmentBtn));
        assertEquals(View.GONE, form.findViewById(R.id.removeAttachmentBtn).getVisibility());
        click(form, "Save");
        assertEquals("Please select attachment !", lastToast());

        // An empty document: the server refuses the upload and the form says so.
        chooseAttachment(form, "Select document");
        Intent picker = nextStarted();
        // A unique document URI whose registered stream holds zero bytes.
        Uri empty = Uri.parse("content://com.android.providers.downloads.documents/document/" + System.nanoTime());
        shadowOf(form.getContentResolver()).registerInputStream(empty, new java.io.ByteArrayInputStream(new byte[0]));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(empty));
        click(form, "Save");
        waitFor("the refusal", () -> "Could not save Study Material".equals(lastToast()));
        // After the refusal the form stays open, so nothing entered is lost.
        assertFalse(form.isFinishing());
    }

    @Test
    public void teacherUploadsAPdfThenEditsAndDeletesIt() throws Exception {
        String subTopic = "Refraction worksheet " + System.nanoTime();
        ManageStudyMaterialActivity form = newMaterial("teacher1", "Teacher@123");
        fill(form, "X", "Science", "Light: Reflection and Refraction", "Refraction", subTopic);
        chooseAttachment(form, "Select document");
        Intent picker = nextStarted();
        // The document option uses ACTION_OPEN_DOCUMENT, not ACTION_PICK like the gallery.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Uri doc = Uri.parse("content://com.android.providers.downloads.documents/document/" + System.nanoTime());
        byte[] pdf = Data.file(WORKSHEET).bytes;
        shadowOf(form.getContentResolver()).registerInputStream(doc, new java.io.ByteArrayInputStream(pdf));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(doc));
        assertEquals("Open File", text(form, R.id.manageAttachmentBtn));
        click(form, "Save");
        waitFor("uploaded", form::isFinishing);
        assertEquals("Study Material Added Successfully", lastToast());
        JsonObject m = stored(subTopic);
        String path = Data.s(m, "SourceLink");
        assertEquals("File", Data.s(m, "ContentType"));
        // The server's file at the stored SourceLink must hold exactly the bytes that were picked.
        assertArrayEquals(pdf, Data.file(path).bytes);

        // Own row: the edit screen, loaded from the server; opening the attachment downloads it.
        TeacherSMListActivity list = teacherList;
        // The teacher list comes from the field newMaterial set at the start of this test. The
        // search uses the lower-cased subtopic so that only this row shows.
        search(list, subTopic.toLowerCase());
        open(list.findViewById(R.id.list_view_studymaterials), subTopic);
        ManageStudyMaterialActivity edit = follow(ManageStudyMaterialActivity.class);
        loaded(edit);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.deleteIC).getVisibility());
        // The topic field shows "Refraction"; the chapter is not part of this check.
        assertEquals("X|Science|Refraction|" + subTopic, text(edit, R.id.classSPN) + "|" + text(edit, R.id.subjectSPN)
                + "|" + text(edit, R.id.topicAutoComplete) + "|" + text(edit, R.id.subtopicET));
        click(edit, "Open File");
        // The device copy is named after the last part of the server path.
        assertOpened(edit, new File(path).getName(), "application/pdf", path);
        ((TextView) edit.findViewById(R.id.subtopicET)).setText(subTopic + " v2");
        click(edit, "Save");
        waitFor("updated", edit::isFinishing);
        assertEquals("Study Material Updated Successfully", lastToast());
        m = stored(subTopic + " v2");
        // Editing only the subtopic keeps the same SourceLink, so the file is not uploaded again.
        assertEquals(path, Data.s(m, "SourceLink"));

        search(list, subTopic.toLowerCase() + " v2");
        open(list.findViewById(R.id.list_view_studymaterials), subTopic + " v2");
        ManageStudyMaterialActivity delete = follow(ManageStudyMaterialActivity.class);
        loaded(delete);
        delete.findViewById(R.id.deleteIC).performClick();
        // Deleting asks for confirmation first; only the positive button removes the material.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete this study material ?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("deleted", delete::isFinishing);
        assertEquals("Study Material Removed Successfully", lastToast());
        assertNull(stored(subTopic + " v2"));
        // Deleting removes both the record and the uploaded file on the server.
        assertNull(Data.file(path));
    }

    @Test
    public void teacherPostsACameraPhotoCroppedSquareAndCompressed() throws Exception {
        String subTopic = "Convex lens ray diagram " + System.nanoTime();
        ManageStudyMaterialActivity form = newMaterial("teacher1", "Teacher@123");
        fill(form, "X", "Science", "Light: Reflection and Refraction", "Lenses", subTopic);
        chooseAttachment(form, "Take photo");
        // The first "Take photo" only asks for the camera permission; no capture intent is started
        // yet.
        assertEquals(Manifest.permission.CAMERA, shadowOf(form).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        // The device's part: the user grants the camera, and a camera app takes the picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A camera activity that handles ACTION_IMAGE_CAPTURE with the default category is
        // registered, so the second "Take photo" finds somewhere to send its capture intent.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(form.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(form.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        chooseAttachment(form, "Take photo");
        Intent capture = nextStarted();
        // The app passes the URI where the camera must write the photo as EXTRA_OUTPUT.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 1200x1000 photo of thin lines in random colours: its 1000x1000 crop is over 256 KB.
        int[] pixels = new int[1200 * 1000];
        Random random = new Random(7);
        // Row 0 gets random opaque colours, and every later pixel copies the one 1200 places
        // before it, which is the pixel directly above, so the image is vertical stripes. The
        // fixed seed 7 gives the same image every run.
        for (int i = 0; i < pixels.length; i++) pixels[i] = i < 1200 ? 0xff000000 | random.nextInt(0x1000000) : pixels[i - 1200];
        try (OutputStream out = form.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(pixels, 1200, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The result carries no data, because the photo is already at the output URI.
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
        Uri cropped = crop(form, output);
        // The cropped photo has to be over 256 KB, so the save has to shrink it for the next check
        // to pass.
        assertTrue(new File(cropped.getPath()).length() > 256 * 1024);
        assertEquals("Open File", text(form, R.id.manageAttachmentBtn));
        click(form, "Save");
        waitFor("uploaded", form::isFinishing);
        assertEquals("Study Material Added Successfully", lastToast());
        JsonObject m = stored(subTopic);
        assertEquals("Image", Data.s(m, "ContentType"));
        byte[] image = Data.file(Data.s(m, "SourceLink")).bytes;
        // The uploaded image must be non-empty and at most 256 KB, that is 262144 bytes; the
        // message shows the actual size.
        assertTrue(image.length + " bytes", image.length > 0 && image.length <= 256 * 1024);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds fills in only the width and height, without decoding the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(image, 0, image.length, bounds);
        // A square crop: the width must equal the height.
        assertTrue(bounds.outWidth + "x" + bounds.outHeight, bounds.outWidth > 0 && bounds.outWidth == bounds.outHeight);
    }

    // ---- helpers ---------------------------------------------------------------------------------


    private TeacherSMListActivity teacherList;

    /** Signs in, opens the teacher's list from the Teach tab and its add button; the form loaded. */
    private ManageStudyMaterialActivity newMaterial(String user, String password) {
        // Kept in the field so a test can return to this list after the form finishes.
        teacherList = studyList(user, password, TeacherSMListActivity.class);
        teacherList.findViewById(R.id.addBTN).performClick();
        ManageStudyMaterialActivity form = follow(ManageStudyMaterialActivity.class);
        loaded(form);
        return form;
    }

    /** Signs in and opens the study material list from the home screen; loaded. */
    private static <T extends Activity> T studyList(String user, String password, Class<T> list) {
        // The navigation method is called with a null view argument.
        loginAs(user, password).gotoStudyMaterialList(null);
        T screen = follow(list);
        loaded(screen);
        return screen;
    }

    /**
     * Spinners are picked before the text fields are typed, and the description is always "Notes
     * for " plus the subtopic.
     */
    private static void fill(Activity form, String cls, String subject, String chapter, String topic, String subTopic) {
        pick(form, R.id.classSPN, cls);
        pick(form, R.id.subjectSPN, subject);
        ((TextView) form.findViewById(R.id.chapterAutoComplete)).setText(chapter);
        ((TextView) form.findViewById(R.id.topicAutoComplete)).setText(topic);
        ((TextView) form.findViewById(R.id.subtopicET)).setText(subTopic);
        ((TextView) form.findViewById(R.id.descET)).setText("Notes for " + subTopic);
    }

    /** "Add File", then the chooser's option. */
    private static void chooseAttachment(Activity form, String option) {
        click(form, "Add File");
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        List<String> options = new ArrayList<>();
        // The labels are copied into a list so an option can be found by its text; a missing label
        // gives index -1.
        for (CharSequence c : shadowOf(chooser).getItems()) options.add(c.toString());
        shadowOf(chooser).clickOnItem(options.indexOf(option));
        waitFor("the choice", () -> true);
    }

    /** Types a link into the "Youtube Video link" dialog and submits it. */
    private static void youtubeLink(String link) {
        // The link dialog is an androidx AlertDialog, so it is fetched with ShadowDialog rather
        // than the framework ShadowAlertDialog used for the chooser.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(link);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the link", () -> true);
    }

    /** The crop stand-in the app started: checks its source, runs it, hands its result back; its output. */
    static Uri crop(Activity form, Uri source) {
        // The one-argument crop from AppTestSupport returns the intent of the crop the app
        // started.
        Intent cropIntent = crop(form);
        assertEquals(source, cropIntent.getData());
        return cropIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    /**
     * Depth-first search that returns the first view of the type in child order, or null if there
     * is none.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The stored material with this subtopic, null if none. */
    static JsonObject stored(String subTopic) {
        synchronized (Data.class) {
            // First record in the studyMaterials table whose SubTopic equals the argument.
            return Data.first("studyMaterials", "SubTopic", subTopic);
        }
    }


    static void search(Activity list, String term) {
        ((TextView) list.findViewById(R.id.searchBox)).setText(term);
        // Setting the text is enough to start the search; the result is awaited before returning.
        loaded(list);
    }


    /** Searches the list, taps the one row shown and returns the loaded details screen. */
    static SMDetailsActivity openDetails(StudentSMListActivity list, String term, String title) {
        search(list, term);
        open(list.findViewById(R.id.list_view_studymaterials), title);
        SMDetailsActivity details = follow(SMDetailsActivity.class);
        loaded(details);
        // The details screen must show the title of the row that was tapped.
        assertEquals(title, text(details, R.id.title));
        return details;
    }

    /** Taps the shown row with this title. */
    static void open(RecyclerView rv, String title) {
        // The row may not be laid out yet, so the test waits for it and then looks it up again to
        // tap it.
        waitFor("row " + title, () -> row(rv, title) != null);
        row(rv, title).performClick();
    }

    static View row(RecyclerView rv, String title) {
        // Only rows currently attached to the RecyclerView are searched, so a title scrolled out
        // of view is not found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.txt_sm_title);
            if (t != null && title.contentEquals(t.getText())) return rv.getChildAt(i);
        }
        return null;
    }

    /** The titles of all rows in the list (null for the loading row), as the adapter shows them. */
    @SuppressWarnings("unchecked")
    static List<String> titles(RecyclerView rv) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            // A fresh holder is created and bound for every position, so rows outside the screen
            // are read too. A loading row has no title view and adds null.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            TextView t = h.itemView.findViewById(R.id.txt_sm_title);
            out.add(t == null ? null : t.getText().toString());
        }
        return out;
    }

    static List<String> items(AutoCompleteTextView v) {
        ListAdapter a = v.getAdapter();
        List<String> out = new ArrayList<>();
        // Each suggestion is turned into a string, in adapter order.
        for (int i = 0; a != null && i < a.getCount(); i++) out.add(String.valueOf(a.getItem(i)));
        return out;
    }

    static String text(View root, int id) {
        // String.valueOf turns a null text into "null" instead of failing.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /**
     * Waits for the app to open the downloaded file through its FileProvider and checks that the
     * copy on the device holds the server's file.
     */
    static void assertOpened(Activity a, String name, String type, String serverPath) throws Exception {
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file must be shared through the app's FileProvider authority, not as a file URI.
        assertTrue(view.getData().toString(), view.getData().toString().startsWith("content://com.ralritia.emmisapp.provider/"));
        assertTrue(view.getData().toString().endsWith("/" + name));
        assertEquals(type, view.getType());
        File copy = new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        assertArrayEquals(Data.file(serverPath).bytes, Files.readAllBytes(copy.toPath()));
    }
}
