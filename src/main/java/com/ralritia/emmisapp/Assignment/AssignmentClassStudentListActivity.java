/*
 * Lists the students of one class for one assignment, ten per page, with a search box,
 * pull-to-refresh and endless scrolling. getStudents always reloads page one with the current
 * searchTerm and replaces listItems, while the load-more callback it gives the adapter appends
 * later pages to that same list. Two counters keep late replies away from the wrong data:
 * studentsRequestId drops all but the latest page-one reply, and listVersion drops page replies
 * requested before the list was last reloaded. A 401 or 403 reply triggers one token refresh and
 * retry for each request kind before logging out. Tapping a row opens that student's submissions
 * when any exist.
 */
package com.ralritia.emmisapp.Assignment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.ralritia.emmisapp._dataModels.Assignment.AssignmentClassStudent;
import com.ralritia.emmisapp._dataModels.Assignment.AssignmentClassStudentAPIModel;
import com.ralritia.emmisapp._dataServices.AssignmentService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignmentClassStudentListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    AssignmentClassStudentsDynamicAdapter adapter;
    EditText searchBox;
    CardView searchClear;
    LinearLayout serachLL; ImageView searchIC;
    /**
     * listItems is shared with the adapter, which renders it directly, so every change here is
     * followed by a notify call; a null entry in it is the loading row.
     */
    ArrayList<AssignmentClassStudent> listItems = new ArrayList<>(); TextView txtEmpty, txtLoadMessage;
    /**
     * Total count reported by the server for the current search; paging stops once listItems
     * reaches it.
     */
    int totalRecords = 0;
    View progressOverlay; PrefManager prefManager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TokenHelper tokenHelper;
    /**
     * Lower-cased text from the search box, sent with every page request so that later pages match
     * the first.
     */
    String searchTerm = "";
    /**
     * Bumped on each getStudents call; a page-one reply is handled only if its captured id still
     * equals this.
     */
    int studentsRequestId = 0;
    /**
     * Bumped each time page one replaces the list, so page replies requested against the old list
     * are dropped.
     */
    int listVersion = 0;
    /**
     * Each flag allows one token refresh and retry for its request kind and is cleared after any
     * other outcome.
     */
    boolean studentsTokenRetried, pageTokenRetried;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_assignment_class_student_list);
        progressOverlay = (View) findViewById(R.id.progress_overlay);
        serachLL = (LinearLayout)findViewById(R.id.searchLL);
        searchIC = (ImageView)findViewById(R.id.searchIC);
        txtEmpty = (TextView)findViewById(R.id.txt_empty);txtLoadMessage = (TextView)findViewById(R.id.txt_load_message);
        searchBox = (EditText)findViewById(R.id.searchBox);
        searchClear = (CardView)findViewById(R.id.searchClear);
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefresh);
        tokenHelper = new TokenHelper(getApplicationContext(), AssignmentClassStudentListActivity.this);

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, deletion included, starts a new request.
                if(s.length() != 0) {
                    // Lower-casing means typing "Ab" and "ab" sends the same searchTerm.
                    String charString = s.toString().toLowerCase();
                    if(!charString.equals("")) {
                        searchTerm = charString;
                    }
                    else{searchTerm = "";}
                }else{searchTerm = "";}getStudents();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Clearing the text fires onTextChanged, which resets searchTerm and reloads the full
        // list.
        searchClear.setOnClickListener(view -> {searchBox.setText("");});
        // The refresh spinner is stopped at once; the progress overlay shown by getStudents marks
        // the load instead.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {getStudents();mSwipeRefreshLayout.setRefreshing(false);});
        getStudents();
    }

    /**
     * Fetches page one, size 10, of the students for the assignment and class codes from the
     * launching intent and the current session, then rebuilds listItems from it. Without a session
     * code nothing is requested and only the empty-state text is shown.
     */
    public void getStudents(){
        if(!"".equals(prefManager.getCurrentSessionCode())) {
            // Captured so that a slower reply from an earlier keystroke cannot overwrite the
            // results of a newer search.
            final int requestId = ++studentsRequestId;
            progressOverlay.setVisibility(View.VISIBLE);txtEmpty.setVisibility(View.GONE);txtLoadMessage.setText("Loading Students...");
            AssignmentService assignmentService = RestService.createService(AssignmentService.class, prefManager.getToken());
            Call<AssignmentClassStudentAPIModel> call = assignmentService.getAssignmentClassStudentList(getIntent().getStringExtra("assignmentCode"), getIntent().getStringExtra("classCode"), prefManager.getCurrentSessionCode(), 1, 10, searchTerm);
            call.enqueue(new Callback<AssignmentClassStudentAPIModel>() {
                @Override
                public void onResponse(Call<AssignmentClassStudentAPIModel> call, Response<AssignmentClassStudentAPIModel> response) {
                    // Stale reply: a newer getStudents call is in flight and owns the overlay.
                    if (requestId != studentsRequestId) return;
                    if (response.isSuccessful()) {
                        studentsTokenRetried = false;
                        if (response.body() != null) {
                            listItems.clear();
                            // Invalidates any page fetch still in flight, since its rows belong to
                            // the list just cleared.
                            listVersion++;
                            if (response.body().StudentList.size() != 0) {
                                totalRecords = response.body().TotalRecords;
                                listItems.addAll(response.body().StudentList);
                                recyclerView = (RecyclerView) findViewById(R.id.list_view_students);
                                recyclerView.setVisibility(View.VISIBLE);
                                // The adapter is made once and keeps a reference to listItems, so
                                // later reloads only notify it; isLoading is reset so that
                                // scrolling can request page two of the new list.
                                if (adapter == null) {adapter = new AssignmentClassStudentsDynamicAdapter(AssignmentClassStudentListActivity.this, recyclerView, listItems, getApplicationContext());adapter.isLoading = false;} else {adapter.notifyDataSetChanged();adapter.isLoading = false;}
                                // The callback is installed again on each non-empty reload; the
                                // adapter calls it when the last row comes into view.
                                adapter.setLoadMore(() -> {
                                    // A null entry is shown as the loading row while the next page is fetched
                                    if (listItems.size() < totalRecords && listItems.size() != 0) {listItems.add(null);adapter.notifyDataSetChanged();recyclerView.scrollToPosition(listItems.size() - 1);
                                        // The page number comes from the list size including the
                                        // null loading row: with 10 students plus the row, 11 / 10
                                        // + 1 = 2; with 20 plus the row, 21 / 10 + 1 = 3. This
                                        // holds while every earlier page came back full.
                                        int nextPage = listItems.size() / 10 + 1;int lastId = listItems.size();final int requestVersion = listVersion;
                                        AssignmentService assignmentService1 = RestService.createService(AssignmentService.class, prefManager.getToken());
                                        Call<AssignmentClassStudentAPIModel> cPaging = assignmentService1.getAssignmentClassStudentList(getIntent().getStringExtra("assignmentCode"), getIntent().getStringExtra("classCode"), prefManager.getCurrentSessionCode(), nextPage, 10, searchTerm);
                                        cPaging.enqueue(new Callback<AssignmentClassStudentAPIModel>() {
                                            @Override
                                            public void onResponse(Call<AssignmentClassStudentAPIModel> cPaging, Response<AssignmentClassStudentAPIModel> responsePaging) {
                                                // The list was reloaded after this page was
                                                // requested, so its rows no longer fit; the reload
                                                // already cleared the loading row.
                                                if (requestVersion != listVersion) return;
                                                if (responsePaging.isSuccessful()) {
                                                    pageTokenRetried = false;
                                                    if (responsePaging.body() != null) {
                                                        // Removes the null loading row added before the
                                                        // request.
                                                        listItems.remove(listItems.size() - 1);
                                                        if (responsePaging.body() != null) {recyclerView.setVisibility(View.VISIBLE);listItems.addAll(responsePaging.body().StudentList);}adapter.notifyDataSetChanged();adapter.setLoaded();
                                                    } else {listItems.remove(listItems.size() - 1);adapter.notifyDataSetChanged();adapter.setLoaded();Toast.makeText(AssignmentClassStudentListActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();}
                                                } else {
                                                    // The loading row is removed before retrying,
                                                    // because the retried call adds its own.
                                                    if((responsePaging.code() == 401 || responsePaging.code() == 403) && !pageTokenRetried){
                                                        listItems.remove(listItems.size() - 1);adapter.notifyDataSetChanged();
                                                        // Calling loadMore directly keeps isLoading true, so
                                                        // the scroll listener cannot start a second fetch
                                                        // meanwhile; pageTokenRetried stops a second refresh
                                                        // if the retry fails the same way.
                                                        if(tokenHelper.getFreshToken()){pageTokenRetried = true;adapter.loadMore.ILoadCommList();}else{adapter.setLoaded();tokenHelper.logout();}
                                                    } else{pageTokenRetried = false;listItems.remove(listItems.size() - 1);adapter.notifyDataSetChanged();adapter.setLoaded();Toast.makeText(AssignmentClassStudentListActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();}
                                                }
                                            }
                                            @Override
                                            public void onFailure(Call<AssignmentClassStudentAPIModel> cPaging, Throwable t) {if (requestVersion != listVersion) return;pageTokenRetried = false;listItems.remove(listItems.size() - 1);adapter.notifyDataSetChanged();adapter.setLoaded();Toast.makeText(AssignmentClassStudentListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();}
                                        });
                                    } else {if(listItems.size() < totalRecords){}else{}}});
                                recyclerView.setAdapter(adapter);
                            } else {
                                // No students: the adapter is still attached or notified so that
                                // the now empty listItems clears the rows of an earlier search.
                                if (adapter == null) {recyclerView = (RecyclerView) findViewById(R.id.list_view_students);adapter = new AssignmentClassStudentsDynamicAdapter(AssignmentClassStudentListActivity.this, recyclerView, listItems, getApplicationContext());recyclerView.setAdapter(adapter);} else {adapter.notifyDataSetChanged();}
                                txtEmpty.setText("No Records Found.");txtEmpty.setVisibility(View.VISIBLE);
                            }
                            progressOverlay.setVisibility(View.GONE);
                        } else{Toast.makeText(AssignmentClassStudentListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();progressOverlay.setVisibility(View.GONE);}
                    } else {
                        // If the retry with the fresh token also gets 401 or 403, the flag is
                        // already set, so the else branch shows an error and clears it.
                        if((response.code() == 401 || response.code() == 403) && !studentsTokenRetried){
                            if(tokenHelper.getFreshToken()){studentsTokenRetried = true;getStudents();}else{tokenHelper.logout();}
                        } else{studentsTokenRetried = false;Toast.makeText(AssignmentClassStudentListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();progressOverlay.setVisibility(View.GONE);}
                    }
                }
                // Network failure on page one; the stale check keeps an old failure from hiding
                // the overlay of a newer request.
                @Override
                public void onFailure(Call<AssignmentClassStudentAPIModel> call, Throwable t) {if (requestId != studentsRequestId) return;studentsTokenRetried = false;progressOverlay.setVisibility(View.GONE);Toast.makeText(AssignmentClassStudentListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();}
            });
            }else{Toast.makeText(this, "Academic Session not configured !", Toast.LENGTH_SHORT).show();txtEmpty.setVisibility(View.VISIBLE);}
    }

    /**
     * Reads the student code, name and submitted count straight from the tapped row's views, which
     * the adapter filled from the same AssignmentClassStudent. Submissions open only when the
     * count is above zero.
     */
    public void openStudentSubmission(View view){
        TextView studentCodeTV = (TextView)view.findViewById(R.id.studentCode);
        TextView studentNameTV = (TextView)view.findViewById(R.id.studentName);
        TextView submittedCountTV = (TextView)view.findViewById(R.id.submittedCount);
        String studentCode = studentCodeTV.getText().toString();
        String studentName = studentNameTV.getText().toString();
        // The count text is what the adapter wrote with String.valueOf, so it parses as a whole
        // number.
        if(Integer.valueOf(submittedCountTV.getText().toString())>0) {
            Intent openStudentSubmission = new Intent(getApplicationContext(), ManageRemarksActivity.class);
            openStudentSubmission.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            openStudentSubmission.putExtra("assignmentCode", getIntent().getStringExtra("assignmentCode"));
            openStudentSubmission.putExtra("studentCode", studentCode);
            openStudentSubmission.putExtra("studentName", studentName);
            startActivity(openStudentSubmission);
        }else{
            Toast.makeText(this, "Student has not submitted assignment", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles the search bar and swaps its icon; hiding the bar leaves searchTerm and the filtered
     * list unchanged.
     */
    public void manipulateSearchBar(View v){
        if (serachLL.getVisibility() == View.GONE){
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            serachLL.setVisibility(View.VISIBLE);
        }else {serachLL.setVisibility(View.GONE);searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));}
    }

    /**
     * The three flags start MainActivity in a fresh task with every activity above it dropped, and
     * this activity finishes as well.
     */
    public void gotoHome(View v) {
        Intent home = new Intent(getApplicationContext(), MainActivity.class);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(home);finish();
    }

    public void goBack(View v) { finish(); }
}
