package com.prinetra.university.component_match.ui.view;

import com.prinetra.baselibrary.base.BaseView;

public interface XgkRankAddView extends BaseView {

    /**
     * Called with the server's message once the rank is stored.
     */
    void onAddSucceed(String msg);

    /**
     * Called with the server's message when it refuses the rank.
     */
    void onAddFailed(String msg);
}
