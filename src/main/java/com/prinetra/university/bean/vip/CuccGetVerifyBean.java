package com.prinetra.university.bean.vip;

/**
 * Holds a single time string, read through getTime.
 */
public class CuccGetVerifyBean implements java.io.Serializable {
    private String time;

    public String getTime() {
        return time;
    }
}
