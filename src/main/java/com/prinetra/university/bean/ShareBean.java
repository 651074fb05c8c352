/*
 * Collects what a share needs: content, id, title, the author's nickname and uid, a url, a type
 * code and whether the item is collected. It also holds the pop-up ui and its list of targets.
 * Values go in through setters and the text fields come out through getters.
 */
package com.prinetra.university.bean;

public class ShareBean implements java.io.Serializable {
    private String content;
    private String id;
    /**
     * Its setter is setIsCollected and its getter isCollected, so code that looks up accessors by
     * bean naming will not find the pair under "collected".
     */
    private boolean isCollected;
    private String nickname;
    private String title;
    /**
     * An int code; this class stores it without checking its range.
     */
    private int type;
    private String uid;
    private String url;
    /**
     * The pop-up ui and its targets are only stored here, next to the share data.
     */
    private com.prinetra.university.share.SharePopUi ui;
    private java.util.ArrayList<com.prinetra.university.share.SharePopTargetUi> sharePopTargetUis;

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUi(com.prinetra.university.share.SharePopUi ui) {
        this.ui = ui;
    }

    /**
     * Stores the list it is given rather than a copy, so later changes to that list show through.
     */
    public void setSharePopTargetUis(java.util.ArrayList<com.prinetra.university.share.SharePopTargetUi> sharePopTargetUis) {
        this.sharePopTargetUis = sharePopTargetUis;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }
}
