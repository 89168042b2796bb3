/*
 * Lists checkout pages for the signed-in user's location, requesting them each time the fragment
 * resumes and giving the list from the response to EventFragmentView. A failure shows its message
 * as a toast. The loader is shown when a call starts and hidden when it finishes.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.EventsResponse;
import com.solridor.studentapp.view.EventFragmentView;

import java.util.HashMap;
import java.util.Map;

public class EventsFragment extends BaseFragment implements ServiceSecondaryEventHandler {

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
        return new EventFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again whenever the screen returns to the
        // front.
        getEvents();
    }

    private void getEvents() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getCheckoutPages");
        params.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        params.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        params.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        // Set to false here; MembershipFragment sends the same action and parameters with true, so
        // this flag is the only difference between the two requests.
        params.put("memberships", "false");
        ((ServiceFactory) serviceFactory).getService().GetEvents(params).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object data, int statusCode) {
                // The cast expects an EventsResponse from GetEvents; any other type throws
                // ClassCastException.
                EventsResponse response = (EventsResponse) data;
                ((EventFragmentView) view).setList(response.getList());
            }

            @Override
            protected void onFailure(String message, int statusCode) {
                showToast(message);
            }
        });
    }

}
