/*
 * Fetches the curriculum for the signed-in user whenever the fragment resumes and passes the list
 * from the response to CurriculumFragmentView. The request uses the location and contact IDs of
 * the AppConfig user. A failure shows its message as a toast. The loader is shown in willStartCall
 * and hidden in didFinishCall, which also runs when the call fails.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.CurriculumResponse;
import com.solridor.studentapp.view.CurriculumFragmentView;

import java.util.HashMap;
import java.util.Map;

public class CurriculumFragment extends BaseFragment implements ServiceSecondaryEventHandler {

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
        return new CurriculumFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so the list is requested again each time the user comes back to
        // this screen.
        getCurriculumList();
    }

    private void getCurriculumList() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getUniversityCurriculum");
        params.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        params.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        // Both IDs come from the stored user entity, which must not be null at this point.
        params.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        ((ServiceFactory) serviceFactory).getService().GetCurriculums(params).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object data, int statusCode) {
                // Only the list is passed on; any other data in CurriculumResponse is ignored by
                // this fragment.
                CurriculumResponse response = (CurriculumResponse) data;
                ((CurriculumFragmentView) view).setCurriculumList(response.getList());
            }

            @Override
            protected void onFailure(String message, int statusCode) {
                showToast(message);
            }
        });
    }
}
