/*
 * View contract that adds no methods to BaseView.
 */
package com.prinetra.university.component_form.ui.view;

import com.prinetra.baselibrary.base.BaseView;

public interface FormMainSelfView extends BaseView {
}
