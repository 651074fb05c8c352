package com.prinetra.university.mine.superVip.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.bean.vip.CuccGetVerifyBean;
import com.prinetra.university.okGo.httpOkGo.base.BaseException;

/**
 * VIP centre: the result of renewing by phone bill.
 */
public interface SuperVipIsOpenedView extends BaseView {
    void onPaySuccess(CuccGetVerifyBean bean);

    void onPayError(BaseException exception);
}
