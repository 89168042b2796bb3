/*
 * Holds the contact card of one studio location as nine plain strings, filled by loadJson from a
 * JSON object whose keys equal the field names. The getters and setters touch only their own
 * field. loadJson is the only method that sets several fields together, and nothing here checks or
 * formats the address, website, phone or email.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The contact card of a studio location: address, website, phone and email.
 */
public class ContactEntity extends BaseEntity {

    private String locationName;
    private String locationAddress1;
    private String locationAddress2;
    private String locationCity;
    private String locationState;
    private String locationPostalCode;
    private String locationWebsite;
    private String locationPhone;
    private String locationEmailAddress;

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationAddress1() {
        return locationAddress1;
    }

    public void setLocationAddress1(String locationAddress1) {
        this.locationAddress1 = locationAddress1;
    }

    public String getLocationAddress2() {
        return locationAddress2;
    }

    public void setLocationAddress2(String locationAddress2) {
        this.locationAddress2 = locationAddress2;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getLocationState() {
        return locationState;
    }

    public void setLocationState(String locationState) {
        this.locationState = locationState;
    }

    public String getLocationPostalCode() {
        return locationPostalCode;
    }

    public void setLocationPostalCode(String locationPostalCode) {
        this.locationPostalCode = locationPostalCode;
    }

    public String getLocationWebsite() {
        return locationWebsite;
    }

    public void setLocationWebsite(String locationWebsite) {
        this.locationWebsite = locationWebsite;
    }

    public String getLocationPhone() {
        return locationPhone;
    }

    public void setLocationPhone(String locationPhone) {
        this.locationPhone = locationPhone;
    }

    public String getLocationEmailAddress() {
        return locationEmailAddress;
    }

    public void setLocationEmailAddress(String locationEmailAddress) {
        this.locationEmailAddress = locationEmailAddress;
    }

    @Override
    public void loadJson(JsonElement element) {
        // A null element returns before any assignment, so every field keeps its previous value;
        // on a new instance that means all nine stay null.
        if (JsonUtility.isJsonElementNull(element))
            return;

        // getAsJsonObject throws IllegalStateException for a non-object element, for example if
        // the server sends an array of contacts instead of one card.
        JsonObject object = element.getAsJsonObject();
        // Each key string must match the server's field name exactly; renaming a field here
        // without changing its key keeps it reading the same JSON value, while changing the key
        // alone would leave the field unset.
        locationName = JsonUtility.getString(object, "locationName");
        locationAddress1 = JsonUtility.getString(object, "locationAddress1");
        locationAddress2 = JsonUtility.getString(object, "locationAddress2");
        locationCity = JsonUtility.getString(object, "locationCity");
        locationState = JsonUtility.getString(object, "locationState");
        locationPostalCode = JsonUtility.getString(object, "locationPostalCode");
        locationWebsite = JsonUtility.getString(object, "locationWebsite");
        locationPhone = JsonUtility.getString(object, "locationPhone");
        locationEmailAddress = JsonUtility.getString(object, "locationEmailAddress");
    }
}
