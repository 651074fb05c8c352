package com.prinetra.baselibrary.utils;

import android.util.Log;

/**
 * Log lines under a tag, or under the library's tag.
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
