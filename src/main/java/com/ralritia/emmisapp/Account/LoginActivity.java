/*
 * Handles sign-in. onLogin checks the form and the network, then loginUser sends the credentials
 * and, on success, stores the returned profile fields in PrefManager one at a time. A recognised
 * role starts a chain of asynchronous steps: account activation, notification channel setup,
 * fetching the Firebase messaging token and saving it to the server. Only the last success opens
 * MainActivity. Each step reads the token and user name stored by earlier steps, so the order
 * matters. Every failure hides progressOverlay, and once the login response has been accepted a
 * failure also clears the stored login info.
 */
package com.ralritia.emmisapp.Account;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.DeviceIDSaveModel;
import com.ralritia.emmisapp._dataModels.Account.ProfileViewModelApp;
import com.ralritia.emmisapp._dataServices.AccountService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    /**
     * Status text set to "Logging in.." when the login request starts; no other step changes it.
     */
    TextView txtLoadMessage;
    PrefManager prefManager;
    /**
     * Made visible at the start of each network step and hidden on every failure path, so it stays
     * up across the whole chain from login to saving the device ID.
     */
    View progressOverlay;

    TextInputEditText usernameEDT, passwordEDT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        txtLoadMessage = findViewById(R.id.txt_load_message);
        // Shared store for the token, user name, role and contact fields; later steps read what
        // earlier callbacks wrote here.
        prefManager = new PrefManager(this);
        progressOverlay = findViewById(R.id.progress_overlay);
        usernameEDT = findViewById(R.id.usernameEDT);
        passwordEDT = findViewById(R.id.passwordEDT);

    }

    /**
     * Sends the credentials with the client id and client credential string resources. The reply
     * arrives asynchronously, and every later step in the chain starts from this callback.
     */
    public void loginUser(String username, String password) {
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Logging in..");
         // enqueue returns at once; Retrofit on Android delivers onResponse or onFailure on the
         // main thread, so the callbacks can touch views directly.
         RestService.createLoginService(AccountService.class).loginUser(getResources().getString(R.string.client_id), getResources().getString(R.string.client_secret), username, password).enqueue(new Callback<ProfileViewModelApp>() {
            @Override
            public void onResponse(Call<ProfileViewModelApp> call, Response<ProfileViewModelApp> response) {
                // A success status with a null body does not count as success and falls into the
                // error branch below.
                if (response.isSuccessful() && response.body() != null) {

                    // Set as soon as any successful reply arrives, so later invalid-credential
                    // errors no longer show the first-time registration dialog.
                    prefManager.setIsFirstTimeLogin(false);

                    // Each field is stored as soon as it passes its check. An early return
                    // clears the stored login info and hides the overlay.
                    if (response.body().token == null) {
                        rejectLogin();
                        return;
                    }
                    prefManager.setToken(response.body().token);

                    if (response.body().role == null) {
                        rejectLogin();
                        return;
                    }
                    // "class teacher" must be tested before "teacher" because it contains that
                    // word. For example, "Class Teacher" lowercases to "class teacher" and is
                    // stored as that role; with the order swapped it would be stored as "teacher".
                    // If no branch matches, nothing is written here and the check below sees
                    // whatever getRole returns.
                    if (response.body().role.toLowerCase().contains("student")) {
                        prefManager.setRole("student");
                    } else if (response.body().role.toLowerCase().contains("class teacher")) {
                        prefManager.setRole("class teacher");
                    } else if (response.body().role.toLowerCase().contains("teacher")) {
                        prefManager.setRole("teacher");
                    }

                    if (response.body().id == null) {
                        rejectLogin();
                        return;
                    }
                    prefManager.setUserId(response.body().id);

                    if (response.body().userName == null) {
                        rejectLogin();
                        return;
                    }
                    prefManager.setUserName(response.body().userName);

                    if (response.body().fullName == null) {
                        rejectLogin();
                        return;
                    }
                    prefManager.setFullName(response.body().fullName);

                    // Rejected only when all three contact fields are null; one present value is
                    // enough. For example, email null, phoneNo "555", guardianPhoneNo null passes,
                    // and the two nulls are still stored as they are.
                    if (response.body().email == null && response.body().phoneNo == null && response.body().guardianPhoneNo == null) {
                        rejectLogin();
                        return;
                    }
                    prefManager.setEmail(response.body().email);
                    prefManager.setPhoneNo(response.body().phoneNo);
                    prefManager.setGuardianPhoneNo(response.body().guardianPhoneNo);

                    // Student goes to the student activation endpoint; teacher and class teacher
                    // both use the teacher one.
                    if (prefManager.getRole().equals("student") || prefManager.getRole().equals("teacher") || prefManager.getRole().equals("class teacher")) {
                        if (prefManager.getRole().equalsIgnoreCase("student")) {
                            activateStudentAccountAPI();
                        } else {
                            activateTeacherAccountAPI();
                        }
                    } else {
                        // Unrecognised role: the stored login info is cleared before the version
                        // comparison, so the user ends up logged out whichever message appears.
                        progressOverlay.setVisibility(View.GONE);
                        prefManager.deleteUserLoginInfo();

                        // version code of the installed app
                        int latestVersion = 0;
                        try {
                            // If the package lookup fails, latestVersion stays 0, so any positive
                            // server appVersion leads to the update dialog.
                            latestVersion = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode;
                        } catch (PackageManager.NameNotFoundException e) {
                            Toast.makeText(LoginActivity.this, "Unable to get Latest Version, Kindly make sure you are using latest version !", Toast.LENGTH_SHORT).show();
                        }

                        // Compares the installed versionCode with the server's appVersion.
                        // Installed 15 against server 15 shows only the refusal toast; installed
                        // 12 against server 15 offers the update dialog.
                        if (latestVersion >= response.body().appVersion) {
                            Toast.makeText(LoginActivity.this, "User does not have permission to login in!", Toast.LENGTH_SHORT).show();
                        } else {
                            new AlertDialog.Builder(LoginActivity.this)
                                    .setIcon(R.drawable.ic_star)
                                    .setTitle("Update Available")
                                    .setMessage("User does not have permission to login. " +
                                            "You seem to using an older version of the app. " +
                                            "Kindly update, maybe you might have been granted permission to login in the new version.")
                                    .setCancelable(false)
                                    .setPositiveButton("Update", (di, i) -> {
                                        // Tries the store app through the market: scheme first; if
                                        // no activity handles it, opens the store web page
                                        // instead. In both cases the activity finishes.
                                        final String appPackageName = getApplicationContext().getPackageName();
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                            finish();

                                        } catch (ActivityNotFoundException anfe) {
                                            Toast.makeText(LoginActivity.this, "Unable to get the latest version. Kindly make sure that you are using the latest version.", Toast.LENGTH_LONG).show();
                                             startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                            finish();
                                        }

                                    })
                                    .setNegativeButton("Cancel", (di, i) -> {
                                        // Cancel leaves the user on the login screen with the
                                        // login info already cleared.
                                        Toast.makeText(LoginActivity.this, "User does not have permission to login in!", Toast.LENGTH_SHORT).show();
                                        di.cancel();
                                    }).show();
                        }
                    }
                } else {
                    // Error status or empty body: the overlay is hidden first, so every exit from
                    // this branch leaves the screen usable.
                    progressOverlay.setVisibility(View.GONE);

                    String errorText = "";
                    try {
                        // errorBody() can be null or fail to read; both end up in the catch block,
                        // which stops handling after a toast.
                        errorText = response.errorBody().string();
                    } catch (Exception e) {
                        Toast.makeText(LoginActivity.this, "Error, could not read response !", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Expects colon-separated parts after the marker, read by position: user id,
                    // email, phone, guardian phone, with "NA" meaning empty. For example,
                    // "not_activated:42:NA:555:NA" stores id "42", email "", phone "555" and
                    // guardian phone "".
                    if (errorText.contains("not_activated:")) {
                        prefManager.setIsFirstTimeLogin(false);
                        String[] response_split = errorText.split(":");
                        prefManager.setUserId(response_split[1].equals("NA") ? "" : response_split[1]);
                        prefManager.setEmail(response_split[2].equals("NA") ? "" : response_split[2]);
                        prefManager.setPhoneNo(response_split[3].equals("NA") ? "" : response_split[3]);
                        prefManager.setGuardianPhoneNo(response_split[4].equals("NA") ? "" : response_split[4]);
                        // The contact details are written before the OTP screen opens; this
                        // activity stays on the back stack.
                        goToValidateOTP();
                    } else if (errorText.contains("Invalid username.") || errorText.contains("Invalid password.")) {
                        // The registration dialog appears only on the first invalid-credential
                        // error; the flag is then cleared, so later errors show just the toast.
                        if (prefManager.getIsFirstTimeLogin()) {
                            Toast.makeText(LoginActivity.this, errorText, Toast.LENGTH_SHORT).show();
                            prefManager.setIsFirstTimeLogin(false);
                            new AlertDialog.Builder(LoginActivity.this)
                                    .setIcon(R.drawable.ic_star)
                                    .setTitle("Login Credentials")
                                    .setMessage(getResources().getString(R.string.registration_notice))
                                    .setPositiveButton("Go to login", (di, i) -> {
                                        di.cancel();
                                    })
                                    .setNegativeButton("Come back later", (di, i) -> {
                                        // "Come back later" closes the login screen.
                                        finish();
                                    }).show();
                        }
                        else {
                            Toast.makeText(LoginActivity.this, errorText, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any other server error text is replaced by a generic message and is not
                        // shown to the user.
                        Toast.makeText(LoginActivity.this, "Login Failed, Try Again!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileViewModelApp> call, Throwable t) {
                // Transport failure before any field was stored; stored login info is not cleared
                // here.
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Shared exit for a login reply that is missing a required field. It undoes the fields already
     * stored, because loginUser writes each field as soon as it passes its check.
     */
    private void rejectLogin() {
        progressOverlay.setVisibility(View.GONE);
        prefManager.deleteUserLoginInfo();
        Toast.makeText(LoginActivity.this, "Cannot login !", Toast.LENGTH_SHORT).show();
    }

    /**
     * Activates the stored user through the teacher endpoint, authenticated with the token saved
     * by loginUser. A success status whose body contains "Error" still counts as failure. On
     * success the overlay stays up and the chain continues to createNotificationChannel.
     */
    public void activateTeacherAccountAPI() {
        progressOverlay.setVisibility(View.VISIBLE);
        AccountService accountService = RestService.createService(AccountService.class, prefManager.getToken());
        accountService.activateTeacherAccountAPI(prefManager.getUserName()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().contains("Error")) {
                        prefManager.deleteUserLoginInfo();
                        Toast.makeText(LoginActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    } else {
                        createNotificationChannel();
                    }
                } else {
                    prefManager.deleteUserLoginInfo();
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(LoginActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                prefManager.deleteUserLoginInfo();
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as activateTeacherAccountAPI, but it calls the student activation endpoint.
     */
    public void activateStudentAccountAPI() {
        progressOverlay.setVisibility(View.VISIBLE);
        AccountService accountService = RestService.createService(AccountService.class, prefManager.getToken());
        accountService.activateStudentAccountAPI(prefManager.getUserName()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().contains("Error")) {
                        prefManager.deleteUserLoginInfo();
                        Toast.makeText(LoginActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    } else {
                        createNotificationChannel();
                    }
                } else {
                    prefManager.deleteUserLoginInfo();
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(LoginActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                prefManager.deleteUserLoginInfo();
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The channel id "EMMIS" is registered on API 26 and above; creating a channel with an
     * existing id does not duplicate it. registerFirebaseDevice runs on every API level after
     * this.
     */
    private void createNotificationChannel() {
        // Notification channels exist only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "EMMIS Notification Channel";
            String channelid = "EMMIS";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelid, name, importance);
            channel.setDescription("EMMIS Notification Channel Description");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        registerFirebaseDevice();
    }

    /**
     * Fetches the Firebase messaging registration token asynchronously. Failure ends the chain and
     * logs the user out locally; success passes the token on to be saved.
     */
    private void registerFirebaseDevice() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            prefManager.deleteUserLoginInfo();
                            progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(LoginActivity.this, "Error registering for push notification.", Toast.LENGTH_SHORT).show();
                            Log.w("Firebase", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        saveUserFirebaseDeviceID(token);
                    }
                });
    }

    /**
     * Saves the messaging token against the stored user name, authenticated with the stored token.
     * Only a success reply whose body lacks "Error" reaches goToMain.
     */
    public void saveUserFirebaseDeviceID(String FirebaseID) {
        progressOverlay.setVisibility(View.VISIBLE);
        DeviceIDSaveModel deviceIDSaveModel = new DeviceIDSaveModel(prefManager.getUserName(), FirebaseID);
        AccountService accountService = RestService.createService(AccountService.class, prefManager.getToken());
        accountService.registerDeviceID(deviceIDSaveModel).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().contains("Error")) {
                        prefManager.deleteUserLoginInfo();
                        Toast.makeText(LoginActivity.this, "Error registering for push notification.", Toast.LENGTH_SHORT).show();
                    } else {
                        goToMain();
                    }
                    // Hidden on both outcomes of a successful call, including after goToMain has
                    // started MainActivity.
                    progressOverlay.setVisibility(View.GONE);
                } else {
                    prefManager.deleteUserLoginInfo();
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(LoginActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                prefManager.deleteUserLoginInfo();
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Values are trimmed before the emptiness test, so input made only of spaces is rejected. The
     * username is checked first, so at most one toast appears.
     */
    public boolean checkForm() {
        if (String.valueOf(usernameEDT.getText()).trim().equals("")) {
            Toast.makeText(this, "Username cannot be empty", Toast.LENGTH_SHORT).show();
            return false;
        } else if (String.valueOf(passwordEDT.getText()).trim().equals("")) {
            Toast.makeText(this, "Password cannot be empty", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network. A connection that is
     * still being set up counts as available.
     */
    private boolean haveNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Takes a View so it can serve as a click handler. Both values are trimmed before sending, so
     * "  abc " is sent as "abc"; this applies to the password as well.
     */
    public void onLogin(View view) {
        if (checkForm()) {
            if (haveNetworkConnection()) {
                loginUser(String.valueOf(usernameEDT.getText()).trim(), String.valueOf(passwordEDT.getText()).trim());
            } else
                Toast.makeText(this, R.string.internet_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void onForgotPassword(View view) {
        startActivity(new Intent(getApplicationContext(), ForgotPasswordActivity.class));
    }

    /**
     * Shows the same registration notice and buttons as the first-time invalid-credential dialog
     * in loginUser.
     */
    public void displayRegistrationInfo(View view) {
        new AlertDialog.Builder(LoginActivity.this)
                .setIcon(R.drawable.ic_star)
                .setTitle("Registration Process")
                .setMessage(getResources().getString(R.string.registration_notice))
                .setPositiveButton("Go to login", (di, i) -> {
                    di.cancel();
                })
                .setNegativeButton("Come back later", (di, i) -> {
                    finish();
                }).show();
    }

    public void goToValidateOTP() {
        startActivity(new Intent(getApplicationContext(), ValidateOTPActivity.class));
    }

    /**
     * NEW_TASK together with CLEAR_TASK replaces the whole back stack with MainActivity, so Back
     * cannot return to the login screen.
     */
    public void goToMain() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

}
