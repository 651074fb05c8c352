// Stand-in for the video SDK's PolyvCommonLog (the served 2.15.2 class fails bytecode verification): a plain stand-in that writes to the log.
package com.easefun.polyvsdk.log;

import android.util.Log;

public final class PolyvCommonLog {
    private static final String TAG = "PolyvCommonLog";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void exception(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
