/*
 * getSubjects asks HttpApi for the subject list of exam region kq. On success it hands the reply's
 * extra data to the view through onGetSubjectSuccess. view is not declared here, so it comes from
 * BasePresent and must be set before a reply arrives.
 */
package com.prinetra.university.ui.choose.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.ui.choose.view.ChooseUnivView;

import java.util.List;

/**
 * Loads the subjects of the new gaokao for an exam region.
 */
public class ChooseUnivPresenter extends BasePresent<ChooseUnivView> {

    public void getSubjects(Activity act, String kq, String year) {
        // The Activity is used both for the request and as the context of HttpCallback.
        HttpApi.getZjSubjects(act, kq, new HttpCallback<BaseBean<List<String>>>(act) {
            @Override
            public void handleSuccess(Response<BaseBean<List<String>>> response) {
                super.handleSuccess(response);
                view.onGetSubjectSuccess(response.body().getExtraData());
            }
        });
    }
}
