/*
 * Lists a school's daily feed posts for the establishment held in PrefManager, with free-text
 * search, class and subject filters, pull-to-refresh and paged loading of ten records at a time.
 * Startup runs a fixed chain: getClasses() fills the class picker and, unless a failed token
 * refresh logs the user out, then calls getSubjects(). getSubjects() ends by clearing the search
 * box, and the text watcher turns that into the first getFeeds() call for page 1. Filter changes,
 * keystrokes and later resumes also land in getFeeds(), which replaces the shared listItems shown
 * by DailyFeedDynamicAdapter, while the adapter's load-more callback appends further pages to the
 * same list. Each request retries once after a 401 or 403 by asking TokenHelper for a fresh token,
 * and logs out if that fails.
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

public class SchoolHeadManageDailyFeedActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageView searchIC, filterIC;
    LinearLayout serachLL, filterLL;
    TextView txtEmpty;
    TextView txtLoadMessage;
    /**
     * Backing list handed by reference to DailyFeedDynamicAdapter, so each change made here is
     * followed by notifyDataSetChanged(). While a further page is loading, its last element is a
     * null loading row.
     */
    ArrayList<DailyFeedView> listItems = new ArrayList<DailyFeedView>();
    /**
     * Server-reported total for the current query; load-more stops asking once listItems reaches
     * it. It is set only when page 1 returns records.
     */
    int totalRecords = 0;
    EditText searchBox;
    CardView searchClear;
    /**
     * Lower-cased search text sent with every feed request; an empty string means no text filter.
     */
    String searchTerm = "";
    DailyFeedDynamicAdapter adapter;
    AutoCompleteTextView classesSPN, subjectsSPN;
    /**
     * Index i here matches row i of the class picker because the display list is built from this
     * list in the same order. Index 0 is the synthetic "All Classes" entry whenever the server
     * returned classes.
     */
    ArrayList<EIISSchoolClassView> arrClasses = new ArrayList<EIISSchoolClassView>();
    /**
     * Same index rule as arrClasses: picker row i maps to element i, and index 0 is the synthetic
     * "All Subjects" entry when subjects exist.
     */
    ArrayList<utblMstEDUStudyMaterialSubject> arrSubjects = new ArrayList<utblMstEDUStudyMaterialSubject>();
    /**
     * An empty string means no class filter; the "All Classes" entry carries an empty code, so
     * choosing it clears the filter.
     */
    String selectedSchoolClassCode = "";
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Each is "" while its request runs, then "loaded", "no_records", "data_error" or
     * "network_error". The picker tap handlers and swipe refresh read them.
     */
    String subjectsLoadedStatus = "", classesLoadedStatus = "";
    View progressOverlay;
    PrefManager prefManager;
    /**
     * Zero means no subject filter, matching the ID given to the synthetic "All Subjects" entry.
     */
    long selectedSubjectID = 0;
    TokenHelper tokenHelper;
    /**
     * Lets onResume skip its first call, which follows onCreate while the startup chain is already
     * fetching feeds.
     */
    boolean resumeCalledOnce=false;
    /**
     * Incremented by each getFeeds() call. A page-1 response is applied only if its captured id is
     * still the latest, so an older search cannot overwrite a newer one.
     */
    int feedRequestId = 0;
    /**
     * Bumped each time page 1 replaces the list. Load-more responses captured under an older
     * version are dropped, because their loading row was cleared along with the old list.
     */
    int listVersion = 0;
    /**
     * One flag per request kind, set on the first 401 or 403 so the next auth failure is handled
     * as a plain error and the retry cannot loop. Each is cleared on success or on any other
     * outcome.
     */
    boolean classesTokenRetried, subjectsTokenRetried, feedsTokenRetried, pageTokenRetried;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_school_head_manage_daily_feed);
        progressOverlay = findViewById(R.id.progress_overlay);
        serachLL = (LinearLayout) findViewById(R.id.searchLL);
        searchIC = (ImageView) findViewById(R.id.searchIC);
        txtEmpty = (TextView) findViewById(R.id.txt_empty);
        txtLoadMessage = (TextView) findViewById(R.id.txt_load_message);
        searchBox = (EditText) findViewById(R.id.searchBox);
        searchClear = (CardView) findViewById(R.id.searchClear);
        classesSPN = (AutoCompleteTextView) findViewById(R.id.classSPN);
        subjectsSPN = (AutoCompleteTextView) findViewById(R.id.subjectSPN);
        filterIC = (ImageView) findViewById(R.id.filterIC);
        filterLL = (LinearLayout) findViewById(R.id.compFilterLL);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        tokenHelper=new TokenHelper(getApplicationContext(),this);
        // These lookups replace the picker references taken a few lines earlier, so the listeners
        // below attach to the views with the classesSPN and subjectsSPN ids.
        classesSPN = findViewById(R.id.classesSPN);
        subjectsSPN = findViewById(R.id.subjectsSPN);

        // Changing the class keeps the current subject and search term, so the filters combine.
        // Position i indexes arrClasses directly.
        classesSPN.setOnItemClickListener((adapterView, view, i, l) -> {
            selectedSchoolClassCode = arrClasses.get(i).SchoolClassCode;
            getFeeds();
        });

        // The subject choice likewise combines with the class and text filters; picking "All
        // Subjects" yields ID 0 and removes the subject filter.
        subjectsSPN.setOnItemClickListener((adapterView, view, i, l) -> {
            selectedSubjectID = arrSubjects.get(i).SubjectID;
            getFeeds();
        });

        subjectsSPN.setOnClickListener(v -> {
            // The message depends on the subject status set by getSubjects(). Once the status is
            // "loaded", a tap shows nothing; while it is empty, the subjects are still loading.
            if (subjectsLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(SchoolHeadManageDailyFeedActivity.this, "Subjects were not loaded due to network swipe down and try again!", Toast.LENGTH_LONG).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(SchoolHeadManageDailyFeedActivity.this, "Subjects could not be loaded !", Toast.LENGTH_SHORT).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("no_records")) {
                Toast.makeText(SchoolHeadManageDailyFeedActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
            } else if (subjectsLoadedStatus.isEmpty()) {
                Toast.makeText(SchoolHeadManageDailyFeedActivity.this, "Please wait for subjects to get loaded!", Toast.LENGTH_SHORT).show();
            }
        });

        //show error message as to why classes have not loaded
        classesSPN.setOnClickListener(v -> {
            // Unlike the subjects handler, this one gives no message while classes are still
            // loading, nor once they are loaded.
            if (classesLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(SchoolHeadManageDailyFeedActivity.this, "Classes were not loaded due to network swipe down and try again!", Toast.LENGTH_SHORT).show();
            } else if (classesLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(SchoolHeadManageDailyFeedActivity.this, "Classes could not be loaded !", Toast.LENGTH_SHORT).show();
            } else if (classesLoadedStatus.equalsIgnoreCase("no_records")) {
                Toast.makeText(SchoolHeadManageDailyFeedActivity.this, "Admin has not added any classes!", Toast.LENGTH_SHORT).show();
            }
        });


        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including the setText("") calls from getSubjects() and swipe
                // refresh, stores the lower-cased text and requests page 1 again. Fast typing
                // issues several requests, and feedRequestId keeps only the last one's result.
                if (s.length() != 0) {
                    String input = s.toString().toLowerCase();
                    if (!input.equals(""))
                    {
                        searchTerm = input;
                    }
                    else
                    {
                        searchTerm = "";
                    }
                } else {
                    searchTerm = "";
                }
                getFeeds();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Clearing the text goes through the watcher, which resets searchTerm and reloads the
        // feeds.
        searchClear.setOnClickListener(v -> searchBox.setText(""));

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            //clear classes and subject selected
            if(Build.VERSION.SDK_INT>=17)
            {
                // Passing false to setText only changes the shown label, without filtering the
                // picker. The selection fields are reset again below on any API level.
                classesSPN.setText("All Classes",false);
                selectedSchoolClassCode = "";
                subjectsSPN.setText("All Subjects",false);
                selectedSubjectID = 0;
            }


            //reinitialise the search text and selected class and subject
            searchTerm="";
            selectedSchoolClassCode = "";
            selectedSubjectID = 0;

            //now perform search
            if(classesLoadedStatus.equalsIgnoreCase("loaded") && subjectsLoadedStatus.equalsIgnoreCase("loaded"))
            {
                // When both lookups succeeded, clearing the box reloads only the feeds, through
                // the watcher. Otherwise the whole chain reruns from getClasses(), which ends in
                // the same clear.
                searchBox.setText("");
            }
            else
            {
                //call server to perform the job
                getClasses();
            }
            // The refresh spinner is dismissed at once; the network work that follows is shown by
            // progressOverlay instead.
            mSwipeRefreshLayout.setRefreshing(false);
        });


        //inititalise the empty spn
        if(Build.VERSION.SDK_INT>=17)
        {
            // Initial labels for the pickers before any selection; the selection fields already
            // default to "" and 0, meaning no filter.
            classesSPN.setText("All Classes",false);
            subjectsSPN.setText("All Subjects",false);
        }

        // Starts the chain whose end, in getSubjects(), triggers the first feed load.
        getClasses();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first resume directly follows onCreate, whose chain already loads feeds. Later
        // resumes, such as returning from the details screen, reload page 1 with the current
        // filters.
        if(resumeCalledOnce==false)
            resumeCalledOnce=true;
        else
            getFeeds();
    }

    /**
     * Shows the overlay, which stays up until a feed response or error hides it, and resets
     * classesLoadedStatus to "" for the length of the request.
     */
    public void getClasses() {
        progressOverlay.setVisibility(View.VISIBLE);
        classesLoadedStatus="";

        //first clear classes
        arrClasses.clear();
        //now load classes
        RestService.createService(DailyFeedService.class, prefManager.getToken()).getSchoolClassListAll(prefManager.getEstablishmentCode()).enqueue(new Callback<List<EIISSchoolClassView>>() {
            @Override
            public void onResponse(Call<List<EIISSchoolClassView>> call, Response<List<EIISSchoolClassView>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    classesTokenRetried = false;
                    arrClasses.clear();
                    if (response.body().size() != 0) {
                        // The synthetic first entry has an empty code, so picking it clears the
                        // class filter. It is added only when the server returned at least one
                        // class.
                        EIISSchoolClassView empty = new EIISSchoolClassView("", "All Classes");
                        arrClasses.add(empty);
                        arrClasses.addAll(response.body());
                        classesLoadedStatus="loaded";
                    }
                    else
                    {
                        classesLoadedStatus="no_records";
                        Toast.makeText(SchoolHeadManageDailyFeedActivity.this, "Admin has not added any classes !", Toast.LENGTH_LONG).show();
                    }

                    List<String> list = new ArrayList<String>();
                    for (EIISSchoolClassView tmp : arrClasses) {
                        // The label is ClassName, a space, then SectionName and StreamName joined
                        // with no separator, with nulls becoming empty. For example, "Grade 5",
                        // "A" and null give "Grade 5 A".
                        list.add(tmp.ClassName+" "+(tmp.SectionName==null?"":tmp.SectionName)+(tmp.StreamName==null?"":tmp.StreamName));
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, list);
                    classesSPN.setAdapter(adapter);

                    // Subjects load only after the class request finishes; this happens on every
                    // outcome except logout.
                    getSubjects();
                } else {
                    // The first 401 or 403 refreshes the token and reruns getClasses(), which
                    // reads the new token from PrefManager. A second auth failure falls to the
                    // error branch, and a refresh failure logs out without loading subjects.
                    if ((response.code() == 401 || response.code() == 403) && !classesTokenRetried) {
                        classesTokenRetried = true;
                        if (tokenHelper.getFreshToken()) {
                            getClasses();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        classesTokenRetried = false;
                        Toast.makeText(SchoolHeadManageDailyFeedActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        classesLoadedStatus="data_error";
                        // A class failure still continues to subjects so the feed list can load
                        // unfiltered.
                        getSubjects();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<EIISSchoolClassView>> call, Throwable t) {
                classesTokenRetried = false;
                classesLoadedStatus="network_error";
                Toast.makeText(SchoolHeadManageDailyFeedActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                // A network failure also continues the chain; the stored status lets a later tap
                // on the picker explain what happened.
                getSubjects();
            }
        });
    }

    public void getSubjects() {
        progressOverlay.setVisibility(View.VISIBLE);
        // The status stays "" until this request ends; the subjects tap handler reads that as
        // still loading.
        subjectsLoadedStatus="";

        //first clear subjects
        arrSubjects.clear();
        RestService.createService(DailyFeedService.class, prefManager.getToken()).getAllSubjects().enqueue(new Callback<List<utblMstEDUStudyMaterialSubject>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUStudyMaterialSubject>> call, Response<List<utblMstEDUStudyMaterialSubject>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    subjectsTokenRetried = false;
                    arrSubjects.clear();
                    if (response.body().size() != 0) {
                        // ID 0 matches the default selectedSubjectID, so picking this entry
                        // removes the subject filter.
                        utblMstEDUStudyMaterialSubject empty = new utblMstEDUStudyMaterialSubject(0,"All Subjects");
                        arrSubjects.add(empty);
                        arrSubjects.addAll(response.body());
                        subjectsLoadedStatus="loaded";
                    }
                    else
                    {
                        subjectsLoadedStatus="no_records";
                        Toast.makeText(SchoolHeadManageDailyFeedActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
                    }

                    List<String> list = new ArrayList<String>();
                    for (utblMstEDUStudyMaterialSubject tmp : arrSubjects) {
                        list.add(tmp.Subject);
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, list);
                    subjectsSPN.setAdapter(adapter);
                    // Clearing the search box fires the text watcher, which makes the chain's
                    // first getFeeds() call.
                    searchBox.setText("");
                } else {
                    // Same single-retry rule as getClasses(): a fresh token reruns getSubjects(),
                    // and a failed refresh logs out before any feed load.
                    if ((response.code() == 401 || response.code() == 403) && !subjectsTokenRetried) {
                        subjectsTokenRetried = true;
                        if (tokenHelper.getFreshToken()) {
                            getSubjects();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        subjectsTokenRetried = false;
                        Toast.makeText(SchoolHeadManageDailyFeedActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        subjectsLoadedStatus="data_error";
                        // Feeds still load when the subject list could not be read.
                        searchBox.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<List<utblMstEDUStudyMaterialSubject>> call, Throwable t) {
                subjectsTokenRetried = false;
                subjectsLoadedStatus="network_error";
                Toast.makeText(SchoolHeadManageDailyFeedActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                // A network failure also ends the chain with a feed load, so the screen is not
                // left without a list request.
                searchBox.setText("");
            }
        });
    }

    public void getFeeds() {
        progressOverlay.setVisibility(View.VISIBLE);
        // Capturing the incremented counter in a final local lets the callbacks compare it with
        // the field later.
        final int requestId = ++feedRequestId;
        txtEmpty.setVisibility(View.GONE);
        txtLoadMessage.setText("Loading Daily Feeds...");
        // Always asks for page 1 of size 10 with the current search text, establishment, class
        // code and subject ID; the last argument is always empty here.
        RestService.createService(DailyFeedService.class, prefManager.getToken()).getSchoolDailyFeeds(1, 10, searchTerm, prefManager.getEstablishmentCode(),
                selectedSchoolClassCode, selectedSubjectID,"").enqueue(new Callback<DailyFeedAPIModel>() {
            @Override
            public void onResponse(Call<DailyFeedAPIModel> call, Response<DailyFeedAPIModel> response) {
                // For example, typing "a" then "ab" gives ids 1 and 2. If id 1's reply arrives
                // after id 2 was issued, it is ignored, and only id 2's reply hides the overlay.
                if (requestId != feedRequestId) return;
                if (response.isSuccessful() && response.body() != null) {
                    feedsTokenRetried = false;
                    // Bumping the version makes any in-flight page request stale before the list
                    // it would modify is cleared.
                    listVersion++;
                    listItems.clear();
                    if (response.body().FeedList.size() != 0) {
                        totalRecords = response.body().TotalRecords;
                        listItems.addAll(response.body().FeedList);
                        // The RecyclerView is looked up here rather than in onCreate, so
                        // recyclerView stays null until the first feed response.
                        recyclerView = findViewById(R.id.list_view_dailyfeeds);
                        recyclerView.setVisibility(View.VISIBLE);

                        // The adapter is built once around listItems; later loads only notify it,
                        // because the list object stays the same.
                        if (adapter == null) {
                            adapter = new DailyFeedDynamicAdapter(SchoolHeadManageDailyFeedActivity.this, recyclerView, listItems, getApplicationContext());
                            adapter.isLoading = false;
                        } else {
                            adapter.notifyDataSetChanged();
                            adapter.isLoading = false;
                        }
                        // The load-more callback is registered again on every successful page-1
                        // load. It reads listItems, totalRecords and the filter fields when it
                        // fires, so later pages use the filters current at that time.
                        adapter.setLoadMore(() -> {
                            // Runs only while fewer items are held than the server total and the
                            // list is not empty.
                            if (listItems.size() < totalRecords && listItems.size() != 0) {
                                // The null entry is the adapter's loading row. Each response for
                                // the current list removes it from the end of the list before
                                // adding, retrying or giving up, so it must stay the last element.
                                final int requestVersion = listVersion;
                                listItems.add(null);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(listItems.size() - 1);
                                //now call the next page
                                int nextPage = (listItems.size() / 10);
                                // The size includes the loading row. Ten loaded items give 11,
                                // 11/10 = 1, plus 1 = page 2; twenty give 21/10 = 2, plus 1 = page
                                // 3; a size of exactly 10 (nine items plus the row) also yields
                                // page 2. This assumes each earlier page held 10 records.
                                if (listItems.size() == 10)
                                    nextPage = 2;
                                else
                                    nextPage += 1;

                                // The request uses the filters as they are now, with the token
                                // read again from PrefManager.
                                RestService.createService(DailyFeedService.class, prefManager.getToken()).getSchoolDailyFeeds(nextPage, 10, searchTerm, prefManager.getEstablishmentCode(),
                                        selectedSchoolClassCode, selectedSubjectID,"").enqueue(new Callback<DailyFeedAPIModel>() {
                                    @Override
                                    public void onResponse(Call<DailyFeedAPIModel> call, Response<DailyFeedAPIModel> response) {
                                        // A page-1 reload since this request started has already
                                        // cleared the list and its loading row, so the reply is
                                        // dropped without touching the list.
                                        if (requestVersion != listVersion) return;
                                        if (response.isSuccessful() && response.body() != null) {
                                            pageTokenRetried = false;
                                            // The loading row is dropped before appending, so it
                                            // never sits between two pages.
                                            listItems.remove(listItems.size() - 1);

                                            if (response.body() != null) {
                                                recyclerView.setVisibility(View.VISIBLE);
                                                listItems.addAll(response.body().FeedList);
                                            }

                                            adapter.notifyDataSetChanged();
                                            // setLoaded() is called once the new records are in
                                            // the list and the adapter has been notified.
                                            adapter.setLoaded();
                                        } else {
                                            // After a fresh token, the loading row is removed and
                                            // the adapter's load-more hook is called directly,
                                            // which adds the row again and requests the same page.
                                            // pageTokenRetried sends a second auth failure to the
                                            // error branch.
                                            if ((response.code() == 401 || response.code() == 403) && !pageTokenRetried) {
                                                pageTokenRetried = true;
                                                if (tokenHelper.getFreshToken()) {
                                                    listItems.remove(listItems.size() - 1);
                                                    adapter.loadMore.ILoadCommList();
                                                } else {
                                                    tokenHelper.logout();
                                                }
                                            } else {
                                                pageTokenRetried = false;
                                                // On a non-auth error the row is removed and the
                                                // adapter is told the load finished, so the records
                                                // already shown stay intact.
                                                listItems.remove(listItems.size() - 1);
                                                adapter.notifyDataSetChanged();
                                                adapter.setLoaded();
                                                Toast.makeText(SchoolHeadManageDailyFeedActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                    @Override
                                    public void onFailure(Call<DailyFeedAPIModel> call, Throwable t) {
                                        // The same staleness check as onResponse applies, since a
                                        // newer list holds no loading row to remove.
                                        if (requestVersion != listVersion) return;
                                        pageTokenRetried = false;
                                        listItems.remove(listItems.size() - 1);
                                        adapter.notifyDataSetChanged();
                                        adapter.setLoaded();
                                        Toast.makeText(SchoolHeadManageDailyFeedActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                // Reached when the list is empty or already holds totalRecords; no
                                // request is made.
                                if (listItems.size() == totalRecords) {
                                } else {
                                }
                            }
                        });
                        // The adapter is attached again after each page-1 load, keeping the
                        // RecyclerView bound to it.
                        recyclerView.setAdapter(adapter);
                    } else {
                        // Empty result: the adapter is still created and bound if needed so the
                        // cleared list is shown, and the empty message appears.
                        if (adapter == null) {
                            recyclerView = findViewById(R.id.list_view_dailyfeeds);
                            adapter = new DailyFeedDynamicAdapter(SchoolHeadManageDailyFeedActivity.this, recyclerView, listItems, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                        txtEmpty.setText("No Daily Feed Records Found.");
                        txtEmpty.setVisibility(View.VISIBLE);
                    }
                    // The overlay hides only for the latest accepted response; stale replies
                    // return before reaching this line.
                    progressOverlay.setVisibility(View.GONE);
                } else {
                    // The retry goes through getFeeds(), so it gets a new request id, and its
                    // reply is the one accepted.
                    if ((response.code() == 401 || response.code() == 403) && !feedsTokenRetried) {
                        feedsTokenRetried = true;
                        if (tokenHelper.getFreshToken()) {
                            getFeeds();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        // Non-auth errors keep the previous list on screen and only hide the
                        // overlay.
                        feedsTokenRetried = false;
                        Toast.makeText(SchoolHeadManageDailyFeedActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DailyFeedAPIModel> call, Throwable t) {
                // A stale failure is ignored too, so it cannot hide the overlay while a newer
                // request is still running.
                if (requestId != feedRequestId) return;
                feedsTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(SchoolHeadManageDailyFeedActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the feed code from the txt_feed_code view inside the given view and passes it as the
     * "feedCode" extra to DailyFeedDetailsActivity. Coming back to this screen triggers onResume,
     * which reloads the feeds.
     */
    public void openDailyFeed(View view) {
        String feedCode = ((TextView) view.findViewById(R.id.txt_feed_code)).getText().toString();
        Intent i = new Intent(getApplicationContext(), DailyFeedDetailsActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("feedCode", feedCode);
        startActivity(i);
    }

    /**
     * The filter and search panels are kept exclusive. Opening the filter hides the search bar and
     * resets its icon, and the filter icon shows a close mark while its panel is open.
     */
    public void manipulateFilter(View view) {
        if (filterLL.getVisibility() == View.GONE) {
            serachLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
            filterLL.setVisibility(View.VISIBLE);
        } else {
            filterLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
        }
    }

    /**
     * Mirror of manipulateFilter: opening the search bar hides the filter panel and restores its
     * icon. Closing only hides the bar; the current search text and feeds are kept.
     */
    public void manipulateSearchBar(View view) {

        if (serachLL.getVisibility() == View.GONE) {
            filterLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
            serachLL.setVisibility(View.VISIBLE);
        } else {
            serachLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
        }

    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the existing task, so MainActivity starts as its
     * only activity; finish() also ends this screen.
     */
    public void gotoHome(View view) {
        Intent j = new Intent(getApplicationContext(), MainActivity.class);
        j.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        j.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        j.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(j);
        finish();
    }

    /**
     * Closes this screen and returns to the previous one in the task.
     */
    public void goBack(View view) {
        finish();
    }
}
