/*
 * Serves the unsubscribe screen through two HttpApi calls, each answering the attached view.
 * loadInfo fetches the subscription and passes its extra data to onInfoSuccess. cancelVip sends
 * phone, num and wjetime, then passes the returned Long to onCancelSuccess. On failure, each call
 * runs the base error handling first and then the view's failure callback. Every view call is
 * skipped when no view is attached.
 */
package com.prinetra.university.mine.superVip.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.bean.vip.VipPayCancelBean;
import com.prinetra.university.mine.superVip.view.CuccSimpleVipExitView;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

/**
 * Loads the phone-bill subscription and cancels it.
 */
public class CuccSimpleVipExitPresenter extends BasePresent<CuccSimpleVipExitView> {

    public void loadInfo(Activity activity) {
        HttpApi.fetchVipPayCancel(activity, new HttpCallback<BaseBean<VipPayCancelBean>>(activity) {
            @Override
            public void handleSuccess(Response<BaseBean<VipPayCancelBean>> response) {
                // The response can arrive when no view is attached, so view is checked before use.
                if (view != null) {
                    view.onInfoSuccess(response.body().getExtraData());
                }
            }

            @Override
            public void showErrorDialog(Response<BaseBean<VipPayCancelBean>> response) {
                // The base error handling runs before the view's failure callback, so the view
                // reacts after it.
                super.showErrorDialog(response);
                if (view != null) {
                    view.onInfoFailure();
                }
            }
        });
    }

    /**
     * The three strings go to submitVipReservation unchanged; the Long that comes back reaches the
     * view as the cancel time.
     */
    public void cancelVip(Activity activity, String phone, String num, String wjetime) {
        HttpApi.submitVipReservation(activity, phone, num, wjetime, new HttpCallback<BaseBean<Long>>(activity) {
            @Override
            public void handleSuccess(Response<BaseBean<Long>> response) {
                if (view != null) {
                    view.onCancelSuccess(response.body().getExtraData());
                }
            }

            @Override
            public void showErrorDialog(Response<BaseBean<Long>> response) {
                super.showErrorDialog(response);
                if (view != null) {
                    view.onCancelFailure();
                }
            }
        });
    }
}
