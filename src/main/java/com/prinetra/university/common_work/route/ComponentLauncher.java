package com.prinetra.university.common_work.route;

import com.billy.cc.core.component.c;
import com.billy.cc.core.component.e;
import com.billy.cc.core.component.m;
import com.prinetra.baselibrary.utils.ToastUtils;

/**
 * 通过组件路由发起调用，未指定回调时调用失败则弹出提示
 */
public class ComponentLauncher {

    /**
     * Sends without a callback, so the default toast callback below applies.
     */
    public static <P extends RouteRequest> void send(
            P request) {
        send(request, null);
    }

    public static <P extends RouteRequest> void send(
            P request,
            m callback) {

        // When callback is null, a default one is used that shows the result's text as a short
        // toast only when result.d() is false.
        c.a(request.getComponentName())
                .a(request.getActionName())
                .b(request.getParams())
                .a("data", request.getExtras())
                .d()
                .b(callback == null ? new m() {
                    @Override
                    public void a(c component, e result) {
                        if (!result.d()) {
                            ToastUtils.showShortToast(result.toString());
                        }
                    }
                } : callback);
    }
}
