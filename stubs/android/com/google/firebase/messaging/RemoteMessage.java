/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (see FirebaseMessagingService here for
 * why: the push service can't be reached and the served SDKs are androidx-only). A message is its
 * data map; as in FCM, the notification part is carried in the data under the keys
 * "gcm.notification.title" and "gcm.notification.body".
 */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * One push message: its data, and its notification part when the data holds one.
 */
public final class RemoteMessage {

    private static final String KEY_TITLE = "gcm.notification.title";
    private static final String KEY_BODY = "gcm.notification.body";

    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    /**
     * The notification part, or null for a data-only message.
     */
    public Notification getNotification() {
        if (!data.containsKey(KEY_TITLE) && !data.containsKey(KEY_BODY)) {
            return null;
        }
        return new Notification(data.get(KEY_BODY));
    }

    /**
     * Builds a message for a recipient from key/value data.
     */
    public static class Builder {

        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new HashMap<>(data));
        }
    }

    /**
     * The notification part of a message.
     */
    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
