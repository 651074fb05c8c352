/*
 * Resolves a colour resource id to an ARGB int through Utils' application context, which throws
 * until Utils.init has run.
 */
package com.prinetra.baselibrary.utils;

import android.support.v4.content.ContextCompat;

/**
 * Colours from the app's colour resources.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int colorOfInt(int colorRes) {
        return ContextCompat.getColor(Utils.getContext(), colorRes);
    }
}
