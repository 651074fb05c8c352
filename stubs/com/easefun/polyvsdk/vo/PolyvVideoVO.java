// Stand-in for the video SDK's PolyvVideoVO (the served 2.15.2 class fails bytecode verification on a JVM): a video's information, read from its JSON.
package com.easefun.polyvsdk.vo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PolyvVideoVO {
    private String vid;
    private final Map<String, String> videoSRT = new LinkedHashMap<>();
    private int status;
    private String keepsource;
    private int dfNum;
    private int seed;
    private int fullmp4;
    private boolean interactiveVideo;
    private String firstImage;
    private String playSourceUrl;
    private List<String> hls;
    private List<String> hls15X;
    private List<String> mp4;
    private List<String> packageUrl;
    private final List<Long> fileSize = new ArrayList<>();

    /**
     * Reads the fields the SDK uses; "srt" maps each subtitle's name to its URL, the URL lists
     * ("hls", "hls15x", "mp4", "package_url") and "filesize" hold one entry per bit rate, from 1.
     */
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
        videoVO.status = json.optInt("status");
        videoVO.keepsource = json.optString("keepsource");
        videoVO.dfNum = json.optInt("df_num");
        videoVO.seed = json.optInt("seed");
        videoVO.fullmp4 = json.optInt("fullmp4");
        videoVO.interactiveVideo = json.optBoolean("interactive");
        videoVO.firstImage = json.optString("first_image");
        videoVO.playSourceUrl = json.optString("play_source_url");
        videoVO.hls = strings(json.optJSONArray("hls"));
        videoVO.hls15X = strings(json.optJSONArray("hls15x"));
        videoVO.mp4 = strings(json.optJSONArray("mp4"));
        videoVO.packageUrl = strings(json.optJSONArray("package_url"));
        JSONArray sizes = json.optJSONArray("filesize");
        for (int i = 0; sizes != null && i < sizes.length(); i++) {
            videoVO.fileSize.add(sizes.optLong(i));
        }
        return videoVO;
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public String getVid() {
        return vid;
    }

    public Map<String, String> getVideoSRT() {
        return videoSRT;
    }

    public int getStatus() {
        return status;
    }

    public String getKeepsource() {
        return keepsource;
    }

    public int getDfNum() {
        return dfNum;
    }

    public int getSeed() {
        return seed;
    }

    public int getFullmp4() {
        return fullmp4;
    }

    public boolean isInteractiveVideo() {
        return interactiveVideo;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public String getPlaySourceUrl() {
        return playSourceUrl;
    }

    public List<String> getHls() {
        return hls;
    }

    public List<String> getHls15X() {
        return hls15X;
    }

    public List<String> getMp4() {
        return mp4;
    }

    public List<String> getPackageUrl() {
        return packageUrl;
    }

    /** The file size of that bit rate (from 1); 0 when unknown. */
    public long getFileSizeMatchVideoType(int bitrate) {
        return bitrate >= 1 && bitrate <= fileSize.size() ? fileSize.get(bitrate - 1) : 0;
    }
}
