/*
 * Holds one module of a curriculum course, read by loadJson from the keys "moduleID" and
 * "moduleName". The id is kept boxed so the absence of a value can be seen by callers.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One module of a curriculum course; moduleID is boxed so a missing id stays null.
 */
public class CurriculumModuleEntity extends BaseEntity {

    private Integer moduleID;
    private String moduleName;

    public Integer getModuleID() {
        return moduleID;
    }

    public void setModuleID(Integer moduleID) {
        this.moduleID = moduleID;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public void loadJson(JsonElement element) {
        if (JsonUtility.isJsonElementNull(element))
            return;

        JsonObject object = element.getAsJsonObject();
        // Assigned without unboxing, so a null from getInt stays null here instead of throwing;
        // callers that unbox getModuleID into an int must check for null first.
        moduleID = JsonUtility.getInt(object, "moduleID");
        moduleName = JsonUtility.getString(object, "moduleName");
    }
}
