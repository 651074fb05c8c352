package com.prinetra.baselibrary.utils;

/**
 * Sizes from the app's dimension resources, and dp/px conversions at the screen's density.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int sizeOfPixel(int dimenRes) {
        return Utils.getContext().getResources().getDimensionPixelSize(dimenRes);
    }

    public static int dp2px(float dp) {
        return (int) (dp * Utils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / Utils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
