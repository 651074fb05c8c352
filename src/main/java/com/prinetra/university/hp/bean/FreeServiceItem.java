package com.prinetra.university.hp.bean;

public class FreeServiceItem implements java.io.Serializable {
    private String work;
    private int count;
    private boolean sign;
    private boolean signed;

    public String getWork() {
        return work;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }
}
