package com.solridor.android.entities;

import com.google.gson.JsonElement;

/**
 * An app record that fills itself from JSON.
 */
public abstract class BaseEntity {

    public abstract void loadJson(JsonElement element);
}
