/*
 * Empty consult view contract; adds no methods to BaseView.
 */
package com.prinetra.university.component_consult.ui.view;

import com.prinetra.baselibrary.base.BaseView;

public interface ConsultEmptyView extends BaseView {
}
