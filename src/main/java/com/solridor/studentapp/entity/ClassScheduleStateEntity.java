/*
 * Carries a location ID and a day name between Android components as a Parcelable, with no JSON
 * loading because it does not extend BaseEntity. Both fields are package-private, so classes in
 * this package can also read or set them without the accessors.
 */
package com.solridor.studentapp.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassScheduleStateEntity implements Parcelable {

    String locationId;
    String dayName;

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public ClassScheduleStateEntity() {
    }


    /**
     * Reads locationId and then dayName, the same order writeToParcel writes them; swapping either
     * side would exchange the two values.
     */
    protected ClassScheduleStateEntity(Parcel in) {
        this.locationId = in.readString();
        this.dayName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.locationId);
        dest.writeString(this.dayName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ClassScheduleStateEntity> CREATOR = new Parcelable.Creator<ClassScheduleStateEntity>() {
        @Override
        public ClassScheduleStateEntity createFromParcel(Parcel source) {
            return new ClassScheduleStateEntity(source);
        }

        @Override
        public ClassScheduleStateEntity[] newArray(int size) {
            return new ClassScheduleStateEntity[size];
        }
    };
}
