/*
 * Holds one message of a thread as a position string and the message text, both read by loadJson.
 * Nothing here checks that position is one of the expected values.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One message of the member's thread; position "right" marks the member's own messages.
 */
public class MessagesEntity extends BaseEntity {

    private String position;
    private String message;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void loadJson(JsonElement element) {
        if (JsonUtility.isJsonElementNull(element))
            return;

        JsonObject object = element.getAsJsonObject();
        // Stored as returned by getString; any value other than "right", including null, is not
        // the member's own message.
        position = JsonUtility.getString(object, "position");
        message = JsonUtility.getString(object, "message");
    }
}
