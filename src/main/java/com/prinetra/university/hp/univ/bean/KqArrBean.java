/*
 * Carries a response's kq_arr string, which can only be read.
 */
package com.prinetra.university.hp.univ.bean;

public class KqArrBean implements java.io.Serializable {
    private String kq_arr;

    public String getKq_arr() {
        return kq_arr;
    }
}
