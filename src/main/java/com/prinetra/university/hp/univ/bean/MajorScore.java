/*
 * Getters only, so nothing in this class changes the values once they are filled. min, max and avg
 * are strings, so ordering or comparing scores needs parsing first.
 */
package com.prinetra.university.hp.univ.bean;

/**
 * A major's admission scores of one year and batch.
 */
public class MajorScore implements java.io.Serializable {
    private String major;
    private String year;
    private String pici;
    private String min;
    private String max;
    private String avg;

    public String getMajor() {
        return major;
    }

    public String getYear() {
        return year;
    }

    public String getPici() {
        return pici;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public String getAvg() {
        return avg;
    }
}
