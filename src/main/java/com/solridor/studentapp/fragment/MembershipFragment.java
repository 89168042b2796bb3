/*
 * Lists membership checkout pages by sending the same getCheckoutPages request as EventsFragment
 * with memberships set to true, on every resume. It reuses EventFragmentView to show the list from
 * the response. A failure shows its message as a toast. The loader is shown when a call starts and
 * hidden when it finishes.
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

public class MembershipFragment extends BaseFragment implements ServiceSecondaryEventHandler {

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
        // Shares the events view, so any change to EventFragmentView affects both screens.
        return new EventFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        getEvents();
    }

    private void getEvents() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getCheckoutPages");
        params.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        params.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        params.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        // The only difference from the events request: true asks for membership pages.
        params.put("memberships", "true");
        ((ServiceFactory) serviceFactory).getService().GetEvents(params).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object data, int statusCode) {
                // The response is parsed as an EventsResponse, the same type the events screen
                // uses.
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
