package com.prinetra.university.okGo.httpOkGo.callback;

/**
 * Result of a call made through {@link com.prinetra.university.okGo.httpOkGo.HttpOkGoClient}.
 */
public interface ResponseCallback<T> {
    void onSuccess(T t);

    void onError(Throwable throwable);
}
