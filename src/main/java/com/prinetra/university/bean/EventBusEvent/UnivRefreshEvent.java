package com.prinetra.university.bean.EventBusEvent;

public class UnivRefreshEvent implements java.io.Serializable {
    private boolean recruit;

    public boolean isRecruit() {
        return recruit;
    }
}
