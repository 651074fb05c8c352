package com.prinetra.university.common_work.bean;

/** The years the server offers: the default year of university scores and the score years. */
public class YearBean implements java.io.Serializable {
    private String yxmoren;
    private String scoreyear;

    public String getYxmoren() {
        return yxmoren;
    }

    public String getScoreyear() {
        return scoreyear;
    }
}
