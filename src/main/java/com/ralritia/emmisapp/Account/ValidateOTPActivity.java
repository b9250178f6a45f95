/*
 * Confirms a newly registered account with a six-digit one-time code and then logs the user in.
 * The activate button checks the code's length and connectivity, posts the code, and on acceptance
 * fetches the profile, stores token, role, id, names and contacts in PrefManager, then gates on
 * role. Students and teachers continue through an account-activation call, notification channel
 * setup, a Firebase messaging token fetch and a device-id save, each step starting the next only
 * on success and ending in MainActivity; from the activation call onward every failure clears the
 * stored login info. The progress overlay stays up across this chain and is hidden by whichever
 * step ends it, while a resend action and a help dialog with masked contacts support the user.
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
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.DeviceIDSaveModel;
import com.ralritia.emmisapp._dataModels.Account.OTPModel;
import com.ralritia.emmisapp._dataModels.Account.ProfileViewModelApp;
import com.ralritia.emmisapp._dataServices.AccountService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValidateOTPActivity extends AppCompatActivity {

    // region Fields
    // region Shared Prefs
    PrefManager prefManager;
    // endregion

    // region EditTexts
    TextInputEditText otpEDT;
    // endregion

    // region Other
    ImageView helpBtn;
    /**
     * Starts false and is set only by displayHelp; activateAccount and resendOTP check it so the
     * help icon is not made to blink again once the user has opened help.
     */
    boolean WasHelpOpened;  // To show if the user opened help
    // endregion

    // region Load Objects
    View progressOverlay;
    TextView txtLoadMessage;
    // endregion

    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All view and PrefManager fields are bound here, so every handler and callback below
        // depends on onCreate having run first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_otpactivity);
        txtLoadMessage = (TextView)findViewById(R.id.txt_load_message);
        prefManager = new PrefManager(this);
        progressOverlay = (View)findViewById(R.id.progress_overlay);
        otpEDT = (TextInputEditText)findViewById(R.id.otpEDT);
        helpBtn = (ImageView)findViewById(R.id.helpBtn);
    }


    // region Activate Account API Call
    public void activateAccount(String otp) {

        // Show Progress Bar
        progressOverlay.setVisibility(View.VISIBLE);
        // The load message sits with the overlay; SigninWithID sets the same text again when it
        // takes over.
        txtLoadMessage.setText("Logging in..");

        // Creating the login model
        OTPModel otpModel = new OTPModel();
        // The code is checked against the user id already stored in PrefManager, and the Purpose
        // value matches the one resendOTP sends.
        otpModel.UserID = prefManager.getUserId();
        otpModel.OTP = otp;
        otpModel.Purpose = "Register";
        // The client id and secret are read from string resources and sent in the request body
        // here, while SigninWithID passes the same pair as separate arguments.
        otpModel.ClientID = getResources().getString(R.string.client_id);
        otpModel.ClientSecret = getResources().getString(R.string.client_secret);

        // No token is passed here; the later calls use createService with the token that
        // SigninWithID stores.
        AccountService service = RestService.createLoginService(AccountService.class);

        Call<String> call = service.activateAccount( otpModel );

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response){

                // Checking if server responded successfully
                if (response.isSuccessful() && response.body() != null) {

                    // The reply is a plain string matched by substring. "Operation Error: " is
                    // tested first, so a body containing both it and "Invalid" is shown as an
                    // operation error without blinking help.
                    if(response.body().contains("Operation Error: ")) {

                        Toast.makeText(ValidateOTPActivity.this, response.body(), Toast.LENGTH_SHORT).show();

                    }
                    else {

                        // An "Invalid" reply shows the server text and starts the help blink
                        // unless help was already opened; the user stays on this screen to retry.
                        if (response.body().contains("Invalid")) {

                            Toast.makeText(ValidateOTPActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                            if(!WasHelpOpened)
                                blinkHelp();

                        }
                        else {

                            // Any other successful body counts as acceptance. The return skips
                            // hiding the overlay below, since SigninWithID keeps it visible for
                            // its own request.
                            SigninWithID();
                            return;

                        }

                    }

                    // Reached only for the two error replies, which leave the user on this screen.
                    progressOverlay.setVisibility(View.GONE);

                }
                else {

                    // Authentication failed..
                    progressOverlay.setVisibility(View.GONE);
                    // Neither failure path of this call clears stored login info, unlike the
                    // failures later in the chain.
                    Toast.makeText(ValidateOTPActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // Network Error..
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ValidateOTPActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();

            }
        });

    }
    // endregion

    // region API after validating OTP
    public void SigninWithID() {

        // Show Progress Bar
        progressOverlay.setVisibility(View.VISIBLE);
        txtLoadMessage.setText("Logging in..");

        AccountService service = RestService.createLoginService(AccountService.class);

        // The profile is looked up by client id, client secret and the stored user id; the OTP is
        // not sent again.
        Call<ProfileViewModelApp> call = service.signinWithID(
                getResources().getString(R.string.client_id),
                getResources().getString(R.string.client_secret),
                prefManager.getUserId()
        );

        call.enqueue(new Callback<ProfileViewModelApp>() {
            @Override
            public void onResponse(Call<ProfileViewModelApp> call, Response<ProfileViewModelApp> response){

                // Checking if server responded successfully
                if (response.isSuccessful() && response.body() != null) {

                    // Hidden before the fields are saved; for students and teachers the activation
                    // call shows it again right away.
                    progressOverlay.setVisibility(View.GONE);

                    // Save User details
                    if(response.body().token != null)
                        prefManager.setToken(response.body().token);
                    else {
                        // Fields are saved one at a time. On the first missing one the stored
                        // login info is cleared and the method returns.
                        prefManager.deleteUserLoginInfo();
                        Toast.makeText(ValidateOTPActivity.this, "Cannot login !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The order of checks matters: "class teacher" is tested before "teacher"
                    // because it also contains "teacher". A role such as "Senior Class Teacher"
                    // lowercases to contain "class teacher" and is stored as that, while "Subject
                    // Teacher" falls through to "teacher". A non-null role matching none of the
                    // three calls no setter, so the role gate below reads whatever getRole already
                    // returns.
                    if(response.body().role != null) {
                        if(response.body().role.toLowerCase().contains("student"))
                            prefManager.setRole("student");
                        else if(response.body().role.toLowerCase().contains("class teacher"))
                            prefManager.setRole("class teacher");
                        else if(response.body().role.toLowerCase().contains("teacher"))
                            prefManager.setRole("teacher");
                    }
                    else {
                        prefManager.deleteUserLoginInfo();
                        Toast.makeText(ValidateOTPActivity.this, "Cannot login !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The server's id overwrites the stored user id that the activation and
                    // profile calls were made with.
                    if(response.body().id != null)
                        prefManager.setUserId(response.body().id);
                    else {
                        prefManager.deleteUserLoginInfo();
                        Toast.makeText(ValidateOTPActivity.this, "Cannot login !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(response.body().userName != null)
                        prefManager.setUserName(response.body().userName);
                    else {
                        prefManager.deleteUserLoginInfo();
                        Toast.makeText(ValidateOTPActivity.this, "Cannot login !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(response.body().fullName != null)
                        prefManager.setFullName(response.body().fullName);
                    else {
                        prefManager.deleteUserLoginInfo();
                        Toast.makeText(ValidateOTPActivity.this, "Cannot login !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only one of the three contacts needs to be present; all three are then
                    // stored as returned, including any that are null, and displayHelp later reads
                    // them back.
                    if(response.body().email != null || response.body().phoneNo != null || response.body().guardianPhoneNo != null) {
                        prefManager.setEmail(response.body().email);
                        prefManager.setPhoneNo(response.body().phoneNo);
                        prefManager.setGuardianPhoneNo(response.body().guardianPhoneNo);
                    }
                    else {
                        prefManager.deleteUserLoginInfo();
                        Toast.makeText(ValidateOTPActivity.this, "Cannot login !", Toast.LENGTH_SHORT).show();
                        return;
                    }

                   // Allow to access only students and Teachers
                    if(prefManager.getRole().equals("student") ||
                    prefManager.getRole().equals("teacher") ||
                    prefManager.getRole().equals("class teacher")) {

                        // Activate students account
                        if (prefManager.getRole().equalsIgnoreCase("student")) {

                            // API Call
                            activateStudentAccountAPI();

                        } else {

                            // API Call
                            activateTeacherAccountAPI();

                        }

                    }
                    else {

                        // Has no permission to access the app
                        progressOverlay.setVisibility(View.GONE);
                        // Reached when the stored role is none of student, teacher or class
                        // teacher. versionCode stays 0 if the package lookup throws, so after that
                        // toast the comparison below leads to the update prompt for any positive
                        // appVersion.
                        int versionCode = 0;

                        // Getting App version code
                        try {
                            versionCode = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode;
                        } catch (PackageManager.NameNotFoundException e) {
                            Toast.makeText(ValidateOTPActivity.this, "Unable to get Latest Version, Kindly make sure you are using latest version !", Toast.LENGTH_SHORT).show();
                        }


                        // The server's appVersion acts as a minimum. If the installed code is at
                        // least that, the denial stands and logout runs; otherwise the user is
                        // asked to update. For example, installed 12 against 15 shows the dialog,
                        // while 15 against 15 logs out.
                        if(versionCode >= response.body().appVersion) {

                            // Has no permission to access the app
                            Toast.makeText(ValidateOTPActivity.this, "User does not have permission to login in!", Toast.LENGTH_SHORT).show();

                            // Logout the user
                            logout();

                        }
                        else {

                            // Has no permission to access the app / Old Version
                            prefManager.deleteUserLoginInfo();

                            // Update Prompt
                            new AlertDialog.Builder(ValidateOTPActivity.this)
                                    .setIcon(R.drawable.ic_star)
                                    .setTitle("Update Available")
                                    .setMessage("User does not have permission to login. You seem to using an older version of the app. Kindly update, maybe you might have been granted permission to login in the new version.")
                                    .setCancelable(false)
                                    .setPositiveButton("Update", (dialog, which) -> {

                                        // Link to Play Store
                                        final String appPackageName = getApplicationContext().getPackageName();
                                        // The dialog cannot be cancelled by back or an outside
                                        // touch, so the user must pick Update, which opens the
                                        // store and finishes this screen, or Cancel, which logs
                                        // out.
                                        try {

                                            // The market scheme opens the store app; when no app
                                            // handles it, startActivity throws
                                            // ActivityNotFoundException and the web store page is
                                            // opened instead.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                            finish();

                                        } catch (ActivityNotFoundException anfe) {

                                            Toast.makeText(ValidateOTPActivity.this, "Unable to get the latest version. Kindly make sure that you are using the latest version.", Toast.LENGTH_LONG).show();
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                            finish();

                                        }

                                    }
                                    )
                                    .setNegativeButton("Cancel",(dialog, which) -> {

                                        Toast.makeText(ValidateOTPActivity.this, "User does not have permission to login in!", Toast.LENGTH_SHORT).show();
                                        dialog.cancel();
                                        // Logout the user
                                        logout();

                                    }
                                    ).show();

                        }
                    }

                }
                else {

                    // Authentication failed..
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(ValidateOTPActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ProfileViewModelApp> call, Throwable t) {

                // Network Error..
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ValidateOTPActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();

            }
        });

    }
    // endregion


    //region Activate Teacher Account's API Service

    public void activateTeacherAccountAPI() {

        // Showing progress bar
        progressOverlay.setVisibility(View.VISIBLE);

        // Uses createService with the token saved by SigninWithID and identifies the account by
        // the stored userName.
        AccountService accountService = RestService.createService(AccountService.class, prefManager.getToken()); // Creating service class object
        // Both "teacher" and "class teacher" end up here; only "student" is sent to
        // activateStudentAccountAPI.
        Call<String> call = accountService.activateTeacherAccountAPI(prefManager.getUserName()); // Getting Call
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Checking if server responded successfully
                if (response.isSuccessful() && response.body() != null) {

                    // Check if Server responded with error or not
                    if(response.body().contains("Error")) {

                        // Remove User Preferences
                        prefManager.deleteUserLoginInfo();

                        // Showing error
                        Toast.makeText(ValidateOTPActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        // The overlay is hidden only on failure; on success it stays up through
                        // notification setup and device registration.
                        progressOverlay.setVisibility(View.GONE);

                    }
                    else {

                            // Create Notification Channel
                            createNotificationChannel();

                    }

                }
                else {

                    // Remove User Preferences
                    prefManager.deleteUserLoginInfo();

                    // Hiding progress bar and showing error
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(ValidateOTPActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // Remove User Preferences
                prefManager.deleteUserLoginInfo();

                // Network Request Failed.
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ValidateOTPActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();

            }
        });

    }
    //endregion

    //region Activate Student Account's API Service

    public void activateStudentAccountAPI() {

        // Showing progress bar
        progressOverlay.setVisibility(View.VISIBLE);
        // Same flow as the teacher path except for the endpoint: any reply body containing "Error"
        // ends the chain and clears stored login info.
        AccountService accountService = RestService.createService(AccountService.class, prefManager.getToken()); // Creating service class object
        Call<String> call = accountService.activateStudentAccountAPI(prefManager.getUserName()); // Getting Call
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Checking if server responded successfully
                if (response.isSuccessful() && response.body() != null) {

                    // Check if Server responded with error or not
                    if(response.body().contains("Error")) {

                        // Remove User Preferences
                        prefManager.deleteUserLoginInfo();

                        // Showing error
                        Toast.makeText(ValidateOTPActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);

                    }
                    else {

                        // Create Notification Channel
                        createNotificationChannel();

                    }

                }
                else {

                    // Remove User Preferences
                    prefManager.deleteUserLoginInfo();

                    // Hiding progress bar and showing error
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(ValidateOTPActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // Remove User Preferences
                prefManager.deleteUserLoginInfo();

                // Network Request Failed.
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ValidateOTPActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();

            }
        });

    }
    //endregion

    // region Firebase Token for Push Notification

    private void createNotificationChannel() {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notifications posted to this channel must use the id "EMMIS"; the name and
            // description appear in the system's notification settings.
            CharSequence name = "EMMIS Notification Channel";
            String description = "EMMIS Notification Channel Description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("EMMIS", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // Register Firebase Device ID
        registerFirebaseDevice();

    }

    private void registerFirebaseDevice() {
        // The token request is asynchronous; the listener runs later on the main thread and either
        // ends the chain or passes the token on to saveUserFirebaseDeviceID.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure the login info is cleared and the overlay hidden, leaving the
                        // user on this screen without a half-finished session.
                        if (!task.isSuccessful()) {
                            prefManager.deleteUserLoginInfo();
                            progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(ValidateOTPActivity.this, "Error registering for push notification.", Toast.LENGTH_SHORT).show();
                            Log.w("Firebase", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        saveUserFirebaseDeviceID(token);

                    }
                });
    }

    public void saveUserFirebaseDeviceID (String FirebaseID) {

        // Show Progress Bar
        progressOverlay.setVisibility(View.VISIBLE);

        // The device record pairs the stored userName with the messaging token just fetched, and
        // is sent with the stored auth token.
        DeviceIDSaveModel deviceIDSaveModel = new DeviceIDSaveModel(prefManager.getUserName(), FirebaseID);

        AccountService service = RestService.createService(AccountService.class, prefManager.getToken());

        Call<String> call = service.registerDeviceID(deviceIDSaveModel);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Checking if server responded successfully
                if (response.isSuccessful() && response.body() != null) {

                    // Check if server responded with an error or not
                    if(response.body().contains("Error")) {

                        // Remove User Preferences
                        prefManager.deleteUserLoginInfo();

                        // Show error message
                        Toast.makeText(ValidateOTPActivity.this, "Error registering for push notification.", Toast.LENGTH_SHORT).show();

                    }
                    else {

                        // Open Main Activity
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK starts MainActivity as the root of a
                        // fresh task and removes this screen and everything beneath it, so Back
                        // does not return to code entry.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();

                    }

                    // Hiding progress bar
                    progressOverlay.setVisibility(View.GONE);

                }
                else {

                    // Remove User Preferences
                    prefManager.deleteUserLoginInfo();

                    // Hiding progress bar and showing error
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(ValidateOTPActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // Remove User Preferences
                prefManager.deleteUserLoginInfo();

                // Network Request Failed.
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ValidateOTPActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();

            }
        });

    }

    // endregion


    // region Resend OTP API call
    public void resendOTP (View v) {

        // Show Progress Bar
        progressOverlay.setVisibility(View.VISIBLE);

        // Blink the help
        if(!WasHelpOpened)
            blinkHelp();

        txtLoadMessage.setText("Requesting OTP..");

        AccountService service = RestService.createLoginService(AccountService.class);

        // The resend request uses the stored user id and the same "Register" purpose that
        // activateAccount sends.
        Call<String> call = service.resendOTP(
                prefManager.getUserId(),
                "Register"
        );

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response){

                // Checking if server responded successfully
                if (response.isSuccessful() && response.body() != null) {

                    // Success is detected by the substring "success"; that body is shown as-is,
                    // and any other body gets a generic message.
                    if (response.body().contains("success")) {

                        Toast.makeText(ValidateOTPActivity.this, response.body(), Toast.LENGTH_SHORT).show();

                    }
                    else {

                        Toast.makeText(ValidateOTPActivity.this, "Error requesting OTP.", Toast.LENGTH_SHORT).show();

                    }

                    // Hiding progress bar
                    progressOverlay.setVisibility(View.GONE);

                }
                else {

                    // Authentication failed..
                    progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(ValidateOTPActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // Network Error..
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ValidateOTPActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();

            }
        });

    }
    // endregion

    // region Validations
    public void blinkHelp () {

        // Alpha runs from fully visible to invisible over 500 ms and, with REVERSE and INFINITE
        // repeat, back again, so the icon fades out and in once per second until displayHelp
        // clears the animation.
        final Animation myFadeInAnimation = new AlphaAnimation(1, 0);
        myFadeInAnimation.setDuration(500);
        myFadeInAnimation.setInterpolator(new LinearInterpolator());
        myFadeInAnimation.setRepeatCount(Animation.INFINITE);
        myFadeInAnimation.setRepeatMode(Animation.REVERSE);
        helpBtn.startAnimation(myFadeInAnimation);

    }

    /**
     * Only the length is checked: the trimmed text must be exactly six characters.
     */
    public boolean checkForm() {
        // OTP length validation
        if (String.valueOf(otpEDT.getText()).trim().length() != 6) {
            Toast.makeText(this, "Enter valid OTP", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
    // endregion

    // region Network
    private boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        // Only the active network is checked. No active network gives false, and a network that is
        // still connecting counts as connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if(networkInfo.isConnectedOrConnecting()) {
                haveConnectedWifi = true;
            }
        }
        return haveConnectedWifi;
    }
    // endregion

    // region OnClicks
    public void onActivateAccount(View v) {

        // The length check runs before the connectivity check, and activateAccount receives the
        // same trimmed text that the check measured.
        if(checkForm()) {

            // Check Network Connection
            if (haveNetworkConnection()) {

                activateAccount(String.valueOf(otpEDT.getText()).trim());

            } else {

                Toast.makeText(this, R.string.internet_error, Toast.LENGTH_SHORT).show();

            }

        }

    }

    public void displayHelp (View v) {

        // Setting the flag and clearing the animation stops the current blink and keeps
        // activateAccount and resendOTP from starting it again.
        WasHelpOpened = true;
        helpBtn.clearAnimation();
        // The message is built as HTML: a heading, then one masked line each for email, phone and
        // guardian phone when that stored value is not an empty string, then a closing note.
        String message;

        // Email Empty Check
        if(!"".equals(prefManager.getEmailId()))

            message = "OTP has been sent to following for account activation." + "<br><br>" +
                    "<b>Email</b>: " + maskEmail(prefManager.getEmailId()) + "<br><br>";
        else

            message = "OTP has been sent to following for account activation." + "<br><br>";

        // Phone Number Empty Check
        if(!"".equals(prefManager.getPhoneNo()))

            message += "<b>Phone Number</b>: " + maskNumber(prefManager.getPhoneNo()) + "<br><br>";

        // Guardian Phone Number Empty Check
        if(!"".equals(prefManager.getGuardianPhoneNo()))

            message += "<b>Guardian Number</b>: " + maskNumber(prefManager.getGuardianPhoneNo()) + "<br><br>";


        message += "\n<b>Note</b>: If this is not your email id or phone number. Kindly contact your school for rectification.";

        // The two-argument Html.fromHtml exists from API 24; older versions use the one-argument
        // form. Both render the <b> and <br> tags in the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_help)
                    .setTitle("Help")
                    .setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
                    .setPositiveButton( "Okay", null)
                    .show();

        } else {

            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_help)
                    .setTitle("Help")
                    .setMessage(Html.fromHtml(message))
                    .setPositiveButton( "Okay", null)
                    .show();

        }

    }

    /**
     * Stars every character up to index length-4, leaving the last three visible. For example,
     * "1234567890" (10 characters) has indices 0 to 6 starred and becomes "*******890"; text of
     * three characters or fewer comes back unchanged.
     */
    String maskNumber(String maskNumber) {
        StringBuilder guardianPhoneNo = new StringBuilder(maskNumber);
        for (int i = 0; i < guardianPhoneNo.length(); i++) {
            if(i <= guardianPhoneNo.length() - 4) {
                guardianPhoneNo.setCharAt(i, '*');
            }
        }
        return String.valueOf(guardianPhoneNo);
    }

    /**
     * With an "@", the part before it is masked the same way as maskNumber and emailArr[1], the
     * part after it, is appended unchanged, so a local part "abcdefg" becomes "****efg". Without
     * an "@", the first three characters stay and the rest are starred, so "abcdef" becomes
     * "abc***".
     */
    String maskEmail(String maskEmail) {
        StringBuilder output;
        if(maskEmail.contains("@")) {
            String[] emailArr = maskEmail.split("@");
            output = new StringBuilder(emailArr[0]);
            for (int i = 0; i < output.length(); i++) {
                if(i <= output.length() - 4) {
                    output.setCharAt(i, '*');
                }
            }
            output.append("@").append(emailArr[1]);
        }
        else {
            output = new StringBuilder(maskEmail);
            for (int i = 0; i < output.length(); i++) {
                if(i > 2) {
                    output.setCharAt(i, '*');
                }
            }
        }
        return String.valueOf(output);
    }
    // endregion

    // region Logout

    public void logout() {

        /// Remove users preferences
        prefManager.deleteUserLoginInfo();

        // Stored login info is cleared first, then LoginActivity starts as the root of a new task;
        // NO_HISTORY also keeps LoginActivity out of the history once the user leaves it.
        Intent intent=new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        finish();

    }

    // endregion

    // region Activity Navigation
    public void goBack(View v) {
        // Only closes this screen; unlike logout, it clears nothing stored in PrefManager.
        finish();
    }

    // endregion
}
