package com.prinetra.university.common_work.ui.view;

import com.prinetra.baselibrary.base.BaseView;

/**
 * BaseView with a single refreshData() hook; what it reloads is up to the implementer.
 */
public interface DataRefreshView extends BaseView {

    void refreshData();
}
