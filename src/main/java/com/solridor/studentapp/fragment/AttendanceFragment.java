/*
 * Shows the signed-in user's attendance by requesting it each time the fragment resumes and
 * passing the whole response to AttendanceFragmentView. The request carries the location and
 * contact IDs of the user held in AppConfig. A failure shows the message as a toast. The
 * ServiceSecondaryEventHandler hooks show the loader when a call starts and hide it when the call
 * finishes, whether or not it succeeded.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.AttendanceReponse;
import com.solridor.studentapp.view.AttendanceFragmentView;

import java.util.HashMap;
import java.util.Map;

public class AttendanceFragment extends BaseFragment implements ServiceSecondaryEventHandler {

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
        return new AttendanceFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen fetches attendance again.
        getAttendanceList();
    }

    private void getAttendanceList() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getAttendance2");
        params.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        // getAppUserEntity must return a user here, or reading the IDs throws
        // NullPointerException.
        params.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        params.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        ((ServiceFactory) serviceFactory).getService().GetAttendance(params).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object data, int statusCode) {
                // Unlike the list screens, the whole response goes to the view rather than a list
                // taken from it. The cast throws ClassCastException if the data is of another
                // type.
                AttendanceReponse response = (AttendanceReponse) data;
                ((AttendanceFragmentView) view).setAttendanceList(response);
            }

            @Override
            protected void onFailure(String message, int statusCode) {
                showToast(message);
            }
        });
    }
}
