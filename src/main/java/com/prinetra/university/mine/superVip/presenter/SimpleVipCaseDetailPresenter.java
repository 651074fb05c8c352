/*
 * Fetches one story with a GET to CASE_DETAIL_URL that carries the id, and maps the answer to one
 * of three view calls: success with the story's info, empty, or error. The request is tagged with
 * the activity, so it can be cancelled by that tag.
 */
package com.prinetra.university.mine.superVip.presenter;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.bean.vip.SimpleVipCaseDetailBean;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.mine.superVip.view.SimpleVipCaseDetailView;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

/**
 * Loads one success story by its id.
 */
public class SimpleVipCaseDetailPresenter extends BasePresent<SimpleVipCaseDetailView> {

    public void getVipCaseDetail(Activity activity, String id) {
        OkGo.<BaseBean<SimpleVipCaseDetailBean>>get(ApiUrlConstants.CASE_DETAIL_URL)
                .tag(activity)
                .params("id", id)
                .execute(new HttpCallback<BaseBean<SimpleVipCaseDetailBean>>(activity) {
                    @Override
                    public void handleSuccess(Response<BaseBean<SimpleVipCaseDetailBean>> response) {
                        // With no view attached there is nothing to update, so the result is
                        // dropped.
                        if (view == null) {
                            return;
                        }
                        SimpleVipCaseDetailBean bean = response.body().getExtraData();
                        // Both missing extra data and a missing info count as empty. This way
                        // onGetVipCaseDetailSuccess only ever receives a non-null info.
                        if (bean == null || bean.getInfo() == null) {
                            view.onGetVipCaseDetailEmpty();
                        } else {
                            view.onGetVipCaseDetailSuccess(bean.getInfo());
                        }
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<SimpleVipCaseDetailBean>> response) {
                        // The base error handling runs first, then the view's error state.
                        super.showErrorDialog(response);
                        if (view != null) {
                            view.onGetVipCaseDetailError();
                        }
                    }
                });
    }
}
