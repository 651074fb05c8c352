package com.prinetra.university.bean.bbs;

import com.prinetra.university.find.bean.Comment;

import java.util.List;

/** A question: who asked it, its text ("title") and, opened, its answers ("hd"). */
public class BbsDetailBean implements java.io.Serializable {
    private String id;
    private String nickname;
    private String title;
    private List<Comment> hd;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public List<Comment> getHd() {
        return hd;
    }
}
