// Stand-in for the video SDK's PolyvDnsUtil (the served 2.15.2 class fails bytecode verification): its HttpDNS service is not to be had, so it gives no IP and leaves playlists as they are.
package com.easefun.polyvsdk.util;

public class PolyvDnsUtil {
    /** The IP that HttpDNS gives for the url's host; "" when it gives none. */
    public static String getIP(String url) {
        return "";
    }

    /** The playlist with its segment hosts replaced by HttpDNS IPs; unchanged when HttpDNS gives none. */
    public static String tsReplaceInM3U8(String m3u8Content) {
        return m3u8Content;
    }
}
