/*
 * Holds one curriculum lesson's title, HTML description and video URL, read by loadJson from JSON
 * keys named like the fields. Getters and setters give direct access, and no URL or HTML is
 * checked or changed here.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The title, HTML description and video URL of one curriculum lesson.
 */
public class LessonDetailEntity extends BaseEntity {

    private String lessonMediaURL;
    private String lessonTitle;
    private String lessonDescription;

    public String getLessonMediaURL() {
        return lessonMediaURL;
    }

    public void setLessonMediaURL(String lessonMediaURL) {
        this.lessonMediaURL = lessonMediaURL;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public String getLessonDescription() {
        return lessonDescription;
    }

    public void setLessonDescription(String lessonDescription) {
        this.lessonDescription = lessonDescription;
    }

    @Override
    public void loadJson(JsonElement element) {
        // A null element returns early and leaves all three fields unchanged, null on a new
        // instance.
        if (JsonUtility.isJsonElementNull(element))
            return;

        JsonObject object = element.getAsJsonObject();
        // Each key must match the server field exactly; the value is stored as returned by
        // JsonUtility.getString, with no trimming or URL parsing.
        lessonMediaURL = JsonUtility.getString(object, "lessonMediaURL");
        lessonTitle = JsonUtility.getString(object, "lessonTitle");
        lessonDescription = JsonUtility.getString(object, "lessonDescription");
    }
}
