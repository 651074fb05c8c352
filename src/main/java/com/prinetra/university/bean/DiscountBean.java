/*
 * A discount's id, name and money, all strings and only readable.
 */
package com.prinetra.university.bean;

public class DiscountBean implements java.io.Serializable {
    private String id;
    private String name;
    /**
     * Kept as text, so any arithmetic needs it parsed first.
     */
    private String money;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }
}
