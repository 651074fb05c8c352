package com.prinetra.university.find.bean;

/** A comment, a reply to one, or an answer: who wrote it, to whom it replies and how many replies it has. */
public class Comment implements java.io.Serializable {
    private String id;
    private String nickname;
    private String content;
    private String tonickname;
    private String hf;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getTonickname() {
        return tonickname;
    }

    public String getHf() {
        return hf;
    }
}
