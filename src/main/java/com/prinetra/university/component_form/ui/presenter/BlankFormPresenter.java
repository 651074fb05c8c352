package com.prinetra.university.component_form.ui.presenter;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.component_form.ui.view.BlankFormView;

public class BlankFormPresenter extends BasePresent<BlankFormView> {
}
