/*
 * Shows the signed-in user's payment history. Each time the fragment resumes, it sends a
 * getPaymentHistory request built from the stored user's location and contact IDs, and on success
 * it hands the returned list to its PaymentHistoryFragmentView. The fragment passes itself to
 * ServiceCallback as the event handler, so willStartCall and didFinishCall show and hide the
 * loader around each request, and failures appear as a toast.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.PaymentHistoryResponse;
import com.solridor.studentapp.view.PaymentHistoryFragmentView;

import java.util.HashMap;
import java.util.Map;

public class PaymentHistoryFragment extends BaseFragment implements ServiceSecondaryEventHandler {

    /**
     * Called by the ServiceCallback before the request goes out, because this fragment is passed
     * in as the callback's event handler.
     */
    @Override
    public void willStartCall() {
        showLoader();
    }

    /**
     * Runs for both outcomes, so the loader is hidden whether the call succeeded or failed.
     */
    @Override
    public void didFinishCall(boolean success) {
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new PaymentHistoryFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume means that returning to the screen reloads the list instead of
        // keeping the previous one.
        getPaymentHistory();
    }

    private void getPaymentHistory() {

        Map<String, String> map = new HashMap<>();
        map.put("action", "getPaymentHistory");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        // Reads the user entity held by the AppConfig singleton, so a user must already be stored
        // before this screen resumes.
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        ((ServiceFactory)serviceFactory).getService().GetPaymentHistory(map).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            // The result is cast straight to PaymentHistoryResponse, so GetPaymentHistory must
            // produce that type.
            @Override
            protected void onSuccess(Object result, int statusCode) {

                ((PaymentHistoryFragmentView)view).setList(((PaymentHistoryResponse)result).getList());

            }

            @Override
            protected void onFailure(String error, int statusCode) {
                showToast(error);
            }
        });
    }
}
