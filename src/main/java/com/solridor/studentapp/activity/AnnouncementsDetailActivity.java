/*
 * Loads and shows the detail of one announcement. onCreate reads the announcement id from the
 * key_data int extra and requests its detail. The response is handed unchanged to
 * AnnouncementsDetailActivityView for display. The loader covers the request, and an error message
 * becomes a toast.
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
import com.solridor.studentapp.service.response.AnnouncementDetailResponse;
import com.solridor.studentapp.view.AnnouncementsDetailActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>AnnouncementsDetailActivity</h1>
 * Network call to get announcements detail and show data
 */
public class AnnouncementsDetailActivity extends BaseActivity {
    /**
     * Stays 0 until onCreate reads the extra.
     */
    int announcementId;

    /**
     * Shows the loader when the detail request starts.
     */
    @Override
    public void willStartCall() {
        showLoader();
    }

    /**
     * Hides the loader whatever the outcome, since isSuccess is not checked.
     */
    @Override
    public void didFinishCall(boolean isSuccess) {
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new AnnouncementsDetailActivityView(controller);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button is treated as a back press and consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra no request is sent, and the view stays unfilled.
        if (getIntent().hasExtra("key_data")) {
            // If key_data holds a non-int value, getIntExtra falls back to 0, and a request for id
            // 0 is still sent.
            announcementId = getIntent().getIntExtra("key_data", 0);
            getAnnouncementDetail();
        }
    }

    /**
     * Network call to get Announcement detail
     */
    private void getAnnouncementDetail() {

        Map<String, String> serviceParam = new HashMap<>();
        serviceParam.put("action", "getAnnouncementDetail");
        serviceParam.put("accessAPIKey", "ACCESS_API_KEY_PLACEHOLDER");
        serviceParam.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        serviceParam.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        // Every parameter value is a String, so the int id is converted. For example, id 42 is
        // sent as "42".
        serviceParam.put("announcementID", String.valueOf(announcementId));


        ((ServiceFactory) serviceFactory)
                .getService().GetAnnouncementsDetail(serviceParam).enableRetry(false)
                .enqueue(new ServiceCallback(this, this) {
                    // The typed response goes straight to the view's setFieldData. The activity
                    // does no processing of its own.
                    @Override
                    protected void onSuccess(Object responseBody, int statusCode) {
                        ((AnnouncementsDetailActivityView) view).setFieldData((AnnouncementDetailResponse) responseBody);
                    }

                    // A failed request only shows the server or transport message as a toast, with
                    // no retry.
                    @Override
                    protected void onFailure(String errorMsg, int statusCode) {
                        showToast(errorMsg);
                    }
                });

    }

    /**
     * Always true, which gives the home button handled above a toolbar to live in.
     */
    @Override
    public boolean hasToolbar() {
        return true;
    }
}
