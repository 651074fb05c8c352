/*
 * Asks HttpApi.getServiceNote for the intro text of the given type. A success passes the string to
 * onGetServiceIntroSuccess. A failure calls onGetServiceIntroError after the base error handling.
 * View calls are skipped when no view is attached.
 */
package com.prinetra.university.mine.superVip.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.mine.superVip.view.VipDetailView;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

/**
 * Loads the service intro of a VIP type ("1" standard, "3" channel) for the VIP detail page.
 */
public class VipDetailPresenter extends BasePresent<VipDetailView> {

    public void getVipDetail(Activity activity, String type) {
        HttpApi.getServiceNote(activity, type, new HttpCallback<BaseBean<String>>(activity) {
            @Override
            public void handleSuccess(Response<BaseBean<String>> response) {
                if (view != null) {
                    // The extra data is passed as it comes, so the view receives null when the
                    // response carries none.
                    view.onGetServiceIntroSuccess(response.body().getExtraData());
                }
            }

            @Override
            public void showErrorDialog(Response<BaseBean<String>> response) {
                super.showErrorDialog(response);
                if (view != null) {
                    view.onGetServiceIntroError();
                }
            }
        });
    }
}
