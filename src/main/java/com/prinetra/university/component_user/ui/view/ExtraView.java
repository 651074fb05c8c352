/*
 * View contract for ExtraPresenter, declaring nothing beyond BaseView.
 */
package com.prinetra.university.component_user.ui.view;

import com.prinetra.baselibrary.base.BaseView;

public interface ExtraView extends BaseView {
}
