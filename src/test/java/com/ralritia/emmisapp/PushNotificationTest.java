/*
 * Robolectric tests hand FCM data messages, each with a type and an info code, to a newly set-up
 * messaging service and then read back what the shadow NotificationManager holds. titles reports
 * each notification as its title and channel. taps unwraps each content PendingIntent into the
 * target activity and its extras. Both lists are sorted, so the order of posting does not matter.
 * The tests cover a student receiving four types, a teacher receiving notices only, and a
 * logged-out user whose taps lead to login.
 */
package com.ralritia.emmisapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.ralritia.emmisapp._dataServices.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Push data messages become notifications whose tap opens the item they name. */
public class PushNotificationTest extends AppTestSupport {

    /** Delivers a data message as FCM would, to a new instance of the app's service. */
    static void deliver(String type, String info) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("info", info);
        // Each call sets up a fresh service instance, so no state carries over between messages
        // inside the service object.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    static List<Notification> shown() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** What a tap on each shown notification opens, "Screen code" (the extra), sorted. */
    static List<String> taps() {
        List<String> out = new ArrayList<>();
        for (Notification n : shown()) {
            // getSavedIntent recovers the Intent the PendingIntent was built from, which shows the
            // activity and extras a tap would launch.
            Intent intent = shadowOf(n.contentIntent).getSavedIntent();
            Bundle extras = intent.getExtras();
            String code = "";
            // Extras are appended as " key=value" in the bundle's key order; an intent without
            // extras yields just the class name, e.g. ".Account.LoginActivity".
            for (String key : extras == null ? new ArrayList<String>() : extras.keySet()) code += " " + key + "=" + extras.get(key);
            // getShortClassName drops the app's package prefix but keeps the leading dot.
            out.add(intent.getComponent().getShortClassName() + code);
        }
        Collections.sort(out);
        return out;
    }

    /** The titles of the shown notifications, sorted. */
    static List<String> titles() {
        List<String> out = new ArrayList<>();
        // Each entry reads, e.g., "New Notice on EMMIS", which is the title followed by the
        // channel id.
        for (Notification n : shown()) out.add(n.extras.getString(Notification.EXTRA_TITLE) + " on " + n.getChannelId());
        Collections.sort(out);
        return out;
    }

    @Test
    public void studentNotifications() {
        loginAs("student1", "Student@123");
        deliver("Notice", "NTC-001");
        deliver("DailyFeed", "DF-101");
        deliver("Assignment", "ASG-201");
        deliver("AssignmentRemarks", "ASG-202");
        // Each of the four student types posts one notification with its own title, all on the
        // same channel.
        assertEquals(Arrays.asList("New Assignment on EMMIS", "New Daily Feed on EMMIS", "New Notice on EMMIS", "New Remarks on EMMIS"), titles());
        assertEquals(Arrays.asList(".Assignment.StudentAssignmentDetailsActivity assignmentCode=ASG-201",
                ".Assignment.StudentAssignmentDetailsActivity assignmentCode=ASG-202",
                ".DailyFeed.DailyFeedDetailsActivity feedCode=DF-101",
                ".Notices.NoticeDetailActivity noticeCode=NTC-001"), taps());
    }

    @Test
    public void whoGetsWhatAndEachTapOpensItsOwnItem() {
        // Two notices waiting: each opens its own notice, not the first one's.
        loginAs("teacher1", "Teacher@123");
        deliver("Notice", "NTC-002");
        deliver("Notice", "NTC-003");

        // Feeds, assignments and remarks are for students only; unknown types are ignored.
        deliver("DailyFeed", "DF-101");
        deliver("Assignment", "ASG-201");
        deliver("AssignmentRemarks", "ASG-201");
        deliver("Exam", "EX-1");
        // Only the two notices appear, and each keeps its own code, so the second notice did not
        // replace the first one's target.
        assertEquals(Arrays.asList(".Notices.NoticeDetailActivity noticeCode=NTC-002", ".Notices.NoticeDetailActivity noticeCode=NTC-003"), taps());
    }

    @Test
    public void loggedOutTapOpensTheLoginScreen() {
        deliver("Notice", "NTC-004");
        deliver("Assignment", "ASG-201");
        // Messages posted while logged out open the login screen with no extras, whatever their
        // type.
        assertEquals(Arrays.asList(".Account.LoginActivity", ".Account.LoginActivity"), taps());
    }
}
