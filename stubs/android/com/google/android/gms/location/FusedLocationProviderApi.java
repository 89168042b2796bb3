/*
 * Stand-in for Google Play services' FusedLocationProviderApi. The client library binds to the
 * Google Play services app, a device program that isn't here; LocationServices.FusedLocationApi
 * answers from the device's LocationManager instead.
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The fused location provider: the device's last known fix.
 */
public interface FusedLocationProviderApi {

    /**
     * The last known location, or null when the device has none.
     */
    Location getLastLocation(GoogleApiClient client);
}
