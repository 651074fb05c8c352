/*
 * Presents a message list. startChat creates and immediately connects an IMClient for the current
 * user, stopChat closes it, and getChatManager exposes it. loadHistory requests records through
 * ConsultApi.getFriendList and shows the returned list, or clears the view's input on error.
 */
package com.prinetra.university.component_consult.ui.presenter;

import android.content.Context;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.component_consult.ConsultApi;
import com.prinetra.university.component_consult.IMClient;
import com.prinetra.university.component_consult.bean.IMMsgRecordBean;
import com.prinetra.university.component_consult.ui.view.MessageListView;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.UserUtils;
import com.lzy.okgo.model.Response;

public class ChatPresent extends BasePresent<MessageListView> {

    private IMClient chatManager;

    public IMClient getChatManager() {
        return chatManager;
    }

    public void startChat(Context context, String ip, String port, String dk) {
        // A new client replaces the field each time, built from the given address, port and dk
        // plus the uid read from UserUtils.
        chatManager = new IMClient(context, ip, port, dk, UserUtils.getUid2(context));
        chatManager.connect();
    }

    public void stopChat() {
        // Does nothing if startChat was never called.
        if (chatManager != null) {
            chatManager.close2();
        }
    }

    public void loadHistory(Context context) {
        ConsultApi.getFriendList(context, UserUtils.getUid2(context), new HttpCallback<BaseBean<IMMsgRecordBean>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<IMMsgRecordBean>> raw) {
                super.handleSuccess(raw);
                IMMsgRecordBean bean = raw.body().getExtraData();
                view.showMessages(bean.getList());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<IMMsgRecordBean>> raw) {
                super.showErrorDialog(raw);
                view.clearInput();
            }
        });
    }
}
