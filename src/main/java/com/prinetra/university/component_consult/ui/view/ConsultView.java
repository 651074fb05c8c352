/*
 * Consult screen's view contract, declaring nothing beyond what BaseView provides.
 */
package com.prinetra.university.component_consult.ui.view;

import com.prinetra.baselibrary.base.BaseView;

public interface ConsultView extends BaseView {
}
