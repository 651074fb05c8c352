/*
 * Loads the report list for a key and routes the outcome to FormListView. On success the
 * extra-data list is passed through. On the error path, after the base callback's own error
 * handling, the view is told the load failed, with no details.
 */
package com.prinetra.university.component_form.ui.presenter;

import android.content.Context;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.component_form.api.FormApi;
import com.prinetra.university.component_form.ui.view.FormListView;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class FormListPresenter extends BasePresent<FormListView> {
    public void loadFormList(Context context, String key) {
        FormApi.getReportList(context, key, new HttpCallback<BaseBean<List<ReportBean>>>(context){
            @Override
            public void handleSuccess(Response<BaseBean<List<ReportBean>>> response) {
                super.handleSuccess(response);
                view.onFormListSuccess(response.body().getExtraData());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<List<ReportBean>>> response) {
                super.showErrorDialog(response);
                // Runs after super, so the base error handling comes first. The view gets no
                // response data.
                view.onFormListFailure();
            }
        });
    }
}
