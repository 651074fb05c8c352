/*
 * Holds one user named in a post, by nickname and uid.
 */
package com.prinetra.university.find.bean;

public class AT implements java.io.Serializable {
    private String nickname;
    private String uid;

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }
}
