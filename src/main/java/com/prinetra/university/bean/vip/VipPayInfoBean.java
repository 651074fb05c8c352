package com.prinetra.university.bean.vip;

/**
 * A payable item: id, name, price and vipType, all kept as strings, so the price must be parsed
 * before any arithmetic.
 */
public class VipPayInfoBean implements java.io.Serializable {
    private String id;
    private String name;
    private String price;
    private String vipType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getVipType() {
        return vipType;
    }
}
