package com.prinetra.university.common_work.bean.eventbus;

public class UnivChooseEvent implements java.io.Serializable {
    private String bundle;
    private String context;
    private String univ;

    public String getBundle() {
        return bundle;
    }

    public String getContext() {
        return context;
    }

    public String getUniv() {
        return univ;
    }
}
