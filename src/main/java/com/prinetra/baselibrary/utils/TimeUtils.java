/*
 * Formats epoch milliseconds as text in the device's default locale and time zone. Each call
 * builds a new SimpleDateFormat, so no formatter is shared across threads.
 */
package com.prinetra.baselibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times given in milliseconds.
 */
public final class TimeUtils {

    public static final String TIME_FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    public static final String TIME_FORMAT_2 = "yyyy-MM-dd";
    public static final String TIME_FORMAT_3 = "yyyy年MM月dd日";
    public static final String TIME_FORMAT_20 = "yyyy-MM-dd HH:mm";

    private TimeUtils() {
    }

    public static String millis2String(long millis) {
        return millis2String(millis, TIME_FORMAT_DEFAULT);
    }

    /**
     * The pattern can be any SimpleDateFormat pattern, and an invalid one throws
     * IllegalArgumentException.
     */
    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
