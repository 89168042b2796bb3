/*
 * Registers a user and then registers the device for push messages, in two chained service calls.
 * registration sends the caller's form map. On a success result, onRegistrationSuccess stores the
 * returned user entity in AppConfig, and sendDataOnFireBase reads that stored entity to subscribe
 * to its location topic and send the push token. Only when the second call also reports success
 * does sendDataSuccessful open HomeActivity and close this screen; any failure or non-success
 * result just shows a toast and leaves the user here. willStartCall and didFinishCall show and
 * hide the loader.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.RegistrationResponse;
import com.solridor.studentapp.service.response.SendDataOnFirebaseResponse;
import com.solridor.studentapp.utils.FirebaseUtil;
import com.solridor.studentapp.view.RegistrationActivityView;

import java.util.HashMap;
import java.util.Map;

public class RegistrationActivity extends BaseActivity {
    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean isSuccessful) {
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller activityController) {
        return new RegistrationActivityView(activityController);
    }

    /**
     * The map is passed through unchanged, so the caller must supply every field the registration
     * request needs.
     */
    public void registration(Map<String, String> map) {
        ((ServiceFactory) serviceFactory).getService().Registration(map)
                .enableRetry(false).enqueue(new ServiceCallback<RegistrationResponse>(this, this) {
            @Override
            protected void onSuccess(RegistrationResponse data, int statusCode) {
                onRegistrationSuccess(data);
            }
            @Override
            protected void onFailure(String errorMessage, int statusCode) {
                showToast(errorMessage);
            }
        });
    }

    void onRegistrationSuccess(RegistrationResponse data) {
        // A response counts as successful only when its result equals the app's success string
        // resource; any other result, even in a delivered response, shows the server's message
        // instead.
        if (data.getResult().equals(getString(R.string.success))){
            // Must happen before sendDataOnFireBase, which reads contactID and locationID back
            // from AppConfig rather than from this response.
            AppConfig.getInstance().setAppUserEntity(data.getEntity());
            sendDataOnFireBase();
        } else {
            showToast(data.getMessage());
        }
    }


    private void sendDataOnFireBase() {
        FirebaseUtil.subscribeToTopic(AppConfig.getInstance().getAppUserEntity().getLocationID());
        Map<String, String> map = new HashMap<>();
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        map.put("deviceID", FirebaseUtil.getPushNotificationToken(getBaseActivity()));
        map.put("osVersion", "Android");
        map.put("action", "storeDeviceID");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        ((ServiceFactory) serviceFactory).getService().SendDataOnFireBase(map)
                .enableRetry(false).enqueue(new ServiceCallback<SendDataOnFirebaseResponse>(this, this) {
            @Override
            protected void onSuccess(SendDataOnFirebaseResponse data, int statusCode) {
                sendDataSuccessful(data);
            }
            @Override
            protected void onFailure(String errorMessage, int statusCode) {
                showToast(errorMessage);
            }
        });
    }

    private void sendDataSuccessful(SendDataOnFirebaseResponse data){
        if (!data.getResult().equals(getString(R.string.success))){
            showToast(data.getMessage());
        } else {
            Intent intent = new Intent(getBaseActivity(), HomeActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK alongside CLEAR_TASK; together they empty
            // the back stack, so Back from Home cannot return to registration.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }
}
