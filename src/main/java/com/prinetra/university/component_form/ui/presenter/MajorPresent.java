/*
 * Drives a MajorManageView through four FormApi calls: fetch a page of majors for a form, fetch
 * majors by year range and filters, add a major, and delete one. Every call follows the same
 * pattern. The base HttpCallback handling runs first, then the view receives either the payload or
 * the exception message through its matching success or fail method. Both loaders report through
 * onGetMajorSuccess and onGetMajorFail.
 */
package com.prinetra.university.component_form.ui.presenter;

import android.content.Context;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.bean.MajorListBean;
import com.prinetra.university.component_form.api.FormApi;
import com.prinetra.university.component_form.ui.view.MajorManageView;
import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.PreferenceUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MajorPresent extends BasePresent<MajorManageView> {
    public void loadMajorPage(Context context, String batch, String type, String subject, String zyBatch, String plan, String tbId) {
        FormApi.searchTbMajor(context, DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("","15")),batch, type, subject, zyBatch, plan, tbId, new HttpCallback<BaseBean<MajorListBean>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<MajorListBean>> response) {
                super.handleSuccess(response);
                // Only the info part of the returned MajorListBean reaches the view; the rest of
                // the bean is dropped.
                view.onGetMajorSuccess(response.body().getExtraData().getInfo());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<MajorListBean>> response) {
                super.showErrorDialog(response);
                view.onGetMajorFail(response.getException().getMessage());
            }
        });
    }

    /**
     * The year bounds and filters are passed through as strings unchanged, and the list in the
     * response body is sent to the view as is.
     */
    public void loadMajors(Context context, String startYear,String endYear,String type, String zhuanyeNum, String sub_zhuanye) {
        FormApi.getMajorList(context, startYear,endYear,type, zhuanyeNum,  sub_zhuanye, new HttpCallback<BaseBean<List<Major>>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<List<Major>>> response) {
                super.handleSuccess(response);
                view.onGetMajorSuccess(response.body().getExtraData());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<List<Major>>> response) {
                super.showErrorDialog(response);
                view.onGetMajorFail(response.getException().getMessage());
            }
        });
    }

    /**
     * position and major are final so the success callback can hand back the caller's list
     * position and Major together with the IdAndName the server returns. The request itself is
     * built from the major's code, name, sort and num fields.
     */
    public void addMajor(Context context, final int position,String subtype,String nature,String pclx_id,String type,final Major major) {
        FormApi.addMajor(context, DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("","15")),subtype,nature,pclx_id,type,major.getMajor_code(),major.getMajor(),major.getSort(),major.getNum(), new HttpCallback<BaseBean<IdAndName>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<IdAndName>> response) {
                super.handleSuccess(response);
                view.onAddMajorSuccess(position, major,response.body().getExtraData());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<IdAndName>> response) {
                super.showErrorDialog(response);
                view.onAddMajorFail(response.getException().getMessage());
            }
        });
    }

    /**
     * On success the view gets the message text from the response body, not the body itself; on
     * failure it gets the exception's message.
     */
    public void deleteMajor(Context context, String id,String tbZyId) {
        FormApi.deleteTb(context, id,tbZyId, new HttpCallback<BaseBean<Void>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<Void>> response) {
                super.handleSuccess(response);
                view.onDeleteMajorSuccess(response.body().getMessage());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<Void>> response) {
                super.showErrorDialog(response);
                view.onDeleteMajorFail(response.getException().getMessage());
            }
        });
    }
}
