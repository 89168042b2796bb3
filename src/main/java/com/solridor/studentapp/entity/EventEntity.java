/*
 * Carries one sales page's display text as eight strings. The object is built in one of two ways:
 * the public constructor plus loadJson when parsing the server's JSON, or CREATOR and the
 * protected Parcel constructor when it is rebuilt from an intent extra. writeToParcel and the
 * Parcel constructor form a pair that must list the same fields in the same order. No field is
 * converted, so dates, capacity and terms reach the screen exactly as the server sent them.
 */
package com.solridor.studentapp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One sales page (event or membership offer), filled from JSON and passed to the cart screen as a
 * Parcelable.
 */
public class EventEntity extends BaseEntity implements Parcelable {

    private String salesPageID;
    private String headerImage;
    private String offerHeadline;
    private String description;
    private String dateOfEvent;
    private String teaserOffer;
    private String capacity;
    private String termsConditions;

    /**
     * Needed for the JSON path: callers create an empty instance and then call loadJson.
     */
    public EventEntity() {
    }

    public String getSalesPageID() {
        return salesPageID;
    }

    public void setSalesPageID(String salesPageID) {
        this.salesPageID = salesPageID;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getOfferHeadline() {
        return offerHeadline;
    }

    public void setOfferHeadline(String offerHeadline) {
        this.offerHeadline = offerHeadline;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDateOfEvent() {
        return dateOfEvent;
    }

    public void setDateOfEvent(String dateOfEvent) {
        this.dateOfEvent = dateOfEvent;
    }

    public String getTeaserOffer() {
        return teaserOffer;
    }

    public void setTeaserOffer(String teaserOffer) {
        this.teaserOffer = teaserOffer;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getTermsConditions() {
        return termsConditions;
    }

    public void setTermsConditions(String termsConditions) {
        this.termsConditions = termsConditions;
    }

    @Override
    public void loadJson(JsonElement element) {
        // A null element returns early, so the fields keep whatever values they had, null on a
        // fresh instance.
        if (JsonUtility.isJsonElementNull(element))
            return;

        JsonObject object = element.getAsJsonObject();
        salesPageID = JsonUtility.getString(object, "salesPageID");
        headerImage = JsonUtility.getString(object, "headerImage");
        offerHeadline = JsonUtility.getString(object, "offerHeadline");
        description = JsonUtility.getString(object, "description");
        dateOfEvent = JsonUtility.getString(object, "dateOfEvent");
        teaserOffer = JsonUtility.getString(object, "teaserOffer");
        // capacity stays a string because it goes straight to setText.
        capacity = JsonUtility.getString(object, "capacity");
        termsConditions = JsonUtility.getString(object, "termsConditions");
    }

    /**
     * Writes all eight strings in field order; writeString accepts null, so missing JSON values
     * survive the trip and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.salesPageID);
        dest.writeString(this.headerImage);
        dest.writeString(this.offerHeadline);
        dest.writeString(this.description);
        dest.writeString(this.dateOfEvent);
        dest.writeString(this.teaserOffer);
        dest.writeString(this.capacity);
        dest.writeString(this.termsConditions);
    }

    /**
     * Only CREATOR calls this constructor. Adding a field means adding it at the same position
     * here and in writeToParcel, otherwise every later string is read into the wrong field.
     */
    protected EventEntity(Parcel in) {
        // Same order as writeToParcel.
        this.salesPageID = in.readString();
        this.headerImage = in.readString();
        this.offerHeadline = in.readString();
        this.description = in.readString();
        this.dateOfEvent = in.readString();
        this.teaserOffer = in.readString();
        this.capacity = in.readString();
        this.termsConditions = in.readString();
    }

    /**
     * Android looks up a public static field named exactly CREATOR to unmarshal the object, so
     * this field cannot be renamed.
     */
    public static final Parcelable.Creator<EventEntity> CREATOR = new Parcelable.Creator<EventEntity>() {
        @Override
        public EventEntity createFromParcel(Parcel source) {
            return new EventEntity(source);
        }

        @Override
        public EventEntity[] newArray(int size) {
            return new EventEntity[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
