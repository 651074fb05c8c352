package com.prinetra.university.okGo.httpOkGo.base;

import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.common_work.R;

/**
 * The app's JSON callback: the answer is read into T (see {@link BaseJsonCallback}); on success
 * the body goes to {@link #onSuccess(Object)}, on failure a toast tells of it unless the
 * callback is silent.
 */
public abstract class VoidCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        return new BaseJsonCallback<T>(BaseJsonCallback.typeArgument(getClass())).convertResponse(response);
    }

    @Override
    public void onSuccess(Response<T> response) {
        onSuccess(response.body());
    }

    public void onSuccess(T t) {
        onDataReceived(t);
    }

    public void onDataReceived(T t) {
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        if (isSilent() || !showErrorToast()) return;
        Throwable throwable = response.getException();
        if (throwable instanceof BaseException) {
            ToastUtils.showShortToast(((BaseException) throwable).getErrorMessage());
        } else if (throwable instanceof JsonSyntaxException) {
            ToastUtils.showShortToast(R.string.json_error);
        } else {
            ToastUtils.showShortToast(R.string.network_error);
        }
    }

    protected boolean isSilent() {
        return true;
    }

    protected boolean showErrorToast() {
        return true;
    }
}
