/*
 * Shows a UnivListBean, with a flag telling whether this is a refresh, or shows an empty state
 * instead.
 */
package com.prinetra.university.component_form.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.common_work.bean.UnivListBean;

public interface UnivListView extends BaseView {
    void showUnivList(UnivListBean univListBean, boolean refresh);

    void showEmptyUnivs();
}
