/*
 * Shows a teacher's daily feeds as a paged list that can be narrowed by a search term, a class and
 * a subject. On start, getClasses runs first and then calls getSubjects. getSubjects then clears
 * the search box, and that text change fires the watcher that calls getFeeds, so the first page
 * loads only after both dropdown requests have finished. Picking a class or subject, typing,
 * pulling to refresh, or any resume after the first reloads page 1, and scrolling near the end
 * fetches later pages into the same list. feedRequestId drops out-of-date page-1 replies,
 * listVersion drops page replies that arrive after the list was reset, and each request retries
 * once after a token refresh on 401 or 403.
 */
package com.ralritia.emmisapp.DailyFeed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.DailyFeedAPIModel;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.DailyFeedView;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.EIISSchoolClassView;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.utblMstEDUStudyMaterialSubject;
import com.ralritia.emmisapp._dataServices.DailyFeedService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherDailyFeedListActivity extends AppCompatActivity {
    View progressOverlay;
    PrefManager prefManager;

    RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter, which is built over this same instance. While a later
     * page loads, its last element is a null placeholder row.
     */
    ArrayList<DailyFeedView> listItems = new ArrayList<>();
    TextView txtEmpty, txtLoadMessage;
    DailyFeedDynamicAdapter adapter;
    /**
     * Total count reported by the last page-1 response. The load-more callback compares
     * listItems.size() against it to decide whether another page exists.
     */
    int totalRecords = 0;
    /**
     * Lowercased search text sent with every feed request. An empty string is sent when the box is
     * empty.
     */
    String searchTerm = "";
    LinearLayout serachLL,filterLL;
    EditText searchBox;
    CardView searchClear;
    ImageView searchIC,filterIC;

    //Components Filter Section
    AutoCompleteTextView classesSPN, subjectsSPN;
    /**
     * Positions match the rows of the class dropdown adapter, so a clicked position indexes
     * straight into this list. When classes load, index 0 is an "All Classes" entry with an empty
     * code.
     */
    ArrayList<EIISSchoolClassView> arrClasses = new ArrayList<EIISSchoolClassView>();
    /**
     * Positions match the subject dropdown rows. When subjects load, index 0 is an "All Subjects"
     * entry with ID 0.
     */
    ArrayList<utblMstEDUStudyMaterialSubject> arrSubjects = new ArrayList<utblMstEDUStudyMaterialSubject>();
    String selectedSchoolClassCode = "";
    /**
     * Empty while a request is pending, then "loaded", "no_records", "data_error" or
     * "network_error". The dropdown click listener reads it to explain why the list is unusable.
     */
    String subjectsLoadedStatus = "";
    String classesLoadedStatus = "";
    /**
     * 0 is sent when no subject is picked, and it matches the ID of the "All Subjects" entry.
     */
    long selectedSubjectID = 0;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TokenHelper tokenHelper;
    /**
     * The first onResume comes right after onCreate, which has already started loading, so only
     * later resumes reload the feeds.
     */
    boolean resumeCalledOnce = false;
    /**
     * Incremented by each getFeeds call. A page-1 reply is applied only if its captured id still
     * equals this value, so only the newest request updates the screen.
     */
    int feedRequestId = 0;
    /**
     * Incremented each time a page-1 reply resets listItems. A later-page reply captured under an
     * older value is discarded, so it can't remove rows or append to a fresh list.
     */
    int listVersion = 0;
    /**
     * Each flag is set before its one token-refresh retry, so a second 401 or 403 in a row falls
     * through to the error branch. Success and other errors clear the flag so a later auth failure
     * can retry again.
     */
    boolean classesTokenRetried, subjectsTokenRetried, feedsTokenRetried, pageTokenRetried;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_teacher_daily_feed_list);

        progressOverlay = findViewById(R.id.progress_overlay);
        serachLL = findViewById(R.id.searchLL);
        searchIC = findViewById(R.id.searchIC);
        txtEmpty = findViewById(R.id.txt_empty);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        searchBox = findViewById(R.id.searchBox);
        searchClear = findViewById(R.id.searchClear);
        classesSPN = findViewById(R.id.classSPN);
        subjectsSPN = findViewById(R.id.subjectSPN);
        filterIC = findViewById(R.id.filterIC);
        filterLL = findViewById(R.id.compFilterLL);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        tokenHelper = new TokenHelper(getApplicationContext(),this);

        classesSPN = (AutoCompleteTextView) findViewById(R.id.classesSPN);
        subjectsSPN = (AutoCompleteTextView) findViewById(R.id.subjectsSPN);

        // The position indexes arrClasses because the adapter rows were built from it in the same
        // order. Picking "All Classes" sets the code back to "" and reloads page 1.
        classesSPN.setOnItemClickListener((parent, view, position, id) -> {
            selectedSchoolClassCode = arrClasses.get(position).SchoolClassCode;
            getFeeds();
        });

        subjectsSPN.setOnItemClickListener((parent, view, position, id) -> {
            selectedSubjectID = arrSubjects.get(position).SubjectID;
            getFeeds();
        });

        // A toast is shown only when subjects are not in use: failed, empty, or still loading
        // (empty status). When the status is "loaded", nothing is shown and the dropdown works
        // normally.
        subjectsSPN.setOnClickListener(v -> {
            if(subjectsLoadedStatus.equalsIgnoreCase("network_error"))
                Toast.makeText(TeacherDailyFeedListActivity.this, "Subjects were not loaded due to network swipe down and try again!",  Toast.LENGTH_LONG).show();
            else if(subjectsLoadedStatus.equalsIgnoreCase("data_error"))
                Toast.makeText(TeacherDailyFeedListActivity.this, "Subjects could not be loaded !",  Toast.LENGTH_SHORT).show();
            else if(subjectsLoadedStatus.equalsIgnoreCase("no_records"))
                Toast.makeText(TeacherDailyFeedListActivity.this, "Admin has not added any subjects !",  Toast.LENGTH_LONG).show();
            else if(subjectsLoadedStatus.isEmpty())
                Toast.makeText(TeacherDailyFeedListActivity.this, "Please wait for subjects to get loaded!",  Toast.LENGTH_SHORT).show();
        });

        // Unlike the subject listener, this one has no message for a pending (empty) status.
        classesSPN.setOnClickListener(v -> {
            if(classesLoadedStatus.equalsIgnoreCase("network_error"))
                Toast.makeText(TeacherDailyFeedListActivity.this, "Classes were not loaded due to network swipe down and try again!",  Toast.LENGTH_SHORT).show();
            else if(classesLoadedStatus.equalsIgnoreCase("data_error"))
                Toast.makeText(TeacherDailyFeedListActivity.this, "Classes could not be loaded !",  Toast.LENGTH_SHORT).show();
            else if(classesLoadedStatus.equalsIgnoreCase("no_records"))
                Toast.makeText(TeacherDailyFeedListActivity.this, "Admin has not added any classes!",  Toast.LENGTH_SHORT).show();
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, including clearing the text, reloads page 1 with the new term. For
                // example, typing "Math" sends "math", and clearing sends "".
                if(s.length()!=0){
                    String term = s.toString().toLowerCase();
                    if(!term.equals("")){
                        searchTerm = term;
                    }else{
                        searchTerm = "";
                    }
                }else{
                    searchTerm = "";
                }
                getFeeds();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Clearing the text fires the watcher above, which reloads page 1.
        searchClear.setOnClickListener(v->{
            searchBox.setText("");
        });

        // Pull-to-refresh drops all filters and the search term. If both dropdowns loaded,
        // clearing the search box is enough because the watcher reloads feeds. Otherwise the whole
        // startup chain runs again from getClasses, which ends in a feed load.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The setText(CharSequence, boolean) overload needs API 17. Passing false keeps the
            // label change from filtering or opening the dropdown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                classesSPN.setText("All Classes",false);
                selectedSchoolClassCode = "";
                subjectsSPN.setText("All Subjects",false);
                selectedSubjectID = 0;
            }
            searchTerm = "";
            selectedSchoolClassCode = "";
            selectedSubjectID = 0;
            if(classesLoadedStatus.equalsIgnoreCase("loaded") && subjectsLoadedStatus.equalsIgnoreCase("loaded"))
                searchBox.setText("");
            else
                getClasses();
            // The swipe spinner is stopped at once. The progress overlay shown by the started
            // requests signals the reload instead.
            mSwipeRefreshLayout.setRefreshing(false);
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            classesSPN.setText("All Classes",false);
            subjectsSPN.setText("All Subjects",false);
        }
        // Starts the chain of classes, then subjects, then clearing the search box, which loads
        // the first feed page.
        getClasses();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the resume that directly follows onCreate. Every later resume, such as returning
        // from another screen, reloads page 1 with the current filters.
        if(!resumeCalledOnce){
            resumeCalledOnce = true;
        }else{
            getFeeds();
        }
    }

    /**
     * Clears the class list and status before requesting, so the dropdown listener reports "please
     * wait" only for subjects, and reports nothing for classes while this runs. In every outcome
     * except a token retry, the chain continues to getSubjects, so feeds still load when classes
     * fail.
     */
    public void getClasses(){
        progressOverlay.setVisibility(View.VISIBLE);
        classesLoadedStatus = "";
        arrClasses.clear();
        RestService.createService(DailyFeedService.class,prefManager.getToken())
                .getSchoolClassListAll(prefManager.getEstablishmentCode())
                .enqueue(new Callback<List<EIISSchoolClassView>>() {
                    @Override
                    public void onResponse(Call<List<EIISSchoolClassView>> call, Response<List<EIISSchoolClassView>> response) {
                        if(response.isSuccessful() && response.body() != null){
                            classesTokenRetried = false;
                            arrClasses.clear();
                            // The "All Classes" entry is added only when the server returns
                            // classes. An empty reply leaves the dropdown with no rows at all.
                            if(response.body().size() != 0) {
                                EIISSchoolClassView sc = new EIISSchoolClassView("", "All Classes");
                                arrClasses.add(sc);
                                arrClasses.addAll(response.body());
                                classesLoadedStatus = "loaded";
                            }else{
                                classesLoadedStatus = "no_records";
                                Toast.makeText(TeacherDailyFeedListActivity.this, "Admin has not added any classes !",  Toast.LENGTH_LONG).show();
                            }
                            // Each label is the class name, a space, then the section and stream
                            // with null parts left out. For example, ClassName "5", SectionName
                            // "A" and StreamName null give "5 A".
                            List<String> classes = new ArrayList<String>();
                            for(EIISSchoolClassView temp : arrClasses)
                                classes.add(temp.ClassName + " " + (temp.SectionName == null ? "" : temp.SectionName) + (temp.StreamName == null ? "" : temp.StreamName));
                            ArrayAdapter<String> classesSPNAdapter = new ArrayAdapter<String>(getApplicationContext(),
                                    android.R.layout.simple_list_item_1, classes);
                            classesSPN.setAdapter(classesSPNAdapter);
                            getSubjects();
                        }else if((response.code()==401 || response.code()==403) && !classesTokenRetried){
                            // On 401/403 the token is refreshed and the same call repeated once. If the
                            // refresh fails, the user is logged out.
                            classesTokenRetried = true;
                            // getFreshToken is used as a synchronous yes/no. On success the whole
                            // method reruns, which clears the list and status again before the new
                            // request.
                            if(tokenHelper.getFreshToken())
                                getClasses();
                            else
                                tokenHelper.logout();
                        }
                        else{
                            classesTokenRetried = false;
                            Toast.makeText(TeacherDailyFeedListActivity.this, R.string.data_error,  Toast.LENGTH_SHORT).show();
                            classesLoadedStatus = "data_error";
                            // A failed class load still moves on to subjects so the rest of the
                            // screen fills in.
                            getSubjects();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<EIISSchoolClassView>> call, Throwable t) {
                        classesTokenRetried = false;
                        classesLoadedStatus = "network_error";
                        Toast.makeText(TeacherDailyFeedListActivity.this, R.string.network_error_refresh,  Toast.LENGTH_SHORT).show();
                        getSubjects();
                    }
                });
    }

    /**
     * Same shape as getClasses. Every outcome except a token retry ends by clearing the search
     * box, and the watcher then calls getFeeds with the current filters.
     */
    public void getSubjects() {
        progressOverlay.setVisibility(View.VISIBLE);
        subjectsLoadedStatus = "";
        arrSubjects.clear();
        RestService.createService(DailyFeedService.class,prefManager.getToken())
                .getAllSubjects()
                .enqueue(new Callback<List<utblMstEDUStudyMaterialSubject>>(){
                    @Override
                    public void onResponse(Call<List<utblMstEDUStudyMaterialSubject>> call, Response<List<utblMstEDUStudyMaterialSubject>> response) {
                        if(response.isSuccessful() && response.body() != null){
                            subjectsTokenRetried = false;
                            arrSubjects.clear();
                            if(response.body().size() != 0) {
                                // Sentinel with ID 0, so picking it sets selectedSubjectID back to
                                // the "no subject" value.
                                utblMstEDUStudyMaterialSubject subj = new utblMstEDUStudyMaterialSubject(0,"All Subjects");
                                arrSubjects.add(subj);
                                arrSubjects.addAll(response.body());
                                subjectsLoadedStatus = "loaded";
                            }else{
                                subjectsLoadedStatus = "no_records";
                                Toast.makeText(TeacherDailyFeedListActivity.this, "Admin has not added any subjects !",  Toast.LENGTH_LONG).show();
                            }
                            List<String> subjects = new ArrayList<String>();
                            for(utblMstEDUStudyMaterialSubject temp : arrSubjects)
                                subjects.add(temp.Subject);
                            ArrayAdapter<String> subjectsSPNAdapter = new ArrayAdapter<String>(getApplicationContext(),
                                    android.R.layout.simple_list_item_1, subjects);
                            subjectsSPN.setAdapter(subjectsSPNAdapter);
                            // Fires the text watcher, which starts the first feed load, even if
                            // the box is already empty.
                            searchBox.setText("");
                        }else if((response.code()==401 || response.code()==403) && !subjectsTokenRetried){
                            subjectsTokenRetried = true;
                            if(tokenHelper.getFreshToken())
                                getSubjects();
                            else
                                tokenHelper.logout();
                        }
                        else{
                            subjectsTokenRetried = false;
                            Toast.makeText(TeacherDailyFeedListActivity.this, R.string.data_error,  Toast.LENGTH_SHORT).show();
                            subjectsLoadedStatus = "data_error";
                            searchBox.setText("");
                        }
                    }

                    @Override
                    public void onFailure(Call<List<utblMstEDUStudyMaterialSubject>> call, Throwable t) {
                        subjectsTokenRetried = false;
                        subjectsLoadedStatus = "network_error";
                        Toast.makeText(TeacherDailyFeedListActivity.this, R.string.network_error_refresh,  Toast.LENGTH_SHORT).show();
                        searchBox.setText("");
                    }
                });
    }

    /**
     * Always requests page 1 with 10 rows and the current username, search term, class code and
     * subject ID. The list is replaced only when the reply arrives, so the old rows stay visible
     * until then.
     */
    public void getFeeds(){
        progressOverlay.setVisibility(View.VISIBLE);
        // Captured so the callbacks can tell whether a newer getFeeds call has started since this
        // one.
        final int requestId = ++feedRequestId;
        txtEmpty.setVisibility(View.GONE);
        txtLoadMessage.setText("Loading Daily Feeds...");
        RestService.createService(DailyFeedService.class,prefManager.getToken())
                .getTeacherDailyFeeds(prefManager.getUserName(),1,10,searchTerm, selectedSchoolClassCode,selectedSubjectID)
                .enqueue(new Callback<DailyFeedAPIModel>() {
                    @Override
                    public void onResponse(Call<DailyFeedAPIModel> call, Response<DailyFeedAPIModel> response2) {
                        // A newer request is in flight, so this reply is ignored. The overlay is
                        // left for the newer request to hide.
                        if(requestId != feedRequestId) return;
                        if(response2.isSuccessful()&&response2.body()!=null) {
                            feedsTokenRetried = false;
                            listItems.clear();
                            // Invalidates any later-page request still in flight for the previous
                            // list.
                            listVersion++;
                            if(response2.body().FeedList.size()!=0) {
                                // TotalRecords goes through String.valueOf and parseInt, so any
                                // value whose text form is a plain integer ends up as an int here.
                                totalRecords = Integer.parseInt(String.valueOf(response2.body().TotalRecords));
                                listItems.addAll(response2.body().FeedList);
                                recyclerView = findViewById(R.id.list_view_dailyfeeds);
                                recyclerView.setVisibility(View.VISIBLE);

                                // The adapter was built over listItems, so later loads only
                                // need notifyDataSetChanged after the list is refilled.
                                if (adapter == null) {
                                    adapter = new DailyFeedDynamicAdapter(TeacherDailyFeedListActivity.this, recyclerView, listItems, getApplicationContext());
                                    adapter.isLoading = false;
                                } else {
                                    adapter.notifyDataSetChanged();
                                    adapter.isLoading = false;
                                }

                                // Registered again on every non-empty page-1 load, so the callback
                                // always reads the current listItems and totalRecords.
                                adapter.setLoadMore(() -> {
                                    // Stops once the loaded row count reaches totalRecords. The
                                    // size check against 0 keeps an empty list from paging.
                                    if (listItems.size() < totalRecords && listItems.size() != 0) {
                                        // placeholder row shown while the next page loads
                                        listItems.add(null);
                                        adapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(listItems.size() - 1);

                                        // listItems.size() includes the null placeholder. With
                                        // 10 rows loaded the size is 11, and 11 / 10 = 1 gives
                                        // page 2. With 20 rows the size is 21, and 21 / 10 + 1
                                        // gives page 3.
                                        int nextPage;
                                        if (listItems.size() / 10 == 1)
                                            nextPage = 2;
                                        else
                                            nextPage = listItems.size() / 10 + 1;
                                        // The list version at the moment this page was requested.
                                        // The checks below compare it to detect a page-1 reload in
                                        // between.
                                        final int requestVersion = listVersion;
                                        RestService.createService(DailyFeedService.class, prefManager.getToken())
                                                .getTeacherDailyFeeds(prefManager.getUserName(),
                                                        nextPage,
                                                        10,
                                                        searchTerm,
                                                        selectedSchoolClassCode,
                                                        selectedSubjectID)
                                                .enqueue(new Callback<DailyFeedAPIModel>() {
                                                    @Override
                                                    public void onResponse(Call<DailyFeedAPIModel> call, Response<DailyFeedAPIModel> response2) {
                                                        if(requestVersion != listVersion) return;
                                                        if(response2.isSuccessful()&&response2.body()!=null) {
                                                            pageTokenRetried = false;
                                                            // Removes the null placeholder before adding the new
                                                            // rows, so the placeholder never stays in the middle
                                                            // of the list.
                                                            listItems.remove(listItems.size() - 1);
                                                            if(response2.body()!=null) {
                                                                recyclerView.setVisibility(View.VISIBLE);
                                                                listItems.addAll(response2.body().FeedList);
                                                            }
                                                            adapter.notifyDataSetChanged();
                                                            adapter.setLoaded();
                                                        }else if((response2.code()==401 || response2.code()==403) && !pageTokenRetried){
                                                            pageTokenRetried = true;
                                                            // The placeholder is removed before calling the
                                                            // load-more callback again, because that callback
                                                            // adds a fresh placeholder and recomputes the same
                                                            // page number from the restored size.
                                                            if(tokenHelper.getFreshToken()) {
                                                                listItems.remove(listItems.size() - 1);
                                                                adapter.loadMore.ILoadCommList();
                                                            } else
                                                                tokenHelper.logout();
                                                        }
                                                        else{
                                                            pageTokenRetried = false;
                                                            // On a non-auth error the placeholder is removed and
                                                            // paging is re-enabled, so scrolling can try the
                                                            // same page again.
                                                            listItems.remove(listItems.size() - 1);
                                                            adapter.notifyDataSetChanged();
                                                            adapter.setLoaded();
                                                            Toast.makeText(TeacherDailyFeedListActivity.this, R.string.paging_data_error,  Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    @Override
                                                    public void onFailure(Call<DailyFeedAPIModel> call, Throwable t) {
                                                        if(requestVersion != listVersion) return;
                                                        pageTokenRetried = false;
                                                        listItems.remove(listItems.size() - 1);
                                                        adapter.notifyDataSetChanged();
                                                        adapter.setLoaded();
                                                        Toast.makeText(TeacherDailyFeedListActivity.this, R.string.network_error_refresh,  Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                    }
                                });
                                // Set again on each load. For the first load this attaches the
                                // newly built adapter.
                                recyclerView.setAdapter(adapter);

                            }else{
                                // An empty result still installs an adapter over the now-empty
                                // listItems, so rows from an earlier search are cleared from the
                                // screen.
                                if (adapter == null) {
                                    recyclerView = findViewById(R.id.list_view_dailyfeeds);
                                    adapter = new DailyFeedDynamicAdapter(TeacherDailyFeedListActivity.this, recyclerView, listItems, getApplicationContext());
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                txtEmpty.setText("No Daily Feed Records Found.");
                                txtEmpty.setVisibility(View.VISIBLE);
                            }
                            progressOverlay.setVisibility(View.GONE);
                        }else if((response2.code()==401 || response2.code()==403) && !feedsTokenRetried){
                            // Retries page 1 once with a fresh token. The new getFeeds call takes
                            // a new request id, so this reply and any later reply to the old id
                            // are ignored.
                            feedsTokenRetried = true;
                            if(tokenHelper.getFreshToken())
                                getFeeds();
                            else
                                tokenHelper.logout();
                        }
                        else{
                            feedsTokenRetried = false;
                            Toast.makeText(TeacherDailyFeedListActivity.this, R.string.data_error,  Toast.LENGTH_SHORT).show();
                            progressOverlay.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onFailure(Call<DailyFeedAPIModel> call, Throwable t) {
                        // A failure for an out-of-date request is ignored, leaving the overlay and
                        // messages to the newest request.
                        if(requestId != feedRequestId) return;
                        feedsTokenRetried = false;
                        progressOverlay.setVisibility(View.GONE);
                        Toast.makeText(TeacherDailyFeedListActivity.this, R.string.network_error_refresh,  Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Reads the feed code from the txt_feed_code text inside the given row view and opens
     * ManageDailyFeedActivity with it as the "feedCode" extra.
     */
    public void openDailyFeed(View view){
        String feedCode = ((TextView)view.findViewById(R.id.txt_feed_code)).getText().toString();
        Intent daily  = new Intent(getApplicationContext(), ManageDailyFeedActivity.class);
        daily.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        daily.putExtra("feedCode",feedCode);
        startActivity(daily);
    }
    public void manipulateFilter(View view) {
        // The filter and search panels are never open together. Opening the filter hides the
        // search panel and resets its icon. Closing the filter only hides it, and the chosen
        // filters stay in effect.
        if(filterLL.getVisibility()==View.GONE) {
            serachLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
            filterLL.setVisibility(View.VISIBLE);
        }
        else {
            filterLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
        }
    }
    public void manipulateSearchBar(View view) {
        // Mirror of manipulateFilter. Opening search hides the filter panel, and closing search
        // keeps the current search term.
        if(serachLL.getVisibility()==View.GONE) {
            filterLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
            serachLL.setVisibility(View.VISIBLE);
        }
        else {
            serachLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
        }
    }
    public void gotoHome(View view) {
        // The new-task, clear-top and clear-task flags start MainActivity in a fresh task that
        // replaces the current back stack. finish() then closes this screen as well.
        Intent home = new Intent(getApplicationContext(), MainActivity.class);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(home);
        finish();
    }
    /**
     * Opens ManageDailyFeedActivity without a "feedCode" extra, unlike openDailyFeed.
     */
    public void addContent(View view){
        startActivity(new Intent(getApplicationContext(),ManageDailyFeedActivity.class));
    }
    public void goBack(View view) {
        finish();
    }
}
