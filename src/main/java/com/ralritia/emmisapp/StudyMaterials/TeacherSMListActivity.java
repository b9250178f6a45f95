/*
 * Lists study materials for a teacher ten at a time, filtered by class, subject, chapter, poster
 * and a search term, and opens each one for viewing or editing. Startup runs getClasses,
 * getPostedbyUser and getSubjects in turn. When the subjects request settles, it clears the search
 * box, and the box's text watcher calls getSMs for page one. Each dropdown choice resets dependent
 * choices and calls getSMs, or getChapters first when both a class and a subject are chosen;
 * getChapters then calls getSMs itself. getSMs refills the shared listItems and installs a
 * load-more callback that appends later pages, while smRequestId and listVersion discard responses
 * to superseded requests. Each request retries once after a 401 or 403 if TokenHelper supplies a
 * fresh token, and logs out otherwise.
 */
package com.ralritia.emmisapp.StudyMaterials;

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
import com.ralritia.emmisapp._dataModels.DailyFeedModels.utblMstEDUStudyMaterialSubject;
import com.ralritia.emmisapp._dataModels.StudyMaterials.StudyMaterialAPIModel;
import com.ralritia.emmisapp._dataModels.StudyMaterials.StudyMaterialView;
import com.ralritia.emmisapp._dataModels.StudyMaterials.utblMstEDUSubChapter;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._dataServices.StudyMaterialService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherSMListActivity extends AppCompatActivity {

    /**
     * Backing list for the recycler adapter. getSMs and the paging callbacks clear, append and
     * remove in place, then notify the adapter. A null entry at the end marks the loading row
     * while a page is in flight, so every paging branch that removes the last item assumes that
     * row is there.
     */
    ArrayList<StudyMaterialView> listItems = new ArrayList<>();

    View progressOverlay;
    TeacherMyListDynamicAdapter adapter;
    /**
     * Total count from the page-one response. Load-more stops once listItems holds this many. For
     * example, with 23 records it fetches pages 2 and 3 (10, then 20, then 23 items) and stops,
     * because 23 < 23 is false.
     */
    int totalRecords = 0;
    /**
     * Lowercased search text, or empty for none. It is set by the search box watcher and sent with
     * every page request.
     */
    String searchTerm = "";
    /**
     * Bumped each time page 1 refills the list. A next-page response for an older list is ignored.
     */
    int listVersion = 0;
    /**
     * Incremented by each getSMs call. A page-one response or failure whose captured id no longer
     * matches is dropped, so only the latest search or filter result reaches the list. This
     * matters because every keystroke starts a request.
     */
    int smRequestId = 0;

    LinearLayout serachLL;
    ImageView searchIC;
    TextView txtEmpty, txtLoadMessage;
    EditText searchBox;
    CardView searchClear;

    AutoCompleteTextView classesSPN, subjectsSPN;

    ImageView filterIC;
    LinearLayout filterLL;
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Fixed class names for the class dropdown. Dropdown position i is arrClasses.get(i), and the
     * first entry maps to an empty class filter.
     */
    ArrayList<String> arrClasses = new ArrayList<>(Arrays.asList("All Classes",
            "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII"));

    /**
     * Poster dropdown choices. The first clears the poster filter; the second filters by the
     * logged-in user name from PrefManager.
     */
    ArrayList<String> arrPostedbyUser = new ArrayList<>(Arrays.asList("Posted By Everyone","Posted By Me"));

    /**
     * Subjects in the same order as the subject dropdown, with an All Subjects entry first when
     * the server returns any. The item click listener indexes this list by dropdown position.
     */
    ArrayList<utblMstEDUStudyMaterialSubject> arrSubjects = new ArrayList<>();

    /**
     * Chapters in the same order as the chapter dropdown, with an All Chapters entry first when
     * any are returned.
     */
    ArrayList<utblMstEDUSubChapter> arrChapters = new ArrayList<>();

    /**
     * Filter values sent to the server; an empty string means no filter on that field. Chapter
     * depends on class and subject, so each change to either resets it.
     */
    String selectedClass = "";
    String selectedSubject = "";
    String selectedChapter = "";
    AutoCompleteTextView chaptersSPN;
    /**
     * Load states are "", "loaded", "no_records", "data_error" and "network_error".
     * Click handlers read them to explain an empty dropdown, and swipe-refresh reads them to
     * decide whether to refetch.
     */
    String subjectsLoadedStatus = "";
    /**
     * Starts as loaded because classes come from the fixed arrClasses list. Swipe-refresh reads it
     * alongside subjectsLoadedStatus.
     */
    String classesLoadedStatus = "loaded";
    String chapterLoadedStatus = "";
    PrefManager prefManager;
    TokenHelper tokenHelper;
    /**
     * One retry flag per request kind. Each is set before a retry with a fresh token and cleared
     * on any other outcome, so a second 401 or 403 in a row falls through to the error branch
     * instead of retrying again.
     */
    boolean subjectsTokenRetried, chaptersTokenRetried, smsTokenRetried, pageTokenRetried;
    String selectedPostedbyUser = "";
    AutoCompleteTextView postedbyUserSPN;
    /**
     * Lets onResume skip its first call, which comes right after onCreate has started the initial
     * load chain.
     */
    boolean resumeCalledOnce = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_teacher_sm_list);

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
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);

        tokenHelper = new TokenHelper(getApplicationContext(), this);

        classesSPN = findViewById(R.id.classesSPN);
        subjectsSPN = findViewById(R.id.subjectsSPN);
        chaptersSPN = findViewById(R.id.chaptersSPN);
        postedbyUserSPN = findViewById(R.id.postedbyUserSPN);

        // Picking a class clears the chapter choice, because chapters are fetched per class and
        // subject.
        classesSPN.setOnItemClickListener((adapterView, view, i, l) -> {
            if (arrClasses.get(i).equalsIgnoreCase("All Classes")) {
                selectedClass = "";
            } else {
                selectedClass = arrClasses.get(i);
            }

            // The two-argument setText, which sets the text without filtering the dropdown, needs
            // API 17.
            if (Build.VERSION.SDK_INT >= 17) {
                chaptersSPN.setText("All Chapters", false);
                selectedChapter = "";
            }

            // With class or subject unset, no chapters apply, so the list is fetched directly.
            // Otherwise getChapters runs first and calls getSMs itself. For example, class VI with
            // All Subjects goes straight to getSMs.
            if (selectedSubject == "" || selectedClass == "") {
                getSMs();
            } else {
                getChapters();
            }
        });

        // Posted By Me sends the logged-in user name as the poster filter.
        postedbyUserSPN.setOnItemClickListener((adapterView, view, i, l) -> {
            if (arrPostedbyUser.get(i).equalsIgnoreCase("Posted By Everyone")) {
                selectedPostedbyUser = "";
            } else {
                selectedPostedbyUser = prefManager.getUserName();
            }
            getSMs();
        });

        subjectsSPN.setOnItemClickListener((adapterView, view, i, l) -> {

            // Position i lines up with arrSubjects because the dropdown strings were built from it
            // in the same order.
            if (arrSubjects.get(i).Subject.equalsIgnoreCase("All Subjects")) {
                selectedSubject = "";
            } else {
                selectedSubject = arrSubjects.get(i).Subject;
            }

            if (Build.VERSION.SDK_INT >= 17) {
                chaptersSPN.setText("All Chapters", false);
                selectedChapter = "";
            }

            // Same rule as the class listener: chapters are fetched only when both class and
            // subject are set.
            if (selectedSubject == "" || selectedClass == "") {
                getSMs();
            } else {
                getChapters();
            }
        });

        // All Chapters clears the chapter filter. Any other pick keeps class and subject and
        // reloads the list.
        chaptersSPN.setOnItemClickListener((adapterView, view, i, l) -> {
            if (arrChapters.get(i).ChapterName.equalsIgnoreCase("All Chapters")) {
                selectedChapter = "";
            } else {
                selectedChapter = arrChapters.get(i).ChapterName;
            }
            getSMs();
        });

        subjectsSPN.setOnClickListener(view -> {
            // A click only explains why the dropdown is empty. It does nothing when subjects are
            // loaded.
            if (subjectsLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(this, "Subjects were not loaded due to network swipe down and try again!", Toast.LENGTH_LONG).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(this, "Subjects could not be loaded !", Toast.LENGTH_SHORT).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("no_records")) {
                Toast.makeText(this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("")) {
                Toast.makeText(this, "Please wait for subjects to get loaded!", Toast.LENGTH_SHORT).show();
            }
        });

        classesSPN.setOnClickListener(view -> {
            if (classesLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(this, "Classes were not loaded due to network swipe down and try again!", Toast.LENGTH_SHORT).show();
            } else if (classesLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(this, "Classes could not be loaded !", Toast.LENGTH_SHORT).show();
            } else if (classesLoadedStatus.equalsIgnoreCase("no_records")) {
                Toast.makeText(this, "Admin has not added any classes !", Toast.LENGTH_SHORT).show();
            }
        });

        chaptersSPN.setOnClickListener(view -> {
            // Chapters exist only for a chosen class and subject, so without both the click just
            // says so.
            if (selectedSubject != "" && selectedClass != "") {
                if (chapterLoadedStatus.equalsIgnoreCase("network_error")) {
                    Toast.makeText(this, "Classes were not loaded due to network swipe down and try again!", Toast.LENGTH_SHORT).show();
                } else if (chapterLoadedStatus.equalsIgnoreCase("data_error")) {
                    Toast.makeText(this, "Classes could not be loaded !", Toast.LENGTH_SHORT).show();
                } else if (chapterLoadedStatus.equalsIgnoreCase("no_records")) {
                    Toast.makeText(this, "Chapters not added !", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Class and subject needs to be selected first !", Toast.LENGTH_SHORT).show();
            }

        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit resets searchTerm and calls getSMs, including the clears done by
                // searchClear and by the load chain, so this watcher is what loads page one.
                // smRequestId drops answers to earlier keystrokes.
                if (charSequence.length() == 0) {
                    searchTerm = "";
                } else {
                    String txt = charSequence.toString().toLowerCase();
                    if (!txt.equals("")) {
                        searchTerm = txt;
                    } else {
                        searchTerm = "";
                    }
                }

                getSMs();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Clearing the text goes through the watcher above, which reloads the list with no search
        // term.
        searchClear.setOnClickListener(view -> {
            searchBox.setText("");
        });

        // Resets every filter and reloads. If classes and subjects are already loaded, clearing
        // the search box is enough to refetch page one. Otherwise getClasses reruns the whole
        // chain, including the subjects request.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Build.VERSION.SDK_INT >= 17) {
                classesSPN.setText("All Classes", false);
                selectedClass = "";
                subjectsSPN.setText("All Subjects", false);
                selectedSubject = "";
                chaptersSPN.setText("All Chapters", false);
                selectedChapter = "";
                postedbyUserSPN.setText("Posted By Everyone", false);
                selectedPostedbyUser = "";
            }

            // Repeated outside the API check so the filters reset on every API level, not only
            // where the dropdown text can be set.
            searchTerm = "";
            selectedClass = "";
            selectedSubject = "";
            selectedChapter = "";
            selectedPostedbyUser = "";

            // Chapters belong to the class and subject just cleared, so the chapter dropdown is
            // emptied.
            ArrayList<String> defaultList = new ArrayList<>();
            ArrayAdapter<String> defaultAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, defaultList);
            chaptersSPN.setAdapter(defaultAdapter);

            if (classesLoadedStatus.equalsIgnoreCase("loaded") && subjectsLoadedStatus.equalsIgnoreCase("loaded")) {
                searchBox.setText("");
            } else {
                getClasses();
            }
            // The swipe spinner stops at once; from here the progress overlay shows loading.
            mSwipeRefreshLayout.setRefreshing(false);
        });

        // Initial dropdown text, set without filtering; it matches the empty selections held in
        // the fields.
        if (Build.VERSION.SDK_INT >= 17) {
            classesSPN.setText("All Classes", false);
            subjectsSPN.setText("All Subjects", false);
            chaptersSPN.setText("All Chapters", false);
            postedbyUserSPN.setText("Posted By Everyone", false);
        }

        // Starts the chain getClasses, getPostedbyUser, getSubjects. The chain ends by clearing
        // the search box, which loads page one.
        getClasses();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(resumeCalledOnce==false){
            resumeCalledOnce=true;
        }else{
            getSMs();
        }

    }

    /**
     * Fills the class dropdown from the fixed arrClasses without any network call, then moves on
     * to getPostedbyUser.
     */
    private void getClasses() {
        progressOverlay.setVisibility(View.VISIBLE);
        List<String> spinnerArray = new ArrayList<String>();

        for (String strClass : arrClasses) {
            spinnerArray.add(strClass);
        }

        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(getApplicationContext(),
                        android.R.layout.simple_list_item_1, spinnerArray);


        classesSPN.setAdapter(adapter);
        getPostedbyUser();
    }

    /**
     * Fills the poster dropdown from arrPostedbyUser, then calls getSubjects. The overlay shown
     * here stays up until getSMs hides it.
     */
    private void getPostedbyUser() {
        progressOverlay.setVisibility(View.VISIBLE);
        List<String> spinnerArray = new ArrayList<String>();

        for (String strClass : arrPostedbyUser) {
            spinnerArray.add(strClass);
        }

        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(getApplicationContext(),
                        android.R.layout.simple_list_item_1, spinnerArray);


        postedbyUserSPN.setAdapter(adapter);
        getSubjects();
    }

    /**
     * Fetches subjects with the stored token. Status and list are reset first, so a click during
     * the call reports that subjects are still loading. Every outcome except the token retry and
     * logout ends by clearing the search box, which loads page one.
     */
    public void getSubjects() {
        progressOverlay.setVisibility(View.VISIBLE);
        subjectsLoadedStatus = "";
        arrSubjects.clear();
        StudyMaterialService service = RestService.createService(StudyMaterialService.class, prefManager.getToken());
        service.getAllSubjects().enqueue(new Callback<List<utblMstEDUStudyMaterialSubject>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUStudyMaterialSubject>> call, Response<List<utblMstEDUStudyMaterialSubject>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    subjectsTokenRetried = false;
                    if (response.body().size() != 0) {
                        // All Subjects goes first with id 0, so dropdown position 0 clears the
                        // subject filter. With an empty body nothing is added and the dropdown
                        // stays empty.
                        utblMstEDUStudyMaterialSubject select_subject = new utblMstEDUStudyMaterialSubject(0L, "All Subjects");
                        arrSubjects.add(select_subject);

                        arrSubjects.addAll(response.body());
                        subjectsLoadedStatus = "loaded";
                    } else {
                        subjectsLoadedStatus = "no_records";
                        Toast.makeText(TeacherSMListActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
                    }

                    List<String> spinnerArray = new ArrayList<String>();

                    for (utblMstEDUStudyMaterialSubject subject : arrSubjects) {
                        spinnerArray.add(subject.Subject);
                    }

                    ArrayAdapter<String> adapter =
                            new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, spinnerArray);

                    subjectsSPN.setAdapter(adapter);

                    // Clearing the box fires the text watcher, which calls getSMs.
                    // TextView.setText notifies watchers even when the box is already empty.
                    searchBox.setText("");

                } else if ((response.code() == 401 || response.code() == 403) && !subjectsTokenRetried) {
                    // One retry: with a fresh token the flag is set and the same request reruns,
                    // and a second 401 or 403 then lands in the error branch. Without a token the
                    // user is logged out.
                    Boolean hasToken = tokenHelper.getFreshToken();
                    if (hasToken) {
                        subjectsTokenRetried = true;
                        getSubjects();
                    } else {
                        tokenHelper.logout();
                    }
                } else {
                    subjectsTokenRetried = false;
                    Toast.makeText(TeacherSMListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                    subjectsLoadedStatus = "data_error";
                    // Even without subjects, the list still loads, just with no subject filter.
                    searchBox.setText("");
                }
            }

            @Override
            public void onFailure(Call<List<utblMstEDUStudyMaterialSubject>> call, Throwable t) {
                subjectsTokenRetried = false;
                subjectsLoadedStatus = "network_error";
                Toast.makeText(TeacherSMListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                searchBox.setText("");

            }


        });
    }

    /**
     * Fetches chapters for selectedClass and selectedSubject, then reloads the list with getSMs;
     * only the token retry (which reruns this method) and logout skip that. The dropdown and
     * arrChapters are emptied first, so chapters of the previous class or subject can't be picked
     * while the request runs.
     */
    public void getChapters() {
        progressOverlay.setVisibility(View.VISIBLE);
        chapterLoadedStatus = "";
        arrChapters.clear();
        chaptersSPN.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));

        StudyMaterialService service = RestService.createService(StudyMaterialService.class, prefManager.getToken());
        service.getChapterList(selectedClass, selectedSubject).enqueue(new Callback<List<utblMstEDUSubChapter>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUSubChapter>> call, Response<List<utblMstEDUSubChapter>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    chaptersTokenRetried = false;
                    if (response.body().size() != 0) {
                        // The All Chapters entry at index 0 keeps dropdown positions aligned with
                        // arrChapters.
                        utblMstEDUSubChapter select_chapter = new utblMstEDUSubChapter("All Chapters");
                        arrChapters.add(select_chapter);

                        arrChapters.addAll(response.body());
                        chapterLoadedStatus = "loaded";
                    } else {
                        chapterLoadedStatus = "no_records";
                    }

                    List<String> spinnerArray = new ArrayList<String>();

                    for (utblMstEDUSubChapter subject : arrChapters) {
                        spinnerArray.add(subject.ChapterName);
                    }

                    ArrayAdapter<String> adapter =
                            new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, spinnerArray);

                    chaptersSPN.setAdapter(adapter);

                    // The caller already reset the chapter selection, so this loads the list for
                    // the new class and subject with no chapter filter.
                    getSMs();

                } else if ((response.code() == 401 || response.code() == 403) && !chaptersTokenRetried) {
                    Boolean hasToken = tokenHelper.getFreshToken();
                    if (hasToken) {
                        chaptersTokenRetried = true;
                        getChapters();
                    } else {
                        tokenHelper.logout();
                    }
                } else {
                    chaptersTokenRetried = false;
                    Toast.makeText(TeacherSMListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                    chapterLoadedStatus = "data_error";
                    // A chapter error doesn't block the list; it loads with no chapter filter.
                    getSMs();
                }
            }

            @Override
            public void onFailure(Call<List<utblMstEDUSubChapter>> call, Throwable t) {
                chaptersTokenRetried = false;
                chapterLoadedStatus = "network_error";
                Toast.makeText(TeacherSMListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                getSMs();

            }


        });
    }

    /**
     * Loads page 1 with page size 10 and every current filter, and replaces listItems on success.
     * Only the response to the most recent call is applied. Each successful load also reinstalls
     * the load-more callback for later pages.
     */
    public void getSMs() {
        progressOverlay.setVisibility(View.VISIBLE);

        txtEmpty.setVisibility(View.GONE);
        txtLoadMessage.setText("Loading Study Materials...");

        StudyMaterialService service = RestService.createService(StudyMaterialService.class, prefManager.getToken());
        // Captured per call so the callbacks can tell whether a newer getSMs call has started
        // since.
        final int requestId = ++smRequestId;
        service.getMyTopicList(selectedPostedbyUser, 1, 10, searchTerm, selectedSubject, selectedClass, selectedChapter).enqueue(new Callback<StudyMaterialAPIModel>() {
            @Override
            public void onResponse(Call<StudyMaterialAPIModel> call, Response<StudyMaterialAPIModel> response) {
                // A stale response leaves the overlay alone; the newer request hides it when it
                // settles.
                if (requestId != smRequestId) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    smsTokenRetried = false;
                    listItems.clear();
                    // Any next-page response still pending now belongs to the old list and will be
                    // ignored.
                    listVersion++;
                    if (response.body().StudyMaterialList.size() != 0) {
                        totalRecords = response.body().TotalRecords;
                        listItems.addAll(response.body().StudyMaterialList);

                        recyclerView = (RecyclerView) findViewById(R.id.list_view_studymaterials);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The adapter is created once and then only notified, since the list it
                        // was given is refilled in place.
                        if (adapter == null) {
                            adapter = new TeacherMyListDynamicAdapter(TeacherSMListActivity.this, recyclerView, listItems, getApplicationContext());
                            adapter.isLoading = false;
                        } else {
                            adapter.notifyDataSetChanged();
                            adapter.isLoading = false;
                        }

                        // Replaced on every successful page-one load. It reads the filters and
                        // searchTerm when it fires, not when it was set.
                        adapter.setLoadMore(() -> {
                            // Fetches only while records remain; the zero check keeps an empty
                            // list from paging.
                            if (listItems.size() < totalRecords && listItems.size() != 0) {
                                // null entry shows the loading row while the next page is fetched
                                listItems.add(null);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(listItems.size() - 1);
                                // The next page number comes from the size after adding the
                                // loading row. 10 items plus the null give 11, 11/10 = 1, plus one
                                // = page 2; 20 items plus the null give 21, so page 3. The result
                                // goes where getSMs passes 1 for page one.
                                int skip = listItems.size() / 10;
                                if (listItems.size() == 10) {
                                    skip = 2;
                                } else {
                                    skip = skip + 1;
                                }
                                final int requestVersion = listVersion;
                                StudyMaterialService service1 = RestService.createService(StudyMaterialService.class, prefManager.getToken());
                                service1.getMyTopicList(selectedPostedbyUser, skip, 10, searchTerm, selectedSubject, selectedClass, selectedChapter).enqueue(new Callback<StudyMaterialAPIModel>() {
                                    @Override
                                    public void onResponse(Call<StudyMaterialAPIModel> call, Response<StudyMaterialAPIModel> response) {
                                        // Drops the response if page one was refilled since this
                                        // request started, so old rows aren't appended to the new
                                        // list.
                                        if (requestVersion != listVersion) {
                                            return;
                                        }
                                        if (response.isSuccessful() && response.body() != null) {
                                            pageTokenRetried = false;
                                            // Removes the null loading row before the new rows are
                                            // appended.
                                            listItems.remove(listItems.size() - 1);
                                            if (response.body() != null) {
                                                recyclerView.setVisibility(View.VISIBLE);
                                                listItems.addAll(response.body().StudyMaterialList);
                                            }
                                            adapter.notifyDataSetChanged();
                                            adapter.setLoaded();
                                        } else if ((response.code() == 401 || response.code() == 403) && !pageTokenRetried) {
                                            Boolean hasToken = tokenHelper.getFreshToken();
                                            if (hasToken) {
                                                pageTokenRetried = true;
                                                // The loading row is removed before the callback
                                                // runs again, because that call adds a new row and
                                                // resends the same page request with the fresh
                                                // token.
                                                listItems.remove(listItems.size() - 1);
                                                adapter.loadMore.ILoadCommList();
                                            } else {
                                                tokenHelper.logout();
                                            }
                                        } else {
                                            pageTokenRetried = false;
                                            // On error the loading row is removed and the rows
                                            // already shown stay as they were.
                                            listItems.remove(listItems.size() - 1);
                                            adapter.notifyDataSetChanged();
                                            adapter.setLoaded();
                                            Toast.makeText(TeacherSMListActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<StudyMaterialAPIModel> call, Throwable t) {
                                        if (requestVersion != listVersion) {
                                            return;
                                        }
                                        pageTokenRetried = false;
                                        listItems.remove(listItems.size() - 1);
                                        adapter.notifyDataSetChanged();
                                        adapter.setLoaded();
                                        Toast.makeText(TeacherSMListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    } else {
                        // Empty result: listItems was already cleared, so notifying the adapter
                        // shows an empty list under the message.
                        if (adapter == null) {
                            recyclerView = (RecyclerView) findViewById(R.id.list_view_studymaterials);
                            adapter = new TeacherMyListDynamicAdapter(TeacherSMListActivity.this, recyclerView, listItems, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        txtEmpty.setText("No Study Materials Records Found.");
                        txtEmpty.setVisibility(View.VISIBLE);
                    }
                    progressOverlay.setVisibility(View.GONE);
                } else if ((response.code() == 401 || response.code() == 403) && !smsTokenRetried) {
                    Boolean hasToken = tokenHelper.getFreshToken();
                    if (hasToken) {
                        smsTokenRetried = true;
                        getSMs();
                    } else {
                        tokenHelper.logout();
                    }
                } else {
                    smsTokenRetried = false;
                    Toast.makeText(TeacherSMListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StudyMaterialAPIModel> call, Throwable t) {
                // Stale failures are ignored, like stale responses.
                if (requestId != smRequestId) {
                    return;
                }
                smsTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(TeacherSMListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the material code and poster code from the tapped row's text views. If the poster
     * matches the logged-in user name, ignoring case, the material opens in
     * ManageStudyMaterialActivity; otherwise it opens in SMDetailsActivity. Both get the code as
     * the SMCode extra.
     */
    public void openSM(View view) {

        TextView txtSmCode = (TextView) view.findViewById(R.id.txt_sm_code);
        TextView txtSmPostedbyCode = (TextView) view.findViewById(R.id.txt_sm_postedby_code);

        String sm_code = txtSmCode.getText().toString();
        String sm_postedby_code = txtSmPostedbyCode.getText().toString();
        if(prefManager.getUserName().equalsIgnoreCase(sm_postedby_code)){
            Intent in = new Intent(getApplicationContext(), ManageStudyMaterialActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.putExtra("SMCode", sm_code);
            startActivity(in);
        }else{
            Intent in = new Intent(getApplicationContext(), SMDetailsActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.putExtra("SMCode", sm_code);
            startActivity(in);
        }

    }

    /**
     * The filter and search panels exclude each other: opening one hides the other and resets the
     * other's icon, and closing the filter panel restores its icon.
     */
    public void manipulateFilter(View v) {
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
     * Mirror of manipulateFilter for the search panel.
     */
    public void manipulateSearchBar(View v) {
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
     * Returns to MainActivity with the task cleared, so Back can't come back here, and finishes
     * this screen.
     */
    public void gotoHome(View v) {
        Intent in = new Intent(getApplicationContext(), MainActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        finish();
    }

    /**
     * Opens the manage screen without the SMCode extra that openSM passes for the user's own
     * materials.
     */
    public void addContent(View v){
        startActivity(new Intent(getApplicationContext(), ManageStudyMaterialActivity.class));
    }

    public void goBack(View v){
        finish();
    }
}
