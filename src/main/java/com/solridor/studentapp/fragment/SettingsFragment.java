/*
 * Lets the user change their profile picture. selectProfileImage asks the hosting HomeActivity to
 * pick an image and passes this fragment as the ImageListener, so the chosen Bitmap comes back
 * through setImage. The bitmap is Base64-encoded and posted with the saveProfilePicture action.
 * Only when the result equals the success string is the encoded image stored on the user entity,
 * saved through AppConfig, and shown in SettingsFragmentView.
 */
package com.solridor.studentapp.fragment;

import android.graphics.Bitmap;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.UpdateProfileImageResponse;
import com.solridor.studentapp.utils.Misc;
import com.solridor.studentapp.view.SettingsFragmentView;

import java.util.HashMap;
import java.util.Map;

public class SettingsFragment extends BaseFragment implements ServiceSecondaryEventHandler, SettingsFragmentView.ImageListener {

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
        return new SettingsFragmentView(controller);
    }

    /**
     * The cast requires this fragment to be hosted by HomeActivity.
     */
    public void selectProfileImage(){
        ((HomeActivity)getBaseActivity()).selectProfileImage(this);
    }



    @Override
    public void setImage(Bitmap userImage) {
        updateProfileImage(userImage);
    }

    private void updateProfileImage(final Bitmap userImage) {

        Map<String, String> map = new HashMap<>();
        map.put("action", "saveProfilePicture");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        // The image is sent inside the form map as a Base64 string.
        map.put("profilePicture", Misc.BitmapToBase64String(userImage));

        ((ServiceFactory)serviceFactory).getService().UpdateProfileImage(map).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object result, int statusCode) {

                UpdateProfileImageResponse response = (UpdateProfileImageResponse) result;
                // The local user is updated only after the server reports success, so a failed
                // upload leaves the stored image unchanged.
                if(response.getResult().equals(getString(R.string.success))) {
                    // Encodes the same bitmap again rather than reusing the value already sent in
                    // the request.
                    AppConfig.getInstance().getAppUserEntity().setUserImage(Misc.BitmapToBase64String(userImage));
                    // Saves the updated user entity through AppConfig after the in-memory change.
                    AppConfig.getInstance().saveUserEntity();
                    ((SettingsFragmentView)view).setUserImage(userImage);

                }else {
                    // Shows the response's result field as the toast text.
                    showToast(response.getResult());
                }

            }

            @Override
            protected void onFailure(String error, int statusCode) {
                showToast(error);
            }
        });
    }
}
