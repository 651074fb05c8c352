/*
 * Single callback that receives a Major list when a delete succeeds.
 */
package com.prinetra.university.component_form.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.hp.univ.bean.Major;

import java.util.List;

public interface MajorDeleteView extends BaseView {
    void onDeleteSuccess(List<Major> info);
}
