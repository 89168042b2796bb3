package com.solridor.studentapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class PermissionUtils {

    private static final int REQUEST_CALL_PHONE = 125;

    /**
     * True when CALL_PHONE is granted; otherwise asks the user for it and returns false, so the
     * caller tries again after a grant.
     */
    public static boolean checkPhonePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
        return false;
    }
}
