/*
 * Sends a grade submission through UserRecommendApi and tells the attached GradeView when it
 * succeeds. The call passes null between hint and list, and the HttpCallback is built on the same
 * context. Only handleSuccess is overridden: it runs the base handling first, then calls
 * onAddGradeSuccess on view, so the view hears only of success.
 */
package com.prinetra.university.component_user.ui.presenter;

import android.content.Context;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.component_user.UserRecommendApi;
import com.prinetra.university.component_user.ui.view.GradeView;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class GradePresenter extends BasePresent<GradeView> {
    public void addGrade(Context context, String kq, boolean required, String hint, List<IdAndName> list, final String valueText, String value) {
        UserRecommendApi.requestGradeRecommend(context, kq, required, hint, null, list, valueText, value, new HttpCallback<BaseBean<Void>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<Void>> response) {
                super.handleSuccess(response);
                view.onAddGradeSuccess();
            }
        });
    }
}
