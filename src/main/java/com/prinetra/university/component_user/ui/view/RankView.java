/*
 * View contract; RankPresenter calls onAddRankSuccess after a rank save succeeds.
 */
package com.prinetra.university.component_user.ui.view;

import com.prinetra.baselibrary.base.BaseView;

public interface RankView extends BaseView {

    void onAddRankSuccess();
}
