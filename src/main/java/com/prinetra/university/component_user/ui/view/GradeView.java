/*
 * View contract; GradePresenter calls onAddGradeSuccess after a grade save succeeds.
 */
package com.prinetra.university.component_user.ui.view;

import com.prinetra.baselibrary.base.BaseView;

public interface GradeView extends BaseView {

    void onAddGradeSuccess();
}
