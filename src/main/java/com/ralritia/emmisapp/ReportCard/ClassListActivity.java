/*
 * Shows the school's classes as a grid. getClasses shows a loading overlay and asks
 * ReportCardService for all classes of the establishment code kept in PrefManager. On success it
 * fills mClassList and binds it to a ClassListAdapter, or shows the empty message when no class
 * comes back. A 401 or 403 leads to one token refresh through TokenHelper and a repeat of the
 * call, guarded by tokenRetried; if the refresh fails, the user is logged out. The load runs from
 * onCreate and again on each swipe-to-refresh.
 */
package com.ralritia.emmisapp.ReportCard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.DailyFeedModels.EIISSchoolClassView;
import com.ralritia.emmisapp._dataServices.ReportCardService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassListActivity extends AppCompatActivity {

    private List<EIISSchoolClassView> mClassList = new ArrayList<EIISSchoolClassView>();

    GridView mGridView;

    TextView norecords;

    TextView txtLoadMessage;
    View progressOverlay;

    ClassListAdapter adapter;

    TokenHelper tokenHelper;
    PrefManager prefManager;

    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Set once a 401 or 403 has led to a token refresh, so a second rejection of the repeated call
     * shows an error instead of refreshing again; a success, other errors and network failures
     * clear it.
     */
    boolean tokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list);

        mGridView = findViewById(R.id.list_view_class);
        norecords = (TextView)findViewById(R.id.txt_empty);
        txtLoadMessage = (TextView)findViewById(R.id.txt_load_message);
        progressOverlay = findViewById(R.id.progress_overlay);

        tokenHelper = new TokenHelper(getApplicationContext(), ClassListActivity.this);
        prefManager = new PrefManager(getApplicationContext());

        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        // The swipe spinner stops at once; while the request runs, the overlay shown by getClasses
        // marks the load instead.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getClasses();
            mSwipeRefreshLayout.setRefreshing(false);
        });

        getClasses();
    }

    private void getClasses(){
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Loading Classes");
        // The adapter holds this same list object, so the grid is detached while the list is
        // emptied and while the response refills it.
        mClassList.clear();
        mGridView.setAdapter(null);
        ReportCardService reportCardService = RestService.createService(ReportCardService.class, prefManager.getToken());
        Call<List<EIISSchoolClassView>> call = reportCardService.getSchoolClassListAll(prefManager.getEstablishmentCode());
        // On Android, Retrofit's enqueue runs the request in the background and calls onResponse
        // and onFailure on the main thread, so the callbacks can change views directly.
        call.enqueue(new Callback<List<EIISSchoolClassView>>() {
            @Override
            public void onResponse(Call<List<EIISSchoolClassView>> call, Response<List<EIISSchoolClassView>> response) {
                if (response.isSuccessful() && response.body() != null){
                    tokenRetried = false;
                    mClassList.clear();
                    mGridView.setAdapter(null);
                    mClassList.addAll(response.body());
                    if (mClassList == null) {
                        norecords.setVisibility(View.VISIBLE);
                    }
                    else if (mClassList.size() == 0) {
                        norecords.setVisibility(View.VISIBLE);
                    }
                    else{
                        norecords.setVisibility(View.GONE);
                        adapter = new ClassListAdapter(ClassListActivity.this, mClassList);
                        mGridView.setAdapter(adapter);
                    }
                    progressOverlay.setVisibility(View.GONE);
                }
                else if ((response.code() == 401 || response.code() == 403) && !tokenRetried){
                    tokenRetried = true;
                    if(tokenHelper.getFreshToken()){
                        getClasses();
                    }
                    else{
                        tokenHelper.logout();
                    }
                }
                else{
                    tokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(ClassListActivity.this, R.string.data_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<EIISSchoolClassView>> call, Throwable t) {
                tokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ClassListActivity.this, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * NEW_TASK with CLEAR_TASK empties the current task, so MainActivity becomes its only activity
     * and back does not return here.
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
