/*
 * Shows the rank list for the signed-in user. Each resume sends a getRanks request with the stored
 * location and contact IDs, and a successful response's list goes to RanksFragmentView. This
 * fragment is the callback's event handler, so the loader brackets the request, and errors become
 * a toast.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.RankResponse;
import com.solridor.studentapp.view.RanksFragmentView;

import java.util.HashMap;
import java.util.Map;

public class RanksFragment extends BaseFragment implements ServiceSecondaryEventHandler {

    /**
     * Invoked by ServiceCallback at the start of each request, since this fragment is its event
     * handler.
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
        return new RanksFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the base class's onResume, so the list is refreshed every time the screen
        // comes back to the foreground.
        getRankList();
    }

    private void getRankList() {

        Map<String, String> map = new HashMap<>();
        // The action value tells the shared endpoint which data to return; the rest of the map
        // matches the other per-user requests.
        map.put("action", "getRanks");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());

        ((ServiceFactory)serviceFactory).getService().GetRanks(map).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            // The cast to RankResponse assumes GetRanks deserializes into that type.
            @Override
            protected void onSuccess(Object result, int statusCode) {

                ((RanksFragmentView)view).setList(((RankResponse)result).getList());
            }

            // The error text is shown as given; the status code is not used.
            @Override
            protected void onFailure(String error, int statusCode) {
                showToast(error);
            }
        });
    }

}
