/*
 * Launches WelcomeActivity, takes the LoginActivity that follow() reaches from it, and checks that
 * this screen holds the username field and a view reading "Login".
 */
package com.ralritia.emmisapp;

import static org.junit.Assert.assertNotNull;

import com.ralritia.emmisapp.Account.LoginActivity;

import org.junit.Test;

public class WelcomeActivityTest extends AppTestSupport {

    @Test
    public void startWithoutStoredLoginShowsTheLoginScreen() {
        launch(WelcomeActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        assertNotNull(login.findViewById(R.id.usernameEDT));
        assertNotNull(findByText(login.getWindow().getDecorView(), "Login"));
    }
}
