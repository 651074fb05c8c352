// Stand-in for the video SDK's PolyvVideoVO (the served 2.15.2 class fails bytecode verification on a JVM): a video's information, read from its JSON.
package com.easefun.polyvsdk.vo;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PolyvVideoVO {
    private String vid;
    private final Map<String, String> videoSRT = new LinkedHashMap<>();

    /** Reads the fields the SDK uses; "srt" maps each subtitle's name to its URL. */
    public static PolyvVideoVO fromJSONObject(String vid, JSONObject json) {
        PolyvVideoVO videoVO = new PolyvVideoVO();
        videoVO.vid = vid;
        JSONObject srt = json.optJSONObject("srt");
        if (srt != null) {
            for (Iterator<String> keys = srt.keys(); keys.hasNext(); ) {
                String key = keys.next();
                videoVO.videoSRT.put(key, srt.optString(key));
            }
        }
        return videoVO;
    }

    public String getVid() {
        return vid;
    }

    public Map<String, String> getVideoSRT() {
        return videoSRT;
    }
}
