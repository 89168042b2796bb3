/*
 * Lists the classes for one location and day. The location and day come from the view's
 * classScheduleStateEntity, so the view must have filled that state before onResume. The request
 * runs on every resume, and the returned list is passed to the view's setList.
 */
package com.solridor.studentapp.activity;

import android.view.MenuItem;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.ClassScheduleListResponse;
import com.solridor.studentapp.view.ClassScheduleListActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>ClassScheduleListActivity get List of class</h1>
 */
public class ClassScheduleListActivity extends BaseActivity {

    /**
     * Shows the loader while the schedule list loads.
     */
    @Override
    public void willStartCall() {
        showLoader();
    }

    /**
     * Hides the loader on both outcomes.
     */
    @Override
    public void didFinishCall(boolean isSuccess) {
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new ClassScheduleListActivityView(controller);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as back and is consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this in onResume refreshes the list each time the screen comes back into view.
        getClassScheduleList();
    }

    /**
     * Network calls to get class schedule list
     */
    private void getClassScheduleList() {

        Map<String, String> serviceParam = new HashMap<>();
        serviceParam.put("action", "getClassSchedule3");
        serviceParam.put("accessAPIKey", "ACCESS_API_KEY_PLACEHOLDER");
        // Unlike most requests in these activities, no contact ID is sent. The location is the one
        // held in the view's state, not the user's profile, and it goes under the key locID.
        serviceParam.put("locID", ((ClassScheduleListActivityView) view).classScheduleStateEntity.getLocationId());
        // The day is sent as the state's day name string.
        serviceParam.put("day", ((ClassScheduleListActivityView) view).classScheduleStateEntity.getDayName());


        ((ServiceFactory) serviceFactory)
                .getService().GetClassScheduleList(serviceParam).enableRetry(false)
                .enqueue(new ServiceCallback(this, this) {
                    // Only the list is taken from the response and handed to the view.
                    @Override
                    protected void onSuccess(Object responseBody, int statusCode) {
                        ((ClassScheduleListActivityView) view).setList(((ClassScheduleListResponse) responseBody).getList());
                    }

                    @Override
                    protected void onFailure(String errorMsg, int statusCode) {
                        // On failure the list is left as it was and a toast shows the message.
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
