package com.easefun.polyvsdk.service;

/**
 * Lets the caller switch HTTPDNS off per video. Returning true for a vid means it is not used for
 * that video.
 */
public interface PolyvHttpDnsDegradeCallback {

    /**
     * 判断当前的vid是否需要降级不开启httpdns
     * @return true 不开启httpdns
     * return false ，开启httpdns
     * */
    boolean shouldDegradeHttpDNS(String vid);
}
