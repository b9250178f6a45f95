/*
 * Keeps the login, role, session and exam flags under fixed keys in one private preferences file.
 * Every PrefManager on any context reads the same stored values, so a value stored through one
 * instance is seen by TokenHelper, the screens and the tests. Each setter writes one key with
 * apply. deleteUserLoginInfo removes only the login keys, so the first-login flag, the skipped app
 * version and the exam flags survive a logout.
 */
package com.ralritia.emmisapp._helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored login, session and exam state in one SharedPreferences file. String getters
 * return "" when nothing is stored, since callers compare with "" and call equals on the result.
 */
public class PrefManager {
    /**
     * The file name is the storage location; a different name starts from empty preferences.
     */
    private static final String PREF_NAME = "EMMISPref";

    /**
     * The key strings are what is on disk, so renaming one loses what was stored under it.
     */
    private static final String TOKEN = "Token";
    private static final String ROLE = "Role";
    private static final String USER_ID = "UserId";
    private static final String USER_NAME = "UserName";
    private static final String FULL_NAME = "FullName";
    private static final String EMAIL = "Email";
    private static final String PHONE_NO = "PhoneNo";
    private static final String GUARDIAN_PHONE_NO = "GuardianPhoneNo";
    private static final String ESTABLISHMENT_CODE = "EstablishmentCode";
    private static final String CURRENT_SESSION_CODE = "CurrentSessionCode";
    private static final String STUDENT_CLASS_CODE = "StudentClassCode";
    private static final String STUDENT_CLASS_NAME = "StudentClassName";
    private static final String CLASS_TEACHER_CLASS_CODES = "ClassTeacherClassCodes";
    private static final String CAN_MANAGE_ATTENDANCE = "CanManageAttendance";
    private static final String IS_SCHOOL_HEAD = "IsSchoolHead";
    private static final String GOING_VIA_SCHOOL_HEAD_MANAGE = "GoingVIASchoolHeadManage";
    private static final String IS_FIRST_TIME_LOGIN = "IsFirstTimeLogin";
    private static final String CANCELED_APP_VERSION = "CanceledAppVersion";
    private static final String STD_EXAM_ID = "StdExamID";
    private static final String PRESENT_EXAM_ID = "PresentExamID";
    private static final String ARE_EXAM_IMAGES_DOWNLOADED = "AreExamImagesDownloaded";
    private static final String TIME_OUT_USED = "TimeOutUsed";
    private static final String STUDENT_ANSWER_MARKING_ACTIVITY_OPENED = "StudentAnswerMarkingActivityOpened";

    /** The keys that deleteUserLoginInfo clears: who is logged in and their school session. */
    private static final String[] LOGIN_KEYS = {TOKEN, ROLE, USER_ID, USER_NAME, FULL_NAME, EMAIL,
            PHONE_NO, GUARDIAN_PHONE_NO, ESTABLISHMENT_CODE, CURRENT_SESSION_CODE, STUDENT_CLASS_CODE,
            STUDENT_CLASS_NAME, CLASS_TEACHER_CLASS_CODES, CAN_MANAGE_ATTENDANCE, IS_SCHOOL_HEAD,
            GOING_VIA_SCHOOL_HEAD_MANAGE};

    /**
     * Every get and set goes through this one preferences object.
     */
    private final SharedPreferences pref;

    public PrefManager(Context context) {
        // Using the application context means a PrefManager that outlives an activity does not
        // hold on to that activity.
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        // With no stored value the default "" is returned, e.g. getToken before any login gives
        // "".
        return pref.getString(key, "");
    }

    private void setString(String key, String value) {
        // A null value is stored as "", so a getter never returns null. apply updates the
        // in-memory values at once and writes to disk later.
        pref.edit().putString(key, value == null ? "" : value).apply();
    }

    private void setBoolean(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    /**
     * All removals go into one editor and one apply, so the login keys are cleared together.
     * Afterwards getToken and getUserName give "", which is what the logout tests check.
     */
    public void deleteUserLoginInfo() {
        SharedPreferences.Editor editor = pref.edit();
        for (String key : LOGIN_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * The token that TokenHelper.getFreshToken replaces after a successful sign-in again.
     */
    public String getToken() { return getString(TOKEN); }
    public void setToken(String token) { setString(TOKEN, token); }

    public String getRole() { return getString(ROLE); }
    public void setRole(String role) { setString(ROLE, role); }

    /**
     * The id TokenHelper signs in with when the server refuses the token. The forgot-password and
     * activation flows also store it before a full login.
     */
    public String getUserId() { return getString(USER_ID); }
    public void setUserId(String userId) { setString(USER_ID, userId); }

    public String getUserName() { return getString(USER_NAME); }
    public void setUserName(String userName) { setString(USER_NAME, userName); }

    public void setFullName(String fullName) { setString(FULL_NAME, fullName); }

    // Written as setEmail and read as getEmailId: one key.
    public String getEmailId() { return getString(EMAIL); }
    public void setEmail(String email) { setString(EMAIL, email); }

    public String getPhoneNo() { return getString(PHONE_NO); }
    public void setPhoneNo(String phoneNo) { setString(PHONE_NO, phoneNo); }

    public String getGuardianPhoneNo() { return getString(GUARDIAN_PHONE_NO); }
    public void setGuardianPhoneNo(String guardianPhoneNo) { setString(GUARDIAN_PHONE_NO, guardianPhoneNo); }

    public String getEstablishmentCode() { return getString(ESTABLISHMENT_CODE); }
    public void setEstablishmentCode(String establishmentCode) { setString(ESTABLISHMENT_CODE, establishmentCode); }

    public String getCurrentSessionCode() { return getString(CURRENT_SESSION_CODE); }
    public void setCurrentSessionCode(String currentSessionCode) { setString(CURRENT_SESSION_CODE, currentSessionCode); }

    public String getStudentClassCode() { return getString(STUDENT_CLASS_CODE); }
    public void setStudentClassCode(String studentClassCode) { setString(STUDENT_CLASS_CODE, studentClassCode); }

    public String getStudentClassName() { return getString(STUDENT_CLASS_NAME); }
    public void setStudentClassName(String studentClassName) { setString(STUDENT_CLASS_NAME, studentClassName); }

    public String getClassTeacherClassCodes() { return getString(CLASS_TEACHER_CLASS_CODES); }
    public void setClassTeacherClassCodes(String classTeacherClassCodes) { setString(CLASS_TEACHER_CLASS_CODES, classTeacherClassCodes); }

    /**
     * These boolean flags default to false when nothing is stored.
     */
    public boolean getCanManageAttendance() { return pref.getBoolean(CAN_MANAGE_ATTENDANCE, false); }
    public void setCanManageAttendance(boolean canManageAttendance) { setBoolean(CAN_MANAGE_ATTENDANCE, canManageAttendance); }

    public boolean getIsSchoolHead() { return pref.getBoolean(IS_SCHOOL_HEAD, false); }
    public void setIsSchoolHead(boolean isSchoolHead) { setBoolean(IS_SCHOOL_HEAD, isSchoolHead); }

    public boolean getGoingVIASchoolHeadManage() { return pref.getBoolean(GOING_VIA_SCHOOL_HEAD_MANAGE, false); }
    public void setGoingVIASchoolHeadManage(boolean goingVIASchoolHeadManage) { setBoolean(GOING_VIA_SCHOOL_HEAD_MANAGE, goingVIASchoolHeadManage); }

    /**
     * This is the only flag that defaults to true, so a fresh install counts as a first login
     * until it is set to false. It is not among the keys a logout clears.
     */
    public boolean getIsFirstTimeLogin() { return pref.getBoolean(IS_FIRST_TIME_LOGIN, true); }
    public void setIsFirstTimeLogin(boolean isFirstTimeLogin) { setBoolean(IS_FIRST_TIME_LOGIN, isFirstTimeLogin); }

    /**
     * 0 when no version has been stored. It is kept across logouts.
     */
    public int getCanceledAppVersion() { return pref.getInt(CANCELED_APP_VERSION, 0); }
    public void setCanceledAppVersion(int canceledAppVersion) { pref.edit().putInt(CANCELED_APP_VERSION, canceledAppVersion).apply(); }

    public String getStdExamID() { return getString(STD_EXAM_ID); }
    public void setStdExamID(String stdExamID) { setString(STD_EXAM_ID, stdExamID); }

    // Written as setPresentExamID and read as getPresentExamId: one key.
    public String getPresentExamId() { return getString(PRESENT_EXAM_ID); }
    public void setPresentExamID(String presentExamID) { setString(PRESENT_EXAM_ID, presentExamID); }

    /**
     * The exam keys from here on are outside LOGIN_KEYS and keep their values when the user logs
     * out.
     */
    public boolean getAreExamImagesDownloaded() { return pref.getBoolean(ARE_EXAM_IMAGES_DOWNLOADED, false); }
    public void setAreExamImagesDownloaded(boolean areExamImagesDownloaded) { setBoolean(ARE_EXAM_IMAGES_DOWNLOADED, areExamImagesDownloaded); }

    public boolean getTimeOutUsed() { return pref.getBoolean(TIME_OUT_USED, false); }
    public void setTimeOutUsed(boolean timeOutUsed) { setBoolean(TIME_OUT_USED, timeOutUsed); }

    public boolean getStudentAnswerMarkingActivityOpened() { return pref.getBoolean(STUDENT_ANSWER_MARKING_ACTIVITY_OPENED, false); }
    public void setStudentAnswerMarkingActivityOpened(boolean opened) { setBoolean(STUDENT_ANSWER_MARKING_ACTIVITY_OPENED, opened); }
}
