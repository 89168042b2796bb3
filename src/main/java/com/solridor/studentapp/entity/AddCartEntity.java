/*
 * Carries a cart payload between Android components: a list of page items, one event entity, and
 * coupon data made up of a code, an amount and two flags. Fields are filled only through setters
 * or the parcel constructor, because loadJson ignores its input. writeToParcel and the protected
 * Parcel constructor must keep the same field order, and CREATOR ties the two together for the
 * platform.
 */
package com.solridor.studentapp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solridor.android.entities.BaseEntity;
import com.google.gson.JsonElement;

import java.util.List;

public class AddCartEntity extends BaseEntity implements Parcelable {
    private List<PageItemEntity> list;
    private EventEntity entity;
    private String couponCode;
    private double couponAmount;
    private boolean hasAmountOff;
    private boolean hasCouponCode;

    public AddCartEntity() {
    }

    public boolean isHasCouponCode() {
        return hasCouponCode;
    }

    public void setHasCouponCode(boolean hasCouponCode) {
        this.hasCouponCode = hasCouponCode;
    }

    public boolean isHasAmountOff() {
        return hasAmountOff;
    }

    public void setHasAmountOff(boolean hasAmountOff) {
        this.hasAmountOff = hasAmountOff;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public List<PageItemEntity> getList() {
        return list;
    }

    public void setList(List<PageItemEntity> list) {
        this.list = list;
    }

    public EventEntity getEntity() {
        return entity;
    }

    public void setEntity(EventEntity entity) {
        this.entity = entity;

    }


    /**
     * Left empty, so JSON never populates this entity; every field keeps its default (null, 0 or
     * false) unless a setter is called.
     */
    @Override
    public void loadJson(JsonElement elements) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is list, event, code, two flag bytes, then amount, which is not the
        // declaration order; the constructor below reads in this exact sequence, and changing one
        // side alone would misread every later value.
        dest.writeTypedList(this.list);
        dest.writeParcelable(this.entity, flags);
        dest.writeString(this.couponCode);
        // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.hasAmountOff ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasCouponCode ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.couponAmount);
    }

    protected AddCartEntity(Parcel in) {
        this.list = in.createTypedArrayList(PageItemEntity.CREATOR);
        this.entity = in.readParcelable(EventEntity.class.getClassLoader());
        this.couponCode = in.readString();
        this.hasAmountOff = in.readByte() != 0;
        this.hasCouponCode = in.readByte() != 0;
        this.couponAmount = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AddCartEntity> CREATOR = new Parcelable.Creator<AddCartEntity>() {
        @Override
        public AddCartEntity createFromParcel(Parcel source) {
            return new AddCartEntity(source);
        }

        @Override
        public AddCartEntity[] newArray(int size) {
            return new AddCartEntity[size];
        }
    };
}
