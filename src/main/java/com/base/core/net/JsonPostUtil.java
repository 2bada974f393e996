/*
 * Builds UTF-8 JSON request bodies, serializing a parameter map with a new Gson on each call.
 */
package com.base.core.net;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** JSON request bodies. */
public class JsonPostUtil {
    /**
     * The charset is part of the Content-Type, so the server decodes the body as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody getNormalBody(Map<String, Object> params) {
        return getJson(new Gson().toJson(params));
    }

    public static RequestBody getJson(String json) {
        return RequestBody.create(JSON, json);
    }
}
