package com.prinetra.university.common_work.bean;

/** The years the server offers: the default year of university scores and the score years. */
public class YearBean implements java.io.Serializable {
    private String yxmoren;
    private java.util.List<String> scoreyear;

    public String getYxmoren() {
        return yxmoren;
    }

    public java.util.List<String> getScoreyear() {
        return scoreyear;
    }
}
