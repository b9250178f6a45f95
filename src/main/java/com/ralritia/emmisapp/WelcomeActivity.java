package com.ralritia.emmisapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralritia.emmisapp.Account.LoginActivity;
import com.ralritia.emmisapp._helpers.PrefManager;

/**
 * Launcher. Shows the logo and hands over at once: MainActivity when a login is stored (token and
 * user name), otherwise LoginActivity.
 */
public class WelcomeActivity extends AppCompatActivity {

    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        prefManager = new PrefManager(getApplicationContext());

        Intent intent;
        if (!prefManager.getToken().equals("") && !prefManager.getUserName().equals("")) {
            intent = new Intent(getApplicationContext(), MainActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
