// Stand-in for the video SDK's RetrofitHelper (the served 2.15.2 one aims at an https host that the server stand-in can't serve): builds the retrofit2 API of the video host on okhttp.
package com.easefun.polyvsdk.sub.auxilliary;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class RetrofitHelper {
    private static final String VIDEO_HOST = "http://v.video-platform.example/";
    private static OkHttpClient client;

    public static synchronized void init(Context context) {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS).build();
        }
    }

    public static PolyvGoApi getPolyvGoApi() {
        return new Retrofit.Builder().baseUrl(VIDEO_HOST).client(client).build().create(PolyvGoApi.class);
    }
}
