/*
 * Callbacks a presenter uses to render CommonRecruitBean rows with an accompanying message and to
 * toggle a progress indicator.
 */
package com.prinetra.university.component_univ.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.component_univ.bean.CommonRecruitBean;

import java.util.List;

public interface RecruitPlanView extends BaseView {
    void showRecruits(List<CommonRecruitBean> recruits, String msg);

    void toggleProgress(boolean show, String msg);
}
