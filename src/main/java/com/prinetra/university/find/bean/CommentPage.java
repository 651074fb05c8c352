package com.prinetra.university.find.bean;

import com.prinetra.university.hp.subject.bean.Subject;

import java.util.List;

/** A page of comments, with the post ("dt") or the subject ("zt") that they are about. */
public class CommentPage implements java.io.Serializable {
    private Update dt;
    private Subject zt;
    private List<Comment> info;

    public Update getDt() {
        return dt;
    }

    public Subject getZt() {
        return zt;
    }

    public List<Comment> getInfo() {
        return info;
    }
}
