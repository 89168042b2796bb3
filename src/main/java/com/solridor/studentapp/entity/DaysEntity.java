/*
 * Wraps a single day string given to the constructor or setDays; loadJson is empty, so JSON never
 * changes it.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.google.gson.JsonElement;

public class DaysEntity extends BaseEntity {
    String day;

    public DaysEntity(String day) {
        this.day = day;
    }

    public String getDay() {
        return day;
    }

    public void setDays(String day) {
        this.day = day;
    }

    @Override
    public void loadJson(JsonElement element) {

    }
}
