/*
 * Decides where a user goes after entering an email address. A CheckEmailAddress request is sent
 * with parameters built by the caller, and the answer routes to login or to registration. A result
 * equal to the success string resource opens LoginActivity with the entered email under key_data.
 * Any other result opens RegistrationActivity.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.CheckEmailResponse;
import com.solridor.studentapp.view.CheckEmailActivityView;

import java.util.Map;

/**
 * <h1>CheckEmailActivity</h1>
 * it will check email address
 */
public class CheckEmailActivity extends BaseActivity {

    /**
     * Shows the loader while the email check runs.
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

    /**
     * Creates the view that owns the email field read back in onCheckEmailSuccess.
     */
    @Override
    protected BaseView getViewForController(Controller controller) {
        return new CheckEmailActivityView(controller);
    }

    /**
     * Network call to check email address
     *
     * @param parameter parameter with data
     */
    public void checkEmail(Map<String, String> parameter) {

        /********** CheckEmailAddress **************/
        ((ServiceFactory) serviceFactory)
                .getService().CheckEmailAddress(parameter).enableRetry(false)
                .enqueue(new ServiceCallback(this, this) {
                    // Routing is delegated so the response handling stays outside the anonymous
                    // callback.
                    @Override
                    protected void onSuccess(Object responseBody, int statusCode) {
                        onCheckEmailSuccess((CheckEmailResponse) responseBody);
                    }

                    // A transport or server failure shows a toast and leaves the user on this
                    // screen.
                    @Override
                    protected void onFailure(String errorMsg, int statusCode) {
                        showToast(errorMsg);
                    }
                });

    }


    /**
     * On success of checkEmail
     *
     * @param response checkEmail response
     */
    private void onCheckEmailSuccess(CheckEmailResponse response) {
        // The result must match the success string resource exactly, including case. Any other
        // text leads to registration.
        if (response.getResult().equals(getString(R.string.success))) {
            Intent intent = new Intent(getBaseActivity(), LoginActivity.class);
            // The email is read back from the view when the response arrives, not from the
            // parameters that were sent.
            intent.putExtra("key_data", ((CheckEmailActivityView) view).getEmailAddress());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getBaseActivity(), RegistrationActivity.class);
            startActivity(intent);
        }
    }
}
