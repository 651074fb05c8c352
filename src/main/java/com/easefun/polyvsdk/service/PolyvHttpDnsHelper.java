/*
 * Builds the ordered candidate URLs for a request type and rewrites each into the address actually
 * to be requested. Keys of the returned LinkedHashMap are the candidates from
 * PolyvHttpDnsUrlManager in try order. Values start equal to the keys and are then replaced by
 * getDataBySafemode.
 */
package com.easefun.polyvsdk.service;

import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.constant.PolyvHttpUrlConstant;
import com.easefun.polyvsdk.log.PolyvCommonLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class PolyvHttpDnsHelper {
    private static final String TAG = "PolyvHttpDnsHelper";


    /**
     * Here the argument is a video id, which the manager formats into the video JSON paths; the
     * other factory methods take a full URL.
     */
    public static LinkedHashMap<String, String> createVideoJosnRequestUrls(String vid) {
        return createRequestUrls(vid, PolyvHttpDnsUrlManager.VIDEOJSON);
    }

    public static LinkedHashMap<String, String> createZipRequestUrls(String url) {
        return createRequestUrls(url, PolyvHttpDnsUrlManager.ZIP_DOWNLOAD);
    }

    public static LinkedHashMap<String, String> createTokenRequestUrls(String url) {
        return createRequestUrls(url, PolyvHttpDnsUrlManager.TOKEN);
    }

    public static LinkedHashMap<String, String> createM3u8DownloadRequestUrls(String url) {
        return createRequestUrls(url, PolyvHttpDnsUrlManager.M3U8_DOWNLOAD);
    }

    private static LinkedHashMap<String, String> createRequestUrls(String url, @PolyvHttpDnsUrlManager.HTTPDNS_REQUES_TYPE int type) {
        LinkedHashMap<String, String> map = PolyvHttpDnsUrlManager.getRequestUrls(type, url);
        getDataBySafemode(map);
        return map;
    }

    public static void getDataBySafemode(LinkedHashMap<String, String> urlMap) {
        if (urlMap == null)
            return;
        // Only values of existing keys are replaced, which does not structurally modify the map,
        // so putting while iterating is allowed.
        for (Map.Entry<String, String> urlEntry : urlMap.entrySet()) {
            String url = urlEntry.getKey();
            // Prefixed candidates go through the system resolver: the value becomes the plain URL
            // with the prefix removed.
            if (url.startsWith(PolyvHttpUrlConstant.LOCAL_DNS)) {
                urlMap.put(url, url.replaceFirst(PolyvHttpUrlConstant.LOCAL_DNS, ""));
            } else if (url.startsWith("http://")) {
                URL oldURL;
                try {
                    oldURL = new URL(url);
                    String ip = PolyvHttpDnsCaches.getInstance().get(url);//如果获取不到新的ip则走原url
                    if (PolyvSDKUtil.isIpAddr(ip)) {
                        urlMap.put(url, url.replace(oldURL.getHost(), ip));
                    }
                } catch (MalformedURLException e) {
                    PolyvCommonLog.exception(e);
                }
            }
        }
    }
}
