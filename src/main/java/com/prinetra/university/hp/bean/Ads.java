package com.prinetra.university.hp.bean;

public class Ads implements java.io.Serializable {
    private String id;
    private String img;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }
}
