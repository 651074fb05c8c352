/*
 * Caches host-to-IP resolutions for ten minutes and keeps them fresh in the background. get
 * answers from a map keyed by URL host, or resolves through PolyvDnsUtil and stores the result.
 * put starts a refresh loop on a daemon thread from the shared pool; that loop re-resolves expired
 * entries, sleeps until the next entry expires, and exits once the map is empty. The map is
 * concurrent, while the running flag and the sleep share this object's monitor.
 */
package com.easefun.polyvsdk.service;

import android.text.TextUtils;

import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.log.PolyvCommonLog;
import com.easefun.polyvsdk.util.PolyvDnsUtil;
import com.easefun.polyvsdk.vo.PolyvHttpDnsUrl;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * HttpDns管理类
 */
public class PolyvHttpDnsCaches {

    private static final String TAG = "PolyvHttpDnsCaches";
    private ConcurrentHashMap<String, PolyvHttpDnsUrl> httpdnsCaches;//host与ip及时间戳的缓存
    /**
     * Guarded by this object's monitor. put sets it before submitting the refresh loop and the
     * loop clears it on exit, so a second loop is not started while one is running.
     */
    private boolean cleanupRunning;//清理线程是否正在运行的标志位

    //定义一个无界的线程池
    private static final Executor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), threadFactory("PolyvHttpDnsCaches", true));
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile PolyvHttpDnsCaches instance;
    //IP缓存的有效期10min
    private static final long AVLIABLE_TIME = TimeUnit.MINUTES.toMillis(10);

    /**
     * Every thread gets the same name; with daemon true, as the pool uses, these threads do not
     * keep the process alive.
     */
    public static ThreadFactory threadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            public Thread newThread(Runnable runnable) {
                Thread result = new Thread(runnable, name);
                result.setDaemon(daemon);
                return result;
            }
        };
    }

    //后台的线程，周期性地重新解析过期的dns缓存
    private Runnable cleanupRunnable = new Runnable() {
        @Override
        public void run() {
            while (true) {
                // Starting at the full ten-minute validity means the wait never exceeds it; for
                // example, entries with 3 and 7 minutes left lower it to 3 minutes.
                long minNextExpiresTime = AVLIABLE_TIME;
                for (Map.Entry<String, PolyvHttpDnsUrl> map_entry : httpdnsCaches.entrySet()) {
                    // Refresh outdated entries
                    String host = map_entry.getKey();
                    PolyvHttpDnsUrl httpDnsUrl = map_entry.getValue();
                    long next_expire = checkDnsTimeValidate(httpDnsUrl);
                    // A negative value means expired. The entry is re-resolved synchronously on
                    // this thread and does not count toward the next wake-up time.
                    if (next_expire < 0)
                        update(host);
                    else if (next_expire < minNextExpiresTime)
                        minNextExpiresTime = next_expire;
                }

                //没有对象需要被轮询判断有效期
                synchronized (PolyvHttpDnsCaches.this) {
                    // This is checked under the lock put uses, so an entry added concurrently is
                    // either seen here or finds cleanupRunning false and starts a new loop.
                    if (httpdnsCaches.isEmpty()) {
                        cleanupRunning = false;
                        return;
                    }
                }
                synchronized (PolyvHttpDnsCaches.this) {
                    try {
                        // Waits on this object's monitor, which is released during the wait, for
                        // the shortest remaining validity; an interrupt is logged and the loop
                        // continues.
                        PolyvHttpDnsCaches.this.wait(minNextExpiresTime); // Sleep until minNextExpiresTime
                    } catch (InterruptedException e) {
                        PolyvCommonLog.exception(e);
                    }
                }
            }
        }
    };

    public PolyvHttpDnsCaches() {
        httpdnsCaches = new ConcurrentHashMap<>();
    }

    /**
     * Lazily creates the shared instance. The public constructor still allows separate instances,
     * but checkDnsTimeValidate locks on this shared one.
     */
    public static PolyvHttpDnsCaches getInstance() {
        if (instance == null) {
            synchronized (PolyvHttpDnsCaches.class) {
                if (instance == null) {
                    instance = new PolyvHttpDnsCaches();
                }
            }
        }
        return instance;
    }

    public void putList(List<String> hostList) {
        if (hostList == null)
            return;
        for (String s : hostList) {
            put(s);
        }
    }
    /**
     * 存入键值对
     *
     * @param host
     */
    public void put(String host) {
        // Resolves the host synchronously on the calling thread; a null or empty result makes the
        // two-argument put store nothing.
        put(host, generateIpByHost(host));
    }

    /**
     * 存入键值对
     *
     * @param host
     * @param ip
     */
    public void put(String host, String ip) {
        // An empty IP is never cached, so a failed resolution is tried again on the next get.
        if (TextUtils.isEmpty(ip))
            return;
        PolyvHttpDnsUrl httpDnsUrl = new PolyvHttpDnsUrl(ip, System.currentTimeMillis());
        // Keyed by URL host, so two URLs on the same host with different paths share one entry;
        // the timestamp starts its ten-minute validity.
        httpdnsCaches.put(getUrlHost(host), httpDnsUrl);

        // Starts the refresh loop only if none is running; the flag is read and set under the same
        // lock the loop uses to clear it.
        synchronized (this) {
            if (!cleanupRunning) {
                cleanupRunning = true;
                executor.execute(cleanupRunnable);
            }
        }
    }

    /**
     * 返回IP地址或是查找失败时返回源地址
     *
     * @param hostOrIp
     * @return
     */
    public String get(String hostOrIp) {
        // HTTPS URLs and empty input are returned unchanged and never cached.
        if (TextUtils.isEmpty(hostOrIp) || hostOrIp.startsWith("https://"))
            return hostOrIp;
        String urlHost = getUrlHost(hostOrIp);
        PolyvHttpDnsUrl httpDnsUrl = httpdnsCaches.get(urlHost);
        String ip = null;
        // On a miss the input is resolved, and cached only when the result is an IP address;
        // otherwise the original string is returned so callers fall back to it.
        if (httpDnsUrl == null) {
            ip = generateIpByHost(hostOrIp);
            if (PolyvSDKUtil.isIpAddr(ip)) {
                put(hostOrIp, ip);
                return ip;
            }
        } else {
            // A hit returns the stored IP even if it has expired; refreshing is left to the
            // background loop.
            return httpDnsUrl.getIp();
        }
        return hostOrIp;
    }

    /**
     * 重新解析host并更新缓存
     *
     * @param host
     */
    public void update(String host) {
        PolyvCommonLog.d(TAG, "httpdns update: " + host);
        // Unlike put, this never starts the refresh loop, which is what calls it. An empty result
        // leaves the expired entry in place, so the loop retries it on a later pass.
        String ip = generateIpByHost(host);
        if (TextUtils.isEmpty(ip))
            return;
        PolyvHttpDnsUrl httpDnsUrl = new PolyvHttpDnsUrl(ip, System.currentTimeMillis());
        httpdnsCaches.put(getUrlHost(host), httpDnsUrl);
    }

    /**
     * 移除所有的键值对
     */
    public void evictAll() {
        // Clearing the map also ends the refresh loop at its next emptiness check.
        if (httpdnsCaches == null || httpdnsCaches.isEmpty())
            return;
        httpdnsCaches.clear();
    }


    /**
     * 通过url获取ip
     *
     * @param url
     * @return
     */
    private String generateIpByHost(String url) {
        return PolyvDnsUtil.getIP(url);
    }


    /**
     * 是否需要重新获取ip
     *
     * @param httpDnsUrl
     * @return <0为 过期
     */
    private long checkDnsTimeValidate(PolyvHttpDnsUrl httpDnsUrl) {
        // Returns -1 when the entry is expired or has no valid start time, and otherwise the
        // milliseconds left; for example, an entry resolved 4 minutes ago gives 600000 - 240000 =
        // 360000.
        long generateTime = httpDnsUrl.getStartTime();
        synchronized (instance) {
            if (generateTime <= 0)
                return -1;
            if (System.currentTimeMillis() - generateTime >= AVLIABLE_TIME)
                return -1;
        }
        return (generateTime + AVLIABLE_TIME) - System.currentTimeMillis();
    }

    /**
     * 获取主域名
     *
     * @return url的host，解析失败时返回原字符串
     */
    public String getUrlHost(String hostOrIp) {
        String urlhost;
        try {
            // A full URL yields only its host, with port and path dropped. A bare host has no
            // protocol, throws MalformedURLException, and is returned as it is, so both forms map
            // to the same cache key.
            urlhost = new URL(hostOrIp).getHost();
        } catch (MalformedURLException e) {
            urlhost = hostOrIp;
        }
        return urlhost;
    }
}
