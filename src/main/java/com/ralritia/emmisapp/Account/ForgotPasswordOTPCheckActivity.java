/*
 * Handles the second step of password recovery. The user enters the OTP and a new password,
 * checkForm validates them, and resetPassword posts them with the user id that
 * ForgotPasswordActivity stored in PrefManager. A "Success" reply deletes the stored login info
 * and sends the user to LoginActivity; other replies are shown as toasts. The help dialog rebuilds
 * the list of contacts the OTP went to from the same PrefManager values, masking each one before
 * display.
 */
package com.ralritia.emmisapp.Account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.ForgotPasswordOTPModel;
import com.ralritia.emmisapp._dataServices.AccountService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordOTPCheckActivity extends AppCompatActivity {

    TextInputEditText otpEDT;
    TextInputEditText newPassword;
    TextInputEditText confirmPassword;
    PrefManager prefManager;
    View progressOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_otpcheck);

        prefManager = new PrefManager(this);
        progressOverlay = findViewById(R.id.progress_overlay);
        otpEDT = findViewById(R.id.otpEDT);
        newPassword = findViewById(R.id.newPassword);
        confirmPassword = findViewById(R.id.confirmPassword);
    }

    public void resetPassword(String OTP, String NewPassword) {
        progressOverlay.setVisibility(View.VISIBLE);

        ForgotPasswordOTPModel model = new ForgotPasswordOTPModel();
        // Read from PrefManager, so this screen relies on ForgotPasswordActivity having stored the
        // id first.
        model.UserID = prefManager.getUserId();
        model.NewPassword = NewPassword;
        model.OTP = OTP;
        // Purpose and client credentials are fixed values sent with every reset. No token is
        // passed to the service, unlike in the change-password request.
        model.Purpose = "ResetPassword";
        model.ClientID = getResources().getString(R.string.client_id);
        model.ClientSecret = getResources().getString(R.string.client_secret);

        AccountService service = RestService.createLoginService(AccountService.class);
        Call<String> call = service.resetPassword(model);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    progressOverlay.setVisibility(View.GONE);

                    // Order matters here. A body containing "Error" is caught first, then an exact
                    // case-insensitive "Success"; any other text is shown to the user as is, and
                    // they stay on this screen.
                    if (response.body().contains("Error")) {
                        Toast.makeText(ForgotPasswordOTPCheckActivity.this, "Error reseting password !", Toast.LENGTH_SHORT).show();
                    } else if (response.body().equalsIgnoreCase("Success")) {
                        Toast.makeText(ForgotPasswordOTPCheckActivity.this, "Password has been reset !", Toast.LENGTH_SHORT).show();
                        logout();
                    } else {
                        Toast.makeText(ForgotPasswordOTPCheckActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    progressOverlay.setVisibility(View.GONE);
                    // Non-2xx replies and null bodies get one generic message; the error body is
                    // not read.
                    Toast.makeText(ForgotPasswordOTPCheckActivity.this, "Error, try again later !", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ForgotPasswordOTPCheckActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*
    - ^                 # start-of-string
    - (?=.*[0-9])       # a digit must occur at least once
    - (?=.*[a-z])       # a lower case letter must occur at least once
    - (?=.*[A-Z])       # an upper case letter must occur at least once
    - (?=.*[@#$%^&+=;]) # a special character must occur at least once
    - (?=\\S+$)         # no whitespace allowed in the entire string
    - .{4,}             # anything, at least four places
    - $                 # end-of-string
    */
    public boolean isValidPassword(final String password) {
        Pattern pattern;
        Matcher matcher;

        final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=;])(?=\\S+$).{4,}$";

        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);

        return matcher.matches();
    }

    /**
     * Checks run in order, stopping at the first failure with a toast. The OTP must be exactly six
     * characters long after trimming. The password rules match the change-password screen: at
     * least six trimmed characters, then the pattern, then the confirmation field must equal the
     * new password.
     */
    public boolean checkForm() {
        if (String.valueOf(otpEDT.getText()).trim().equals("")) {
            Toast.makeText(this, "OTP cannot be empty", Toast.LENGTH_SHORT).show();
            return false;
        } else if (String.valueOf(otpEDT.getText()).trim().length() != 6) {
            Toast.makeText(this, "Incorrect OTP", Toast.LENGTH_SHORT).show();
            return false;
        } else if (String.valueOf(newPassword.getText()).trim().equals("")) {
            Toast.makeText(this, "New Password cannot be empty !", Toast.LENGTH_SHORT).show();
            return false;
        } else if (String.valueOf(newPassword.getText()).trim().length() < 6) {
            Toast.makeText(this, "New Password needs to have atleast six characters !", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!isValidPassword(String.valueOf(newPassword.getText()).trim())) {
            Toast.makeText(this, "New Password needs to have atleast one lower case letter, one upper case letter and one special character (@ # $ % & + = ;)and no white spaces !", Toast.LENGTH_LONG).show();
            return false;
        } else if (!String.valueOf(newPassword.getText()).trim().equals(String.valueOf(confirmPassword.getText()).trim())) {
            Toast.makeText(this, "New Password does not match in both fields !", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private boolean haveNetworkConnection() {
        ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    /**
     * Sends the reset request once the form check and the connectivity check both pass.
     */
    public void onRequestOTP(View v) {
        if (checkForm()) {
            if (haveNetworkConnection()) {
                resetPassword(String.valueOf(otpEDT.getText()).trim(), String.valueOf(newPassword.getText()).trim());
            } else Toast.makeText(this, R.string.internet_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void displayHelp(View v) {
        // These are the values ForgotPasswordActivity stored, where an absent contact was saved as
        // an empty string.
        String mailid = prefManager.getEmailId();
        String phoneNo = prefManager.getPhoneNo();
        String guardianNo = prefManager.getGuardianPhoneNo();

        String strMsg = "OTP has been sent to following for password reset.<br><br>";

        // Each contact line is added only when its stored value is non-empty, and the value is
        // masked before display.
        if (!"".equals(mailid)) strMsg = strMsg + "<b>Email</b>: " + maskEmail(prefManager.getEmailId()) + "<br><br>";
        if (!"".equals(phoneNo)) strMsg = strMsg + "<b>Phone Number</b>: " + maskNumber(prefManager.getPhoneNo()) + "<br><br>";
        if (!"".equals(guardianNo)) strMsg = strMsg + "<b>Guardian Number</b>: " + maskNumber(prefManager.getGuardianPhoneNo()) + "<br><br>";
        // The message is HTML, so line breaks come from the br tags; Html.fromHtml treats the
        // newline before Note as ordinary whitespace.
        strMsg = strMsg + "\n<b>Note</b>: If this is not your email id or phone number. Kindly contact your school for rectification.";


        // The Html.fromHtml overload that takes a mode flag exists only from API 24 (N); older
        // devices use the single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_help)
                    .setTitle("Help")
                    .setMessage(Html.fromHtml(strMsg, Html.FROM_HTML_MODE_LEGACY))
                    .setPositiveButton("Okay", null).show();
        } else {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_help)
                    .setTitle("Help")
                    .setMessage(Html.fromHtml(strMsg))
                    .setPositiveButton("Okay", null).show();
        }
    }

    /**
     * Masks every character whose index is at most length minus four, leaving the last three
     * visible. For example, a ten-character string has indexes 0 to 6 masked, so "9876543210"
     * becomes "*******210". Strings of three or fewer characters are returned unchanged.
     */
    String maskNumber(String strNumber) {
        StringBuilder strBuilder = new StringBuilder(strNumber);
        for (int i = 0; i < strBuilder.length(); i++) {
            if (i <= (strBuilder.length() - 4))
                strBuilder.setCharAt(i, '*');
        }
        strNumber = String.valueOf(strBuilder);
        return strNumber;
    }

    /**
     * With an "@", the part before it is masked like maskNumber, keeping its last three
     * characters, and the segment after the "@" is appended unchanged; for example, "abcdefg"
     * before the "@" becomes "****efg". Without an "@", the first three characters are kept and
     * the rest are masked, so "abcdef" becomes "abc***".
     */
    String maskEmail(String strEmail) {
        if (strEmail.contains("@")) {
            String[] mailSplitted = strEmail.split("@");
            StringBuilder strBuilder = new StringBuilder(mailSplitted[0]);
            for (int i = 0; i < strBuilder.length(); i++) {
                if (i <= (strBuilder.length() - 4))
                    strBuilder.setCharAt(i, '*');
            }
           return strBuilder + "@" + mailSplitted[1];
        } else {
            StringBuilder strBuilder = new StringBuilder(strEmail);
            for (int i = 0; i < strBuilder.length(); i++) {
                if (i > 2 )
                    strBuilder.setCharAt(i, '*');
            }
            strEmail = String.valueOf(strBuilder);
        }

        return strEmail;
    }

    /**
     * Clears the stored login info and opens LoginActivity in a cleared task, with NO_HISTORY
     * keeping it off the back stack. No logout toast is shown here, because resetPassword has
     * already shown one.
     */
    public void logout() {
        prefManager.deleteUserLoginInfo();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        finish();
    }

    public void goBack(View v) {
        finish();
    }
}
