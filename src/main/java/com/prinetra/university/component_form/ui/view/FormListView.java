/*
 * Receives the outcome of FormListPresenter.loadFormList: the report list on success, or a bare
 * failure notice.
 */
package com.prinetra.university.component_form.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.mine.bean.ReportBean;

import java.util.List;

public interface FormListView extends BaseView {
    void onFormListSuccess(List<ReportBean> extraData);

    void onFormListFailure();
}
