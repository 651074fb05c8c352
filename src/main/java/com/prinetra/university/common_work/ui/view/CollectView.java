package com.prinetra.university.common_work.ui.view;

import com.prinetra.baselibrary.base.BaseView;

/**
 * BaseView plus an onPiciLoaded() hook, called once the batch choices are loaded.
 */
public interface CollectView extends BaseView {
    void onPiciLoaded();
}
