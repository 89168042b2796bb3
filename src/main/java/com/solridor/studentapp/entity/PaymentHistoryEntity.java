/*
 * Holds one payment of the member's history as four values read by loadJson from keys named like
 * the fields. The timestamp is kept as the raw string from the server, and the amount as a double.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One payment in the member's history; timestamp is the server's UTC date string and paymentType
 * is e.g. "Cash".
 */
public class PaymentHistoryEntity extends BaseEntity {

    private String description;
    private String timestamp;
    private double amount;
    private String paymentType;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public void loadJson(JsonElement element) {
        // A null element returns before parsing, leaving fields as they were: null strings and a
        // 0.0 amount on a fresh instance.
        if (JsonUtility.isJsonElementNull(element))
            return;

        JsonObject object = element.getAsJsonObject();
        description = JsonUtility.getString(object, "description");
        // Values are looked up by key, so the order of these reads does not matter; the timestamp
        // is not parsed here, and a malformed string passes through unchanged.
        timestamp = JsonUtility.getString(object, "timestamp");
        amount = JsonUtility.getDouble(object, "amount");
        paymentType = JsonUtility.getString(object, "paymentType");
    }
}
