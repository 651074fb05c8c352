package com.prinetra.university.component_consult;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.component_consult.bean.IMMsgRecordBean;
import com.prinetra.university.util.UserUtils;
import com.lzy.okgo.b.c;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConsultApi {

    public static void requestImCode(Context context, String uid, String toId, c<LinkedHashMap<String, Object>> callback) {
        com.lzy.okgo.b_2.<LinkedHashMap<String, Object>>a("http://im.example/yd/chat_im/getCode")
                .a(context)
                .a("uid", uid)
                .a("toid", toId)
                .a("ts_id", JPushInterface.getRegistrationID(context))
                .b(callback);
    }

    public static void sendImMessage(Context context,  int type,String filestr,String fileext,c<BaseBean<Map<String, String>>> callback) {
        com.lzy.okgo.b_2.<BaseBean<Map<String, String>>>b("http://im.example/yd/chat_im/sendmsg")
                .a(context)
                .a("uid", UserUtils.getUid2(context))
                .a("type",type)
                .a("filestr", filestr)
                .a("fileext", fileext)
                .b(callback);
    }

    public static void uploadFile(Context context, String uploadToken, String filePath, c<BaseBean<List<Map<String, String>>>> callback) {
        com.lzy.okgo.b_2.<BaseBean<List<Map<String, String>>>>b("http://files.example/File/Process/formupload")
                .a(context)
                .a(true)
                .a("upload_token", uploadToken)
                .a("file", new File(filePath))
                .b(callback);
    }

    public static void requestUploadUrl(Context context, String fid,c<BaseBean<List<Map<String, String>>>> callback) {
        com.lzy.okgo.b_2.<BaseBean<List<Map<String, String>>>>a("http://im.example/yd/chat_im/geturl")
                .a(context)
                .a( "fid",fid)
                .b(callback);
    }

    public static void addFriend(Context context, String fromId, String to,c<BaseBean<Void>> callback) {
        com.lzy.okgo.b_2.<BaseBean<Void>>b("http://im.example/yd/chat_im/addfriend")
                .a(context)
                .a( "fromId", fromId)
                .a("to", to)
                .b(callback);
    }
    public static void getMessageList(Context context,String fromId,String toId,String key,c<BaseBean<IMMsgRecordBean>> callback) {
        com.lzy.okgo.b_2.<BaseBean<IMMsgRecordBean>>b("http://im.example/yd/chat_im/messagelist")
                .a(context)
                .a( "fromId", fromId)
                .a( "toId", toId)
                .a("key", key)
                .b(callback);
    }
    public static void revokeMessage(Context context,String id,c<BaseBean<Void>> callback) {
        com.lzy.okgo.b_2.<BaseBean<Void>>b("http://im.example/yd/chat_im/revokeMsg")
                .a(context)
                .a( "id", id)
                .b(callback);
    }
    public static void markMessageRead(Context context,String id,c<BaseBean<Void>> callback) {
        com.lzy.okgo.b_2.<BaseBean<Void>>b("http://im.example/yd/chat_im/is_read")
                .a(context)
                .a( "id", id)
                .b(callback);
    }
    public static void getFriendList(Context context,String fromId,c<BaseBean<IMMsgRecordBean>> callback) {
        com.lzy.okgo.b_2.<BaseBean<IMMsgRecordBean>>b("http://im.example/yd/chat_im/friendlist")
                .a(context)
                .a( "fromId", fromId)
                .b(callback);
    }
}
