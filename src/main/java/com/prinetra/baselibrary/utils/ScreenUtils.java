/*
 * Reads the display width in pixels through Utils' application context, which must be initialised
 * first.
 */
package com.prinetra.baselibrary.utils;

/**
 * Screen metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
