/*
 * Holds the HTML body and image URL of one announcement, filled by loadJson from a JSON object
 * with the keys "body" and "image". Plain getters and setters expose the same two fields.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The body (HTML) and image URL of one announcement.
 */
public class AnnouncementDetailEntity extends BaseEntity {

    private String body;
    private String image;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public void loadJson(JsonElement element) {
        // A null element returns early and leaves both fields as they were, so a fresh instance
        // keeps a null body and image.
        if (JsonUtility.isJsonElementNull(element))
            return;

        // Gson's getAsJsonObject throws IllegalStateException if the element is an array or
        // primitive, so the server must send an object here.
        JsonObject object = element.getAsJsonObject();
        body = JsonUtility.getString(object, "body");
        image = JsonUtility.getString(object, "image");
    }
}
