// Stand-in for OkGo 3.x's com.lzy.okgo.request.base.Request: a chained request that runs on the shared OkGo client.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected Converter<T> converter;
    private Call rawCall;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.put(params, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    /** The okhttp request, with the params in the URL or in the body. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder requestBuilder(String requestUrl) {
        return new okhttp3.Request.Builder().url(requestUrl).tag(tag);
    }

    /** The okhttp call of this request, made once. */
    public Call getRawCall() {
        // OkGo builds a new okhttp call on each getRawCall; this stub keeps the first, so
        // executing one request twice fails, as an okhttp call runs only once.
        if (rawCall == null) {
            rawCall = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        }
        return rawCall;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /** Runs the request on the calling thread. */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    /** Runs the request in the background; the callback hears of it on the main thread. */
    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                final Call call;
                try {
                    call = getRawCall();
                } catch (RuntimeException e) {
                    // A request with no usable URL never goes out; its answer still carries a call
                    // (never executed), as every answer of OkGo's does, so that callers may ask it.
                    Call unsent = okGo.getOkHttpClient().newCall(new okhttp3.Request.Builder().url("http://localhost/").build());
                    deliver(callback, Response.<T>error(unsent, null, e));
                    return;
                }
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call c, IOException e) {
                        deliver(callback, Response.<T>error(c, null, e));
                    }

                    @Override
                    public void onResponse(Call c, okhttp3.Response response) {
                        // Any status outside 200 to 299 fails here with an IOException; OkGo fails
                        // only 404 and 500 upward, with its HttpException, and converts the
                        // others.
                        if (!response.isSuccessful()) {
                            response.close();
                            deliver(callback, Response.<T>error(c, response, new IOException("HTTP " + response.code())));
                            return;
                        }
                        try {
                            T body = (converter != null ? converter : callback).convertResponse(response);
                            deliver(callback, Response.success(body, c, response));
                        } catch (Throwable t) {
                            deliver(callback, Response.<T>error(c, response, t));
                        }
                    }
                });
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) callback.onSuccess(response);
                else callback.onError(response);
                callback.onFinish();
            }
        });
    }

    protected static void appendAll(Map<String, List<String>> source, ParamSink sink) {
        for (Map.Entry<String, List<String>> entry : source.entrySet()) {
            for (String value : entry.getValue()) sink.add(entry.getKey(), value);
        }
    }

    protected interface ParamSink {
        void add(String key, String value);
    }
}
