/*
 * Presenter for FormOperateTipView that adds no behavior beyond BasePresent.
 */
package com.prinetra.university.component_form.ui.presenter;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.component_form.ui.view.FormOperateTipView;

public class FormOperateTipPresenter extends BasePresent<FormOperateTipView> {
}
