package com.ralritia.emmisapp._helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ralritia.emmisapp.Account.LoginActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.ProfileViewModelApp;
import com.ralritia.emmisapp._dataServices.AccountService;
import com.ralritia.emmisapp._dataServices.RestService;

import java.io.IOException;

import retrofit2.Response;

/**
 * What the screens do when the server refuses their token: sign in again by the stored user id, or
 * log out.
 */
public class TokenHelper {

    private final Context context;
    private final Activity activity;
    private final PrefManager prefManager;

    public TokenHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.prefManager = new PrefManager(context);
    }

    /**
     * Signs in again by the stored user id and stores the new token. Blocks the calling thread
     * (the callers are on the main thread) while the request runs on a worker thread. Returns
     * whether a new token was stored, so the caller can repeat its request.
     */
    public boolean getFreshToken() {
        final String[] token = new String[1];
        Thread thread = new Thread(() -> {
            try {
                Response<ProfileViewModelApp> response = RestService.createLoginService(AccountService.class)
                        .signinWithID(context.getString(R.string.client_id), context.getString(R.string.client_secret), prefManager.getUserId())
                        .execute();
                if (response.isSuccessful() && response.body() != null) {
                    token[0] = response.body().token;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            return false;
        }
        if (token[0] == null || token[0].isEmpty()) {
            return false;
        }
        prefManager.setToken(token[0]);
        return true;
    }

    /** Clears the stored login and opens the login screen as a new task. */
    public void logout() {
        prefManager.deleteUserLoginInfo();
        Toast.makeText(context, "Session expired, please login again.", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (activity != null) {
            activity.finish();
        }
    }
}
