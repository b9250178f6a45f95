/*
 * Robolectric tests that drive the account screens through their buttons. Each test checks the
 * toasts and dialogs shown, what PrefManager stored, and the stub server's Data tables. Data is
 * shared with the stub server, so every read or change of it here holds the Data class lock. Tests
 * that change a login first copy a seed student under a new name with newStudent, so the seeded
 * users keep their passwords and activation for the other tests. Each step then follows the screen
 * it opened.
 */
package com.ralritia.emmisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.ralritia.emmisapp.Account.ChangePasswordActivity;
import com.ralritia.emmisapp.Account.ForgotPasswordActivity;
import com.ralritia.emmisapp.Account.ForgotPasswordOTPCheckActivity;
import com.ralritia.emmisapp.Account.LoginActivity;
import com.ralritia.emmisapp.Account.ValidateOTPActivity;
import com.ralritia.emmisapp._fragments.bottomNav.StudentHomeFragment;
import com.ralritia.emmisapp._fragments.bottomNav.TeacherHomeFragment;
import com.ralritia.emmisapp._helpers.PrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;
import stubserver.StubServer;

/** Sign-in and account jobs: log in, OTP activation, forgot and change password, token refresh, log out. */
public class AccountTest extends AppTestSupport {

    /**
     * A new PrefManager on the application reads the same preferences file the app writes, so it
     * sees the app's stored login.
     */
    static PrefManager prefs() {
        return new PrefManager(RuntimeEnvironment.getApplication());
    }

    /**
     * A login of its own for a test that changes it: a copy of a seed student's user row and
     * student record (without class enrolments, so class lists stay as seeded) under a new name.
     */
    static String newStudent(String seedUser, String name, boolean activated) {
        // The lock covers the whole copy, so the user row and the student row are added together.
        synchronized (Data.class) {
            JsonObject seed = Data.userByName(seedUser);
            JsonObject user = seed.deepCopy();
            // For example, newStudent("newstudent", "acct_inactive", false) gives the Id
            // "T-acct_inactive", which the login tests later find as the stored user id.
            user.addProperty("Id", "T-" + name);
            user.addProperty("UserName", name);
            user.addProperty("Activated", activated);
            JsonObject student = Data.without(Data.person(seed), "Sessions");
            // With the new name as StudentCode, Data.student(name) finds this copy and not the
            // seed.
            student.addProperty("StudentCode", name);
            Data.table("users").add(user);
            Data.table("students").add(student);
        }
        return name;
    }

    /**
     * Reads take the lock as well, because the stub server changes these rows, e.g. Activated and
     * Password.
     */
    static JsonObject user(String name) {
        synchronized (Data.class) {
            return Data.userByName(name);
        }
    }

    static LoginActivity loginScreen() {
        launch(WelcomeActivity.class);
        return follow(LoginActivity.class);
    }

    static void submit(Activity screen, String button, int[] ids, String... texts) {
        // ids[i] gets texts[i], so both need the same length.
        for (int i = 0; i < ids.length; i++) ((TextView) screen.findViewById(ids[i])).setText(texts[i]);
        // Clearing the recorded toasts first means lastToast afterwards shows only what this press
        // produced.
        ShadowToast.reset();
        click(screen, button);
    }

    static void login(LoginActivity login, String user, String password) {
        submit(login, "Login", new int[]{R.id.usernameEDT, R.id.passwordEDT}, user, password);
    }

    static void waitForToast(String text) {
        // Used where the toast comes from a server answer and appears some time after the click.
        waitFor("toast \"" + text + "\"", () -> text.equals(lastToast()));
    }

    /** Picks an item of the profile menu, as a tap on the profile icon and then on the item would. */
    static void profileMenu(MainActivity main, int itemId) {
        // clickProfile is called with the icon view directly. Then the popup Robolectric recorded
        // last has its item listener invoked, as a tap on the item would.
        main.clickProfile(main.findViewById(R.id.loginIC));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    static boolean overlayShown(Activity screen) {
        // The overlay covers the screen during a request, and the failure tests check that it is
        // gone again.
        return screen.findViewById(R.id.progress_overlay).getVisibility() == View.VISIBLE;
    }

    @Test
    public void logInStoresTheLoginAndOpensTheRoleHome() {
        MainActivity main = loginAs("student1", "Student@123");
        PrefManager p = prefs();
        assertEquals("student", p.getRole());
        assertEquals("U1001", p.getUserId());
        assertEquals("student1", p.getUserName());
        // The email is stored with setEmail and read with getEmailId.
        assertEquals("aarav.sharma@example.com", p.getEmailId());
        assertEquals("9800000111", p.getGuardianPhoneNo());
        assertNotEquals("", p.getToken());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home") instanceof StudentHomeFragment);
        // The device's messaging token is registered under the user who logged in. After teacher1
        // logs in on the same device, the first devices row for that token names teacher1.
        String deviceId = FirebaseMessaging.getInstance().getToken().getResult();
        synchronized (Data.class) {
            assertEquals("student1", Data.s(Data.first("devices", "DeviceID", deviceId), "UserName"));
        }

        profileMenu(main, R.id.logout);
        follow(LoginActivity.class);
        main = loginAs("teacher1", "Teacher@123");
        assertEquals("class teacher", prefs().getRole());
        assertEquals("U2001", prefs().getUserId());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home") instanceof TeacherHomeFragment);
        synchronized (Data.class) {
            assertEquals("teacher1", Data.s(Data.first("devices", "DeviceID", deviceId), "UserName"));
        }
    }

    @Test
    public void logInErrors() {
        int[] ids = {R.id.usernameEDT, R.id.passwordEDT};
        LoginActivity login = loginScreen();
        // A username of spaces counts as empty. These toasts are checked right after the click
        // without waiting, so the check runs before any request.
        submit(login, "Login", ids, "  ", "x");
        assertEquals("Username cannot be empty", lastToast());
        submit(login, "Login", ids, "student1", " ");
        assertEquals("Password cannot be empty", lastToast());

        // The first failed try also shows the registration notice; later ones only the server's text.
        login(login, "student1", "Wrong@123");
        waitForToast("Invalid password.");
        // The registration notice is the latest alert dialog.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Login Credentials", shadowOf(notice).getTitle().toString());
        assertFalse(overlayShown(login));
        notice.dismiss();
        login(login, "nosuchuser", "Student@123");
        waitForToast("Invalid username.");
        // The latest dialog is still the first notice, so the second failed login showed no new
        // one.
        assertEquals(notice, ShadowAlertDialog.getLatestAlertDialog());
        // Failed logins store no token.
        assertEquals("", prefs().getToken());

        // A user not yet activated gets an OTP and the activation screen, with the contacts stored.
        String name = newStudent("newstudent", "acct_inactive", false);
        // The copy of "newstudent" is not activated, so login leads to the OTP screen and stores
        // that student's id and contacts.
        login(login, name, "Welcome@123");
        follow(ValidateOTPActivity.class);
        assertEquals("T-acct_inactive", prefs().getUserId());
        assertEquals("kiran.rai@example.com", prefs().getEmailId());
        assertEquals("9800000104", prefs().getPhoneNo());
        assertNotNull(StubServer.lastOtp(name));
        // Logging in alone leaves the account inactive.
        assertFalse(Data.b(user(name), "Activated"));
    }

    @Test
    public void activateAccountWithOtpAndResend() {
        String name = newStudent("newstudent", "acct_otp", false);
        LoginActivity login = loginScreen();
        login(login, name, "Welcome@123");
        ValidateOTPActivity otp = follow(ValidateOTPActivity.class);
        String first = StubServer.lastOtp(name);

        click(otp, "Resend OTP");
        waitForToast("OTP sent successfully");
        // lastOtp gives the newest OTP sent to the user, so a resend must change it.
        String second = StubServer.lastOtp(name);
        assertNotEquals(first, second);

        // The replaced OTP is refused: the server's "Invalid" text, and help starts blinking.
        submit(otp, "Activate Account", new int[]{R.id.otpEDT}, first);
        waitForToast("Invalid OTP.");
        assertNotNull(otp.findViewById(R.id.helpBtn).getAnimation());
        assertFalse(Data.b(user(name), "Activated"));

        // Help shows where the OTP went, masked.
        otp.findViewById(R.id.helpBtn).performClick();
        String help = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(help, help.contains("******rai@example.com") && help.contains("*******104") && help.contains("*******114"));

        // A five-digit OTP is refused on the screen without a request, since the toast is read
        // right after the click.
        submit(otp, "Activate Account", new int[]{R.id.otpEDT}, "12345");
        assertEquals("Enter valid OTP", lastToast());
        submit(otp, "Activate Account", new int[]{R.id.otpEDT}, second);
        MainActivity main = follow(MainActivity.class);
        assertTrue(Data.b(user(name), "Activated"));
        assertEquals("student", prefs().getRole());
        assertEquals(name, prefs().getUserName());
        assertNotEquals("", prefs().getToken());
        synchronized (Data.class) {
            assertEquals(name, Data.s(Data.first("devices", "DeviceID", FirebaseMessaging.getInstance().getToken().getResult()), "UserName"));
        }

        // Once activated, a login goes straight to the main screen.
        profileMenu(main, R.id.logout);
        login(follow(LoginActivity.class), name, "Welcome@123");
        follow(MainActivity.class);
    }

    @Test
    public void aSignInWithoutAnyContactIsRefusedAndNotKept() {
        // No email or phone on record: the sign-in after the OTP and a later login are refused,
        // and no part of the login is kept to start the app with.
        String name = newStudent("newstudent", "acct_nocontact", false);
        synchronized (Data.class) {
            // Removing all three contact fields leaves the copied student with no email or phone.
            for (String f : new String[]{"StudentEmail", "StudentContactNo", "GuardianContactNo"}) Data.student(name).remove(f);
        }
        LoginActivity login = loginScreen();
        login(login, name, "Welcome@123");
        ValidateOTPActivity otp = follow(ValidateOTPActivity.class);
        submit(otp, "Activate Account", new int[]{R.id.otpEDT}, StubServer.lastOtp(name));
        waitForToast("Cannot login !");
        // The joined string is "" only when both the token and the user name are empty.
        assertEquals("", prefs().getToken() + prefs().getUserName());

        login = loginScreen();
        login(login, name, "Welcome@123");
        waitForToast("Cannot login !");
        assertFalse(overlayShown(login));
        assertEquals("", prefs().getToken() + prefs().getUserName());
    }

    @Test
    public void forgotPassword() {
        String name = newStudent("student2", "acct_forgot", true);
        LoginActivity login = loginScreen();
        click(login, "Forgot password?");
        ForgotPasswordActivity forgot = follow(ForgotPasswordActivity.class);
        // A username of one space is refused on the screen, like an empty one.
        submit(forgot, "Request OTP", new int[]{R.id.usernameEDT}, " ");
        assertEquals("User Name cannot be empty", lastToast());
        submit(forgot, "Request OTP", new int[]{R.id.usernameEDT}, "nosuchuser");
        waitForToast("Invalid Username");

        submit(forgot, "Request OTP", new int[]{R.id.usernameEDT}, name);
        ForgotPasswordOTPCheckActivity reset = follow(ForgotPasswordOTPCheckActivity.class);
        // Requesting the OTP stores the user's id before the reset screen opens.
        assertEquals("T-acct_forgot", prefs().getUserId());
        String otp = StubServer.lastOtp(name);
        int[] ids = {R.id.otpEDT, R.id.newPassword, R.id.confirmPassword};
        submit(reset, "Reset Password", ids, otp, "Renewed#42", "Renewed#42");
        waitForToast("Password has been reset !");
        assertEquals("Renewed#42", Data.s(user(name), "Password"));

        login = follow(LoginActivity.class);
        // After the reset the old password is refused and only the new one logs in.
        login(login, name, "Student@123");
        waitForToast("Invalid password.");
        login(login, name, "Renewed#42");
        follow(MainActivity.class);
    }

    @Test
    public void resetFormChecksAndAWrongOtp() {
        String name = newStudent("student2", "acct_reset", true);
        LoginActivity login = loginScreen();
        click(login, "Forgot password?");
        ForgotPasswordActivity forgot = follow(ForgotPasswordActivity.class);
        submit(forgot, "Request OTP", new int[]{R.id.usernameEDT}, name);
        ForgotPasswordOTPCheckActivity reset = follow(ForgotPasswordOTPCheckActivity.class);
        String otp = StubServer.lastOtp(name);
        int[] ids = {R.id.otpEDT, R.id.newPassword, R.id.confirmPassword};
        submit(reset, "Reset Password", ids, "", "Renewed#42", "Renewed#42");
        assertEquals("OTP cannot be empty", lastToast());
        // "12345" is refused on the screen, so this case never reaches the server.
        submit(reset, "Reset Password", ids, "12345", "Renewed#42", "Renewed#42");
        assertEquals("Incorrect OTP", lastToast());
        // "Renewed42" has no special character. The toast begins with the same rule text as when a
        // lower-case letter is missing, so one message covers the character rules.
        submit(reset, "Reset Password", ids, otp, "Renewed42", "Renewed42");
        assertTrue(lastToast().startsWith("New Password needs to have atleast one lower case letter"));
        // This is six digits that pass the screen's checks but differ from the real OTP. For
        // example, if the OTP is "000000", "111111" is sent.
        String wrong = otp.equals("000000") ? "111111" : "000000";
        submit(reset, "Reset Password", ids, wrong, "Renewed#42", "Renewed#42");
        waitForToast("Error reseting password !");
        assertEquals("Student@123", Data.s(user(name), "Password"));
        // A refused reset starts no other screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void changePassword() {
        String name = newStudent("student2", "acct_change", true);
        MainActivity main = loginAs(name, "Student@123");
        profileMenu(main, R.id.changePassword);
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        int[] ids = {R.id.currentPassword, R.id.newPassword, R.id.confirmPassword};
        // A wrong current password comes back from the server, and the screen stays open with its
        // overlay hidden.
        submit(change, "Change Password", ids, "Wrong@123", "Changed@77", "Changed@77");
        waitForToast("Error: Current password is incorrect.");
        assertFalse(overlayShown(change));
        assertFalse(change.isFinishing());

        // A successful change logs the user out, so the new password must be used at the next
        // login.
        submit(change, "Change Password", ids, "Student@123", "Changed@77", "Changed@77");
        waitForToast("Logout Successful");
        LoginActivity login = follow(LoginActivity.class);
        assertEquals("", prefs().getToken());
        assertEquals("Changed@77", Data.s(user(name), "Password"));
        login(login, name, "Changed@77");
        follow(MainActivity.class);
    }

    @Test
    public void changePasswordRulesAndAnExpiredToken() {
        String name = newStudent("student2", "acct_change2", true);
        MainActivity main = loginAs(name, "Student@123");
        profileMenu(main, R.id.changePassword);
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        int[] ids = {R.id.currentPassword, R.id.newPassword, R.id.confirmPassword};
        submit(change, "Change Password", ids, " ", "Changed@77", "Changed@77");
        assertEquals("Current Password cannot be empty !", lastToast());
        submit(change, "Change Password", ids, "Student@123", "", "");
        assertEquals("New Password cannot be empty !", lastToast());
        // "Ab1@x" has five characters, one below the minimum.
        submit(change, "Change Password", ids, "Student@123", "Ab1@x", "Ab1@x");
        assertEquals("New Password needs to have atleast six characters !", lastToast());
        // Here only the upper-case letter is missing, yet the toast starts the same way as for
        // "Renewed42".
        submit(change, "Change Password", ids, "Student@123", "changed@77", "changed@77");
        assertTrue(lastToast().startsWith("New Password needs to have atleast one lower case letter"));
        // The two new-password fields differ by one character.
        submit(change, "Change Password", ids, "Student@123", "Changed@77", "Changed@78");
        assertEquals("New Password does not match in both fields !", lastToast());
        // None of the refused forms reached the server, so the password is unchanged.
        assertEquals("Student@123", Data.s(user(name), "Password"));

        // A token the server no longer knows is renewed and the change goes through.
        String oldToken = prefs().getToken();
        // The stub server now refuses the stored token. The change still succeeds because a new
        // token is obtained, which the final assertion confirms.
        StubServer.forgetTokens();
        submit(change, "Change Password", ids, "Student@123", "Changed@77", "Changed@77");
        waitForToast("Logout Successful");
        assertEquals("Changed@77", Data.s(user(name), "Password"));
        follow(LoginActivity.class);
        assertNotEquals(oldToken, prefs().getToken());
    }

    /** The school name in the home tab's header (the banners show one too). */
    static TextView schoolName(StudentHomeFragment home) {
        // The header and the banners each have a schoolName view, so the search starts from
        // schoolLL.
        return home.getView().findViewById(R.id.schoolLL).findViewById(R.id.schoolName);
    }

    /** Waits for the home tab's first load, clears its school name and refreshes it as a swipe would. */
    static StudentHomeFragment refreshHome(MainActivity main) {
        StudentHomeFragment home = (StudentHomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        TextView school = schoolName(home);
        // Waiting for the first load to finish means that when the name reappears after it is
        // cleared, it came from the reload.
        waitFor("the home tab", () -> school.getText().length() > 0 && !overlayShown(main));
        school.setText("");
        // getHomeData is called directly, as a swipe to refresh would call it.
        home.getHomeData();
        return home;
    }

    @Test
    public void tokenRefresh() {
        MainActivity main = loginAs("student1", "Student@123");
        String oldToken = prefs().getToken();
        StubServer.forgetTokens();
        // The reload hits the forgotten token, gets a fresh one and completes. No activity is
        // started, so the user is not logged out.
        TextView school = schoolName(refreshHome(main));
        waitFor("the home tab reloaded", () -> school.getText().length() > 0);
        assertEquals("Hillside Government Senior Secondary School", school.getText().toString());
        assertNotEquals(oldToken, prefs().getToken());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFailedRenewalLogsOut() {
        // Signing in again fails when the account was locked meanwhile: the user lands on the login screen.
        String name = newStudent("student3", "acct_locked", true);
        MainActivity main = loginAs(name, "Student@123");
        StubServer.forgetTokens();
        synchronized (Data.class) {
            // The locked account makes the sign-in by user id fail. TokenHelper.logout then shows
            // its "Session expired" toast and finishes the activity.
            Data.userByName(name).addProperty("Activated", false);
        }
        refreshHome(main);
        follow(LoginActivity.class);
        assertEquals("Session expired, please login again.", lastToast());
        assertEquals("", prefs().getToken());
        assertTrue(main.isFinishing());
    }

    @Test
    public void logOut() {
        MainActivity main = loginAs("student1", "Student@123");
        profileMenu(main, R.id.logout);
        // The intent the logout started is taken here and launched later to check the back button.
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // CLEAR_TASK removes the main screen from the task, so back cannot return to it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Logout Successful", lastToast());
        assertTrue(main.isFinishing());
        assertEquals("", prefs().getToken());
        assertEquals("", prefs().getUserName());

        // Back on the login screen leaves the app; starting it again asks for a login.
        LoginActivity login = launch(intent);
        // Back on the login screen finishes it and starts nothing.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // With the login cleared, starting again from the welcome screen leads to the login
        // screen.
        loginScreen();
    }
}
