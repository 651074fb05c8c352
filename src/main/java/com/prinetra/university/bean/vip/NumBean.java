package com.prinetra.university.bean.vip;

/**
 * Holds one num string, kept as text.
 */
public class NumBean implements java.io.Serializable {
    private String num;

    public String getNum() {
        return num;
    }
}
