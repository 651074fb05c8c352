/*
 * Contract a presenter uses to fill batch and subject choices, render ZjEnrollBean results with a
 * message, and toggle progress.
 */
package com.prinetra.university.component_univ.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.component_univ.bean.ZjEnrollBean;

import java.util.List;

public interface ZjEnrollView extends BaseView {
    void showBatches(List<String> batches);

    void showZjEnrolls(List<ZjEnrollBean> zjEnrolls, String msg);

    void toggleProgress(boolean show, String msg);

    void showSubjects(List<String> majors);
}
