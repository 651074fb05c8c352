package com.prinetra.university.hp.control.bean;

public class Control implements java.io.Serializable {
    private String batch;
    private String scoreShow;

    public String getBatch() {
        return batch;
    }

    public String getScoreShow() {
        return scoreShow;
    }
}
