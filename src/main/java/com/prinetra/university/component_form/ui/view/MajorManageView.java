/*
 * Paired success and failure callbacks for getting, deleting and adding majors. Failures carry
 * only a message, while an add success passes an int band, the Major and an IdAndName.
 */
package com.prinetra.university.component_form.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.hp.univ.bean.Major;

import java.util.List;

public interface MajorManageView extends BaseView {

    void onGetMajorSuccess(List<Major> infos);

    void onGetMajorFail(String message);

    void onDeleteMajorSuccess(String message);

    void onDeleteMajorFail(String message);

    void onAddMajorSuccess(int band, Major data, IdAndName temp);

    void onAddMajorFail(String message);
}
