/*
 * Fills the inherited list with LocationEntity objects parsed from a JSON array reply, one per
 * element in array order, discarding the results of any earlier load first.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.LocationEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public class ClassScheduleLocationResponse extends BaseResponse<LocationEntity> {

    public ClassScheduleLocationResponse() {
    }

    @Override
    public void loadJson(JsonElement responseElement) {
        // Clearing before the null check means a null reply still empties the list.
        if (list != null) {
            list.clear();
        }
        if (responseElement == null) {
            return;
        }
        // The element is re-parsed from its string form, and each item fills its own entity.
        JsonArray itemsArray = JsonUtility.parseToJsonArray(responseElement.toString());
        for (JsonElement itemElement : itemsArray) {
            LocationEntity entity = new LocationEntity();
            entity.loadJson(itemElement);
            list.add(entity);
        }
    }
}
