/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (topics). The push service is
 * Google's server, which can't be reached here, and the served SDKs are androidx-only and need a
 * live Firebase project; the subscribed topics are kept in a set in memory.
 */
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

/**
 * Topic subscriptions of this app instance.
 */
public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final Set<String> topics = new HashSet<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public synchronized void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }
}
