/*
 * Loads the country, state and location lists that the studio picker shows, one service call per
 * level. Each call builds an action map with the API key, takes any selection it depends on from
 * SelectStudiosActivityView, and hands the parsed response to that view's matching setter;
 * failures show a toast. The country list is requested on every resume. The state and location
 * lists come from the public getStateList and getLocationList, which need a country or state to be
 * selected in the view first.
 */
package com.solridor.studentapp.activity;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.CountryListResponse;
import com.solridor.studentapp.service.response.LocationListResponse;
import com.solridor.studentapp.service.response.StateListResponse;
import com.solridor.studentapp.view.SelectStudiosActivityView;

import java.util.HashMap;
import java.util.Map;

public class SelectStudiosActivity extends BaseActivity {
    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean isSuccessful) {
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller activityController) {
        return new SelectStudiosActivityView(activityController);
    }

    /**
     * Because the request sits in onResume, coming back to this screen fetches the country list
     * again and hands the view a fresh copy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCountryList();
    }

    private void getCountryList() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "sparkMemberCountryList");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        ((ServiceFactory) serviceFactory).getService().GetCountryList(map)
                .enableRetry(false).enqueue(new ServiceCallback<CountryListResponse>(this, this) {
            // The view field is cast to SelectStudiosActivityView, the type getViewForController
            // creates for this screen.
            @Override
            protected void onSuccess(CountryListResponse data, int statusCode) {
                ((SelectStudiosActivityView)view).setCountryList(data);
            }
            @Override
            protected void onFailure(String errorMessage, int statusCode) {
                showToast(errorMessage);
            }
        });
    }

    public void getStateList(){
        Map<String, String> map = new HashMap<>();
        map.put("action", "sparkMemberStateList");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        // String.valueOf turns the view's selected country id into map text, so an id of 12 is
        // sent as "12".
        map.put("countryID", String.valueOf(((SelectStudiosActivityView)view).getCountrySelectedId()));
        ((ServiceFactory) serviceFactory).getService().GetStateList(map)
                .enableRetry(false).enqueue(new ServiceCallback<StateListResponse>(this, this) {
            @Override
            protected void onSuccess(StateListResponse data, int statusCode) {
                ((SelectStudiosActivityView)view).setStateList(data);
            }
            @Override
            protected void onFailure(String errorMessage, int statusCode) {
                showToast(errorMessage);
            }
        });
    }

    public void getLocationList(){
        Map<String, String> map = new HashMap<>();
        map.put("action", "sparkMemberLocationList");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        // Unlike the country id, the selected state id goes into the map as returned, under the
        // locationState key.
        map.put("locationState", ((SelectStudiosActivityView)view).getStateSelectedId());
        ((ServiceFactory) serviceFactory).getService().GetLocationList(map)
                .enableRetry(false).enqueue(new ServiceCallback<LocationListResponse>(this, this) {
            @Override
            protected void onSuccess(LocationListResponse data, int statusCode) {
                ((SelectStudiosActivityView)view).setLocationList(data);
            }
            @Override
            protected void onFailure(String errorMessage, int statusCode) {
                showToast(errorMessage);
            }
        });
    }
}
