/*
 * Holds a set of app settings parsed from one JSON object: fields named as on/off switches
 * (show..., referAFriend), contact details, several URLs, a referral offer, announcements,
 * attendance coordinates, a currency symbol and a theme color. All twenty-one fields are strings,
 * and loadJson copies each one from the key of the same name without conversion. Callers therefore
 * read the switches and coordinates as text and must do any parsing themselves.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DrawerEntity extends BaseEntity {
    /**
     * The show fields are kept as raw strings rather than booleans; loadJson does not interpret
     * them, so any comparison against a particular value happens in callers.
     */
    private String showPaymentHistory;
    private String showRankHistory;
    private String showAttendanceHistory;
    private String referAFriend;
    private String showRateUs;
    /**
     * URL and contact fields are stored as given; nothing here checks their format.
     */
    private String websiteURL;
    private String facebookURL;
    private String directionsURL;
    private String businessPhone;
    private String businessEmail;
    private String classSchedulePDF;
    private String referAFriendOffer;
    private String rateUsGoogleURL;
    private String rateUsFacebookURL;
    private String rateUsYelpURL;
    /**
     * announcements is a single string, not a list; any splitting is left to callers.
     */
    private String announcements;
    private String showAttendance;
    /**
     * Latitude and longitude stay strings; a caller that needs numbers must parse them and handle
     * a null or non-numeric value.
     */
    private String attendanceLatitude;
    private String attendanceLongitude;
    /**
     * currencySymbol and themePrimaryColor are declared last but their accessors come first;
     * declaration order has no effect because loadJson assigns each field by key.
     */
    private String currencySymbol;
    private String themePrimaryColor;

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getThemePrimaryColor() {
        return themePrimaryColor;
    }

    public void setThemePrimaryColor(String themePrimaryColor) {
        this.themePrimaryColor = themePrimaryColor;
    }

    public String getShowPaymentHistory() {
        return showPaymentHistory;
    }

    public void setShowPaymentHistory(String showPaymentHistory) {
        this.showPaymentHistory = showPaymentHistory;
    }

    public String getShowRankHistory() {
        return showRankHistory;
    }

    public void setShowRankHistory(String showRankHistory) {
        this.showRankHistory = showRankHistory;
    }

    public String getShowAttendanceHistory() {
        return showAttendanceHistory;
    }

    public void setShowAttendanceHistory(String showAttendanceHistory) {
        this.showAttendanceHistory = showAttendanceHistory;
    }

    public String getReferAFriend() {
        return referAFriend;
    }

    public void setReferAFriend(String referAFriend) {
        this.referAFriend = referAFriend;
    }

    public String getShowRateUs() {
        return showRateUs;
    }

    public void setShowRateUs(String showRateUs) {
        this.showRateUs = showRateUs;
    }

    public String getWebsiteURL() {
        return websiteURL;
    }

    public void setWebsiteURL(String websiteURL) {
        this.websiteURL = websiteURL;
    }

    public String getFacebookURL() {
        return facebookURL;
    }

    public void setFacebookURL(String facebookURL) {
        this.facebookURL = facebookURL;
    }

    public String getDirectionsURL() {
        return directionsURL;
    }

    public void setDirectionsURL(String directionsURL) {
        this.directionsURL = directionsURL;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public String getBusinessEmail() {
        return businessEmail;
    }

    public void setBusinessEmail(String businessEmail) {
        this.businessEmail = businessEmail;
    }

    public String getClassSchedulePDF() {
        return classSchedulePDF;
    }

    public void setClassSchedulePDF(String classSchedulePDF) {
        this.classSchedulePDF = classSchedulePDF;
    }

    public String getReferAFriendOffer() {
        return referAFriendOffer;
    }

    public void setReferAFriendOffer(String referAFriendOffer) {
        this.referAFriendOffer = referAFriendOffer;
    }

    public String getRateUsGoogleURL() {
        return rateUsGoogleURL;
    }

    public void setRateUsGoogleURL(String rateUsGoogleURL) {
        this.rateUsGoogleURL = rateUsGoogleURL;
    }

    public String getRateUsFacebookURL() {
        return rateUsFacebookURL;
    }

    public void setRateUsFacebookURL(String rateUsFacebookURL) {
        this.rateUsFacebookURL = rateUsFacebookURL;
    }

    public String getRateUsYelpURL() {
        return rateUsYelpURL;
    }

    public void setRateUsYelpURL(String rateUsYelpURL) {
        this.rateUsYelpURL = rateUsYelpURL;
    }

    public String getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(String announcements) {
        this.announcements = announcements;
    }

    public String getShowAttendance() {
        return showAttendance;
    }

    public void setShowAttendance(String showAttendance) {
        this.showAttendance = showAttendance;
    }

    public String getAttendanceLatitude() {
        return attendanceLatitude;
    }

    public void setAttendanceLatitude(String attendanceLatitude) {
        this.attendanceLatitude = attendanceLatitude;
    }

    public String getAttendanceLongitude() {
        return attendanceLongitude;
    }

    public void setAttendanceLongitude(String attendanceLongitude) {
        this.attendanceLongitude = attendanceLongitude;
    }

    @Override
    public void loadJson(JsonElement element) {
        // A null element returns before any assignment, so a reused instance keeps its old
        // settings instead of clearing them.
        if (JsonUtility.isJsonElementNull(element))
            return;


        // Gson's getAsJsonObject throws IllegalStateException if the element is an array or
        // primitive, which would stop loading before any field is set.
        JsonObject object = element.getAsJsonObject();

        // Keys match the field names exactly and are case-sensitive; renaming a key here without
        // the matching JSON name would leave that field with whatever getString returns for a
        // missing key.
        showPaymentHistory = JsonUtility.getString(object, "showPaymentHistory");
        showRankHistory = JsonUtility.getString(object, "showRankHistory");
        showAttendanceHistory = JsonUtility.getString(object, "showAttendanceHistory");
        referAFriend = JsonUtility.getString(object, "referAFriend");
        showRateUs = JsonUtility.getString(object, "showRateUs");
        websiteURL = JsonUtility.getString(object, "websiteURL");
        facebookURL = JsonUtility.getString(object, "facebookURL");
        directionsURL = JsonUtility.getString(object, "directionsURL");
        businessPhone = JsonUtility.getString(object, "businessPhone");
        businessEmail = JsonUtility.getString(object, "businessEmail");
        classSchedulePDF = JsonUtility.getString(object, "classSchedulePDF");
        referAFriendOffer = JsonUtility.getString(object, "referAFriendOffer");
        // The three rate-us URLs are independent keys; each is read whether or not showRateUs is
        // set.
        rateUsGoogleURL = JsonUtility.getString(object, "rateUsGoogleURL");
        rateUsFacebookURL = JsonUtility.getString(object, "rateUsFacebookURL");
        rateUsYelpURL = JsonUtility.getString(object, "rateUsYelpURL");
        announcements = JsonUtility.getString(object, "announcements");
        showAttendance = JsonUtility.getString(object, "showAttendance");
        // Coordinates are copied as strings with no range check, so values outside latitude
        // -90..90 or longitude -180..180 pass through unchanged.
        attendanceLatitude = JsonUtility.getString(object, "attendanceLatitude");
        attendanceLongitude = JsonUtility.getString(object, "attendanceLongitude");
        currencySymbol = JsonUtility.getString(object, "currencySymbol");
        // themePrimaryColor is stored exactly as received; no color parsing happens here.
        themePrimaryColor = JsonUtility.getString(object, "themePrimaryColor");
    }
}
