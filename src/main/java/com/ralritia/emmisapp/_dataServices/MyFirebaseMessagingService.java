/*
 * Turns incoming Firebase data messages into tappable system notifications. onMessageReceived
 * reads the "type" and "info" fields and routes to one of four builders. Each builder checks the
 * stored login through PrefManager, picks the screen to open, wraps it in a one-shot PendingIntent
 * and posts the notification. The static notificationID counter is shared by all builders and
 * serves as both the notification id and the PendingIntent request code, so it advances after
 * every posted notification.
 */
package com.ralritia.emmisapp._dataServices;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralritia.emmisapp.Account.LoginActivity;
import com.ralritia.emmisapp.Assignment.StudentAssignmentDetailsActivity;
import com.ralritia.emmisapp.DailyFeed.DailyFeedDetailsActivity;
import com.ralritia.emmisapp.Notices.NoticeDetailActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._helpers.PrefManager;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Every notification built here is posted under this channel id.
     */
    private static String CHANNEL_ID = "EMMIS";
    /**
     * Because it is static, the count carries over between service instances in the same process,
     * but it starts again at zero whenever the process restarts.
     */
    private static int notificationID = 0;

    /**
     * Assigned in onCreate, which the Service lifecycle runs before any message callback reaches
     * the builders.
     */
    private PrefManager prefManager;

    @Override
    public void onCreate() {
        super.onCreate();
        prefManager = new PrefManager(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only data payloads are handled; a message whose data map is empty posts nothing.
        if (remoteMessage.getData().size() > 0) {
            // "type" selects the notification kind and "info" carries the code of the item to
            // open. A missing "info" leaves itemCode null, and that null is still passed on as the
            // extra.
            String itemType = remoteMessage.getData().get("type");
            String itemCode = remoteMessage.getData().get("info");
            try {
                // a missing "type" makes the switch throw, which is caught below
                switch (itemType) {
                    case "Notice":
                        sendNoticeNotification(itemCode);
                        break;
                    case "DailyFeed":
                        sendDailyFeedNotification(itemCode);
                        break;
                    case "Assignment":
                        sendAssignmentNotification(itemCode);
                        break;
                    case "AssignmentRemarks":
                        sendAssignmentRemarksNotification(itemCode);
                        break;
                    // Unknown types are ignored and no notification is posted.
                    default:
                        break;
                }
            }catch(NullPointerException e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Only delegates to the superclass; this class neither stores the new token nor sends it
     * anywhere.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

    }
    /**
     * Unlike the other builders, this one has no role check. Any logged-in user gets the notice
     * notification, which lands on NoticeDetailActivity with the "noticeCode" extra.
     */
    private void sendNoticeNotification(String noticeCode) {

        Intent resultIntent;
        PendingIntent pendingIntent;

        // An empty stored user name is treated as logged out: the stored login info is cleared and
        // the tap opens LoginActivity instead of the item.
        if (prefManager.getUserName().equals("")) {

            prefManager.deleteUserLoginInfo();
            resultIntent = new Intent(getApplicationContext(), LoginActivity.class);
        } else {
            resultIntent = new Intent(getApplicationContext(), NoticeDetailActivity.class);
            resultIntent.putExtra("noticeCode", noticeCode);
        }

        // NEW_TASK is needed to start an activity from outside an activity context. Combined with
        // CLEAR_TASK, it wipes any existing task so the opened screen becomes its root, and
        // NO_HISTORY keeps that screen out of the back stack once the user leaves it.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // Using notificationID as the request code keeps each PendingIntent distinct. With a fixed
        // code, Intents that differ only in their extras would match an existing PendingIntent and
        // reuse its old extras. FLAG_ONE_SHOT lets the intent fire only once.
        pendingIntent = PendingIntent.getActivity(this, notificationID, resultIntent, PendingIntent.FLAG_ONE_SHOT);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, CHANNEL_ID)

                .setSmallIcon(R.drawable.logo)
                .setContentTitle("New Notice")
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText("New notice posted by your school !"))
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(MyFirebaseMessagingService.this);
        // The notification is posted under the same id as the request code, and then the counter
        // is incremented. For example, the first notification gets id 0 and the next gets 1, so a
        // new one does not replace an earlier one.
        notificationManager.notify(notificationID, builder.build());
        notificationID++;
    }

    /**
     * Only students get a daily-feed notification that opens the feed. For any other logged-in
     * role, resultIntent stays null and nothing is posted, while a logged-out user still gets a
     * notification that opens LoginActivity.
     */
    private void sendDailyFeedNotification(String feedCode) {

        Intent resultIntent = null;
        PendingIntent pendingIntent;

        if (prefManager.getUserName().equals("")) {

            prefManager.deleteUserLoginInfo();
            resultIntent = new Intent(getApplicationContext(), LoginActivity.class);
        } else {
            if (prefManager.getRole().equalsIgnoreCase("Student")) {

                resultIntent = new Intent(getApplicationContext(), DailyFeedDetailsActivity.class);
                resultIntent.putExtra("feedCode", feedCode);
            }
        }

        // This null check is what skips posting for non-student roles, and in that case the
        // counter is not advanced.
        if (resultIntent != null) {
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            pendingIntent = PendingIntent.getActivity(this, notificationID, resultIntent, PendingIntent.FLAG_ONE_SHOT);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, CHANNEL_ID)

                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle("New Daily Feed")
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText("New daily feed posted by your teacher !"))
                    .setAutoCancel(true)
                    .setSound(notificationSound)
                    .setContentIntent(pendingIntent);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(MyFirebaseMessagingService.this);
            notificationManager.notify(notificationID, builder.build());
            notificationID++;
        }
    }

    /**
     * Follows the same flow as the daily-feed builder, but opens StudentAssignmentDetailsActivity
     * with the "assignmentCode" extra.
     */
    private void sendAssignmentNotification(String assignmentCode) {

        Intent resultIntent = null;
        PendingIntent pendingIntent;

        if (prefManager.getUserName().equals("")) {

            prefManager.deleteUserLoginInfo();
            resultIntent = new Intent(getApplicationContext(), LoginActivity.class);
        } else {
            if (prefManager.getRole().equalsIgnoreCase("Student")) {
                resultIntent = new Intent(getApplicationContext(), StudentAssignmentDetailsActivity.class);
                resultIntent.putExtra("assignmentCode",assignmentCode);
            }
        }

        if (resultIntent != null) {
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            pendingIntent = PendingIntent.getActivity(this, notificationID, resultIntent, PendingIntent.FLAG_ONE_SHOT);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, CHANNEL_ID)

                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle("New Assignment")
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText("New assignment posted by your teacher !"))
                    .setAutoCancel(true)
                    .setSound(notificationSound)
                    .setContentIntent(pendingIntent);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(MyFirebaseMessagingService.this);
            notificationManager.notify(notificationID, builder.build());
            notificationID++;
        }
    }
    /**
     * Opens the same screen with the same extra as sendAssignmentNotification; only the title and
     * body text differ.
     */
    private void sendAssignmentRemarksNotification(String assignmentCode) {

        Intent resultIntent = null;
        PendingIntent pendingIntent;

        if (prefManager.getUserName().equals("")) {

            prefManager.deleteUserLoginInfo();
            resultIntent = new Intent(getApplicationContext(), LoginActivity.class);
        } else {
            if (prefManager.getRole().equalsIgnoreCase("Student")) {
                resultIntent = new Intent(getApplicationContext(), StudentAssignmentDetailsActivity.class);
                resultIntent.putExtra("assignmentCode",assignmentCode);
            }
        }

        if (resultIntent != null) {
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            pendingIntent = PendingIntent.getActivity(this, notificationID, resultIntent, PendingIntent.FLAG_ONE_SHOT);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, CHANNEL_ID)

                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle("New Remarks")
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText("New remarks posted by your teacher !"))
                    .setAutoCancel(true)
                    .setSound(notificationSound)
                    .setContentIntent(pendingIntent);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(MyFirebaseMessagingService.this);
            notificationManager.notify(notificationID, builder.build());
            notificationID++;
        }
    }
}
