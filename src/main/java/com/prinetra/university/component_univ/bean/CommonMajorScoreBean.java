/*
 * One major's lowest admission score in a year, kept as strings. UnivEnrollFragment lists each row
 * as a line of text.
 */
package com.prinetra.university.component_univ.bean;

public class CommonMajorScoreBean implements java.io.Serializable {
    private String major;
    private String year;
    private String min;


    public String getMajor() {
        return major;
    }

    public String getYear() {
        return year;
    }

    public String getMin() {
        return min;
    }
}
