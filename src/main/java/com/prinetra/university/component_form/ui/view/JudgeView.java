/*
 * Receives JudgeBatchPresenter's result: the pici string or an error message.
 */
package com.prinetra.university.component_form.ui.view;

import com.prinetra.baselibrary.base.BaseView;

public interface JudgeView extends BaseView {
    void onJudgeSuccess(String pici);

    void onJudgeError(String message);
}
