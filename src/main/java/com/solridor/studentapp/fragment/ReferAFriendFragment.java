/*
 * Runs a refer-a-friend screen. On resume it requests referAFriend content for the stored user and
 * fills ReferAFriendFragmentView with the response. sendInvitation posts an invitation map that
 * the caller supplies, and on success it shows the server's message. Both requests use this
 * fragment as the callback's event handler, so the loader shows for the duration of each call, and
 * transport errors appear as a toast.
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
import com.solridor.studentapp.service.response.GetReferAFriendResponse;
import com.solridor.studentapp.service.response.PostReferAFriendResponse;
import com.solridor.studentapp.view.ReferAFriendFragmentView;

import java.util.HashMap;
import java.util.Map;

public class ReferAFriendFragment extends BaseFragment implements ServiceSecondaryEventHandler {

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
        return new ReferAFriendFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the screen's text content on every resume.
        getReferAFriend();
    }

    private void getReferAFriend() {

        Map<String, String> map = new HashMap<>();

        // The fetch uses the action "referAFriend"; the invitation post in sendInvitation adds
        // nothing to the map it is given.
        map.put("action", "referAFriend");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());

        ((ServiceFactory)serviceFactory).getService().GetReferAFriend(map).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            // The view reads its text fields from the full GetReferAFriendResponse.
            @Override
            protected void onSuccess(Object result, int statusCode) {

                ((ReferAFriendFragmentView)view).setTextFields((GetReferAFriendResponse) result);

            }

            @Override
            protected void onFailure(String error, int statusCode) {
                showToast(error);
            }
        });
    }

    /**
     * Posts the caller's map unchanged, so the caller must include every field the endpoint needs.
     */
    public void sendInvitation(Map<String, String> map){

        ((ServiceFactory)serviceFactory).getService().PostReferAFriend(map).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object result, int statusCode) {

                sendInvitationSuccessFully((PostReferAFriendResponse) result);

            }

            @Override
            protected void onFailure(String error, int statusCode) {
                showToast(error);
            }
        });

    }

    private void sendInvitationSuccessFully(PostReferAFriendResponse response) {
        // Both branches show the server's message, so the user sees the server's own wording
        // whether or not the result matches the success string.
        if (response.getResult().equals(getString(R.string.success))) {

            showToast(response.getMessage());

        }else{

            showToast(response.getMessage());
        }
    }

}
