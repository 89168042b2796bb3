package com.solridor.studentapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.DashboardFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.GetMenuSettingsResponse;
import com.solridor.studentapp.view.HomeActivityView;
import com.solridor.studentapp.view.SettingsFragmentView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * <h1>HomeActivity</h1>
 * Drawer home screen: loads the menu settings, gives its fragments the toolbar, and picks the
 * profile image for the settings screen.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Request code of the image picker opened by selectProfileImage.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    /**
     * Told about the picked image; set by selectProfileImage.
     */
    SettingsFragmentView.ImageListener imageListener;

    @Override
    public void willStartCall() {

    }

    @Override
    public void didFinishCall(boolean isSuccess) {

    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new HomeActivityView(controller);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back from any drawer screen returns to the dashboard; back on the dashboard leaves.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = ((HomeActivityView) view).getFragment();
        if (fragment != null && !(fragment instanceof DashboardFragment)) {
            ((HomeActivityView) view).setDashboardFragment();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Network call to get the drawer menu settings
     */
    public void getMenuSettings() {
        Map<String, String> serviceParam = new HashMap<>();
        serviceParam.put("action", "getMenuSettings");
        serviceParam.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        serviceParam.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        serviceParam.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());

        ((ServiceFactory) serviceFactory)
                .getService().GetMenuSettings(serviceParam).enableRetry(false)
                .enqueue(new ServiceCallback<GetMenuSettingsResponse>(this, this) {
                    @Override
                    protected void onSuccess(GetMenuSettingsResponse response, int statusCode) {
                        ((HomeActivityView) view).setDrawerMenu(response);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int statusCode) {
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * The toolbar title, which the dashboard changes with its pages.
     */
    public TextView getToolbarText() {
        return ((HomeActivityView) view).getToolbarText();
    }

    /**
     * The check-in image in the toolbar.
     */
    public ImageView getToolbarImage() {
        return ((HomeActivityView) view).getToolbarImage();
    }

    /**
     * Shows the stored user's name in the drawer header.
     */
    public void updateUserName() {
        ((HomeActivityView) view).getContactName().setText(AppConfig.getInstance().getAppUserEntity().getName());
    }

    /**
     * Opens the image picker; the picked image goes to the listener as a Bitmap.
     */
    public void selectProfileImage(SettingsFragmentView.ImageListener listener) {
        imageListener = listener;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null
                && data.getData() != null && imageListener != null) {
            try {
                InputStream stream = getContentResolver().openInputStream(data.getData());
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
                if (bitmap != null) {
                    imageListener.setImage(bitmap);
                }
            } catch (IOException e) {
                showToast(e.getMessage());
            }
        }
    }

    /**
     * Always true for this screen.
     */
    @Override
    public boolean hasToolbar() {
        return true;
    }
}
