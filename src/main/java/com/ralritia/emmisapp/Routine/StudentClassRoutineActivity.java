/*
 * Shows the student's class timetable as six swipeable tabs, Monday to Saturday. loadRoutine
 * fetches the routine for the stored establishment and class codes and retries once after a token
 * refresh on 401 or 403. setupViewPager then splits the rows by day with getRoutineForDay and
 * gives each tab a ClassRoutineFragment whose arguments hold that day's list. When either code is
 * empty the tabs are still built, but from an empty list. Every branch shares the progress overlay
 * and hides it when its request ends, except the one that starts a retry.
 */
package com.ralritia.emmisapp.Routine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Routine.ClassRoutineView;
import com.ralritia.emmisapp._dataModels.Routine.RoutineAppView;
import com.ralritia.emmisapp._dataServices.ClassRoutineService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentClassRoutineActivity extends AppCompatActivity implements ClassRoutineFragment.OnFragmentInteractionListener {
    PrefManager prefManager;
    ViewPager viewPager;
    TabLayout tabLayout;

    TextView txtLoadMessage;
    TokenHelper tokenHelper;
    View progressOverlay;
    /**
     * Records that one token refresh has already been tried for the current load; success, every
     * other error and any failure reset it.
     */
    boolean tokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_student_class_routine);
        viewPager = (ViewPager) findViewById(R.id.viewpager_routine);
        tabLayout = (TabLayout) findViewById(R.id.tabs_routine);

        progressOverlay = (View) findViewById(R.id.progress_overlay);
        txtLoadMessage = (TextView) findViewById(R.id.txt_load_message);
        tokenHelper  = new TokenHelper(getApplicationContext(), this);

        loadRoutine();
    }

    private void loadRoutine(){
        // Both codes must be non-empty; otherwise no request is sent, a toast is shown and six
        // empty tabs are built.
        if (!"".equals(prefManager.getEstablishmentCode()) && !"".equals(prefManager.getStudentClassCode())) {
            progressOverlay.setVisibility(View.VISIBLE);
            txtLoadMessage.setText("Loading Routine...");
            ClassRoutineService crService = RestService.createService(ClassRoutineService.class, prefManager.getToken());
            crService.getClassRoutine(prefManager.getEstablishmentCode(), prefManager.getStudentClassCode())
                    .enqueue(new Callback<List<ClassRoutineView>>() {
                        @Override
                        public void onResponse(Call<List<ClassRoutineView>> call, Response<List<ClassRoutineView>> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                tokenRetried = false;
                                if(response.body() != null){
                                    setupViewPager(response.body());
                                } else {
                                    Toast.makeText(StudentClassRoutineActivity.this, "Class routine has not been added by admin !", Toast.LENGTH_LONG).show();
                                    List<ClassRoutineView> myEmptyList = new ArrayList<>();
                                    setupViewPager(myEmptyList);
                                }
                            }
                            else if ((response.code() == 401 || response.code() == 403) && !tokenRetried) {
                                // A successful refresh reissues the load and returns early, so the
                                // overlay stays up for the new call; a failed refresh logs out. A
                                // second 401/403, with tokenRetried already set, falls through to
                                // the generic error branch.
                                if(tokenHelper.getFreshToken()){
                                    tokenRetried = true;
                                    loadRoutine();
                                    return;
                                } else {
                                    tokenHelper.logout();
                                }
                            }
                            else {
                                tokenRetried = false;
                                Toast.makeText(StudentClassRoutineActivity.this,
                                        R.string.data_error, Toast.LENGTH_LONG).show();
                            }
                            progressOverlay.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<List<ClassRoutineView>> call, Throwable t) {
                            tokenRetried = false;
                            progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(StudentClassRoutineActivity.this,
                                    "Network error go back and try again !", Toast.LENGTH_LONG).show();
                        }
                    });
        }
        else {
            Toast.makeText(StudentClassRoutineActivity.this, "Academic session not configured or you have not been promoted !", Toast.LENGTH_LONG).show();
            List<ClassRoutineView> myEmptyList = new ArrayList<>();
            setupViewPager(myEmptyList);
            progressOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter on each call with one ClassRoutineFragment per day from Mon to Sat.
     * Each fragment receives that day's entries under the "routine_array" argument key.
     * setupWithViewPager takes the tab labels from the titles passed to addFragment.
     */
    private void setupViewPager(List<ClassRoutineView> mainRoutine) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        //MONDAY
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("routine_array", getRoutineForDay(mainRoutine, "Mon"));
        ClassRoutineFragment frag1 = new ClassRoutineFragment();
        frag1.setArguments(bundle);
        adapter.addFragment(frag1, "Mon");

        //TUESDAY
        Bundle bundle2 = new Bundle();
        bundle2.putParcelableArrayList("routine_array", getRoutineForDay(mainRoutine, "Tue"));
        ClassRoutineFragment frag2 = new ClassRoutineFragment();
        frag2.setArguments(bundle2);
        adapter.addFragment(frag2, "Tue");

        //WEDNESDAY
        Bundle bundle3 = new Bundle();
        bundle3.putParcelableArrayList("routine_array", getRoutineForDay(mainRoutine, "Wed"));
        ClassRoutineFragment frag3 = new ClassRoutineFragment();
        frag3.setArguments(bundle3);
        adapter.addFragment(frag3, "Wed");

        //THURSDAY
        Bundle bundle4 = new Bundle();
        bundle4.putParcelableArrayList("routine_array", getRoutineForDay(mainRoutine, "Thu"));
        ClassRoutineFragment frag4 = new ClassRoutineFragment();
        frag4.setArguments(bundle4);
        adapter.addFragment(frag4, "Thu");

        //FRIDAY
        Bundle bundle5 = new Bundle();
        bundle5.putParcelableArrayList("routine_array", getRoutineForDay(mainRoutine, "Fri"));
        ClassRoutineFragment frag5 = new ClassRoutineFragment();
        frag5.setArguments(bundle5);
        adapter.addFragment(frag5, "Fri");

        //SATURDAY
        Bundle bundle6 = new Bundle();
        bundle6.putParcelableArrayList("routine_array", getRoutineForDay(mainRoutine, "Sat"));
        ClassRoutineFragment frag6 = new ClassRoutineFragment();
        frag6.setArguments(bundle6);
        adapter.addFragment(frag6, "Sat");

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Turns the row-per-period response into one day's column. Each row yields one RoutineAppView
     * with the row's name, its times and that day's cell as the fourth value, so every day has one
     * entry per period. For example, a row for period "1" with Mon "Math@..." and Tue null gives a
     * Monday entry holding "Math@..." and a Tuesday entry holding null. A day string outside
     * Mon–Sat leaves the cell null.
     */
    private ArrayList<RoutineAppView> getRoutineForDay(List<ClassRoutineView> mainRoutine, String day){
        ArrayList<RoutineAppView> routinesOfDay = new ArrayList<>();
        for (ClassRoutineView singleRoutine : mainRoutine){
            String singlePeriod = null;
            switch (day){
                case "Mon":
                    singlePeriod = singleRoutine.Mon;
                    break;
                case "Tue":
                    singlePeriod = singleRoutine.Tue;
                    break;
                case "Wed":
                    singlePeriod = singleRoutine.Wed;
                    break;
                case "Thu":
                    singlePeriod = singleRoutine.Thu;
                    break;
                case "Fri":
                    singlePeriod = singleRoutine.Fri;
                    break;
                case "Sat":
                    singlePeriod = singleRoutine.Sat;
                    break;
            }
            routinesOfDay.add(new RoutineAppView(
                    singleRoutine.PeriodName,
                    singleRoutine.StartTime,
                    singleRoutine.EndTime,
                    singlePeriod
            ));
        }
        return routinesOfDay;
    }

    /**
     * Required by ClassRoutineFragment.OnFragmentInteractionListener; no interaction is acted on
     * here.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    /**
     * Pager adapter backed by two parallel lists, where a fragment and its tab title share an
     * index; addFragment appends to both so they stay aligned.
     */
    static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Clears the task and restarts at MainActivity, then finishes this screen.
     */
    public void gotoHome(View v) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void goBack(View view){
        finish();
    }
}
