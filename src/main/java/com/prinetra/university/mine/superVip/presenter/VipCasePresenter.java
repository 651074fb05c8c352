/*
 * Fetches the story list with a GET to CASE_LIST_URL, tagged with the activity, and passes the
 * view one of three outcomes: the info list, empty, or error. Missing extra data and an empty info
 * list both end as empty.
 */
package com.prinetra.university.mine.superVip.presenter;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.bean.vip.SimpleVipCaseBean;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.mine.superVip.view.VipCaseView;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

/**
 * Loads the VIP success stories.
 */
public class VipCasePresenter extends BasePresent<VipCaseView> {

    public void getVipCases(Activity activity) {
        OkGo.<BaseBean<SimpleVipCaseBean>>get(ApiUrlConstants.CASE_LIST_URL)
                .tag(activity)
                .execute(new HttpCallback<BaseBean<SimpleVipCaseBean>>(activity) {
                    @Override
                    public void handleSuccess(Response<BaseBean<SimpleVipCaseBean>> response) {
                        if (view == null) {
                            return;
                        }
                        SimpleVipCaseBean bean = response.body().getExtraData();
                        // A null bean, or an info list that EmptyUtils.isEmpty reports as empty,
                        // goes to onGetVipCaseEmpty. onGetVipCaseSuccess gets the list in every
                        // other case.
                        if (bean == null || EmptyUtils.isEmpty(bean.getInfo())) {
                            view.onGetVipCaseEmpty();
                        } else {
                            view.onGetVipCaseSuccess(bean.getInfo());
                        }
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<SimpleVipCaseBean>> response) {
                        // The base error handling runs before the view shows its error state.
                        super.showErrorDialog(response);
                        if (view != null) {
                            view.onGetVipCaseError();
                        }
                    }
                });
    }
}
