/*
 * Holds one curriculum lesson parsed from a JSON object: an Integer lesson ID plus a lesson type,
 * title and media poster, all strings. The type is kept as raw text, so any interpretation of it
 * happens in the caller.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/*
 * This Entity Class is Created for getting Curriculum Lesson Information
 *
 * */
public class CurriculumLessonEntity extends BaseEntity {

    private Integer lessonID;
    private String lessonType;
    private String lessonTitle;
    private String mediaPoster;

    public Integer getLessonID() {
        return lessonID;
    }

    public void setLessonID(Integer lessonID) {
        this.lessonID = lessonID;
    }

    public String getLessonType() {
        return lessonType;
    }

    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public String getMediaPoster() {
        return mediaPoster;
    }

    public void setMediaPoster(String mediaPoster) {
        this.mediaPoster = mediaPoster;
    }

    @Override
    public void loadJson(JsonElement element) {
        // Null input returns early, so the fields keep their prior values.
        if (JsonUtility.isJsonElementNull(element))
            return;

        JsonObject object = element.getAsJsonObject();
        // Stored boxed, so the field can be null, as it is before loadJson first runs.
        lessonID = JsonUtility.getInt(object, "lessonID");
        lessonType = JsonUtility.getString(object, "lessonType");
        lessonTitle = JsonUtility.getString(object, "lessonTitle");
        mediaPoster = JsonUtility.getString(object, "mediaPoster");
    }
}
