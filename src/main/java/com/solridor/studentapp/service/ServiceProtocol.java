/*
 * Configures the library's service protocol for this app: the endpoint comes from the api.url
 * system property, no headers are added, and connect, read and write timeouts are each 30 seconds.
 * Error bodies yield no parsed message, unauthorized handling is left to the superclass, and a
 * lost connection shows a short snackbar.
 */
package com.solridor.studentapp.service;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCall;
import com.solridor.android.service.ServiceCallback;
import com.solridor.studentapp.R;

import java.util.HashMap;

import retrofit2.Response;

public class ServiceProtocol extends com.solridor.android.service.ServiceProtocol {
    private final String KEY_MESSAGE = "message";

    @Override
    public String getAPIUrl() {
        // Every call in Service posts to this single endpoint; the api.url system property
        // points the app at another server, such as the backend stand-in.
        return System.getProperty("api.url", "https://api.gymportal.example/api.ashx/");
    }
    @Override
    protected HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        return headers;
    }

    @Override
    protected int getConnectionTimeoutInSeconds() {
        return 30;
    }

    @Override
    protected int getReadTimeoutInSeconds() {
        return 30;
    }

    @Override
    protected int getWriteTimeoutInSeconds() {
        return 30;
    }

    /**
     * Returns null for every response and status code, so no server text is extracted here.
     */
    @Override
    protected String parseError(Response response, int code) {

        return null;
    }


    @Override
    protected boolean onUnAuthorized(Controller controller) {
        return super.onUnAuthorized(controller);
    }

    @Override
    protected void onInternetConnectionError(ServiceCall serviceCall, ServiceCallback serviceCallback, Controller controller) {
        // Without a view there is nowhere to show the snackbar, so this method neither shows
        // anything nor retries the call.
        View view = controller.getView();

        if (view == null)
            return;

        try {
            final Snackbar snackbar = Snackbar.make(view, R.string.error_internet_connection, Snackbar.LENGTH_SHORT);
            snackbar.show();
            controller.setSnackbar(snackbar);
            // This replaces any click listener already on the view; the first tap dismisses the
            // snackbar and clears the listener.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                    view.setOnClickListener(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
