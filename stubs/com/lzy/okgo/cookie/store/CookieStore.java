// Stand-in for OkGo 3.x's com.lzy.okgo.cookie.store cookie store: keeps the cookies in memory, per host.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * In OkGo this is an interface with memory, SharedPreferences and database implementations; here
 * it is one in-memory class.
 */
public class CookieStore {
    private final Map<String, List<Cookie>> cookies = new LinkedHashMap<>();

    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        List<Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new ArrayList<>();
            cookies.put(url.host(), hostCookies);
        }
        for (Cookie cookie : newCookies) {
            Iterator<Cookie> it = hostCookies.iterator();
            while (it.hasNext()) {
                if (it.next().name().equals(cookie.name())) it.remove();
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) hostCookies.add(cookie);
        }
    }

    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (List<Cookie> hostCookies : cookies.values()) {
            Iterator<Cookie> it = hostCookies.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() <= System.currentTimeMillis()) it.remove();
                else if (cookie.matches(url)) result.add(cookie);
            }
        }
        return result;
    }

    public synchronized boolean removeAllCookie() {
        cookies.clear();
        return true;
    }

    public synchronized List<Cookie> getAllCookie() {
        List<Cookie> result = new ArrayList<>();
        for (List<Cookie> hostCookies : cookies.values()) result.addAll(hostCookies);
        return result;
    }
}
