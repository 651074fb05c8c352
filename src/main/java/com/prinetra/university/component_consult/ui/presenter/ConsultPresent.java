/*
 * Presenter for ConsultView that adds nothing to BasePresent.
 */
package com.prinetra.university.component_consult.ui.presenter;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.component_consult.ui.view.ConsultView;

public class ConsultPresent extends BasePresent<ConsultView> {
}
