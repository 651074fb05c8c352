/*
 * Presenter for UnivListView with only an empty constructor, created by
 * GzgzInfoActivity.initPresenter.
 */
package com.prinetra.university.common_work.ui.presenter;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.common_work.ui.view.UnivListView;

public class GzgzInfoPresenter extends BasePresent<UnivListView> {
    public GzgzInfoPresenter() {
    }


}
