// Stand-in for the pay library's AlipayReq (com.prinetra.campus.paylibrary): an Alipay order and its listener.
package com.prinetra.campus.paylibrary;

import android.app.Activity;

public class AlipayReq {
    static final String RESULT_UNPAID = "6001";

    OnAliPayListener listener;

    private AlipayReq() {
    }

    public AlipayReq setOnAliPayListener(OnAliPayListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnAliPayListener {
        void onPaySuccess(String resultInfo);

        void onPayFailure(String resultInfo);
    }

    public static class Builder {
        /**
         * This stub drops the builder's arguments, while the real builder keeps them for the
         * payment.
         */
        public Builder with(Activity activity) {
            return this;
        }

        public Builder setPayInfo(String payInfo) {
            return this;
        }

        public AlipayReq create() {
            return new AlipayReq();
        }
    }
}
