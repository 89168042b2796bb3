/*
 * Stand-in for Google Play services' Api. The client library binds to the Google Play services
 * app, a device program that isn't here. An Api only names a service added to a GoogleApiClient
 * (LocationServices.API); it carries nothing.
 */
package com.google.android.gms.common.api;

/**
 * A service that a GoogleApiClient can be built with.
 */
public final class Api {
}
