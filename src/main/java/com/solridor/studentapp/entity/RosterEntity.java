/*
 * Holds a class roster's ID and name as strings and fills both from a JSON object in loadJson,
 * reading keys named exactly like the fields.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class RosterEntity extends BaseEntity {

    private String classRosterID;
    private String classRosterName;

    public String getClassRosterID() {
        return classRosterID;
    }

    public void setClassRosterID(String classRosterID) {
        this.classRosterID = classRosterID;
    }

    public String getClassRosterName() {
        return classRosterName;
    }

    public void setClassRosterName(String classRosterName) {
        this.classRosterName = classRosterName;
    }

    @Override
    public void loadJson(JsonElement jsonElement) {
        // A null element returns early and leaves both values unchanged; an element that is not an
        // object makes getAsJsonObject throw.
        if(JsonUtility.isJsonElementNull(jsonElement)) return;

        JsonObject jsonObject = jsonElement.getAsJsonObject();

        classRosterID = JsonUtility.getString(jsonObject, "classRosterID");
        classRosterName = JsonUtility.getString(jsonObject, "classRosterName");
    }
}
