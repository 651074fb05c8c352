package com.prinetra.university.component_univ.ui.presenter;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.component_univ.ui.view.EmptyView;

/**
 * 说明:高校 presenter
 */
public class UnivPresent extends BasePresent<EmptyView> {
}
