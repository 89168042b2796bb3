package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.UserEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Holds the result and message of a registration, and the new user read from the same root object.
 */
public class RegistrationResponse extends BaseResponse {
    private String result;
    private String message;

    UserEntity entity;

    public RegistrationResponse() {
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

    public UserEntity getEntity() {
        return entity;
    }

    public void setEntity(UserEntity entity) {
        this.entity = entity;
    }

    @Override
    public void loadJson(JsonElement responseElement) {
        // On a null element the fields and the previous entity, or null, are kept.
        if(JsonUtility.isJsonElementNull(responseElement)) {
            return;
        }
        JsonObject root = responseElement.getAsJsonObject();
        this.result = JsonUtility.getString(root, "result");
        this.message = JsonUtility.getString(root, "message");
        // The user's fields sit at the root next to result and message.
        entity = new UserEntity();
        entity.loadJson(root);
    }
}
