/*
 * Wraps a handful of unrelated device and storage calls as static methods with no state of their
 * own. Three settings (theme colour, walkthrough flag, badge count) are read and written through
 * PreferenceUtility under the keys below, and each getter supplies a default for a value never
 * written. The rest query system services, measure the distance between two Locations and convert
 * a Bitmap to and from Base64 text.
 */
package com.solridor.studentapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.solridor.android.utilities.PreferenceUtility;

import java.io.ByteArrayOutputStream;

/**
 * Small shared helpers: stored app settings, device state, distance and image encoding.
 */
public class Misc {

    /**
     * Preference keys; a getter and its setter must use the same key, and the walkthrough flag is
     * stored under isFirstTime.
     */
    private static final String KEY_APP_COLOR = "appColor";
    private static final String KEY_FIRST_TIME = "isFirstTime";
    private static final String KEY_BADGE_COUNT = "badgeCount";

    /**
     * The studio's theme colour, or 0 when none is set.
     */
    public static int getAppColor(Context context) {
        return PreferenceUtility.getInteger(context, KEY_APP_COLOR, 0);
    }

    public static void setAppColor(Context context, int color) {
        PreferenceUtility.putInteger(context, KEY_APP_COLOR, color);
    }

    /**
     * True once the walkthrough has been seen.
     */
    public static boolean isWalkthroughSeen(Context context) {
        // Default false, so until setWalkthroughSeen is first called the walkthrough counts as
        // unseen.
        return PreferenceUtility.getBoolean(context, KEY_FIRST_TIME, false);
    }

    public static void setWalkthroughSeen(Context context, boolean seen) {
        PreferenceUtility.putBoolean(context, KEY_FIRST_TIME, seen);
    }

    public static int getBadgeCount(Context context) {
        return PreferenceUtility.getInteger(context, KEY_BADGE_COUNT, 0);
    }

    public static void setBadgeCount(Context context, int count) {
        PreferenceUtility.putInteger(context, KEY_BADGE_COUNT, count);
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, which counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on counts as enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Distance in metres between the two locations, or -1 when either is unknown.
     */
    public static double calculateDistance(Location from, Location to) {
        if (from == null || to == null) {
            // -1 keeps an unknown distance apart from a real distance of 0.
            return -1;
        }
        return from.distanceTo(to);
    }

    public static String BitmapToBase64String(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap StringToBitmap(String encoded) {
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        // Decodes with the same DEFAULT flag used for encoding; decodeByteArray gives null when
        // the bytes are not an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
