package com.prinetra.university.common_work.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.billy.cc.core.component.CC;
import com.prinetra.university.common_work.constant.ActionConstants;

/**
 * 组件内打开页面：带上调用方的参数和 callId，页面可据此用 CC.sendCCResult 回传结果
 */
public class RouteUtils {

    public static void startActivity(CC cc, Class<? extends Activity> cls, Bundle... extras) {
        Context context = cc.getContext();
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        for (Bundle bundle : extras) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
        }
        intent.putExtra(ActionConstants.CALL_ID, cc.getCallId());
        context.startActivity(intent);
    }
}
