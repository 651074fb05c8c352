/*
 * Loads pages of colleges for a UnivListView, tracking the page count in page and keeping the last
 * response in univList. The subject text and KF value come from the given ReportBean when one is
 * passed, otherwise from stored preferences and the current user. A refresh always asks for page 1
 * and resets the counter. A non-refresh load asks for the page after the last one that returned
 * results.
 */
package com.prinetra.university.component_form.ui.presenter;

import android.content.Context;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.university.common_work.bean.UnivListBean;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.component_form.api.FormApi;
import com.prinetra.university.component_form.ui.view.UnivListView;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.lzy.okgo.model.Response;

public class UnivListPresent extends BasePresent<UnivListView> {
    private int page = 0;
    public UnivListBean univList = new UnivListBean();
    private static final int pageSize = 1;

    public void loadUnivList(Context context, ReportBean bean, String keyword, String pro, String level, int schoolType, boolean isRefresh) {
        String subject;
        int kf;
        if (bean != null){
            subject = DisplayUtils.getSubjectText(bean, false);
            kf= DataUtils.str2Int(bean.getGrade());
        }
        else{
            subject = PreferenceUtils.getInstance(context).getString("subject", "");
            kf = DataUtils.str2Int(UserInstance.getInstance().getKF());
        }
        // The page number sent is 1 on refresh, else pageSize + page. After a refresh that
        // returned rows, page becomes 1, so the next load asks for 2, then 3, and so on.
        FormApi.getTianBaoUnivList(context, DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("","15")), DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("YEAR_XGK_DEFAULT","0")), keyword, pro, level, subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0,subject.contains("") ? 1 : 0,subject.contains("") ? 1 : 0, isRefresh ? 1 : (pageSize + page), kf, schoolType, new HttpCallback<BaseBean<UnivListBean>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<UnivListBean>> response) {
                super.handleSuccess(response);
                univList = response.body().getExtraData();
                if (isRefresh)
                    page = 0;
                // page advances only when rows came back, so an empty page is requested again on
                // the next load instead of being skipped.
                if (univList.getInfo().size() > 0)
                    page++;
                view.showUnivList(univList, isRefresh);
            }

            @Override
            public void showErrorDialog(Response<BaseBean<UnivListBean>> response) {
                super.showErrorDialog(response);
                view.showEmptyUnivs();
            }
        });
    }
}
