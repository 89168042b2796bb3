/*
 * Pairs one sales-page item read from JSON with the user's cart choices, and keeps both when the
 * object is parcelled. loadJson writes only the five server fields, so calling it again refreshes
 * price and options without clearing a chosen quantity, state, color or size. The two choice
 * strings go through setters that turn null into "", and the Parcel constructor uses those same
 * setters, so the rule still holds after unparcelling. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.solridor.studentapp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One item of a sales page. itemID, itemDescription, itemAmount, sizes and colors come from JSON;
 * quantity, state, colorName and sizeValue are the user's choices in the cart. Passed between
 * screens as a Parcelable.
 */
public class PageItemEntity extends BaseEntity implements Parcelable {

    private String itemID;
    private String itemDescription;
    /**
     * A double amount, so sums of several items can show binary rounding, such as 0.1 + 0.2 giving
     * 0.30000000000000004.
     */
    private double itemAmount;
    /**
     * Comma-separated choices, or "" when the item has none.
     */
    private String sizes;
    private String colors;
    /**
     * Starts at 0 on both constructors' JSON path; only setQuantity or a parcel sets it.
     */
    private int quantity;
    /**
     * Defaults to false; loadJson never sets it.
     */
    private boolean state;
    /**
     * Never null: "" means nothing chosen.
     */
    private String colorName = "";
    /**
     * Follows the same never-null rule as colorName through setSizeValue.
     */
    private String sizeValue = "";

    public PageItemEntity() {
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public double getItemAmount() {
        return itemAmount;
    }

    public void setItemAmount(double itemAmount) {
        this.itemAmount = itemAmount;
    }

    public String getSizes() {
        return sizes;
    }

    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    public String getColors() {
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getColorName() {
        return colorName;
    }

    /**
     * Maps null to "" so callers can compare with "" or call isEmpty without a null check.
     */
    public void setColorName(String colorName) {
        this.colorName = colorName == null ? "" : colorName;
    }

    public String getSizeValue() {
        return sizeValue;
    }

    public void setSizeValue(String sizeValue) {
        this.sizeValue = sizeValue == null ? "" : sizeValue;
    }

    @Override
    public void loadJson(JsonElement element) {
        // A null element returns early; the user's choices are untouched either way.
        if (JsonUtility.isJsonElementNull(element))
            return;

        JsonObject object = element.getAsJsonObject();
        itemID = JsonUtility.getString(object, "itemID");
        itemDescription = JsonUtility.getString(object, "itemDescription");
        itemAmount = JsonUtility.getDouble(object, "itemAmount");
        sizes = JsonUtility.getString(object, "sizes");
        colors = JsonUtility.getString(object, "colors");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemID);
        dest.writeString(this.itemDescription);
        dest.writeDouble(this.itemAmount);
        dest.writeString(this.sizes);
        dest.writeString(this.colors);
        dest.writeInt(this.quantity);
        // Parcel has no boolean writer here, so true is written as 1 and false as 0.
        dest.writeByte(this.state ? (byte) 1 : (byte) 0);
        dest.writeString(this.colorName);
        dest.writeString(this.sizeValue);
    }

    protected PageItemEntity(Parcel in) {
        // Same order as writeToParcel.
        this.itemID = in.readString();
        this.itemDescription = in.readString();
        this.itemAmount = in.readDouble();
        this.sizes = in.readString();
        this.colors = in.readString();
        this.quantity = in.readInt();
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.state = in.readByte() != 0;
        // Uses the setter rather than a direct assignment, so a null read back from the parcel
        // becomes "".
        setColorName(in.readString());
        setSizeValue(in.readString());
    }

    public static final Parcelable.Creator<PageItemEntity> CREATOR = new Parcelable.Creator<PageItemEntity>() {
        @Override
        public PageItemEntity createFromParcel(Parcel source) {
            return new PageItemEntity(source);
        }

        @Override
        public PageItemEntity[] newArray(int size) {
            return new PageItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
