package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.google.gson.JsonElement;

/**
 * One row of the navigation drawer. Built only through the constructor; loadJson does nothing.
 */
public class DrawerListEntity extends BaseEntity {
    private int id;
    private String title;
    private int iconRes;

    public DrawerListEntity(int id, String title, int iconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public void loadJson(JsonElement element) {

    }
}
