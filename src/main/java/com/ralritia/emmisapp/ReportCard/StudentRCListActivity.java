/*
 * Lists report cards for the user name kept in PrefManager. getRCs shows a loading overlay,
 * requests the report-card keys and binds them to a StudentRCAdapter, or shows the empty message
 * when none come back. A 401 or 403 leads to one token refresh through TokenHelper and a repeat of
 * the request. If the refresh fails, the user is logged out; a second rejection shows an error.
 * Each swipe-to-refresh clears tokenRetried before loading, so each load the user starts gets its
 * own single retry.
 */
package com.ralritia.emmisapp.ReportCard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.ReportCard.StdRCKeyAppView;
import com.ralritia.emmisapp._dataServices.ReportCardService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentRCListActivity extends AppCompatActivity {

    private List<StdRCKeyAppView> mRCList = new ArrayList<StdRCKeyAppView>();

    ListView mListView;

    TextView norecords;

    TextView txtLoadMessage;
    View progressOverlay;

    StudentRCAdapter adapter;

    TokenHelper tokenHelper;
    PrefManager prefManager;

    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Set once a refresh succeeded and the request was repeated; a second 401 or 403 and
     * swipe-to-refresh clear it, but a success or other errors do not.
     */
    private boolean tokenRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_rclist);

        mListView = findViewById(R.id.list_view_reportcard);
        norecords = (TextView)findViewById(R.id.txt_empty);
        txtLoadMessage = (TextView)findViewById(R.id.txt_load_message);
        progressOverlay = findViewById(R.id.progress_overlay);

        tokenHelper = new TokenHelper(getApplicationContext(), StudentRCListActivity.this);
        prefManager = new PrefManager(getApplicationContext());

        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Cleared here so that a refresh after an earlier retry can refresh the token again.
            tokenRetried = false;
            getRCs();
            mSwipeRefreshLayout.setRefreshing(false);
        });

        getRCs();
    }

    private void getRCs(){
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Report Cards");
        // The adapter wraps mRCList itself, so the list is detached before it is emptied and again
        // before the response refills it.
        mListView.setAdapter(null);
        mRCList.clear();
        ReportCardService reportCardService = RestService.createService(ReportCardService.class, prefManager.getToken());
        Call<List<StdRCKeyAppView>> call = reportCardService.getStdRCKeysByCode(prefManager.getUserName());
        call.enqueue(new Callback<List<StdRCKeyAppView>>() {
            @Override
            public void onResponse(Call<List<StdRCKeyAppView>> call, Response<List<StdRCKeyAppView>> response) {
                if (response.isSuccessful() && response.body() != null){
                    mListView.setAdapter(null);
                    mRCList.clear();
                    mRCList.addAll(response.body());
                    if (mRCList == null) {
                        norecords.setVisibility(View.VISIBLE);
                    }
                    else if (mRCList.size() == 0) {
                        norecords.setVisibility(View.VISIBLE);
                    }
                    else{
                        norecords.setVisibility(View.GONE);
                        adapter = new StudentRCAdapter(StudentRCListActivity.this, StudentRCListActivity.this, mRCList);
                        mListView.setAdapter(adapter);
                    }
                    progressOverlay.setVisibility(View.GONE);
                }
                else if (response.code() == 401 || response.code() == 403){
                    if (tokenRetried) {
                        tokenRetried = false;
                        progressOverlay.setVisibility(View.GONE);
                        Toast.makeText(StudentRCListActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                    }
                    else if(tokenHelper.getFreshToken()){
                        tokenRetried = true;
                        getRCs();
                    }
                    else{
                        tokenHelper.logout();
                    }
                }
                else{
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(StudentRCListActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<StdRCKeyAppView>> call, Throwable t) {
                // Retrofit sends network failures and failures to convert the response here;
                // tokenRetried keeps its value.
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(StudentRCListActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * NEW_TASK with CLEAR_TASK empties the current task, so MainActivity becomes its only activity
     * and back does not return to this list.
     */
    public void gotoHome(View view){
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
