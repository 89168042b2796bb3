/*
 * Holds one attendance record parsed from a JSON object: class date-time, class details and an
 * attendance ID, all kept as strings. itemNumber is not read from JSON, so it stays 0 until
 * setItemNumber is called.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class AttendanceEntity extends BaseEntity {
    private String classDateTime;
    private String classDetails;
    private String attendanceID;
    private int itemNumber;

    public int getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getAttendanceID() {
        return attendanceID;
    }

    public void setAttendanceID(String attendanceID) {
        this.attendanceID = attendanceID;
    }

    public String getClassDateTime() {
        return classDateTime;
    }

    public void setClassDateTime(String classDateTime) {
        this.classDateTime = classDateTime;
    }

    public String getClassDetails() {
        return classDetails;
    }

    public void setClassDetails(String classDetails) {
        this.classDetails = classDetails;
    }

    @Override
    public void loadJson(JsonElement element) {
        // A null element returns early and leaves any earlier values in place.
        if (JsonUtility.isJsonElementNull(element))
            return;

        // Gson's getAsJsonObject throws IllegalStateException if the element is an array or
        // primitive, so callers must pass a JSON object.
        JsonObject object = element.getAsJsonObject();
        classDateTime = JsonUtility.getString(object, "classDateTime");
        classDetails = JsonUtility.getString(object, "classDetails");
        attendanceID = JsonUtility.getString(object, "attendanceID");
    }
}
