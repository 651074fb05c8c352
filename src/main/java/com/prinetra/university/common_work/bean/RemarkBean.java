/*
 * Carries one remark string, with a getter but no setter.
 */
package com.prinetra.university.common_work.bean;

public class RemarkBean implements java.io.Serializable {
    private String remark;

    public String getRemark() {
        return remark;
    }
}
