/*
 * Display callbacks for a form's details: the FormInfoBean, a Univ with its rank or with an
 * IdAndName choice, the subject text, and batch-label strings for the title and the bottom tip.
 */
package com.prinetra.university.component_form.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.component_form.bean.FormInfoBean;
import com.prinetra.university.hp.univ.bean.Univ;

public interface FormInfoView extends BaseView {
    void showFormInfo(FormInfoBean formInfo);

    void showUnivRank(Univ univ, int rank);

    void showUnivChoice(Univ univ, IdAndName stuUnivMajor);

    void showBottomTip(String batchLabel);

    void showSubject(String subjectText);

    void showTitle(String batchLabel);
}
