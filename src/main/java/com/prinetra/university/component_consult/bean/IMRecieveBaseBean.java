/*
 * Serializable holder of a single int cmd, read and written through its getter and setter.
 */
package com.prinetra.university.component_consult.bean;

public class IMRecieveBaseBean implements java.io.Serializable {
    private int cmd;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }
}
