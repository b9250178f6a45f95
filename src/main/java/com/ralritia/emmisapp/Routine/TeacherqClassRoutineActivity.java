/*
 * Lets a teacher pick a class from a drop-down and shows that class's weekly routine as six day
 * tabs, Monday to Saturday. onCreate wires the drop-down and the swipe refresh, then calls
 * getClasses, which fetches the establishment's classes, fills the drop-down, preselects the first
 * class and calls loadRoutine. loadRoutine fetches the routine for selectedSchoolClassCode and
 * passes it to setupViewPager, which splits the rows per day through getRoutineForDay. Both
 * requests retry once after a 401 or 403 when TokenHelper reports a fresh token, and
 * classesLoadedStatus records how the class load ended so the drop-down can explain an empty list.
 */
package com.ralritia.emmisapp.Routine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.ralritia.emmisapp._dataModels.DailyFeedModels.EIISSchoolClassView;
import com.ralritia.emmisapp._dataModels.Routine.ClassRoutineView;
import com.ralritia.emmisapp._dataModels.Routine.RoutineAppView;
import com.ralritia.emmisapp._dataServices.ClassRoutineService;
import com.ralritia.emmisapp._dataServices.DailyFeedService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherqClassRoutineActivity extends AppCompatActivity  implements ClassRoutineFragment.OnFragmentInteractionListener{


    PrefManager prefManager;
    ViewPager viewPager;
    TabLayout tabLayout;
    View progressOverlay;
    TextView txtLoadMessage;
    TokenHelper tokenHelper;
    /**
     * There is one retry flag per request, so a refresh used by the class call does not block a
     * retry of the routine call. A second 401/403 on the same call ends in an error toast rather
     * than another loop.
     */
    boolean classesTokenRetried, routineTokenRetried;

    SwipeRefreshLayout mSwipeRefreshLayout;
    AutoCompleteTextView classesSPN;
    /**
     * Drop-down labels are built in this list's order, and the item click listener uses the picked
     * position as an index into it.
     */
    ArrayList<EIISSchoolClassView> arrClasses = new ArrayList<>();
    /**
     * Empty string means no class is chosen; loadRoutine refuses to fetch in that case and shows
     * empty tabs.
     */
    String selectedSchoolClassCode = "";
    /**
     * Empty while a load is pending, then one of loaded, no_records, data_error or network_error;
     * read by the drop-down's click listener.
     */
    String classesLoadedStatus = "";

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

        setContentView(R.layout.activity_teacher_class_routine2);
        viewPager = (ViewPager) findViewById(R.id.viewpager_routine);
        tabLayout = (TabLayout) findViewById(R.id.tabs_routine);
        progressOverlay = (View) findViewById(R.id.progress_overlay);
        txtLoadMessage = (TextView)findViewById(R.id.txt_load_message);
        prefManager = new PrefManager(getApplicationContext());
        classesSPN = (AutoCompleteTextView)findViewById(R.id.classesSPN);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        tokenHelper = new TokenHelper(getApplicationContext(), this);

        // Tapping the drop-down explains why it is empty; while a load is pending or after a
        // successful load, no message is shown.
        classesSPN.setOnClickListener((view) -> {
            if(classesLoadedStatus.equalsIgnoreCase("network_error")){
                Toast.makeText(TeacherqClassRoutineActivity.this, "Classes were not loaded due to network swipe up and try again!", Toast.LENGTH_SHORT).show();
            } else if(classesLoadedStatus.equalsIgnoreCase("data_error")){
                Toast.makeText(TeacherqClassRoutineActivity.this, "Classes could not be loaded !", Toast.LENGTH_SHORT).show();
            } else if(classesLoadedStatus.equalsIgnoreCase("no_records")){
                Toast.makeText(TeacherqClassRoutineActivity.this, "Admin has not added any classes so cannot add daily feeds for now!", Toast.LENGTH_SHORT).show();
            }
        });

        // Picking a class stores its code and fetches that class's routine straight away.
        classesSPN.setOnItemClickListener((adapterView, view, i, l) -> {
            selectedSchoolClassCode = arrClasses.get(i).SchoolClassCode;
            loadRoutine();
        });

        // The refresh spinner is stopped at once, and the loading overlay shown by getClasses
        // indicates progress instead. Refreshing reloads the classes, which in turn reloads the
        // routine.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getClasses();
            mSwipeRefreshLayout.setRefreshing(false);
        });

        // Starting with getClasses means the first routine load waits until a class has been
        // chosen.
        getClasses();

    }

    /**
     * Resets the status, the stored classes and the drop-down adapter before the request, so stale
     * entries cannot be picked while the new list loads. The overlay it shows is hidden later by
     * loadRoutine, which every completed branch calls except the token retry and the logout.
     */
    public void getClasses() {
        progressOverlay.setVisibility(View.VISIBLE);
        classesLoadedStatus = "";
        arrClasses.clear();
        classesSPN.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));

        DailyFeedService dailyFeedService = RestService.createService(DailyFeedService.class, prefManager.getToken());
        dailyFeedService.getSchoolClassListAll(prefManager.getEstablishmentCode())
                .enqueue(new Callback<List<EIISSchoolClassView>>() {
                    @Override
                    public void onResponse(Call<List<EIISSchoolClassView>> call, Response<List<EIISSchoolClassView>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            classesTokenRetried = false;
                            if(response.body().size() != 0){
                                arrClasses.addAll(response.body());
                                classesLoadedStatus = "loaded";
                                // setText with a filter flag exists only from API 17, where
                                // passing false sets the text without filtering or opening the
                                // list. On older devices no class is preselected, and
                                // selectedSchoolClassCode keeps its previous value.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    // Labels join ClassName, a space, then SectionName and
                                    // StreamName, with nulls as empty text and no separator
                                    // between the last two; for example, ClassName "5",
                                    // SectionName "A" and StreamName null give "5 A".
                                    classesSPN.setText(response.body().get(0).ClassName + " " + (response.body().get(0).SectionName == null ? "" : response.body().get(0).SectionName) + (response.body().get(0).StreamName == null ? "" : response.body().get(0).StreamName), false);
                                    selectedSchoolClassCode = response.body().get(0).SchoolClassCode;
                                }
                            } else {
                                // With no classes the selection is cleared, so the loadRoutine
                                // call below shows a toast and empty tabs.
                                classesLoadedStatus = "no_records";
                                selectedSchoolClassCode = "";
                                Toast.makeText(TeacherqClassRoutineActivity.this, "Admin has not added any classes !", Toast.LENGTH_LONG).show();
                            }
                            // Labels are rebuilt from arrClasses after every successful reply;
                            // with no records this yields an empty adapter.
                            List<String> classesList = new ArrayList<>();
                            for (EIISSchoolClassView schoolClass : arrClasses){
                                classesList.add(schoolClass.ClassName + " " + (schoolClass.SectionName == null ? "" : schoolClass.SectionName) + (schoolClass.StreamName == null ? "" : schoolClass.StreamName));
                            }

                            ArrayAdapter<String> classesAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, classesList);
                            classesSPN.setAdapter(classesAdapter);

                            loadRoutine();
                        } else {
                            // On a 401 or 403, the whole class load is retried once if a fresh
                            // token is reported; otherwise the user is logged out.
                            if((response.code() == 401 || response.code() == 403) && !classesTokenRetried){
                                if(tokenHelper.getFreshToken()){
                                    classesTokenRetried = true;
                                    getClasses();
                                } else {
                                    tokenHelper.logout();
                                }
                            } else {
                                classesTokenRetried = false;
                                int message = R.string.data_error;
                                Toast.makeText(TeacherqClassRoutineActivity.this, message, Toast.LENGTH_SHORT).show();
                                // Clearing the selection before loadRoutine makes it show empty
                                // tabs instead of the previously selected class's routine.
                                classesLoadedStatus = "data_error";
                                selectedSchoolClassCode = "";
                                loadRoutine();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<EIISSchoolClassView>> call, Throwable t) {
                        // A transport failure records network_error, so tapping the drop-down
                        // prompts a swipe refresh; loadRoutine then shows empty tabs.
                        classesTokenRetried = false;
                        classesLoadedStatus = "network_error";
                        selectedSchoolClassCode = "";
                        Toast.makeText(TeacherqClassRoutineActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                        loadRoutine();
                    }
                });
    }

    /**
     * Fetches the routine only when both the stored establishment code and a selected class code
     * are non-empty; otherwise it shows a toast and six empty tabs at once.
     */
    private void loadRoutine() {
        if(!"".equals(prefManager.getEstablishmentCode()) && !"".equals(selectedSchoolClassCode)){
            progressOverlay.setVisibility(View.VISIBLE);
            txtLoadMessage.setText("Loading Routine...");
            ClassRoutineService classRoutineService = RestService.createService(ClassRoutineService.class, prefManager.getToken());
            classRoutineService.getClassRoutine(prefManager.getEstablishmentCode(), selectedSchoolClassCode)
                    .enqueue(new Callback<List<ClassRoutineView>>() {
                        @Override
                        public void onResponse(Call<List<ClassRoutineView>> call, Response<List<ClassRoutineView>> response) {
                            // Any non-null body, including an empty list, goes to setupViewPager,
                            // so an empty routine gives six empty pages without a toast.
                            if (response.isSuccessful() && response.body() != null) {
                                routineTokenRetried = false;
                                if(response.body() != null){
                                    setupViewPager(response.body());
                                } else {
                                    Toast.makeText(TeacherqClassRoutineActivity.this, "Class routine has not been added by admin !", Toast.LENGTH_LONG).show();
                                    List<ClassRoutineView> list = new ArrayList<>();
                                    setupViewPager(list);
                                }

                            } else {
                                if((response.code() == 401 || response.code() == 403) && !routineTokenRetried){
                                    if(tokenHelper.getFreshToken()){
                                        routineTokenRetried = true;
                                        loadRoutine();
                                        // Returning here skips hiding the overlay, which stays up
                                        // for the retried call that has just shown it again.
                                        return;
                                    } else {
                                        tokenHelper.logout();
                                    }
                                } else {
                                    routineTokenRetried = false;
                                    int message = R.string.data_error;
                                    Toast.makeText(TeacherqClassRoutineActivity.this, message, Toast.LENGTH_LONG).show();
                                }
                            }
                            // Reached by the success, data-error and logout branches, so the
                            // overlay is hidden for all of them.
                            progressOverlay.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<List<ClassRoutineView>> call, Throwable t) {
                            // Clearing the flag lets the next load try one token refresh again;
                            // the previous tabs stay as they were.
                            routineTokenRetried = false;
                            progressOverlay.setVisibility(View.GONE);
                            int message = R.string.network_error;
                            Toast.makeText(TeacherqClassRoutineActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            Toast.makeText(TeacherqClassRoutineActivity.this, "Cannot get your school details or class not selected !", Toast.LENGTH_LONG).show();
            List<ClassRoutineView> list = new ArrayList<>();
            setupViewPager(list);
            progressOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter from StudentClassRoutineActivity's nested class on every call and sets
     * it on the pager, replacing all earlier pages. Each day's fragment gets its own Bundle, since
     * setArguments keeps the given Bundle and a shared one would have later days overwrite the
     * routine_array key.
     */
    private void setupViewPager(List<ClassRoutineView> fullRoutine) {
        StudentClassRoutineActivity.ViewPagerAdapter adapter = new StudentClassRoutineActivity.ViewPagerAdapter(getSupportFragmentManager());

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("routine_array", getRoutineForDay(fullRoutine, "Mon"));
        ClassRoutineFragment monFragment = new ClassRoutineFragment();
        monFragment.setArguments(bundle);
        adapter.addFragment(monFragment, "Mon");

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
     * Maps each full-week row to one entry for the given day, keeping PeriodName, StartTime and
     * EndTime and taking the subject from that day's field, so each day's list is as long as the
     * input. For example, a row with Wed set to a subject and Thu null gives that subject on the
     * Wed tab and a null subject on Thu.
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
     * Starts MainActivity in a cleared task, so earlier activities in that task are removed, then
     * finishes this one.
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
