package com.solridor.android.utilities;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Null-tolerant readers for Gson trees: a missing key or a JSON null gives "" for strings, null for
 * numbers, booleans, arrays and objects.
 */
public final class JsonUtility {

    private JsonUtility() {
    }

    /**
     * The parsed array, or an empty one when the text is not a JSON array.
     */
    public static JsonArray parseToJsonArray(String json) {
        if (json == null) {
            return new JsonArray();
        }
        try {
            JsonElement element = new JsonParser().parse(json);
            return element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
        } catch (JsonParseException e) {
            return new JsonArray();
        }
    }

    public static JsonObject getJsonObject(JsonArray array, int index) {
        if (array == null || index < 0 || index >= array.size()) {
            return null;
        }
        JsonElement element = array.get(index);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    public static JsonArray getJsonArray(JsonObject object, String key) {
        JsonElement element = value(object, key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    public static boolean isJsonElementNull(JsonElement element) {
        return element == null || element.isJsonNull();
    }

    public static String getString(JsonObject object, String key) {
        JsonElement element = value(object, key);
        if (element == null) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public static Integer getInt(JsonObject object, String key) {
        JsonElement element = value(object, key);
        return element == null ? null : element.getAsInt();
    }

    public static Long getLong(JsonObject object, String key) {
        JsonElement element = value(object, key);
        return element == null ? null : element.getAsLong();
    }

    /**
     * Reads a number or its string form; a missing or non-numeric value gives 0.
     */
    public static double getDouble(JsonObject object, String key) {
        String value = getString(object, key).trim();
        try {
            return value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Also reads the strings "true" and "false".
     */
    public static Boolean getBoolean(JsonObject object, String key) {
        JsonElement element = value(object, key);
        return element == null ? null : element.getAsBoolean();
    }

    /**
     * The value under the key, or null when the object, the key or the value is missing or null.
     */
    private static JsonElement value(JsonObject object, String key) {
        if (object == null) {
            return null;
        }
        JsonElement element = object.get(key);
        return isJsonElementNull(element) ? null : element;
    }
}
