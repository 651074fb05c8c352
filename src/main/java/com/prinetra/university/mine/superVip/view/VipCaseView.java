/*
 * Receives the outcome of loading the story list: a list of stories, a failure, or no stories.
 */
package com.prinetra.university.mine.superVip.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.bean.vip.SimpleVipCaseBean;

import java.util.List;

/**
 * VIP success stories list.
 */
public interface VipCaseView extends BaseView {
    void onGetVipCaseSuccess(List<SimpleVipCaseBean.InfoBean> datas);

    void onGetVipCaseError();

    void onGetVipCaseEmpty();
}
