/*
 * Callbacks that ControlPresenter invokes with the loaded control list and the remark text.
 */
package com.prinetra.university.component_form.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.component_form.bean.ControlListBean;

public interface ControlView extends BaseView {
    void showControls(ControlListBean controlList);

    void showRemark(String remark);
}
