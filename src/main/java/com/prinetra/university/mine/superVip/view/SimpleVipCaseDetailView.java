/*
 * Receives the three outcomes of a story-detail request: the story's info, no story, or a failed
 * request.
 */
package com.prinetra.university.mine.superVip.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.bean.vip.SimpleVipCaseDetailBean;

/**
 * One success story in full.
 */
public interface SimpleVipCaseDetailView extends BaseView {
    void onGetVipCaseDetailSuccess(SimpleVipCaseDetailBean.InfoBean bean);

    void onGetVipCaseDetailEmpty();

    void onGetVipCaseDetailError();
}
