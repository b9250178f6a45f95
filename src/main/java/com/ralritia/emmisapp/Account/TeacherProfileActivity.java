/*
 * Shows the signed-in teacher's profile card, filling the name, school, contact and photo views
 * from one request keyed by the stored user name. getProfileDetails runs on create and on each
 * swipe-to-refresh. It shares the tokenRetried flag with its callback, so a 401 or 403 leads to at
 * most one retry after a token refresh. From here the user can open the full bio data screen or
 * jump back to the home screen.
 */
package com.ralritia.emmisapp.Account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.TeacherProfileModel;
import com.ralritia.emmisapp._dataServices.AccountService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PhotoUtility;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherProfileActivity extends AppCompatActivity {

    TextView name, schoolName, gender, designation, subDesignation, phone, email, teacherCode;
    ImageView image;
    View progressOverlay;
    PrefManager prefManager;
    SwipeRefreshLayout swipeRefresh;
    TokenHelper tokenHelper;
    /**
     * Set just before a refresh attempt. Cleared on success, on any other error code and on
     * network failure, so each new load can retry once.
     */
    boolean tokenRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_profile);
        name = (TextView) findViewById(R.id.name);
        image = (ImageView) findViewById(R.id.image);
        schoolName = (TextView) findViewById(R.id.schoolName);
        gender = (TextView) findViewById(R.id.gender);
        designation = (TextView) findViewById(R.id.designation);
        subDesignation = (TextView) findViewById(R.id.subDesignation);
        phone = (TextView) findViewById(R.id.phone);
        email = (TextView) findViewById(R.id.email);
        progressOverlay = findViewById(R.id.progress_overlay);
        prefManager = new PrefManager(this);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        teacherCode = (TextView) findViewById(R.id.teacherCode);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        // The code comes from the stored login user name and is set before any request, so it
        // stays visible even when the load fails.
        teacherCode.setText(prefManager.getUserName());
        // The swipe spinner stops as soon as the request is queued; from then on, progress is
        // shown by the overlay instead.
        swipeRefresh.setOnRefreshListener(
                () -> {
                    getProfileDetails();
                    swipeRefresh.setRefreshing(false);
                }
        );
        getProfileDetails();
    }

    /**
     * On a 401 or 403 it gets a fresh token and calls itself again once, or logs out if that fails. The
     * overlay stays visible across a retry.
     */
    public void getProfileDetails() {
        progressOverlay.setVisibility(View.VISIBLE);
        AccountService accountService = RestService.createService(AccountService.class, prefManager.getToken());
        Call<TeacherProfileModel> teacherDetails = accountService.teacherProfileDetailsByCode(prefManager.getUserName());
        teacherDetails.enqueue(new Callback<TeacherProfileModel>() {
            @Override
            public void onResponse(Call<TeacherProfileModel> call, Response<TeacherProfileModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A null bitmap, such as from a missing or undecodable photo, falls back to
                    // the default user_img drawable. That also replaces any photo from an earlier
                    // load.
                    Bitmap bm = PhotoUtility.StringToBitMap(response.body().EmpPhoto);
                    if (bm != null) {
                        image.setImageBitmap(bm);
                    } else {
                        image.setImageResource(R.drawable.user_img);
                    }
                    name.setText(response.body().TeacherName);
                    schoolName.setText(response.body().SchoolName);
                    gender.setText(response.body().GenderName);
                    designation.setText(response.body().DesignationName);
                    subDesignation.setText(response.body().SubDesignationName);
                    phone.setText(response.body().ContactNo);
                    email.setText(response.body().EmailID);
                    tokenRetried = false;
                    progressOverlay.setVisibility(View.GONE);
                } else {
                    // The flag is set before the refresh, so if the retried call also gets 401 or
                    // 403 it falls into the else branch and stops with a toast.
                    if ((response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_FORBIDDEN) && !tokenRetried) {
                        tokenRetried = true;
                        if (tokenHelper.getFreshToken()) {
                            getProfileDetails();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        tokenRetried = false;
                        Toast.makeText(TeacherProfileActivity.this, "Error getting profile details !", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<TeacherProfileModel> call, Throwable t) {
                // Hides the overlay and clears the flag, so a later swipe can use its single retry
                // again.
                tokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(TeacherProfileActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the bio data screen without finishing this one, so back returns here.
     */
    public void viewBioData(View view) {
        startActivity(new Intent(getApplicationContext(), TeacherBioDataActivity.class));
    }
    public void goBack(View view) {
        onBackPressed();
    }

    public void gotoHome(View view) {
        // The same flags clear the task, so MainActivity becomes its only activity, and finish()
        // also ends this screen.
        Intent place = new Intent(getApplicationContext(), MainActivity.class);
        place.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        place.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        place.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(place);
        finish();
    }
}
