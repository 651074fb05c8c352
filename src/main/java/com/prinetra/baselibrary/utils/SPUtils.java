/*
 * Caches one wrapper per preference file name in a static map, so every getInstance call for a
 * name shares the same SharedPreferences handle. Writes use apply, which updates memory at once
 * and writes to disk in the background.
 */
package com.prinetra.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Named shared preferences: the default file, or one by name (e.g. "keep" for what outlives a logout).
 */
public final class SPUtils {

    private static final String DEFAULT_NAME = "spUtils";
    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();

    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = Utils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * The method is synchronized so that two threads can't create two wrappers for one name. The
     * first call for a name needs Utils.init, because the constructor reads the application
     * context.
     */
    public static synchronized SPUtils getInstance(String name) {
        SPUtils instance = INSTANCES.get(name);
        if (instance == null) {
            instance = new SPUtils(name);
            INSTANCES.put(name, instance);
        }
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * Unlike the other getters this one has no default overload, and a missing key reads as -1.
     */
    public long getLong(String key) {
        return sp.getLong(key, -1L);
    }

    /**
     * Clears only this wrapper's file, and other names keep their values.
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
