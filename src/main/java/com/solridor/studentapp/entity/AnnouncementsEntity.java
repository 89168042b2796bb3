package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One announcement tile: id, title and image URL. The id is a plain int because it travels as an
 * int intent extra to the detail screen.
 */
public class AnnouncementsEntity extends BaseEntity {

    private int announcementID;
    private String title;
    private String image;

    public int getAnnouncementID() {
        return announcementID;
    }

    public void setAnnouncementID(int announcementID) {
        this.announcementID = announcementID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public void loadJson(JsonElement element) {
        if (JsonUtility.isJsonElementNull(element))
            return;

        JsonObject object = element.getAsJsonObject();
        // A missing id becomes 0 rather than null.
        Integer id = JsonUtility.getInt(object, "announcementID");
        announcementID = id == null ? 0 : id;
        title = JsonUtility.getString(object, "title");
        image = JsonUtility.getString(object, "image");
    }
}
