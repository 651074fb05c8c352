/*
 * Event carrying whether something was collected, fixed when it is built.
 */
package com.prinetra.university.bean.EventBusEvent;

public class UnivCollectEvent implements java.io.Serializable {
    private boolean collected;

    public UnivCollectEvent(boolean collected) {
        this.collected = collected;
    }
}
