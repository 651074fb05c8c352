/*
 * Posts the type to WODE_VIP_QUESTION_URL, tagged with the activity, and passes the returned
 * question list to the view. A failed request runs the base error handling and then
 * onGetVipQuestionError.
 */
package com.prinetra.university.mine.superVip.presenter;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.bean.vip.VipQuestionBean;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.mine.superVip.view.VipQuestionView;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

import java.util.List;

/**
 * Loads the VIP FAQ of a VIP type ("1" standard, "2" super, "3" channel).
 */
public class VipQuestionPresenter extends BasePresent<VipQuestionView> {

    public void getVipQuestions(Activity activity, String type) {
        OkGo.<BaseBean<List<VipQuestionBean>>>post(ApiUrlConstants.WODE_VIP_QUESTION_URL)
                .tag(activity)
                .params("type", type)
                .execute(new HttpCallback<BaseBean<List<VipQuestionBean>>>(activity) {
                    @Override
                    public void handleSuccess(Response<BaseBean<List<VipQuestionBean>>> response) {
                        // An empty list still reaches onGetVipQuestionSuccess. A null list
                        // triggers neither callback, so the view keeps what it already shows.
                        List<VipQuestionBean> list = response.body().getExtraData();
                        if (view != null && list != null) {
                            view.onGetVipQuestionSuccess(list);
                        }
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<List<VipQuestionBean>>> response) {
                        super.showErrorDialog(response);
                        if (view != null) {
                            view.onGetVipQuestionError();
                        }
                    }
                });
    }
}
