package com.ralritia.emmisapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralritia.emmisapp.Account.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Starts the app as a device would, against the stand-in server, and prints what each screen
 * shows. With -Duser=NAME -Dpassword=PASSWORD it also logs in through the login screen and prints
 * the main screen. Run: mvn -B -q test -Dtest=StartApp [-Duser=student1 -Dpassword=Student@123]
 */
public class StartApp extends AppTestSupport {

    @Test
    public void start() {
        StubServer.start();

        // The launcher activity, as the manifest's MAIN/LAUNCHER intent filter names it.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        print(launch(launcher));
        LoginActivity login = follow(LoginActivity.class);
        print(login);

        String user = System.getProperty("user", "");
        if (user.isEmpty()) return;
        ((TextView) login.findViewById(R.id.usernameEDT)).setText(user);
        ((TextView) login.findViewById(R.id.passwordEDT)).setText(System.getProperty("password", ""));
        click(login, "Login");
        waitFor("the login to end", () -> login.isFinishing() || login.findViewById(R.id.progress_overlay).getVisibility() != View.VISIBLE);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            System.out.println("Login refused: " + lastToast());
            return;
        }
        Activity screen = launch(next);
        waitFor("the screen to load", () -> screen.findViewById(R.id.progress_overlay).getVisibility() != View.VISIBLE);
        print(screen);
    }

    static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("\n== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finishing)" : ""));
        for (String t : texts) System.out.println("  " + t);
        if (texts.isEmpty()) System.out.println("  (no text)");
    }

    /** Shown texts in layout order; an empty text field shows its hint in brackets. */
    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) out.add(t.getText().toString().replace('\n', ' '));
            else if (t instanceof EditText && t.getHint() != null) out.add("[" + t.getHint() + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
