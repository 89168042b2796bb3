/*
 * Drives a two-step rating screen. On resume it fetches the getRateUs content for the current user
 * and fills RateUsFragmentView with it. Separately, sendRating posts a rating map that is built
 * elsewhere. If the response's result equals the success string, RatingResponseActivity opens with
 * the rating; any other result shows the server's message as a long toast. Both requests share the
 * loader handling in willStartCall and didFinishCall.
 */
package com.solridor.studentapp.fragment;

import android.content.Intent;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.RatingResponseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.GetRateUsResponse;
import com.solridor.studentapp.service.response.PostRateUsResponse;
import com.solridor.studentapp.view.RateUsFragmentView;

import java.util.HashMap;
import java.util.Map;

public class RateUsFragment extends BaseFragment implements ServiceSecondaryEventHandler {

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
        return new RateUsFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the screen's text fields each time the fragment resumes.
        getRateUs();
    }

    private void getRateUs() {

        Map<String, String> map = new HashMap<>();
        map.put("action", "getRateUs");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        ((ServiceFactory)serviceFactory).getService().GetRateUs(map).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            // Passes the whole response rather than a list, because the view fills several text
            // fields from it.
            @Override
            protected void onSuccess(Object result, int statusCode) {

                ((RateUsFragmentView)view).setTextFields((GetRateUsResponse) result);

            }

            @Override
            protected void onFailure(String error, int statusCode) {
                showToast(error);
            }
        });
    }

    /**
     * The map is posted exactly as given. The rating is kept only to pass to the next screen, and
     * it is final so the anonymous callback can capture it.
     */
    public void sendRating(Map<String, String> map, final String rating){
        ((ServiceFactory)serviceFactory).getService().PostRate(map).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object result, int statusCode) {
                onPostRateSuccess((PostRateUsResponse) result, rating);
            }

            @Override
            protected void onFailure(String error, int statusCode) {
                showToast(error);
            }
        });
    }

    private void onPostRateSuccess(PostRateUsResponse response, String rating) {
        // A successful HTTP call is not enough: the response's result field must also equal the
        // localized success string. For example, a 200 response with any other result goes to the
        // toast branch.
        if(response.getResult().equals(getString(R.string.success))) {
            Intent intent = new Intent(getBaseActivity(), RatingResponseActivity.class);
            // The rating is stored in the intent under "key_data" for RatingResponseActivity.
            intent.putExtra("key_data", rating);
            startActivity(intent);

        }else{
            // Uses a long toast so the server's explanation stays on screen longer than the short
            // error toasts.
            showLongToast(response.getMessage());
        }
    }
}
