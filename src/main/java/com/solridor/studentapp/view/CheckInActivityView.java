/*
 * Shows the check-in button only when the device is closer than 300 to the location stored on the
 * app user entity, and otherwise shows a prompt to go to the location. initView builds a
 * GoogleApiClient with this view as its callbacks and exposes it through getGoogleApiClient. A
 * successful connection runs onConnectedSuccess. That method shows a settings dialog when location
 * is off. Otherwise it uses the fused provider's last fix and falls back to LocationManager
 * updates when there is none. Every fix goes through hideView, which is the only place the two
 * views' visibility is switched and the shared distance field is written.
 */
package com.solridor.studentapp.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.CheckInRosterListActivity;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.utils.Misc;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class CheckInActivityView extends BaseView implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    Button checkIn;
    LinearLayout enterOurLocationText;
    /**
     * -1 means no distance has been computed; hideView treats it the same as being out of range.
     */
    double distance = -1;
    GoogleApiClient googleApiClient;
    TextView toolbarText;
    /**
     * The fallback's listener, once it has registered for updates.
     */
    LocationListener locationListener;

    public CheckInActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        initView();
    }

    private void initView() {
        // Building the client does not connect it; nothing happens in this view until onConnected
        // is called.
        googleApiClient = new GoogleApiClient.Builder(getBaseActivity()).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        checkIn = (Button) findViewById(R.id.checkInButton);
        enterOurLocationText = (LinearLayout) findViewById(R.id.enterOurLocationText);
    }

    @Override
    protected void setActionListeners() {
        checkIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reachable only while hideView has made the button visible.
                getBaseActivity().startActivity(new Intent(getBaseActivity(), CheckInRosterListActivity.class));
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_check_in_activity;
    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText("Check In");
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        getBaseActivity().setSupportActionBar(toolbar);
        // A value of 0 from Misc.getAppColor leaves the layout's default toolbar colors.
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            setViewColors();
        }
    }

    private void setViewColors() {
        getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Suspension and failure are ignored, so the location check starts only from a successful
        // connection.
        onConnectedSuccess();

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    private void hideView(Location location) {
        // For example, a distance of 120 shows the button and hides the prompt, while 300,
        // anything larger or -1 does the reverse.
        distance = Misc.calculateDistance(location, AppConfig.getInstance().getAppUserEntity().getLocation()) ;
        // Both branches set both views, so repeated updates from the listener flip them
        // consistently in either direction.
        if (distance != -1 && distance < 300) {
            enterOurLocationText.setVisibility(View.GONE);
            checkIn.setVisibility(View.VISIBLE);
        } else {
            enterOurLocationText.setVisibility(View.VISIBLE);
            checkIn.setVisibility(View.GONE);
        }
    }

    private void callAlternativeWay() {
        // Fallback used when the fused provider has no cached fix.
        LocationManager locationManager = (LocationManager) getBaseActivity().getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                hideView(location);
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };
        // With neither location permission granted, this returns without requesting updates, and
        // the views keep their current visibility.
        if (ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A minimum time and distance of 0 ask both providers for every update, and each one
        // reruns hideView.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
        // The cached network fix, when present, gives an immediate answer before fresh updates
        // arrive.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) hideView(location);
    }

    private void showLocationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
        builder.setMessage(R.string.gps_not_found_message);
        builder.setPositiveButton("Setting", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Opens the system location-source settings screen so the user can turn location
                // on.
                getBaseActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    /**
     * Stops the fallback's updates; connecting the client again registers them anew.
     */
    public void removeLocationUpdates() {
        if (locationListener != null) {
            ((LocationManager) getBaseActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        }
    }

    public void onConnectedSuccess() {
        // With location services off, no fix is attempted and only the dialog is shown.
        if (Misc.isLocationEnabled(getBaseActivity())) {
            if (ActivityCompat.checkSelfPermission(getBaseActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getBaseActivity(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The permission request is asynchronous; the activity runs this check again once
                // the user grants it.
                ActivityCompat.requestPermissions(getBaseActivity(), new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION}, 124);
                return;
            }
            // A null result means the fused provider has no cached fix, which triggers the
            // LocationManager fallback.
            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (location != null) {
                hideView(location);
            } else {
                callAlternativeWay();
            }
        } else {
            showLocationDialog();
        }

    }
}
