/*
 * Builds and posts one high-priority notification per call. On Android O and later it first
 * registers the channel, then wraps the caller's TaskStackBuilder in a PendingIntent, attaches the
 * default notification sound and an expandable big-text style, and posts under a fixed id.
 */
package com.solridor.studentapp.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.solridor.studentapp.R;

/**
 * Posts the push notification (id 0, so each one replaces the last) that opens the given back
 * stack when tapped.
 */
public class NotificationUtil {

    /**
     * The same channel id is reused on every call; creating an existing channel again updates its
     * name and description rather than adding a second channel.
     */
    private static final String CHANNEL_ID = "CHANNEL_ID";
    private static final int NOTIFICATION_ID = 0;

    public static void SendPushNotification(Context context, String title, String message, TaskStackBuilder stackBuilder) {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Notification channels exist only from Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(message);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes each call replace the extras of the
        // previous pending intent; FLAG_IMMUTABLE stops the receiver from filling in the intent.
        PendingIntent contentIntent = stackBuilder.getPendingIntent(0,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The collapsed view shows the app name as its title; the caller's title appears only in
        // the expanded big-text style set below.
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setSound(notificationSound)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(message);
        b.setStyle(bigTextStyle);

        if (mNotificationManager != null) {
            Notification notification = b.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(NOTIFICATION_ID, notification);
        }
    }
}
