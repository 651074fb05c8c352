/*
 * Posts a renewal to PAY_CONTINUE_WJ_URL with the pay type and month count, tagged with the
 * activity, and reports back to the view. Success passes the extra data to onPaySuccess. Failure
 * first runs the base error handling, then passes onPayError a BaseException: either the one the
 * response carries or a new one wrapped around the exception's message.
 */
package com.prinetra.university.mine.superVip.presenter;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.bean.vip.CuccGetVerifyBean;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.mine.superVip.view.SuperVipIsOpenedView;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.okGo.httpOkGo.base.BaseException;

/**
 * Renews the VIP by phone bill for the chosen number of months.
 */
public class VipIsOpenedPresenter extends BasePresent<SuperVipIsOpenedView> {

    public void pay(Activity activity, String payType, int months) {
        OkGo.<BaseBean<CuccGetVerifyBean>>post(ApiUrlConstants.PAY_CONTINUE_WJ_URL)
                .tag(activity)
                .params("type", payType)
                .params("month", months)
                .execute(new HttpCallback<BaseBean<CuccGetVerifyBean>>(activity) {
                    @Override
                    public void handleSuccess(Response<BaseBean<CuccGetVerifyBean>> response) {
                        if (view != null) {
                            view.onPaySuccess(response.body().getExtraData());
                        }
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<CuccGetVerifyBean>> response) {
                        super.showErrorDialog(response);
                        if (view == null) {
                            return;
                        }
                        // A non-BaseException is wrapped with its message as the second argument;
                        // String.valueOf turns a null message into the text null. When there is no
                        // exception at all, the message argument is an empty string.
                        Throwable e = response.getException();
                        view.onPayError(e instanceof BaseException ? (BaseException) e
                                : new BaseException("", String.valueOf(e == null ? "" : e.getMessage())));
                    }
                });
    }
}
