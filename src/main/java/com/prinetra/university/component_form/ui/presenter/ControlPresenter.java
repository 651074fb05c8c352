/*
 * Fetches a control list and a remark and hands each to the attached ControlView from its success
 * callback. Both loads send one request and share no state, so they can run in either order. Only
 * loadControls keeps its result, in controlList.
 */
package com.prinetra.university.component_form.ui.presenter;

import android.content.Context;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.common_work.bean.RemarkBean;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.component_form.bean.ControlListBean;
import com.prinetra.university.component_form.ui.view.ControlView;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.PreferenceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ControlPresenter extends BasePresent<ControlView> {
    /**
     * Starts as an empty bean rather than null, so reads before the first response see no data
     * instead of failing. Each successful loadControls replaces it.
     */
    public ControlListBean controlList = new ControlListBean();

    public void loadControls(Context context) {
        String kf = UserInstance.getInstance().getKF();
        String pici = PreferenceUtils.getInstance(context).getString("", "");
        String wl = UserInstance.getInstance().getWL();
        // Tagging the request with the context lets OkGo cancel it by that tag.
        OkGo.<BaseBean<ControlListBean>>get("")
                .tag(context)
                .params("", kf)
                .params("", pici)
                .params("",wl)
                .execute(new HttpCallback<BaseBean<ControlListBean>>(context) {
                    @Override
                    public void handleSuccess(Response<BaseBean<ControlListBean>> response) {
                        super.handleSuccess(response);
                        // The field is set before the view is told, so code that reads controlList
                        // inside showControls sees the new bean.
                        controlList = response.body().getExtraData();
                        view.showControls(controlList);
                    }
                });
    }

    public void loadRemark(Context context) {
        HttpApi.fetchRemark((Object) context, PreferenceUtils.getInstance(context).getString("", ""), "", new HttpCallback<BaseBean<RemarkBean>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<RemarkBean>> response) {
                super.handleSuccess(response);
                String remark = response.body().getExtraData().getRemark();
                view.showRemark(remark);
            }
        });
    }

}
