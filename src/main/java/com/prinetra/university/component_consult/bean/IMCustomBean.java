package com.prinetra.university.component_consult.bean;

public class IMCustomBean implements java.io.Serializable {
    private String code;
    private String content;
    private String id;

    public String getCode() {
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
