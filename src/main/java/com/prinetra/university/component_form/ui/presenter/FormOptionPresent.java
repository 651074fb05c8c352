/*
 * Two network actions for a form-saving screen, each sending a FormApi request and routing the
 * HttpCallback result to the FormSaveView held in the inherited view field. loadOptions fetches a
 * list of name strings for a given tb value and closes the screen if that fails. submitForm posts
 * a parameter map and reports either the returned bean or the exception message.
 */
package com.prinetra.university.component_form.ui.presenter;

import android.content.Context;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.component_form.api.FormApi;
import com.prinetra.university.component_form.ui.view.FormSaveView;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.Map;

public class FormOptionPresent extends BasePresent<FormSaveView> {

    public void loadOptions(Context context, String tb) {
        FormApi.searchKeywords(context, "", tb, new HttpCallback<BaseBean<List<String>>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<List<String>>> response) {
                super.handleSuccess(response);
                view.showNames(response.body().getExtraData());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<List<String>>> response) {
                super.showErrorDialog(response);
                // The base error handling runs first and then the screen is finished, so a failed
                // lookup never leaves this screen open.
                view.finish();
            }
        });
    }
    public void submitForm(Context context,boolean isModify, Map<String,String> map) {
        FormApi.postParams(context, isModify?"":"", map, new HttpCallback<BaseBean<Void>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<Void>> response) {
                super.handleSuccess(response);
                view.showSaveResult(response.body());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<Void>> response) {
                super.showErrorDialog(response);
                view.showMessage(response.getException().getMessage());
            }
        });
    }
}
