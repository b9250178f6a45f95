/*
 * Handles the first step of password recovery. onRequestOTP checks that a username was entered and
 * that a network is available, then requestOTP sends the username with the app's client id and
 * secret. A successful reply is an "@@"-separated string; its user id, email, phone and guardian
 * phone are written to PrefManager, where ForgotPasswordOTPCheckActivity reads them, and that
 * activity is then started. Failures are reported by toast and leave the user on this screen.
 */
package com.ralritia.emmisapp.Account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataServices.AccountService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {

    TextInputEditText usernameEDT;
    PrefManager prefManager;
    View progressOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        usernameEDT = findViewById(R.id.usernameEDT);
        prefManager = new PrefManager(this);
        progressOverlay = findViewById(R.id.progress_overlay);
    }

    public void requestOTP(String userName) {
        progressOverlay.setVisibility(View.VISIBLE);
        AccountService service = RestService.createLoginService(AccountService.class);
        Call<String> call = service.forgotPasswordRequestOTP(
                getResources().getString(R.string.client_id),
                getResources().getString(R.string.client_secret),
                userName);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    progressOverlay.setVisibility(View.GONE);

                    // Parts at indexes 1 to 4 hold the user id, email, phone and guardian phone;
                    // index 0 is not read. "NA" marks an absent value and is stored as an empty
                    // string, which the OTP screen's help dialog skips.
                    String[] resArr = response.body().split("@@");

                    prefManager.setUserId(resArr[1].equals("NA") ? "" : resArr[1]);
                    prefManager.setEmail(resArr[2].equals("NA") ? "" : resArr[2]);
                    prefManager.setPhoneNo(resArr[3].equals("NA") ? "" : resArr[3]);
                    prefManager.setGuardianPhoneNo(resArr[4].equals("NA") ? "" : resArr[4]);


                    Intent intent = new Intent(getApplicationContext(), ForgotPasswordOTPCheckActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This screen is not finished, so going back from the OTP screen returns here.
                    startActivity(intent);

                } else {
                    progressOverlay.setVisibility(View.GONE);

                    String message;
                    try {
                        // If the error body cannot be read, handling ends with its own toast
                        // before the message checks below.
                        message = response.errorBody().string();
                    } catch (Exception ex) {
                        Toast.makeText(ForgotPasswordActivity.this, "Error, could not read response !", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The server's error text is matched by substring. Only "Invalid username."
                    // gets a specific message; anything else gets a generic one.
                    if (message.contains("Invalid username.")) {
                        Toast.makeText(ForgotPasswordActivity.this, "Invalid Username", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ForgotPasswordActivity.this, "Error requesting otp, try later !", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ForgotPasswordActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only emptiness after trimming is checked; the same trimmed value is what onRequestOTP sends.
     */
    public boolean checkForm(){
        if(String.valueOf(usernameEDT.getText()).trim().equals("")){
            Toast.makeText(this, "User Name cannot be empty", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * A network that is still connecting counts as available, so a request can still fail and end
     * in onFailure.
     */
    private boolean haveNetworkConnection() {
        ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    /**
     * Click handler for the request button; nothing is sent if the form check or the connectivity
     * check fails.
     */
    public void onRequestOTP(View v){
        if(checkForm()){
            if(haveNetworkConnection()){
                requestOTP(String.valueOf(usernameEDT.getText()).trim());
            }
            else Toast.makeText(this, R.string.internet_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void displayHelp(View v){
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_help)
                .setTitle("Help")
                .setMessage(getResources().getString(R.string.forgot_username_help))
                .setPositiveButton("Okay", null).show();
    }

    public void goBack(View v){
        finish();
    }
}
