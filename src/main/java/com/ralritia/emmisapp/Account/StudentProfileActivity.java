/*
 * Shows the signed-in student's profile card. It fetches a StudentProfileModel for the user name
 * stored in PrefManager and fills the text views and the photo from it. getProfileDetails runs
 * from onCreate and again on each swipe-to-refresh. It retries itself once after a 401 or 403 when
 * the token refresh succeeds, and the tokenRetried flag stops a second retry. viewBioData opens
 * StudentBioDataActivity for the full record, and gotoHome resets the task to MainActivity.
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
import com.ralritia.emmisapp._dataModels.Account.StudentProfileModel;
import com.ralritia.emmisapp._dataServices.AccountService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PhotoUtility;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentProfileActivity extends AppCompatActivity {


    TokenHelper tokenHelper;
    /**
     * Guards the single retry. It is set just before the retried call and reset on every other
     * outcome.
     */
    boolean tokenRetried = false;
    PrefManager prefManager;
    TextView name, schoolName, gender, classname, rollNo, studentPhone, guardianPhone, email,studentCode;
    SwipeRefreshLayout swipeRefresh;
    View progressOverlay;

    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profile);

        name = findViewById(R.id.name);
        schoolName = findViewById(R.id.schoolName);
        gender = findViewById(R.id.gender);
        classname = findViewById(R.id.classname);
        rollNo = findViewById(R.id.rollNo);
        studentPhone = findViewById(R.id.studentPhone);
        guardianPhone = findViewById(R.id.guardianPhone);
        email = findViewById(R.id.email);
        image = findViewById(R.id.image);
        progressOverlay =  findViewById(R.id.progress_overlay);
        studentCode =  findViewById(R.id.studentCode);

        prefManager = new PrefManager(this);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        tokenHelper = new TokenHelper(getApplicationContext(),this);

        // The student code is shown from the local prefs right away, before the request returns.
        // The same user name is the key sent to the server.
        studentCode.setText(prefManager.getUserName());

        // The swipe spinner is stopped at once because the request runs asynchronously. Progress
        // is then shown by the overlay that getProfileDetails makes visible.
        swipeRefresh.setOnRefreshListener(() -> {
            getProfileDetails();
            swipeRefresh.setRefreshing(false);
        });

        getProfileDetails();
    }

    public void getProfileDetails() {
        progressOverlay.setVisibility(View.VISIBLE);
        RestService.createService(AccountService.class, prefManager.getToken()).studentProfileDetailsByCode(prefManager.getUserName()).enqueue(new Callback<StudentProfileModel>() {
            @Override
            public void onResponse(Call<StudentProfileModel> call, Response<StudentProfileModel> response) {

                if(response.isSuccessful() && response.body() != null){
                    tokenRetried = false;
                    // StringToBitMap turns the photo string into a Bitmap. A null result falls
                    // back to the user_img drawable.
                    Bitmap bitmapImage = PhotoUtility.StringToBitMap(response.body().StudentPhoto);
                    if (bitmapImage != null) {
                        image.setImageBitmap(bitmapImage);
                    } else {
                        image.setImageResource(R.drawable.user_img);
                    }
                    name.setText(response.body().StudentName);
                    schoolName.setText(response.body().SchoolName);
                    gender.setText(response.body().GenderName);
                    classname.setText(response.body().Class);
                    rollNo.setText(String.valueOf(response.body().RollNo));
                    studentPhone.setText(response.body().StudentContactNo);
                    guardianPhone.setText(response.body().GuardianContactNo);
                    email.setText(response.body().StudentEmail);
                    progressOverlay.setVisibility(View.GONE);
                }else if((response.code() == 401 || response.code() == 403) && !tokenRetried){
                    // The request is repeated once when the token refresh succeeds. Otherwise the
                    // session is ended through logout.
                    if(tokenHelper.getFreshToken()){
                        // Setting the flag first means that, if the retried call is refused again,
                        // it lands in the error branch and shows a toast.
                        tokenRetried = true;
                        getProfileDetails();
                    }else{
                        tokenHelper.logout();
                    }
                }
                else{
                    // For any other status, or a 401 or 403 after the single retry, the flag is
                    // cleared and a toast is shown. The fields keep whatever they showed last.
                    tokenRetried = false;
                    Toast.makeText(StudentProfileActivity.this, "Error getting profile details !", Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<StudentProfileModel> call, Throwable t) {
                // On a transport failure the overlay is hidden, and the toast text comes from the
                // network_error_refresh string resource.
                tokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(StudentProfileActivity.this, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
            }
        });
    }


    public void goBack(View view) {
        onBackPressed();
    }

    public void viewBioData(View view) {
        // Opened on top of this activity without extras. StudentBioDataActivity reads the user
        // name from PrefManager itself.
        Intent intent = new Intent(getApplicationContext(), StudentBioDataActivity.class);
        startActivity(intent);
    }

    public void gotoHome(View view) {
        // Clears the task and makes MainActivity its root, so back does not return here. finish
        // also ends this activity.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
