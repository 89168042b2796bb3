/*
 * Loads the schedule locations for the signed-in user each time the fragment resumes and hands the
 * list from the response to ClassScheduleFragmentView. The request is built from the user's
 * location and contact IDs in AppConfig. A failed call shows its message as a toast. willStartCall
 * and didFinishCall show the loader and then hide it for every call, successful or not.
 */
package com.solridor.studentapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.ClassScheduleLocationResponse;
import com.solridor.studentapp.view.ClassScheduleFragmentView;

import java.util.HashMap;
import java.util.Map;

public class ClassScheduleFragment extends BaseFragment implements ServiceSecondaryEventHandler {

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean success) {
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new ClassScheduleFragmentView(controller);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Adds nothing to the base onCreate, so no request is made at creation; loading waits for
        // onResume.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate means each return to the screen reloads the
        // schedule.
        getClassSchedule();
    }

    private void getClassSchedule() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getClassSchedule1");
        params.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        // The user entity in AppConfig must already be set; if it is null, this line throws
        // NullPointerException.
        params.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        params.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        ((ServiceFactory) serviceFactory).getService().GetClassScheduleLocations(params).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object data, int statusCode) {
                // The cast assumes this call yields a ClassScheduleLocationResponse; any other
                // type throws ClassCastException before the view is touched.
                ClassScheduleLocationResponse response = (ClassScheduleLocationResponse) data;
                ((ClassScheduleFragmentView) view).setLocationList(response.getList());
            }

            @Override
            protected void onFailure(String message, int statusCode) {
                showToast(message);
            }
        });
    }
}
