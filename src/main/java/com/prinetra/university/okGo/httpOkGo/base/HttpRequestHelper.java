/*
 * Builds an OkGo GET or POST whose body is read by BaseJsonCallback, and returns it as an RxJava
 * Observable of that body.
 */
package com.prinetra.university.okGo.httpOkGo.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableBody;

import java.lang.reflect.Type;

import io.reactivex.Observable;

public class HttpRequestHelper {
    /** The request as an Observable of its body, read as the given type. */
    public static <T> Observable<T> request(HttpMethod method, String url, Type type, HttpParams params) {
        // Any method other than POST is sent as a GET.
        Request<T, ? extends Request> request = method == HttpMethod.POST ? OkGo.<T>post(url) : OkGo.<T>get(url);
        request.params(params);
        // When the type is a BaseBean, a code other than "200" fails the Observable with a
        // BaseException.
        request.converter(new BaseJsonCallback<T>(type));
        return request.adapt(new ObservableBody<T>());
    }
}
