/*
 * Holds one country entry, an Integer ID and a name, parsed from a JSON object.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/*
* This Entity Class is Created for getting Country List
*
* */
public class CountryListEntity extends BaseEntity {
    private Integer countryID;
    private String CountryName;

    public Integer getCountryID() {
        return countryID;
    }

    public void setCountryID(Integer countryID) {
        this.countryID = countryID;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    @Override
    public void loadJson(JsonElement element) {
        // Null input returns without touching the fields.
        if (JsonUtility.isJsonElementNull(element))
            return;

        JsonObject object = element.getAsJsonObject();
        countryID = JsonUtility.getInt(object, "countryID");
        // The name key is "CountryName" with a capital C, while the ID key is "countryID"; Gson
        // keys are case-sensitive, so each spelling must match the incoming JSON exactly.
        CountryName = JsonUtility.getString(object, "CountryName");
    }
}
