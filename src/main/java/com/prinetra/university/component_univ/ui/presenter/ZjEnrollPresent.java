/*
 * Loads data for ZjEnrollView: batch names and subject names for a tag, and the enroll list for a
 * secCode, batch, tag and rank. Each request uses a typed HttpCallback and passes the response's
 * extraData straight to the matching show method. The three requests share no state, so they can
 * be made in any order.
 */
package com.prinetra.university.component_univ.ui.presenter;

import android.app.Activity;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.component_univ.api.I_univ;
import com.prinetra.university.component_univ.bean.ZjEnrollBean;
import com.prinetra.university.component_univ.ui.view.ZjEnrollView;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 浙江录取 present
 */
public class ZjEnrollPresent extends BasePresent<ZjEnrollView> {
    public void loadBatchNames(Activity act, String tag) {
        HttpApi.getZjBatches(act, tag, new HttpCallback<BaseBean<List<String>>>(act) {
            @Override
            public void handleSuccess(Response<BaseBean<List<String>>> response) {
                super.handleSuccess(response);
                // The batch names are shown exactly as the server returned them, with no filtering
                // or sorting.
                view.showBatches(response.body().getExtraData());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<List<String>>> response) {
                // A failure reaches only the base callback; the view is not notified.
                super.showErrorDialog(response);
            }
        });
    }

    public void loadSubjectNames(Activity act, String tag) {
        HttpApi.getZjSubjects(act, tag, new HttpCallback<BaseBean<List<String>>>(act) {
            @Override
            public void handleSuccess(Response<BaseBean<List<String>>> response) {
                super.handleSuccess(response);
                view.showSubjects(response.body().getExtraData());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<List<String>>> response) {
                // As with batch names, a failure leaves the view unchanged.
                super.showErrorDialog(response);
            }
        });
    }

    public void loadZjEnrollList(Activity act, String secCode, String inputBatch, String tag, String zk_input_rank) {
        I_univ.getZjEnrollList(act, secCode, inputBatch, tag, zk_input_rank, new HttpCallback<BaseBean<List<ZjEnrollBean>>>(act) {
            @Override
            public void handleSuccess(Response<BaseBean<List<ZjEnrollBean>>> response) {
                super.handleSuccess(response);
                // The server message is passed along with the list, the same pattern
                // RecruitPresent uses.
                view.showZjEnrolls(response.body().getExtraData(), response.body().getMessage());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<List<ZjEnrollBean>>> response) {
                super.showErrorDialog(response);
                // Failure toggles the view's progress state with the exception's message instead
                // of clearing the list.
                view.toggleProgress(true, response.getException().getMessage());
            }
        });
    }
}
