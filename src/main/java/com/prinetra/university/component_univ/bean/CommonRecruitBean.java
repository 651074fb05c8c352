/*
 * One major in a university's enrollment plan, with its planned number and a college code, all
 * strings. UnivRecruitFragment shows the major and the number.
 */
package com.prinetra.university.component_univ.bean;

public class CommonRecruitBean implements java.io.Serializable {
    private String major;
    private String num;
    private String college_code;

    public String getCollege_code() {
        return college_code;
    }

    public String getMajor() {
        return major;
    }

    public String getNum() {
        return num;
    }
}
