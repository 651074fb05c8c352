package com.prinetra.university.common_work.util;

import com.prinetra.baselibrary.utils.TimeUtils;

/**
 * Formats a time in milliseconds for display.
 */
public class TimeFormatUtil {

    public static String format(long millis) {
        return TimeUtils.millis2String(millis, TimeUtils.TIME_FORMAT_20);
    }
}
