/*
 * Handles a password change. The caller builds the request map and calls changePassword; the
 * fragment posts it and checks the response. A result equal to the success string shows a
 * confirmation and clears the view's fields, and any other result shows the server's message.
 * Nothing is fetched on resume, and the loader brackets the single request.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.ChangePasswordResponse;
import com.solridor.studentapp.view.ResetPasswordFragmentView;

import java.util.Map;

public class ResetPasswordFragment extends BaseFragment implements ServiceSecondaryEventHandler {


    /**
     * Called by ServiceCallback before the request because this fragment is its event handler.
     */
    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean success) {
        hideLoader();
    }


    @Override
    protected BaseView getViewForController(Controller controller) {
        return new ResetPasswordFragmentView(controller);
    }

    /**
     * Posts the caller's map unchanged, so the caller must supply every field the endpoint needs.
     */
    public void changePassword(Map<String, String> map){

        ((ServiceFactory)serviceFactory).getService().ChangePassword(map).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object result, int statusCode) {
                ChangePasswordSuccessfully((ChangePasswordResponse)result);
            }

            @Override
            protected void onFailure(String error, int statusCode) {
                showToast(error);
            }
        });
    }

    private void ChangePasswordSuccessfully(ChangePasswordResponse response){
        // Success is decided by the result field matching the localized success string, not by the
        // HTTP status.
        if (response.getResult().equals(getString(R.string.success))) {

            // The confirmation comes from a local string resource, not from the server message,
            // and the fields are cleared only on this branch.
            showToast(getString(R.string.password_updated_message));
            ((ResetPasswordFragmentView)view).resetFields();
        }

        else {
            // On a rejected change, the fields are left as entered and the server's message is
            // shown.
            showToast(response.getMessage());
        }
    }
}
