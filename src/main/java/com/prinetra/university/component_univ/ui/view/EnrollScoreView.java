/*
 * Screen contract a presenter drives with major score lists, enroll lists carrying a message, a
 * progress toggle and an empty-state toggle.
 */
package com.prinetra.university.component_univ.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.component_univ.bean.CommonEnrollBean;
import com.prinetra.university.component_univ.bean.CommonMajorScoreBean;

import java.util.List;

public interface EnrollScoreView extends BaseView {
    void showMajorScores(List<CommonMajorScoreBean> majorScores);

    void showEnrolls(List<CommonEnrollBean> enrolls, String msg);

    void toggleProgress(boolean show, String msg);

    void showEmptyState(boolean show, String msg);
}
