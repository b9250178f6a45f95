/*
 * Lets a signed-in user change their password. checkForm validates the three fields, builds a
 * ChangePasswordModel and passes it to changePassword, which posts it with the stored token. A 401
 * or 403 reply triggers one token refresh and one resend, limited by the tokenRetried field that
 * persists across calls. After a successful change the stored login info is deleted and the user
 * is sent to LoginActivity; every other outcome leaves them on this screen with a toast.
 */
package com.ralritia.emmisapp.Account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.ChangePasswordModel;
import com.ralritia.emmisapp._dataServices.AccountService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {

    TextInputEditText currentPassword;
    TextInputEditText newPassword;
    TextInputEditText confirmPassword;
    PrefManager prefManager;
    View progressOverlay;
    TokenHelper tokenHelper;
    /**
     * Set just before the single resend that follows a token refresh, and cleared on every other
     * outcome. A second 401 or 403 on the resent call therefore falls through to the generic error
     * branch instead of refreshing again.
     */
    boolean tokenRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        currentPassword = findViewById(R.id.currentPassword);
        newPassword = findViewById(R.id.newPassword);

        prefManager = new PrefManager(this);
        progressOverlay = findViewById(R.id.progress_overlay);
        confirmPassword = findViewById(R.id.confirmPassword);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
    }

    public void changePassword(final ChangePasswordModel model) {
        // Shown here and hidden by each branch that ends the exchange on this screen; it stays
        // visible across a refresh and resend.
        progressOverlay.setVisibility(View.VISIBLE);
        // prefManager.getToken() is read on every call, so a resend uses whatever token is stored
        // at that moment.
        AccountService service = RestService.createLoginTokenService(AccountService.class, prefManager.getToken());
        Call<String> call = service.changePassword(model);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if ((response.code() == 401 || response.code() == 403) && !tokenRetried) // Unauthorized Or Forbidden
                {
                    // If the refresh reports success, the same model is resent once. If it fails,
                    // the user is logged out through TokenHelper rather than through this class's
                    // logout.
                    if (tokenHelper.getFreshToken()) {
                        tokenRetried = true;
                        changePassword(model);
                    } else
                        tokenHelper.logout();
                } else if (response.isSuccessful() && response.body() != null) {
                    tokenRetried = false;
                    // A 2xx reply can still carry a failure. A body containing "Error" is shown as
                    // a long toast and the user stays here; any other body is shown as
                    // confirmation before logging out.
                    if (response.body().contains("Error")) {

                        Toast.makeText(ChangePasswordActivity.this, response.body(), Toast.LENGTH_LONG).show();
                        progressOverlay.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(ChangePasswordActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                        // Deletes the stored login info and opens LoginActivity, because the
                        // session is ended after a successful change.
                        logout();
                    }
                } else {
                    // Reached for non-2xx codes other than a first 401 or 403, for a second 401 or
                    // 403 after a resend, and for a 2xx reply with a null body.
                    tokenRetried = false;
                    Toast.makeText(ChangePasswordActivity.this, "Error changing password !", Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                tokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ChangePasswordActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks run in order and only the first failure is toasted. Both passwords are trimmed before
     * checking and before sending, so spaces at either end are ignored. The six-character check
     * runs before the pattern, so the pattern's four-character floor never decides the result.
     * Example: "Abc@12" passes every check, while "abc@12" fails the pattern because it has no
     * upper-case letter.
     */
    public void checkForm(View v) {
        if (String.valueOf(currentPassword.getText()).trim().equals("")) {
            Toast.makeText(this, "Current Password cannot be empty !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(newPassword.getText()).trim().equals("")) {
            Toast.makeText(this, "New Password cannot be empty !", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(newPassword.getText()).trim().length() < 6) {
            Toast.makeText(this, "New Password needs to have atleast six characters !", Toast.LENGTH_SHORT).show();
        } else if (!isValidPassword(String.valueOf(newPassword.getText()).trim())) {
            Toast.makeText(this, "New Password needs to have atleast one lower case letter, one upper case letter and one special character (@ # $ % & + = ;)and no white spaces !", Toast.LENGTH_LONG).show();
        } else if (!String.valueOf(newPassword.getText()).trim().equals(String.valueOf(confirmPassword.getText()).trim())) {
            Toast.makeText(this, "New Password does not match in both fields !", Toast.LENGTH_SHORT).show();
        } else {
            ChangePasswordModel model = new ChangePasswordModel();
            // The user id comes from prefManager, not from the form.
            model.Id = prefManager.getUserId();
            model.NewPassword = String.valueOf(newPassword.getText()).trim();
            model.OldPassword = String.valueOf(currentPassword.getText()).trim();

            changePassword(model);
        }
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

    public void goBack(View v) {
        onBackPressed();
    }

    public void gotoHome(View v) {
        // The three flags start MainActivity in a cleared task, and finish() also ends this
        // screen.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void logout() {
        prefManager.deleteUserLoginInfo();
        Toast.makeText(ChangePasswordActivity.this, "Logout Successful", Toast.LENGTH_LONG).show();

        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // NO_HISTORY also keeps LoginActivity out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        finish();
    }
}
