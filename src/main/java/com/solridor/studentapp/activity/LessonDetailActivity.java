/*
 * Opens one curriculum lesson whose id arrives as the key_data string extra. onCreate reads that
 * id and, only when it is present, requests the lesson detail using the stored user's location and
 * contact IDs. The call hooks show and hide the loader around requests. On success the lesson list
 * goes to the view; on failure the error message is shown as a toast and the screen stays as it
 * was.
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
import com.solridor.studentapp.service.response.LessonDetailResponse;
import com.solridor.studentapp.view.LessonDetailActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>LessonDetailActivity</h1>
 * Network call to get the detail of one curriculum lesson
 */
public class LessonDetailActivity extends BaseActivity {
    /**
     * Lesson id read from the key_data extra in onCreate.
     */
    String lessonID;

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean isSuccess) {
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new LessonDetailActivityView(controller);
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
        // Without the extra no request is made, lessonID stays null and the view keeps its initial
        // state.
        if (getIntent().hasExtra("key_data")) {
            // lessonID has to be set before getLessonDetail runs, because that method copies it
            // into the lessonID request parameter.
            lessonID = getIntent().getStringExtra("key_data");
            getLessonDetail();
        }
    }

    /**
     * Network call to get lesson detail
     */
    private void getLessonDetail() {
        Map<String, String> serviceParam = new HashMap<>();
        serviceParam.put("action", "getUniversityCurriculumLessonDetail");
        serviceParam.put("accessAPIKey", "ACCESS_API_KEY_PLACEHOLDER");
        // These IDs come from the signed-in user kept by AppConfig; when no user is stored,
        // AppConfig hands back a new empty UserEntity rather than null.
        serviceParam.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        serviceParam.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        // The request map is rebuilt on each call, so it always carries the lessonID held at the
        // moment of calling.
        serviceParam.put("lessonID", lessonID);

        ((ServiceFactory) serviceFactory)
                .getService().GetLessonDetail(serviceParam).enableRetry(false)
                .enqueue(new ServiceCallback<LessonDetailResponse>(this, this) {
                    // setData reads the first lesson, so an empty answer leaves the screen as it
                    // is.
                    @Override
                    protected void onSuccess(LessonDetailResponse response, int statusCode) {
                        if (response.getList().size() > 0) {
                            ((LessonDetailActivityView) view).setData(response.getList());
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg, int statusCode) {
                        // Only the message is shown; the screen is not closed, so the user can
                        // still go back.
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
