package com.prinetra.university.hp.univ.bean;

public class UnivSpecialBean implements java.io.Serializable {
    private String name;
    private String special;
    private String type;

    /** A type known only by its name (a vocational college's types). */
    public UnivSpecialBean(String name) {
        this.name = name;
        this.type = name;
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
