// Stand-in for the video SDK's PolyvLogFile in the form the tree calls (the served 2.15.2 one reports to the SDK maker's log service): writes the failure's details to the log.
package com.easefun.polyvsdk.log;

import android.util.Log;

import java.util.List;

public class PolyvLogFile {
    public static void extractLogcat2File(String pid, String vid, List<String> content) {
        extractLogcat2File(pid, vid, content, null);
    }

    public static void extractLogcat2File(String pid, String vid, List<String> content, List<String> extraContent) {
        String tag = "PolyvLogFile";
        if (content != null) {
            for (String line : content) {
                Log.e(tag, pid + " " + vid + " " + line);
            }
        }
        if (extraContent != null) {
            for (String line : extraContent) {
                Log.e(tag, pid + " " + vid + " " + line);
            }
        }
    }
}
