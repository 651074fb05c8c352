package com.prinetra.university.mine.superVip.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.bean.vip.VipPayCancelBean;

/**
 * Unsubscribe screen: the subscription details and the result of cancelling.
 */
public interface CuccSimpleVipExitView extends BaseView {
    void onInfoSuccess(VipPayCancelBean bean);

    void onInfoFailure();

    void onCancelSuccess(Long cancelTime);

    void onCancelFailure();
}
