/*
 * Fetches the tip text for the score tab with one GET and passes the response's extra data to the
 * view.
 */
package com.prinetra.university.component_match.ui.presenter;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.component_match.ui.view.MatchGradeView;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.PreferenceUtils;

/**
 * Loads the matching tip of the user's region for the score tab.
 */
public class MatchGradePresenter extends BasePresent<MatchGradeView> {

    /**
     * Sends the saved region under kq, or "15" when none is stored; the request is tagged with the
     * context so it can be cancelled by that tag.
     */
    public void loadData(Context context) {
        OkGo.<BaseBean<String>>get(ApiUrlConstants.KAOFEN_TISHI_URL).tag(context)
                .params("kq", PreferenceUtils.getInstance(context).getString("kq", "15"))
                .execute(new HttpCallback<BaseBean<String>>(context) {
                    @Override
                    public void handleSuccess(com.lzy.okgo.model.Response<BaseBean<String>> response) {
                        // The view can be null by the time the response arrives, so it is checked
                        // before use.
                        if (view != null) {
                            view.showTip(response.body().getExtraData());
                        }
                    }
                });
    }
}
