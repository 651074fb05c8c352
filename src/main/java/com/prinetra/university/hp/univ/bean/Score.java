/*
 * Like MajorScore but for a whole university and with a rank. All six values are strings with
 * getters only, so ordering by score or rank needs parsing first.
 */
package com.prinetra.university.hp.univ.bean;

/**
 * A university's admission scores of one year and batch.
 */
public class Score implements java.io.Serializable {
    private String year;
    private String pici;
    private String min;
    private String max;
    private String avg;
    private String rank;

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

    public String getRank() {
        return rank;
    }
}
