package com.prinetra.university.hp.subject.bean;

public class Subject implements java.io.Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
