/*
 * Checks a phone number against the screen's check URL and, if the server accepts it, asks for an
 * SMS code. The request runs in doInBackground: it posts the phone, drops a leading BOM and parses
 * the reply into an ExeResult, which onSuccess passes to handleResult. The task reads checkUrl and
 * type from the UserPhoneActivity it holds, so that activity must already have run initByType. The
 * SMS reply goes to a VerifyCodeCallback, which updates the activity's timer and hint views.
 */
package com.prinetra.university.mine.user;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.prinetra.university.bean.ExeResult;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.ProgressTaskExecutor;

import java.util.HashMap;
import java.util.Map;

class PhoneCheckTask extends ProgressTaskExecutor {

    final UserPhoneActivity activity;
    final String phone;
    final String imgCode;

    PhoneCheckTask(UserPhoneActivity activity, Context context, String phone, String imgCode) {
        super(context);
        this.activity = activity;
        this.phone = phone;
        this.imgCode = imgCode;

    }

    @Override
    public void onSuccess(Object result) {
        handleResult((ExeResult) result);
    }

    @Override
    public Object doInBackground() throws Exception {
        return requestResult();
    }

    public ExeResult requestResult() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("phone", this.phone);
        DialogUtils.log("UserPhoneActivity", "send verify check url:" + this.activity.checkUrl + ", params:" + params.toString());
        String checkStr = HttpClientProvider.getHttpClient(this.getContext()).post(this.activity.checkUrl, params);
        DialogUtils.log("UserPhoneActivity", "send verify check str:" + checkStr);
        // 去掉响应开头的 BOM
        if (checkStr != null && checkStr.startsWith("\uFEFF")) {
            checkStr = checkStr.substring(1);
        }

        // Gson returns null for a null reply, and handleResult then does nothing.
        return (new Gson()).fromJson(checkStr, ExeResult.class);
    }

    public void handleResult(ExeResult result) {
        // A null result, such as a missing or empty reply, shows nothing to the user.
        if (result != null) {
            if (result.isSuccess()) {
                // The type string is computed left to right, so type 4 sends (4 - 1) + "" = "3".
                // Types 1 to 3 are sent unchanged, for example 2 becomes "2".
                HttpApi.getVerifyCode((Activity) this.getContext(), this.phone, this.imgCode, this.activity.type == 4 ? this.activity.type - 1 + "" : this.activity.type + "", new VerifyCodeCallback(this, this.activity));
            } else {
                DialogUtils.showMessage(this.getContext(), result.getMessage());
            }
        }

    }
}
