/*
 * Presents a chat room through an owned IMClient and a set of thin ConsultApi wrappers. startChat
 * creates and connects the client, and it must run before enterRoom, which reads and updates that
 * client's protocol version. enterRoom loads the room's message list into the view.
 */
package com.prinetra.university.component_consult.ui.presenter;

import android.content.Context;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.component_consult.ConsultApi;
import com.prinetra.university.component_consult.IMClient;
import com.prinetra.university.component_consult.bean.IMMsgRecordBean;
import com.prinetra.university.component_consult.ui.view.MessageView;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.UserUtils;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatRoomPresent extends BasePresent<MessageView> {

    private IMClient chatManager;

    public IMClient getChatManager() {
        return chatManager;
    }

    public void startChat(Context context, String ip, String port, String dk) {
        chatManager = new IMClient(context, ip, port, dk, UserUtils.getUid2(context));
        chatManager.connect();
    }

    public void stopChat() {
        if (chatManager != null) {
            chatManager.close2();
        }
    }

    /**
     * queryMap, queryList, fetchList and the three report methods only forward their arguments and
     * the caller's callback to ConsultApi. Their results go to the caller, never to this
     * presenter's view.
     */
    public void queryMap(Context context, int type, String text, String toUid, Callback<BaseBean<Map<String, String>>> callback) {
        ConsultApi.sendImMessage(context, type, text, toUid, callback);
    }

    public void queryList(Context context, String file, String toUid, Callback<BaseBean<List<Map<String, String>>>> callback) {
        ConsultApi.uploadFile(context, file, toUid, callback);
    }

    public void fetchList(Context context, String uploadToken, Callback<BaseBean<List<Map<String, String>>>> callback) {
        ConsultApi.requestUploadUrl(context, uploadToken, callback);
    }

    /**
     * Of the forwarding methods, only this one adds the current user's uid.
     */
    public void reportEnd(Context context, String uploadToken, Callback<BaseBean<Void>> callback) {
        ConsultApi.addFriend(context, UserUtils.getUid2(context), uploadToken, callback);
    }

    public void reportStart(Context context, String uploadToken, Callback<BaseBean<Void>> callback) {
        ConsultApi.revokeMessage(context, uploadToken, callback);
    }

    public void reportStatus(Context context, String uploadToken, Callback<BaseBean<Void>> callback) {
        ConsultApi.markMessageRead(context, uploadToken, callback);
    }

    public void enterRoom(Context context, String toUid) {
        // Sends the client's current protocol version with the request, so chatManager must
        // already exist.
        ConsultApi.getMessageList(context, UserUtils.getUid2(context), toUid, chatManager.getProtocolVersion(),
                new HttpCallback<BaseBean<IMMsgRecordBean>>(context, false, false, false) {
            @Override
            public void handleSuccess(Response<BaseBean<IMMsgRecordBean>> raw) {
                super.handleSuccess(raw);
                IMMsgRecordBean data = raw.body().getExtraData();
                // The response's key becomes the client's protocol version for later requests.
                chatManager.setProtocolVersion(data.getKey());
                // The view is checked for null because it is only touched inside the asynchronous
                // callback.
                if (view != null) {
                    view.showMessages(data.getList());
                }
            }

            @Override
            public void showErrorDialog(Response<BaseBean<IMMsgRecordBean>> raw) {
                super.showErrorDialog(raw);
                if (view != null) {
                    // On error the view still receives an empty list, so it can render an empty
                    // room.
                    view.showMessages(new ArrayList<>());
                }
            }

            @Override
            protected boolean useDefaultDialog() {
                return false;
            }
        });
    }
}
