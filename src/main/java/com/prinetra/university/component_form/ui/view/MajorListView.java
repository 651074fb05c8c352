/*
 * Single callback that passes a MajorListBean to the screen.
 */
package com.prinetra.university.component_form.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.bean.MajorListBean;

public interface MajorListView extends BaseView {
    void updateMsg(MajorListBean majorList);
}
