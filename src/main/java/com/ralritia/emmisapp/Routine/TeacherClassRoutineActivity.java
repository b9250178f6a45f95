/*
 * Fetches the signed-in teacher's weekly class routine from the REST service and shows it as six
 * day tabs, Monday to Saturday. onCreate finds the views and calls loadRoutine. Its callback
 * either hands the returned rows to setupViewPager or, on a 401 or 403, asks TokenHelper for a
 * fresh token and repeats the call once. setupViewPager splits each row into one entry per day
 * through getRoutineForDay. It gives every day its own ClassRoutineFragment inside a
 * ViewPagerAdapter that is wired to the TabLayout.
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
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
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

public class TeacherClassRoutineActivity extends AppCompatActivity  implements ClassRoutineFragment.OnFragmentInteractionListener{


    PrefManager prefManager;
    ViewPager viewPager;
    TabLayout tabLayout;
    View progressOverlay;
    TextView txtLoadMessage;
    TokenHelper tokenHelper;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set after one token refresh, so a second 401 or 403 falls through to the error toast instead
     * of looping; every other outcome clears it again.
     */
    private boolean tokenRetried = false;

    /**
     * Keeps fragments and tab titles in two parallel lists, so the same position picks both a page
     * and its title.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends to both lists together; adding to only one would make getPageTitle and getItem
         * disagree or run past the end of the shorter list.
         */
        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_teacher_class_routine);
        viewPager = (ViewPager) findViewById(R.id.viewpager_routine);
        tabLayout = (TabLayout) findViewById(R.id.tabs_routine);
        progressOverlay = (View) findViewById(R.id.progress_overlay);
        txtLoadMessage = (TextView)findViewById(R.id.txt_load_message);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        // Called last because it touches progressOverlay and txtLoadMessage straight away, so both
        // must already be found.
        loadRoutine();

    }

    /**
     * Shows the loading overlay, then requests the routine for the stored user name and
     * establishment code, using the stored token. The result arrives later in the Retrofit
     * callback, not when this method returns.
     */
    private void loadRoutine() {
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Routine...");
        ClassRoutineService classRoutineService = RestService.createService(ClassRoutineService.class, prefManager.getToken());
        classRoutineService.getTeacherClassRoutine(prefManager.getUserName(), prefManager.getEstablishmentCode())
                .enqueue(new Callback<List<ClassRoutineView>>() {
                    @Override
                    public void onResponse(Call<List<ClassRoutineView>> call, Response<List<ClassRoutineView>> response) {
                        // Hidden first so every response branch leaves it off; a retry calls
                        // loadRoutine, which shows it again.
                        progressOverlay.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null) {
                            tokenRetried = false;

                            if(response.body() != null){
                                // An empty list still builds the tabs, so each day shows an empty
                                // page alongside the toast.
                                if(response.body().size() != 0){
                                    setupViewPager(response.body());
                                } else {
                                    Toast.makeText(TeacherClassRoutineActivity.this, "Routine has not been added by admin !", Toast.LENGTH_SHORT).show();
                                    setupViewPager(response.body());
                                }
                            } else {
                                Toast.makeText(TeacherClassRoutineActivity.this, "Routine has not been added by admin !", Toast.LENGTH_LONG).show();
                                List<ClassRoutineView> nullList = new ArrayList<>();
                                setupViewPager(nullList);
                            }

                        } else {
                            // Unauthorised or forbidden replies get one retry. If getFreshToken
                            // reports success, the flag is set and loadRoutine runs again, which
                            // builds a new service from prefManager.getToken(). If it reports
                            // failure, tokenHelper.logout is called instead.
                            if((response.code() == 401 || response.code() == 403) && !tokenRetried){
                                if(tokenHelper.getFreshToken()){
                                    tokenRetried = true;
                                    loadRoutine();
                                } else {
                                    tokenHelper.logout();
                                }
                            } else {
                                // Any other failure, or a second 401/403 after a retry, ends here
                                // and resets the flag for the next load.
                                tokenRetried = false;
                                int message = R.string.data_error;
                                Toast.makeText(TeacherClassRoutineActivity.this, message, Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ClassRoutineView>> call, Throwable t) {
                        // A transport failure resets the retry flag and leaves any earlier tabs in
                        // place, since setupViewPager is not called.
                        tokenRetried = false;
                        progressOverlay.setVisibility(View.GONE);
                        Toast.makeText(TeacherClassRoutineActivity.this, "Network Error go back and try again !", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Builds a fresh adapter on each call and sets it on the pager, so a reload replaces all six
     * pages; setupWithViewPager then takes the tab labels from getPageTitle.
     */
    private void setupViewPager(List<ClassRoutineView> fullRoutine) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("routine_array", getRoutineForDay(fullRoutine, "Mon"));
        ClassRoutineFragment monFragment = new ClassRoutineFragment();
        monFragment.setArguments(bundle);
        adapter.addFragment(monFragment, "Mon");

        // A new Bundle per fragment is needed because setArguments keeps the given Bundle; reusing
        // one would let the next putParcelableArrayList overwrite the earlier day's list under the
        // same key.
        bundle = new Bundle();
        bundle.putParcelableArrayList("routine_array", getRoutineForDay(fullRoutine, "Tue"));
        ClassRoutineFragment tueFragment = new ClassRoutineFragment();
        tueFragment.setArguments(bundle);
        adapter.addFragment(tueFragment, "Tue");

        bundle = new Bundle();
        bundle.putParcelableArrayList("routine_array", getRoutineForDay(fullRoutine, "Wed"));
        ClassRoutineFragment wedFragment = new ClassRoutineFragment();
        wedFragment.setArguments(bundle);
        adapter.addFragment(wedFragment, "Wed");

        bundle = new Bundle();
        bundle.putParcelableArrayList("routine_array", getRoutineForDay(fullRoutine, "Thu"));
        ClassRoutineFragment thuFragment = new ClassRoutineFragment();
        thuFragment.setArguments(bundle);
        adapter.addFragment(thuFragment, "Thu");

        bundle = new Bundle();
        bundle.putParcelableArrayList("routine_array", getRoutineForDay(fullRoutine,"Fri"));
        ClassRoutineFragment friFragment = new ClassRoutineFragment();
        friFragment.setArguments(bundle);
        adapter.addFragment(friFragment, "Fri");

        bundle = new Bundle();
        bundle.putParcelableArrayList("routine_array", getRoutineForDay(fullRoutine, "Sat"));
        ClassRoutineFragment satFragment = new ClassRoutineFragment();
        satFragment.setArguments(bundle);
        adapter.addFragment(satFragment, "Sat");

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Turns full-week rows into one day's list, keeping the period name and times and taking the
     * subject from the matching day field, so the result has exactly one entry per input row. For
     * example, a row with Mon "Maths" and Tue null yields subject "Maths" in the Mon list and null
     * in the Tue list. A day string outside the six cases also gives null subjects.
     */
    private ArrayList<RoutineAppView> getRoutineForDay(List<ClassRoutineView> fullRoutine, String day) {
        ArrayList<RoutineAppView> dayRoutine = new ArrayList<>();
        for (ClassRoutineView routine : fullRoutine){
            String subject = null;
            switch (day){
                case "Mon": subject = routine.Mon;
                    break;
                case "Tue": subject = routine.Tue;
                    break;
                case "Wed": subject = routine.Wed;
                    break;
                case "Thu": subject = routine.Thu;
                    break;
                case "Fri": subject = routine.Fri;
                    break;
                case "Sat": subject = routine.Sat;
                    break;
            }
            dayRoutine.add(new RoutineAppView(routine.PeriodName, routine.StartTime, routine.EndTime, subject));
        }
        return dayRoutine;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    public void goBack(View view) {
        finish();
    }

    /**
     * Returns to MainActivity at the root of a cleared task: NEW_TASK with CLEAR_TASK removes the
     * existing activities in the task before MainActivity starts, and finish closes this one.
     */
    public void gotoHome(View v){
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
