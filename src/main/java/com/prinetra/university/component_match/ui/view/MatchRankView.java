package com.prinetra.university.component_match.ui.view;

import com.prinetra.baselibrary.base.BaseView;

public interface MatchRankView extends BaseView {

    /**
     * Shows the tip that MatchRankPresenter loaded for the user's region.
     */
    void showTip(String tip);
}
