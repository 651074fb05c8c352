/*
 * Static wrappers over OkGo for the chat and file HTTP endpoints. Each builds a GET or POST with
 * form parameters and tags it with the given Context, so requests can be cancelled by that tag.
 * Each then passes the parsed response to the caller's Callback. No state is held between calls,
 * and each result arrives only through its Callback.
 */
package com.prinetra.university.component_consult;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.component_consult.bean.IMMsgRecordBean;
import com.prinetra.university.util.UserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConsultApi {

    /**
     * ts_id is the JPush registration ID read at call time, sent with both user ids. The raw
     * response is parsed into an ordered map, not a BaseBean.
     */
    public static void requestImCode(Context context, String uid, String toId, Callback<LinkedHashMap<String, Object>> callback) {
        OkGo.<LinkedHashMap<String, Object>>get("http://im.example/yd/chat_im/getCode")
                .tag(context)
                .params("uid", uid)
                .params("toid", toId)
                .params("ts_id", JPushInterface.getRegistrationID(context))
                .execute(callback);
    }

    /**
     * The sender id comes from UserUtils rather than from a parameter, unlike addFriend and
     * getMessageList, which take fromId explicitly.
     */
    public static void sendImMessage(Context context,  int type,String filestr,String fileext,Callback<BaseBean<Map<String, String>>> callback) {
        OkGo.<BaseBean<Map<String, String>>>post("http://im.example/yd/chat_im/sendmsg")
                .tag(context)
                .params("uid", UserUtils.getUid2(context))
                .params("type",type)
                .params("filestr", filestr)
                .params("fileext", fileext)
                .execute(callback);
    }

    /**
     * isMultipart(true) sends multipart form data, so the File parameter travels as a file part
     * next to the token. The path is not checked here, and the file is read only when the request
     * executes.
     */
    public static void uploadFile(Context context, String uploadToken, String filePath, Callback<BaseBean<List<Map<String, String>>>> callback) {
        OkGo.<BaseBean<List<Map<String, String>>>>post("http://files.example/File/Process/formupload")
                .tag(context)
                .isMultipart(true)
                .params("upload_token", uploadToken)
                .params("file", new File(filePath))
                .execute(callback);
    }

    /**
     * Looks up by fid and returns a list of string maps inside BaseBean.
     */
    public static void requestUploadUrl(Context context, String fid,Callback<BaseBean<List<Map<String, String>>>> callback) {
        OkGo.<BaseBean<List<Map<String, String>>>>get("http://im.example/yd/chat_im/geturl")
                .tag(context)
                .params( "fid",fid)
                .execute(callback);
    }

    /**
     * A Void payload means the caller only gets BaseBean's envelope.
     */
    public static void addFriend(Context context, String fromId, String to,Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("http://im.example/yd/chat_im/addfriend")
                .tag(context)
                .params( "fromId", fromId)
                .params("to", to)
                .execute(callback);
    }
    /**
     * Sends both user ids plus key. The result uses the same IMMsgRecordBean type that
     * getFriendList parses into.
     */
    public static void getMessageList(Context context,String fromId,String toId,String key,Callback<BaseBean<IMMsgRecordBean>> callback) {
        OkGo.<BaseBean<IMMsgRecordBean>>post("http://im.example/yd/chat_im/messagelist")
                .tag(context)
                .params( "fromId", fromId)
                .params( "toId", toId)
                .params("key", key)
                .execute(callback);
    }
    /**
     * Identifies the message only by id; the caller is not sent.
     */
    public static void revokeMessage(Context context,String id,Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("http://im.example/yd/chat_im/revokeMsg")
                .tag(context)
                .params( "id", id)
                .execute(callback);
    }
    /**
     * Same shape as revokeMessage, sending just the message id.
     */
    public static void markMessageRead(Context context,String id,Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("http://im.example/yd/chat_im/is_read")
                .tag(context)
                .params( "id", id)
                .execute(callback);
    }
    /**
     * Only fromId is sent; the reply is parsed as IMMsgRecordBean.
     */
    public static void getFriendList(Context context,String fromId,Callback<BaseBean<IMMsgRecordBean>> callback) {
        OkGo.<BaseBean<IMMsgRecordBean>>post("http://im.example/yd/chat_im/friendlist")
                .tag(context)
                .params( "fromId", fromId)
                .execute(callback);
    }
}
