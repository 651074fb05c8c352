package com.prinetra.university.mine.superVip.view;

import com.prinetra.baselibrary.base.BaseView;

/**
 * VIP detail page: shows the service intro of its VIP type.
 */
public interface VipDetailView extends BaseView {
    void onGetServiceIntroSuccess(String intro);

    void onGetServiceIntroError();
}
