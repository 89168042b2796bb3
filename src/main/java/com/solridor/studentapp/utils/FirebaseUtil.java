package com.solridor.studentapp.utils;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Push helpers: the studio topic a signed-in user follows, and this device's push token.
 */
public class FirebaseUtil {

    public static void subscribeToTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    public static void unsubscribeToTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    /**
     * The token the server stores as this device's id; the same on every call until the instance
     * id is deleted at logout.
     */
    public static String getPushNotificationToken(Context context) {
        return FirebaseInstanceId.getInstance().getToken();
    }
}
