/*
 * Success and failure callbacks for fetching a StructBean and for saving, where a successful save
 * also passes an IdAndName with its message.
 */
package com.prinetra.university.component_form.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.component_form.bean.StructBean;

public interface FormStructView extends BaseView {

    void onGetStructSuccess(StructBean structInfo);

    void onGetStructFail(String message);

    void onSaveSuccess(String message, IdAndName majorInfo);

    void onSaveFail(String message);

}
