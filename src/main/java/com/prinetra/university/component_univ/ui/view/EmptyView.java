/*
 * Marker view contract adding no callbacks beyond those BaseView already declares.
 */
package com.prinetra.university.component_univ.ui.view;

import com.prinetra.baselibrary.base.BaseView;

public interface EmptyView extends BaseView {

}
