/*
 * Shows short toasts through Utils' application context, so no activity is held. The int overload
 * takes a string resource id, not a number to display.
 */
package com.prinetra.baselibrary.utils;

import android.widget.Toast;

/**
 * Short toasts over the application context.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShortToast(CharSequence text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(int resId) {
        Toast.makeText(Utils.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
