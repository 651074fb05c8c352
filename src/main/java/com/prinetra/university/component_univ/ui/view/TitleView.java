/*
 * Single-callback contract that lets a presenter refresh a title from an integer total.
 */
package com.prinetra.university.component_univ.ui.view;

import com.prinetra.baselibrary.base.BaseView;

public interface TitleView extends BaseView {
    void updateTitle(int total);
}
