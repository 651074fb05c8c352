// Stand-in for the video SDK's PolyvGoApi in the form the tree calls: the screenshot request of the video host.
package com.easefun.polyvsdk.sub.auxilliary;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PolyvGoApi {
    @GET("snapshot/videoimage.php")
    Call<ResponseBody> screenshot(@QueryMap Map<String, Object> params);
}
