package com.prinetra.university.bean.vip;

/**
 * Holds a btime string and an explain text, both read through getters.
 */
public class VipOpenSuccessHintBean implements java.io.Serializable {
    private String btime;
    private String explain;

    public String getBtime() {
        return btime;
    }

    public String getExplain() {
        return explain;
    }
}
