/*
 * One row of a university's admission scores for a year and batch, with lowest, highest and
 * average scores kept as strings. UnivEnrollFragment prints each row as a line of text.
 */
package com.prinetra.university.component_univ.bean;

public class CommonEnrollBean implements java.io.Serializable {
    private String year;
    private String pici;
    private String min;
    private String max;
    private String avg;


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
