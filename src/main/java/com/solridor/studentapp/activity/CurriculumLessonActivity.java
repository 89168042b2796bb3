/*
 * Lists the lessons of one curriculum module. The module id arrives as the key_data string extra
 * and is re-read in onResume. The lesson list is therefore fetched again whenever the screen comes
 * back to the foreground. The result list is handed to CurriculumLessonActivityView.setList.
 */
package com.solridor.studentapp.activity;

import android.view.MenuItem;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.CurriculumLessonResponse;
import com.solridor.studentapp.view.CurriculumLessonActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>CurriculumLessonActivity</h1>
 * Network call to get curriculum lesson list
 */
public class CurriculumLessonActivity extends BaseActivity {
    /**
     * Refreshed from the intent on each resume. It stays null if the extra is absent, and then no
     * request is made.
     */
    String moduleId;

    /**
     * Shows the loader while lessons load.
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
        return new CurriculumLessonActivityView(controller);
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
            moduleId = getIntent().getStringExtra("key_data");
            getCurriculumLessonList();
        }
    }

    /**
     * Network call to get curriculum lesson list
     */
    private void getCurriculumLessonList() {

        Map<String, String> serviceParam = new HashMap<>();
        // The user's location and contact from AppConfig scope the request, and the module id
        // selects which lessons come back.
        serviceParam.put("action", "getUniversityCurriculumLessons");
        serviceParam.put("accessAPIKey", "ACCESS_API_KEY_PLACEHOLDER");
        serviceParam.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        serviceParam.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        serviceParam.put("moduleID", moduleId);


        ((ServiceFactory) serviceFactory)
                .getService().GetCurriculumLesson(serviceParam).enableRetry(false)
                .enqueue(new ServiceCallback(this, this) {
                    // Only the list from the response reaches the view.
                    @Override
                    protected void onSuccess(Object responseBody, int statusCode) {
                        ((CurriculumLessonActivityView) view).setList(((CurriculumLessonResponse) responseBody).getList());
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
