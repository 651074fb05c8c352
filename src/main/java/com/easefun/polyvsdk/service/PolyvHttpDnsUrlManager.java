/*
 * Lists the fallback URLs for each kind of request, in the order they are to be tried.
 * getRequestUrls picks an array by request type and turns it into a LinkedHashMap whose keys and
 * values are both the candidate URLs, ready for PolyvHttpDnsHelper to rewrite the values.
 */
package com.easefun.polyvsdk.service;

import android.support.annotation.IntDef;

import com.easefun.polyvsdk.constant.PolyvHttpUrlConstant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedHashMap;

public class PolyvHttpDnsUrlManager {
    public static final int VIDEOJSON = 0, ZIP_DOWNLOAD = 1, TS = 2, TOKEN = 3, M3U8_DOWNLOAD = 4;

    /**
     * The source-retention IntDef lets lint flag int arguments that are not one of the five
     * constants; nothing is checked at run time.
     */
    @IntDef(value = {VIDEOJSON, ZIP_DOWNLOAD, TS, TOKEN, M3U8_DOWNLOAD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HTTPDNS_REQUES_TYPE {
    }

    public static LinkedHashMap<String, String> getRequestUrls(@HTTPDNS_REQUES_TYPE int type, String url) {
        String[] mainUrls = null;
        switch (type) {
            case VIDEOJSON:
                // For video JSON the argument is the video id. Each of the two hosts is tried over
                // HTTPS, then HTTP, then HTTP marked for local DNS, which gives six candidates.
                mainUrls = new String[]{
                        //此数组的顺序即为httpdns的顺序
                        String.format("https://player.polyv.net/videojson/%s.json", url),
                        String.format("http://player.polyv.net/videojson/%s.json", url),
                        PolyvHttpUrlConstant.LOCAL_DNS + String.format("http://player.polyv.net/videojson/%s.json", url),
                        String.format("https://v3.polyv.net/videojson/%s.json", url),
                        String.format("http://v3.polyv.net/videojson/%s.json", url),
                        PolyvHttpUrlConstant.LOCAL_DNS + String.format("http://v3.polyv.net/videojson/%s.json", url),
                };
                break;
            case ZIP_DOWNLOAD:
            case M3U8_DOWNLOAD:
                // Download requests use the given URL as it is, then the same URL marked for local
                // DNS.
                mainUrls = new String[]{
                        url,
                        PolyvHttpUrlConstant.LOCAL_DNS + url
                };
                break;
            case TS:
                break;
            case TOKEN:
                // Token requests ignore the argument and use fixed endpoints on two hosts in the
                // same three-step pattern.
                mainUrls = new String[]{
                        "https://hls.videocc.net/service/v1/token",
                        "http://hls.videocc.net/service/v1/token",
                        PolyvHttpUrlConstant.LOCAL_DNS + "http://hls.videocc.net/service/v1/token",
                        "https://hls2.videocc.net/service/v1/token",
                        "http://hls2.videocc.net/service/v1/token",
                        PolyvHttpUrlConstant.LOCAL_DNS + "http://hls2.videocc.net/service/v1/token",
                };
                break;
            default:
                break;
        }

        // Insertion order keeps the try order, and identical candidates would collapse into one
        // entry.
        LinkedHashMap<String, String> requestUrls = new LinkedHashMap<>();
        for (String urls : mainUrls) {
            requestUrls.put(urls, urls);
        }
        return requestUrls;
    }
}
