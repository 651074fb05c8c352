/*
 * Turns a RouteRequest into a CC component call. The call carries the component name, the action
 * name, the params map, and the extras Bundle under the "data" param. It runs asynchronously, and
 * its callback is delivered on the main thread. The overload that takes only the request passes no
 * callback, so only failures surface, as a toast.
 */
package com.prinetra.university.common_work.route;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.prinetra.baselibrary.utils.ToastUtils;

/**
 * 通过组件路由发起调用，未指定回调时调用失败则弹出提示
 */
public class ComponentLauncher {

    public static <P extends RouteRequest> void send(
            P request) {
        send(request, null);
    }

    /**
     * callback may be null. request may not be, since its getters are read while the call is
     * built.
     */
    public static <P extends RouteRequest> void send(
            P request,
            IComponentCallback callback) {

        // When callback is null, a default one is used that shows the result's text as a short
        // toast only when result.isSuccess() is false.
        CC.obtainBuilder(request.getComponentName())
                .setActionName(request.getActionName())
                .setParams(request.getParams())
                .addParam("data", request.getExtras())
                .build()
                .callAsyncCallbackOnMainThread(callback == null ? new IComponentCallback() {
                    @Override
                    public void onResult(CC component, CCResult result) {
                        if (!result.isSuccess()) {
                            ToastUtils.showShortToast(result.toString());
                        }
                    }
                } : callback);
    }
}
