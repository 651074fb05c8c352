package com.prinetra.baselibrary.utils;

/**
 * Sizes from the app's dimension resources.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int sizeOfPixel(int dimenRes) {
        return Utils.getContext().getResources().getDimensionPixelSize(dimenRes);
    }
}
