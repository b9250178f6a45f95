/*
 * Robolectric tests follow a student and a teacher from the main screen's profile menu to the
 * profile screen and then to the tabbed bio-data screen. texts and assertShows gather the visible
 * text of a screen and check that given strings appear in it. tabs waits for an exact tab count,
 * and page then shows a pager page by idling the main looper, so each test calls tabs before page.
 * opensDocument checks the viewer intent and compares the stored file with the stub server's bytes
 * while holding the Data lock. Other tests cover a withheld record's error toasts, leaving a
 * screen during a download, and tabs that are left out.
 */
package com.ralritia.emmisapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralritia.emmisapp.Account.StudentBioDataActivity;
import com.ralritia.emmisapp.Account.StudentProfileActivity;
import com.ralritia.emmisapp.Account.TeacherBioDataActivity;
import com.ralritia.emmisapp.Account.TeacherProfileActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.Data;

/** My profile and bio-data, student and teacher, with the documents they open. */
public class ProfileTest extends AppTestSupport {


    /** The texts a view shows, "|"-separated (hidden views left out). */
    static String texts(View v) {
        // A hidden view adds nothing and its children are never visited, so text inside a GONE or
        // INVISIBLE container is left out even when the children are visible.
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        // Each non-empty TextView adds its text and a trailing '|', so a label and the value after
        // it read as, e.g., "ID Proof|: not uploaded|", which lets an assertion tie a value to its
        // label.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            // Children are walked depth-first in child order, and Buttons count because they are
            // TextView subclasses.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * Each expected string is only checked as a substring of the joined text, so their order does
     * not matter.
     */
    static void assertShows(String shown, String... expected) {
        for (String e : expected) assertTrue("\"" + e + "\" not in " + shown, shown.contains(e));
    }

    /** Waits for the bio-data tabs and returns their titles. */
    static String[] tabs(Activity screen, int count) {
        TabLayout tabs = screen.findViewById(R.id.biodataTab);
        // Tabs can appear only after the bio data arrives, so this waits for exactly count tabs
        // before reading any titles.
        waitFor(count + " tabs", () -> tabs.getTabCount() == count);
        String[] titles = new String[count];
        // Titles may wrap onto two lines, and newlines become spaces so each compares as one line;
        // String.valueOf turns a null title into "null" rather than throwing.
        for (int i = 0; i < count; i++) titles[i] = String.valueOf(tabs.getTabAt(i).getText()).replace('\n', ' ');
        return titles;
    }

    /** Selects a bio-data tab and returns its page. */
    static View page(Activity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.biodataViewpager);
        // Passing false switches pages without animation, and idling the main looper afterwards
        // lets the pager attach the page's fragment so that its view exists.
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Taps a document button and checks that the served file was stored and handed to a viewer. */
    static void opensDocument(View page, String button, String path) throws Exception {
        View btn = findByText(page, button);
        btn.performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The stored name is the last path segment, e.g. "Uploads/student1-birth-certificate.pdf"
        // gives "student1-birth-certificate.pdf"; a path with no '/' is kept whole because
        // lastIndexOf returns -1.
        String name = path.substring(path.lastIndexOf('/') + 1);
        // The viewer must receive a content URI from the app's file provider that points into the
        // external Pictures folder, not a plain file path.
        assertEquals("content://com.ralritia.emmisapp.provider/external_files/Pictures/" + name, view.getData().toString());
        File stored = new File(page.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        // The stub data is read under its class lock, the same lock the tests take when they
        // change it.
        synchronized (Data.class) {
            assertArrayEquals(Data.file(path).bytes, Files.readAllBytes(stored.toPath()));
        }
    }

    @Test
    public void studentProfileAndBioData() throws Exception {
        MainActivity main = loginAs("student1", "Student@123");
        AccountTest.profileMenu(main, R.id.profile);
        StudentProfileActivity profile = follow(StudentProfileActivity.class);
        // Profile fields fill in only after the request returns, so a non-empty name marks the
        // load as done before the other fields are read.
        waitFor("the profile", () -> text(profile, R.id.name).length() > 0);
        assertEquals("Aarav Sharma", text(profile, R.id.name));
        assertEquals("X A", text(profile, R.id.classname));
        assertEquals("1", text(profile, R.id.rollNo));
        // The remaining fields are matched anywhere in the swipe-refresh container, so the order
        // of the layout does not matter.
        assertShows(texts(profile.findViewById(R.id.swipeRefresh)), "student1", "Hillside Government Senior Secondary School",
                "Male", "9800000101", "9800000111", "aarav.sharma@example.com");

        click(profile, "View Bio Data");
        StudentBioDataActivity bio = follow(StudentBioDataActivity.class);
        // The page indexes used below follow this tab order.
        assertArrayEquals(new String[]{"Basic Details", "CWSN Details", "School Details", "Bank Details"}, tabs(bio, 4));
        assertShows(texts(page(bio, 0)), "Aarav Sharma", "Rajesh Sharma", "Certificate of Identification", "COI/NAM/2019/0457", "O+");
        assertShows(texts(page(bio, 1)), "Low Vision", "40.0");
        assertShows(texts(page(bio, 2)), "Hillside Government Senior Secondary School", "ADM/STUDENT1", "Information Technology");
        View bank = page(bio, 3);
        assertShows(texts(bank), "State Bank of India", "20114455667", "SBIN0001234", "Domicile/RC", "Birth Certificate");
        // Both documents open from the same bank page, and each click must start its own viewer
        // intent.
        opensDocument(bank, "Domicile/RC", "Uploads/student1-domicile-certificate.pdf");
        opensDocument(bank, "Birth Certificate", "Uploads/student1-birth-certificate.pdf");
    }

    @Test
    public void teacherProfileAndBioData() throws Exception {
        MainActivity main = loginAs("teacher1", "Teacher@123");
        AccountTest.profileMenu(main, R.id.profile);
        TeacherProfileActivity profile = follow(TeacherProfileActivity.class);
        waitFor("the profile", () -> text(profile, R.id.name).length() > 0);
        assertEquals("Rohan Pradhan", text(profile, R.id.name));
        assertEquals("Post Graduate Teacher", text(profile, R.id.designation));
        assertShows(texts(profile.findViewById(R.id.swipeRefresh)), "teacher1", "Mathematics", "9800000201", "rohan.pradhan@example.com");

        click(profile, "View Bio Data");
        TeacherBioDataActivity bio = follow(TeacherBioDataActivity.class);
        assertArrayEquals(new String[]{"Basic Details", "Educational Qualification", "Professional Qualification",
                "Special Qualification", "Training Details", "Service Details", "UDISE Details"}, tabs(bio, 7));
        assertShows(texts(page(bio, 0)), "Rohan Pradhan", "ABCPP1234K", "State Bank of India");
        View education = page(bio, 1);
        // "Class X|" includes the separator, so it matches only the exact value and not the start
        // of "Class XII".
        assertShows(texts(education), "Class X|", "Class XII", "CBSE", "82.4");
        // getCount reads the list's adapter, so rows scrolled out of view are counted as well.
        assertEquals(4, ((android.widget.ListView) education.findViewById(R.id.list_edu_qua)).getCount());
        assertShows(texts(page(bio, 2)), "B.Ed.", "State Institute of Teacher Education");
        assertShows(texts(page(bio, 3)), "Certificate in Computer Applications");
        assertShows(texts(page(bio, 4)), "Mathematics Pedagogy", "ICT in the Classroom");
        View service = page(bio, 5);
        assertShows(texts(service), "HRDD/EST/2011/118", "Level 8", "Ridge Government Secondary School");
        assertShows(texts(page(bio, 6)), "Higher Secondary", "Subject knowledge");
        // The appointment order button is on the service details page, index 5.
        opensDocument(page(bio, 5), "Appointment Order", "Uploads/teacher1-appointment-order.pdf");
    }

    @Test
    public void aWithheldRecordShowsEachErrorAfterOneRenewal() {
        // The server forbids the home, profile and bio-data of a withheld record however often the
        // token is renewed: each screen renews it once, then shows its error.
        String name = AccountTest.newStudent("student2", "prof_withheld", true);
        // The flag is set under the Data lock before login, so each screen's request meets the
        // withheld record.
        synchronized (Data.class) {
            Data.student(name).addProperty("Withheld", true);
        }
        MainActivity main = loginAs(name, "Student@123");
        String dataError = main.getString(R.string.data_error);
        // Waiting for the home screen's error toast first keeps it from being mistaken for the
        // profile screen's toast checked below.
        waitFor("the home error", () -> dataError.equals(lastToast()));
        AccountTest.profileMenu(main, R.id.profile);
        StudentProfileActivity profile = follow(StudentProfileActivity.class);
        loaded(profile);
        assertEquals("Error getting profile details !", lastToast());
        click(profile, "View Bio Data");
        loaded(follow(StudentBioDataActivity.class));
        assertEquals("Error getting bio data.", lastToast());

        AccountTest.profileMenu(main, R.id.logout);
        follow(com.ralritia.emmisapp.Account.LoginActivity.class);
        synchronized (Data.class) {
            Data.employee("teacher2").addProperty("Withheld", true);
        }
        // teacher2 is also used without the flag by bioDataLeavesOutWhatIsMissing, so the finally
        // block clears the flag even when an assertion fails.
        try {
            MainActivity teacherMain = loginAs("teacher2", "Teacher@123");
            waitFor("the home error", () -> dataError.equals(lastToast()));
            AccountTest.profileMenu(teacherMain, R.id.profile);
            TeacherProfileActivity teacher = follow(TeacherProfileActivity.class);
            loaded(teacher);
            assertEquals("Error getting profile details !", lastToast());
            click(teacher, "View Bio Data");
            loaded(follow(TeacherBioDataActivity.class));
            assertEquals("Error getting bio data.", lastToast());
        } finally {
            synchronized (Data.class) {
                Data.employee("teacher2").remove("Withheld");
            }
        }
    }

    /** Waits for the document download (a task on AsyncTask's serial executor) and delivers its result. */
    static void downloaded() throws InterruptedException {
        // A task queued on the serial executor runs only after every task queued before it, so its
        // countdown shows the download task has finished; the wait gives up after 10 seconds.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // AsyncTask delivers its result on the main thread, which Robolectric runs only when the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingWhileADocumentDownloads() throws Exception {
        // The bio-data screen is closed before the document has arrived: nothing opens.
        MainActivity main = loginAs("student1", "Student@123");
        AccountTest.profileMenu(main, R.id.profile);
        click(follow(StudentProfileActivity.class), "View Bio Data");
        ActivityController<StudentBioDataActivity> student = followKept(StudentBioDataActivity.class);
        tabs(student.get(), 4);
        findByText(page(student.get(), 3), "Birth Certificate").performClick();
        // The screen is paused, stopped and destroyed after the click but before the download
        // result is delivered.
        student.pause().stop().destroy();
        downloaded();
        // Once the result reaches a destroyed screen, no activity may have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AccountTest.profileMenu(main, R.id.logout);
        follow(com.ralritia.emmisapp.Account.LoginActivity.class);
        main = loginAs("teacher1", "Teacher@123");
        AccountTest.profileMenu(main, R.id.profile);
        click(follow(TeacherProfileActivity.class), "View Bio Data");
        ActivityController<TeacherBioDataActivity> teacher = followKept(TeacherBioDataActivity.class);
        tabs(teacher.get(), 7);
        findByText(page(teacher.get(), 5), "Appointment Order").performClick();
        teacher.pause().stop().destroy();
        downloaded();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** My Profile from the profile menu, then its View Bio Data. */
    static <P extends Activity, B extends Activity> B bioData(MainActivity main, Class<P> profile, Class<B> bio) {
        AccountTest.profileMenu(main, R.id.profile);
        click(follow(profile), "View Bio Data");
        return follow(bio);
    }

    @Test
    public void bioDataLeavesOutWhatIsMissing() {
        // No CWSN record and no documents: no CWSN tab, and the documents read "not uploaded".
        MainActivity main = loginAs("student2", "Student@123");
        StudentBioDataActivity student = bioData(main, StudentProfileActivity.class, StudentBioDataActivity.class);
        // Without a CWSN record that tab is dropped, so the bank page moves from index 3 to index
        // 2.
        assertArrayEquals(new String[]{"Basic Details", "School Details", "Bank Details"}, tabs(student, 3));
        View bank = page(student, 2);
        assertShows(texts(bank), "ID Proof|: not uploaded", "Birth Certificate|: not uploaded");
        // With no documents both document buttons are GONE, so texts never sees their labels.
        assertEquals(View.GONE, bank.findViewById(R.id.supportDocBtn).getVisibility());
        assertEquals(View.GONE, bank.findViewById(R.id.birthCertificateBtn).getVisibility());

        // A teacher without qualifications, service or UDISE records has the basic tab alone.
        AccountTest.profileMenu(main, R.id.logout);
        follow(com.ralritia.emmisapp.Account.LoginActivity.class);
        main = loginAs("teacher2", "Teacher@123");
        TeacherBioDataActivity teacher = bioData(main, TeacherProfileActivity.class, TeacherBioDataActivity.class);
        // Each missing record removes its tab, which leaves a single tab.
        assertArrayEquals(new String[]{"Basic Details"}, tabs(teacher, 1));
        assertShows(texts(page(teacher, 0)), "Anita Gurung", "CPF-550231");
    }
}
