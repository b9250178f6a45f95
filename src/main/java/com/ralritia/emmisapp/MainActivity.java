/*
 * Hosts the main screen after login. It reads the stored role and permissions from PrefManager,
 * sets up a bottom navigation bar with tab fragments, and routes clicks from layout views to the
 * feature screens. onCreate picks the home fragment by role and decides which tabs are visible.
 * For every role except DeptAdmin it then adds each tab fragment to one container, leaving only
 * home shown. Switching tabs and pressing back both hide the fragment held in selectedFragment and
 * show another, so that field must always name the fragment on screen. The interface callbacks let
 * other components show a progress overlay or toggle tabs.
 */
package com.ralritia.emmisapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralritia.emmisapp.Account.ChangePasswordActivity;
import com.ralritia.emmisapp.Account.LoginActivity;
import com.ralritia.emmisapp.Account.StudentProfileActivity;
import com.ralritia.emmisapp.Account.TeacherProfileActivity;
import com.ralritia.emmisapp.Assignment.StudentAssignmentListActivity;
import com.ralritia.emmisapp.Assignment.TeacherAssignmentListActivity;
import com.ralritia.emmisapp.Attendance.StudentAttendanceListActivity;
import com.ralritia.emmisapp.Attendance.TeacherAttendanceListActivity;
import com.ralritia.emmisapp.Attendance.TeacherLeaveListActivity;
import com.ralritia.emmisapp.DailyFeed.SchoolHeadManageDailyFeedActivity;
import com.ralritia.emmisapp.DailyFeed.StudentDailyFeedListActivity;
import com.ralritia.emmisapp.DailyFeed.TeacherDailyFeedListActivity;
import com.ralritia.emmisapp.EventCalendar.EventCalendarActivity;
import com.ralritia.emmisapp.EventCalendar.EventListActivity;
import com.ralritia.emmisapp.ExamStudentSection.StudentCompletedExamListActivity;
import com.ralritia.emmisapp.ExamStudentSection.StudentExamListActivity;
import com.ralritia.emmisapp.ExamTeacherSection.ExamListActivity;
import com.ralritia.emmisapp.ExamTeacherSection.SchoolHeadExamApproveListActivity;
import com.ralritia.emmisapp.ManageAttendance.AttendanceManagerManageAttendanceActivity;
import com.ralritia.emmisapp.ManageAttendance.ClassTeacherManageAttendanceActivity;
import com.ralritia.emmisapp.Notices.NoticeListActivity;
import com.ralritia.emmisapp.Notices.NoticePrincipalListActivity;
import com.ralritia.emmisapp.QuestionBank.QuestionBankListActivity;
import com.ralritia.emmisapp.ReportCard.StudentRCListActivity;
import com.ralritia.emmisapp.Routine.StudentClassRoutineActivity;
import com.ralritia.emmisapp.Routine.TeacherClassRoutineActivity;
import com.ralritia.emmisapp.StudyMaterials.StudentSMListActivity;
import com.ralritia.emmisapp.StudyMaterials.TeacherSMListActivity;
import com.ralritia.emmisapp._dataInterfaces.IHideProgressBar;
import com.ralritia.emmisapp._dataInterfaces.IShowHideAttendanceManagerOptions;
import com.ralritia.emmisapp._dataInterfaces.IShowHideClassTeacherOptions;
import com.ralritia.emmisapp._dataInterfaces.IShowHideSchoolHeadOptions;
import com.ralritia.emmisapp._dataInterfaces.IShowProgressBar;
import com.ralritia.emmisapp._fragments.bottomNav.AssessmentFragment;
import com.ralritia.emmisapp._fragments.bottomNav.ClassTeacherFragment;
import com.ralritia.emmisapp._fragments.bottomNav.LearnFragment;
import com.ralritia.emmisapp._fragments.bottomNav.ManageFragment;
import com.ralritia.emmisapp._fragments.bottomNav.StudentHomeFragment;
import com.ralritia.emmisapp._fragments.bottomNav.TeacherHomeFragment;
import com.ralritia.emmisapp._helpers.PrefManager;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity
        implements PopupMenu.OnMenuItemClickListener, IShowProgressBar, IHideProgressBar, IShowHideClassTeacherOptions, IShowHideAttendanceManagerOptions, IShowHideSchoolHeadOptions {


    /**
     * Read by every role check and created in onCreate, so no method that uses it may run before
     * onCreate.
     */
    PrefManager prefManager;

    /**
     * bottomNav serves students and teachers. bottomNavDept is hidden for those roles and is read
     * only by onBackPressed for the DeptAdmin role.
     */
    BottomNavigationView bottomNav,bottomNavDept;
    /**
     * StudentHomeFragment for students and TeacherHomeFragment otherwise; it is the first tab
     * shown and the one back navigation returns to.
     */
    Fragment homeFragment;
    /**
     * The fragment currently shown. It stays null until setupFragments runs, which happens only
     * for roles other than DeptAdmin.
     */
    Fragment selectedFragment;

    FrameLayout fragmentContainer;

    View progressOverlay ;
    //Materials

    Fragment learnFragment;

    Fragment assessmentFragment;
    Fragment manageAttendanceFragment;
    Fragment classTeacherFragment;

    /**
     * Guards setupFragments so this instance adds its fragments to the container only once; it
     * starts false in each new activity instance.
     */
    boolean TeacherStudentFragmentLoaded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState keeps the fragment manager from restoring
        // fragments of an earlier instance, so setupFragments always adds a fresh set instead of
        // stacking new copies over restored ones.
        super.onCreate(null);

        setContentView(R.layout.activity_main);
        progressOverlay = findViewById(R.id.progress_overlay);
        bottomNav = findViewById(R.id.bottom_navigation);
        bottomNavDept = findViewById(R.id.bottom_navigation_dept);

        prefManager = new PrefManager(MainActivity.this);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        // equalsIgnoreCase makes "student" and "Student" match. Every other role, DeptAdmin
        // included, takes the teacher branch and gets TeacherHomeFragment.
        if (prefManager.getRole().equalsIgnoreCase("student")){
            homeFragment = new StudentHomeFragment();
        }else{

            // Teachers see the same learn tab under a different label.
            bottomNav.getMenu().findItem(R.id.learn).setTitle("Teach");

            homeFragment = new TeacherHomeFragment();
            // The class teacher tab appears only when class codes are stored; an empty string
            // means the teacher has none.
            if (!prefManager.getClassTeacherClassCodes().equals("")){
                bottomNav.getMenu().findItem(R.id.classTeacher).setVisible(true);
            }else{
                bottomNav.getMenu().findItem(R.id.classTeacher).setVisible(false);
            }
            // manageAttendance is shown if the user can manage attendance or is school head. For
            // example, school head true and manager false shows it through the second check. The
            // third check hides it only when both flags are false.
            if (prefManager.getCanManageAttendance()){
                bottomNav.getMenu().findItem(R.id.manageAttendance).setVisible(true);
            }
            if (prefManager.getIsSchoolHead()){
                bottomNav.getMenu().findItem(R.id.manageAttendance).setVisible(true);
            }
            if ((!prefManager.getIsSchoolHead())&&(!prefManager.getCanManageAttendance())){
                bottomNav.getMenu().findItem(R.id.manageAttendance).setVisible(false);
            }

        }

        // Clears any views already in the container before the tab fragments are added to it.
        if (fragmentContainer != null) {
            fragmentContainer.removeAllViews();
        }

        // DeptAdmin gets no tab fragments and no listener, so selectedFragment stays null for that
        // role.
        if (!prefManager.getRole().equalsIgnoreCase("DeptAdmin")){
            learnFragment = new LearnFragment();

            assessmentFragment = new AssessmentFragment();
            manageAttendanceFragment = new ManageFragment();
            classTeacherFragment = new ClassTeacherFragment();


            // Each tab hides the fragment in selectedFragment and shows its own in one
            // transaction, then records it. This relies on setupFragments having set
            // selectedFragment before the user can tap a tab. Returning true lets the tapped item
            // show as selected.
            bottomNav.setOnItemSelectedListener(item -> {

                switch (item.getItemId()) {

                    case R.id.home:
                        getSupportFragmentManager().beginTransaction().hide(selectedFragment).show(homeFragment).commit();
                        selectedFragment = homeFragment;
                        break;


                    case R.id.learn:
                        getSupportFragmentManager().beginTransaction().hide(selectedFragment).show(learnFragment).commit();
                        selectedFragment = learnFragment;
                        break;


                    case R.id.assessment:
                        getSupportFragmentManager().beginTransaction().hide(selectedFragment).show(assessmentFragment).commit();
                        selectedFragment = assessmentFragment;
                        break;


                    case R.id.manageAttendance:
                        getSupportFragmentManager().beginTransaction().hide(selectedFragment).show(manageAttendanceFragment).commit();
                        selectedFragment = manageAttendanceFragment;
                        break;

                    case R.id.classTeacher:
                        getSupportFragmentManager().beginTransaction().hide(selectedFragment).show(classTeacherFragment).commit();
                        selectedFragment = classTeacherFragment;
                        break;
                }
                return true;
            });
            bottomNavDept.setVisibility(View.GONE);
            bottomNav.setVisibility(View.VISIBLE);

            if (!TeacherStudentFragmentLoaded)
            {
                setupFragments();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Adds all five fragments to the same container, each in its own transaction and under its own
     * tag. The four tab fragments are hidden at once, while home is added last and left shown.
     * Because they stay added, switching tabs keeps each fragment alive instead of recreating it.
     * Setting selectedFragment here is what lets the tab listener and onBackPressed hide the right
     * one.
     */
    public void setupFragments() {
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, manageAttendanceFragment,"manageAttendance").hide(manageAttendanceFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, learnFragment,"learn").hide(learnFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, assessmentFragment,"assessment").hide(assessmentFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, classTeacherFragment,"classTeacher").hide(classTeacherFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, homeFragment,"home").commit();
        selectedFragment = homeFragment;
        TeacherStudentFragmentLoaded = true;
    }
    public void setupDeptFragments() {
    }

    /**
     * Each goto method takes a View, as a click handler needs, but none of them reads the view.
     */
    public void gotoNoticeList(View view) {
        Intent intent = new Intent(getApplicationContext(),NoticeListActivity.class);
        startActivity(intent);
    }

    public void gotoEventCalendar(View view) {
        Intent intent = new Intent(getApplicationContext(),EventCalendarActivity.class);
        startActivity(intent);
    }

    public void gotoEventList(View view) {
        // Passes the current year as an int extra named Year; the round trip through String
        // returns the same int that Calendar gave.
        Calendar c = Calendar.getInstance();
        Intent intent = new Intent(getApplicationContext(),EventListActivity.class);
        intent.putExtra("Year",Integer.valueOf(String.valueOf(c.get(Calendar.YEAR))));
        startActivity(intent);
    }

    public void gotoDailyFeedList(View view) {

        // Students get the student list; any other role gets the teacher list. Most goto methods
        // below split the same way.
        if(prefManager.getRole().equalsIgnoreCase("student")){
            Intent intent = new Intent(getApplicationContext(),StudentDailyFeedListActivity.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent(getApplicationContext(), TeacherDailyFeedListActivity.class);
            startActivity(intent);
        }
    }

    public void gotoStudyMaterialList(View view) {

        if(prefManager.getRole().equalsIgnoreCase("Student")){
            Intent intent = new Intent(getApplicationContext(),StudentSMListActivity.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent(getApplicationContext(), TeacherSMListActivity.class);
            startActivity(intent);
        }

    }



    public void gotoAssignmentList(View view) {
        if(prefManager.getRole().equalsIgnoreCase("Student")){
            Intent intent = new Intent(getApplicationContext(),StudentAssignmentListActivity.class);
            startActivity(intent);
        }else {
            // Stores the flag as false before the teacher assignment screen opens.
            // gotoSchoolHeadManageAssignment opens the same screen with the flag true, so this
            // stored flag is the only difference between the two entry points.
            prefManager.setGoingVIASchoolHeadManage(false);
            Intent intent = new Intent(getApplicationContext(), TeacherAssignmentListActivity.class);
            startActivity(intent);
        }
    }

    public void gotoRoutine(View view) {
        if(prefManager.getRole().equalsIgnoreCase("Student")){
            Intent intent = new Intent(getApplicationContext(),StudentClassRoutineActivity.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent(getApplicationContext(), TeacherClassRoutineActivity.class);
            startActivity(intent);
        }
    }

    public void gotoAttendance(View view) {
        if(prefManager.getRole().equalsIgnoreCase("Student")){
            Intent intent = new Intent(getApplicationContext(),StudentAttendanceListActivity.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent(getApplicationContext(), TeacherAttendanceListActivity.class);
            startActivity(intent);
        }
    }
    public void gotoManageAttendanceManager(View view) {

        Intent intent = new Intent(getApplicationContext(),AttendanceManagerManageAttendanceActivity.class);
        startActivity(intent);

    }

    public void gotoManageAttendanceClassTeacher(View view) {

        Intent intent = new Intent(getApplicationContext(), ClassTeacherManageAttendanceActivity.class);
        startActivity(intent);

    }

    /**
     * Opens the student study material list whatever the user's role.
     */
    public void gotoSchoolHeadManageStudyMaterial(View view) {
        Intent intent = new Intent(getApplicationContext(),StudentSMListActivity.class);
        startActivity(intent);
    }

    public void gotoSchoolHeadManageDailyFeed(View view) {
        Intent intent = new Intent(getApplicationContext(), SchoolHeadManageDailyFeedActivity.class);
        startActivity(intent);
    }

    public void gotoSchoolHeadManageAssignment(View view) {
        prefManager.setGoingVIASchoolHeadManage(true);

        Intent intent = new Intent(getApplicationContext(), TeacherAssignmentListActivity.class);
        startActivity(intent);
    }

    public void gotoSchoolHeadManageNotice(View view) {
        Intent intent = new Intent(getApplicationContext(),NoticePrincipalListActivity.class);
        startActivity(intent);
    }

    public void gotoSchoolHeadApproveExamList(View view) {
        Intent intent = new Intent(getApplicationContext(),SchoolHeadExamApproveListActivity.class);
        startActivity(intent);
    }

    public void gotoQuestionBank(View view) {
        Intent intent = new Intent(getApplicationContext(),QuestionBankListActivity.class);
        startActivity(intent);
    }

    /**
     * Students see their exam list; every other role sees the teacher exam list.
     */
    public void gotoExam(View view) {
        if(prefManager.getRole().equalsIgnoreCase("Student")){
            Intent intent = new Intent(getApplicationContext(),StudentExamListActivity.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(getApplicationContext(),ExamListActivity.class);
            startActivity(intent);
        }

    }

    public void gotoExamResults(View view) {
        Intent intent = new Intent(getApplicationContext(),StudentCompletedExamListActivity.class);
        startActivity(intent);
    }

    /**
     * Only students are sent anywhere; for other roles this click does nothing.
     */
    public void gotoRC(View view) {
        if(prefManager.getRole().equalsIgnoreCase("Student")){
            Intent intent = new Intent(getApplicationContext(),StudentRCListActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Login info is deleted first. NEW_TASK with CLEAR_TASK then starts LoginActivity in a fresh
     * task with the old back stack removed, and finish ends this screen, so back cannot return
     * here.
     */
    public  void logout() {

        prefManager.deleteUserLoginInfo();

        Toast.makeText(this, "Logout Successful", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        finish();
    }

    /**
     * The clicked view anchors the popup.
     */
    public void clickProfile(View view) {
        // Show the Profile Popup Menu
        showMenu(view);
    }

    /**
     * Non-students get the menu resource with a leave entry. Clicks go to onMenuItemClick on this
     * activity.
     */
    public void showMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(this);
        if(prefManager.getRole().equalsIgnoreCase("Student")){
            popup.inflate(R.menu.profile_options);
        }else{
            popup.inflate(R.menu.profile_options_withleave);
        }

        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for each handled item so the click counts as consumed, and false for any
        // other id.
        switch (item.getItemId()) {
            case R.id.profile:
                if(!prefManager.getRole().equalsIgnoreCase("Student")){
                    Intent intent = new Intent(getApplicationContext(),TeacherProfileActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getApplicationContext(),StudentProfileActivity.class);
                    startActivity(intent);
                }
                return true;
            case R.id.myLeave:
                Intent intent = new Intent(getApplicationContext(),TeacherLeaveListActivity.class);
                startActivity(intent);
                return true;
            case R.id.changePassword:
                startActivity(new Intent(getApplicationContext(), ChangePasswordActivity.class));
                return true;
            case R.id.logout:
                logout();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onBackPressed() {

        // Back closes the screen from the home tab, or when no fragment was ever set up, as for
        // DeptAdmin. From any other tab it returns to home first.
        if (selectedFragment == null || selectedFragment == homeFragment) {
            finish();
        }else{
            getSupportFragmentManager().beginTransaction().hide(selectedFragment).show(homeFragment).commit();
            selectedFragment = homeFragment;
            // Marks home as checked in whichever bar the role uses, so the highlighted tab matches
            // the fragment now shown.
            if (prefManager.getRole().equalsIgnoreCase("DeptAdmin")){
                bottomNavDept.getMenu().findItem(R.id.home).setChecked(true);
            }else{
                bottomNav.getMenu().findItem(R.id.home).setChecked(true);
            }


        }
    }

    @Override
    public void IShowProgressBar() {
        // Shows the progress overlay view from the layout; IHideProgressBar removes it from the
        // layout with GONE rather than INVISIBLE.
        progressOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void IHideProgressBar() {
        progressOverlay.setVisibility(View.GONE);
    }


    @Override
    public void IShowHideClassTeacherOptions(boolean visibility) {
        if (visibility){
            bottomNav.getMenu().findItem(R.id.classTeacher).setVisible(true);
        }else{
            bottomNav.getMenu().findItem(R.id.classTeacher).setVisible(false);
        }
    }




    @Override
    public void IShowHideAttendanceManagerOptions(boolean visibility) {
        if (visibility){
            bottomNav.getMenu().findItem(R.id.manageAttendance).setVisible(true);
        }else{
            bottomNav.getMenu().findItem(R.id.manageAttendance).setVisible(false);
        }
    }

    /**
     * Toggles the same manageAttendance item as IShowHideAttendanceManagerOptions, so whichever of
     * the two is called last decides whether it is visible.
     */
    @Override
    public void IShowHideSchoolHeadOptions(boolean visibility) {
        if (visibility){
            bottomNav.getMenu().findItem(R.id.manageAttendance).setVisible(true);
        }else{
            bottomNav.getMenu().findItem(R.id.manageAttendance).setVisible(false);
        }
    }


}
