/*
 * Holds a single set_zhuanjia string, read through its getter.
 */
package com.prinetra.university.bean;

public class GetBaseBean implements java.io.Serializable {
    private String set_zhuanjia;

    public String getSet_zhuanjia() {
        return set_zhuanjia;
    }
}
