/*
 * Handles the reply to the SMS-code request that PhoneCheckTask starts. On success it shows the
 * server message and replaces the activity's countdown with a new ResendCodeTimer on sendTv. The
 * timer's length is extraData in seconds times 1000, for example "60" gives 60000 ms at 1000 ms
 * ticks. On error it shows the exception message and loads a fresh captcha. For BaseException code
 * "3102" it also shows the carrier hint, but only when ChannelCheck.isCucc() is true.
 */
package com.prinetra.university.mine.user;

import android.content.Context;
import android.view.View;

import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.channel.ChannelCheck;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.okGo.httpOkGo.base.BaseException;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.ResendCodeTimer;
import com.lzy.okgo.model.Response;

/**
 * Handles the SMS-code response for PhoneCheckTask and writes the countdown and hint state
 * back into the activity.
 */
class VerifyCodeCallback extends HttpCallback<BaseBean<String>> {

    /**
     * Supplies both the context and the UserPhoneActivity whose fields this callback writes.
     */
    final PhoneCheckTask parent;

    VerifyCodeCallback(PhoneCheckTask parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void handleSuccess(Response<BaseBean<String>> response) {
        super.handleSuccess(response);
        DialogUtils.showMessage(parent.getContext(), response.body().getMessage());
        // The old timer is cancelled so that two countdowns never write to sendTv at the same
        // time.
        if (parent.activity.countDownTimer != null) {
            parent.activity.countDownTimer.cancel();
        }

        parent.activity.countDownTimer = new ResendCodeTimer(DataUtils.str2Long(response.body().getExtraData()) * 1000, 1000L, parent.activity.sendTv, R.color.transparent, R.color.transparent);
        parent.activity.countDownTimer.start();
    }

    @Override
    public void showErrorDialog(Response<BaseBean<String>> response) {
        super.showErrorDialog(response);
        DialogUtils.showMessage(parent.getContext(), response.getException().getMessage());
        // The captcha is refreshed on every error, because a failed request needs a new image
        // code.
        HttpApi.loadCaptcha(parent.activity, parent.activity.imgCodeIv);
        if (response.getException() instanceof BaseException) {
            if (((BaseException) response.getException()).getCode().equals("3102")) {
                if (ChannelCheck.isCucc()) {
                    parent.activity.mTvCuccHint.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
