/*
 * Contract for the form-editing screen: updates for the title, a Univ list and the bottom tip, and
 * the callbacks FormEditPresenter fires after majors load and after a save.
 */
package com.prinetra.university.component_form.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.bean.MajorListBean;
import com.prinetra.university.hp.univ.bean.Univ;

import java.util.List;

public interface FormEditView extends BaseView {
    void updateTitle(String title);

    void updateUnivs(List<Univ> list);

    void updateBottomTip(String combString);

    void onMajorListSuccess();

    void onEditSuccess();

    MajorListBean getMajorListBean();
}
