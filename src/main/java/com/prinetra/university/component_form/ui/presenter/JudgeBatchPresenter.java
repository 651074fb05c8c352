/*
 * Asks FormApi for a batch result from kq, wl and kf and reports it to JudgeView. On success the
 * view gets the pici string. When the base callback takes its error path, the view gets the
 * exception message.
 */
package com.prinetra.university.component_form.ui.presenter;

import android.content.Context;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.component_form.api.FormApi;
import com.prinetra.university.component_form.ui.view.JudgeView;
import com.prinetra.university.mine.bean.BatchNum;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.lzy.okgo.model.Response;

public class JudgeBatchPresenter extends BasePresent<JudgeView> {

    public void judgeBatch(Context context, String kq, String wl, String kf) {
        FormApi.getJsTjPici(
                context,
                kq,
                wl,
                kf,
                "",
                "",
                "",
                "",
                new HttpCallback<BaseBean<BatchNum>>(context) {
                    @Override
                    public void handleSuccess(Response<BaseBean<BatchNum>> response) {
                        super.handleSuccess(response);
                        // Forwards only the pici field of the returned BatchNum.
                        view.onJudgeSuccess(response.body().getExtraData().getPici());
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<BatchNum>> response) {
                        super.showErrorDialog(response);
                        // getMessage returns null for exceptions built without a message, so
                        // onJudgeError may receive null.
                        view.onJudgeError(response.getException().getMessage());
                    }
                }
        );
    }
}
