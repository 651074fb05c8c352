// Stand-in for OkGo 3.x's com.lzy.okgo.request.GetRequest: params go into the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        final HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        appendAll(params.urlParamsMap, new ParamSink() {
            @Override
            public void add(String key, String value) {
                builder.addQueryParameter(key, value);
            }
        });
        return requestBuilder(builder.build().toString()).get().build();
    }
}
