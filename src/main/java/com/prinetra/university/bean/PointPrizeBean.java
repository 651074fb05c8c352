package com.prinetra.university.bean;

/** A prize: a coupon of "money" yuan for "jifen" points. */
public class PointPrizeBean implements java.io.Serializable {
    private String id;
    private String name;
    private String money;
    private String jifen;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getJifen() {
        return jifen;
    }
}
