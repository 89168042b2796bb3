/*
 * Hosts the location-based check-in screen. CheckInActivityView owns a Google API client and the
 * location logic. This activity ties that client to its lifecycle by connecting it in onStart and
 * disconnecting it in onStop. It also relays the location-permission result back to the view.
 */
package com.solridor.studentapp.activity;

import android.content.pm.PackageManager;
import android.view.MenuItem;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.view.CheckInActivityView;

/**
 * <h1>CheckInActivity</h1>
 * it will check student location within radius
 */
public class CheckInActivity extends BaseActivity {

    /**
     * Shows the loader when a request starts.
     */
    @Override
    public void willStartCall() {
        showLoader();
    }

    /**
     * Hides the loader regardless of isSuccess.
     */
    @Override
    public void didFinishCall(boolean isSuccess) {
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new CheckInActivityView(controller);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button is handled as back and consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The view may not have built a client, so both lifecycle hooks check for null first.
        if (((CheckInActivityView) view).getGoogleApiClient() != null) {
            ((CheckInActivityView) view).getGoogleApiClient().connect();
        }
    }

    @Override
    protected void onStop() {
        // This balances the connect in onStart, so the client is connected, and the location
        // updates run, only while the activity is started.
        if (((CheckInActivityView) view).getGoogleApiClient() != null) {
            ((CheckInActivityView) view).getGoogleApiClient().disconnect();
        }
        ((CheckInActivityView) view).removeLocationUpdates();
        super.onStop();
    }

    /**
     * Location permission request result callback
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 124 is handled here, and results for any other code are ignored.
        switch (requestCode) {
            case 124: {
                showLoader();
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ((CheckInActivityView) view).onConnectedSuccess();
                }
                // The check runs at once, so the loader goes again whether or not it was granted.
                hideLoader();
                break;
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
