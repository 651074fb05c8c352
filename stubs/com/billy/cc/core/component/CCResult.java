// Stand-in for CC's CCResult (com.billy.android:cc): success flag, error text and data items of a call.
package com.billy.cc.core.component;

import java.util.HashMap;
import java.util.Map;

public class CCResult {
    private final boolean success;
    private final String errorMessage;
    private final Map<String, Object> data;

    CCResult(boolean success, String errorMessage, Map<String, Object> data) {
        this.success = success;
        this.errorMessage = errorMessage;
        this.data = data == null ? new HashMap<String, Object>() : data;
    }

    public static CCResult success() {
        return new CCResult(true, null, null);
    }

    public static CCResult success(String key, Object value) {
        Map<String, Object> data = new HashMap<>();
        data.put(key, value);
        return new CCResult(true, null, data);
    }

    public static CCResult success(Map<String, Object> data) {
        return new CCResult(true, null, new HashMap<>(data));
    }

    /**
     * Package-private in this stub, unlike CC, where components in their own packages call
     * CCResult.error(message); the result here also keeps no error code.
     */
    static CCResult error(String message) {
        return new CCResult(false, message, null);
    }

    public boolean isSuccess() {
        return success;
    }

    @SuppressWarnings("unchecked")
    public <T> T getDataItem(String key) {
        return (T) data.get(key);
    }

    @Override
    public String toString() {
        return success ? "success " + data : String.valueOf(errorMessage);
    }
}
