/*
 * Loads announcements for the signed-in user each time the fragment resumes and gives the list
 * from the response to HomeFragmentView. The request carries the location and contact IDs of the
 * AppConfig user. A failure shows its message as a toast. The loader is shown when each call
 * starts and hidden when it finishes, whether or not it succeeded.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.AnnouncementsResponse;
import com.solridor.studentapp.view.HomeFragmentView;

import java.util.HashMap;
import java.util.Map;

public class HomeFragment extends BaseFragment implements ServiceSecondaryEventHandler {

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
        return new HomeFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on resume rather than on create keeps the announcements current each time the
        // user returns.
        getAnnouncements();
    }

    private void getAnnouncements() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getAnnouncements");
        params.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        params.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        // Needs a stored user entity; a null one throws NullPointerException before any request is
        // sent.
        params.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        ((ServiceFactory) serviceFactory).getService().GetAnnouncements(params).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object data, int statusCode) {
                // The cast expects an AnnouncementsResponse; any other type throws
                // ClassCastException.
                AnnouncementsResponse response = (AnnouncementsResponse) data;
                ((HomeFragmentView) view).setList(response.getList());
            }

            @Override
            protected void onFailure(String message, int statusCode) {
                showToast(message);
            }
        });
    }

}
