package com.solridor.android.service.response;

import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * The result of a service call; built by its no-argument constructor and fed the whole response
 * body through {@link #loadJson(JsonElement)}.
 */
public abstract class BaseResponse<T> {

    protected ArrayList<T> list = new ArrayList<>();

    public ArrayList<T> getList() {
        return list;
    }

    public abstract void loadJson(JsonElement responseElement);
}
