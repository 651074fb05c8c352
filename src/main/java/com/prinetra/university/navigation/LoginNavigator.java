/*
 * Each account screen has one static entry point, and all three pass through one shared launcher.
 * That launcher builds an explicit Intent, copies any extras into it and picks between
 * startActivity and startActivityForResult, so all three screens handle extras and request codes
 * the same way.
 */
package com.prinetra.university.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prinetra.university.mine.superVip.activity.SimpleVipActivity;
import com.prinetra.university.mine.superVip.activity.CuccSimpleVipIsOpenedActivity;
import com.prinetra.university.mine.user.UserLoginActivity;

/**
 * Opens the account screens: login, VIP purchase and the VIP centre. A request code below 0 starts
 * the screen without waiting for a result.
 */
public final class LoginNavigator {

    private LoginNavigator() {
    }

    public static void toLogin(Activity activity, Bundle extras, int requestCode) {
        launch(activity, UserLoginActivity.class, extras, requestCode);
    }

    public static void startOpenVip(Activity activity, Bundle extras, int requestCode) {
        launch(activity, SimpleVipActivity.class, extras, requestCode);
    }

    public static void toVipCenter(Activity activity, Bundle extras, int requestCode) {
        launch(activity, CuccSimpleVipIsOpenedActivity.class, extras, requestCode);
    }

    private static void launch(Activity activity, Class<?> target, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, target);
        // Null extras are skipped, so the Intent is sent with no extras at all.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A request code of 0 still waits for a result; only negative values skip it. For example,
        // -1 calls startActivity, and 0 calls startActivityForResult with code 0.
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
