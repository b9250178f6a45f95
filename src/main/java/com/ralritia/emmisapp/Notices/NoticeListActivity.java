/*
 * Lists the notices for the stored establishment and session, 10 per page, filtered by an optional
 * lowercase search term. getNotices loads page 1, replaces listItems and bumps listVersion. It
 * then sets a load-more callback on NoticesDynamicAdapter, which appends a null placeholder row,
 * requests the next page and swaps the placeholder for the results. noticesRequestId drops stale
 * first-page responses, and listVersion drops page responses started before the list was replaced.
 * A 401/403 gets one token refresh and retry on each path, tracked by separate flags. openNotice
 * reads a row's notice code and opens NoticeDetailActivity with it.
 */
package com.ralritia.emmisapp.Notices;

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
import com.ralritia.emmisapp._dataModels.NoticeBoardModels.NoticeViewModel;
import com.ralritia.emmisapp._dataModels.NoticeBoardModels.SchoolNoticeView;
import com.ralritia.emmisapp._dataServices.NoticeBoardService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeListActivity extends AppCompatActivity {
    NoticesDynamicAdapter adapter;
    /**
     * Lowercased text of the search box, or "" for no filter; it is sent with every first-page and
     * page request.
     */
    String searchTerm = "";

    RecyclerView recyclerView;
    /**
     * The same list is handed to the adapter, so changes here are shown after
     * notifyDataSetChanged; while a page loads it ends with a null placeholder.
     */
    ArrayList<SchoolNoticeView> listItems = new ArrayList<>();
    View progressOverlay;
    PrefManager prefManager;

    LinearLayout serachLL;
    EditText searchBox;
    CardView searchClear;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView searchIC;
    /**
     * Taken from the first-page response; load-more stops asking once listItems.size() reaches it.
     */
    int totalRecords = 0;
    /**
     * Incremented by each getNotices call; callbacks carrying an older captured id are ignored.
     */
    int noticesRequestId = 0;
    /**
     * Incremented each time a first-page response replaces the list; page callbacks captured with
     * an older value are ignored.
     */
    int listVersion = 0;
    /**
     * Separate one-retry flags for the first-page call and for page calls; each is cleared after a
     * success or a non-auth failure.
     */
    boolean noticesTokenRetried, pageTokenRetried;
    TextView txtEmpty;
    TextView txtLoadMessage;
    TokenHelper tokenHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_notice_list);

        progressOverlay = findViewById(R.id.progress_overlay);
        serachLL = findViewById(R.id.searchLL);
        searchIC = findViewById(R.id.searchIC);
        txtEmpty = findViewById(R.id.txt_empty);
        txtLoadMessage = findViewById(R.id.txt_load_message);
        searchBox = findViewById(R.id.searchBox);
        searchClear = findViewById(R.id.searchClear);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        //registering the text change listener with textWatcher parameter
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every edit triggers a new first-page request.
                if(charSequence.length() == 0){
                    searchTerm = "";
                }else{
                    // The term is lowercased before it is stored and sent.
                    String temp = charSequence.toString().toLowerCase();
                    if(!temp.equals("")){
                        searchTerm = temp;
                    }else{
                        searchTerm = "";
                    }
                }
                getNotices();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        searchClear.setOnClickListener(view -> {
            // setText("") fires onTextChanged, which clears searchTerm and reloads the first page.
            searchBox.setText("");
        });
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    // Reloads page 1 with the current search term; the spinner is stopped at once
                    // since the overlay shows progress.
                    getNotices();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
        );
        getNotices();
    }

    public void getNotices() {
        // Both codes are needed for the request; without them only the empty message is shown.
        if(!prefManager.getEstablishmentCode().isEmpty() && !prefManager.getCurrentSessionCode().isEmpty()){
            // Captured so this callback can tell whether a newer getNotices call has been made
            // since.
            final int requestId = ++noticesRequestId;
            progressOverlay.setVisibility(View.VISIBLE);
            txtEmpty.setVisibility(View.GONE);
            txtLoadMessage.setText("Loading Notices...");
            NoticeBoardService studentService = RestService.createService(NoticeBoardService.class, prefManager.getToken());
            Call<NoticeViewModel> noticesCall = studentService.getNotices(prefManager.getEstablishmentCode(),prefManager.getCurrentSessionCode(),1,10, searchTerm);
            noticesCall.enqueue(new Callback<NoticeViewModel>() {

                @Override
                public void onResponse(Call<NoticeViewModel> call, Response<NoticeViewModel> response) {
                    if (requestId != noticesRequestId) {
                        return;
                    }
                    if (response.isSuccessful() && response.body() != null) {
                        noticesTokenRetried = false;
                        // Clearing and bumping the version happen before the emptiness check, so
                        // even an empty result makes any pending page response stale.
                        listItems.clear();
                        listVersion++;
                        if (response.body().NoticeList.size() != 0) {
                            totalRecords = response.body().TotalRecords;
                            listItems.addAll(response.body().NoticeList);
                            recyclerView = findViewById(R.id.list_view_notices);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The adapter is created once and reused; later loads just notify it
                            // of the replaced contents.
                            if (adapter == null) {
                                adapter = new NoticesDynamicAdapter(NoticeListActivity.this, recyclerView, listItems, getApplicationContext());
                                adapter.isLoading = false;
                            }else {
                                adapter.notifyDataSetChanged();
                                adapter.isLoading = false;
                            }

                            // The callback is set again on each non-empty first page; it reads
                            // listItems and totalRecords at the time it runs.
                            adapter.setLoadMore(() -> {
                                if (listItems.size() < totalRecords && listItems.size() != 0) {
                                    // null is the loading placeholder; each page callback removes
                                    // it as the last element.
                                    listItems.add(null);
                                    adapter.notifyDataSetChanged();
                                    recyclerView.scrollToPosition(listItems.size() - 1);
                                    // The size includes the placeholder: 10 items plus null is 11,
                                    // 11/10+1 gives page 2; 20 items plus null is 21, giving page
                                    // 3; a size of exactly 10 is mapped to page 2.
                                    int pageNo = listItems.size() / 10;
                                    if(listItems.size() == 10){
                                        pageNo = 2;
                                    }else{
                                        pageNo = pageNo + 1;
                                    }
                                    int finalPageNo = pageNo;
                                    final int requestVersion = listVersion;
                                    RestService.createService(NoticeBoardService.class, prefManager.getToken()).getNotices(prefManager.getEstablishmentCode(),prefManager.getCurrentSessionCode(), finalPageNo, 10, searchTerm).enqueue(new Callback<NoticeViewModel>() {
                                        @Override
                                        public void onResponse(Call<NoticeViewModel> call, Response<NoticeViewModel> response) {
                                            // The list was replaced after this page was requested;
                                            // clear() already removed the placeholder, so nothing
                                            // is touched.
                                            if (requestVersion != listVersion) {
                                                return;
                                            }
                                            if (response.isSuccessful() && response.body() != null) {
                                                pageTokenRetried = false;
                                                // Drops the placeholder before appending, so the new
                                                // page follows the earlier items.
                                                listItems.remove(listItems.size() - 1);
                                                if (response.body() != null) {
                                                    recyclerView.setVisibility(View.VISIBLE);
                                                    listItems.addAll(response.body().NoticeList);
                                                }
                                                adapter.notifyDataSetChanged();
                                                adapter.setLoaded();
                                            } else {
                                                // On auth failure the placeholder is removed and the
                                                // adapter's load-more callback runs again, which
                                                // re-adds it and works out the same page number with
                                                // the refreshed token.
                                                if((response.code() == 401 || response.code() == 403) && !pageTokenRetried) {
                                                    pageTokenRetried = true;
                                                    listItems.remove(listItems.size() - 1);
                                                    if (tokenHelper.getFreshToken()) {
                                                        adapter.loadMore.ILoadCommList();
                                                    } else {
                                                        tokenHelper.logout();
                                                    }
                                                }else{
                                                    // Clearing the flag lets a later page attempt its
                                                    // own token refresh.
                                                    pageTokenRetried = false;
                                                    listItems.remove(listItems.size() - 1);
                                                    adapter.notifyDataSetChanged();
                                                    adapter.setLoaded();

                                                    Toast.makeText(NoticeListActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<NoticeViewModel> call, Throwable t) {
                                            if (requestVersion != listVersion) {
                                                return;
                                            }
                                            pageTokenRetried = false;
                                            listItems.remove(listItems.size() - 1);
                                            adapter.notifyDataSetChanged();
                                            adapter.setLoaded();

                                            Toast.makeText(NoticeListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    if (listItems.size() >= totalRecords) {

                                    } else {

                                    }
                                }
                            });
                            // The adapter is attached again after each successful non-empty load.
                            recyclerView.setAdapter(adapter);
                        } else {
                            // An empty result still needs an adapter on the list so the cleared
                            // contents are shown along with the empty message.
                            if(adapter == null){
                                recyclerView = findViewById(R.id.list_view_notices);
                                adapter = new NoticesDynamicAdapter(NoticeListActivity.this, recyclerView, listItems, getApplicationContext());
                                recyclerView.setAdapter(adapter);
                            }else{
                                adapter.notifyDataSetChanged();
                            }
                            txtEmpty.setVisibility(View.VISIBLE);
                        }
                        progressOverlay.setVisibility(View.GONE);
                    } else {
                        if((response.code() == 401 || response.code() == 403) && !noticesTokenRetried) {
                            // On 401/403 the first-page load is retried once after a token refresh,
                            // or the user is logged out.
                            noticesTokenRetried = true;
                            if (tokenHelper.getFreshToken()) {
                                // A new getNotices call gets a new request id; noticesTokenRetried
                                // stays true, so a second auth failure shows the error instead of
                                // retrying.
                                getNotices();
                            } else {
                                tokenHelper.logout();
                            }
                        }else {
                            noticesTokenRetried = false;
                            Toast.makeText(NoticeListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                            progressOverlay.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<NoticeViewModel> call, Throwable t) {
                    if (requestId != noticesRequestId) {
                        return;
                    }
                    noticesTokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(NoticeListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            // No request is made here, and the overlay is left as it was.
            txtEmpty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The code is read from the row's txt_notice_code view and passed as the "noticeCode" extra
     * that NoticeDetailActivity reads.
     */
    public void openNotice(View v) {
        String noticeCode = ((TextView) v.findViewById(R.id.txt_notice_code)).getText().toString();

        Intent i = new Intent(getApplicationContext(), NoticeDetailActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("noticeCode", noticeCode);
        startActivity(i);
    }

    /**
     * Toggles the search bar and swaps the icon between close and search to match.
     */
    public void manipulateSearchBar(View view) {
        if(serachLL.getVisibility()==View.GONE){
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            serachLL.setVisibility(View.VISIBLE);
        }else{
            serachLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
        }
    }

    /**
     * Starts MainActivity in a cleared task and finishes this screen.
     */
    public void gotoHome(View view) {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    public void goBack(View view) {
        finish();
    }
}
