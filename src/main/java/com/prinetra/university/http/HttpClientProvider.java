/*
 * Returns the shared HttpClientUtils only when the network is available, otherwise null, so every
 * caller must null-check the result.
 */
package com.prinetra.university.http;

import android.content.Context;

import com.prinetra.university.okGo.api.NetworkStatusUtils;

public class HttpClientProvider {

    public static HttpClientUtils getHttpClient(Context context) {
        if( !NetworkStatusUtils.isNetworkAvailable(context)) {
            return null;
        }
        return HttpClientUtils.getInstance();
    }
}
