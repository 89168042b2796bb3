/*
 * Lists the class rosters the signed-in user can check into. The list is requested in onResume,
 * not onCreate, so it is fetched again each time the screen returns to the foreground. The
 * response's list is passed to CheckInRosterListActivityView.setListData.
 */
package com.solridor.studentapp.activity;

import android.view.MenuItem;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.GetRostersResponse;
import com.solridor.studentapp.view.CheckInRosterListActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>CheckInRosterListActivity</h1>
 * Network call to get check in roster list
 */
public class CheckInRosterListActivity extends BaseActivity {

    /**
     * Shows the loader when the roster request begins.
     */
    @Override
    public void willStartCall() {
        showLoader();
    }

    /**
     * Hides the loader for both outcomes.
     */
    @Override
    public void didFinishCall(boolean isSuccess) {
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new CheckInRosterListActivityView(controller);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is treated as back and consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so each return to the screen brings a fresh request and
        // loader.
        getRosters();
    }

    /**
     * Network call to get rosters
     */
    private void getRosters() {
        // The IDs are read from AppConfig on each call, so the request always uses the user stored
        // there at resume time.
        Map<String, String> serviceParam = new HashMap<>();
        serviceParam.put("action", "getRosters");
        serviceParam.put("accessAPIKey", "ACCESS_API_KEY_PLACEHOLDER");
        serviceParam.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        serviceParam.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());

        ((ServiceFactory) serviceFactory)
                .getService().GetRosters(serviceParam).enableRetry(false)
                .enqueue(new ServiceCallback(this, this) {
                    @Override
                    protected void onSuccess(Object responseBody, int statusCode) {
                        // The typed response goes to a helper that passes only its list to the
                        // view.
                        onGetRostersSuccess((GetRostersResponse) responseBody);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int statusCode) {
                        // With retry disabled, a failed load leaves whatever list the view already
                        // had, plus a toast.
                        showToast(errorMsg);
                    }
                });
    }


    /**
     * Success of getRosters
     *
     * @param getRostersResponse getRostersResponse
     */
    private void onGetRostersSuccess(GetRostersResponse getRostersResponse) {
        ((CheckInRosterListActivityView) view).setListData(getRostersResponse.getList());
    }

    /**
     * Always true for this screen.
     */
    @Override
    public boolean hasToolbar() {
        return true;
    }
}
