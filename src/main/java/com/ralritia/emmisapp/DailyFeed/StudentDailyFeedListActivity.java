/*
 * Shows a student's daily feeds as a searchable, subject-filterable, paged list. onCreate wires
 * the views and calls getSubjects. Every outcome of getSubjects clears the search box, and that
 * change fires the text watcher, which calls getFeeds, so the subject load always leads into a
 * first-page feed load. getFeeds fetches page 1 into listItems, which the adapter holds, and
 * installs a load-more callback that appends later pages. Each chain retries a 401 or 403 once
 * through TokenHelper, and request counters drop responses that a newer load has made stale.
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
import com.ralritia.emmisapp._dataModels.DailyFeedModels.utblMstEDUStudyMaterialSubject;
import com.ralritia.emmisapp._dataServices.DailyFeedService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentDailyFeedListActivity extends AppCompatActivity {
    SwipeRefreshLayout mSwipeRefreshLayout;
    DailyFeedDynamicAdapter adapter;
    /**
     * Backing list that the adapter holds directly. A null entry is appended while a later page is
     * loading and removed again on every outcome except the token-retry path.
     */
    ArrayList<DailyFeedView> listItems = new ArrayList<>();
    RecyclerView recyclerView;
    View progressOverlay;
    LinearLayout serachLL, filterLL;
    ImageView searchIC, filterIC;
    /**
     * Total count reported with the first page. Load-more stops once listItems reaches it.
     */
    int totalRecords = 0;
    PrefManager prefManager;
    EditText searchBox;
    CardView searchClear;
    String searchTerm = "";
    TextView txtEmpty, txtLoadMessage;
    TokenHelper tokenHelper;
    /**
     * Holds a leading "All Subjects" entry with ID 0, then the server's subjects, in the same
     * order as the dropdown's strings. A dropdown position therefore indexes straight into this
     * list.
     */
    ArrayList<utblMstEDUStudyMaterialSubject> arrSubjects = new ArrayList<>();
    AutoCompleteTextView subjectsSPN;
    /**
     * Holds "" while loading, then "loaded", "no_records", "data_error" or "network_error". The
     * dropdown click toast and swipe-to-refresh branch on it.
     */
    String subjectsLoadedStatus = "";
    long selectedSubjectID = 0;
    /**
     * Raised by each getFeeds call. A first-page callback whose captured ID no longer matches is
     * ignored, so only the newest search or filter is shown.
     */
    int feedRequestId = 0;
    /**
     * Raised by each successful first-page load. A page callback captured under an older version
     * returns without touching listItems, because the placeholder it would remove is gone.
     */
    int listVersion = 0;
    /**
     * One flag per request chain. Each is set before a token-refresh retry and cleared on any
     * other outcome, so a second 401 or 403 in a row falls through to the error branch instead of
     * looping.
     */
    boolean subjectsTokenRetried, feedsTokenRetried, pageTokenRetried;
    /**
     * Binds the views and listeners, then starts the subject load. Feeds are not requested here,
     * because the subject callbacks trigger them by clearing the search box.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(this.getApplicationContext());
        setContentView(R.layout.activity_student_daily_feed_list);

        progressOverlay = findViewById(R.id.progress_overlay);

        serachLL = findViewById(R.id.searchLL);
        searchIC = findViewById(R.id.searchIC);

        txtEmpty = findViewById(R.id.txt_empty);
        txtLoadMessage = findViewById(R.id.txt_load_message);

        searchBox = findViewById(R.id.searchBox);
        searchClear = findViewById(R.id.searchClear);

        subjectsSPN = findViewById(R.id.subjectSPN);

        filterIC = findViewById(R.id.filterIC);
        filterLL = findViewById(R.id.compFilterLL);

        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);

        tokenHelper = new TokenHelper(getApplicationContext(), this);

        subjectsSPN = findViewById(R.id.subjectsSPN);


        // The picked position's SubjectID becomes the filter. "All Subjects" gives 0, which
        // getFeeds sends as the no-subject value, and the list reloads from page 1.
        subjectsSPN.setOnItemClickListener((parent, view, position, id) -> {
            selectedSubjectID = arrSubjects.get(position).SubjectID;
            getFeeds();
        });

        // Explains why the dropdown is unusable. The "loaded" status shows nothing, and the empty
        // status set while a load is in flight asks the user to wait.
        subjectsSPN.setOnClickListener(v -> {
            if (subjectsLoadedStatus.equalsIgnoreCase("network_error")) {
                Toast.makeText(StudentDailyFeedListActivity.this, "Subjects were not loaded due to network swipe down and try again!",
                        Toast.LENGTH_LONG).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("data_error")) {
                Toast.makeText(StudentDailyFeedListActivity.this, "Subjects could not be loaded !",
                        Toast.LENGTH_SHORT).show();
            } else if (subjectsLoadedStatus.equalsIgnoreCase("no_records")) {
                Toast.makeText(StudentDailyFeedListActivity.this, "Admin has not added any subjects!",
                        Toast.LENGTH_LONG).show();
            } else if (subjectsLoadedStatus.isEmpty()) {
                Toast.makeText(StudentDailyFeedListActivity.this, "Please wait for subjects to get loaded!",
                        Toast.LENGTH_SHORT).show();
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lowercased before it is stored. Any empty text resets searchTerm to
                // "", so the request then carries an empty search.
                if (s.length() != 0) {
                    String search = s.toString().toLowerCase();
                    if (!search.equals("")) {
                        searchTerm = search;
                    } else {
                        searchTerm = "";
                    }
                } else {
                    searchTerm = "";
                }
                // Runs on every keystroke, and each run starts a new page-1 request. feedRequestId
                // keeps earlier, slower responses from overwriting the latest one.
                getFeeds();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Clearing the text fires onTextChanged, which resets searchTerm and reloads the feeds.
        searchClear.setOnClickListener((View v) -> searchBox.setText(""));

        // Resets the subject filter and the search. If subjects are already loaded, clearing the
        // box reloads the feeds through the watcher. Otherwise getSubjects runs again, and its
        // callbacks clear the box to load the feeds.
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // The two-argument setText, which skips the dropdown's filtering, exists
                        // only from API 17. The check keeps older devices from calling it.
                        subjectsSPN.setText("All Subjects", false);
                        selectedSubjectID = 0;
                    }
                    searchTerm = "";
                    selectedSubjectID = 0;
                    if (subjectsLoadedStatus.equalsIgnoreCase("loaded")) {
                        searchBox.setText("");
                    } else {
                        getSubjects();
                    }
                    // The refresh spinner is dismissed at once. Loading progress is shown by
                    // progressOverlay instead.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
        );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            subjectsSPN.setText("All Subjects", false);
        }
        getSubjects();
    }

    /**
     * Shows the overlay and resets the status to "" before the request. Every branch except the
     * token retry ends with searchBox.setText(""), which hands control to getFeeds, and that is
     * what eventually hides the overlay.
     */
    public void getSubjects() {
        progressOverlay.setVisibility(View.VISIBLE);
        subjectsLoadedStatus = "";
        arrSubjects.clear();

        DailyFeedService dailyFeedService = RestService.createService(DailyFeedService.class, prefManager.getToken());
        Call<List<utblMstEDUStudyMaterialSubject>> call = dailyFeedService.getAllSubjects();

        call.enqueue(new Callback<List<utblMstEDUStudyMaterialSubject>>() {
            @Override
            public void onResponse(Call<List<utblMstEDUStudyMaterialSubject>> call, Response<List<utblMstEDUStudyMaterialSubject>> response) {
                // The list is cleared again here because the earlier clear happened before the
                // asynchronous wait.
                if (response.isSuccessful() && response.body() != null) {
                    subjectsTokenRetried = false;
                    arrSubjects.clear();
                    if (response.body().size() != 0) {
                        // The synthetic "All Subjects" entry is added only when the server
                        // returned subjects. On an empty reply the dropdown gets an empty adapter.
                        utblMstEDUStudyMaterialSubject tempSubject = new utblMstEDUStudyMaterialSubject(0L, "All Subjects");
                        arrSubjects.add(tempSubject);
                        arrSubjects.addAll(response.body());

                        subjectsLoadedStatus = "loaded";
                    } else {
                        subjectsLoadedStatus = "no_records";
                        Toast.makeText(StudentDailyFeedListActivity.this, "Admin has not added any subjects !", Toast.LENGTH_LONG).show();
                    }

                    List<String> subjectsList = new ArrayList<>();
                    for (utblMstEDUStudyMaterialSubject itemSubject : arrSubjects)
                        subjectsList.add(itemSubject.Subject);

                    ArrayAdapter<String> arrayadapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, subjectsList);
                    subjectsSPN.setAdapter(arrayadapter);
                    // Triggers the first feed load through the text watcher, whether subjects were
                    // found or not.
                    searchBox.setText("");
                } else if ((response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_FORBIDDEN) && !subjectsTokenRetried) {
                    // The flag is set before the retry, so the nested getSubjects call can retry
                    // no further. If the token cannot be refreshed, the user is logged out.
                    subjectsTokenRetried = true;
                    if (tokenHelper.getFreshToken())
                        getSubjects();
                    else
                        tokenHelper.logout();
                } else {
                    // Still clears the box so feeds load unfiltered even though subjects failed.
                    subjectsTokenRetried = false;
                    Toast.makeText(StudentDailyFeedListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                    subjectsLoadedStatus = "data_error";
                    searchBox.setText("");
                }
            }

            @Override
            public void onFailure(Call<List<utblMstEDUStudyMaterialSubject>> call, Throwable t) {
                // A network failure records "network_error" for the dropdown's toast and still
                // goes on to load feeds.
                subjectsTokenRetried = false;
                subjectsLoadedStatus = "network_error";
                Toast.makeText(StudentDailyFeedListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                searchBox.setText("");
            }
        });
    }

    /**
     * Requests page 1 with a page size of 10, the current search term, the class code and the
     * selected subject. Without a class code no request is made and the empty message is shown.
     */
    public void getFeeds() {
        if (!prefManager.getStudentClassCode().equals("")) {
            progressOverlay.setVisibility(View.VISIBLE);
            // The ID is captured for this call's callbacks. A later getFeeds call raises the
            // field, which makes this response stale.
            final int requestId = ++feedRequestId;
            txtEmpty.setVisibility(View.GONE);
            txtLoadMessage.setText("Loading Daily Feeds...");

            DailyFeedService dailyFeedService = RestService.createService(DailyFeedService.class, prefManager.getToken());
            Call<DailyFeedAPIModel> call = dailyFeedService.getStudentDailyFeeds(1,
                    10,
                    searchTerm,
                    prefManager.getStudentClassCode(),
                    selectedSubjectID,
                    null);
            call.enqueue(new Callback<DailyFeedAPIModel>() {
                @Override
                public void onResponse(Call<DailyFeedAPIModel> call, Response<DailyFeedAPIModel> response) {
                    if (requestId != feedRequestId)
                        return;
                    if (response.isSuccessful() && response.body() != null) {
                        feedsTokenRetried = false;
                        // The list is cleared and the version raised before anything is added, so
                        // any page request still in flight discards its result.
                        listItems.clear();
                        listVersion++;

                        if (response.body().FeedList.size() != 0) {
                            // totalRecords is only updated when the page has feeds. On an empty
                            // result it keeps its old value, but paging cannot start from an empty
                            // list.
                            totalRecords = response.body().TotalRecords;
                            listItems.addAll(response.body().FeedList);

                            recyclerView = findViewById(R.id.list_view_dailyfeeds);
                            recyclerView.setVisibility(View.VISIBLE);

                            // The adapter is created once and holds listItems itself. Later
                            // loads only notify it, so listItems must be mutated in place and
                            // never reassigned.
                            if (adapter == null) {
                                // The activity is passed as the first argument along with
                                // recyclerView and listItems. On later loads the same adapter is
                                // only notified.
                                adapter = new DailyFeedDynamicAdapter(StudentDailyFeedListActivity.this, recyclerView, listItems, StudentDailyFeedListActivity.this.getApplicationContext());
                                adapter.isLoading = false;
                            } else {
                                adapter.notifyDataSetChanged();
                                adapter.isLoading = false;
                            }
                            // The callback is replaced on every successful first-page load, so it
                            // always reads the current searchTerm and selectedSubjectID from the
                            // fields.
                            adapter.setLoadMore(() -> {
                                // Paging runs only while fewer feeds are loaded than the server
                                // reported, and never on an empty list.
                                if (listItems.size() < totalRecords && listItems.size() != 0) {
                                    // The null entry marks the loading row. The list is then
                                    // scrolled to it so the user sees it.
                                    listItems.add(null);
                                    adapter.notifyDataSetChanged();
                                    recyclerView.scrollToPosition(listItems.size() - 1);
                                    // pages hold 10 feeds; the list now also holds the null placeholder
                                    int nextPage = listItems.size() / 10;
                                    // With 10 feeds plus the null the size is 11, 11/10 = 1, and
                                    // the increment gives 2. With 20 feeds the size is 21, giving
                                    // 2 and then 3. A size of exactly 10 is forced to page 2.
                                    if (listItems.size() == 10)
                                        nextPage = 2;
                                    else
                                        nextPage++;

                                    DailyFeedService pagingService = RestService.createService(DailyFeedService.class, prefManager.getToken());
                                    Call<DailyFeedAPIModel> call1 = pagingService.getStudentDailyFeeds(nextPage, 10
                                            , searchTerm,
                                            prefManager.getStudentClassCode(),
                                            selectedSubjectID, null);
                                    // Captures the list version for both callbacks of this page
                                    // request.
                                    final int requestVersion = listVersion;
                                    call1.enqueue(new Callback<DailyFeedAPIModel>() {
                                        @Override
                                        public void onResponse(Call<DailyFeedAPIModel> call, Response<DailyFeedAPIModel> response) {
                                            if (requestVersion != listVersion)
                                                return;

                                            if (response.isSuccessful() && response.body() != null) {
                                                pageTokenRetried = false;
                                                // The placeholder is always the last entry, so it is
                                                // removed before the new page is appended.
                                                listItems.remove(listItems.size() - 1);
                                                if (response.body() != null) {
                                                    recyclerView.setVisibility(View.VISIBLE);
                                                    listItems.addAll(response.body().FeedList);

                                                }
                                                adapter.notifyDataSetChanged();
                                                adapter.setLoaded();
                                            } else if ((response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_FORBIDDEN) && !pageTokenRetried) {
                                                pageTokenRetried = true;
                                                // After a token refresh the placeholder is removed
                                                // and the same load-more callback runs again, which
                                                // re-adds the placeholder, recomputes the page and
                                                // sends a new request with pageTokenRetried still
                                                // set.
                                                if (tokenHelper.getFreshToken()) {
                                                    listItems.remove(listItems.size() - 1);
                                                    adapter.loadMore.ILoadCommList();
                                                } else {
                                                    tokenHelper.logout();
                                                }
                                            } else {
                                                // Other failures drop the placeholder, notify the
                                                // adapter and call setLoaded, leaving the already
                                                // loaded feeds in place.
                                                pageTokenRetried = false;
                                                listItems.remove(listItems.size() - 1);
                                                adapter.notifyDataSetChanged();
                                                adapter.setLoaded();
                                                Toast.makeText(StudentDailyFeedListActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();

                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<DailyFeedAPIModel> call, Throwable t) {
                                            // Stale failures are ignored for the same reason as
                                            // stale responses.
                                            if (requestVersion != listVersion)
                                                return;
                                            pageTokenRetried = false;
                                            listItems.remove(listItems.size() - 1);
                                            adapter.notifyDataSetChanged();
                                            adapter.setLoaded();
                                            Toast.makeText(StudentDailyFeedListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                            });
                            recyclerView.setAdapter(adapter);
                        } else {
                            // An empty result still creates or notifies the adapter, so rows from
                            // a previous search disappear before the empty message appears.
                            if (adapter == null) {
                                recyclerView = findViewById(R.id.list_view_dailyfeeds);
                                adapter = new DailyFeedDynamicAdapter(StudentDailyFeedListActivity.this, recyclerView, listItems, StudentDailyFeedListActivity.this.getApplicationContext());
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            txtEmpty.setText("No Daily Feed Records Found.");
                            txtEmpty.setVisibility(View.VISIBLE);
                        }
                        progressOverlay.setVisibility(View.GONE);

                    } else if ((response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_FORBIDDEN) && !feedsTokenRetried) {
                        // The retried getFeeds raises feedRequestId, so this callback's own
                        // request is already superseded. The user is logged out if no fresh token
                        // can be obtained.
                        feedsTokenRetried = true;
                        if (tokenHelper.getFreshToken())
                            getFeeds();
                        else
                            tokenHelper.logout();
                    } else {
                        // On a data error the overlay is hidden, but listItems and the adapter
                        // keep their previous contents.
                        feedsTokenRetried = false;
                        Toast.makeText(StudentDailyFeedListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<DailyFeedAPIModel> call, Throwable t) {
                    // Only the newest request may hide the overlay and show the network toast.
                    if (requestId != feedRequestId)
                        return;
                    feedsTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(StudentDailyFeedListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The empty view is shown without setting its text here.
            progressOverlay.setVisibility(View.GONE);
            Toast.makeText(StudentDailyFeedListActivity.this, "Academic session not configured or you have not been promoted to new class !",
                    Toast.LENGTH_LONG).show();
            txtEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs from a row click. It reads the feed code shown in the clicked row's view and passes it
     * to the details screen under the "feedCode" extra.
     */
    public void openDailyFeed(View v) {
        String feedCode = ((TextView) v.findViewById(R.id.txt_feed_code)).getText().toString();
        Intent i = new Intent(this.getApplicationContext(), DailyFeedDetailsActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("feedCode", feedCode);
        startActivity(i);
    }


    /**
     * The filter and search panels are exclusive. Opening the filter hides the search bar and
     * resets its icon, and the same icon toggles the panel closed.
     */
    public void manipulateFilter(View v) {
        if (filterLL.getVisibility() == View.GONE) {
            serachLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            searchIC.setImageDrawable((getResources().getDrawable(R.drawable.ic_search)));
            filterLL.setVisibility(View.VISIBLE);
        } else {
            filterLL.setVisibility(View.GONE);
            filterIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
        }
    }

    /**
     * Mirrors manipulateFilter. Opening the search bar hides the filter panel and restores the
     * filter icon.
     */
    public void manipulateSearchBar(View v) {
        if (serachLL.getVisibility() == View.GONE) {
            filterLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            filterIC.setImageDrawable((getResources().getDrawable(R.drawable.ic_filter)));
            serachLL.setVisibility(View.VISIBLE);
        } else {
            serachLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
        }
    }

    public void gotoHome(View v) {
        Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Together with FLAG_ACTIVITY_NEW_TASK, CLEAR_TASK empties the existing task before
        // MainActivity starts, so it becomes the only screen and Back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
        finish();
    }

    /**
     * Only closes this screen. The previous activity in the back stack is shown again.
     */
    public void goBack(View v) {
        finish();
    }
}
