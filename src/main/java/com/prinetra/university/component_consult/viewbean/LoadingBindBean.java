/*
 * Holds one loading status that starts at IDLE; the setter stores any value, null included,
 * without checks.
 */
package com.prinetra.university.component_consult.viewbean;

public class LoadingBindBean {
    public enum LOADSTATUS {
        IDLE,LOADING,NOMORE
    }

    private LOADSTATUS status = LOADSTATUS.IDLE;

    public LOADSTATUS getStatus() {
        return status;
    }

    public void setStatus(LOADSTATUS status) {
        this.status = status;
    }
}
