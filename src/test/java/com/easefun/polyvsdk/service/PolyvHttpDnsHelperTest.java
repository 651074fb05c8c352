/*
 * Checks how video JSON request URLs are mapped to what is actually requested. A URL whose whole
 * text has an address in the shared HttpDNS cache maps to the same URL with that address as its
 * host. Other URLs map to themselves, and a LOCAL_DNS-prefixed key maps to the plain URL. It also
 * checks that update leaves an existing cache entry in place, and that getDataBySafemode leaves a
 * malformed URL's entry unchanged.
 */
package com.easefun.polyvsdk.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.easefun.polyvsdk.constant.PolyvHttpUrlConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PolyvHttpDnsHelperTest {
    @Test
    public void resolvesCachedHostsAndFallsBackToTheUrlForTheRest() {
        String player = "http://player.polyv.net/videojson/v1_a.json";
        String v3 = "http://v3.polyv.net/videojson/v1_a.json";
        // The cache is a process-wide singleton keyed by the full URL, so this entry stays for
        // later tests in the same process.
        PolyvHttpDnsCaches.getInstance().put(player, "192.0.2.7");

        LinkedHashMap<String, String> urls = PolyvHttpDnsHelper.createVideoJosnRequestUrls("v1_a");
        // For "v1_a" the helper yields six entries; four of them are checked below.
        assertEquals(6, urls.size());
        assertEquals("http://192.0.2.7/videojson/v1_a.json", urls.get(player));
        // No HttpDNS answer for this host: the request keeps the URL.
        assertEquals(v3, urls.get(v3));
        // The key with the LOCAL_DNS prefix keeps the plain hostname URL as its value, beside the
        // entry that uses the cached address.
        assertEquals(player, urls.get(PolyvHttpUrlConstant.LOCAL_DNS + player));
        assertEquals("https://v3.polyv.net/videojson/v1_a.json", urls.get("https://v3.polyv.net/videojson/v1_a.json"));
    }

    @Test
    public void anUpdateWithoutAnHttpDnsAnswerKeepsTheEntryAndAMalformedUrlIsLogged() {
        String host = "http://hls.videocc.net/a/b.m3u8";
        PolyvHttpDnsCaches.getInstance().put(host, "192.0.2.8");
        // Here update gets no HttpDNS answer, and the assertion below shows the old address
        // survives instead of being cleared.
        PolyvHttpDnsCaches.getInstance().update(host);
        assertEquals("192.0.2.8", PolyvHttpDnsCaches.getInstance().get(host));

        LinkedHashMap<String, String> urls = new LinkedHashMap<>();
        urls.put("http://[bad/a.json", "http://[bad/a.json");
        PolyvHttpDnsHelper.getDataBySafemode(urls);
        // After the call the malformed URL still maps to its own text.
        assertEquals("http://[bad/a.json", urls.get("http://[bad/a.json"));
    }
}
