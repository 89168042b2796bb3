/*
 * Turns a server reply holding a JSON array into AnnouncementDetailEntity objects kept in the
 * inherited list, one entity per array element and in array order.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.AnnouncementDetailEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public class AnnouncementDetailResponse extends BaseResponse<AnnouncementDetailEntity>{

    public AnnouncementDetailResponse() {
    }

    @Override
    public void loadJson(JsonElement responseElement) {
        // Clearing first makes each call replace the earlier results instead of appending to them,
        // so a null reply leaves the list empty rather than stale.
        if (list != null) {
            list.clear();
        }
        if (responseElement == null) {
            return;
        }
        // The element is re-read from its string form as an array, and each item parses itself
        // through its own loadJson.
        JsonArray itemsArray = JsonUtility.parseToJsonArray(responseElement.toString());
        for (JsonElement itemElement : itemsArray) {
            AnnouncementDetailEntity entity = new AnnouncementDetailEntity();
            entity.loadJson(itemElement);
            list.add(entity);
        }
    }
}
