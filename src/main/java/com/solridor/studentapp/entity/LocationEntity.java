/*
 * Holds one studio location, with its id and postal address kept as six strings and filled by
 * loadJson. The id is a string, not a number, so it is compared and passed on as text. City, state
 * and zip stay separate, and any display code must join them itself.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One studio location for the class schedule and the studio picker, read from JSON by key.
 */
public class LocationEntity extends BaseEntity {

    private String locID;
    private String name;
    private String address;
    private String city;
    private String state;
    private String zip;

    public String getLocID() {
        return locID;
    }

    public void setLocID(String locID) {
        this.locID = locID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    @Override
    public void loadJson(JsonElement element) {
        // A null element returns before parsing, so every field keeps its earlier value, null on a
        // fresh instance.
        if (JsonUtility.isJsonElementNull(element))
            return;

        JsonObject object = element.getAsJsonObject();
        // getAsJsonObject above throws IllegalStateException for a non-object element; each key
        // here must match the server's field name exactly.
        locID = JsonUtility.getString(object, "locID");
        name = JsonUtility.getString(object, "name");
        address = JsonUtility.getString(object, "address");
        city = JsonUtility.getString(object, "city");
        state = JsonUtility.getString(object, "state");
        zip = JsonUtility.getString(object, "zip");
    }
}
