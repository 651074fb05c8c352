/*
 * Holds the code field of a header, read through getCode.
 */
package com.prinetra.university.bean;

public class BaseHeaderBean implements java.io.Serializable {
    private String code;

    public String getCode() {
        return code;
    }
}
