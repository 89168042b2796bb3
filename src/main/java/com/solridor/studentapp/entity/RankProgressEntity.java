/*
 * Holds one rank-progress record as plain strings, with a getter and setter for each value, and
 * fills it from a JSON object in loadJson. Percentages and bar colors stay as text, so any number
 * parsing or color conversion happens wherever they are read. A non-null element overwrites all
 * nine fields from keys named like the fields, replacing anything set through the setters before
 * the load.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class RankProgressEntity extends BaseEntity {

    private String currentRank;
    private String classesDescription;
    /**
     * Kept as the text received from JSON, not a number, so callers must parse it before doing any
     * arithmetic on it.
     */
    private String classesPercentage;
    /**
     * Color for the classes progress bar, stored exactly as received; no format is checked here.
     */
    private String classesPercentageBarColor;
    private String daysDescription;
    private String daysPercentage;
    private String daysPercentageBarColor;
    private String lastPromotion;
    private String rankStyle;

    public String getRankStyle() {
        return rankStyle;
    }

    public void setRankStyle(String rankStyle) {
        this.rankStyle = rankStyle;
    }

    public String getCurrentRank() {
        return currentRank;
    }

    public void setCurrentRank(String currentRank) {
        this.currentRank = currentRank;
    }

    public String getClassesDescription() {
        return classesDescription;
    }

    public void setClassesDescription(String classesDescription) {
        this.classesDescription = classesDescription;
    }

    public String getClassesPercentage() {
        return classesPercentage;
    }

    public void setClassesPercentage(String classesPercentage) {
        this.classesPercentage = classesPercentage;
    }

    public String getClassesPercentageBarColor() {
        return classesPercentageBarColor;
    }

    public void setClassesPercentageBarColor(String classesPercentageBarColor) {
        this.classesPercentageBarColor = classesPercentageBarColor;
    }

    public String getDaysDescription() {
        return daysDescription;
    }

    public void setDaysDescription(String daysDescription) {
        this.daysDescription = daysDescription;
    }

    public String getDaysPercentage() {
        return daysPercentage;
    }

    public void setDaysPercentage(String daysPercentage) {
        this.daysPercentage = daysPercentage;
    }

    public String getDaysPercentageBarColor() {
        return daysPercentageBarColor;
    }

    public void setDaysPercentageBarColor(String daysPercentageBarColor) {
        this.daysPercentageBarColor = daysPercentageBarColor;
    }

    public String getLastPromotion() {
        return lastPromotion;
    }

    public void setLastPromotion(String lastPromotion) {
        this.lastPromotion = lastPromotion;
    }

    @Override
    public void loadJson(JsonElement jsonElement) {
        // A null element returns at once and leaves every field as it was: null on a fresh entity,
        // or earlier values on a reused one.
        if(JsonUtility.isJsonElementNull(jsonElement)) return;

        // Gson's getAsJsonObject throws IllegalStateException when the element is an array or
        // primitive, so the payload must be a JSON object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();

        // Each key is spelled exactly like its field, so renaming a key on the server means
        // changing the matching string here.
        rankStyle = JsonUtility.getString(jsonObject, "rankStyle");
        currentRank = JsonUtility.getString(jsonObject, "currentRank");
        classesDescription = JsonUtility.getString(jsonObject, "classesDescription");
        classesPercentage = JsonUtility.getString(jsonObject, "classesPercentage");
        classesPercentageBarColor = JsonUtility.getString(jsonObject, "classesPercentageBarColor");
        daysDescription = JsonUtility.getString(jsonObject, "daysDescription");
        daysPercentage = JsonUtility.getString(jsonObject, "daysPercentage");
        daysPercentageBarColor = JsonUtility.getString(jsonObject, "daysPercentageBarColor");
        lastPromotion = JsonUtility.getString(jsonObject, "lastPromotion");
    }

}
