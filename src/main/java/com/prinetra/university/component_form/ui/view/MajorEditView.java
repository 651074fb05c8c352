/*
 * Callbacks to show a MajorListBean, show one Major at a given position, and refresh the list.
 */
package com.prinetra.university.component_form.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.bean.MajorListBean;
import com.prinetra.university.hp.univ.bean.Major;

public interface MajorEditView extends BaseView {
    void showMajorList(MajorListBean majorList);

    void showMajor(Major major, int position);

    void refreshList();
}
