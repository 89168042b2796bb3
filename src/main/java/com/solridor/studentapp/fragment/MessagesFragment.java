/*
 * Shows the user's messages and sends new ones. getMessages loads the list on every resume.
 * sendMessage posts parameters built by the caller and passes the reply to onSuccessMessageSend,
 * which either clears the input field and reloads the list or shows the server's message. A send
 * counts as successful only when the response result equals the R.string.success text. Both calls
 * share the loader hooks and show a toast when the call itself fails.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.MessagesResponse;
import com.solridor.studentapp.service.response.SendMessageResponse;
import com.solridor.studentapp.view.MessagesFragmentView;

import java.util.HashMap;
import java.util.Map;

public class MessagesFragment extends BaseFragment implements ServiceSecondaryEventHandler {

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
        return new MessagesFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is refreshed each time the screen returns.
        getMessages();
    }

    private void getMessages() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getMessages");
        params.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        params.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        params.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        ((ServiceFactory) serviceFactory).getService().GetMessages(params).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object data, int statusCode) {
                MessagesResponse response = (MessagesResponse) data;
                ((MessagesFragmentView) view).setList(response.getList());
            }

            @Override
            protected void onFailure(String message, int statusCode) {
                showToast(message);
            }
        });
    }

    /**
     * Params go to the service unchanged; unlike getMessages, no action, key or user IDs are added
     * here, so the caller must supply every field the request needs.
     */
    public void sendMessage(Map<String,String> params){
        ((ServiceFactory) serviceFactory).getService().SendMessages(params).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object data, int statusCode) {
                // The cast expects a SendMessageResponse; any other type throws
                // ClassCastException.
                SendMessageResponse response = (SendMessageResponse) data;
                onSuccessMessageSend(response);
            }

            @Override
            protected void onFailure(String message, int statusCode) {
                showToast(message);
            }
        });
    }

    private void onSuccessMessageSend(SendMessageResponse response){
        // The comparison uses the string resource, so the server's result must match that text
        // exactly; a null result throws NullPointerException.
        if(response.getResult().equals(getString(R.string.success))){
            ((MessagesFragmentView) view).getMessageField().getEditText().setText("");
            // Reloading fetches the full list again so the sent message appears.
            getMessages();
        }else{
            // The server's own message explains the rejection to the user.
            showToast(response.getMessage());
        }
    }
}
