/*
 * Drives a three-step cascade of spinners, each filled by setNames from a list the controller
 * supplies. A country pick records that country's id and asks SelectStudiosActivity for states. A
 * state pick records the state string and asks for locations. A location pick stores the
 * location's id in preferences and starts CheckEmailActivity. Replacing a list resets its
 * remembered position and clears the lists below it, and each entity list stays index-aligned with
 * its spinner items minus the prompt row.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.utilities.PreferenceUtility;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.CheckEmailActivity;
import com.solridor.studentapp.activity.SelectStudiosActivity;
import com.solridor.studentapp.entity.CountryListEntity;
import com.solridor.studentapp.entity.LocationEntity;
import com.solridor.studentapp.service.response.CountryListResponse;
import com.solridor.studentapp.service.response.LocationListResponse;
import com.solridor.studentapp.service.response.StateListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Studio picker: a country spinner, then a state spinner, then a location spinner. Each list starts
 * with a prompt item, so only a user's pick (position above 0) moves on to the next step, once per
 * pick even when the host reports the same selection twice. The picked location is kept as the
 * sign-up studio and the email check opens.
 */
public class SelectStudiosActivityView extends BaseView {

    Spinner countrySpinner, stateSpinner, locationSpinner;
    /**
     * Entities behind the country spinner; entry i is shown at spinner position i + 1.
     */
    List<CountryListEntity> countryList;
    List<String> stateList;
    List<LocationEntity> locationList;
    /**
     * Country id from the last country pick; 0 until one is made.
     */
    int countrySelectedId;
    /**
     * The state string itself serves as the id; null until a state is picked.
     */
    String stateSelectedId;
    /**
     * Positions last acted on; 0 (the prompt) whenever a list is set.
     */
    int countryPosition, statePosition, locationPosition;

    public SelectStudiosActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        initView();
    }

    private void initView() {
        countrySpinner = (Spinner) findViewById(R.id.countrySpinner);
        stateSpinner = (Spinner) findViewById(R.id.stateSpinner);
        locationSpinner = (Spinner) findViewById(R.id.locationSpinner);
        countryList = new ArrayList<>();
        stateList = new ArrayList<>();
        locationList = new ArrayList<>();
        // The spinners start with only their prompts, so no pick is possible until the controller
        // supplies lists.
        setNames(countrySpinner, "Select a country", new ArrayList<String>());
        setNames(stateSpinner, "Select a state", new ArrayList<String>());
        setNames(locationSpinner, "Select a location", new ArrayList<String>());
    }

    /**
     * Shows the prompt followed by the names; setting an adapter also resets the selection to the
     * prompt.
     */
    private void setNames(Spinner spinner, String prompt, List<String> names) {
        // The prompt goes first, which is why the listeners subtract 1 from a spinner position to
        // index the backing list.
        List<String> items = new ArrayList<>();
        items.add(prompt);
        items.addAll(names);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getBaseActivity(),
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * A new country list also empties the state and location pickers.
     */
    public void setCountryList(CountryListResponse response) {
        countryList.clear();
        countryList.addAll(response.getList());
        // Reset along with the new list, so picking the same row in the new list (position 2
        // again, say) still counts as a new pick.
        countryPosition = 0;
        List<String> names = new ArrayList<>();
        for (CountryListEntity entity : countryList) {
            names.add(entity.getCountryName());
        }
        setNames(countrySpinner, "Select a country", names);
        // Chained reset: this clears the states and, through setStateList, the locations as well.
        setStateList(new StateListResponse());
    }

    /**
     * A new state list also empties the location picker.
     */
    public void setStateList(StateListResponse response) {
        stateList.clear();
        stateList.addAll(response.getList());
        statePosition = 0;
        // Passed straight in, since stateList already holds the display strings.
        setNames(stateSpinner, "Select a state", stateList);
        setLocationList(new LocationListResponse());
    }

    public void setLocationList(LocationListResponse response) {
        locationList.clear();
        locationList.addAll(response.getList());
        locationPosition = 0;
        List<String> names = new ArrayList<>();
        for (LocationEntity entity : locationList) {
            names.add(entity.getName());
        }
        setNames(locationSpinner, "Select a location", names);
    }

    /**
     * Not reset by setCountryList, so it keeps the previous pick's id until a new country is
     * chosen.
     */
    public int getCountrySelectedId() {
        return countrySelectedId;
    }

    /**
     * Likewise kept across a new state list until another state is picked.
     */
    public String getStateSelectedId() {
        return stateSelectedId;
    }

    @Override
    protected void setActionListeners() {
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position > 0 skips the prompt row, and the comparison with countryPosition drops
                // a repeat report of the same row, so states are fetched once per pick.
                if (position > 0 && position != countryPosition) {
                    countryPosition = position;
                    // Spinner position 3 maps to countryList index 2, because of the prompt row.
                    countrySelectedId = countryList.get(position - 1).getCountryID();
                    ((SelectStudiosActivity) controller).getStateList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same guard as the country spinner, so locations are fetched once per state pick.
                if (position > 0 && position != statePosition) {
                    statePosition = position;
                    stateSelectedId = stateList.get(position - 1);
                    ((SelectStudiosActivity) controller).getLocationList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The same guard applies here, so one location pick stores and navigates once.
                if (position > 0 && position != locationPosition) {
                    locationPosition = position;
                    // RegistrationActivityView later sends this value as its locationID.
                    PreferenceUtility.putString(getBaseActivity(), "signUpLocationID",
                            locationList.get(position - 1).getLocID());
                    // locationPosition keeps this row, so selecting the same location again does
                    // nothing until a new location list is set.
                    getBaseActivity().startActivity(new Intent(getBaseActivity(), CheckEmailActivity.class));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_select_studios_activity;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }
}
