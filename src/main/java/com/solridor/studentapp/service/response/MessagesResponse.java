/*
 * Every call to loadJson rebuilds the inherited list of messages from one service answer, so
 * messages from an earlier load never mix with the new ones.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.MessagesEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Parses a JSON array of messages into the inherited list, one entity per element.
 */
public class MessagesResponse extends BaseResponse<MessagesEntity> {

    public MessagesResponse() {
    }

    @Override
    public void loadJson(JsonElement responseElement) {
        // This runs before the null check, so a null answer leaves no earlier messages in the
        // list.
        if (list != null) {
            list.clear();
        }
        if (responseElement == null) {
            return;
        }
        // The element is read again as an array from its text; each item becomes one
        // MessagesEntity filled by its own loadJson.
        JsonArray itemsArray = JsonUtility.parseToJsonArray(responseElement.toString());
        for (JsonElement itemElement : itemsArray) {
            MessagesEntity entity = new MessagesEntity();
            entity.loadJson(itemElement);
            list.add(entity);
        }
    }
}
