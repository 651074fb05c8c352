package com.prinetra.university.component_univ.bean;

/** One major's admission scores on a Zhejiang university's scores tab: its name, the subject its plan asks for, its lowest score. */
public class ZjEnrollBean implements java.io.Serializable {
    private String major;
    private String subject;
    private String min;

    public String getMajor() {
        return major;
    }

    public String getSubject() {
        return subject;
    }

    public String getMin() {
        return min;
    }
}
