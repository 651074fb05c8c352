/*
 * Presenter for a form-info screen that loads a FormInfoBean and adds, updates or removes college
 * entries through FormApi. loadFormInfo and addUniv report back to the FormInfoView. The two
 * delete methods and updateUniv use HttpCallbacks with no overrides, so the view receives no
 * result from them. addUniv and updateUniv build their requests the same way, from the stored
 * subject preference, the user's KF value and fields of the given Univ.
 */
package com.prinetra.university.component_form.ui.presenter;

import android.content.Context;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.component_form.api.FormApi;
import com.prinetra.university.component_form.bean.FormInfoBean;
import com.prinetra.university.component_form.ui.view.FormInfoView;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.PreferenceUtils;
import com.lzy.okgo.model.Response;

public class UnivFormPresent extends BasePresent<FormInfoView> {

    public void loadFormInfo(Context context, String formId, String searchCid, String year, String pro, String category, String pici, String subject, String bottom, String order, String content) {
        // The filter arguments are reordered into FormApi's own parameter order, with pro sent
        // before formId. On failure the view shows the exception message through showBottomTip.
        FormApi.getShanghaiFormInfo(context, PreferenceUtils.getInstance(context).getString("","15"), pro, formId, searchCid, year, category, pici, subject, bottom, order, content, new HttpCallback<BaseBean<FormInfoBean>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<FormInfoBean>> response) {
                super.handleSuccess(response);
                view.showFormInfo(response.body().getExtraData());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<FormInfoBean>> response) {
                super.showErrorDialog(response);
                view.showBottomTip(response.getException().getMessage());
            }
        });
    }

    /**
     * Sends the same request as MajorDeletePresent.deleteEntries, with no view callback.
     */
    public void deleteRecords(Context context, String input, String batch, String inputPro) {
        FormApi.removeShanghaiItems(context, input, batch, inputPro, new HttpCallback<BaseBean<Void>>(context) {
        });
    }

    public void deleteRecord(Context context, String input, String tbzyId) {
        FormApi.deleteTb(context, input, tbzyId, new HttpCallback<BaseBean<Void>>(context) {
        });
    }


    /**
     * pici, subtype and univ are final so the callback can return the same Univ together with the
     * server's IdAndName. The subject string is read from preferences once per call.
     */
    public void addUniv(Context context, final int pici,final String subtype,final Univ univ) {
        final String subject = PreferenceUtils.getInstance(context).getString("subject", "");

        FormApi.addCollege(context, DataUtils.str2Int( PreferenceUtils.getInstance(context).getString("","15")),DataUtils.str2Int(UserInstance.getInstance().getKF()), pici,subtype,univ.getCid(), univ.getCollege_code(),
                univ.getScore(),univ.getYear(),univ.getMajor_mark(),univ.getIsTj(),subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0,subject.contains("") ? 1 : 0, new HttpCallback<BaseBean<IdAndName>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<IdAndName>> response) {
                super.handleSuccess(response);
                view.showUnivChoice(univ,response.body().getExtraData());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<IdAndName>> response) {
                super.showErrorDialog(response);
                // Any add failure reports its exception message through showSubject.
                view.showSubject(response.getException().getMessage());
            }
        });
    }


    /**
     * input identifies the entry being updated and is the only argument addUniv lacks. Otherwise
     * the request carries the same Univ fields and subject flags, and no result is returned to the
     * view.
     */
    public void updateUniv(Context context,String input, final int pici,final String subtype,Univ univ) {
        final String subject = PreferenceUtils.getInstance(context).getString("subject", "");

        FormApi.updateCollege(context, input,DataUtils.str2Int( PreferenceUtils.getInstance(context).getString("","15")),DataUtils.str2Int(UserInstance.getInstance().getKF()), pici,subtype,univ.getCid(), univ.getCollege_code(),
                univ.getScore(),univ.getYear(),univ.getMajor_mark(),univ.getIsTj(),subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0, subject.contains("") ? 1 : 0,subject.contains("") ? 1 : 0, new HttpCallback<BaseBean<Void>>(context) {
        });
    }
}
