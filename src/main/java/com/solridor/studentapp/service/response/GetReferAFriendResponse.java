/*
 * Reads five string values from one JSON object reply into fields with getters and setters, each
 * taken from the JSON key of the same name. The fields change only when loadJson gets a non-null
 * element.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GetReferAFriendResponse extends BaseResponse {
    private String result;
    private String timestamp;
    private String offerTitle;
    private String offer;
    /**
     * Filled from the key "referralURL", with the same capitalisation, so the key must match it
     * exactly.
     */
    private String referralURL;

    public GetReferAFriendResponse() {
    }

    public String getReferralURL() {
        return referralURL;
    }

    public void setReferralURL(String referralURL) {
        this.referralURL = referralURL;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    /**
     * A null reply leaves every field as it was, so on a new object all five stay null.
     */
    @Override
    public void loadJson(JsonElement responseElement) {
        if(JsonUtility.isJsonElementNull(responseElement)) {
            return;
        }
        // Gson's getAsJsonObject throws IllegalStateException if the reply is not a JSON object.
        JsonObject root = responseElement.getAsJsonObject();
        // Keys are read one at a time, so an absent key affects only its own field.
        this.result = JsonUtility.getString(root, "result");
        this.timestamp = JsonUtility.getString(root, "timestamp");
        this.offerTitle = JsonUtility.getString(root, "offerTitle");
        this.offer = JsonUtility.getString(root, "offer");
        this.referralURL = JsonUtility.getString(root, "referralURL");
    }
}
