// Stand-in for the pay library's WechatPayReq (com.prinetra.campus.paylibrary): a WeChat pay order and its listener.
package com.prinetra.campus.paylibrary;

import android.app.Activity;

public class WechatPayReq {
    static final int ERR_UNPAID = -2;

    OnWechatPayListener listener;

    private WechatPayReq() {
    }

    public WechatPayReq setOnWechatPayListener(OnWechatPayListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnWechatPayListener {
        void onPaySuccess(int errorCode);

        void onPayFailure(int errorCode);
    }

    public static class Builder {
        /**
         * Every setter here drops its argument, unlike the real builder, which keeps the order
         * fields for the WeChat payment.
         */
        public Builder with(Activity activity) {
            return this;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            return this;
        }

        public Builder setPrepayId(String prepayId) {
            return this;
        }

        public Builder setNonceStr(String nonceStr) {
            return this;
        }

        public Builder setPackageValue(String packageValue) {
            return this;
        }

        public Builder setTimeStamp(String timeStamp) {
            return this;
        }

        public Builder setSign(String sign) {
            return this;
        }

        public WechatPayReq create() {
            return new WechatPayReq();
        }
    }
}
