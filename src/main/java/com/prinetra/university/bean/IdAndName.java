package com.prinetra.university.bean;

public class IdAndName implements java.io.Serializable {
    private String id;
    private String name;

    public IdAndName() {
    }

    public IdAndName(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
