/*
 * Holds one chat message, filled by Gson from JSON or by the full constructor, and turns its raw
 * fields into display values: image URLs, a preview line, a duration label, read state and a
 * formatted time. getHeader and getContentForImg share one URL rule, and getContentForExpert picks
 * its text by msgType. isRead, setRead and isShowUnRead all work off readed. status is a local
 * send state that defaults to SENT, and equality and hashing rest on id alone.
 */
package com.prinetra.university.component_consult.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.common_work.util.TimeFormatUtil;
import com.prinetra.university.component_consult.R;
import com.lyb.besttimer.pluginwidget.util.TimeUtil;

import java.io.Serializable;

public class IMMsgBean implements Serializable {

    /**
     * Send state of a message; in this class it changes only through setStatus.
     */
    public static enum STATUS{
        SENDING, SENT, FAIL
    }

    private String id;
    private String fromId;
    private String fromName;
    /**
     * Gson reads either the "avatar" or the "head" key into this field and writes it back as
     * "avatar".
     */
    @SerializedName(value = "avatar", alternate = "head")
    private String avatar;//头像
    private String content;
    private String audio_url;
    private String duration;
    /**
     * Gson accepts either "toName" or "nickname" for this field.
     */
    @SerializedName(value = "toName", alternate = "nickname")
    private String toName;
    /**
     * Gson accepts either "to" or "toId" for this field.
     */
    @SerializedName(value = "to", alternate = "toId")
    private String to;//消息接收人
    private int chatType;
    private int msgType;//消息类型，0文本，1图片，2语音，99自定义消息
    private int cmd;
    /**
     * isRead compares this to the string "3"; null or any other value counts as unread.
     */
    private String readed;//3:已读
    private String insTime;
    private String addtime;
    private String clientMsgId;
    /**
     * Gson builds this class through the no-argument constructor, so a parsed message keeps SENT
     * unless its JSON carries a status value.
     */
    private STATUS status = STATUS.SENT;

    public IMMsgBean() {
    }

    /**
     * Leaves audio_url, duration, toName, readed, insTime and addtime null, so a message built
     * here reads as unread until setRead is called.
     */
    public IMMsgBean(String id, String fromId, String fromName, String avatar, String content, String to, int chatType, int msgType, int cmd, String clientMsgId) {
        this.id = id;
        this.fromId = fromId;
        this.fromName = fromName;
        this.avatar = avatar;
        this.content = content;
        this.to = to;
        this.chatType = chatType;
        this.msgType = msgType;
        this.cmd = cmd;
        this.clientMsgId = clientMsgId;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    /**
     * A value starting with "http" (which includes "https") is returned as is. Any other non-empty
     * value gets Constants.imgUrl in front, e.g. "a/b.png" becomes the prefix followed by
     * "a/b.png". Empty or null returns null.
     */
    public String getHeader() {
        if (!TextUtils.isEmpty(avatar)) {
            if (avatar.startsWith("http")) {
                return avatar;
            }
            return Constants.imgUrl + avatar;
        }
        return null;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getHeaderDefault() {
        return R.drawable.user_default_icon;
    }

    public String getId() {
        return id;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Uses the same prefix rule as getHeader, but empty or null content gives "" rather than null.
     */
    public String getContentForImg() {
        if (!TextUtils.isEmpty(content)) {
            if (content.startsWith("http")) {
                return content;
            }
            return Constants.imgUrl + content;
        }
        return "";
    }

    /**
     * Appends a double quote as a seconds mark: duration "12" shows as 12", and a null duration
     * shows as null".
     */
    public String getDurationShow() {
        return String.format("%s\"", duration);
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Builds the preview text from msgType. Type 0 returns content as is, and types 1 and 2 return
     * the fixed image and voice placeholders. Type 99 parses content as JSON into an IMCustomBean
     * and returns that bean's content. Any other type returns null.
     */
    public String getContentForExpert() {
        String content = null;
        switch (getMsgType()) {
            case 0:
                content = this.content;
                break;
            case 1:
                content = "[图片]";
                break;
            case 2:
                content = "[语音]";
                break;
            case 99:
                IMCustomBean customBean = new Gson().fromJson(getContent(), new TypeToken<IMCustomBean>() {
                }.getType());
                content = customBean.getContent();
                break;

        }
        return content;
    }

    public String getTo() {
        return to;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }


    public int getChatType() {
        return chatType;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * True only for a voice message (msgType 2) that is not yet read; a text message, or a voice
     * message whose readed is "3", gives false.
     */
    public boolean isShowUnRead() {
        return !isRead() && msgType == 2;
    }

    public boolean isRead() {
        return TextUtils.equals(readed, "3");
    }

    public void setRead() {
        // After this, isRead returns true and isShowUnRead returns false.
        this.readed = "3";
    }

    public String getInsTime() {
        return insTime;
    }

    /**
     * Parses insTime with TimeUtil.parseTime and hands the result to TimeFormatUtil.format.
     */
    public String getTimeShow() {
        return TimeFormatUtil.format(TimeUtil.parseTime(insTime));
    }

    public String getAddtime() {
        return addtime;
    }

    public String getClientMsgId() {
        return clientMsgId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IMMsgBean msgBean = (IMMsgBean) o;

        return id != null ? id.equals(msgBean.id) : msgBean.id == null;
    }

    @Override
    public int hashCode() {
        // Hashes id only, matching equals; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}
