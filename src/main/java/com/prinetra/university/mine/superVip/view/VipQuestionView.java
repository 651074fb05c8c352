/*
 * Receives the FAQ list when the request returns one, or a call when it fails.
 */
package com.prinetra.university.mine.superVip.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.bean.vip.VipQuestionBean;

import java.util.List;

/**
 * VIP FAQ list.
 */
public interface VipQuestionView extends BaseView {
    void onGetVipQuestionSuccess(List<VipQuestionBean> datas);

    void onGetVipQuestionError();
}
