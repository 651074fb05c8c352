/*
 * Event carrying a recruit flag, fixed at construction and read back through isRecruit.
 */
package com.prinetra.university.bean.EventBusEvent;

public class UnivRefreshEvent implements java.io.Serializable {
    private boolean recruit;

    public UnivRefreshEvent(boolean recruit) {
        this.recruit = recruit;
    }

    public boolean isRecruit() {
        return recruit;
    }
}
