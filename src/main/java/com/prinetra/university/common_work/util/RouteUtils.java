package com.prinetra.university.common_work.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.prinetra.university.common_work.constant.ActionConstants;

/**
 * 组件内打开页面：带上调用方的参数和 callId；startActivity 打开即回传成功，startActivityForResult 由页面用 CC.sendCCResult 回传结果
 */
public class RouteUtils {

    /** Opens the screen and answers the call with success: the component's work ends there. */
    public static void startActivity(CC cc, Class<? extends Activity> cls, Bundle... extras) {
        startActivityForResult(cc, cls, extras);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /** Opens a screen that answers the call itself, with CC.sendCCResult on its callId extra. */
    public static void startActivityForResult(CC cc, Class<? extends Activity> cls, Bundle... extras) {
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
