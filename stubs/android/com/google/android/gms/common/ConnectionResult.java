/*
 * Stand-in for Google Play services' ConnectionResult. The client library binds to the Google
 * Play services app, a device program that isn't here; this GoogleApiClient stand-in always
 * connects, so no result is ever made. The type exists because the app's
 * OnConnectionFailedListener names it.
 */
package com.google.android.gms.common;

/**
 * The outcome of a failed connection attempt.
 */
public class ConnectionResult {
}
