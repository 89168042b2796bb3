package com.solridor.studentapp.activity;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.ForgotPasswordResponse;
import com.solridor.studentapp.view.ForgotPasswordActivityView;

import java.util.Map;

/**
 * <h1>ForgotPasswordActivity</h1>
 * Asks the server to send a password reset to the address the view collected.
 */
public class ForgotPasswordActivity extends BaseActivity {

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
        return new ForgotPasswordActivityView(controller);
    }

    /**
     * Network call to request a password reset
     *
     * @param map parameter with data
     */
    public void forgotPassword(Map<String, String> map) {
        ((ServiceFactory) serviceFactory).getService().ForgotPassword(map)
                .enableRetry(false).enqueue(new ServiceCallback<ForgotPasswordResponse>(this, this) {
            @Override
            protected void onSuccess(ForgotPasswordResponse data, int statusCode) {
                onForgotPasswordSuccess(data);
            }

            @Override
            protected void onFailure(String errorMessage, int statusCode) {
                showToast(errorMessage);
            }
        });
    }

    /**
     * Either way the server's message is shown; on success the screen closes.
     */
    private void onForgotPasswordSuccess(ForgotPasswordResponse data) {
        if (data.getResult().equals(getString(R.string.success))) {
            showToast(data.getMessage());
            finish();
        } else {
            showToast(data.getMessage());
        }
    }
}
