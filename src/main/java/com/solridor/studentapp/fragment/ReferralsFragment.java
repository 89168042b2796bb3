/*
 * Lists the contacts returned by getContactInfo2 for the user's location. The fetch runs on resume
 * only while the view reports that it is not loaded, and onDetach clears that flag so the next
 * attach fetches again. On success the response's list is passed to ReferralsFragmentView, and
 * failures become a toast.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.ContactResponse;
import com.solridor.studentapp.view.ReferralsFragmentView;

import java.util.HashMap;
import java.util.Map;

public class ReferralsFragment extends BaseFragment implements ServiceSecondaryEventHandler {

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean success) {
        hideLoader();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the request while the view reports that its list is already loaded, so a plain
        // pause and resume does not refetch.
        if(!((ReferralsFragmentView)view).isLoaded()) {
            getContactDetail();
        }
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new ReferralsFragmentView(controller);
    }

    /**
     * Public, so it can be called directly to refresh the list regardless of the loaded flag.
     */
    public void getContactDetail() {

        Map<String, String> map = new HashMap<>();
        map.put("action", "getContactInfo2");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        // Sends only the location ID and no contact ID, so the result covers the whole location
        // rather than one user.
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());

        ((ServiceFactory)serviceFactory).getService().GetContactDetail(map).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            // The cast to ContactResponse assumes GetContactDetail produces that type.
            @Override
            protected void onSuccess(Object result, int statusCode) {

                ((ReferralsFragmentView)view).setList(((ContactResponse)result).getList());

            }

            @Override
            protected void onFailure(String error, int statusCode) {
                showToast(error);
            }
        });
    }

    /**
     * Clears the loaded flag so that the next onResume after the fragment is attached again
     * triggers a new fetch.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        ((ReferralsFragmentView)view).setLoaded(false);
    }
}
