// Stand-in for OkGo 3.x's com.lzy.okgo.request.PostRequest: params go into a form or multipart body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private boolean isMultipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    @Override
    protected okhttp3.Request generateRequest() {
        RequestBody body;
        if (isMultipart || !params.fileParamsMap.isEmpty()) {
            final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            appendAll(params.urlParamsMap, new ParamSink() {
                @Override
                public void add(String key, String value) {
                    builder.addFormDataPart(key, value);
                }
            });
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    // Every file goes out as application/octet-stream here, whereas OkGo uses the
                    // type it guesses from the file name.
                    builder.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
            body = builder.build();
        } else {
            final FormBody.Builder builder = new FormBody.Builder();
            appendAll(params.urlParamsMap, new ParamSink() {
                @Override
                public void add(String key, String value) {
                    builder.add(key, value);
                }
            });
            body = builder.build();
        }
        return requestBuilder(url).post(body).build();
    }
}
