/*
 * Holds one invoice line as description, amount, payment type and timestamp, filled by loadJson
 * from keys named like the fields. The timestamp stays a raw string, so any parsing or time-zone
 * conversion is left to the caller.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One line of an invoice: its description, amount, payment type and UTC timestamp.
 */
public class PaymentDetailEntity extends BaseEntity {

    private String description;
    private double amount;
    private String paymentType;
    private String timestamp;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void loadJson(JsonElement element) {
        // A null element returns early, keeping earlier values: null strings and 0.0 amount on a
        // new instance.
        if (JsonUtility.isJsonElementNull(element))
            return;

        JsonObject object = element.getAsJsonObject();
        description = JsonUtility.getString(object, "description");
        // amount is a primitive double, so it always holds a number; callers cannot tell a zero
        // amount from one the JSON left out.
        amount = JsonUtility.getDouble(object, "amount");
        paymentType = JsonUtility.getString(object, "paymentType");
        timestamp = JsonUtility.getString(object, "timestamp");
    }
}
