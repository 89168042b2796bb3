package com.solridor.android.service;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;

/**
 * Receives the outcome of a {@link ServiceCall} on the main thread. The handler is told when the
 * call starts and finishes; the controller is handed to the protocol's error hooks.
 */
public abstract class ServiceCallback<T> {

    // Package-private on purpose: names here must not shadow the enclosing screen's members in
    // the app's anonymous callbacks.
    final Controller controller;
    final ServiceSecondaryEventHandler handler;

    public ServiceCallback(Controller controller, ServiceSecondaryEventHandler handler) {
        this.controller = controller;
        this.handler = handler;
    }

    /**
     * The parsed response and the HTTP status code.
     */
    protected abstract void onSuccess(T response, int statusCode);

    /**
     * A readable message and the HTTP status code, 0 when no response arrived.
     */
    protected abstract void onFailure(String errorMessage, int statusCode);
}
