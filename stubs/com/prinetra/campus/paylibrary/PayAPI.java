// Stand-in for the pay library's PayAPI (com.prinetra.campus.paylibrary): a billing service that always answers unpaid.
package com.prinetra.campus.paylibrary;

public class PayAPI {
    private static final PayAPI INSTANCE = new PayAPI();

    public static PayAPI getInstance() {
        return INSTANCE;
    }

    /** No payment channel exists here: every request is answered as not paid. */
    public void sendPayRequest(WechatPayReq req) {
        if (req.listener != null) {
            req.listener.onPayFailure(WechatPayReq.ERR_UNPAID);
        }
    }

    public void sendPayRequest(AlipayReq req) {
        if (req.listener != null) {
            req.listener.onPayFailure(AlipayReq.RESULT_UNPAID);
        }
    }
}
