/*
 * Wraps a single JSON object reply in one DrawerEntity, which reads its own fields from the whole
 * root object.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.DrawerEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GetMenuSettingsResponse extends BaseResponse {

    /**
     * Null until a non-null reply is loaded; a null reply keeps whatever value was already here.
     */
    DrawerEntity entity;

    public GetMenuSettingsResponse() {
    }

    public DrawerEntity getEntity() {
        return entity;
    }

    public void setEntity(DrawerEntity entity) {
        this.entity = entity;
    }

    @Override
    public void loadJson(JsonElement responseElement) {
        if(JsonUtility.isJsonElementNull(responseElement)) {
            return;
        }
        // Gson's getAsJsonObject throws IllegalStateException if the reply is not an object, for
        // example an array.
        JsonObject root = responseElement.getAsJsonObject();
        entity = new DrawerEntity();
        entity.loadJson(root);
    }

}
