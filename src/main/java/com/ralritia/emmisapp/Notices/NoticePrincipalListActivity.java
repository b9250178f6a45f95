/*
 * Shows the current establishment's notices for the current session as a searchable,
 * swipe-refreshable list, fetched 10 at a time from NoticeBoardService, with later pages appended
 * as the user scrolls. getNotices loads page 1 into listItems, which is the same list
 * NoticesDynamicAdapter renders. It also installs a load-more callback that the adapter's scroll
 * listener fires near the bottom. Page-1 replies are matched by noticesRequestId and page replies
 * by listVersion, so a reply from a superseded load is dropped instead of being applied to the
 * newer list. A 401 or 403 reply triggers one token refresh and retry, and the user is logged out
 * if the refresh fails.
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

public class NoticePrincipalListActivity extends AppCompatActivity {

    /**
     * The adapter is built on this same list object, so every change here must be followed by a
     * notify call. A null entry at the end stands for the loading row.
     */
    ArrayList<SchoolNoticeView> listItems = new ArrayList<>();
    PrefManager prefManager;
    View progressOverlay;
    TextView txtEmpty, txtLoadMessage;
    TokenHelper tokenHelper;
    EditText searchBox;
    CardView searchClear;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Total count reported with the last non-empty page 1; load-more only runs while listItems
     * holds fewer rows than this.
     */
    int totalRecords = 0;
    NoticesDynamicAdapter adapter;
    RecyclerView recyclerView;
    String searchTerm = "";
    /**
     * Incremented for each page-1 request. A reply whose captured id no longer matches came from
     * an older request, for example an earlier keystroke, and is ignored.
     */
    int noticesRequestId = 0;
    /**
     * Bumped each time page 1 replaces the list. Page replies started before that reload are then
     * ignored, because the loading row they would remove is already gone.
     */
    int listVersion = 0;
    /**
     * Each flag allows one token refresh and retry for its kind of request. A handled reply with
     * any other result clears it again, so a second 401 or 403 in a row falls through to the error
     * toast.
     */
    boolean noticesTokenRetried, pageTokenRetried;
    LinearLayout serachLL;
    ImageView searchIC;
    /**
     * Only wires views and listeners here; the first load comes from onResume, which runs after
     * onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(getApplicationContext());
        setContentView(R.layout.activity_notice_principal_list);
        progressOverlay=(View)findViewById(R.id.progress_overlay);
        serachLL=findViewById(R.id.searchLL);
        searchIC=findViewById(R.id.searchIC);
        txtEmpty=findViewById(R.id.txt_empty);
        txtLoadMessage=findViewById(R.id.txt_load_message);
        searchBox=findViewById(R.id.searchBox);
        searchClear=findViewById(R.id.searchClear);
        mSwipeRefreshLayout=findViewById(R.id.swipeRefresh);
        tokenHelper=new TokenHelper(getApplicationContext(),this); 
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including clearing by searchClear, starts a fresh page-1 query
                // with the lowercased text. Replies still in flight from earlier text are
                // discarded by the request id check.
                if (s.length() != 0) {
                    String searchTermExt = s.toString().toLowerCase();
                    if (!searchTermExt.equals("")) {
                        searchTerm = searchTermExt;
                    } else {
                        searchTerm = "";
                    }
                } else {
                    searchTerm = "";
                }
                getNotices();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The empty text goes through the TextWatcher above, which resets searchTerm and reloads.
        searchClear.setOnClickListener(view -> searchBox.setText(""));
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    getNotices();
                    // The swipe spinner is stopped at once; progressOverlay shows the loading
                    // state for the request instead.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume performs the first load and also refreshes the list after
        // returning from ManageNoticeActivity.
        getNotices();
    }

    public void getNotices()
    {
        // No request is made unless both an establishment code and a session code are stored.
        // Otherwise only the empty message is shown.
        if (!prefManager.getEstablishmentCode().isEmpty() && !prefManager.getCurrentSessionCode().isEmpty()) {
            // The callbacks compare this captured id with the field to tell whether a newer
            // getNotices call has started since.
            final int requestId = ++noticesRequestId;
            progressOverlay.setVisibility(View.VISIBLE);
            txtEmpty.setVisibility(View.GONE);
            txtLoadMessage.setText("Loading Notices...");
            // Always asks for page 1 with size 10 and the current searchTerm; later pages come
            // from the load-more callback.
            RestService.createService(NoticeBoardService.class, prefManager.getToken()).getNotices(prefManager.getEstablishmentCode(), prefManager.getCurrentSessionCode(), 1,10,searchTerm)
                    .enqueue(new Callback<NoticeViewModel>() {
                        @Override
                        public void onResponse(Call<NoticeViewModel> call, Response<NoticeViewModel> response) {
                            if (requestId != noticesRequestId) return;
                            if (response.isSuccessful() && response.body() != null) {
                                noticesTokenRetried = false;
                                // The list is cleared and listVersion bumped before either branch.
                                // An empty result therefore also removes earlier rows and cancels
                                // pending page replies.
                                listItems.clear();
                                listVersion++;
                                if(response.body().NoticeList.size()!=0) {
                                    // Only a non-empty page updates the total; with an empty list
                                    // load-more cannot run, since it needs at least one row.
                                    totalRecords=response.body().TotalRecords;
                                    listItems.addAll(response.body().NoticeList);
                                    recyclerView = (RecyclerView) findViewById(R.id.list_view_notices);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    // The adapter is created once and reused, because its
                                    // constructor installs a layout manager and adds a scroll
                                    // listener. isLoading is cleared so scrolling can start a load
                                    // again even if an earlier one was left pending.
                                    if (adapter == null) {
                                        adapter = new NoticesDynamicAdapter(NoticePrincipalListActivity.this,recyclerView, listItems, getApplicationContext());
                                        adapter.isLoading = false;
                                    } else {
                                        adapter.notifyDataSetChanged();
                                        adapter.isLoading = false;
                                    }
                                    // Replaced on each non-empty page-1 result. The adapter calls
                                    // it when the last row becomes visible and no load is marked
                                    // as running.
                                    adapter.setLoadMore(() -> {
                                        if(listItems.size() < totalRecords && listItems.size()!=0)
                                        {
                                            // The adapter draws a null entry as the loading row.
                                            // Each outcome of the page request below, or a page-1
                                            // reload, removes it again.
                                            final int requestVersion = listVersion;
                                            listItems.add(null);
                                            adapter.notifyDataSetChanged();
                                            recyclerView.scrollToPosition(listItems.size() - 1);
                                            // Pages are counted from loaded rows at 10 per page,
                                            // with the loading row already added. For example, 10
                                            // notices plus the row gives 11/10 = 1, so page 2; 20
                                            // plus the row gives 21/10 = 2, plus 1, so page 3.
                                            int nextPage=(listItems.size()/10);
                                            if(listItems.size()==10)
                                            {
                                                nextPage=2;
                                            }
                                            else
                                            {
                                                nextPage=nextPage+1;
                                            }
                                            RestService.createService(NoticeBoardService.class,prefManager.getToken()).getNotices(prefManager.getEstablishmentCode(), prefManager.getCurrentSessionCode(), nextPage,10, searchTerm)
                                                    .enqueue(new Callback<NoticeViewModel>() {
                                                        @Override
                                                        public void onResponse(Call<NoticeViewModel> call, Response<NoticeViewModel> response) {
                                                            // A reply for a list that page 1 has since replaced
                                                            // is dropped without touching the rows.
                                                            if (requestVersion != listVersion) return;
                                                            if (response.isSuccessful() && response.body() != null) {
                                                                pageTokenRetried = false;
                                                                // Removes the loading row added before the request,
                                                                // so the new page is appended directly after the
                                                                // existing notices.
                                                                listItems.remove(listItems.size() - 1);
                                                                if (response.body() != null) {
                                                                    recyclerView.setVisibility(View.VISIBLE);
                                                                    listItems.addAll(response.body().NoticeList);
                                                                }
                                                                adapter.notifyDataSetChanged();
                                                                // Lets the scroll listener ask for the next page
                                                                // again.
                                                                adapter.setLoaded();
                                                            }
                                                            else if((response.code() == 401 || response.code() == 403) && !pageTokenRetried) {
                                                                // After a token refresh the same page load runs
                                                                // again once. If the refresh fails, the user is
                                                                // logged out.
                                                                pageTokenRetried = true;
                                                                listItems.remove(listItems.size() - 1);
                                                                if (tokenHelper.getFreshToken()) {
                                                                    // Calling the callback again re-adds the loading row
                                                                    // and re-requests the page. isLoading stays true
                                                                    // throughout, so scrolling cannot start a second
                                                                    // load meanwhile.
                                                                    adapter.loadMore.ILoadCommList();
                                                                } else {
                                                                    tokenHelper.logout();
                                                                }
                                                            }
                                                            else {
                                                                pageTokenRetried = false;
                                                                // The loading row is removed and the flag cleared,
                                                                // so scrolling to the bottom again retries this
                                                                // page.
                                                                listItems.remove(listItems.size() - 1);
                                                                adapter.notifyDataSetChanged();
                                                                adapter.setLoaded();
                                                                Toast.makeText(NoticePrincipalListActivity.this, R.string.paging_data_error, Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<NoticeViewModel> call, Throwable t) {
                                                            if (requestVersion != listVersion) return;
                                                            pageTokenRetried = false;
                                                            listItems.remove(listItems.size() - 1);
                                                            adapter.notifyDataSetChanged();
                                                            adapter.setLoaded();
                                                            Toast.makeText(NoticePrincipalListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                        }
                                        else
                                        {
                                            listItems.size();
                                        }
                                    });
                                    // Runs on every non-empty page-1 result, re-attaching the
                                    // reused adapter to the RecyclerView.
                                    recyclerView.setAdapter(adapter);
                                }
                                else {
                                    // Even an empty first result gets an adapter, so the already
                                    // cleared list is drawn and old rows disappear.
                                    if(adapter==null)
                                    {
                                        recyclerView = (RecyclerView) findViewById(R.id.list_view_notices);
                                        adapter = new NoticesDynamicAdapter(NoticePrincipalListActivity.this, recyclerView, listItems, getApplicationContext());

                                        recyclerView.setAdapter(adapter);
                                    }
                                    else {
                                        adapter.notifyDataSetChanged();
                                    }
                                    txtEmpty.setVisibility(View.VISIBLE);

                                }
                                // Hidden after both the filled and the empty result.
                                progressOverlay.setVisibility(View.GONE);
                            }
                            else if((response.code() == 401 || response.code() == 403) && !noticesTokenRetried) {
                                // getNotices runs again with a new request id after the refresh
                                // reports success.
                                noticesTokenRetried = true;
                                if (tokenHelper.getFreshToken()) {
                                    getNotices();
                                } else {
                                    tokenHelper.logout();
                                }
                            }
                            else {
                                noticesTokenRetried = false;
                                Toast.makeText(NoticePrincipalListActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                                progressOverlay.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<NoticeViewModel> call, Throwable t) {
                            // Stale failures are ignored so they cannot hide the overlay of a
                            // newer request.
                            if (requestId != noticesRequestId) return;
                            noticesTokenRetried = false;
                            progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(NoticePrincipalListActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
        else
        {
            // The request is skipped and progressOverlay is left as it is.
            txtEmpty.setVisibility(View.VISIBLE);
        }
    }

    public void openNotice(View v)
    {
        // Reads the code from the tapped row's txt_notice_code view, which the adapter fills with
        // SchNoticeCode, and passes it as the "noticeCode" extra.
        String noticeCode = ((TextView) v.findViewById(R.id.txt_notice_code)).getText().toString();
        Intent intent = new Intent(getApplicationContext(), ManageNoticeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("noticeCode", noticeCode);
        startActivity(intent);
    }

    public void manipulateSearchBar(View V)
    {
        // Toggles the search row and swaps the icon. Hiding the row does not clear searchTerm, so
        // the list stays filtered.
        if(serachLL.getVisibility()==View.GONE) {
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            serachLL.setVisibility(View.VISIBLE);
        }
        else
        {
            serachLL.setVisibility(View.GONE);
            searchIC.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
        }
    }

    public void gotoHome(View v)
    {
        // Together the three flags start MainActivity as the root of a fresh task, and finish()
        // also closes this screen.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void addContent(View v)
    {
        // Opens ManageNoticeActivity without a noticeCode extra, unlike openNotice; the list
        // reloads in onResume on return.
        Intent intent = new Intent(getApplicationContext(), ManageNoticeActivity.class);
        startActivity(intent);
    }

    public void goBack(View V)
    {
        finish();
    }

}
