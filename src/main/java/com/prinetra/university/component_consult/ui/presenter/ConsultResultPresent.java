/*
 * Presenter for ConsultEmptyView with no members beyond those of BasePresent.
 */
package com.prinetra.university.component_consult.ui.presenter;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.component_consult.ui.view.ConsultEmptyView;

public class ConsultResultPresent extends BasePresent<ConsultEmptyView> {
}
