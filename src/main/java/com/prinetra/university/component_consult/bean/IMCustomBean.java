/*
 * Serializable holder of a code, content, id and uid. Only content can be changed after
 * construction, and the constructor takes uid before id.
 */
package com.prinetra.university.component_consult.bean;

public class IMCustomBean implements java.io.Serializable {
    private int code;
    private String content;
    private String id;
    private String uid;

    public IMCustomBean(int code, String content, String uid, String id) {
        this.code = code;
        this.content = content;
        this.uid = uid;
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }
}
