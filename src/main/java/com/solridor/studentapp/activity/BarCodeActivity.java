/*
 * Performs a class check-in for one roster entry and shows the result as barcode data. onCreate
 * takes the class roster id from the key_data string extra and sends a checkIn request for the
 * signed-in user straight away. The CheckInResponse goes directly to BarCodeActivityView.setData.
 * Opening the screen with the extra is itself what triggers the check-in.
 */
package com.solridor.studentapp.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.CheckInResponse;
import com.solridor.studentapp.view.BarCodeActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>BarCodeActivity</h1>
 * Network call to show class attendance barcode data and get check in for class
 */
public class BarCodeActivity extends BaseActivity {
    /**
     * Holds the id read in onCreate and is used only to build the check-in request.
     */
    String rosterId;

    /**
     * Shows the loader while the check-in is in flight.
     */
    @Override
    public void willStartCall() {
        showLoader();
    }

    /**
     * Hides the loader on both success and failure.
     */
    @Override
    public void didFinishCall(boolean isSuccess) {
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new BarCodeActivityView(controller);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home in the toolbar acts as back and is consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is issued from onCreate, so every creation of the activity, including
        // re-creation after a configuration change, sends another check-in.
        if (getIntent().hasExtra("key_data")) {
            rosterId = getIntent().getStringExtra("key_data");
            getCheckIn();
        }
    }

    /**
     * Network call to get check in for class
     */
    private void getCheckIn() {

        Map<String, String> serviceParam = new HashMap<>();
        // The user's location and contact come from AppConfig, while the roster id comes from the
        // intent.
        serviceParam.put("action", "checkIn");
        serviceParam.put("accessAPIKey", "ACCESS_API_KEY_PLACEHOLDER");
        serviceParam.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        serviceParam.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        serviceParam.put("classRosterID", rosterId);


        ((ServiceFactory) serviceFactory)
                .getService().CheckInForAttendance(serviceParam).enableRetry(false)
                .enqueue(new ServiceCallback(this, this) {
                    // The server's check-in answer is passed whole to the view for display.
                    @Override
                    protected void onSuccess(Object responseBody, int statusCode) {
                        ((BarCodeActivityView) view).setData((CheckInResponse) responseBody);
                    }

                    // Failures surface only as a toast, and retry is disabled for this call.
                    @Override
                    protected void onFailure(String errorMsg, int statusCode) {
                        showToast(errorMsg);
                    }
                });

    }

    /**
     * Always true for this screen.
     */
    @Override
    public boolean hasToolbar() {
        return true;
    }
}
