package com.solridor.studentapp.activity;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.LoginResponse;
import com.solridor.studentapp.view.LoginActivityView;

import java.util.Map;

/**
 * Signs the user in. A login answers as a registration does, so a success ends as sign-up does:
 * the user is stored, push and the device are registered, and Home opens.
 */
public class LoginActivity extends RegistrationActivity {

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new LoginActivityView(controller);
    }

    /**
     * Sends the credentials the view collected; retry is off, as for every request.
     */
    public void login(Map<String, String> map) {
        ((ServiceFactory) serviceFactory).getService().LoginUser(map)
                .enableRetry(false).enqueue(new ServiceCallback<LoginResponse>(this, this) {
            @Override
            protected void onSuccess(LoginResponse data, int statusCode) {
                onRegistrationSuccess(data);
            }

            @Override
            protected void onFailure(String errorMessage, int statusCode) {
                showToast(errorMessage);
            }
        });
    }
}
