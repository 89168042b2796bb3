/*
 * Holds one rank a member has earned: its name, the name of its rank system and the date it was
 * achieved, all read by loadJson as strings from keys named like the fields.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One rank a member has earned; dateAchieved is the server's UTC date string.
 */
public class RankEntity extends BaseEntity {

    private String rankName;
    private String rankSystemName;
    private String dateAchieved;

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getRankSystemName() {
        return rankSystemName;
    }

    public void setRankSystemName(String rankSystemName) {
        this.rankSystemName = rankSystemName;
    }

    public String getDateAchieved() {
        return dateAchieved;
    }

    public void setDateAchieved(String dateAchieved) {
        this.dateAchieved = dateAchieved;
    }

    @Override
    public void loadJson(JsonElement element) {
        // A null element returns early, leaving the three fields as they were, null on a fresh
        // instance.
        if (JsonUtility.isJsonElementNull(element))
            return;

        JsonObject object = element.getAsJsonObject();
        rankName = JsonUtility.getString(object, "rankName");
        rankSystemName = JsonUtility.getString(object, "rankSystemName");
        // The date is stored unparsed, so sorting ranks by this string orders them only as text,
        // and any conversion to local time happens elsewhere.
        dateAchieved = JsonUtility.getString(object, "dateAchieved");
    }
}
