package com.prinetra.university.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.prinetra.baselibrary.utils.SPUtils;

/**
 * The notification permission of the app.
 */
public class NotificationUtils {

    /**
     * Where the app may not post notifications, opens its notification settings. Either way the
     * question counts as asked ("NOTIFICATION_ACCESS"), so it is put once.
     */
    public static void openAccessSettings(Activity activity) {
        SPUtils.getInstance().put("NOTIFICATION_ACCESS", true);
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(android.net.Uri.fromParts("package", activity.getPackageName(), null));
        }
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
