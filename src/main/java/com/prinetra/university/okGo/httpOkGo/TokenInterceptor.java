/*
 * An OkHttp interceptor that inspects text-type responses for a "9001" code. When it finds one, it
 * logs in again: first with the stored phone and password, otherwise with the stored third-party
 * fields. It blocks on a latch until that login calls back, then sends the original request once
 * more. Other text responses are returned with their body re-wrapped from the bytes already read.
 * Non-text responses pass through untouched.
 */
package com.prinetra.university.okGo.httpOkGo;

import android.text.TextUtils;

import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.LogUtils;
import com.prinetra.university.MyActivityManager;
import com.prinetra.university.MyApplication;
import com.prinetra.university.bean.BaseHeaderBean;
import com.prinetra.university.bean.User;
import com.prinetra.university.common_work.IBaseApplication;
import com.prinetra.university.okGo.httpOkGo.base.JsonUtils;
import com.prinetra.university.okGo.httpOkGo.callback.ResponseCallback;
import com.prinetra.university.util.PreferenceUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.CountDownLatch;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

public class TokenInterceptor implements Interceptor {
    private String token;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // One count. Every path releases it exactly once, whether on login success, login error,
        // or when no credentials are stored, so await can return.
        final CountDownLatch latch = new CountDownLatch(1);
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        //token失效时，获取新的token
            Response newResponse = originalResponse.newBuilder().build();
            // newBuilder().build() shares the original body, so reading it below consumes the
            // original stream.
            ResponseBody responseBody = newResponse.body();
            if (isTextBody(responseBody.contentType())) {
                byte[] bytes = com.lzy.okgo.utils.IOUtils.toByteArray(responseBody.byteStream());
                MediaType contentType = responseBody.contentType();
                // Falls back to UTF-8 when there is no content type or no charset.
                Charset charset = contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;
                String strNew = new String(bytes, charset);
                BaseHeaderBean header = null;
                try {
                    // Parse failures are swallowed. header stays null, and the response is treated
                    // as normal.
                    header = JsonUtils.fromJson(strNew, BaseHeaderBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Rebuilt from the buffered bytes because the original stream is now used up. The
                // else branch returns this copy.
                responseBody = ResponseBody.create(responseBody.contentType(), bytes);
                if (header != null && TextUtils.equals(header.getCode(), "9001")) {
                    LogUtils.v("ThreadLogin", "TokenInterceptor start:" + Thread.currentThread().getName());
                    String tel = PreferenceUtils.getInstance(IBaseApplication.getInstance().getApplicationContext()).getString("tel", "");
                    String pwd = PreferenceUtils.getInstance(IBaseApplication.getInstance().getApplicationContext()).getString("pwd", "");
                    // The phone/password login is preferred. The third-party path is tried only
                    // when either stored value is empty.
                    if (EmptyUtils.isNotEmpty(tel) && EmptyUtils.isNotEmpty(pwd)) {
                        HttpOkGoClient.getInstance().login(MyActivityManager.getInstance().getTopActivity(), tel, pwd, true, new ResponseCallback<BaseBean<User>>() {
                            @Override
                            public void onSuccess(BaseBean<User> baseBean) {
                                LogUtils.v("ThreadLogin", "TokenInterceptor:" + Thread.currentThread().getName());
                                latch.countDown();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                latch.countDown();
                            }
                        });
                    } else {
                        String platformName = PreferenceUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("platform_name", "");
                        String aid = PreferenceUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("aid", "");
                        String atime = PreferenceUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("atime", "");
                        String atoken = PreferenceUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("atoken", "");
                        // All four stored values must be non-empty, or the latch is released at
                        // once with no login attempt.
                        if (EmptyUtils.isNotEmpty(platformName) &&
                                EmptyUtils.isNotEmpty(aid) &&
                                EmptyUtils.isNotEmpty(atime) &&
                                EmptyUtils.isNotEmpty(atoken)) {
                            HttpOkGoClient.getInstance().thirdPartyLogin(MyActivityManager.getInstance().getTopActivity(), "", platformName, aid, atoken, atime, true,
                                    new ResponseCallback<BaseBean<User>>() {
                                        @Override
                                        public void onSuccess(BaseBean<User> baseBean) {
                                            latch.countDown();
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            latch.countDown();
                                        }
                                    });
                        } else {
                            latch.countDown();
                        }

                    }
                    // Wait until the re-login has finished, then repeat the request
                    try {
                        // Blocks the calling thread until a login callback fires. If interrupted,
                        // it logs the trace and still retries.
                        latch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LogUtils.v("ThreadLogin", "TokenInterceptor end:" + Thread.currentThread().getName());
                    // Releases the first response before the same request is sent again.
                    originalResponse.body().close();
                    // The retry happens only once. Its response is returned without inspection,
                    // even if it carries "9001" again.
                    return chain.proceed(request);
                } else {
                    return originalResponse.newBuilder()
                            .body(responseBody)
                            .build();
                }
            } else {
                // Non-text bodies are never buffered or parsed.
                return originalResponse;
            }
    }

    /**
     * Examples: "text/plain" gives true through the type. "application/json; charset=utf-8" gives
     * true through the "json" subtype. "image/png" gives false. A null type also gives false.
     */
    private static boolean isTextBody(MediaType contentType) {
        if (contentType == null) {
            return false;
        } else {
            if (contentType.type() != null && contentType.type().equals("text")) {
                return true;
            } else {
                String subType = contentType.subtype();
                if (subType != null) {
                    subType = subType.toLowerCase();
                    if (subType.contains("x-www-form-urlencoded") || subType.contains("json") || subType.contains("xml") || subType.contains("html")) {
                        return true;
                    }
                }

                return false;
            }
        }
    }
}
