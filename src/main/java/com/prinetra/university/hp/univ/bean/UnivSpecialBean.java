package com.prinetra.university.hp.univ.bean;

public class UnivSpecialBean implements java.io.Serializable {
    private String name;
    private String special;
    private String type;

    public UnivSpecialBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getSpecial() {
        return special;
    }

    public String getType() {
        return type;
    }
}
