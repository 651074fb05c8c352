/*
 * Requests the IM connection data for a consultation id and the current user's uid through
 * ConsultApi.requestImCode. On success it hands the raw response map to the view.
 */
package com.prinetra.university.component_consult.ui.presenter;

import android.content.Context;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.component_consult.ConsultApi;
import com.prinetra.university.component_consult.ui.view.ChatInputView;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.UserUtils;
import com.lzy.okgo.model.Response;

import java.util.LinkedHashMap;

public class ConsultCodePresent extends BasePresent<ChatInputView> {

    public void fetchCode(Context context, String id) {
        ConsultApi.requestImCode(context, UserUtils.getUid2(context), id, new HttpCallback<LinkedHashMap<String, Object>>(context) {
            @Override
            public void handleSuccess(Response<LinkedHashMap<String, Object>> raw) {
                super.handleSuccess(raw);
                // This class reaches onCodeSuccess only on success, so a failed request never
                // triggers the fragment setup.
                view.onCodeSuccess(raw.body());
            }
        });
    }
}
