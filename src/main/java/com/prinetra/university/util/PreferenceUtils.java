package com.prinetra.university.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The user's stored settings and the values taken from the server (province "kq", grade, subject,
 * login data, ...). Every value is stored as text.
 */
public class PreferenceUtils {

    private static final String NAME = "user_preferences";
    private static PreferenceUtils instance;

    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtils(context);
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void put(String key, Object value) {
        preferences.edit().putString(key, value == null ? null : String.valueOf(value)).apply();
    }

    /** Stores every entry of the map; a null value removes its key. */
    public void putAll(Map<?, ?> values) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (entry.getValue() == null) {
                editor.remove(key);
            } else {
                editor.putString(key, String.valueOf(entry.getValue()));
            }
        }
        editor.apply();
    }

    /** Removes every stored value (on logout). */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
