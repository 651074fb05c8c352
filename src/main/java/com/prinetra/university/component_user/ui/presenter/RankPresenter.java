/*
 * Sends a rank submission through UserRecommendApi and reports success to the attached RankView.
 * Null goes in the slot between hint and list, and the HttpCallback shares the caller's context.
 * handleSuccess alone is overridden: base handling runs first, then onAddRankSuccess is called, so
 * other outcomes never reach the view.
 */
package com.prinetra.university.component_user.ui.presenter;

import android.content.Context;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.component_user.UserRecommendApi;
import com.prinetra.university.component_user.ui.view.RankView;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class RankPresenter extends BasePresent<RankView> {
    public void addRank(Context context, String kq, boolean required, String hint, List<IdAndName> list, String valueText, String value) {
        UserRecommendApi.requestRankRecommend(context, kq, required, hint, null, list, valueText, value, new HttpCallback<BaseBean<Void>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<Void>> response) {
                super.handleSuccess(response);
                view.onAddRankSuccess();
            }
        });
    }
}
