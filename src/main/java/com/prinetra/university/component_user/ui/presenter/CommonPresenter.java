/*
 * Presenter bound to CommonView, adding no behaviour beyond BasePresent.
 */
package com.prinetra.university.component_user.ui.presenter;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.component_user.ui.view.CommonView;

public class CommonPresenter extends BasePresent<CommonView> {
}
