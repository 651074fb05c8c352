/*
 * Loads and edits the major list shown by a MajorEditView, keeping the last successful result in
 * the public majorList field. Two loaders fetch a MajorListBean: one is built from stored
 * preferences and the user's KF value, the other from a cid. Both store the result before handing
 * it to the view, or ask the view to refresh its list on failure. removeMajor deletes one major by
 * id and, on success, passes it back with its group so the view can update that group.
 */
package com.prinetra.university.component_form.ui.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.university.bean.MajorListBean;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.component_form.api.FormApi;
import com.prinetra.university.component_form.ui.view.MajorEditView;
import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.PreferenceUtils;
import com.lzy.okgo.model.Response;

public class MajorListPresent extends BasePresent<MajorEditView> {
    /**
     * Replaced by each successful load and left as it was after a failure; it is null until the
     * first load succeeds.
     */
    public MajorListBean majorList;

    public void loadMajorList(Fragment f, Context context) {
        final String subject = PreferenceUtils.getInstance(context).getString("subject", "");
        // Preference strings go through DataUtils.str2Int before being sent, and the year key
        // falls back to "0" when unset. The callback is built from the Fragment f, while context
        // is used only to read preferences.
        FormApi.getTianBaoMajorTemp(f,DataUtils.str2Int( PreferenceUtils.getInstance(context).getString("YEAR_XGK_DEFAULT","0")),DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("","15")), DataUtils.str2Int(UserInstance.getInstance().getKF()),subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0,subject.contains("") ? 1 : 0,subject.contains("") ? 1 : 0, new HttpCallback<BaseBean<MajorListBean>>(f) {
            @Override
            public void handleSuccess(Response<BaseBean<MajorListBean>> response) {
                super.handleSuccess(response);
                majorList = response.body().getExtraData();
                view.showMajorList(majorList);
            }

            @Override
            public void showErrorDialog(Response<BaseBean<MajorListBean>> response) {
                super.showErrorDialog(response);
                view.refreshList();
            }
        });
    }

    public void loadMajorListById(Fragment f, int cid) {
        FormApi.getAllMajor(f, cid, new HttpCallback<BaseBean<MajorListBean>>(f) {
            @Override
            public void handleSuccess(Response<BaseBean<MajorListBean>> response) {
                super.handleSuccess(response);
                majorList = response.body().getExtraData();
                view.showMajorList(majorList);
            }

            @Override
            public void showErrorDialog(Response<BaseBean<MajorListBean>> response) {
                super.showErrorDialog(response);
                view.refreshList();
            }
        });
    }

    /**
     * major and group are captured final so the success callback can return the exact item and
     * group index the caller gave. Failures get only the base HttpCallback handling.
     */
    public void removeMajor(Fragment f, final Major major, final int group) {
        FormApi.deleteMajor(f, major.getId(), new HttpCallback<BaseBean<Void>>(f) {
            @Override
            public void handleSuccess(Response<BaseBean<Void>> response) {
                super.handleSuccess(response);
                view.showMajor(major, group);
            }
        });
    }
}
