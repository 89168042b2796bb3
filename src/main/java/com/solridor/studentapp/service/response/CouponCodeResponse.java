package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Holds the result of a coupon check with its type ("amountOff" or a percentage) and its amount as a numeric string.
 */
public class CouponCodeResponse extends BaseResponse {
    private String result;
    private String couponType;
    private String couponAmount;

    public CouponCodeResponse() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    @Override
    public void loadJson(JsonElement responseElement) {
        // On a null element the fields keep their previous values.
        if(JsonUtility.isJsonElementNull(responseElement)) {
            return;
        }
        JsonObject root = responseElement.getAsJsonObject();
        this.result = JsonUtility.getString(root, "result");
        this.couponType = JsonUtility.getString(root, "couponType");
        this.couponAmount = JsonUtility.getString(root, "couponAmount");
    }
}
