/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService. The push service is Google's
 * server, which can't be reached here, and the served SDKs are androidx-only and need a live
 * Firebase project. A push reaches this service as a start intent whose extras are the message
 * data (as FCM delivers them); the service turns the extras into a RemoteMessage for
 * onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Base service that hands each delivered message to {@link #onMessageReceived(RemoteMessage)}.
 */
public class FirebaseMessagingService extends Service {

    /**
     * Called for each message delivered to the app; does nothing by default.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * Builds a RemoteMessage from the intent's extras (none gives an empty message) and passes it
     * to onMessageReceived.
     */
    public void handleIntent(Intent intent) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("FirebaseMessagingService");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) {
                    builder.addData(key, value.toString());
                }
            }
        }
        onMessageReceived(builder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
