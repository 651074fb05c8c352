// Stand-in for OkRx2's com.lzy.okrx2.adapter.ObservableBody: runs an OkGo request as an Observable of its converted body.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {
    @Override
    public Observable<T> adapt(final Request<T, ? extends Request> request) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                okhttp3.Response response = request.execute();
                // Any status outside 200 to 299 is an IOException here; OkRx2 errors only on 404
                // and 500 upward, with HttpException.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                Converter<T> converter = request.getConverter();
                try {
                    return converter.convertResponse(response);
                } catch (Exception e) {
                    throw e;
                } catch (Throwable t) {
                    throw new RuntimeException(t);
                }
            }
        });
    }
}
