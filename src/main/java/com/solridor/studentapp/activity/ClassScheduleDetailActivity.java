/*
 * Signs the user up for a class shown on the detail screen and moves to a confirmation screen on
 * success. The class comes from ClassScheduleDetailActivityView.getEntity(), which supplies the
 * location and roster IDs. The date is passed in by the caller of signUpForClass. A success result
 * opens ClassScheduleConfimationActivity with the same entity, and any other result is shown as a
 * toast.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;
import android.view.MenuItem;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.SignUpClassResponse;
import com.solridor.studentapp.view.ClassScheduleDetailActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>ClassScheduleDetailActivity for sign class signUpForClass</h1>
 */
public class ClassScheduleDetailActivity extends BaseActivity {
    /**
     * Shows the loader while the sign-up request runs.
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
        return new ClassScheduleDetailActivityView(controller);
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

    /**
     * Network calls to get sign class
     *
     * @param dateString classDate send
     */
    public void signUpForClass(String dateString) {

        Map<String, String> serviceParam = new HashMap<>();
        serviceParam.put("action", "getClassSchedule5");
        serviceParam.put("accessAPIKey", "ACCESS_API_KEY_PLACEHOLDER");
        // The location comes from the class entity rather than the user profile, so the sign-up
        // targets the class's own location.
        serviceParam.put("locationID", ((ClassScheduleDetailActivityView) view).getEntity().getLocationId());
        serviceParam.put("classRosterID", ((ClassScheduleDetailActivityView) view).getEntity().getClassRosterID());
        // Only the contact ID comes from AppConfig. The class is identified entirely by the view's
        // entity.
        serviceParam.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        // The date string is sent exactly as the caller formatted it, with no parsing or checking
        // here.
        serviceParam.put("classDate", dateString);

        ((ServiceFactory) serviceFactory)
                .getService().SignUpForClass(serviceParam).enableRetry(false)
                .enqueue(new ServiceCallback(this, this) {
                    @Override
                    protected void onSuccess(Object responseBody, int statusCode) {
                        // Success handling is moved to a helper, which also checks the server's
                        // result text.
                        onSignUpForClassSuccess((SignUpClassResponse) responseBody);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int statusCode) {
                        // A transport failure only shows a toast, and the user stays on the detail
                        // screen.
                        showToast(errorMsg);
                    }
                });

    }


    private void onSignUpForClassSuccess(SignUpClassResponse response) {
        // An HTTP success can still carry a non-success result, so the result text is compared
        // with the success string resource.
        if (response.getResult().equals(getString(R.string.success))) {
            Intent intent = new Intent(getBaseActivity(), ClassScheduleConfimationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The same class entity is forwarded under key_data to the confirmation screen.
            intent.putExtra("key_data", ((ClassScheduleDetailActivityView) view).getEntity());
            // This screen is finished before the confirmation starts, so back from the
            // confirmation does not return here.
            getBaseActivity().finish();
            getBaseActivity().startActivity(intent);
        } else {
            // The server's result text itself becomes the toast message.
            showToast(response.getResult());
        }
    }


    /**
     * Always true for this screen.
     */
    @Override
    public boolean hasToolbar() {
        return true;
    }
}
