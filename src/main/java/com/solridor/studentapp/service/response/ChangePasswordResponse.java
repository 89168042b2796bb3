package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Holds the result and message read from one JSON object after a password change.
 */
public class ChangePasswordResponse extends BaseResponse {
    private String result;
    private String message;

    public ChangePasswordResponse() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void loadJson(JsonElement responseElement) {
        // On a null element the fields keep their previous values.
        if(JsonUtility.isJsonElementNull(responseElement)) {
            return;
        }
        JsonObject root = responseElement.getAsJsonObject();
        this.result = JsonUtility.getString(root, "result");
        this.message = JsonUtility.getString(root, "message");
    }
}
