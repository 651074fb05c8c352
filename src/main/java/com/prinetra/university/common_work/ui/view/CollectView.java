package com.prinetra.university.common_work.ui.view;

import com.prinetra.baselibrary.base.BaseView;

/**
 * BaseView plus a refresh() hook, declared here separately from DataRefreshView.
 */
public interface CollectView extends BaseView {
    void refresh();
}
