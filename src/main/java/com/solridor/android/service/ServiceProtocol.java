package com.solridor.android.service;

import com.solridor.android.interfaces.Controller;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Describes the server: base URL, headers and timeouts, plus the hooks run when a request fails.
 */
public abstract class ServiceProtocol {

    public abstract String getAPIUrl();

    /**
     * Headers added to every request.
     */
    protected abstract HashMap<String, String> getHeaders();

    protected abstract int getConnectionTimeoutInSeconds();

    protected abstract int getReadTimeoutInSeconds();

    protected abstract int getWriteTimeoutInSeconds();

    /**
     * The message for a response with a non-2xx HTTP code, or null for the default one.
     */
    protected abstract String parseError(Response<?> response, int code);

    /**
     * Called on HTTP 401, before the failure is reported to the callback.
     */
    protected boolean onUnAuthorized(Controller controller) {
        return false;
    }

    /**
     * Called when a request could not be sent or the server could not be reached, before the
     * failure is reported to the callback.
     */
    protected abstract void onInternetConnectionError(ServiceCall<?> serviceCall, ServiceCallback<?> serviceCallback, Controller controller);
}
