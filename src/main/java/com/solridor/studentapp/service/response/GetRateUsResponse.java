/*
 * Copies four string values from one JSON object reply into fields exposed through getters and
 * setters. Each field is filled from the JSON key of the same name, so a missing key gives
 * whatever JsonUtility.getString returns for it.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GetRateUsResponse extends BaseResponse {
    private String result;
    private String timestamp;
    private String rateUsTitle;
    /**
     * Read from the key "ratUsMessage" exactly as spelled here, and exposed as getRatUsMessage.
     */
    private String ratUsMessage;


    public GetRateUsResponse() {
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

    public String getRateUsTitle() {
        return rateUsTitle;
    }

    public void setRateUsTitle(String rateUsTitle) {
        this.rateUsTitle = rateUsTitle;
    }

    public String getRatUsMessage() {
        return ratUsMessage;
    }

    public void setRatUsMessage(String ratUsMessage) {
        this.ratUsMessage = ratUsMessage;
    }

    /**
     * A null reply returns before touching any field, so values from the setters or an earlier
     * load are kept; on a fresh object they stay null.
     */
    @Override
    public void loadJson(JsonElement responseElement) {
        if(JsonUtility.isJsonElementNull(responseElement)) {
            return;
        }
        // The reply must be a JSON object; Gson throws IllegalStateException for an array or
        // primitive.
        JsonObject root = responseElement.getAsJsonObject();
        // Each key is looked up separately, so one absent key does not stop the others from
        // loading.
        this.result = JsonUtility.getString(root, "result");
        this.timestamp = JsonUtility.getString(root, "timestamp");
        this.rateUsTitle = JsonUtility.getString(root, "rateUsTitle");
        this.ratUsMessage = JsonUtility.getString(root, "ratUsMessage");
    }
}
