/*
 * Presenter bound to ExtraView, adding nothing to what BasePresent provides.
 */
package com.prinetra.university.component_user.ui.presenter;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.component_user.ui.view.ExtraView;

public class ExtraPresenter extends BasePresent<ExtraView> {
}
