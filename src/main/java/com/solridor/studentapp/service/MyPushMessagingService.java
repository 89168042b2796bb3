/*
 * Turns Firebase push deliveries into a launcher badge and a local notification. handleIntent
 * takes over every delivered intent: with extras it rebuilds a RemoteMessage and calls
 * onMessageReceived directly, and the superclass handles the intent only when there are no extras
 * or after an exception. onMessageReceived skips messages without a notification payload;
 * otherwise it raises the stored badge count by one and posts the body through NotificationUtil
 * with a back stack that opens HomeActivity. showNotification is a separate builder that nothing
 * in this class calls.
 */
package com.solridor.studentapp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.utils.Misc;
import com.solridor.studentapp.utils.NotificationUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyPushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() == null) {
            return;
        }
        // The count is read, incremented and stored before it is applied, so a stored 3 becomes 4
        // and the icon then shows 4.
        Misc.setBadgeCount(getApplicationContext(), (Misc.getBadgeCount(getApplicationContext()) + 1));
        ShortcutBadger.applyCount(getApplicationContext(), Misc.getBadgeCount(getApplicationContext()));
        String message = remoteMessage.getNotification().getBody();
        NotificationUtil.SendPushNotification(getBaseContext(), getString(R.string.app_name), message, getIntentForNotification());
    }

    /**
     * HomeActivity's parent stack is added before its own intent, so leaving HomeActivity after a
     * tap walks back through its declared parents; the intent carries key_data set to
     * notification.
     */
    private TaskStackBuilder getIntentForNotification() {

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        Intent homeIntent = new Intent(getApplicationContext(), HomeActivity.class);
        stackBuilder.addParentStack(HomeActivity.class);
        homeIntent.putExtra("key_data", "notification");
        stackBuilder.addNextIntent(homeIntent);
        return stackBuilder;
    }

    @Override
    public void handleIntent(Intent intent) {
        Log.e("token", "handleIntent");

        try {
            if (intent.getExtras() != null) {
                // Rebuild the message from the intent extras and handle it here
                RemoteMessage.Builder builder = new RemoteMessage.Builder("MyPushMessagingService");
                for (String key : intent.getExtras().keySet()) {
                    // Each extra becomes a string data entry; a null extra value makes toString
                    // throw, which lands in the catch below.
                    builder.addData(key, intent.getExtras().get(key).toString());
                }
                RemoteMessage remoteMessage = builder.build();
                onMessageReceived(remoteMessage);
            } else {
                super.handleIntent(intent);
            }
        } catch (Exception e) {

            // Any exception, whether thrown while rebuilding the message or inside
            // onMessageReceived, hands the original intent to the superclass.
            super.handleIntent(intent);
        }
    }

    public void showNotification(Context context, String title, String content) {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", getString(R.string.app_name), importance);
            notificationChannel.setDescription(content);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // The collapsed title is always the app name; the title argument appears only as the
        // expanded big-text title.
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, "CHANNEL_ID").setSmallIcon(R.drawable.icon_logo)
                .setContentTitle(getString(R.string.app_name)).setSound(notificationSound)
                .setAutoCancel(true);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(content);
        b.setStyle(bigTextStyle);

        if (mNotificationManager != null) {
            b.setAutoCancel(true);
            Notification notification = b.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // The fixed id 0 makes each new notification replace the previous one rather than
            // stack.
            mNotificationManager.notify(0, notification);
        }
    }
}
