// Stand-in for the video SDK's PolyvELogStore (the served 2.15.2 class fails bytecode verification, and its log service is not to be had): a plain stand-in that writes the event logs to the log.
package com.easefun.polyvsdk.log;

import android.util.Log;

public class PolyvELogStore {
    private static final String TAG = "PolyvELogStore";

    public static String generateLogMsg(String vid, int bitrate, String event) {
        return "vid=" + vid + " bitrate=" + bitrate + " event=" + event;
    }

    public void sendLog(String logMsg) {
        Log.i(TAG, logMsg);
    }
}
