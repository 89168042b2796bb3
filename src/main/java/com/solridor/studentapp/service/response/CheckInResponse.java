package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Holds the result and the attendance barcode read from one JSON object after a check-in.
 */
public class CheckInResponse extends BaseResponse {
    private String result;
    private String barcode;

    public CheckInResponse() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    @Override
    public void loadJson(JsonElement responseElement) {
        // On a null element the fields keep their previous values.
        if(JsonUtility.isJsonElementNull(responseElement)) {
            return;
        }
        JsonObject root = responseElement.getAsJsonObject();
        this.result = JsonUtility.getString(root, "result");
        this.barcode = JsonUtility.getString(root, "barcode");
    }
}
