package com.prinetra.university.hp.univ.bean;

/**
 * One major of an enrollment plan: places, length of study and fee.
 */
public class Recruit implements java.io.Serializable {
    private String major;
    private String pici;
    private String num;
    private String xz;
    private String fee;

    public String getMajor() {
        return major;
    }

    public String getPici() {
        return pici;
    }

    public String getNum() {
        return num;
    }

    public String getXz() {
        return xz;
    }

    public String getFee() {
        return fee;
    }
}
