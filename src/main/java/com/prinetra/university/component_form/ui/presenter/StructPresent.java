/*
 * Loads and saves the structure of a form for a FormStructView. loadStruct fetches a StructBean
 * from many filter strings. saveStruct creates an entry from the stored subject preferences and
 * the user's KF value, while saveStructFull updates an existing one from a full set of fields.
 * Both saves report to the same onSaveSuccess and onSaveFail, each pairing the returned IdAndName
 * with a string key.
 */
package com.prinetra.university.component_form.ui.presenter;

import android.content.Context;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.component_form.api.FormApi;
import com.prinetra.university.component_form.bean.StructBean;
import com.prinetra.university.component_form.ui.view.FormStructView;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.PreferenceUtils;
import com.lzy.okgo.model.Response;

public class StructPresent extends BasePresent<FormStructView> {
    /**
     * cid is passed to FormApi before level and year, in a different order from this method's own
     * parameters, so callers must follow the argument order of this signature.
     */
    public void loadStruct(Context context, String level, String year, String cid, String pro, String category, String subject, String bottom, String order, String k, String content) {
        FormApi.getStruct(context, DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("","15")),  cid, level, year, pro, category, subject, bottom, order, k, content, new HttpCallback<BaseBean<StructBean>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<StructBean>> response) {
                super.handleSuccess(response);
                view.onGetStructSuccess(response.body().getExtraData());

            }

            @Override
            public void showErrorDialog(Response<BaseBean<StructBean>> response) {
                super.showErrorDialog(response);
                view.onGetStructFail(response.getException().getMessage());
            }
        });
    }

    public void saveStruct(Context context, final String input, String level) {
        final String subject = PreferenceUtils.getInstance(context).getString("subject", "");

        // The subject string and the subject_pici preference are read at call time, so a change to
        // those preferences affects the next save rather than any request already in flight.
        FormApi.addZy(context, DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("","15")), DataUtils.str2Int(UserInstance.getInstance().getKF()), input, level,subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0,subject.contains("") ? 1 : 0, PreferenceUtils.getInstance(context).getString("subject_pici", ""), new HttpCallback<BaseBean<IdAndName>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<IdAndName>> response) {
                super.handleSuccess(response);
                // saveStruct reports input alongside the server's IdAndName, while saveStructFull
                // reports id in the same position.
                view.onSaveSuccess(input, response.body().getExtraData());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<IdAndName>> response) {
                super.showErrorDialog(response);
                view.onSaveFail(response.getException().getMessage());
            }
        });
    }

    /**
     * year, pro, category and the remaining filters are sent as plain strings. Both input and id
     * are sent, and only id is echoed back to the view on success.
     */
    public void saveStructFull(Context context, final String input, final String id, String level, String year, String pro, String category, String content, String subject, String bottom, String order, String k, String content2) {
        FormApi.changeZy(context, DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("","15")), year, input, id, level, pro, category, content, subject, bottom, order, k, content2, new HttpCallback<BaseBean<IdAndName>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<IdAndName>> response) {
                super.handleSuccess(response);
                view.onSaveSuccess(id, response.body().getExtraData());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<IdAndName>> response) {
                super.showErrorDialog(response);
                view.onSaveFail(response.getException().getMessage());
            }
        });
    }
}
