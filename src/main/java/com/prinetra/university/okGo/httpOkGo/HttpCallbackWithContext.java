/*
 * A HttpCallback that is built from a Context only and answers false to the inherited isSilent
 * check.
 */
package com.prinetra.university.okGo.httpOkGo;

import android.content.Context;

public abstract class HttpCallbackWithContext<T> extends HttpCallback<T> {
    public HttpCallbackWithContext(Context context) {
        super(context);
    }

    @Override
    protected boolean isSilent() {
        return false;
    }
}
