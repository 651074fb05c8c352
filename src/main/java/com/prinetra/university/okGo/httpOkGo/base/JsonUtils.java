/*
 * Parses JSON through one shared Gson instance, either into a plain class or into a full generic
 * Type such as BaseBean<User>.
 */
package com.prinetra.university.okGo.httpOkGo.base;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
