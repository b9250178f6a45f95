package com.ralritia.emmisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.emmisapp.Account.LoginActivity;
import com.ralritia.emmisapp._database.EMMISDB;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the job tests share: the stand-in server (started once per JVM), the app started from its
 * launcher, a login through the login screen, and waiting for the app's network callbacks, which
 * Retrofit posts to the (paused) main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, while Robolectric gives every
     * test new app directories: forget the previous test's roots (a device never moves them).
     */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * EMMISDB keeps its instance in a static field, which outlives the test's application; each
     * test starts, and leaves, with no database open, as after a fresh install (once the Room
     * tasks still queued on AsyncTask's serial executor are done).
     */
    @Before
    @After
    public void closeDatabase() throws ReflectiveOperationException, InterruptedException {
        CountDownLatch queued = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(queued::countDown);
        queued.await(10, TimeUnit.SECONDS);
        Field f = EMMISDB.class.getDeclaredField("instance");
        f.setAccessible(true);
        EMMISDB db = (EMMISDB) f.get(null);
        if (db != null) db.close();
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds; fails after 15 seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting for: " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The activities a test started, and the view models it reads Room through. The system keeps
     * an activity until it destroys it; here they are kept reachable until the test ends, so the
     * Room tasks they started (whose results the paused main looper delivers later) still find
     * their repositories.
     */
    private static final List<Object> STARTED = new ArrayList<>();

    public static <T> T keep(T kept) {
        STARTED.add(kept);
        return kept;
    }

    @After
    public void forgetStartedActivities() {
        STARTED.clear();
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return keep(Robolectric.buildActivity(cls, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Waits for the app to start an activity and returns the intent it started. */
    public static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        waitFor("an activity to be started", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the app to start an activity of this class, then launches it. */
    public static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextStarted();
        if (!intent.getComponent().getClassName().equals(cls.getName())) {
            fail("Expected " + cls.getSimpleName() + " but the app started " + intent.getComponent().getClassName());
        }
        return launch(intent);
    }

    /** Like follow, but keeps the controller so the test can take the screen through pause and resume. */
    public static <T extends Activity> ActivityController<T> followKept(Class<T> cls) {
        Intent intent = nextStarted();
        if (!intent.getComponent().getClassName().equals(cls.getName())) fail("The app started " + intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        keep(controller.get());
        return controller;
    }

    /** The screen is shown again, as when the one above it closes. */
    public static <T extends Activity> T back(ActivityController<T> screen) {
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** Taps "Yes" of the latest android.app.AlertDialog. */
    public static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the app from its launcher, signs in through the login screen and waits for the home
     * tab's first load, which stores the school and session the other screens ask by.
     */
    public static MainActivity loginAs(String userName, String password) {
        launch(WelcomeActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        ((TextView) login.findViewById(R.id.usernameEDT)).setText(userName);
        ((TextView) login.findViewById(R.id.passwordEDT)).setText(password);
        click(login, "Login");
        MainActivity main = follow(MainActivity.class);
        View overlay = main.findViewById(R.id.progress_overlay);
        waitFor("the home tab to load", () -> main.isFinishing() || overlay.getVisibility() == View.GONE);
        return main;
    }

    /** Clicks the first shown view with a click handler whose text is exactly this text. */
    public static void click(Activity activity, String text) {
        View view = findByText(activity.getWindow().getDecorView(), text, true);
        assertNotNull("No clickable view shows \"" + text + "\"", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view under root whose text is exactly this text. */
    public static View findByText(View root, String text) {
        return findByText(root, text, false);
    }

    private static View findByText(View root, String text, boolean clickable) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                && (!clickable || root.hasOnClickListeners())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text, clickable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the screen's loading overlay to go. */
    public static void loaded(Activity screen) {
        View overlay = screen.findViewById(R.id.progress_overlay);
        waitFor(screen.getClass().getSimpleName() + " to load", () -> overlay.getVisibility() == View.GONE);
    }

    /** Pulls the list down, as the swipe-refresh gesture does. */
    public static void refresh(Activity screen) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swipeRefresh))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the crop screen (the uCrop stand-in) the app started and hands its result back to the
     * app; returns the crop request.
     */
    public static Intent crop(Activity app) {
        Intent request = nextStarted();
        assertEquals(UCropActivity.class.getName(), request.getComponent().getClassName());
        Activity crop = launch(request);
        shadowOf(app).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    /** Picks the drop-down item shown as this label, as a tap on it in the list would. */
    public static void pick(Activity activity, int id, String label) {
        AutoCompleteTextView view = activity.findViewById(id);
        ListAdapter adapter = view.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (label.equals(String.valueOf(adapter.getItem(i)))) {
                ListView list = new ListView(activity);
                list.setAdapter(adapter);
                view.setText(label, false);
                view.getOnItemClickListener().onItemClick(list, null, i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("No item \"" + label + "\" in the drop-down " + activity.getResources().getResourceEntryName(id));
    }

    public static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
