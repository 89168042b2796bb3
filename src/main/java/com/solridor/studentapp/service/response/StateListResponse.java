package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Parses a JSON array of objects {"state": "..."} into the inherited list of state strings.
 */
public class StateListResponse extends BaseResponse<String> {

    public StateListResponse() {
    }

    @Override
    public void loadJson(JsonElement responseElement) {
        // Cleared first so a reload replaces earlier items.
        if (list != null) {
            list.clear();
        }
        // A null element returns early, leaving the list empty.
        if (responseElement == null) {
            return;
        }
        JsonArray itemsArray = JsonUtility.parseToJsonArray(responseElement.toString());
        for (JsonElement itemElement : itemsArray) {
            // Null elements are skipped rather than added as empty states.
            if (JsonUtility.isJsonElementNull(itemElement)) {
                continue;
            }
            list.add(JsonUtility.getString(itemElement.getAsJsonObject(), "state"));
        }
    }
}
