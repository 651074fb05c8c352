/*
 * Fetches the recruit plan list for the given secCode, keshikey and pcid and hands it to
 * RecruitPlanView. On success the view gets the list and the server message together; on failure
 * it gets toggleProgress(true, …) with the exception's message.
 */
package com.prinetra.university.component_univ.ui.presenter;

import android.app.Activity;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.component_univ.api.I_univ;
import com.prinetra.university.component_univ.bean.CommonRecruitBean;
import com.prinetra.university.component_univ.ui.view.RecruitPlanView;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 说明:招生计划 presenter
 */
public class RecruitPresent extends BasePresent<RecruitPlanView> {

    public void loadRecruitList(Activity act, String secCode, String keshikey, String pcid) {
        I_univ.getRecruitList(act, secCode, keshikey, pcid, new HttpCallback<BaseBean<List<CommonRecruitBean>>>(act) {
            @Override
            public void handleSuccess(Response<BaseBean<List<CommonRecruitBean>>> response) {
                super.handleSuccess(response);
                // The extraData list and the message both come from the same response body, so the
                // view always receives them as a matched pair in one call.
                view.showRecruits(response.body().getExtraData(), response.body().getMessage());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<List<CommonRecruitBean>>> response) {
                super.showErrorDialog(response);
                // Failure does not clear any list: the view only receives toggleProgress(true, …)
                // carrying the failed response's exception message.
                view.toggleProgress(true, response.getException().getMessage());
            }
        });
    }

}
