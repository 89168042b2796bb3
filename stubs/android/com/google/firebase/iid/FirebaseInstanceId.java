/*
 * Stand-in for Firebase's FirebaseInstanceId. The push service is Google's server, which can't be
 * reached here, and the served SDKs are androidx-only and need a live Firebase project. The token
 * is a random UUID made on first use and kept on the device in SharedPreferences; the context is
 * the app's (StudentApp.getInstance()).
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.solridor.studentapp.StudentApp;

import java.io.IOException;
import java.util.UUID;

/**
 * This app instance's push token.
 */
public class FirebaseInstanceId {

    private static final String STORE = "firebase_instance_id";
    private static final String KEY_TOKEN = "token";

    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * The kept token; made and kept on the first call, and again after deleteInstanceId.
     */
    public synchronized String getToken() {
        SharedPreferences preferences = preferences();
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }

    /**
     * Drops the kept token, so the next getToken makes a new one.
     */
    public synchronized void deleteInstanceId() throws IOException {
        preferences().edit().remove(KEY_TOKEN).commit();
    }

    /**
     * The store of the running app, read on each call so a new Application is always used.
     */
    private SharedPreferences preferences() {
        return StudentApp.getInstance().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}
