package com.solridor.studentapp.entity;

import android.location.Location;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in member: studio (locationID), contact, name, profile image, the family logins that
 * may be switched to, and the studio's coordinates. A null locationID means nobody is signed in.
 * AppConfig stores it with Gson, so it holds only plain fields (no Android objects).
 */
public class UserEntity extends BaseEntity {

    private String locationID;
    private String contactID;
    private String name;
    /**
     * Base64 image, or "" when there is none; never null.
     */
    private String userImage = "";
    private List<UserEntity> logins = new ArrayList<>();
    private String latitude;
    private String longitude;

    public UserEntity() {
    }

    public String getLocationID() {
        return locationID;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public String getContactID() {
        return contactID;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserImage() {
        return userImage == null ? "" : userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage == null ? "" : userImage;
    }

    /**
     * Never null; empty when the account has no family logins.
     */
    public List<UserEntity> getLogins() {
        if (logins == null) {
            logins = new ArrayList<>();
        }
        return logins;
    }

    public void setLogins(List<UserEntity> logins) {
        this.logins = logins;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Builds the studio's position from latitude and longitude, or returns null when either is
     * missing or not a number.
     */
    public Location getLocation() {
        if (latitude == null || longitude == null
                || latitude.trim().isEmpty() || longitude.trim().isEmpty()) {
            return null;
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(latitude.trim());
            lng = Double.parseDouble(longitude.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    @Override
    public void loadJson(JsonElement element) {
        if (JsonUtility.isJsonElementNull(element))
            return;

        JsonObject object = element.getAsJsonObject();
        locationID = JsonUtility.getString(object, "locationID");
        contactID = JsonUtility.getString(object, "contactID");
        name = JsonUtility.getString(object, "name");
        setUserImage(JsonUtility.getString(object, "userImage"));
        latitude = JsonUtility.getString(object, "latitude");
        longitude = JsonUtility.getString(object, "longitude");

        // Each family login is itself a UserEntity (contactID and name are what the app reads).
        logins = new ArrayList<>();
        JsonArray loginArray = JsonUtility.getJsonArray(object, "logins");
        if (loginArray != null) {
            for (int i = 0; i < loginArray.size(); i++) {
                UserEntity login = new UserEntity();
                login.loadJson(loginArray.get(i));
                logins.add(login);
            }
        }
    }
}
