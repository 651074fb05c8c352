/*
 * Holds one announcement's text from a response, read through getContent.
 */
package com.prinetra.university.hp.univ.bean;

public class AnnouncementListBean implements java.io.Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
