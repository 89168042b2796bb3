/*
 * Builds the inherited list of AnnouncementsEntity objects from a JSON array reply, creating one
 * entity per element and rebuilding the list each time loadJson runs.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.AnnouncementsEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public class AnnouncementsResponse extends BaseResponse<AnnouncementsEntity>{

    public AnnouncementsResponse() {
    }

    @Override
    public void loadJson(JsonElement responseElement) {
        // Emptying the list up front means a repeated load never mixes old and new announcements.
        if (list != null) {
            list.clear();
        }
        if (responseElement == null) {
            return;
        }
        // An array [a, b] gives two entities, in the same order.
        JsonArray itemsArray = JsonUtility.parseToJsonArray(responseElement.toString());
        for (JsonElement itemElement : itemsArray) {
            AnnouncementsEntity entity = new AnnouncementsEntity();
            entity.loadJson(itemElement);
            list.add(entity);
        }
    }
}
