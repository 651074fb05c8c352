// Stand-in for the video SDK's PolyvQOSAnalytics (the served 2.15.2 class fails bytecode verification, and its analytics service is not to be had): a plain stand-in that logs the reported errors.
package com.easefun.polyvsdk;

import android.text.TextUtils;
import android.util.Log;

public class PolyvQOSAnalytics {
    private static final String TAG = "PolyvQOSAnalytics";

    /** The device's part of a report; the service that would read it is not to be had, so it is empty. */
    public static String getQOSAnalyticsParam() {
        return "";
    }

    public static void error(String pid, String vid, String errorType, String... values) {
        Log.e(TAG, pid + " " + vid + " " + errorType + " " + TextUtils.join(" ", values));
    }
}
