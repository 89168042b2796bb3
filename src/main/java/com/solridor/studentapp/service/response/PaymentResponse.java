/*
 * Holds one PaymentResponseEntity built from a JSON object reply, and the entity reads its fields
 * from the whole root object.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.PaymentResponseEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class PaymentResponse extends BaseResponse {

    /**
     * Null until a non-null reply is loaded; a null reply does not replace an existing value.
     */
    PaymentResponseEntity entity ;

    public PaymentResponse() {
    }

    public PaymentResponseEntity getEntity() {
        return entity;
    }

    public void setEntity(PaymentResponseEntity entity) {
        this.entity = entity;
    }

    @Override
    public void loadJson(JsonElement responseElement) {
        if(JsonUtility.isJsonElementNull(responseElement)) {
            return;
        }
        // The reply must be a JSON object, or Gson's getAsJsonObject throws IllegalStateException.
        JsonObject root = responseElement.getAsJsonObject();
        entity = new PaymentResponseEntity();
        this.entity.loadJson(root);


    }
}
