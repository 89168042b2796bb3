/*
 * Lists the modules of one curriculum course. The course id arrives as the key_data string extra
 * and is re-read in onResume. The module list is therefore fetched again whenever the screen
 * returns to the foreground. The result list is handed to CurriculumModuleActivityView.setList.
 */
package com.solridor.studentapp.activity;

import android.view.MenuItem;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.CurriculumModuleResponse;
import com.solridor.studentapp.view.CurriculumModuleActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>CurriculumModuleActivity</h1>
 * Network call to get curriculum module list
 */
public class CurriculumModuleActivity extends BaseActivity {
    /**
     * Refreshed from the intent on each resume. It stays null if the extra is absent, and then no
     * request is made.
     */
    String courseId;

    /**
     * Shows the loader while modules load.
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
        return new CurriculumModuleActivityView(controller);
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
    public void onResume() {
        super.onResume();
        // The request is skipped without the extra, leaving the list empty.
        if (getIntent().hasExtra("key_data")) {
            courseId = getIntent().getStringExtra("key_data");
            getCurriculumModuleList();
        }
    }

    /**
     * Network call to get curriculum module list
     */
    private void getCurriculumModuleList() {

        Map<String, String> serviceParam = new HashMap<>();
        // The user's location and contact from AppConfig scope the request, and the course id
        // selects which modules come back.
        serviceParam.put("action", "getUniversityCurriculumModules");
        serviceParam.put("accessAPIKey", "ACCESS_API_KEY_PLACEHOLDER");
        serviceParam.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        serviceParam.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        serviceParam.put("courseID", courseId);


        ((ServiceFactory) serviceFactory)
                .getService().GetCurriculumModule(serviceParam).enableRetry(false)
                .enqueue(new ServiceCallback(this, this) {
                    // Only the list from the response reaches the view.
                    @Override
                    protected void onSuccess(Object responseBody, int statusCode) {
                        ((CurriculumModuleActivityView) view).setList(((CurriculumModuleResponse) responseBody).getList());
                    }

                    @Override
                    protected void onFailure(String errorMsg, int statusCode) {
                        // A failure shows a toast, and the previous list stays in place.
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
