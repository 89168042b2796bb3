/*
 * Carries the outcome of a payment as five strings. Like the other parcelable entities, it is
 * built either by the no-arg constructor plus loadJson, or by CREATOR and the Parcel constructor.
 * writeToParcel and the Parcel constructor must list result, message and the three URLs in the
 * same order. No field is validated, so callers decide what the result string means.
 */
package com.solridor.studentapp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The outcome of a payment: result, message and the three onboarding links ("" when not set).
 * Passed to the payment result screen as a Parcelable.
 */
public class PaymentResponseEntity extends BaseEntity implements Parcelable {

    private String result;
    private String message;
    private String onlineSchedulerURL;
    private String digitalAgreementURL;
    private String intakeFormURL;

    /**
     * Used on the JSON path, before loadJson fills the fields.
     */
    public PaymentResponseEntity() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOnlineSchedulerURL() {
        return onlineSchedulerURL;
    }

    public void setOnlineSchedulerURL(String onlineSchedulerURL) {
        this.onlineSchedulerURL = onlineSchedulerURL;
    }

    public String getDigitalAgreementURL() {
        return digitalAgreementURL;
    }

    public void setDigitalAgreementURL(String digitalAgreementURL) {
        this.digitalAgreementURL = digitalAgreementURL;
    }

    public String getIntakeFormURL() {
        return intakeFormURL;
    }

    public void setIntakeFormURL(String intakeFormURL) {
        this.intakeFormURL = intakeFormURL;
    }

    @Override
    public void loadJson(JsonElement element) {
        // A null element returns early and every field keeps its prior value, null on a new
        // instance.
        if (JsonUtility.isJsonElementNull(element))
            return;

        JsonObject object = element.getAsJsonObject();
        result = JsonUtility.getString(object, "result");
        message = JsonUtility.getString(object, "message");
        onlineSchedulerURL = JsonUtility.getString(object, "onlineSchedulerURL");
        digitalAgreementURL = JsonUtility.getString(object, "digitalAgreementURL");
        intakeFormURL = JsonUtility.getString(object, "intakeFormURL");
    }

    /**
     * Writes the five strings in field order; a null string is written as null and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.result);
        dest.writeString(this.message);
        dest.writeString(this.onlineSchedulerURL);
        dest.writeString(this.digitalAgreementURL);
        dest.writeString(this.intakeFormURL);
    }

    /**
     * Called only from CREATOR; a new field must be added at the same position here and in
     * writeToParcel, or the strings after it shift into the wrong fields.
     */
    protected PaymentResponseEntity(Parcel in) {
        // Same order as writeToParcel.
        this.result = in.readString();
        this.message = in.readString();
        this.onlineSchedulerURL = in.readString();
        this.digitalAgreementURL = in.readString();
        this.intakeFormURL = in.readString();
    }

    /**
     * Android finds the unmarshaller through a public static field named exactly CREATOR.
     */
    public static final Parcelable.Creator<PaymentResponseEntity> CREATOR = new Parcelable.Creator<PaymentResponseEntity>() {
        @Override
        public PaymentResponseEntity createFromParcel(Parcel source) {
            return new PaymentResponseEntity(source);
        }

        @Override
        public PaymentResponseEntity[] newArray(int size) {
            return new PaymentResponseEntity[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
