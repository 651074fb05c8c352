package com.prinetra.university.bean;

/** A prize: a coupon for "jifen" points. */
public class PointPrizeBean extends DiscountBean {
    private String jifen;

    public String getJifen() {
        return jifen;
    }
}
